/*
 * Receives each fling step's offset, then one notice when the fling ends.
 */
package com.mellelia.Appraiser.bga.photoselector.polites;

public interface FlingAnimationListener {

	public void onMove(float dX, float dY);
	public void onComplete();
	
}
