/*
 * A centred vertical column holding a hint line and a retry button. Each public state method
 * funnels into show, which makes the view visible, sets the text, and shows the button only when a
 * listener is given. hideLoading is the only way back to GONE.
 */
package com.mellelia.Appraiser.bga.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加载提示: a text and, for the error states, a 重新加载 button that calls the given listener.
 * hideLoading hides the whole view; the other states show it.
 */
public class ErrorHintView extends LinearLayout
{
    private TextView hintText;
    private Button retryButton;

    public interface OperateListener
    {
        void operate();
    }

    public ErrorHintView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        setOrientation( VERTICAL );
        setGravity( Gravity.CENTER );
        hintText = new TextView( context );
        addView( hintText );
        retryButton = new Button( context );
        retryButton.setText( "重新加载" );
        addView( retryButton );
    }

    public void hideLoading() {
        setVisibility( View.GONE );
    }

    public void loadingData() {
        show( "正在加载...", null );
    }

    public void netError( OperateListener listener ) {
        show( "网络不给力，请检查网络设置", listener );
    }

    public void loadFailure( OperateListener listener ) {
        show( "加载失败", listener );
    }

    private void show( String text, final OperateListener listener ) {
        setVisibility( View.VISIBLE );
        hintText.setText( text );
        // loadingData passes no listener, so the button is hidden while loading.
        retryButton.setVisibility( listener == null ? View.GONE : View.VISIBLE );
        // The click handler is replaced on every call, so a tap always runs the listener from the
        // latest state.
        retryButton.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick( View v ) {
                listener.operate();
            }
        } );
    }
}
