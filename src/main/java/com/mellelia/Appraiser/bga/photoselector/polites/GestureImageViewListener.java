/*
 * Callbacks for a view's position, scale and touch coordinates.
 */
package com.mellelia.Appraiser.bga.photoselector.polites;

public interface GestureImageViewListener {
	
	void onPosition(float x, float y);
	void onScale(float scale);
	void onTouch(float x, float y);

}
