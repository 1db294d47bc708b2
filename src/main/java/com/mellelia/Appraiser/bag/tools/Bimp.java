/*
 * Loads an image file into a Bitmap scaled down so that neither side exceeds MAX_SIZE pixels.
 */
package com.mellelia.Appraiser.bag.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Bimp {
	private static final int MAX_SIZE = 1000;

	/**
	 * 按2的幂缩小，直到宽高都不超过MAX_SIZE
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the width and height, without allocating pixels; the file is
		// opened again for the real decode.
		options.inJustDecodeBounds = true;
		InputStream in = new BufferedInputStream(new FileInputStream(path));
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int scale = 1;
		// Example: a 3000x2000 image needs scale 4 (750x500), because scale 2 still leaves it 1500
		// wide.
		while (options.outWidth / scale > MAX_SIZE || options.outHeight / scale > MAX_SIZE) {
			scale *= 2;
		}
		options.inSampleSize = scale;
		options.inJustDecodeBounds = false;
		in = new BufferedInputStream(new FileInputStream(path));
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}
}
