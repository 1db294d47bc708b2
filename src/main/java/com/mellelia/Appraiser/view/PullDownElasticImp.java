/*
 * Pull-down header for PullDownScrollView. It inflates pull_down_head and exposes its parts
 * through IPullDownElastic. changeElasticState maps the scroll view's states to the arrow,
 * progress ring and tip text. The header's height is a fixed 60dp, converted to pixels once.
 */
package com.mellelia.Appraiser.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellelia.Appraiser.R;

/**
 * 下拉刷新的头部: arrow, progress ring, tip and last-update text (layout pull_down_head).
 */
public class PullDownElasticImp implements IPullDownElastic {
	private View headView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView tipsTextview;
	private TextView lastUpdatedTextView;
	private int headContentHeight;

	public PullDownElasticImp(Context context) {
		// Inflated with no parent; the scroll view gives it layout params when adding it.
		headView = LayoutInflater.from(context).inflate(R.layout.pull_down_head, null);
		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextview = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		// Truncates to whole pixels, e.g. density 2.0 gives 120 and density 1.5 gives 90.
		headContentHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public void showLastUpdate(int visibility) {
		lastUpdatedTextView.setVisibility(visibility);
	}

	@Override
	public void setTips(String message) {
		tipsTextview.setText(message);
	}

	@Override
	public void showArrow(int visibility) {
		arrowImageView.setVisibility(visibility);
	}

	@Override
	public void showProgressBar(int visibility) {
		progressBar.setVisibility(visibility);
	}

	@Override
	public void setLastUpdateText(String text) {
		lastUpdatedTextView.setText(text);
	}

	@Override
	public View getElasticLayout() {
		return headView;
	}

	@Override
	public int getElasticHeight() {
		return headContentHeight;
	}

	@Override
	public void changeElasticState(int state, boolean Isback) {
		// The second argument is not used. States not listed here change nothing.
		switch (state) {
			case RELEASE_To_REFRESH:
				showArrow(View.VISIBLE);
				showProgressBar(View.GONE);
				// Flipping the arrow 180 degrees shows that releasing now will refresh. The pull
				// and done states turn it back to 0.
				arrowImageView.setRotation(180);
				setTips("松开刷新");
				break;
			case REFRESHING:
				showArrow(View.GONE);
				showProgressBar(View.VISIBLE);
				setTips("正在刷新...");
				break;
			case PULL_To_REFRESH:
			case DONE:
				showArrow(View.VISIBLE);
				showProgressBar(View.GONE);
				arrowImageView.setRotation(0);
				setTips("下拉刷新");
				break;
		}
	}

	@Override
	public void startAnimation(Animation animation) {
		headView.startAnimation(animation);
	}

	@Override
	public void clearAnimation() {
		headView.clearAnimation();
	}
}
