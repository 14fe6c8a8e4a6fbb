package cn.sharesdk.framework;

/** The host's part for the ShareSDK stand-in: which account a platform's client app on this device is signed in to. */
public final class ClientAccounts {

    private ClientAccounts() {
    }

    /** Signs the platform's client app in to an account (unionid null: signed out, as if not installed). */
    public static void set(String name, String unionid, String userName, String userIcon) {
        ShareSDK.getPlatform(name).getDb().signIn(unionid, userName, userIcon);
    }
}
