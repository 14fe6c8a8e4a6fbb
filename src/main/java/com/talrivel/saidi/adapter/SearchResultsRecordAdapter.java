/*
 * Lists saved global-search history records, showing each record's text in item_search_record.
 */
package com.talrivel.saidi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.course96k.download.entity.SearchRecord;

/**
 * 全局搜索的历史记录，点删除图标删除一条
 */
public class SearchResultsRecordAdapter extends BaseQuickAdapter<SearchRecord, BaseViewHolder> {

    public SearchResultsRecordAdapter() {
        super(R.layout.item_search_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRecord item) {
        helper.setText(R.id.item_search_record_content, item.getContent());
        // Registers the delete icon for BaseQuickAdapter's item-child click callback, so the
        // screen's child-click listener, not the row click, decides which record to remove.
        helper.addOnClickListener(R.id.item_search_record_delete);
    }
}
