package com.ixdetia.educationroom.util;

import android.content.Context;
import android.util.Log;

/** Stand-in for the 3T classroom module's LogAarUtil: the module's log start-up; it logs through android.util.Log, so there is nothing to set up. */
public class LogAarUtil {

    public static void initLogUtil(Context context) {
        Log.i("educationroom", "classroom module stand-in started for " + context.getPackageName());
    }
}
