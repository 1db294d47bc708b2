// Stand-in for daimajia swipe's item manager (not served by any registry): remembers which
// adapter position is open (one at a time: opening a row closes the others) and restores that
// state when a recycled row is bound to a position again.
package com.daimajia.swipe;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SwipeItemManager {

	private final Map<SwipeLayout, Integer> positions = new HashMap<SwipeLayout, Integer>();
	private final Set<Integer> openPositions = new HashSet<Integer>();
	private final Set<SwipeLayout> shownLayouts = new HashSet<SwipeLayout>();

	private final SwipeLayout.SwipeListener listener = new SwipeLayout.SwipeListener() {
		@Override
		public void onOpen(SwipeLayout layout) {
			for (SwipeLayout other : new ArrayList<SwipeLayout>(shownLayouts)) {
				if (other != layout) {
					other.close();
				}
			}
			openPositions.clear();
			openPositions.add(positions.get(layout));
			shownLayouts.add(layout);
		}

		@Override
		public void onClose(SwipeLayout layout) {
			openPositions.remove(positions.get(layout));
			shownLayouts.remove(layout);
		}
	};

	// view: the row, whose root is the SwipeLayout
	public void bindView(View view, int position) {
		// The library finds the SwipeLayout inside the row by getSwipeLayoutResourceId; here the
		// row itself is cast, so a row with another root type throws ClassCastException.
		SwipeLayout swipe = (SwipeLayout) view;
		if (!positions.containsKey(swipe)) {
			swipe.addSwipeListener(listener);
		}
		positions.put(swipe, position);
		if (openPositions.contains(position)) {
			swipe.open();
		} else {
			swipe.close();
		}
	}

	public void removeShownLayouts(SwipeLayout layout) {
		shownLayouts.remove(layout);
	}

	public void closeAllItems() {
		openPositions.clear();
		for (SwipeLayout layout : new ArrayList<SwipeLayout>(shownLayouts)) {
			layout.close();
		}
		shownLayouts.clear();
	}
}
