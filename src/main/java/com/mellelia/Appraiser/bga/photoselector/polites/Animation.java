/*
 * One step of an animation on a GestureImageView over elapsed time dt.
 */
package com.mellelia.Appraiser.bga.photoselector.polites;

public interface Animation {
	
	public boolean update( GestureImageView image, long dt );

}
