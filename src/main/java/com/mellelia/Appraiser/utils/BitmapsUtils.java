/*
 * Lazily created singleton around Universal Image Loader. It configures the shared loader once if
 * nothing else has, then offers two display calls: one with the loader defaults and one with list
 * options that reset the view and show a placeholder while loading.
 */
package com.mellelia.Appraiser.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.app.ItApplication;

/**
 * 网络图片加载 (Universal Image Loader), 第一次使用时若未配置则配置一次
 */
public class BitmapsUtils {

	private static BitmapsUtils instance;
	private DisplayImageOptions listOptions;

	private BitmapsUtils() {
		ImageLoader loader = ImageLoader.getInstance();
		// If the shared loader is already initialised, its existing configuration is left in place
		// and these defaults are not applied.
		if (!loader.isInited()) {
			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.load_fail).showImageOnFail(R.drawable.load_fail)
					.cacheInMemory(true).cacheOnDisk(true).build();
			loader.init(new ImageLoaderConfiguration.Builder(ItApplication.getContext())
					.defaultDisplayImageOptions(defaultOptions).build());
		}
		// 列表行复用时先显示占位图, 不留上一行的图片
		listOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.load_fail)
				.showImageForEmptyUri(R.drawable.load_fail).showImageOnFail(R.drawable.load_fail)
				.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).build();
	}

	/**
	 * Synchronized so that two threads calling first at the same time cannot both run the
	 * constructor.
	 */
	public static synchronized BitmapsUtils getInstance() {
		if (instance == null) {
			instance = new BitmapsUtils();
		}
		return instance;
	}

	public void display(ImageView view, String url) {
		// Uses whatever default options the loader was configured with.
		ImageLoader.getInstance().displayImage(url, view);
	}

	/**
	 * type: 调用方一律传 1, 表示列表中的图片 (加载中显示占位图)
	 */
	public void display(ImageView view, String url, int type) {
		ImageLoader.getInstance().displayImage(url, view, listOptions);
	}

	/**
	 * 七牛缩略图: 缩放裁剪到 w x h
	 */
	public static String makeQiNiuRrl(String url, int w, int h) {
		// Appends the resize-and-crop query, e.g. url "a.jpg", w 100, h 80 gives
		// "a.jpg?imageView2/1/w/100/h/80".
		return url + "?imageView2/1/w/" + w + "/h/" + h;
	}
}
