/*
 * Generic callback that delivers either one loaded object of type T or an error code with its
 * message.
 */
package com.mellelia.Appraiser.inter;

public interface OnBasicDataLoadListener<T> {

    public void onBaseDataLoaded(T requestRootEntity);

    public void onBaseDataLoadErrorHappened(String errorcode, String errorMsg);
}
