/*
 * Shows a transient message as a white-on-translucent-black TextView added to the activity's
 * content frame. Its enter and exit animations are chosen by SVProgressHUDAnimateUtil for the
 * centre position. Two delayed posts on the view run the sequence: after DISMISS_DELAY the exit
 * animation starts, and after that animation's duration the view is removed.
 */
package com.mellelia.Appraiser.bga.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 提示浮层: the text over the activity's content, faded in at the centre, faded out after
 * DISMISS_DELAY ms and then removed. context must be an Activity.
 */
public class SVProgressHUD
{
    private static final long DISMISS_DELAY = 1000;

    public static void showErrorWithStatus( Context context, String string ) {
        final ViewGroup content = (ViewGroup) ((Activity) context).findViewById( android.R.id.content );
        final TextView hud = new TextView( context );
        hud.setText( string );
        hud.setTextColor( Color.WHITE );
        hud.setBackgroundColor( 0xCC000000 );
        // 16dp of padding converted to pixels; at density 2.0 that is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        hud.setPadding( padding, padding, padding, padding );
        content.addView( hud, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER ) );
        hud.startAnimation( AnimationUtils.loadAnimation( context,
                SVProgressHUDAnimateUtil.getAnimationResource( Gravity.CENTER, true ) ) );

        // Loaded up front so its duration is known when scheduling the removal.
        final Animation out = AnimationUtils.loadAnimation( context,
                SVProgressHUDAnimateUtil.getAnimationResource( Gravity.CENTER, false ) );
        hud.postDelayed( new Runnable() {
            @Override
            public void run() {
                hud.startAnimation( out );
                // Removal waits for the exit animation's own duration, so the view is not pulled
                // out in the middle of the fade.
                hud.postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        content.removeView( hud );
                    }
                }, out.getDuration() );
            }
        }, DISMISS_DELAY );
    }
}
