/*
 * Callback receiving the list's parent view, the pressed child and its item position.
 */
package com.mellelia.Appraiser.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 描述：item 的子控件的长按事件监听器
 */
public interface BGAOnItemChildLongClickListener {
    boolean onItemChildLongClick(ViewGroup parent, View childView, int position);
}
