package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/** Stand-in for GSYVideoPlayer's Debuger: the player's log switch. */
public class Debuger {
    private static final String TAG = "GSYVideoPlayer";
    private static boolean debug;

    public static void enable() {
        debug = true;
    }

    /** Written only after enable(). */
    public static void printfLog(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }
}
