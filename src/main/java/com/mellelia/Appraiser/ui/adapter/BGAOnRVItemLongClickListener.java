/*
 * Callback receiving the RecyclerView parent, the long-pressed item view and its position.
 */
package com.mellelia.Appraiser.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 描述：RecyclerView 的 item 的长按事件监听器
 */
public interface BGAOnRVItemLongClickListener {
    boolean onRVItemLongClick(ViewGroup parent, View itemView, int position);
}
