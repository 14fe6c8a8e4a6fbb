package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity between portrait and landscape for the player. */
public class OrientationUtils {
    private Activity activity;
    private boolean land;

    /** The player is not needed to turn the screen here; the activity is. */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        this.activity = activity;
    }

    /**
     * Rotation by the device sensor is not followed by this stand-in, so there is nothing to turn
     * on or off; the app only ever turns it off.
     */
    public void setEnable(boolean enable) {
        Debuger.printfLog("orientation sensor " + (enable ? "on" : "off") + " (not followed here)");
    }

    /** 横竖屏切换：portrait goes to landscape, landscape back to portrait. */
    public void resolveByClick() {
        if (activity == null) {
            return;
        }
        land = !land;
        activity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** 回到竖屏：only acts when resolveByClick turned the screen to landscape. */
    public void backToProtVideo() {
        if (activity == null || !land) {
            return;
        }
        land = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Lets go of the activity; later calls do nothing. */
    public void releaseListener() {
        activity = null;
    }
}
