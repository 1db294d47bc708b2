/*
 * ViewPager that ignores touch input, because both intercepting and handling a touch return false.
 * Pages move only when code calls setCurrentItem, and every gesture reaches the child views of the
 * current page.
 */
package com.mellelia.Appraiser.bga.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 发现页的ViewPager: pages change only through setCurrentItem (the header taps), so the header
 * styles never fall out of step and swipes reach the tab pagers inside the pages.
 */
public class IndexViewPager extends ViewPager {

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
