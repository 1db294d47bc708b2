/*
 * Holds one home-list card: an image, a title, an appraiser panel and two record/comment panels,
 * bound by xUtils field injection. The constructor injects the views, sizes the image to the
 * screen width at a 4:3 ratio and keeps the adapter's ClickTabListener. setItem stores the
 * HomeItem and shows either the appraiser panel or the records panel, depending on whether the
 * item has an appraiser. Clicks on the image report the stored item to the listener.
 */
package com.mellelia.Appraiser.view;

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
import com.mellelia.Appraiser.ui.adapter.NewHomeListAdapter;
import com.mellelia.Appraiser.utils.BitmapsUtils;
import com.mellelia.Appraiser.utils.DensityUtil;

public class TreasureViewHolder extends RecyclerView.ViewHolder{

	private Context mContext;
	
	@ViewInject(R.id.tv_home_title)
	private TextView title;
	
	@ViewInject(R.id.iv_home_image)
	private ImageView showImage;
	
	@ViewInject(R.id.nhv_has_identify)
	private TreasureListViewItem hasIdentify;
	
	@ViewInject(R.id.hcv_identify)
	private NewHomeCommitView identify;
	
	@ViewInject(R.id.hcv_commit)
	private NewHomeCommitView commit;

	private ResponseNewHome.HomeItem item;
	
	private NewHomeListAdapter.ClickTabListener listener;

	public TreasureViewHolder(Context context,View itemView,NewHomeListAdapter.ClickTabListener l) {
		super(itemView);
		mContext = itemView.getContext();
		// Fills every @ViewInject field and registers the @OnClick method; the fields stay null
		// until this runs, so the sizing below must come after it.
		ViewUtils.inject(this, itemView);
		ViewGroup.LayoutParams rlParams;
		rlParams = showImage.getLayoutParams();
		rlParams.width = DensityUtil.getScreenWidth(context);
		// Height is three quarters of the width: a 1080 px screen gives (int)810.0 = 810 px.
		rlParams.height = (int)( DensityUtil.getScreenWidth(context) * 3 / 4.0);
		showImage.setLayoutParams(rlParams);
		 
		this.listener = l;
	}

	/**
	 * Resets both NewHomeCommitView panels; the appraiser panel and the image are left as they
	 * are.
	 */
	public void clearAllView() {
		identify.clear();
		commit.clear();
	}

	@OnClick({R.id.iv_home_image})
	public void clickMyView(View view){
		switch (view.getId()) {
		case R.id.iv_home_image:
			// The guard ignores clicks made before setItem has bound an item; this handler always
			// passes 0 as the second argument.
			if(item != null)
				listener.click(item,0);
			break;
		default:
			break;
		}
	}
	
	public void setItem(ResponseNewHome.HomeItem item) {
		this.item = item;
		// The requested size comes from getWidth/getHeight, which stay 0 until the image view has
		// been laid out.
		String url = BitmapsUtils.makeQiNiuRrl(item.getImages(), showImage.getWidth(), showImage.getHeight());
		BitmapsUtils.getInstance().display(showImage, url, 1);
		title.setText(item.getTreasure_description());
		// Without an appraiser, the records panel shows only for a non-null, non-empty list;
		// comments follow the same rule in both branches.
		if( item.getAppraiser() == null ){
			hasIdentify.setVisibility(View.GONE);
			if( item.getRecords() ==null || item.getRecords().size() == 0)
				identify.setVisibility(View.GONE);
			else{
				identify.setVisibility(View.VISIBLE);
				identify.setRecord(item.getRecords());
			}
			if( item.getComments() == null || item.getComments().size() == 0)
				commit.setVisibility(View.GONE);
			else {
				commit.setVisibility(View.VISIBLE);
				commit.setCommit(item.getComments(),item.getUser_name());
			}
		}
		else {
			// With an appraiser, records are hidden, and the appraiser panel gets the adapter
			// listener before its data.
			identify.setVisibility(View.GONE);
			hasIdentify.setVisibility(View.VISIBLE);
			if( item.getAppraiser() != null ){
				hasIdentify.setListener(listener);
				hasIdentify.setItem(item.getAppraiser());
			}
			if( item.getComments() == null || item.getComments().size() == 0)
				commit.setVisibility(View.GONE);
			else {
				commit.setVisibility(View.VISIBLE);
				commit.setCommit(item.getComments(),item.getUser_name());
			}
			commit.setCommit(item.getComments(),item.getUser_name());
		}
	}
	
}
