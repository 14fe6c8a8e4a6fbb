/*
 * Renders a two-level course catalog with BaseMultiItemQuickAdapter. Items of view type 0 are cast
 * to CatalogListBean and type 1 to SubCatalogListBean, so each item's type must match its bean or
 * binding throws ClassCastException. Each row shows its name and a content-type label, and is
 * highlighted when its id equals checkId. A click is forwarded to OnDirClickListener with chapter
 * and section indexes, the id, the type and whether the row was already the selected one.
 */
package com.talrivel.saidi.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean;
import com.talrivel.saidi.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean;

import java.util.List;

/**
 * 课程目录：章（类型 0，可展开）和节（类型 1）。选中的章节（checkId）高亮。
 * 有自身内容的章和每一节点击后交给 OnDirClickListener；只有下属节的章点击后展开或收起。
 */
public class CourseDetailDirectoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final int TYPE_CATALOG = 0;
    private static final int TYPE_SUB_CATALOG = 1;

    /**
     * Id of the highlighted row. It is -1 until setCheckId is called.
     */
    private int checkId = -1;
    private OnDirClickListener onDirClickListener;

    public CourseDetailDirectoryAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_CATALOG, R.layout.item_course_dir_catalog);
        addItemType(TYPE_SUB_CATALOG, R.layout.item_course_dir_sub);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_CATALOG:
                CatalogListBean catalog = (CatalogListBean) item;
                helper.setText(R.id.item_dir_catalog_name, catalog.getCatalogName());
                // The content type is shown only when a material is attached. Otherwise null is
                // passed, and typeName gives the "暂无内容" label.
                helper.setText(R.id.item_dir_catalog_type, typeName(catalog.getMaterialId() > 0 ? catalog.getMaterialTypeKey() : null));
                helper.setTextColor(R.id.item_dir_catalog_name, textColor(catalog.getId()));
                helper.itemView.setOnClickListener(v -> {
                    // The position is read at click time rather than bind time, so it stays
                    // correct after expanding or collapsing shifts the rows.
                    int pos = helper.getAdapterPosition();
                    // A chapter with its own material is always reported to the listener, even if
                    // it has sections, so tapping it never expands it.
                    if (catalog.getMaterialId() <= 0 && catalog.hasSubItem()) {
                        if (catalog.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                        return;
                    }
                    if (onDirClickListener != null) {
                        // For a chapter, parentPos is -1 and path is empty. The type is an empty
                        // string, not null, when there is no material.
                        onDirClickListener.onDirClick(true, catalog.getCatalogIndex(), -1, catalog.getId(), catalog.getCatalogName(),
                                catalog.getMaterialId() > 0 ? catalog.getMaterialTypeKey() : "", "",
                                catalog.getId() == checkId, pos, TYPE_CATALOG);
                    }
                });
                break;
            case TYPE_SUB_CATALOG:
                SubCatalogListBean sub = (SubCatalogListBean) item;
                helper.setText(R.id.item_dir_sub_name, sub.getCatalogName());
                helper.setText(R.id.item_dir_sub_type, typeName(sub.getMaterialId() > 0 ? sub.getMaterialTypeKey() : null));
                helper.setTextColor(R.id.item_dir_sub_name, textColor(sub.getId()));
                helper.itemView.setOnClickListener(v -> {
                    if (onDirClickListener != null) {
                        // The parent chapter's index goes in position and the section's own index
                        // in parentPos, matching the interface's parameter order.
                        onDirClickListener.onDirClick(false, sub.getParentCatalogIndex(), sub.getCatalogIndex(), sub.getId(), sub.getCatalogName(),
                                sub.getMaterialId() > 0 ? sub.getMaterialTypeKey() : "", sub.getParentName(),
                                sub.getId() == checkId, helper.getAdapterPosition(), TYPE_SUB_CATALOG);
                    }
                });
                break;
        }
    }

    private int textColor(int id) {
        return ContextCompat.getColor(mContext, id == checkId ? R.color.main_color : R.color.col_2f2f2f);
    }

    /**
     * Known keys map to Chinese labels and unknown keys are shown as they are. An empty or null
     * key gives the no-content label.
     */
    private String typeName(String type) {
        if (TextUtils.isEmpty(type)) {
            return "暂无内容";
        }
        switch (type) {
            case "VIDEO":
                return "视频";
            case "AUDIO":
                return "音频";
            case "LIVE":
                return "直播";
            case "ARTICLE":
                return "讲义";
            default:
                return type;
        }
    }

    /**
     * 选中（高亮）的章节 id
     */
    public void setCheckId(int checkId) {
        // This does not notify the adapter, so the new highlight appears only when the rows are
        // bound again.
        this.checkId = checkId;
    }

    public void setOnDirClickListener(OnDirClickListener onDirClickListener) {
        this.onDirClickListener = onDirClickListener;
    }

    public interface OnDirClickListener {
        /**
         * @param isCatalog    点的是章（true）还是节
         * @param position     章的下标
         * @param parentPos    节在章内的下标，点的是章时为 -1
         * @param subCatalogId 点中的章节 id
         * @param title        章节名
         * @param type         内容类型（VIDEO、AUDIO、LIVE、ARTICLE），没有内容时为空
         * @param path         节所属章的名称，章为空
         * @param checkType    点中的是否就是当前选中的章节
         * @param pos          在列表中的位置
         * @param viewType     0 章，1 节
         */
        void onDirClick(boolean isCatalog, int position, int parentPos, int subCatalogId, String title, String type, String path,
                        boolean checkType, int pos, int viewType);
    }
}
