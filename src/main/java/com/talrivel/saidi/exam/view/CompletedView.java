/*
 * Draws an accuracy ring: a grey full circle with a blue arc over it that starts at the top and
 * runs clockwise. setProgress clamps the value to the range 0 to 100 and triggers a redraw. onDraw
 * fits the ring into the largest centred square of the view.
 */
package com.talrivel.saidi.exam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.talrivel.saidi.R;

/**
 * 正确率圆环：灰色底环上按进度（0-100）从顶部顺时针画蓝色弧
 */
public class CompletedView extends View {

    /**
     * Both paints stroke 8 dp wide, so the background ring and the progress arc always line up
     * exactly.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = 8 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.exam_ring_bg));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.col_3e83e5));
    }

    /**
     * @param progress 0 到 100，超出的按边界算
     */
    public void setProgress(int progress) {
        // Clamping means a value such as 130 is stored as 100 and -5 is stored as 0, so the arc
        // never sweeps more than one full turn.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width so the stroke stays inside the view. For
        // example, at 300x200 px with a 16 px stroke: half is 8, size is 200, left is 50+8=58, top
        // is 8, and the oval spans 58..242 by 8..192.
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        if (progress > 0) {
            // The arc starts at -90 degrees, which is the top of the circle. The sweep is computed
            // in float, so progress 25 gives exactly 90 degrees. Nothing is drawn at 0.
            canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
        }
    }
}
