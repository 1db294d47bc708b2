/*
 * Compound view for one appraiser in a home row, inflated from item_home_appraiser. setItem fills
 * the avatar, name, verdict and price and remembers the appraiser. A click on the whole view hands
 * that appraiser to the adapter's ClickTabListener.
 */
package com.mellelia.Appraiser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.http.ResponseNewHome;
import com.mellelia.Appraiser.ui.adapter.NewHomeListAdapter;
import com.mellelia.Appraiser.utils.BitmapsUtils;

/**
 * 首页列表行里的鉴定师和鉴定结果, 点击交给 ClickTabListener.click(Appraiser)
 */
public class NewHomeIdentifyView extends LinearLayout {

	private ImageView head;
	private TextView name;
	private TextView result;
	private TextView price;
	private NewHomeListAdapter.ClickTabListener listener;
	private ResponseNewHome.Appraiser appraiser;

	public NewHomeIdentifyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		inflate(context, R.layout.item_home_appraiser, this);
		head = (ImageView) findViewById(R.id.iv_appraiser_head);
		name = (TextView) findViewById(R.id.tv_appraiser_name);
		result = (TextView) findViewById(R.id.tv_appraiser_result);
		price = (TextView) findViewById(R.id.tv_appraiser_price);
		// The handler reads the listener and appraiser fields when the click happens. setListener
		// and setItem must both have run before the view can be clicked, or the listener is null.
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.click(appraiser);
			}
		});
	}

	public void setListener(NewHomeListAdapter.ClickTabListener listener) {
		this.listener = listener;
	}

	/**
	 * type 1 同时显示估价
	 */
	public void setItem(ResponseNewHome.Appraiser appraiser, int type) {
		this.appraiser = appraiser;
		BitmapsUtils.getInstance().display(head, appraiser.getAvatar());
		name.setText(appraiser.getNickname());
		result.setText(appraiser.getContent());
		price.setText(appraiser.getPrice());
		// Only type 1 shows the price; any other type removes it from the layout with GONE.
		price.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
	}
}
