/*
 * Callback for clicks on a child view inside a list item.
 */
package com.mellelia.Appraiser.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
