// Stand-in for afinal FinalBitmap (not served by any registry): the app only creates one and sets
// its loading image (TreasureImgViewHolder loads the picture with Picasso), so that is all it keeps.
package net.tsz.afinal;

import android.content.Context;

public class FinalBitmap {

	private int loadingImage;

	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}
}
