/*
 * One banner page: an ImageView cropped to fill, loaded from the page's image address through
 * BitmapsUtils. When tapped, it reports its page index to an optional listener.
 */
package com.mellelia.Appraiser.bag.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mellelia.Appraiser.utils.BitmapsUtils;

/**
 * 轮播图的一页: 网络图片, 点击回调页码
 */
public class NetworkImageHolderView implements CBViewHolderCreator.Holder<String> {

	public interface bannerOnItemClickListener {
		void onClick(int position);
	}

	private ImageView imageView;
	private bannerOnItemClickListener listener;

	public void setOnItemClickListener(bannerOnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	@Override
	public void updateUI(Context context, final int position, String data) {
		BitmapsUtils.getInstance().display(imageView, data);
		// The listener is read at tap time, so a listener set after updateUI still receives the
		// tap.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(position);
				}
			}
		});
	}
}
