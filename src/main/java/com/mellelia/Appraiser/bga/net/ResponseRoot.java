package com.mellelia.Appraiser.bga.net;

/**
 * 同 http.ResponseRoot, 供本包的响应类继承.
 */
public class ResponseRoot extends com.mellelia.Appraiser.http.ResponseRoot {
}
