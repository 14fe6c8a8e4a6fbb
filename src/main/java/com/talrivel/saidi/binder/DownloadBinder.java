/*
 * Lazily creates one ImplDownloadService held by a synchronized singleton, so every caller of
 * getInstance gets the same service object.
 */
package com.talrivel.saidi.binder;

import android.content.Context;

import com.talrivel.saidi.service.ImplDownloadService;

/**
 * 全应用共用一个下载服务
 */
public class DownloadBinder {

    private static DownloadBinder instance;

    /**
     * Built once in the private constructor and never replaced.
     */
    private final ImplDownloadService downloadService;

    private DownloadBinder() {
        downloadService = new ImplDownloadService();
    }

    public static synchronized DownloadBinder getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadBinder();
        }
        return instance;
    }

    public ImplDownloadService getDownloadService() {
        return downloadService;
    }
}
