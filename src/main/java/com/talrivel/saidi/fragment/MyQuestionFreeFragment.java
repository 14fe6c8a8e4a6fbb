/*
 * Shows a paged list of the user's questions of one type and opens the detail screen of a tapped
 * question. initView reads the type from the arguments, initData attaches the presenter and starts
 * the first load, and the presenter answers through showDataSuccess, showDataError and
 * applyResult. currentPage is the shared state: pull-to-refresh resets it to 1, load-more raises
 * it, and a failed later page lowers it again so that a retry asks for the same page. Page 1
 * results replace the list, while later pages are appended to it.
 */
package com.talrivel.saidi.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.QuestionDetailActivity;
import com.talrivel.saidi.adapter.MyQuestionAdapter;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.MyQuestionContract;
import com.talrivel.saidi.entity.MyQuestionEntity;
import com.talrivel.saidi.presenter.MyQuestionPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 MyQuestionFreeFragment.java
 * @作用 我的免费问答
 */

public class MyQuestionFreeFragment extends BaseFragment<MyQuestionPresenter, MyQuestionEntity> implements MyQuestionContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.my_question_recyclerView)
    RecyclerView myQuestionRecyclerView;
    @BindView(R.id.my_question_refresh)
    BGARefreshLayout myQuestionRefresh;

    /**
     * Assigned only in getPresenter, and used by initData, doRetry and both refresh callbacks, so
     * getPresenter has to run before any of them.
     */
    private MyQuestionPresenter myQuestionPresenter;
    private MyQuestionAdapter myQuestionAdapter;
    /**
     * Stays null until the first initData call, and that null check is what limits the loading
     * view and the first request to a single run.
     */
    private ArrayList<MyQuestionEntity.EntityBean.ListBean> mQuestionDatas;
    /**
     * Page number starting at 1, sent to the presenter as a string.
     */
    private int currentPage = 1;//默认第一页
    /**
     * Read under Constant.QUESTION_TYPE, where getInt yields 0 if the key is absent, and sent as a
     * string with every request.
     */
    private int questionType;

    public MyQuestionFreeFragment() {
    }

    /**
     * Returns a fragment without arguments, so the caller must set a Bundle with
     * Constant.QUESTION_TYPE before initView reads it.
     */
    public static MyQuestionFreeFragment getInstance() {
        return new MyQuestionFreeFragment();
    }

    /**
     * Re-requests currentPage, which showDataError has already moved back when a later page
     * failed.
     */
    @Override
    protected void doRetry() {
        myQuestionPresenter.getMyQuestionData(String.valueOf(currentPage),String.valueOf(questionType));
    }

    @Override
    public MyQuestionPresenter getPresenter() {
        myQuestionPresenter = new MyQuestionPresenter(getActivity());
        return myQuestionPresenter;
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_question;
    }
    @Override
    protected int injectTarget() {
        return R.id.my_question_refresh;
    }
    @Override
    protected void initView() {
        questionType = getArguments().getInt(Constant.QUESTION_TYPE);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        myQuestionPresenter.attachView(this, getActivity());
        myQuestionRefresh.setDelegate(this);
        //给RecyclerView设置布局管理器
        myQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // When initData runs again after the view is recreated, the list already exists, so no
        // second loading view or page-1 request is started.
        if (mQuestionDatas == null) {
            mQuestionDatas = new ArrayList<>();
            showLoadingView();//显示正在加载数据的布局
            myQuestionPresenter.getMyQuestionData(String.valueOf(currentPage),String.valueOf(questionType));//获取数据
        }
        // Refresh header and adapter are built once; later calls only re-attach the existing
        // adapter to the new RecyclerView.
        if(myQuestionAdapter == null) {
            //设置下拉刷新加载数据
            BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
            myQuestionRefresh.setRefreshViewHolder(refreshViewHolder);
            myQuestionAdapter = new MyQuestionAdapter(R.layout.item_my_question,mQuestionDatas);
        }
        myQuestionAdapter.setOnItemClickListener(this);
        myQuestionAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // With false, the load animation plays each time a row comes into view, not only on its
        // first appearance.
        myQuestionAdapter.isFirstOnly(false);
        myQuestionRecyclerView.setAdapter(myQuestionAdapter);
    }
    @Override
    public void setAdapter() {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Only pages after the first are rolled back: if page 3 fails, currentPage becomes 2, so
        // the next load-more asks for 3 again; page 1 never drops to 0.
        if (currentPage > 1) {
            currentPage--;
        }
    }
    @Override
    public void showDataSuccess(MyQuestionEntity myQuestionEntity) {
        //显示数据
        List<MyQuestionEntity.EntityBean.ListBean> getList = myQuestionEntity.getEntity().getList();
        // Page 1 means a fresh load or refresh, so the data is replaced; any higher page is
        // appended.
        if (currentPage == 1) {
            myQuestionAdapter.setNewData(getList);
        } else {
            myQuestionAdapter.addData(getList);
        }
        // Both are ended because either a refresh or a load-more may be the one in progress.
        myQuestionRefresh.endRefreshing();
        myQuestionRefresh.endLoadingMore();
    }
    @Override
    public void applyResult() {
        myQuestionRefresh.endRefreshing();
        myQuestionRefresh.endLoadingMore();
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        myQuestionPresenter.getMyQuestionData(String.valueOf(currentPage),String.valueOf(questionType));
    }
    //开始加载更多数据
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The presenter's isLoad flag decides whether another page is requested; returning false
        // tells the refresh layout that no load-more started, and currentPage stays as it is.
        if (!myQuestionPresenter.isLoad) {
            return false;
        }
        currentPage++;
        myQuestionPresenter.getMyQuestionData(String.valueOf(currentPage),String.valueOf(questionType));
        return true;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items in this adapter are ListBean, and the id of the tapped one goes to
        // QuestionDetailActivity under QUESTIONID_KEY.
        MyQuestionEntity.EntityBean.ListBean listBean = (MyQuestionEntity.EntityBean.ListBean) adapter.getItem(position);
        int questionId = listBean.getId();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.QUESTIONID_KEY, questionId);
        startActivity(QuestionDetailActivity.class, bundle);
    }
}
