/*
 * Shows the promotion center screen: a summary of an agent's income, customers, orders and
 * sub-promoters above a paged list of courses that the user can open or share. Data comes through
 * PromotionCenterPresenter, created in getPresenter and attached in initView, which is asked for
 * the summary and for one page of courses by the user ID read from preferences. Answers arrive
 * through setPopularizeMainData, setExtension, showDataSuccess, showDataError and applyResult.
 * currentPage, pageShown and isLoadMore together drive paging: pull-to-refresh goes back to page
 * 1, load-more moves forward only after a page has been shown, and applyResult stops load-more
 * until the next refresh.
 */
package com.talrivel.saidi.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.PropeCenterAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.PromotionCenterContract;
import com.talrivel.saidi.entity.ExtensionEntity;
import com.talrivel.saidi.entity.PromotionDataEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.presenter.PromotionCenterPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.RefreshUtil;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saidi.widget.BottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Package: com.talrivel.saidi.activity
 * Description: 推广中心
 */
public class PromotionCenterActivity extends BaseActivity<PromotionCenterPresenter, PromotionDataEntity> implements
        PromotionCenterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.total_income)
    TextView totalIncome;
    @BindView(R.id.red_point)
    ImageView redPoint;
    @BindView(R.id.client_num)
    TextView clientNum;
    @BindView(R.id.popularize_order)
    TextView popularizeOrder;
    @BindView(R.id.popularize_user)
    TextView popularizeUser;
    @BindView(R.id.popularize_recyclerView)
    RecyclerView popularizeRecyclerView;
    @BindView(R.id.popularize_refresh)
    BGARefreshLayout popularizeRefresh;
    @BindView(R.id.invite_friends_btn)
    LinearLayout inviteBtn;
    /**
     * Starting list handed to the adapter in initView; results are then delivered through the
     * adapter's setNewData and addData, so item data is read from the adapter, as onItemClick
     * does.
     */
    private List<ExtensionEntity.Entity.EntityBean> courseListDatas;
    private PropeCenterAdapter propeCenterAdapter;
    private PromotionCenterPresenter promotionCenterPresenter;
    /**
     * Shared by every course click in onItemClick; each click overwrites the same four keys before
     * the detail screen starts.
     */
    private Bundle bundle;
    /**
     * Appended to Address.SHARE_KEY to build the invite link; taken from the latest summary
     * response.
     */
    private String shareKey;
    /**
     * Passed to SubordinatePromoterActivity under Constant.AGENTID; stays 0 until a summary
     * arrives.
     */
    private int agentId;
    /**
     * Picks the invite button background and decides in onViewClicked whether the invite dialog
     * opens.
     */
    private boolean isInvite;
    @BindView(R.id.rule_tv)
    TextView rule_tv;
    /**
     * Rule text taken from the launching intent and passed on unchanged to RuleActivity.
     */
    private String explain;
    private String shareUrl, agentUserName;
    /**
     * 1-based page number sent with each course request; page 1 replaces the list, larger pages
     * append to it.
     */
    private int currentPage = 1;
    /**
     * Set by applyResult; while true, load-more gestures are refused. Pull-to-refresh clears it.
     */
    private boolean isLoadMore;
    /**
     * Set once the courses of currentPage are shown. Load-more advances only from a shown page, so
     * a page whose request failed is asked for again.
     */
    private boolean pageShown;

    @Override
    public PromotionCenterPresenter getPresenter() {
        // Kept in a field because initView attaches it and every request in this class goes
        // through it directly.
        promotionCenterPresenter = new PromotionCenterPresenter(this);
        return promotionCenterPresenter;
    }

    @Override
    protected void initView() {
        // From API 21 the layout draws under a transparent status bar; older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        bundle = new Bundle();
        // Starts from an empty list even if initView runs again on an existing instance.
        if (courseListDatas == null) {
            courseListDatas = new ArrayList<>();
        }
        if (courseListDatas.size() > 0) {
            courseListDatas.clear();
        }
        // The launching intent must carry extras, since getExtras() is used without a check.
        explain = getIntent().getExtras().getString("explain");
        promotionCenterPresenter.attachView(this, this);
        // 为BGARefreshLayout 设置代理
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        popularizeRefresh.setRefreshViewHolder(refreshViewHolder);
        popularizeRefresh.setDelegate(this);
        popularizeRecyclerView.setHasFixedSize(true);
        popularizeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Item clicks open course details and clicks on child views open a share dialog; this
        // activity handles both.
        propeCenterAdapter = new PropeCenterAdapter(R.layout.item_recommend_course_pro_center_item, courseListDatas);
        propeCenterAdapter.setOnItemChildClickListener(this);
        propeCenterAdapter.setOnItemClickListener(this);
        popularizeRecyclerView.setAdapter(propeCenterAdapter);

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.popularize_state_view);
    }

    @Override
    protected void initData() {
        // Shows the loading state in the view returned by injectTarget, then sends the summary
        // request and the request for page 1 (currentPage starts at 1) as two separate calls.
        showLoadingView();
        promotionCenterPresenter.getPopularizeMainData(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)));
        promotionCenterPresenter.extension(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)), String.valueOf(currentPage));
    }

    /**
     * 推广信息回掉
     *
     * @param entity
     */
    @Override
    public void setPopularizeMainData(PublicEntity entity) {
        // Besides filling the header, keeps the values later clicks need: shareKey, agentId,
        // isInvite, shareUrl and agentUserName.
        shareKey = entity.getShareKey();
        // The total is updated only when the sum string is non-empty, so an empty value leaves the
        // previous text in place.
        if (!TextUtils.isEmpty(entity.getEntity().getAgentIncome().getIncomeSumPrice())) {
            totalIncome.setText("¥" + entity.getEntity().getAgentIncome().getIncomeSumPrice());
        }
        clientNum.setText(String.valueOf(entity.getEntity().getCustomerNum()));
        popularizeOrder.setText(entity.getEntity().getAgentIncome().getOrderNum());
        // The sub-promoter count is shown only for user type 1; any other type shows the text 无.
        if (entity.getEntity().getUserType() == 1) {
            popularizeUser.setText(entity.getEntity().getSunNum());
        } else {
            popularizeUser.setText("无");
        }
        agentId = entity.getEntity().getId();
        isInvite = entity.getEntity().isInvite();
        // Orange background when inviting is allowed, grey otherwise; the click handler checks the
        // same flag.
        if (isInvite) {
            inviteBtn.setBackgroundResource(R.drawable.btn_shape_orang);
        } else {
            inviteBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
        }
        shareUrl = entity.getEntity().getShareUrl();
        agentUserName = entity.getEntity().getAgentUserName();
    }

    /**
     * 课程信息回调
     *
     * @param entity
     */
    @Override
    public void setExtension(ExtensionEntity entity) {
        // Page 1 replaces the adapter's data and any later page is appended. For example, after
        // pages 1 and 2 are shown, a refresh leaves only the new page 1.
        if (currentPage == 1) {
            propeCenterAdapter.setNewData(entity.getEntity().getList());
        } else {
            propeCenterAdapter.addData(entity.getEntity().getList());
        }
        // Marks currentPage as shown so the next load-more moves on to the following page.
        pageShown = true;
        // Both end calls run because the same callback finishes either a refresh or a load-more.
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();
    }

    /**
     * 两个数据回调
     *
     * @param entity
     */
    @Override
    public void showDataSuccess(PromotionDataEntity entity) {
        // Handles a combined reply carrying both the summary and a course page, applying them the
        // same way as setPopularizeMainData and setExtension. It does not touch pageShown, so only
        // setExtension lets load-more advance.
        PublicEntity publicEntity = entity.getPublicEntity();
        ExtensionEntity extensionEntity = entity.getExtensionEntity();
        shareKey = publicEntity.getShareKey();
        if (!TextUtils.isEmpty(publicEntity.getEntity().getAgentIncome().getIncomeSumPrice())) {
            totalIncome.setText("¥" + publicEntity.getEntity().getAgentIncome().getIncomeSumPrice());
        }
        clientNum.setText(String.valueOf(publicEntity.getEntity().getCustomerNum()));
        popularizeOrder.setText(publicEntity.getEntity().getAgentIncome().getOrderNum());
        if (publicEntity.getEntity().getUserType() == 1) {
            popularizeUser.setText(publicEntity.getEntity().getSunNum());
        } else {
            popularizeUser.setText("无");
        }
        agentId = publicEntity.getEntity().getId();
        isInvite = publicEntity.getEntity().isInvite();
        if (isInvite) {
            inviteBtn.setBackgroundResource(R.drawable.btn_shape_orang);
        } else {
            inviteBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
        }
        shareUrl = publicEntity.getEntity().getShareUrl();
        agentUserName = publicEntity.getEntity().getAgentUserName();
        if (currentPage == 1) {
            propeCenterAdapter.setNewData(extensionEntity.getEntity().getList());
        } else {
            propeCenterAdapter.addData(extensionEntity.getEntity().getList());
        }
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String message) {
        // Only stops the indicators; pageShown stays false, so the next load-more asks again for
        // the same page.
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_center;
    }

    @OnClick({R.id.popularize_back, R.id.total_income_btn, R.id.popularize_user_btn, R.id.invite_friends_btn, R.id.rule_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.popularize_back:
                finish();
                break;
            // Hides the red dot before opening the income screen; nothing in this class shows it
            // again.
            case R.id.total_income_btn:
                redPoint.setVisibility(View.GONE);
                startActivity(TotalIncomeActivity.class);
                break;
            case R.id.popularize_user_btn:
                // This local Bundle shadows the shared field, so the bundle used for course clicks
                // is left untouched.
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.AGENTID, agentId);
                startActivity(SubordinatePromoterActivity.class, bundle);
                break;
            case R.id.rule_tv:
                Bundle r_bundle = new Bundle();
                r_bundle.putString("explain", explain);
                startActivity(RuleActivity.class, r_bundle);
                break;
            case R.id.invite_friends_btn:
                // The dialog opens only when the summary allowed inviting; the link is
                // Address.SHARE_KEY followed by shareKey, and agentUserName, a fixed invitation
                // message and a null image go to BottomDialog.
                if (isInvite) {
                    BottomDialog dialog = new BottomDialog(Address.SHARE_KEY + shareKey, agentUserName, "邀请您成为推广员", null);
                    dialog.show(this, 0);
                }
                break;
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh goes back to page 1 and reloads the summary too; clearing isLoadMore
        // re-enables load-more after applyResult had stopped it.
        currentPage = 1;
        promotionCenterPresenter.getPopularizeMainData(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)));
        promotionCenterPresenter.extension(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout not to start loading more.
        if (isLoadMore) {
            return false;
        }
        // Advance first so the request asks for the next page, for example 1 becomes 2, unless
        // the last asked page was never shown. The summary is fetched again along with it.
        if (pageShown) {
            ++currentPage;
        }
        // Cleared before the request, so only a successful setExtension lets the next load-more
        // advance.
        pageShown = false;
        promotionCenterPresenter.getPopularizeMainData(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)));
        promotionCenterPresenter.extension(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)), String.valueOf(currentPage));
        return true;
    }

    @Override
    public void applyResult() {
        // Stops later load-more attempts until the next pull-to-refresh and closes both
        // indicators.
        isLoadMore = true;
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's data, which holds every page shown so far, and writes the
        // course ID, type key, large mobile image URL and name into the shared bundle.
        List<ExtensionEntity.Entity.EntityBean> datas = adapter.getData();
        int courseId = datas.get(position).getId();
        String courseTypeKey = datas.get(position).getCourseTypeKey();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
        bundle.putString(Constant.COURSE_IMG_KEY, datas.get(position).getImageMap().getMobileUrlMap().getLarge());
        bundle.putString(Constant.COURSE_NAME, datas.get(position).getCourseName());
        startActivity(CourseDetailV2Activity.class, bundle);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens a share dialog for this one course, using its own share URL, name, summary and
        // small mobile image.
        ExtensionEntity.Entity.EntityBean entityBean = (ExtensionEntity.Entity.EntityBean) adapter.getItem(position);
        String mShareUrl = entityBean.getShareUrl();
        String name = entityBean.getCourseName();
        String summary = entityBean.getSummary();
        String img = entityBean.getImageMap().getMobileUrlMap().getSmall();
        BottomDialog dialog = new BottomDialog(mShareUrl, name, summary, img);
        dialog.show(this, 0);
    }
}
