/*
 * Callback that delivers either a raw result string or an error code and message; the models below
 * report through it.
 */
package com.mellelia.Appraiser.inter;

public interface OnStringDataLoadListener {

    public void onBaseDataLoaded(String requestDatas);

    public void onBaseDataLoadErrorHappened(String errorCode, String errorMsg);
}
