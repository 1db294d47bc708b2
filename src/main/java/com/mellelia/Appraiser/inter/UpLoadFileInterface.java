/*
 * Qiniu upload callback keyed by file key: it receives progress as a percent, answers whether the
 * upload should be cancelled, and gets the ResponseInfo and JSON reply on completion.
 */
package com.mellelia.Appraiser.inter;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpLoadFileInterface {
    void progress(String key, double percent);

    boolean isCancelled();

    void complete(String key, ResponseInfo info, JSONObject response);
}
