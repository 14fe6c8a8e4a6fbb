/*
 * Callback that receives a download task whenever its status changes.
 */
package com.talrivel.saidi.mediadownload.service;

import com.koo96.sdk.DownloadInfo;

/**
 * 下载任务的状态有变化
 */
public interface DownloadStatusListener {
    void onDownloadStatus(DownloadInfo downloadInfo);
}
