/*
 * Holds one row of the downloading list: either a header with a course title, or an item whose t
 * field is a download task.
 */
package com.talrivel.saidi.mediadownload.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.koo96.sdk.DownloadInfo;

/**
 * 下载中列表的一行：课程名标题行，或一个未完成的下载任务。
 */
public class DownloadModelSection extends SectionEntity<DownloadInfo> {

    public DownloadModelSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Item constructor: the row is not a header and carries the given task.
     */
    public DownloadModelSection(DownloadInfo downloadInfo) {
        super(downloadInfo);
    }
}
