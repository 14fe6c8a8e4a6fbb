/*
 * Lists the sub-agents of one agent page by page, with pull-to-refresh and load-more supplied by a
 * BGARefreshLayout. Every request goes through SubordinatePromoterPresenter with the agent id and
 * currentPage as strings. showDataSuccess replaces the list for page 1 and appends for later
 * pages, while showDataError shows the message and steps currentPage back. A refresh resets
 * currentPage to 1 and load-more increments it; once applyResult sets isLoadMore, load-more sends
 * no request until the next refresh clears the flag.
 */
package com.talrivel.saidi.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.SubordinatePromoterAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.SubordinatePromoterContract;
import com.talrivel.saidi.entity.AgentUserListBean;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.presenter.SubordinatePromoterPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.RefreshUtil;

import java.util.ArrayList;

public class SubordinatePromoterActivity extends BaseActivity<SubordinatePromoterPresenter, BaseBean<AgentUserListBean>>
        implements SubordinatePromoterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.lower_promotion_member_num)
    TextView lowerPromotionMemberNum;
    @BindView(R.id.lower_promotion_member_recyclerView)
    RecyclerView lowerPromotionMemberRecyclerView;
    @BindView(R.id.lower_promotion_member_refresh)
    BGARefreshLayout lowerPromotionMemberRefresh;
    /**
     * Read from the AGENTID extra; -1 when the extra is absent, and that value is still sent with
     * each request.
     */
    private int agentId;

    private SubordinatePromoterAdapter subordinatePromoterAdapter;
    /**
     * Backing list handed to the adapter; created only if initView finds it still null.
     */
    private ArrayList<AgentUserListBean.AgentUserBean> mSubordDatas;

    private SubordinatePromoterPresenter subordinatePromoterPresenter;
    private boolean isLoadMore;
    /**
     * 1-based page number of the most recent request.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subordinate_promoter;
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.lower_promotion_member_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Repeats the request for the page last asked for rather than restarting at page 1.
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public SubordinatePromoterPresenter getPresenter() {
        // The presenter is also stored in a field that initView and every request read, so
        // getPresenter must run before initView.
        subordinatePromoterPresenter = new SubordinatePromoterPresenter(this);
        return subordinatePromoterPresenter;
    }

    @Override
    protected void initView() {
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        subordinatePromoterPresenter.attachView(this, this);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        lowerPromotionMemberRefresh.setRefreshViewHolder(refreshViewHolder);
        lowerPromotionMemberRefresh.setDelegate(this);
        lowerPromotionMemberRecyclerView.setHasFixedSize(true);
        lowerPromotionMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (mSubordDatas == null) mSubordDatas = new ArrayList<>();
        subordinatePromoterAdapter = new SubordinatePromoterAdapter(R.layout.subord_item, mSubordDatas);
        lowerPromotionMemberRecyclerView.setAdapter(subordinatePromoterAdapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(BaseBean<AgentUserListBean> data) {
        // The header shows the server's total count in parentheses, for example (12), whichever
        // page arrived.
        lowerPromotionMemberNum.setText("(" + data.getEntity().getTotalCount() + ")");
        // Page 1 replaces the adapter's data; later pages are appended, so page 3 rows follow
        // those of pages 1 and 2.
        if (currentPage == 1) {
            subordinatePromoterAdapter.setNewData(data.getEntity().getList());
        } else {
            subordinatePromoterAdapter.addData(data.getEntity().getList());
        }
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String title) {
        showShortToast(title);
        // Stepping back makes the next load-more ask for the failed page again: a failure on page
        // 3 sets currentPage to 2, and the next load-more requests 3. Page 1 is never lowered.
        if (currentPage > 1) currentPage--;
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @OnClick(R.id.lower_promotion_member_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh restarts at page 1 and clears isLoadMore, which lets load-more send requests
        // again.
        currentPage = 1;
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // While isLoadMore is set, no request is sent and false is returned; otherwise the next
        // page is requested and true is returned.
        if (isLoadMore) return false;
        currentPage++;
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
        return true;
    }
}
