/*
 * Generic callback that delivers either a loaded ArrayList of T items or an error code together
 * with its message.
 */
package com.mellelia.Appraiser.inter;

import java.util.ArrayList;

public interface OnListDataLoadListener<T> {

    public void onListDataLoaded(ArrayList<T> requestDatas);

    public void onListDataLoadErrorHappened(String errorCode, String errorMsg);
}
