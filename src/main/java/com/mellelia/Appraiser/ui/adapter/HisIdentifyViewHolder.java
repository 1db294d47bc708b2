/*
 * Binds one history entry into a RecyclerView row: a full-width image, a title, and either record
 * and comment panels or an appraiser panel. The constructor sizes the image and injects views.
 * `setItem` stores the entry and picks which panels are visible. A click on the image forwards the
 * stored entry to the shared `ClickTabListener`.
 */
package com.mellelia.Appraiser.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.http.ResponseNewHome;
import com.mellelia.Appraiser.utils.BitmapsUtils;
import com.mellelia.Appraiser.utils.DensityUtil;
import com.mellelia.Appraiser.view.NewHomeCommitView;
import com.mellelia.Appraiser.view.NewHomeIdentifyView;

public class HisIdentifyViewHolder extends RecyclerView.ViewHolder {

	@ViewInject(R.id.hcv_identify)
	private NewHomeCommitView identify;
	@ViewInject(R.id.hcv_commit)
	private NewHomeCommitView commit;
	@ViewInject(R.id.nhv_has_identify)
	private NewHomeIdentifyView hasIdentify;
	@ViewInject(R.id.iv_home_image)
	private ImageView showImage;
	@ViewInject(R.id.tv_home_title)
	private TextView title;
	private NewHomeListAdapter.ClickTabListener listener;
	
	private ResponseNewHome.HomeItem item;
	private Context mContext ;

	public HisIdentifyViewHolder(Context context,View itemView,NewHomeListAdapter.ClickTabListener listener) {
		super(itemView);
		mContext = itemView.getContext();
		ViewUtils.inject(this,itemView);
		// Forces the image to screen width with a 4:3 ratio; for a width of 1080 the height is
		// 1080 * 3 / 4.0 = 810.
		ViewGroup.LayoutParams rlParams = showImage.getLayoutParams();
		rlParams.width = DensityUtil.getScreenWidth(context);
		rlParams.height =  (int) (DensityUtil.getScreenWidth(context) * 3/4.0);
		showImage.setLayoutParams(rlParams);
		this.listener = listener;
	}

	/**
	 * Clears only the two commit-style panels; the appraiser panel keeps its content.
	 */
	public void clearAllView(){
		identify.clear();
		commit.clear();
	}
	
	@OnClick({ R.id.iv_home_image})
	public void clickMyView(View view){
		switch (view.getId()) {
		case R.id.iv_home_image:
			// The item is null until `setItem` runs, so clicks on an unbound row are dropped. The
			// listener receives 0 as its second argument.
			if(item != null)
			listener.click(item,0);
			break;
		default:
			break;
		}
		
	}

	public void setItem(ResponseNewHome.HomeItem item) {
		this.item = item;
		String imgUrl = null;
		// When both fields are set, `treasure_images` wins because it is checked last.
		if(item.getImages() != null){
			imgUrl = item.getImages();
		}
		if(item.getTreasure_images()!= null){
			imgUrl = item.getTreasure_images();
		}
		if (imgUrl != null) {
			// Asks for an image scaled to the view's current width and height.
			String url = BitmapsUtils.makeQiNiuRrl(imgUrl,showImage.getWidth(),showImage.getHeight());
			BitmapsUtils.getInstance().display(showImage,
					url,1);
		}
		title.setText(item.getTreasure_description());
		// Without an appraiser, the records panel and comments panel are each shown only when
		// their lists are non-null and non-empty.
		if (item.getAppraiser() == null) {
			hasIdentify.setVisibility(View.GONE);
			if(item.getRecords() != null && item.getRecords().size() != 0){
				identify.setVisibility(View.VISIBLE);
				identify.setRecord(item.getRecords());
			}else{
				identify.setVisibility(View.GONE);
			}
			if(item.getComments() != null && item.getComments().size() != 0 ){
				commit.setVisibility(View.VISIBLE);
				commit.setCommit(item.getComments(), item.getUser_name());
			}else{
				commit.setVisibility(View.GONE);
			}
		} else {
			identify.setVisibility(View.GONE);
			hasIdentify.setVisibility(View.VISIBLE);
			if(item.getAppraiser() != null){
				hasIdentify.setListener(listener);
				hasIdentify.setItem(item.getAppraiser(),1);
			}
			if(item.getComments() != null && item.getComments().size() != 0 ){
				commit.setVisibility(View.VISIBLE);
				commit.setCommit(item.getComments(), item.getUser_name());
			}else{
				commit.setVisibility(View.GONE);
			}
			commit.setCommit(item.getComments(), item.getUser_name());
		}

	}

}
