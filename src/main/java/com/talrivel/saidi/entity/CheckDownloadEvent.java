/*
 * Event object carrying a download or view request: whether the target is audio, plus the handout
 * URL and name. All three are set once in the constructor and have no setters, so each request
 * builds a new event.
 */
package com.talrivel.saidi.entity;

/**
 * 请求下载（查看）讲义或音频的事件。非音频时详情页打开讲义
 */
public class CheckDownloadEvent {

    private boolean isAudio;//是否音频
    private String url;//讲义地址
    private String name;//讲义名称

    public CheckDownloadEvent(boolean isAudio, String url, String name) {
        this.isAudio = isAudio;
        this.url = url;
        this.name = name;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
