/*
 * Lets the owner switch off finger paging. While the flag is false, both touch handlers answer
 * false without reaching ViewPager, so no drag starts and touches are not taken from the children,
 * while setCurrentItem still changes pages.
 */
package com.pribeza.swiftroutes.gui.common.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off. setCurrentItem still moves it.
 */
public class TNViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public TNViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // && short-circuits, so with paging off ViewPager never sees the event and builds no drag
        // state from it.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
