/*
 * Glides an image after a fling. Each update turns the velocity into a move for the elapsed time,
 * reports it, then damps the velocity by factor.
 */
package com.mellelia.Appraiser.bga.photoselector.polites;

public class FlingAnimation implements Animation {
private float velocityX;
private float velocityY;
private float factor = .95f;
private float threshold = 10;
private FlingAnimationListener listener;

@Override
public boolean update(GestureImageView image, long dt) {
	
	// dt is converted from milliseconds: at 1000 px/s over 16 ms the step is 16 px and the
	// velocity becomes 950.
	float seconds = ( (float)dt ) / 1000f;
	float dX = velocityX*seconds;	
	float dY = velocityY*seconds;
	
	velocityX *= factor;
	velocityY *= factor;
	
	// Continues only while both axes stay above 10, so the first axis to drop ends the fling.
	boolean shouldContinue = ( Math.abs( velocityX ) > threshold && Math.abs( velocityY ) > threshold );
	
	if( listener != null ) {
		listener.onMove(dX, dY);
		if( !shouldContinue ) {
			listener.onComplete();
		}
	}
	
	return shouldContinue;
}

public void setVelocityX( float vx ) {
	this.velocityX = vx;
}

public void setVelocityY( float vy ) {
	this.velocityY = vy;
}

public void setFactor(float factor) {
	this.factor = factor;
}

public void setListener(FlingAnimationListener listener) {
	this.listener = listener;
}

}
