package com.just.agentweb;

/* Stand-in for AgentWeb's AgentWebConfig. */

import android.content.Context;

import java.io.File;

/** WebView 的全局设置。 */
public class AgentWebConfig {

    private AgentWebConfig() {
    }

    /** 删掉本应用 WebView 的磁盘缓存目录。 */
    public static void clearDiskCache(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return;
        }
        delete(new File(cacheDir, "org.chromium.android_webview"));
        delete(new File(cacheDir, "WebView"));
        delete(new File(cacheDir, "webviewCache"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
