/*
 * Entrance animations for NiftyDialogBuilder; Fadein builds a new alpha animation from transparent
 * to opaque that lasts the given number of milliseconds.
 */
package com.mellelia.Appraiser.bga.view.EffectsDialog;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * NiftyDialogBuilder 弹出时的动画
 */
public enum Effectstype {
	Fadein;

	public Animation getAnimation(long duration) {
		Animation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(duration);
		return animation;
	}
}
