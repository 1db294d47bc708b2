/*
 * Maps a HUD gravity to its enter or exit animation resource, where top and bottom slide and
 * center fades.
 */
package com.mellelia.Appraiser.bga.dialog;

import android.view.Gravity;

import com.mellelia.Appraiser.R;

public class SVProgressHUDAnimateUtil
{
    private static final int INVALID = -1;

    static int getAnimationResource( int gravity, boolean isInAnimation ) {
        int animId = INVALID;
        switch (gravity) {
        case Gravity.TOP:
            animId = isInAnimation ? R.anim.svslide_in_top : R.anim.svslide_out_top;
            break;
        case Gravity.CENTER:
            animId = isInAnimation ? R.anim.svfade_in_center : R.anim.svfade_out_center;
            break;
        case Gravity.BOTTOM:
            animId = isInAnimation ? R.anim.svslide_in_bottom : R.anim.svslide_out_bottom;
            break;
        // Only exact TOP, CENTER or BOTTOM match, so combined flags such as TOP|LEFT fall through
        // here and return -1.
        default:
            break;
        }

        return animId;
    }
}
