/*
 * Builds a two-page screen whose header holds two text tabs that switch a pager between a
 * KnowledgeFragment page and a NewsFragment page. onCreateView inflates the layout, wires both
 * tabs to one shared click listener and fills MyPagerAdapter with the two fragments in that order,
 * so list indices 0 and 1 are the pages the listener selects. The listener records the chosen tab
 * in RadioType and restyles both tabs whenever the choice changes.
 */
package com.mellelia.Appraiser.bga.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.bga.view.IndexViewPager;

import java.util.ArrayList;
import java.util.List;

public class FindsFragment extends Fragment {
    /**
     * Header tab views, looked up in onCreateView and restyled by TopTabClicklistener on each tab
     * change.
     */
    TextView tvLeft, tvRight;

    /**
     * 标签类型
     */
    private int RadioType;
    /**
     * 类型UI
     */
    private IndexViewPager viewPager;
    // Fragment1
    private KnowledgeFragment fragment1;
    // Fragment2
    private NewsFragment fragment2;

    /**
     * Serves fragmentsList to the pager; built once per onCreateView.
     */
    private MyPagerAdapter adapter;
    private ArrayList<Fragment> fragmentsList;

    /**
     * 标签类型
     */
    private final int KNOWLEDGE = 1;
    /**
     * RadioType starts at 0 and so matches neither KNOWLEDGE nor NEWSTYPE, which means the first
     * click on either tab always restyles both tabs and moves the pager.
     */
    private final int NEWSTYPE = 2;
    /**
     * Fragment数目
     */
    public static final int num = 2;
    /**
     * 是否为点击导航Tab切换
     */
    public boolean isTabClick = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finds_layout, null);
        RelativeLayout headView = (RelativeLayout) view.findViewById(R.id.include_home_head);
        tvLeft = (TextView) headView.findViewById(R.id.tv_info_left);// 知识学堂
        tvRight = (TextView) headView.findViewById(R.id.iv_info_right);// 新闻公告
        tvLeft.setText(getResources().getString(R.string.new_str_knowdedge));
        tvRight.setText(getResources().getString(R.string.new_str_news));
        tvLeft.setOnClickListener(TopTabClicklistener);
        tvRight.setOnClickListener(TopTabClicklistener);
        viewPager = (IndexViewPager) view.findViewById(R.id.pager);
        fragment1 = new KnowledgeFragment();
        fragment2 = new NewsFragment();
        fragmentsList = new ArrayList<Fragment>();
        fragmentsList.add(fragment1);
        fragmentsList.add(fragment2);
        // The pages are nested inside this fragment, so they are handed to its child fragment
        // manager rather than the activity's.
        adapter = new MyPagerAdapter(getChildFragmentManager(), fragmentsList);
        viewPager.setAdapter(adapter);
        // Converts 4 dp to whole pixels, and the cast drops the fraction: a density of 2.0 gives 8
        // px, and 1.5 gives 6 px.
        int mPageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        viewPager.setPageMargin(mPageMargin);
        return view;
    }

    /**
     * One listener for both tabs; the clicked view's id picks the branch.
     */
    View.OnClickListener TopTabClicklistener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_info_left) {//知识学堂
                // A second click on the tab already selected does nothing.
                if (RadioType != KNOWLEDGE) {
                    RadioType = KNOWLEDGE;
                    tvLeft.setBackgroundResource(R.drawable.knowledge_press);
                    tvLeft.setTextColor(getResources().getColor(R.color.home_head_color));
                    tvRight.setBackgroundResource(R.drawable.news_normal);
                    tvRight.setTextColor(getResources().getColor(R.color.wite));
                    // Page 0 is fragment1 because it was added to fragmentsList first; true asks
                    // for a smooth scroll.
                    viewPager.setCurrentItem(0, true);
                }
            } else {//新闻公告
                // Any view other than the left tab lands in this branch, and tvRight is the only
                // other view given this listener.
                if (RadioType != NEWSTYPE) {
                    RadioType = NEWSTYPE;
                    tvRight.setBackgroundResource(R.drawable.news_press);
                    tvRight.setTextColor(getResources().getColor(R.color.home_head_color));
                    tvLeft.setBackgroundResource(R.drawable.knowledge_normal);
                    tvLeft.setTextColor(getResources().getColor(R.color.wite));
                    viewPager.setCurrentItem(1, true);
                }
            }

        }
    };

    /**
     * Hands out the fragments from the list it is given, in list order.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private final String[] TITLES = {"知识学堂", "新闻公告"};

        private List<Fragment> fragmentLists = null;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentLists) {
            super(fm);
            this.fragmentLists = fragmentLists;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // TITLES holds two entries, so position must stay below 2 even if the list grows.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            // The page count comes from the list, not from TITLES; both are 2 here.
            return fragmentLists.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when its manager does not already hold
            // the page for that position.
            return fragmentLists.get(position);
        }
    }

}
