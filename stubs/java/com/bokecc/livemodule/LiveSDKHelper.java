package com.bokecc.livemodule;

import android.app.Application;
import android.util.Log;

/** Stand-in for the CC live module's LiveSDKHelper: SDK start-up; the CC service is not on this host, so there is nothing to set up. */
public class LiveSDKHelper {

    public static void initSDK(Application application) {
        Log.i("LiveSDKHelper", "CC live SDK stand-in for " + application.getPackageName() + ": a live or replay login naming its room, account and token or recording is let in");
    }
}
