package com.koo96.sdk;

/** Stand-in for the 96k video SDK's DownloadInfo: one download task, known by its id. */
public class DownloadInfo {
    private final String id;

    public DownloadInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
