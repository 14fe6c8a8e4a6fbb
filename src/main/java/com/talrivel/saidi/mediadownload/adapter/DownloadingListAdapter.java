/*
 * Shows unfinished downloads as a sectioned list, where header rows carry a course title and item
 * rows carry a download task. Each item row is filled by looking up its task id in the local
 * download records through DownloadModelProvider. The stored status is then turned into a label.
 */
package com.talrivel.saidi.mediadownload.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saidi.mediadownload.model.DownloadModelSection;
import com.talrivel.saidi.mediadownload.utils.DownloadModelProvider;
import com.talrivel.saidi.service.ImplDownloadService;

/**
 * 未完成的下载：课程名标题行，下面是该课的章节和下载状态
 */
public class DownloadingListAdapter extends BaseSectionQuickAdapter<DownloadModelSection, BaseViewHolder> {

    /**
     * Starts with no data. Item rows use item_downloading, headers use item_downloading_title, and
     * the list is supplied later.
     */
    public DownloadingListAdapter() {
        super(R.layout.item_downloading, R.layout.item_downloading_title, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DownloadModelSection item) {
        helper.setText(R.id.item_downloading_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadModelSection item) {
        // Runs one database lookup per bound row. If no record matches the id, the row shows the
        // raw id and an empty status.
        OwnDownloadInfo info = DownloadModelProvider.loadDownload(item.t.getId());
        helper.setText(R.id.item_downloading_name, info == null ? item.t.getId() : info.getCatalogName());
        helper.setText(R.id.item_downloading_status, info == null ? "" : statusText(info.getStatus()));
        // Passing false sets the check view to GONE, so it is hidden on every row.
        helper.setGone(R.id.item_downloading_check, false);
    }

    /**
     * Maps the downloading, paused and finished codes to their labels. Any other value shows as
     * failed.
     */
    static String statusText(int status) {
        switch (status) {
            case ImplDownloadService.STATUS_DOWNLOADING:
                return "下载中";
            case ImplDownloadService.STATUS_PAUSE:
                return "已暂停";
            case ImplDownloadService.STATUS_FINISHED:
                return "已下载";
            default:
                return "下载失败";
        }
    }
}
