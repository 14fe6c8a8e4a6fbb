/*
 * Shows a paged list of live courses that the user can filter by subject and reorder through two
 * popups anchored under the title bar. Every request goes through the presenter's
 * getLiveCourseList with the current subjectIds, orderType and currentPage. Results arrive in
 * showDataSuccess or showDataError, which replace or append the adapter data and end the refresh
 * spinners. Refresh, a new sort and a new subject restart at page 1, load-more advances the page,
 * and an error steps it back. currentClick records which popup was opened last, so the shared
 * dismiss listener restores the right arrow and label.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.MainNewTypeAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.LiveListNewActContract;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.entity.LiveCourseListEntity;
import com.talrivel.saidi.entity.SelectEntity;
import com.talrivel.saidi.presenter.LiveListNewActPresenter;
import com.talrivel.saidi.util.RefreshUtil;
import com.talrivel.saidi.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saidi.widget.ClassificationPop;
import com.talrivel.saidi.widget.SortPop;

import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 直播列表
 */
public class LiveListNewAct extends BaseActivity<LiveListNewActPresenter, LiveCourseListEntity> implements LiveListNewActContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, SortPop.OnSortClickListener, ClassificationPop.OnSubjectItemClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.rec_live)
    RecyclerView recLive;

    @BindView(R.id.classification_text)
    TextView classificationText;
    @BindView(R.id.classification_image)
    ImageView classificationImage;
    @BindView(R.id.classification_layout)
    LinearLayout classificationLayout;
    @BindView(R.id.sort_text)
    TextView sortText;
    @BindView(R.id.sort_image)
    ImageView sortImage;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.courseList_title_bottom_line)
    TextView courseListTitleBottomLine;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;

    // 分类弹窗
    private ClassificationPop classificationPop;
    // 排序弹窗
    private SortPop sortPop;
    /**
     * Set by getPresenter; initData and every list request use this field, so getPresenter has to
     * have run before initData.
     */
    private LiveListNewActPresenter presenter;
    /**
     * Built once in initData and shared by both arrow images; fillAfter keeps each image at its
     * final angle after the rotation ends.
     */
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    private MainNewTypeAdapter typeAdapter;
    /**
     * Subject data from showVocationData; while it is null, the subject popup has not been created
     * and its button only shows a toast.
     */
    private HashMap<String, List<AssortEntry.childAssort>> datasVoactionkey;

    /**
     * While true, load-more requests are declined; getLiveCourseAgain resets it to false.
     */
    private boolean isLoadMore;
    /**
     * The 1-based page of the last request; 1 means the adapter's data is replaced rather than
     * appended.
     */
    private int currentPage = 1;
    // 分类ID
    private String subjectIds = "";
    // 课程名称
    private String courseName = "";
    //自定义排序
    private int orderType;
    // 当前点击的项目 0 默认 1 分类课程 2 排序
    private int currentClick = 0;

    /**
     * Shared by both popups; it relies on currentClick having been set in onViewClicked before the
     * popup was shown, with 1 for subjects and 2 for sorting.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {

        @Override
        public boolean onBeforeDismiss() {
            // The arrow rotates back from 180 to 0 degrees as the popup starts to close.
            if (currentClick == 1) {
                startDismissArrowAnima(classificationImage);
            } else if (currentClick == 2) {
                startDismissArrowAnima(sortImage);
            }
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            if (currentClick == 1) {
                // Restores the grey label and the plain arrow drawable that startShowArrowAnima
                // swapped for the blue ones.
                classificationText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                classificationImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 2) {
                sortText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                sortImage.setBackgroundResource(R.drawable.down_arrow);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_live_list_new;
    }

    private void startDismissArrowAnima(ImageView image) {
        if (image == null) return;
        image.clearAnimation();
        image.startAnimation(dismissArrowAnima);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_list_stateView);
    }

    @Override
    public LiveListNewActPresenter getPresenter() {
        // Creates a new presenter on each call and keeps the latest one in the field that the rest
        // of the activity uses.
        presenter = new LiveListNewActPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbarPublicTitle.setText("直播列表");
        // The adapter starts without data until the first showDataSuccess; localUserId is not
        // declared in this class.
        typeAdapter = new MainNewTypeAdapter(this, R.layout.item_main_new_hot_live_list, null, localUserId);
        typeAdapter.setOnItemClickListener(this);
        recLive.setAdapter(typeAdapter);
    }

    @Override
    protected void initData() {
        // The presenter is attached first because the two requests at the end of this method go
        // through it.
        presenter.attachView(this, this);
        // 初始化动画
        buildShowArrowAnima();
        buildDismissArrowAnima();
        // 初始化刷新控件
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshViewHolder);
        courseListRefresh.setDelegate(this);
        // 刷新RecyclerView优化
        recLive.setHasFixedSize(true);
        recLive.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // 排序弹窗
        sortPop = new SortPop(this);
        sortPop.setOnDismissListener(onDismissListener);
        sortPop.setOnSortClickListener(this);

        // Two independent requests: subject data for the popup, and page 1 of the list with an
        // empty subjectIds and the default orderType of 0.
        presenter.getVocationData();
        presenter.getLiveCourseList(subjectIds, orderType, currentPage, "", "", "", "", "");
    }

    /**
     * 构建“箭头显示”的动画
     */
    private void buildShowArrowAnima() {
        if (showArrowAnima != null) return;
        // Rotates 0 to 180 degrees about the image's centre over 450 ms; the dismiss animation
        // below runs the same path backwards.
        showArrowAnima = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    /**
     * 构建“箭头隐藏”的动画
     */
    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) return;
        dismissArrowAnima = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    @Override
    public void showDataSuccess(LiveCourseListEntity liveCourseListEntity) {
        // Page 1 replaces the list, for example after a refresh or a new filter; later pages
        // append, so a load-more that returned page 3 adds its rows below pages 1 and 2.
        if (currentPage == 1) {
            typeAdapter.setNewData(liveCourseListEntity.getEntity().getList());
        } else {
            typeAdapter.addData(liveCourseListEntity.getEntity().getList());
        }
        // This class does not track whether the request came from a refresh or a load-more, so
        // both spinners are ended.
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // A failed load-more gives back its page number: if page 3 fails, currentPage returns to 2
        // and the next load-more asks for 3 again, while a failed page 1 stays at 1.
        if (currentPage > 1) {
            currentPage = currentPage - 1;
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Blocks further load-more until the list is reloaded from page 1.
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void onResponseSelectData(SelectEntity selectEntity) {
    }

    @Override
    protected void reloadActivity() {
    }

    /**
     * 开始箭头显示动画
     */
    private void startShowArrowAnima(ImageView imageView, TextView textView) {
        // The text colour and drawable change only after the null check passes, so a null image
        // leaves the label unchanged too.
        if (imageView == null) return;
        imageView.clearAnimation();
        imageView.startAnimation(showArrowAnima);
        textView.setTextColor(getResources().getColor(R.color.col_3e83e5));

        imageView.setBackgroundResource(R.drawable.down_arrow_bule);
    }

    @OnClick({R.id.toolbar_public_back, R.id.sort_layout, R.id.classification_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_public_back:
                finish();
                break;
            case R.id.classification_layout:
                // datasVoactionkey and classificationPop are assigned together in
                // showVocationData, so a non-null map means the popup exists.
                if (datasVoactionkey != null) {
                    currentClick = 1;
                    // The arrow only turns when the popup is closed, so a second tap on an open
                    // popup does not rotate it again.
                    if (!classificationPop.isShowing()) {
                        startShowArrowAnima(classificationImage, classificationText);
                    }
                    classificationPop.showPopupWindow(courseListTitleBottomLine);
                } else {
                    showShortToast("请检查网络并重试");
                }

                break;

            case R.id.sort_layout:
                currentClick = 2;
                if (!sortPop.isShowing()) {
                    startShowArrowAnima(sortImage, sortText);
                }
                sortPop.showPopupWindow(courseListTitleBottomLine);
                break;
        }
    }

    /**
     * Restarts the list from page 1 with the current filters and lifts the load-more block.
     */
    private void getLiveCourseAgain() {
        currentPage = 1;
        isLoadMore = false;
        presenter.getLiveCourseList(subjectIds, orderType, currentPage, "", "", "", "", "");
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        getLiveCourseAgain();
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Declining here keeps currentPage unchanged; otherwise the page is advanced before the
        // request, so showDataSuccess appends the result.
        if (isLoadMore) {
            return false;
        }
        currentPage = currentPage + 1;
        presenter.getLiveCourseList(subjectIds, orderType, currentPage, "", "", "", "", "");
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each adapter item is a ListBean, and its id is sent to the detail screen under the key
        // courseId.
        int id = ((LiveCourseListEntity.EntityBean.ListBean) adapter.getData().get(position)).getId();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", id);
        startActivity(LiveDetailNewV2Act.class,bundle);
    }

    @Override
    public void onSortClick(int pos) {
        // Positions map to orderType as 1 to 2, 2 to 1, 3 to 3 and 4 to 4, and positions 3 and 4
        // use the sort4 and sort3 strings; each choice reloads from page 1.
        switch (pos) {
            case 1:

                sortText.setText(getResources().getString(R.string.sort1));
                orderType = 2;
                getLiveCourseAgain();
                break;
            case 2:
                sortText.setText(getResources().getString(R.string.sort2));
                orderType = 1;
                getLiveCourseAgain();
                break;
            case 3:

                sortText.setText(getResources().getString(R.string.sort4));
                orderType = 3;
                getLiveCourseAgain();
                break;
            case 4:
                sortText.setText(getResources().getString(R.string.sort3));
                orderType = 4;
                getLiveCourseAgain();
                break;
        }
    }

    @Override
    public void onSubjectItemClick(int id, String courseType) {
        // An id of 0 leaves subjectIds empty; any other id becomes its decimal text, so id 12
        // sends "12".
        subjectIds = "";
        if (id != 0) {
            subjectIds = subjectIds + id;
        }
        classificationText.setText(courseType);
        getLiveCourseAgain();
    }

    @Override
    public void showVocationData(AssortEntry assortEntry) {
        // Each delivery builds a new subject popup from the latest data and registers the shared
        // dismiss listener on it.
        datasVoactionkey = assortEntry.getEntity();
        //分类弹窗
        classificationPop = new ClassificationPop(this, datasVoactionkey, "live");
        classificationPop.setOnDismissListener(onDismissListener);
        classificationPop.setOnSubjectItemClickListener(this);
    }

}
