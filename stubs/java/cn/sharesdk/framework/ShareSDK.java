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

    /** Signs the platform's client app on this device in to an account (unionid null: signed out, as if not installed). */
    public static void setClientAccount(String name, String unionid, String userName, String userIcon) {
        getPlatform(name).getDb().signIn(unionid, userName, userIcon);
    }
}
