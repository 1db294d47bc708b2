/*
 * An ImageView that carries its own integer id, given at construction or through setmId and read
 * back with getmId.
 */
package com.mellelia.Appraiser.view;

import android.content.Context;
import android.widget.ImageView;

public class MyImageView extends ImageView{
	private int      mId;          //图片ID 
	public MyImageView(Context context) {
		super(context);
	}
	
	public MyImageView(Context context, int id) {
		super(context);
		mId = id;
	}
	
	public int getmId() {
		return mId;
	}

	public void setmId(int mId) {
		this.mId = mId;
	}
	
	

}
