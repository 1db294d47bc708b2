// Stand-in for afinal FinalBitmap (not served by any registry): the app only creates one and sets
// its loading image, never displaying through it (TreasureImgViewHolder loads with Picasso).
package net.tsz.afinal;

import android.content.Context;

public class FinalBitmap {

	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}

	public void configLoadingImage(int resId) {
	}
}
