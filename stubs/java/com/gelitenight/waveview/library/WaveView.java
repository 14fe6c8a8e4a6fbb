package com.gelitenight.waveview.library;

/* Stand-in for gelitenight WaveView: water with a sine wave surface inside a circle. */

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形水位图：waterLevelRatio 为水面高度占比（0 空、1 满），waveShiftRatio 为波形水平相位（0..1，
 * 可用属性动画 "waveShiftRatio" 让波浪流动）。后一层波用 behindWaveColor，前一层用 frontWaveColor。
 */
public class WaveView extends View {

    private static final float AMPLITUDE_RATIO = 0.05f;

    private float waterLevelRatio = 0.5f;
    private float waveShiftRatio = 0f;
    /**
     * The wave shows from the start in this stub, whereas the library's WaveView keeps its waves
     * hidden until setShowWave(true) is called.
     */
    private boolean showWave = true;
    private int behindWaveColor = 0x283E83E5;
    private int frontWaveColor = 0x3C3E83E5;
    private int borderWidth = 0;
    private int borderColor = 0;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final Path wavePath = new Path();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = Math.max(0f, Math.min(1f, waterLevelRatio));
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public boolean isShowWave() {
        return showWave;
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        this.behindWaveColor = behindWaveColor;
        this.frontWaveColor = frontWaveColor;
        invalidate();
    }

    public void setBorder(int width, int color) {
        this.borderWidth = width;
        this.borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = width / 2f;
        float cy = height / 2f;
        float radius = Math.min(width, height) / 2f;
        if (showWave) {
            canvas.save();
            clipPath.reset();
            clipPath.addCircle(cx, cy, radius - borderWidth / 2f, Path.Direction.CW);
            canvas.clipPath(clipPath);
            float waterTop = height * (1f - waterLevelRatio);
            float amplitude = height * AMPLITUDE_RATIO;
            // 后层波比前层错开四分之一个波长
            drawWave(canvas, width, height, waterTop, amplitude, waveShiftRatio + 0.25f, behindWaveColor);
            drawWave(canvas, width, height, waterTop, amplitude, waveShiftRatio, frontWaveColor);
            canvas.restore();
        }
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }

    private void drawWave(Canvas canvas, int width, int height, float waterTop, float amplitude, float shift, int color) {
        wavePath.reset();
        wavePath.moveTo(0, height);
        for (int x = 0; x <= width; x++) {
            double angle = 2 * Math.PI * ((double) x / width + shift);
            wavePath.lineTo(x, (float) (waterTop + amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        wavePaint.setColor(color);
        canvas.drawPath(wavePath, wavePaint);
    }
}
