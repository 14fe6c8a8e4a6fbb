package com.shuyu.gsyvideoplayer.player;

/** Stand-in for GSYVideoPlayer's IjkPlayerManager: there is no native ijk decoder on this host, only its log level is kept. */
public class IjkPlayerManager {
    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
        com.shuyu.gsyvideoplayer.utils.Debuger.printfLog("ijk log level " + logLevel + " (no native decoder here)");
    }
}
