package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform: QQ/WeChat sign-in and share. The platform's client app counts as
 * installed once the host has signed it in to an account (PlatformDb.signIn); sign-in then
 * completes with that account. Share, and sign-in without a client, answer onError.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 1;
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_SHARE = 2;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private boolean ssoEnabled = true;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    /** 客户端是否安装：the host has signed the client in to an account. */
    public boolean isClientValid() {
        return db.get("unionid") != null;
    }

    /** false turns off sign-in through the client app (SSO), leaving the web page. */
    public void SSOSetting(boolean ssoEnabled) {
        this.ssoEnabled = ssoEnabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void authorize() {
        final PlatformActionListener l = listener;
        if (isClientValid() && l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onComplete(this, ACTION_AUTHORIZING, new HashMap<>(db.values)));
            return;
        }
        String way = ssoEnabled ? "客户端授权" : "网页授权";
        answerError(ACTION_AUTHORIZING, name + " " + way + "不可用：此环境中没有该平台的客户端与服务");
    }

    public void share(ShareParams params) {
        answerError(ACTION_SHARE, name + " 分享不可用：此环境中没有该平台的客户端与服务");
    }

    /** The answer comes later on the main thread. */
    private void answerError(final int action, final String msg) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> l.onError(this, action, new Throwable(msg)));
    }

    /** 分享内容。 */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String url;
        private String text;
        private String imageUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
