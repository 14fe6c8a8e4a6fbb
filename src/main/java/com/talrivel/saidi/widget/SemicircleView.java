/*
 * Draws a circle split into a teal half and a red half on a white background. The geometry is
 * recomputed from the current width on every onDraw.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class SemicircleView extends View {
    public SemicircleView(Context context) {
        super(context);
    }

    public SemicircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        init(canvas);
    }

    private void init(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#2bc8a0"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(3);
        RectF rectf = new RectF();

        // Square centred on half the width, so the arcs form a circle split into two halves
        int width = getWidth();
        // Integer division sets the sides of the square. For a width of 400, start is 100 and end
        // is 300. The same values serve as top and bottom, so the vertical position follows the
        // width, not the height.
        float start = width / 2 - (width / 4);
        float end = width / 2 + width / 4;
        rectf.set(start, start, end, end);

        // With useCenter set to true, each arc is a filled wedge. Starting at -45 degrees, the
        // first sweeps 180 clockwise and the second sweeps 180 counterclockwise. Together they
        // cover the whole circle, split along the diagonal.
        canvas.drawArc(rectf, -45, 180, true, paint);
        paint.setColor(Color.parseColor("#ff5a5a"));
        canvas.drawArc(rectf, -45, -180, true, paint);
    }

    @Override
    public Drawable getBackground() {
        return super.getBackground();
    }
}
