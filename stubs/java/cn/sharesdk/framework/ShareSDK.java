package cn.sharesdk.framework;

import java.util.HashMap;

/** Stand-in for ShareSDK's ShareSDK: hands out one Platform per platform name. */
public class ShareSDK {
    private static final HashMap<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
