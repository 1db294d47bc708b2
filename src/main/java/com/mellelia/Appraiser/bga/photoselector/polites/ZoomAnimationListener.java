/*
 * Receives each zoom step's new scale and offset, then a completion notice.
 */
package com.mellelia.Appraiser.bga.photoselector.polites;

public interface ZoomAnimationListener {
	
	public void onZoom( float newScale, float deltaX, float deltaY);

	public void onComplete();

}
