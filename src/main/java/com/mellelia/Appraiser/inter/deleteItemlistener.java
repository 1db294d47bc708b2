/*
 * Callback that reports which item, and at which list position, is to be deleted.
 */
package com.mellelia.Appraiser.inter;

/**
 * 删除列表项的回调
 */
public interface deleteItemlistener<T> {
	void ondeleteItem(T t, int position);
}
