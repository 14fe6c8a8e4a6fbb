/*
 * Holds the account in memory only; ShareSDK's own PlatformDb keeps authorization data stored on
 * the device.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/** Stand-in for ShareSDK's PlatformDb: the account the platform's client is signed in to (empty: none). */
public class PlatformDb {
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_USER_ICON = "userIcon";
    final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return get(KEY_USER_ID);
    }

    public String getUserName() {
        return get(KEY_USER_NAME);
    }

    public String getUserIcon() {
        return get(KEY_USER_ICON);
    }

    void signIn(String unionid, String userName, String userIcon) {
        values.clear();
        if (unionid != null) {
            values.put("unionid", unionid);
            values.put(KEY_USER_ID, unionid);
            values.put(KEY_USER_NAME, userName);
            values.put(KEY_USER_ICON, userIcon);
        }
    }
}
