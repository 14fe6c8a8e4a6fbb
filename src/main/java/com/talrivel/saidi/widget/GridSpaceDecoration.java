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
        this.mSpace = space;
    }

    /**
     * The RecyclerView must use a GridLayoutManager, or the cast fails. The space must be non-zero
     * because it is used as a modulus divisor.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        parent.getChildAdapterPosition(view);
        GridLayoutManager gridLayoutManager = (GridLayoutManager)parent.getLayoutManager();
        int spanCount = gridLayoutManager.getSpanCount();
        // Integer division: a space of 5 gives 2 pixels on each side, so 4 between neighbouring
        // columns.
        int halfSpace  = mSpace/2;
        // 按列依次计算左右及顶部间距，结果取最后一次设置的值
        for (int i = 0;i<spanCount;i++){
            if (i<mSpace){
                if (i%mSpace == 0){
                    outRect.set(0, 0, halfSpace, 0);
                }else if (i%mSpace == mSpace-1){
                    outRect.set(halfSpace, 0, 0, 0);
                }else{
                    outRect.set(halfSpace, 0, halfSpace, 0);
                }
            }else{
                if (i%mSpace == 0){
                    outRect.set(0, mSpace, halfSpace, 0);
                }else if(i%mSpace == mSpace-1){
                    outRect.set(halfSpace, mSpace, 0, 0);
                }else{
                    outRect.set(halfSpace,mSpace, halfSpace, 0);
                }
            }
        }
    }

    /**
     * This decoration only applies offsets and draws nothing.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    }
}
