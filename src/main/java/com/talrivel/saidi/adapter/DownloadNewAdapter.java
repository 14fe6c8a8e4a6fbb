/*
 * Renders a course catalog as download rows. Each row's OwnDownloadInfo record is looked up in the
 * greenDAO table by catalog id, and also by course id when courseId is set. The record's status
 * and whether the row is a video or audio with material decide the status text, whether a checkbox
 * (select mode) or a delete button (normal mode) shows, and what a tap does. Selected catalog ids
 * are kept in selectIds and change only through setSelect, so the listener hears each add and
 * remove once. Row taps and selectAll then rebind the whole list and call checkEvent.
 */
package com.talrivel.saidi.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saidi.R;
import com.talrivel.saidi.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saidi.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saidi.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saidi.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean;
import com.talrivel.saidi.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean;
import com.talrivel.saidi.service.ImplDownloadService;
import com.talrivel.saidi.util.Constant;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录的下载视图：章（类型 0）和节（类型 1），每项显示下载状态。
 * 选择模式下可下载而未下载的章节有勾选框（addBrother / removeBrother / checkEvent 通知选择变化）；
 * 否则已下载的章节点击播放（onDirDownloadedClick），可删除（onDeleteDownloadedClick）。
 */
public class DownloadNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final int TYPE_CATALOG = 0;
    private static final int TYPE_SUB_CATALOG = 1;

    /**
     * 下载记录所属的课程，空时按章节 id 找
     */
    private String courseId;
    /**
     * Read only while binding. setSelectMode does not refresh, so rows change only after they are
     * rebound.
     */
    private boolean selectMode;
    /**
     * Catalog ids as strings. setSelectMode(false) does not clear them; only clearSelect or
     * unchecking a row does.
     */
    private final List<String> selectIds = new ArrayList<>();
    private OnDownloadedClickListener onDownloadedClickListener;

    public DownloadNewAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_CATALOG, R.layout.item_download_catalog);
        addItemType(TYPE_SUB_CATALOG, R.layout.item_download_sub);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type decides the cast, so type 0 must hold a CatalogListBean and type 1 a
        // SubCatalogListBean.
        boolean isCatalog = helper.getItemViewType() == TYPE_CATALOG;
        int id;
        String name;
        int materialId;
        String type;
        if (isCatalog) {
            CatalogListBean catalog = (CatalogListBean) item;
            id = catalog.getId();
            name = catalog.getCatalogName();
            materialId = catalog.getMaterialId();
            type = catalog.getMaterialTypeKey();
        } else {
            SubCatalogListBean sub = (SubCatalogListBean) item;
            id = sub.getId();
            name = sub.getCatalogName();
            materialId = sub.getMaterialId();
            type = sub.getMaterialTypeKey();
        }
        String catalogId = String.valueOf(id);
        // One database query runs per bind. The click listeners below capture this record, so they
        // act on the state as it was at bind time.
        OwnDownloadInfo record = findRecord(catalogId);
        boolean downloadable = isDownloadable(materialId, type);
        helper.setText(R.id.item_download_name, name);
        helper.setText(R.id.item_download_state, stateText(record, downloadable, materialId));

        CheckBox checkBox = helper.getView(R.id.item_download_check);
        // The checkbox appears only in select mode, for downloadable rows with no record at all.
        // Rows that are downloading, paused or failed also have a record, so they get no box.
        boolean showCheck = selectMode && downloadable && record == null;
        helper.setGone(R.id.item_download_check, showCheck);
        // The checked state comes from selectIds because views are recycled. The box itself is not
        // clickable, so taps reach the row listener.
        checkBox.setChecked(selectIds.contains(catalogId));
        checkBox.setClickable(false);
        // The delete button shows outside select mode whenever a record exists, whatever its
        // status.
        helper.setGone(R.id.item_download_delete, !selectMode && record != null);
        helper.getView(R.id.item_download_delete).setOnClickListener(v -> {
            if (onDownloadedClickListener != null) {
                // The header count is subtracted so the position indexes getData() rather than
                // adapter rows.
                onDownloadedClickListener.onDeleteDownloadedClick(helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
        helper.itemView.setOnClickListener(v -> {
            if (showCheck) {
                setSelect(catalogId, !selectIds.contains(catalogId));
                // This rebinds every row, and each rebind queries the database again.
                notifyDataSetChanged();
                if (onDownloadedClickListener != null) {
                    onDownloadedClickListener.checkEvent();
                }
            } else if (!selectMode && record != null && record.getStatus() == ImplDownloadService.STATUS_FINISHED
                    && onDownloadedClickListener != null) {
                // Only finished downloads are playable. The local path comes from
                // ImplDownloadService by download id and video flag, playerMode follows isVideo,
                // isCheckSon is the negation of isCatalog, and isMt3u8 is passed as false.
                onDownloadedClickListener.onDirDownloadedClick(isCatalog, !isCatalog, helper.getAdapterPosition() - getHeaderLayoutCount(),
                        ImplDownloadService.getDownloadFile(record.getDownloadId(), record.getIsVideo()).getPath(),
                        record.getUrl(), record.getIsVideo() ? Constant.VIDEO : Constant.AUDIO, name, false);
            }
        });
    }

    /**
     * A record's status wins, and any status other than finished, downloading or paused reads as
     * failed. Without a record, a row with no material or a downloadable row gives an empty text.
     * Example: an ARTICLE with material 12 and no record gives "不支持下载".
     */
    private String stateText(OwnDownloadInfo record, boolean downloadable, int materialId) {
        if (record != null) {
            switch (record.getStatus()) {
                case ImplDownloadService.STATUS_FINISHED:
                    return "已下载";
                case ImplDownloadService.STATUS_DOWNLOADING:
                    return "下载中";
                case ImplDownloadService.STATUS_PAUSE:
                    return "已暂停";
                default:
                    return "下载失败";
            }
        }
        if (materialId <= 0) {
            return "";
        }
        return downloadable ? "" : "不支持下载";
    }

    /**
     * 有内容的视频、音频章节可以下载
     */
    private boolean isDownloadable(int materialId, String type) {
        return materialId > 0 && (Constant.VIDEO.equals(type) || Constant.AUDIO.equals(type));
    }

    /**
     * greenDAO joins the two where conditions with AND. limit(1) returns at most one record, and
     * the method returns null when nothing matches.
     */
    private OwnDownloadInfo findRecord(String catalogId) {
        QueryBuilder<OwnDownloadInfo> builder = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.CatalogId.eq(catalogId));
        if (!TextUtils.isEmpty(courseId)) {
            builder.where(OwnDownloadInfoDao.Properties.CourseId.eq(courseId));
        }
        List<OwnDownloadInfo> list = builder.limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    private void setSelect(String catalogId, boolean select) {
        // The contains check keeps duplicates out, so addBrother fires only for a new id.
        // removeBrother fires only when remove actually found the id.
        if (select && !selectIds.contains(catalogId)) {
            selectIds.add(catalogId);
            if (onDownloadedClickListener != null) {
                onDownloadedClickListener.addBrother(catalogId);
            }
        } else if (!select && selectIds.remove(catalogId)) {
            if (onDownloadedClickListener != null) {
                onDownloadedClickListener.removeBrother(catalogId);
            }
        }
    }

    /**
     * 全选或全不选当前列表里可下载而未下载的章节
     */
    public void selectAll(boolean select) {
        // Each item costs one database query. Only downloadable rows without a record are changed;
        // other ids already in selectIds are left as they are.
        for (MultiItemEntity item : getData()) {
            int id;
            int materialId;
            String type;
            if (item instanceof CatalogListBean) {
                id = ((CatalogListBean) item).getId();
                materialId = ((CatalogListBean) item).getMaterialId();
                type = ((CatalogListBean) item).getMaterialTypeKey();
            } else {
                id = ((SubCatalogListBean) item).getId();
                materialId = ((SubCatalogListBean) item).getMaterialId();
                type = ((SubCatalogListBean) item).getMaterialTypeKey();
            }
            String catalogId = String.valueOf(id);
            if (isDownloadable(materialId, type) && findRecord(catalogId) == null) {
                setSelect(catalogId, select);
            }
        }
        notifyDataSetChanged();
        // checkEvent fires once after the whole pass, while addBrother and removeBrother fire for
        // each changed id.
        if (onDownloadedClickListener != null) {
            onDownloadedClickListener.checkEvent();
        }
    }

    /**
     * 清空选择（开始下载后）
     */
    public void clearSelect() {
        // The ids are cleared without calling removeBrother, so the listener gets no notice for
        // each id.
        selectIds.clear();
        notifyDataSetChanged();
    }

    public void setCourseId(String courseId) {
        // Rows already shown keep their earlier lookup until they are rebound.
        this.courseId = courseId;
    }

    /**
     * true：选择要下载的章节；false：已下载的章节可播放、删除
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setOnDownloadedClickListener(OnDownloadedClickListener onDownloadedClickListener) {
        this.onDownloadedClickListener = onDownloadedClickListener;
    }

    public interface OnDownloadedClickListener {
        /**
         * 点了已下载的章节
         *
         * @param isCheckSon 是节（章下的子项）
         * @param pos        在列表中的位置
         * @param path       本地文件
         * @param url        下载时的播放码
         * @param playerMode VIDEO 或 AUDIO
         * @param src        章节名
         * @param isMt3u8    是否 m3u8
         */
        void onDirDownloadedClick(boolean isCatalog, boolean isCheckSon, int pos, String path, String url, String playerMode, String src, boolean isMt3u8);

        /**
         * 删除列表中 position 处章节的下载
         */
        void onDeleteDownloadedClick(int position);

        /**
         * 勾选了一个章节（id）
         */
        void addBrother(String s);

        /**
         * 取消勾选一个章节（id）
         */
        void removeBrother(String s);

        /**
         * 勾选有变化
         */
        void checkEvent();
    }
}
