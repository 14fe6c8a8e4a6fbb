package com.ixdetia.educationroom.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Stand-in for the 3T classroom module's BaseTools: the window size in pixels. */
public class BaseTools {

    public static int getWindowsWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getWindowsHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
