/*
 * Shows four news pages in a ViewPager under a PagerSlidingTabStrip, each page a ChildFragment
 * created for one group id. onCreateView captures the display metrics, and initView attaches the
 * adapter before setTabsValue styles the strip and binds it to the pager. The layout's header is
 * hidden, yet its two labels are still given text.
 */
package com.mellelia.Appraiser.bga.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.bga.view.PagerSlidingTabStrip;

/*新闻公告*/
public class NewsFragment extends Fragment {

	private PagerSlidingTabStrip tabs;
	private ViewPager contentPager;
	private mPagerAdapter adapter;
	TextView tvLeft, tvRight;

	private DisplayMetrics dm;

	private int RadioType;
	/**
	 * 标签类型
	 */
	private final int KNOWLEDGE = 1;
	private final int NEWSTYPE = 2;
	/**
	 * 是否为点击导航Tab切换
	 */
	public boolean isTabClick = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_life_news, null);
		// setTabsValue, reached through initView, converts dp and sp sizes with dm, so it must be
		// read first.
		dm = getResources().getDisplayMetrics();
		initView(view);
		return view;
	}

	private void initView(View view) {
		RelativeLayout headView = (RelativeLayout) view.findViewById(R.id.head);
		// Hidden for this screen; the labels filled in below stay out of view.
		headView.setVisibility(View.GONE);
		contentPager = (ViewPager) view.findViewById(R.id.content_pager);
		// The state adapter may destroy off-screen pages and call getItem again to recreate them.
		adapter = new mPagerAdapter(getChildFragmentManager());
		contentPager.setAdapter(adapter);

		tvLeft = (TextView) headView.findViewById(R.id.tv_info_left);
		tvRight = (TextView) headView.findViewById(R.id.iv_info_right);
		tvLeft.setText(getResources().getString(R.string.new_str_knowdedge));
		tvRight.setText(getResources().getString(R.string.new_str_news));
		setTabsValue(view);
	}

	/**
	 * 对PagerSlidingTabStrip的各项属性进行赋值。
	 */
	private void setTabsValue(View view) {
		// 初始化PagerSlidingTabStrip控件
		tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		// 设置分割线的颜色,设置为透明
		tabs.setDividerColor(Color.TRANSPARENT);
		// 设置Tab底部线的高度,tab名字的大小
		int UnderlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
		tabs.setUnderlineHeight(UnderlineHeight);
		// 4 dp of indicator becomes 12 px at a density of 3.0.
		int IndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);
		tabs.setIndicatorHeight(IndicatorHeight);
		int textsize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm);
		tabs.setTextSize(textsize);
		// 设置Tab Indicator的颜色
		tabs.setIndicatorColorResource(R.color.home_head_color);
		// 设置Tab标题文字的颜色
		tabs.setTextColorResource(R.color.home_head_color);
		// 设置选中Tab文字的颜色
		tabs.setSelectedTextColorResource(R.color.home_head_color);
		// 设置Tab底部线的颜色
		tabs.setUnderlineColorResource(R.color.home_head_color);
		// 取消点击Tab时的背景色
		tabs.setTabBackground(0);
		// 使PagerSlidingTabStrip与ViewPager关联起来
		tabs.setViewPager(contentPager);
		// An empty handler: page selection triggers no extra work here.
		tabs.setMyPagerChangelistener(new PagerSlidingTabStrip.MyPagerChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
			}
		});
	}

	private class mPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * getCount returns this length, so newsGroupIds must have the same number of entries.
		 */
		private String[] NewsTitle = new String[] { "全部", "市场活动", "拍卖行情", "诈骗风险" };

		public mPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Ids follow position: 0 gives -2, 1 gives 7, and 3 gives 9.
			int[] newsGroupIds = { -2, 7, 8, 9 };
			// Each call builds a new page fragment; saved state, if any, is restored into it by
			// the adapter.
			return new ChildFragment(newsGroupIds[position]);
		}

		@Override
		public int getCount() {
			return NewsTitle.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return NewsTitle[position];
		}
	}
}
