/*
 * Banner carousel built on AbSlidingPlayView. setImageUris makes one stretched ImageView per
 * banner, fills it with ImageLoader and hands the pages to the base class, then starts playing.
 */
package com.mellelia.Appraiser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mellelia.Appraiser.auto.AbSlidingPlayView;
import com.mellelia.Appraiser.http.ResponseBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: one page per banner, its image loaded with ImageLoader (configured by the caller), turning
 * in order every 5000 ms.
 */
public class SlideShowView2 extends AbSlidingPlayView {

	public SlideShowView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUris(List<ResponseBanner.Banner> banners) {
		ArrayList<View> views = new ArrayList<View>();
		for (ResponseBanner.Banner banner : banners) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The shared ImageLoader must be initialised before this call.
			ImageLoader.getInstance().displayImage(banner.getImage(), imageView);
			views.add(imageView);
		}
		// Each call builds new ImageViews; what happens to pages added earlier is up to addViews.
		addViews(views);
		startPlay();
	}
}
