/*
 * Minimal callback with success and error notifications that take no arguments.
 */
package com.mellelia.Appraiser.model;

public interface CommonCallBack {
    void onSuccess();
    void onError();
}
