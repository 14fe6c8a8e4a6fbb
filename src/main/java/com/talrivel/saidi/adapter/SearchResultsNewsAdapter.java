/*
 * Binds each news search hit to item_search_results_news, showing only the article title; every
 * other article field is left unbound.
 */
package com.talrivel.saidi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.SearchResultsEntity;

/**
 * 全局搜索结果：资讯
 */
public class SearchResultsNewsAdapter extends BaseQuickAdapter<SearchResultsEntity.EntityBean.ArticleListBean, BaseViewHolder> {

    public SearchResultsNewsAdapter() {
        super(R.layout.item_search_results_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultsEntity.EntityBean.ArticleListBean item) {
        helper.setText(R.id.item_search_news_title, item.getTitle());
    }
}
