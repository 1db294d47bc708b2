/*
 * Receives the offset of each step of a move animation.
 */
package com.mellelia.Appraiser.bga.photoselector.polites;

public interface MoveAnimationListener {
	
	public void onMove(float deltaX, float deltaY);

}
