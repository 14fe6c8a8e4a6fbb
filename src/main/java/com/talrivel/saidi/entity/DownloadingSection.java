/*
 * Section entry for a sectioned list adapter: one constructor wraps a DownloadingNewEntity item
 * row, the other builds a header row from flag and text.
 */
package com.talrivel.saidi.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

/**
 * 正在下载的section，实现序列化，传递
 */

public class DownloadingSection extends SectionEntity<DownloadingNewEntity> implements Serializable {

    public DownloadingSection(DownloadingNewEntity downloadingNewEntity) {
        super(downloadingNewEntity);
    }

    public DownloadingSection(boolean isHeader, String header) {
        super(isHeader, header);
    }


}
