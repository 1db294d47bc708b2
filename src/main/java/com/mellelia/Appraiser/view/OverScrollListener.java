/*
 * A callback interface that receives a vertical scroll delta through overScrollBy.
 */
package com.mellelia.Appraiser.view;

public interface OverScrollListener {
    public void overScrollBy(int deltaY);
}
