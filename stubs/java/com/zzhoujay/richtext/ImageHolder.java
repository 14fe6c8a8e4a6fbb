package com.zzhoujay.richtext;

/* Stand-in for zzhoujay RichText's ImageHolder. */

/**
 * 文中一张图片的信息：地址、序号、显示尺寸、是否自动适配 TextView 宽度、是否 GIF。
 */
public class ImageHolder {

    /** 图片在显示框内的摆放方式。 */
    public enum ScaleType {
        /** 保持比例、完整显示、居中 */
        fit_center
    }

    /** onSizeReady 时用来改显示尺寸。 */
    public static class SizeHolder {
        int width;
        int height;
        boolean changed;

        SizeHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
            this.changed = true;
        }
    }

    final String source;
    final int position;
    int width;
    int height;
    boolean autoFix;
    boolean gif;
    /**
     * This stub's ScaleType holds only fit_center, unlike RichText, whose ScaleType also has modes
     * such as center_crop and fit_xy.
     */
    final ScaleType scaleType;

    ImageHolder(String source, int position, boolean autoFix, ScaleType scaleType) {
        this.source = source;
        this.position = position;
        this.autoFix = autoFix;
        this.scaleType = scaleType;
        this.gif = source != null && source.toLowerCase().split("\\?")[0].endsWith(".gif");
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isGif() {
        return gif;
    }

    public void setAutoFix(boolean autoFix) {
        this.autoFix = autoFix;
    }
}
