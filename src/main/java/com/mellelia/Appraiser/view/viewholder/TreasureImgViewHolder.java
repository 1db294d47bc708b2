/*
 * Binds one image URL into a RecyclerView row: the constructor injects the annotated ImageView
 * from the item layout, and setItem asks Picasso to load a resized URL into that view.
 */
package com.mellelia.Appraiser.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.picasso.Picasso;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.utils.BitmapsUtils;

import net.tsz.afinal.FinalBitmap;

public class TreasureImgViewHolder extends RecyclerView.ViewHolder {
	
	@ViewInject(R.id.iv_image)
	private ImageView showImage;
	private Context mContext;
	private FinalBitmap fb;

	public TreasureImgViewHolder(Context context,View itemView) {
		super(itemView);
		mContext=itemView.getContext();
		ViewUtils.inject(this, itemView);
		fb = FinalBitmap.create(mContext);
		fb.configLoadingImage(R.drawable.load_progress_icon); 
    }

	public void setItem(String imgUrl){
		// The size comes from the view's current width and height, which are 0 if the view has not
		// been laid out yet.
		String url = BitmapsUtils.makeQiNiuRrl(imgUrl, showImage.getWidth(), showImage.getHeight());
		Picasso.with(mContext)
				.load(url)
				.placeholder(R.drawable.load_fail)
				.into(showImage);
	}
	
}
