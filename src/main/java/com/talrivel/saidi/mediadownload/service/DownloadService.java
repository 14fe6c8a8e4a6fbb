/*
 * Bound service that lets callers add and remove download status listeners. Both calls pass
 * straight through to the app's download service, which is reached through the DownloadBinder
 * singleton. A client binds, gets this instance from DownloadBinder.getService, and then registers
 * its listener.
 */
package com.talrivel.saidi.mediadownload.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 绑定后可监听下载任务的状态变化（转给应用的下载服务）
 */
public class DownloadService extends Service {

    private final DownloadBinder downloadBinder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder instance.
        return downloadBinder;
    }

    public void addOnDownloadStatusListener(DownloadStatusListener listener) {
        com.talrivel.saidi.binder.DownloadBinder.getInstance(this).getDownloadService().addOnStatusListener(listener);
    }

    public void removeOnDownloadStatusListener(DownloadStatusListener listener) {
        com.talrivel.saidi.binder.DownloadBinder.getInstance(this).getDownloadService().removeOnStatusListener(listener);
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }
}
