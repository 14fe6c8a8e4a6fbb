/*
 * Lists a course's catalog entries in the download picker, one row per entry showing its catalog
 * name.
 */
package com.talrivel.saidi.mediadownload.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean;

import java.util.List;

/**
 * 可下载的章列表
 */
public class DownloadSelectionListAdapter extends BaseQuickAdapter<CatalogListBean, BaseViewHolder> {

    /**
     * Rows use item_download_catalog, and the given list becomes the adapter's data.
     */
    public DownloadSelectionListAdapter(List<CatalogListBean> data) {
        super(R.layout.item_download_catalog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatalogListBean item) {
        helper.setText(R.id.item_download_name, item.getCatalogName());
    }
}
