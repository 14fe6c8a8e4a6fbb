package com.koo96.sdk;

/** Stand-in for the 96k video SDK's DownloadInfo: one download task, known by its id, with its status (see {@link Downloader}). */
public class DownloadInfo {
    private final String id;
    private final int status;

    public DownloadInfo(String id) {
        this(id, 0);
    }

    public DownloadInfo(String id, int status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
