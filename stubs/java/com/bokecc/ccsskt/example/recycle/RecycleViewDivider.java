package com.bokecc.ccsskt.example.recycle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Stand-in for the CC demo's RecycleViewDivider: draws a drawable as the line between list items. */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean verticalLines;

    /**
     * orientation LinearLayoutManager.HORIZONTAL (0) draws horizontal lines under the rows of a
     * vertical list; LinearLayoutManager.VERTICAL (1) draws vertical lines after the items of a
     * horizontal list.
     */
    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.verticalLines = orientation == LinearLayoutManager.VERTICAL;
    }

    private int thickness() {
        if (divider == null) {
            return 0;
        }
        int size = verticalLines ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
        return Math.max(size, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (verticalLines) {
            outRect.set(0, 0, thickness(), 0);
        } else {
            outRect.set(0, 0, 0, thickness());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = thickness();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (verticalLines) {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            } else {
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            }
            divider.draw(c);
        }
    }
}
