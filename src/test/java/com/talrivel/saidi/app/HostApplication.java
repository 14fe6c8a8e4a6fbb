package com.talrivel.saidi.app;

import java.io.File;

/**
 * The host's part under Robolectric: a device gives every app a native library folder
 * (ApplicationInfo.nativeLibraryDir), which Fresco's SoLoader reads in DemoApplication.onCreate;
 * Robolectric leaves it null, so the host sets it before the app's own start runs.
 */
public class HostApplication extends DemoApplication {
    @Override
    public void onCreate() {
        File lib = new File(getFilesDir().getParentFile(), "lib");
        lib.mkdirs();
        getApplicationInfo().nativeLibraryDir = lib.getAbsolutePath();
        super.onCreate();
    }
}
