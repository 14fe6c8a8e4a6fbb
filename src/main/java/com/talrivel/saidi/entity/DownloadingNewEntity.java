/*
 * Serializable local record of one in-progress download. The id, URL, video flag and status are
 * fixed at construction, and showDel is the only mutable field, flipped when the downloading list
 * enters or leaves edit mode.
 */
package com.talrivel.saidi.entity;

import java.io.Serializable;

/**
 * 正在下载的一条（本地数据）
 */
public class DownloadingNewEntity implements Serializable {

    private String downloadId;
    private String url;
    private boolean isVideo;
    /**
     * 下载状态：3 下载中；2、5、6、8 可继续下载
     */
    private int status;
    /**
     * 下载中列表是否处于编辑（显示勾选框）状态
     */
    private boolean showDel;

    public DownloadingNewEntity(String downloadId, String url, boolean isVideo, int status) {
        this.downloadId = downloadId;
        this.url = url;
        this.isVideo = isVideo;
        // showDel is not a constructor argument, so every new item starts with it false, outside
        // edit mode.
        this.status = status;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public int getStatus() {
        return status;
    }

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }
}
