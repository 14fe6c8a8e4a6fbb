package com.talrivel.saidi.app;

import com.talrivel.saidi.Host;

import java.io.File;

/**
 * The host's part under Robolectric: a device starts the app in a new process, and gives every app
 * a native library folder (ApplicationInfo.nativeLibraryDir), which Fresco's SoLoader reads in
 * DemoApplication.onCreate; Robolectric does neither, so the host does both before the app's own
 * start runs.
 */
public class HostApplication extends DemoApplication {
    @Override
    public void onCreate() {
        Host.freshProcess();
        File lib = new File(getFilesDir().getParentFile(), "lib");
        lib.mkdirs();
        getApplicationInfo().nativeLibraryDir = lib.getAbsolutePath();
        super.onCreate();
    }
}
