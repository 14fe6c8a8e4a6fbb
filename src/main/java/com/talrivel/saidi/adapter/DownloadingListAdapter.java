/*
 * Shows downloading tasks grouped under course-name header rows, with each task row showing a
 * catalog name and a status text. For every task row the adapter looks up the stored download
 * record by id. That record supplies the name and the starting check state. The check box is shown
 * only when the entity is in delete mode. Check changes are forwarded with the download id to the
 * listener the caller sets.
 */
package com.talrivel.saidi.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saidi.entity.DownloadingNewEntity;
import com.talrivel.saidi.entity.DownloadingSection;
import com.talrivel.saidi.mediadownload.utils.DownloadModelProvider;
import com.talrivel.saidi.service.ImplDownloadService;

import java.util.List;

/**
 * 下载中的任务：课程名标题行，下面是章节名和状态；编辑时每行有勾选框，勾选变化交给 OnDownloadingClickListener
 */
public class DownloadingListAdapter extends BaseSectionQuickAdapter<DownloadingSection, BaseViewHolder> {

    /**
     * Nullable; when it is unset, check changes are ignored.
     */
    private OnDownloadingClickListener onDownloadingClickListener;

    public DownloadingListAdapter(int layoutResId, int sectionHeadResId, List<DownloadingSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DownloadingSection item) {
        helper.setText(R.id.item_downloading_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadingSection item) {
        DownloadingNewEntity entity = item.t;
        // May be null when no record exists for this id; the row then shows the raw download id
        // and starts unchecked.
        OwnDownloadInfo info = DownloadModelProvider.loadDownload(entity.getDownloadId());
        helper.setText(R.id.item_downloading_name, info == null ? entity.getDownloadId() : info.getCatalogName());
        helper.setText(R.id.item_downloading_status, statusText(entity.getStatus()));
        CheckBox checkBox = helper.getView(R.id.item_downloading_check);
        // Detached first because rows are recycled: calling setChecked with the previous row's
        // listener still attached would report a change for the wrong download id.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(info != null && info.getIsCheck());
        helper.setGone(R.id.item_downloading_check, entity.isShowDel());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (onDownloadingClickListener != null) {
                onDownloadingClickListener.checkEvent(isChecked, entity.getDownloadId());
            }
        });
    }

    /**
     * Maps the service's status codes to row text; any code other than downloading, paused or
     * finished, unknown values included, shows the retry text.
     */
    private String statusText(int status) {
        switch (status) {
            case ImplDownloadService.STATUS_DOWNLOADING:
                return "下载中，点击暂停";
            case ImplDownloadService.STATUS_PAUSE:
                return "已暂停，点击继续";
            case ImplDownloadService.STATUS_FINISHED:
                return "已下载";
            default:
                return "下载失败，点击重试";
        }
    }

    public void setOnDownloadingClickListener(OnDownloadingClickListener onDownloadingClickListener) {
        this.onDownloadingClickListener = onDownloadingClickListener;
    }

    public interface OnDownloadingClickListener {
        /**
         * 编辑时勾选（isCheck 为 true）或取消勾选一个任务
         */
        void checkEvent(boolean isCheck, String downloadId);
    }
}
