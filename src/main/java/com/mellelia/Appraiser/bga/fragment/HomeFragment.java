/*
 * Hosts a two-page pager, with IdentifiedFragment at index 0 and IdentificationFragment at index
 * 1, under a sliding tab strip, plus a header label and two icons. The label shows mKindName on
 * page 0 and a fixed default on the other page. mKindName is updated from activity results, and
 * the label also changes on type-10 MainEvents from EventBus. The fragment is registered with
 * EventBus from onCreate to onDestroy and reports page start and end to Umeng analytics around
 * resume and pause. The category icon, shown only on page 0, calls fragment1.changeKind, and the
 * other icon posts a type-6 event.
 */
package com.mellelia.Appraiser.bga.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.bean.MainEvent;
import com.mellelia.Appraiser.bga.view.PagerSlidingTabStrip;
import com.mellelia.Appraiser.config.Const;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

	private PagerSlidingTabStrip slidingTabs;
	private ViewPager viewPager;
	private MyPagerAdapter adapter;

	private DisplayMetrics dm;
	// Fragment1
	private IdentifiedFragment fragment1;
	// Fragment2
	private IdentificationFragment fragment2;
	/**
	 * 标签类型
	 */
	private TextView tvType;
	private ImageView ivCategory, ivMine;

	private ArrayList<Fragment> fragmentsList;
	/**
	 * The last kind chosen, kept apart from the label so that returning to page 0 restores it
	 * after page 1 showed the default.
	 */
	private String mKindName = "全部分类";// 作品类型
	/**
	 * Fragment数目
	 */
	public static final int num = 2;
	Resources resources;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration covers the whole fragment lifetime, not just the view, and is undone in
		// onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 统计页面
		MobclickAgent.onPageStart("首页");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the same page name that onResume started, so each resume and pause pair marks one
		// visit.
		MobclickAgent.onPageEnd("首页");
	}

	/**
	 * Must run after onCreateView has set dm and slidingTabs, because it reads both.
	 */
	private void setTabsValue() {
		slidingTabs.setShouldExpand(true);
		slidingTabs.setDividerColor(Color.TRANSPARENT);
		// 设置Tab底部线的高度,tab名字的大小
		int UnderlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
		slidingTabs.setUnderlineHeight(UnderlineHeight);
		// 4 dp to pixels for the selected-tab indicator, e.g. 8 px at density 2.0.
		int IndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);
		slidingTabs.setIndicatorHeight(IndicatorHeight);
		// SP units scale with the user's font setting: 16 sp at a scaled density of 2.0 gives 32
		// px.
		int textsize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm);
		slidingTabs.setTextSize(textsize);
		// 设置Tab Indicator的颜色
		slidingTabs.setIndicatorColorResource(R.color.home_head_color);
		// 设置Tab标题文字的颜色
		slidingTabs.setTextColorResource(R.color.home_head_color);
		// 设置选中Tab文字的颜色
		slidingTabs.setSelectedTextColorResource(R.color.home_head_color);
		// 设置Tab底部线的颜色
		slidingTabs.setUnderlineColorResource(R.color.home_head_color);
		// 取消点击Tab时的背景色
		slidingTabs.setTabBackground(0);
		// The listener reads ivCategory and tvType, which onCreateView assigns only after this
		// method returns, so they are set by the time a page change calls it.
		slidingTabs.setMyPagerChangelistener(new PagerSlidingTabStrip.MyPagerChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// For example, picking a kind on page 0, moving to page 1 and coming back shows
				// the picked kind again, with the icon visible.
				if (position == 0) {
					ivCategory.setVisibility(View.VISIBLE);
					tvType.setText(mKindName);
				} else {
					ivCategory.setVisibility(View.GONE);
					tvType.setText("全部分类");
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, null);
		dm = getResources().getDisplayMetrics();

		slidingTabs = (PagerSlidingTabStrip) view.findViewById(R.id.slidingTabs);
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		fragment1 = new IdentifiedFragment();
		fragment2 = new IdentificationFragment();
		fragmentsList = new ArrayList<Fragment>();
		fragmentsList.add(fragment1);
		fragmentsList.add(fragment2);
		adapter = new MyPagerAdapter(getChildFragmentManager(), fragmentsList);
		viewPager.setAdapter(adapter);
		int mPageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		viewPager.setPageMargin(mPageMargin);
		// The strip is linked only after the pager has its adapter, and setTabsValue then styles
		// it.
		slidingTabs.setViewPager(viewPager);
		setTabsValue();

		tvType = (TextView) view.findViewById(R.id.tv_main_head);
		ivCategory = (ImageView) view.findViewById(R.id.iv_type);
		ivMine = (ImageView) view.findViewById(R.id.iv_mine);
		ivMine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Posts type 6 with no payload; this fragment's own handler reacts only to type
				// 10, so it ignores this event.
				EventBus.getDefault().post(new MainEvent(6, null));
			}
		});
		ivCategory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon is GONE on other pages, and this check also keeps changeKind limited to
				// page 0.
				int index = viewPager.getCurrentItem();
				if (index == 0) {
					fragment1.changeKind();
				}
			}
		});
		return view;
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Two titles, matching the two fragments added in onCreateView.
		 */
		private final String[] TITLES = { "已鉴定", "鉴定中" };

		private List<Fragment> fragmentLists = null;

		public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentLists) {
			super(fm);
			this.fragmentLists = fragmentLists;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return fragmentLists.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentLists.get(position);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this request code forwards the result to fragment1. The identification code below
		// only updates the label. Both read the "kind_name" extra from data, when the picker
		// returned any.
		if (requestCode == Const.TO_PUBLISH_SELECT_TYPE) {
			// When the picker returns no data, both mKindName and the label keep their previous
			// values.
			if (data != null) {
				mKindName = data.getStringExtra("kind_name");
				tvType.setText(mKindName);
			}
			// fragment1 is null only before onCreateView has run.
			if (fragment1 != null) {
				fragment1.onActivityResult(requestCode, resultCode, data);
			}
		}
		if (requestCode == Const.TO_PUBLISH_SELECT_TYPE_IDENTIFICATION && data != null) {
			mKindName = data.getStringExtra("kind_name");
			tvType.setText(mKindName);
		}
		// The base handler runs for every request code, after the branches above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * EventBus calls this on the main thread for each MainEvent posted while the fragment is
	 * registered; types other than 10 are ignored.
	 */
	public void onEventMainThread(MainEvent event) {
		switch (event.type) {
		case 10:
			// obj must be a String for this cast. Only the label changes, not mKindName, so the
			// next selection of page 0 shows mKindName again.
			tvType.setText((String) event.obj);
			break;
		}
	}

}
