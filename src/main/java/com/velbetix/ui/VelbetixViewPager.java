/*
 * ViewPager that ignores all touch input while setCanScroll(false) is in effect.
 */
package com.velbetix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off; setCurrentItem still changes the page.
 */
public class VelbetixViewPager extends ViewPager {

    private boolean mCanScroll = true;

    public VelbetixViewPager(Context context) {
        super(context);
    }

    public VelbetixViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled the pager never intercepts, so child views keep the whole gesture.
        return mCanScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled leaves the event unhandled by the pager.
        return mCanScroll && super.onTouchEvent(event);
    }
}
