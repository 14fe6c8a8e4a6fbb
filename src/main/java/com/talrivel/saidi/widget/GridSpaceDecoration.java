/*
 * Adds even gaps between cells of a RecyclerView laid out by a GridLayoutManager, only by
 * reserving item offsets. Each cell's left and right inset depends on its span position, and its
 * top inset depends on whether it is in the first span group. Outer edges and the top row
 * therefore stay flush.
 */
package com.talrivel.saidi.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格布局分隔线设置
 */
public final class GridSpaceDecoration extends RecyclerView.ItemDecoration {


    // 间隔大小设置
    private final int mSpace;

    /**
     * 构造函数
     *
     * @param space 分割线的尺寸
     */
    public GridSpaceDecoration(int space) {
        // Full gap in pixels between neighbouring cells; horizontally each of the two cells
        // contributes half of it.
        this.mSpace = space;
    }

    /**
     * The RecyclerView must use a GridLayoutManager, or the cast fails.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager gridLayoutManager = (GridLayoutManager)parent.getLayoutManager();
        int spanCount = gridLayoutManager.getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Integer division: an odd mSpace such as 21 gives 10 per side, so horizontal gaps come
        // out as 20 while vertical ones stay 21.
        int halfSpace  = mSpace/2;
        // 按所在列计算左右间距，首行以外加顶部间距；占满一行的项左右都不留
        int left = params.getSpanIndex() == 0 ? 0 : halfSpace;
        // Example with spanCount 3 and mSpace 20: span 0 gets left 0 and right 10, span 1 gets 10
        // and 10, and span 2 ends at 2+1==3 so its right is 0. An item spanning all 3 columns gets
        // 0 on both sides.
        int right = params.getSpanIndex() + params.getSpanSize() == spanCount ? 0 : halfSpace;
        // getSpanGroupIndex gives the row number. A view with no adapter position counts as not in
        // the first row and gets the full top gap.
        boolean firstRow = position != RecyclerView.NO_POSITION && gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;
        outRect.set(left, firstRow ? 0 : mSpace, right, 0);
    }

    /**
     * Left empty because the decoration only reserves space and draws nothing.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    }
}
