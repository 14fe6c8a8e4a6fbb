/*
 * Shows a paged, filterable list of news or policy items, the kind taken from the "NEWS" extra,
 * and opens InformationDetailActivity for a tapped item. The refresh layout and RecyclerView
 * belong to the filter drop menu. initData requests the types, the type callback selects the first
 * type and requests its dates and the first page, and type, date, pull-to-refresh and load-more
 * events each set currentPage, type and date before asking for a page. The list callbacks replace
 * or append items according to currentPage and step the page back when a request fails.
 */
package com.talrivel.saidi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.InformationListAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.InformationListContract;
import com.talrivel.saidi.entity.InformationListEntity;
import com.talrivel.saidi.entity.NewsEntity;
import com.talrivel.saidi.presenter.InformationListPresenter;
import com.talrivel.saidi.util.RecordStudyTools;
import com.talrivel.saidi.widget.InformationFilterDropMenu;

import java.util.List;

public class InformationListActivity extends BaseActivity<InformationListPresenter, InformationListEntity> implements InformationListContract.View {

    @BindView(R.id.information_back)
    ImageView back;
    @BindView(R.id.information_title)
    TextView title;
    @BindView(R.id.information_filter_drop_menu)
    InformationFilterDropMenu filterMenu;

    /**
     * Not bound by annotation; both are taken from filterMenu in initView and stay null until
     * then.
     */
    SwipeRefreshLayout refreshLayout;
    RecyclerView listView;

    private InformationListAdapter listAdapter;

    private boolean isNews = true;
    /**
     * Pages start at 1: a response while this is 1 replaces the list, and a higher page is
     * appended.
     */
    private int currentPage = 1;
    /**
     * Type stays empty until the type list arrives, and a null date means no month filter.
     */
    private String type = "", date = null;

