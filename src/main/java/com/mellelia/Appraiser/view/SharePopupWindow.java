/*
 * Builds a full-screen share menu popup from share_popup_layout, with a panel (ll_popup) shown
 * over a dimmed backdrop. The constructor inflates and animates the content, sets up the window,
 * then gives six share icons one caller-supplied click listener, which must tell them apart by
 * view id. A touch listener on the root closes the popup when a tap ends above the panel.
 */
package com.mellelia.Appraiser.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mellelia.Appraiser.R;

@SuppressLint("ClickableViewAccessibility")
public class SharePopupWindow extends PopupWindow {
	private View mMenuView;

	ImageView ivShareFriend;
	ImageView ivShareWebChat;
	ImageView ivShareWeibo;
	ImageView ivShareQQ;
	ImageView ivShareZone;
	ImageView ivShareLink;


	public SharePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);

        mMenuView = View.inflate(context, R.layout.share_popup_layout, null);
		// Two animations run at once: the whole root runs fade_ins, while the ll_popup panel
		// separately runs push_bottom_in_2.
		mMenuView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins) );   
		LinearLayout ll_popup = (LinearLayout) mMenuView.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));	

		
		// ARGB literal: black with alpha 0xb0 (176 of 255), so the screen behind shows through
		// dimmed.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);

		this.setFocusable(true);
		this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
		this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true); 
		this.setContentView(mMenuView);
		this.update();



		ivShareFriend = (ImageView) mMenuView.findViewById(R.id.iv_share_friend);
		ivShareWebChat = (ImageView) mMenuView.findViewById(R.id.iv_share_webchat);
		ivShareWeibo = (ImageView) mMenuView.findViewById(R.id.iv_share_weibo);
		ivShareQQ = (ImageView) mMenuView.findViewById(R.id.iv_share_qq);
		ivShareZone = (ImageView) mMenuView.findViewById(R.id.iv_share_zone);
		ivShareLink = (ImageView) mMenuView.findViewById(R.id.iv_share_save);

		// All six icons share this one listener, so the caller's onClick must switch on the view
		// id, e.g. R.id.iv_share_qq.
		ivShareFriend.setOnClickListener(itemsOnClick);
		ivShareWebChat.setOnClickListener(itemsOnClick);
		ivShareWeibo.setOnClickListener(itemsOnClick);
		ivShareQQ.setOnClickListener(itemsOnClick);
		ivShareZone.setOnClickListener(itemsOnClick);
		ivShareLink.setOnClickListener(itemsOnClick);

		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				
				// The panel's top is read on every touch, so it reflects the current layout. A
				// release at y=300 with the top at 600 dismisses; a release on or below the panel
				// leaves the popup open.
				int height = mMenuView.findViewById(R.id.ll_popup).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height){
						dismiss();
					}
				}				
				// Returning true consumes every touch on the root, including those that do not
				// dismiss.
				return true;
			}
		});		

	}

}
