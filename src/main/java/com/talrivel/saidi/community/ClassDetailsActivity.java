/*
 * Shows a class header from intent extras and pages through the class's topic list with
 * ClassDetailsPresenter. Each request goes through loadPage, which records the page and clears
 * pageHasData. showDataSuccess sets pageHasData and then replaces or appends rows. applyResult
 * ends the spinners and, when a page after the first brought no data, marks the list as exhausted.
 * Pull-to-refresh and reload restart at page 1, and load-more asks for the next page until noMore
 * is set.
 */
package com.talrivel.saidi.community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.ClassDetailsListAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.ClassDetailsContract;
import com.talrivel.saidi.entity.ClassTopicListEntity;
import com.talrivel.saidi.presenter.ClassDetailsPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.RefreshUtil;
import com.talrivel.saidi.util.UriUtils;

/**
 * 班级（群组）详情：班级头像、名称和班级里的话题，下拉刷新、上拉加载更多。
 * 参数：CLASS_ID_KEY（String）、CLASS_NAME、USER_HEAD_URL（班级图片）。
 */
public class ClassDetailsActivity extends BaseActivity<ClassDetailsPresenter, ClassTopicListEntity>
        implements ClassDetailsContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout refreshLayout;
    private ClassDetailsListAdapter adapter;
    private ClassDetailsPresenter classDetailsPresenter;
    private String classId;
    /**
     * The page last requested, or the last page that returned data once applyResult has rolled it
     * back.
     */
    private int currentPage = 1;
    /**
     * 当前请求是否带回了话题；后面的页没有话题即没有更多
     */
    private boolean pageHasData;
    /**
     * Set when a later page comes back without data; it blocks load-more until a pull-to-refresh
     * clears it.
     */
    private boolean noMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_details;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.class_details_content);
    }

    @Override
    public ClassDetailsPresenter getPresenter() {
        if (classDetailsPresenter == null) {
            classDetailsPresenter = new ClassDetailsPresenter();
        }
        return classDetailsPresenter;
    }

    @Override
    protected void initView() {
        // classDetailsPresenter is assigned only in getPresenter, so that method must have run
        // before initView.
        classDetailsPresenter.attachView(this, this);
        findViewById(R.id.class_details_back).setOnClickListener(v -> finish());
        String className = getIntent().getStringExtra(Constant.CLASS_NAME);
        ((TextView) findViewById(R.id.class_details_title)).setText(className);
        ((TextView) findViewById(R.id.class_details_name)).setText(className);
        String image = getIntent().getStringExtra(Constant.USER_HEAD_URL);
        // No header image is set when the extra is missing or empty.
        if (!TextUtils.isEmpty(image)) {
            ((SimpleDraweeView) findViewById(R.id.class_details_img)).setImageURI(UriUtils.getUri(Constant.ONLINEPIC, image));
        }
        refreshLayout = findViewById(R.id.class_details_refresh);
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refreshLayout.setDelegate(this);
        RecyclerView listView = findViewById(R.id.class_details_list);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no rows; data arrives through showDataSuccess.
        adapter = new ClassDetailsListAdapter(R.layout.item_topic_list, null, className);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        //进入话题详情
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ClassTopicListEntity.EntityBean.ListBean topic = (ClassTopicListEntity.EntityBean.ListBean) adapter1.getItem(position);
            if (topic == null) {
                return;
            }
            Bundle bundle = new Bundle();
            if (topic.getCreateUser() != null) {
                bundle.putString(Constant.USER_HEAD_URL, topic.getCreateUser().getNickname());
            }
            // The id is passed as a String because TopicDetailsActivity reads TOPIC_ID with
            // getStringExtra.
            bundle.putString(Constant.TOPIC_ID, String.valueOf(topic.getId()));
            startActivity(TopicDetailsActivity.class, bundle);
        });
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
        showLoadingView();
        loadPage(1);
    }

    private void loadPage(int page) {
        currentPage = page;
        pageHasData = false;
        classDetailsPresenter.getClassTopicList(classId, currentPage);
    }

    @Override
    public void showDataSuccess(ClassTopicListEntity entity) {
        pageHasData = true;
        // Page 1 replaces the list, so a refresh drops the old rows; any later page is appended.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public void applyResult() {
        // Example: page 2 is shown and load-more requests page 3. If no showDataSuccess arrives
        // for that request, noMore becomes true and currentPage returns to 2. On page 1 nothing is
        // rolled back.
        if (!pageHasData && currentPage > 1) {
            //没有更多了，页码退回到最后一页
            noMore = true;
            currentPage--;
        }
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        noMore = false;
        loadPage(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (noMore) {
            // Returning false tells BGARefreshLayout not to enter the loading-more state.
            return false;
        }
        loadPage(currentPage + 1);
        return true;
    }

    @Override
    protected void reloadActivity() {
        showLoadingView();
        loadPage(1);
    }
}