    @Override
    public InformationListPresenter getPresenter() {
        return new InformationListPresenter();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        title.setText(getIntent().getStringExtra("TITLE"));
        isNews = getIntent().getBooleanExtra("NEWS", true);
        refreshLayout = filterMenu.getRefreshView();
        listView = filterMenu.getListView();
        // The back button closes an open filter menu first, and only finishes the screen when the
        // menu is already closed.
        back.setOnClickListener(view -> {
            if (filterMenu.isVisibility()) {
                filterMenu.closeMenu();
            } else {
                finish();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new InformationListAdapter();
        listView.setAdapter(listAdapter);
        filterMenu.setOnFilterListener(new InformationFilterDropMenu.OnFilterListener() {
            @Override
            public void onTypeFilter(String typeGuid) {
                // Choosing a type resets the page to 1 and clears the date filter, then reloads
                // both the date options for that type and page 1.
                currentPage = 1;
                type = typeGuid;
                date = null;
                refreshLayout.setRefreshing(true);
                if (isNews) {
                    mPresenter.getNewsDate(typeGuid);
                    mPresenter.getNewsList(typeGuid, date, currentPage);
                } else {
                    mPresenter.getPolicyNewsDate(typeGuid);
                    mPresenter.getPolicyNewsList(typeGuid, date, currentPage);
                }
            }

            @Override
            public void onDateFilter(String yearMonth) {
                // A month filter keeps the current type and restarts at page 1.
                currentPage = 1;
                date = yearMonth;
                refreshLayout.setRefreshing(true);
                if (isNews) {
                    mPresenter.getNewsList(type, yearMonth, currentPage);
                } else {
                    mPresenter.getPolicyNewsList(type, yearMonth, currentPage);
                }
            }
        });
        refreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh keeps both filters and only resets the page.
            currentPage = 1;
            if (isNews) {
                mPresenter.getNewsList(type, date, currentPage);
            } else {
                mPresenter.getPolicyNewsList(type, date, currentPage);
            }
        });
        listAdapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request, and a failed response lowers it again, so a
            // failed page 2 puts currentPage back to 1 and the next load-more asks for page 2 once
            // more.
            currentPage++;
            if (isNews) {
                mPresenter.getNewsList(type, date, currentPage);
            } else {
                mPresenter.getPolicyNewsList(type, date, currentPage);
            }
        }, listView);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            InformationListEntity.EntityBean.ListBean listBean = (InformationListEntity.EntityBean.ListBean) adapter.getItem(position);
            // A position without an item is ignored instead of opening an empty detail screen.
            if (listBean == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("INFO_ID", listBean.getGUID());
            // The detail screen gets the same kind flag, so it calls the matching news or policy
            // fetch.
            intent.putExtra("NEWS", isNews);
            intent.setClass(context, InformationDetailActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // The spinner runs from the start; it is only stopped in the list callbacks.
        refreshLayout.setRefreshing(true);
        RecordStudyTools.getInstance().savePageCount("6");
        if (isNews) {
            mPresenter.getNewsType();
        } else {
            mPresenter.getPolicyNewsType();
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setNewsType(boolean isSuccess, String message, List<NewsEntity.EntityBean> entityBeans) {
        if (isSuccess) {
            filterMenu.setType(entityBeans);
            // The first type becomes the active filter, and the list request uses the current date
            // and page, which are null and 1 on first load.
            type = entityBeans.get(0).getGuid();
            mPresenter.getNewsDate(entityBeans.get(0).getGuid());
            mPresenter.getNewsList(type, date, currentPage);
        }
    }

    @Override
    public void setNewsDate(boolean isSuccess, String message, List<NewsEntity.EntityBean> entityBeans) {
        if (isSuccess) {
            filterMenu.setDate(entityBeans);
        }
    }

    @Override
    public void setNewsList(boolean isSuccess, String message, List<InformationListEntity.EntityBean.ListBean> listBeans, boolean isMore) {
        // The spinner stops on both success and failure.
        refreshLayout.setRefreshing(false);
        if (isSuccess) {
            if (currentPage == 1) {
                listAdapter.setNewData(listBeans);
            } else {
                listAdapter.addData(listBeans);
            }
            // isMore true lets the adapter ask for another page; false marks the end of the list.
            if (isMore) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // Rolls back the page raised by load-more; page 1 is never lowered below 1.
            if (currentPage > 1) {
                currentPage--;
            }
            listAdapter.loadMoreFail();
        }
        // The empty view is set after every response, so it appears whenever the adapter holds no
        // items.
        listAdapter.setEmptyView(R.layout.empty_list_view, listView);
    }

    @Override
    public void setPolicyNewsType(boolean isSuccess, String message, List<NewsEntity.EntityBean> entityBeans) {
        if (isSuccess) {
            filterMenu.setType(entityBeans);
            // Mirrors setNewsType for policy items, defaulting to the first type and requesting
            // its dates and list.
            type = entityBeans.get(0).getGuid();
            mPresenter.getPolicyNewsDate(entityBeans.get(0).getGuid());
            mPresenter.getPolicyNewsList(type, date, currentPage);
        }
    }

    @Override
    public void setPolicyNewsDate(boolean isSuccess, String message, List<NewsEntity.EntityBean> entityBeans) {
        if (isSuccess) {
            filterMenu.setDate(entityBeans);
        }
    }

    @Override
    public void setPolicyNewsList(boolean isSuccess, String message, List<InformationListEntity.EntityBean.ListBean> listBeans, boolean isMore) {
        // Mirrors setNewsList for policy items, with the same replace-or-append rule and the same
        // page rollback on failure.
        refreshLayout.setRefreshing(false);
        if (isSuccess) {
            if (currentPage == 1) {
                listAdapter.setNewData(listBeans);
            } else {
                listAdapter.addData(listBeans);
            }
            if (isMore) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            if (currentPage > 1) {
                currentPage--;
            }
            listAdapter.loadMoreFail();
        }
        listAdapter.setEmptyView(R.layout.empty_list_view, listView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the menu is open, any key closes it and returns false without reaching the base
        // class, so back does not leave the screen.
        if (filterMenu.isVisibility()) {
            filterMenu.closeMenu();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_list;
    }
}
