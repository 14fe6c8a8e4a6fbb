/*
 * Shows a paged list of course feedback in a pull-to-refresh RecyclerView with a count header, and
 * hosts a bar of login-gated actions (download, feedback, share, consult, question). Each list
 * request goes through the presenter's getCourseComment with courseId, catalogId and currentPage.
 * The answer comes back in showCourseFeedBackData (append rows), showDataError (roll back the
 * page) or applyResult (stop paging). EventBus handlers share catalogId, isQa, index and the
 * paging fields, and chapter selection and refresh events restart the list at page 1. initData
 * uses the presenter field that getPresenter assigns, so getPresenter must run first.
 */
package com.talrivel.saidi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.CourseDetailFeedBackAdapter;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.CourseDetailContract;
import com.talrivel.saidi.entity.CourseCouponEntity;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.entity.CourseDetailToOtherMessage;
import com.talrivel.saidi.entity.DirectoryMessage;
import com.talrivel.saidi.entity.PlayInfoEntity;
import com.talrivel.saidi.entity.RefreshCourseFeedBackEvent;
import com.talrivel.saidi.entity.UpdateQusEvent;
import com.talrivel.saidi.presenter.CourseDetailPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.RefreshUtil;
import com.talrivel.saidi.util.ToastUtil;
import com.talrivel.saidi.widget.BottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播课的评价
 */
public class ClassroomLiveFeedbackFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.all_feedback_recyclerView)
    RecyclerView allFeedbackRecyclerView;
    /**
     * Assigned by getPresenter; every list request and the attachView call in initData go through
     * it.
     */
    private CourseDetailPresenter courseDetailPresenter;
    private int courseId;
    private View headView;
    private TextView feedbackNum;
    private CourseDetailFeedBackAdapter courseDeailFeedbackAdapter;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * Page number sent with each request, starting at 1. Load-more increments it, showDataError
     * decrements it again, and a refresh or chapter change resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Backing list handed to the adapter. It is created once and only cleared or appended in
     * place, so the adapter keeps working on this same instance.
     */
    private ArrayList<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean> mDataList;
    /**
     * Set by applyResult to block further load-more requests. Refresh, refresh events and chapter
     * changes clear it.
     */
    private boolean isLoadMore;
    @BindView(R.id.course_deail_feedback_refresh)
    BGARefreshLayout courseDeailFeedbackRefresh;
    private String courseType;
    @BindView(R.id.include_ll_below)
    LinearLayout llBelow;
    /**
     * Holds the shared fragment handed out by getInstance; onDestroy clears it.
     */
    private static ClassroomLiveFeedbackFragment instance;
    /**
     * Set only when the "from" argument is "ClassroomLiveDetailActivity"; the rb_feedback and
     * rb_share clicks call into it.
     */
    private ClassroomLiveDetailActivity activity;
    /**
     * 0 means questions are not allowed for the chapter; otherwise it is teacherId + 1. For
     * example, teacherId 7 is stored as 8, and the question screen receives 8 - 1 = 7.
     */
    private int isQa;

    /**
     * Selected chapter id as a string, null until a chapter event arrives; it is passed to
     * getCourseComment as it is.
     */
    private String catalogId;

    /**
     * Returns one shared fragment until that fragment is destroyed. The lock keeps two callers from each
     * creating an instance, and every caller gets the same arguments, list and page state.
     */
    public static ClassroomLiveFeedbackFragment getInstance() {
        synchronized (ClassroomLiveFeedbackFragment.class) {
            if (instance == null)
                instance = new ClassroomLiveFeedbackFragment();
            return instance;
        }
    }

    /**
     * Creates a new presenter on every call and keeps the latest one in the field used by the rest
     * of the class.
     */
    @Override
    public CourseDetailPresenter getPresenter() {
        courseDetailPresenter = new CourseDetailPresenter(getActivity());
        return courseDetailPresenter;
    }

    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;

    /**
     * Keeps the last share message for the share and download clicks.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        // Only TO_OTHER_SHARE messages carry the share data. The subscription is sticky, so a
        // message posted before this fragment registered is still delivered when it registers.
        if (courseDetailToOtherMessage.what == Constant.TO_OTHER_SHARE) {
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
        }
    }

    /**
     * Register only when not already registered, because EventBus rejects registering the same
     * subscriber twice.
     */
    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getArguments() must be non-null here; a missing COURSEID reads as 0.
        courseId = getArguments().getInt(Constant.COURSEID);
        Log.i("wtf_feedback","courseId："+courseId);
        courseType = getArguments().getString(Constant.COURSE_TYPE_KEY, "");

        // Opened from the live detail screen, the bottom bar and top radio group are hidden and
        // the host activity is cached for the rb_* clicks.
        if ("ClassroomLiveDetailActivity".equals(getArguments().getString("from"))) {
            activity = (ClassroomLiveDetailActivity) getActivity();
            llBelow.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
        }

        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        courseDeailFeedbackRefresh.setRefreshViewHolder(refreshHolder);
        courseDeailFeedbackRefresh.setDelegate(this);
        allFeedbackRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    }

    /**
     * Called once, when initData creates the adapter, so only one header is added.
     */
    private void initHead() {
        View headerView = getHeaderView();
        courseDeailFeedbackAdapter.addHeaderView(headerView);
    }

    private View getHeaderView() {
        // The RecyclerView's parent is passed as parent with attachToRoot false, because the
        // adapter adds the header itself. feedbackNum is kept for showCourseFeedBackData.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_allfeedback, (ViewGroup) allFeedbackRecyclerView.getParent(), false);
        feedbackNum = (TextView) headView.findViewById(R.id.feedbackNum);
        return headView;
    }

    /**
     * Only the first call, when the adapter is still null, builds the adapter and requests page 1;
     * later calls just reattach the presenter.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        courseDetailPresenter.attachView(this, getActivity());
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (courseDeailFeedbackAdapter == null) {
            courseDeailFeedbackAdapter = new CourseDetailFeedBackAdapter(R.layout.item_feed_back, mDataList, getContext());
            courseDeailFeedbackAdapter.setOnItemClickListener(this);
            initHead();

            courseDeailFeedbackAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            courseDeailFeedbackAdapter.isFirstOnly(false);
            // Leaves the first three items unanimated, and isFirstOnly(false) lets items animate
            // again each time they are bound.
            courseDeailFeedbackAdapter.setNotDoAnimationCount(3);
            allFeedbackRecyclerView.setAdapter(courseDeailFeedbackAdapter);
            // First page request; the result arrives in showCourseFeedBackData or showDataError.
            courseDetailPresenter.getCourseComment(String.valueOf(courseId),catalogId==null?null:catalogId, String.valueOf(currentPage));

        }

    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity entity) {

    }

    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> couponEntityList) {

    }

    @Override
    public void takeCouponSuccess() {

    }

    @Override
    public void setAdapter() {

    }

    /**
     * Serves both refresh and load-more responses. A page is appended only if some of its rows are
     * not already in the list (by equals); an empty page counts as contained, so nothing is added.
     */
    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity entity) {
        if (!mDataList.containsAll(entity.getEntity().getList())) {
            mDataList.addAll(entity.getEntity().getList());
            courseDeailFeedbackAdapter.notifyDataSetChanged();
        } else
            courseDeailFeedbackAdapter.notifyDataSetChanged();
        // Header shows the total as "(n)", e.g. a size of 12 shows "(12)".
        feedbackNum.setText("(" + entity.getEntity().getSize() + ")");
        // Both spinners are stopped, because the same callback answers refresh and load-more.
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Keeps the directory sent by the parent so the download click can forward it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage directoryMessage) {
        if (directoryMessage.what == Constant.SEND_DIRECTORY) {
            directoryEntity = directoryMessage.directoryEntity;
        }
    }

    /**
     * Sticky, so a refresh posted before registration is still delivered. It acts only once the
     * adapter exists, restarting paging and loading page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshCourseFeedBackEvent refreshCourseFeedBackEvent) {
        if (courseDeailFeedbackAdapter != null) {
            if (mDataList != null) {
                mDataList.clear();
            }
            currentPage = 1;
            isLoadMore = false;
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId==null?null:catalogId,String.valueOf(1));
        }

    }

    @OnClick({R.id.course_detail_directory_download_rbt,
            R.id.course_detail_directory_feedback_rbt,
            R.id.course_detail_directory_share_rbt, R.id.rb_feedback, R.id.rb_share, R.id.rb_consult, R.id.course_detail_directory_advisory, R.id.course_detail_directory_question_rbt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //下载
            case R.id.course_detail_directory_download_rbt:
                // localUserId is reloaded in onResume; the default id means nobody is logged in,
                // so login opens instead.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                Bundle mBundle = new Bundle();
                mBundle.putInt(Constant.COURSEID, courseId);
                mBundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                mBundle.putInt(Constant.COURSE_DIR_INDEX, index);
                // The order number is null until a TO_OTHER_SHARE message has arrived.
                mBundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage == null ? null : courseDetailToOtherMessage.orderNo);
                startActivity(DownloadSelectActivity.class, mBundle);
                break;
            //评价
            case R.id.course_detail_directory_feedback_rbt:

                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }

                // catalogId comes from String.valueOf(int), so it parses; an id below 1 means no
                // chapter is selected, and a toast asks the user to choose one first.
                if (TextUtils.isEmpty(catalogId) || Integer.parseInt(catalogId) < 1) {
                    showShortToast("请选择章节后再评价!");
                    return;
                }

                ((CourseDetailActivity) getActivity()).feedback();

                break;

            //分享
            case R.id.course_detail_directory_share_rbt:
                // Does nothing until share data has arrived through getShareInfo.
                if (courseDetailToOtherMessage != null) {
                    BottomDialog bottomDialog = new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName,
                            courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl);
                    bottomDialog.show(getActivity(), 0);
                }
                break;
            case R.id.rb_feedback:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                activity.feedback();
                break;
            case R.id.rb_share:
                activity.share();
                break;
            case R.id.rb_consult:
                ((ClassroomLiveDetailActivity) getActivity()).openAdvisory();
                break;
            case R.id.course_detail_directory_advisory:
                Bundle bundle = new Bundle();
                bundle.putString("WEB_URL", ((CourseDetailActivity) getActivity()).webUrl);
                startActivity(AdvisoryActivity.class, bundle);
                break;
            case R.id.course_detail_directory_question_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                if (TextUtils.isEmpty(catalogId) || Integer.parseInt(catalogId) < 1) {
                    showShortToast("请选择章节后再提问!");
                    return;
                }
                // isQa 0 means questions are disabled for this chapter.
                if (isQa == 0) {
                    showShortToast("该章节不允许提问!");

                    return;
                }
                CourseDetailActivity baseActivity = (CourseDetailActivity) getActivity();

                Intent intent = new Intent();
                intent.setClass(getActivity(), PutQuestionActivity.class);
                // Reverses the +1 encoding to pass the teacher id.
                intent.putExtra(Constant.TEACHERID_KEY, isQa - 1);
                // For a package, the package's course id is sent as courseId and the activity's
                // courseId as packageId.
                if (courseType.equals("PACKAGE")) {
                    intent.putExtra("courseId", baseActivity.packCourseId);
                    intent.putExtra("packageId", baseActivity.courseId);
                } else {
                    intent.putExtra("courseId", baseActivity.courseId);
                }
                intent.putExtra("catalogId", catalogId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Last TO_OTHER_SHARE message, or null if none has arrived.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;

    /* 目錄子页更新QA的状态
     * @param updateQusEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateQus(UpdateQusEvent updateQusEvent) {
        // Encodes the teacher id as id + 1 so that 0 can mean "no questions"; teacherId 5 becomes
        // 6. The chapter id is updated, but the list is not reloaded.
        if (updateQusEvent.isQa()) {
            isQa = updateQusEvent.getTeacherId() + 1;
        } else {
            isQa = 0;
        }
        catalogId = String.valueOf(updateQusEvent.getCatalogId());

    }

    /**
     * Chapter position from msg.arg1, forwarded to the download screen.
     */
    private int index;

    /**
     * 获取选中的目录章节Id
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirCatalogId(Message msg) {
        // SEND_CATALOGID marks a chapter selection. obj must be an Integer; a different type fails the
        // cast. arg2 is stored as isQa as it is, so it must use the same 0 / teacherId + 1
        // encoding.
        if (msg.what == Constant.SEND_CATALOGID) {
            int catalogId = (Integer) msg.obj;
            index = msg.arg1;
            this.catalogId = String.valueOf(catalogId);
            isQa = msg.arg2;
            // A new chapter restarts paging and reloads page 1 for that chapter.
            isLoadMore = false;
            currentPage = 1;
            if (mDataList != null) {
                mDataList.clear();
            }
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), this.catalogId==null?null:this.catalogId, String.valueOf(currentPage));
        }

    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The list is cleared and redrawn right away, so old rows are gone while page 1 reloads.
        currentPage = 1;
        if (mDataList != null) {
            mDataList.clear();
            courseDeailFeedbackAdapter.notifyDataSetChanged();
        }
        courseDetailPresenter.getCourseComment(String.valueOf(courseId), this.catalogId==null?null:this.catalogId, String.valueOf(currentPage));
        isLoadMore = false;
    }

    /**
     * Returning false tells the layout there is nothing more to load. Returning true shows the
     * loading view until a response calls endLoadingMore; for example, page 2 becomes 3, and a
     * failure sets it back to 2.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        courseDetailPresenter.getCourseComment(String.valueOf(courseId), this.catalogId==null?null:this.catalogId, String.valueOf(currentPage));

        return true;
    }

    @Override
    public void showDataSuccess(CourseDetailEntity data) {

    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity data) {

    }

    @Override
    public void showBuyFeeResult(boolean isFree) {

    }

    /**
     * Undoes the load-more increment so the next attempt asks for the same page again; page 1 is
     * never decremented.
     */
    @Override
    public void showDataError(String error) {
        ToastUtil.showShort(error);
        if (currentPage > 1) {
            currentPage--;
        }
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Once set, load-more does nothing until a pull-to-refresh, a refresh event or a new chapter
        // clears it.
        isLoadMore = true;
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a login done on another screen counts when the user returns.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still points at this fragment, so a newer instance is not
        // dropped.
        synchronized (ClassroomLiveFeedbackFragment.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * Hook for the base fragment to remove this subscriber from EventBus.
     */
    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_detail_feedback;
    }

    @Override
    protected int injectTarget() {
        return R.id.rl_rcl;
    }

    @BindView(R.id.ll_top)
    RadioGroup radioGroup;
}
