/*
 * Tab strip that behaves as the inherited SlidingTabLayout until setTabTitle is called, then stays
 * in a title mode of its own. In title mode it replaces the children of the inherited tab
 * container with equal-width TextViews and keeps the selected index in currentTab. setCurrentTab
 * styles the tabs, and onDraw paints its own underline under the selected one. setCurrentTab,
 * getCurrentTab and onDraw all check titleMode first and defer to the superclass while it is
 * false.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 详情页顶部的标签条：标签来自标题数组，不跟随 ViewPager，点击交给 OnTabClickListener，由页面自己决定滚动到哪里。
 * 它仍是一个 SlidingTabLayout，只按 ViewPager 使用它的页面照旧可用。
 */
public class CourseTabLayout extends SlidingTabLayout {

    /**
     * ARGB colors; the selected one is used both for the selected tab's text and for the underline
     * paint.
     */
    private static final int SELECTED_COLOR = 0xFF3E83E5;
    private static final int UNSELECTED_COLOR = 0xFF666666;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set by setTabTitle and never cleared here; decides whether the overrides use this class's
     * logic or the superclass's.
     */
    private boolean titleMode;
    /**
     * Only meaningful in title mode; an index into tabsContainer, which setCurrentTab keeps below
     * its child count.
     */
    private int currentTab;
    private OnTabClickListener onTabClickListener;

    public CourseTabLayout(Context context) {
        this(context, null);
    }

    public CourseTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SlidingTabLayout 的唯一子 view 就是放标签的横向 LinearLayout
        tabsContainer = (LinearLayout) getChildAt(0);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /**
     * Converts dp to whole pixels with the display density, truncating; e.g. dp(20) on a density-3
     * screen gives 60.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 按标题重建标签，选中第一个
     */
    public void setTabTitle(String[] titles) {
        // The flag is set before the tabs are built so that the setCurrentTab call at the end
        // takes the title-mode path.
        titleMode = true;
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is updated before the listener runs, so getCurrentTab already
                    // returns the clicked position inside the callback.
                    setCurrentTab(position);
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the container width evenly; e.g. with four titles each
            // tab takes a quarter.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // With an empty array, index 0 is out of range for the empty container, so setCurrentTab
        // returns without changing anything.
        setCurrentTab(0);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * 选中某个标签；没有这个标签时不变
     */
    public void setCurrentTab(int position) {
        if (!titleMode) {
            super.setCurrentTab(position);
            return;
        }
        // Any position outside the children, including every position when no tabs exist, returns
        // early without touching currentTab or the styling.
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // Requests a redraw so that onDraw moves the underline to the new tab.
        invalidate();
    }

    public int getCurrentTab() {
        return titleMode ? currentTab : super.getCurrentTab();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!titleMode) {
            super.onDraw(canvas);
            return;
        }
        // getChildAt returns null when currentTab matches no child, and then no underline is
        // drawn.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        int inset = dp(20);
        // The underline is 2dp tall at the bottom edge and inset 20dp from each side of the tab;
        // e.g. at density 3, a tab spanning 0–300px gets a bar from 60 to 240px.
        canvas.drawRect(tab.getLeft() + inset, getHeight() - dp(2), tab.getRight() - inset, getHeight(), indicatorPaint);
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
