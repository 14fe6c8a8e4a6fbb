package com.talrivel.saidi.course96k.download.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地保存的一个下载任务（greenDAO 表 OWN_DOWNLOAD_INFO）：下载 SDK 的任务 id、所属课程和章节、地址、类型、
 * 状态，以及下载中列表编辑时是否选中。
 */
@Entity
public class OwnDownloadInfo {

    @Id(autoincrement = true)
    private Long id;
    private String downloadId;//下载 SDK 的任务 id
    private String courseId;//课程id
    private String courseName;//课程名称
    private int courseIndex;//课程在目录中的序号（套餐下的第几门课）
    private String catalogId;//章节id
    private String catalogName;//章节名称
    private String url;//下载地址
    private boolean isVideo;//true 视频，false 音频
    private int status;//下载状态，取值同下载 SDK
    private boolean isCheck;//下载中列表编辑时是否选中

    @Generated(hash = -1394491501)
    public OwnDownloadInfo(Long id, String downloadId, String courseId, String courseName, int courseIndex,
            String catalogId, String catalogName, String url, boolean isVideo, int status, boolean isCheck) {
        this.id = id;
        this.downloadId = downloadId;
        this.courseId = courseId;
        this.courseName = courseName;
        this.courseIndex = courseIndex;
        this.catalogId = catalogId;
        this.catalogName = catalogName;
        this.url = url;
        this.isVideo = isVideo;
        this.status = status;
        this.isCheck = isCheck;
    }

    @Generated(hash = 440812790)
    public OwnDownloadInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDownloadId() {
        return this.downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseIndex() {
        return this.courseIndex;
    }

    public void setCourseIndex(int courseIndex) {
        this.courseIndex = courseIndex;
    }

    public String getCatalogId() {
        return this.catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return this.catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getIsVideo() {
        return this.isVideo;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getIsCheck() {
        return this.isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
