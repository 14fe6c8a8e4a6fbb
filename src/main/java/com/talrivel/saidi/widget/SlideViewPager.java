/*
 * A ViewPager whose swiping is off until setScroll(true) is called; while off, touch events are
 * neither intercepted nor consumed, so the pages can change only through code.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

@SuppressWarnings("all")
public class SlideViewPager extends ViewPager {

    private boolean isCanScroll = false;

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When scrolling is off, the short-circuit skips the ViewPager touch handling entirely and
        // returns false.
        return isCanScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isCanScroll && super.onTouchEvent(event);
    }

}
