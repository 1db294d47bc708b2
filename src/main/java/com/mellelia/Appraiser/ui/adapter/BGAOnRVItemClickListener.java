/*
 * Callback for clicks on a whole RecyclerView item view.
 */
package com.mellelia.Appraiser.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
