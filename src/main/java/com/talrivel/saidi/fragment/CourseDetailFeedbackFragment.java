/*
 * Shows one course's feedback list, page by page, filtered by the chapter chosen in the host
 * activity, and holds the bottom action bar. initView registers with EventBus, reads the arguments
 * and sets up pull-to-refresh. initData then attaches the presenter, builds the adapter with a
 * count header and asks for page 1. The presenter answers through showCourseFeedBackData,
 * showDataError or applyResult, which end the refresh spinners. EventBus messages set the shared
 * state that requests and clicks read: catalogId, isQa, index, the share message and the
 * directory. onViewClicked opens the question, feedback, download, advisory or share action,
 * checking login and chapter first.
 */
package com.talrivel.saidi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.talrivel.saidi.activity.DownloadSelectActivity;
import com.talrivel.saidi.activity.LiveDetailNewAct;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.PutQuestionActivity;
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
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saidi.widget.BottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程反馈列表
 */
public class CourseDetailFeedbackFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity>
        implements CourseDetailContract.View ,BGARefreshLayout.BGARefreshLayoutDelegate ,BaseQuickAdapter.OnItemClickListener{
    /**
     * PRESENTER
     */
    private CourseDetailPresenter courseDetailPresenter;

    /**
     * DATA
     */
    private int courseId;
    /**
     * Compared with "PACKAGE" when a question is opened; defaults to "" when the argument is
     * missing.
     */
    private String courseType;//课程类型
    /**
     * Null until a TO_OTHER_SHARE message arrives; the share click does nothing while it is null.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /**
     * Chapter id as text, passed as the filter to every getCourseComment call; empty, null or a
     * value below 1 means no chapter is chosen.
     */
    private String catalogId;
    /**
     * The same list instance backs the adapter, so it is only cleared or appended in place and
     * then followed by a notify.
     */
    private ArrayList<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean> mDataList;
    private TextView feedbackNum;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private CourseDetailFeedBackAdapter courseDeailFeedbackAdapter;
    /**
     * One-based page requested next; load-more raises it before the request and showDataError
     * lowers it again on failure.
     */
    private int currentPage = 1;
    /**
     * Set by applyResult. While true, load-more requests are refused until a pull-to-refresh,
     * a refresh event or a new chapter clears it.
     */
    private boolean isLoadMore;
    /**
     * Zero means questions are not allowed. updateQus stores teacher id + 1, and the question
     * click subtracts 1 again: teacher id 5 is stored as 6 and sent as 5.
     */
    private int isQa;
    /**
     * Chapter position from the SEND_CATALOGID message's arg1, passed on to the download screen.
     */
    private int index;
    /**
     * Set only when the fragment is opened from LiveDetailNewAct; the rb_feedback and rb_share
     * clicks call it without a null check.
     */
    private LiveDetailNewAct activity;

    /**
     * UI
     */
    @BindView(R.id.all_feedback_recyclerView)
    RecyclerView allFeedbackRecyclerView;
    @BindView(R.id.course_deail_feedback_refresh)
    BGARefreshLayout courseDeailFeedbackRefresh;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    @BindView(R.id.include_ll_below)
    LinearLayout llBelow;
    @BindView(R.id.ll_top)
    RadioGroup radioGroup;
    /**
     * Header that holds the total feedback count; it is created once and added to the adapter.
     */
    private View headView;

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so a login made in LoginActivity takes effect; a value equal
        // to Constant.USERDEFAULTID is treated as logged out by the click handler.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
    }

    @Override
    public CourseDetailPresenter getPresenter() {
        // Builds a new presenter and keeps it in the field that initData and every request use.
        courseDetailPresenter = new CourseDetailPresenter(getActivity());
        return courseDetailPresenter;
    }

    /***
     * 获取分享的数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage){
        // Sticky delivery hands over the last posted message on registration. Only TO_OTHER_SHARE is
        // kept; it feeds the share dialog and the order number used for downloads.
        if(courseDetailToOtherMessage.what== Constant.TO_OTHER_SHARE){
            this.courseDetailToOtherMessage=  courseDetailToOtherMessage;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail_feedback;
    }

    @Override
    protected int injectTarget() {
        return R.id.rl_rcl;
    }

    @Override
    protected void initView() {
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The arguments must be present and carry COURSEID; the course type defaults to "" so the
        // later equals call cannot meet null.
        courseId = getArguments().getInt(Constant.COURSEID);
        courseType = getArguments().getString(Constant.COURSE_TYPE_KEY, "");
        String from = getArguments().getString("from");
        // When hosted by the live detail screen, the bottom bar is hidden and the top radio group
        // takes its place; its rb_ ids are handled in onViewClicked.
        if ("LiveDetailNewAct".equals(from)) {
            activity = (LiveDetailNewAct) getActivity();
            llBelow.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
        }
        BGAMeiTuanRefreshViewHolder mRefreshViewHolder=  RefreshUtil.getRefreshHolder(true);
        courseDeailFeedbackRefresh.setRefreshViewHolder(mRefreshViewHolder);
        courseDeailFeedbackRefresh.setDelegate(this);
        allFeedbackRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
    }

    private void initHead(){
        // This local shadows the field, but getHeaderView has already assigned the same view to
        // the field.
        View headView = getHeaderView();
        courseDeailFeedbackAdapter.addHeaderView(headView);
    }

    private View getHeaderView(){
        // Inflated with the list's parent so layout params resolve, but not attached, because the
        // adapter adds it as a header.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_allfeedback,(ViewGroup)allFeedbackRecyclerView.getParent(),false);
        feedbackNum = (TextView) headView.findViewById(R.id.feedbackNum);

        return headView;
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view is attached before the first request, so the callbacks have a target.
        courseDetailPresenter.attachView(this, getActivity());
        if (null == mDataList) {
            mDataList = new ArrayList<>();
        }
        // Creating the adapter only once also means the header is added and page 1 requested only
        // on the first pass.
        if (courseDeailFeedbackAdapter == null) {
            courseDeailFeedbackAdapter = new CourseDetailFeedBackAdapter(R.layout.item_feed_back,mDataList, getContext());
            courseDeailFeedbackAdapter.setOnItemClickListener(this);
            initHead();
            courseDeailFeedbackAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            courseDeailFeedbackAdapter.isFirstOnly(false);
            // The first three items skip the load animation; with isFirstOnly(false), items
            // animate again each time they scroll in.
            courseDeailFeedbackAdapter.setNotDoAnimationCount(3);
            allFeedbackRecyclerView.setAdapter(courseDeailFeedbackAdapter);
            // catalogId is null here unless a chapter message arrived earlier, so the first page
            // may be unfiltered.
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
        }


    }

    @Override
    public void setAdapter(){

    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity) {
        // If every returned item is already in the list, nothing is appended; otherwise the whole
        // page is added at the end.
        if (!mDataList.containsAll(feedBackEntity.getEntity().getList())) {
            mDataList.addAll(feedBackEntity.getEntity().getList());
            courseDeailFeedbackAdapter.notifyDataSetChanged();
        } else {
            courseDeailFeedbackAdapter.notifyDataSetChanged();
        }
        // The header shows the total count from the response, for example "(12)", not the number
        // of items loaded.
        feedbackNum.setText("(" + feedBackEntity.getEntity().getSize() + ")");
        // Both spinners are ended because this one callback serves both a refresh and a load-more.
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity entity) {

    }

    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> couponEntities) {

    }

    @Override
    public void takeCouponSuccess() {

    }

    @Override
    public void showBuyFeeResult(boolean isSuccess) {

    }

    @Override
    public void showDataSuccess(CourseDetailEntity totalEntity) {

    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity playInfoEntity) {

    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage message){
        // Only SEND_DIRECTORY carries the directory used by the download screen.
        if(message.what==Constant.SEND_DIRECTORY){
            directoryEntity = message.directoryEntity;
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshCourseFeedBackEvent event){
        // Before initData has built the adapter the event is ignored, since initData loads page 1
        // itself.
        if(courseDeailFeedbackAdapter!=null){
            if(mDataList!=null){
                mDataList.clear();
            }
            currentPage = 1;
            isLoadMore = false;
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
        }
    }

    @OnClick({R.id.course_detail_directory_question_rbt, R.id.course_detail_directory_feedback_rbt,
            R.id.course_detail_directory_download_rbt, R.id.course_detail_directory_advisory,
            R.id.course_detail_directory_share_rbt, R.id.rb_feedback, R.id.rb_consult, R.id.rb_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_detail_directory_question_rbt:
                // A logged-out user is sent to login in place of the requested action.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // Asking a question needs a chosen chapter; "0" counts as none.
                    if (TextUtils.isEmpty(catalogId) || Integer.parseInt(catalogId) < 1) {
                        showShortToast("请选择章节后再提问!");
                    } else {
                        if (isQa != 0) {
                            // This branch assumes the host is CourseDetailV2Activity; a different
                            // host would make the cast throw.
                            CourseDetailV2Activity activity = (CourseDetailV2Activity) getActivity();
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), PutQuestionActivity.class);
                            intent.putExtra(Constant.TEACHERID_KEY,isQa -1);
                            // For a package, the extra courseId carries the activity's
                            // packCourseId, and packageId carries the activity's courseId.
                            if(courseType.equals("PACKAGE")){
                               //套餐形式的特殊处理
                                intent.putExtra("courseId",activity.packCourseId);
                                intent.putExtra("packageId", activity.courseId);
                            }else{
                                intent.putExtra("courseId", activity.courseId);
                            }

                            intent.putExtra("catalogId", catalogId);
                            startActivity(intent);
                        }else{
                            showShortToast("该章节不允许提问!");
                        }
                    }
                }
                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // Feedback also needs a chosen chapter; the feedback screen itself is opened
                    // by the host activity.
                    if (TextUtils.isEmpty(catalogId) || Integer.parseInt(catalogId) < 1) {
                        showShortToast("请选择章节后再评价!");
                    } else {
                        CourseDetailV2Activity activity = (CourseDetailV2Activity) getActivity();
                        activity.feedback();
                    }
                }
                break;
            case R.id.course_detail_directory_download_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // The directory and order number may still be null if their EventBus messages
                    // never arrived; they are passed on as null.
                    Bundle orderbundle = new Bundle();
                    orderbundle.putInt(Constant.COURSEID, courseId);
                    orderbundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                    orderbundle.putInt(Constant.COURSE_DIR_INDEX, index);
                    orderbundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage == null ? null : courseDetailToOtherMessage.orderNo);
                    startActivity(DownloadSelectActivity.class, orderbundle);
                }
                break;
            case R.id.course_detail_directory_advisory:
                // requireActivity throws if the fragment is detached, instead of returning null.
                CourseDetailV2Activity activity = (CourseDetailV2Activity) requireActivity();
                activity.openAdvisory();
                break;
            case R.id.course_detail_directory_share_rbt:
                //分享
                if (courseDetailToOtherMessage != null)
                    new BottomDialog(courseDetailToOtherMessage.shareUrl,
                            courseDetailToOtherMessage.courseName,
                            courseDetailToOtherMessage.courseDes,
                            courseDetailToOtherMessage.courseImageUrl).show(getActivity(), 0);
                // A share click before the share message arrives does nothing.
                break;
            case R.id.rb_feedback:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // This relies on the live-detail host, since only that host shows rb_feedback.
                    this.activity.feedback();
                }
                break;
            case R.id.rb_consult:
                // The cast assumes the live detail screen is the host.
                LiveDetailNewAct actitity = (LiveDetailNewAct) getActivity();
                actitity.openAdvisory();
                break;
            case R.id.rb_share:
                this.activity.share();
                break;

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateQus(UpdateQusEvent event) {
        if (event.isQa()) {
            // Example: a chapter with Q&A and teacher id 0 stores 1, which still counts as allowed
            // because only 0 blocks asking.
            this.isQa = event.getTeacherId() + 1;
        } else {
            this.isQa = 0;
        }
        // Only the chapter is updated here; unlike getDirCatalogId, the list is not reloaded.
        this.catalogId = String.valueOf(event.getCatalogId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirCatalogId(Message message) {
        // Only SEND_CATALOGID messages are handled; their obj must be an Integer, or the cast
        // throws.
        if (message.what == Constant.SEND_CATALOGID) {
            this.catalogId = String.valueOf((int) (Integer) message.obj);
            this.index = message.arg1;
            this.isQa = message.arg2;
            // Switching chapter resets paging and clears the list before page 1 of the new chapter
            // is requested.
            this.currentPage = 1;
            this.isLoadMore = false;
            if (null != mDataList) {
                mDataList.clear();
            }
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh starts again at page 1; the adapter is notified at once so the old rows
        // disappear before the reply.
        currentPage = 1;
        if (null != mDataList) {
            mDataList.clear();
            courseDeailFeedbackAdapter.notifyDataSetChanged();
        }
        courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false here means no load-more is started while the flag set by applyResult is
        // on.
        if (isLoadMore) {
            return false;
        }
        // The page is raised before the request; if it fails, showDataError steps it back.
        currentPage++;
        courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
        return true;
    }

    @Override
    public void showDataError(String errorMsg) {
        ToastUtil.showShort(errorMsg);
        // Example: page 3 fails, so currentPage returns to 2 and the next load-more asks for page
        // 3 again; page 1 is never lowered.
        if (currentPage > 1) {
            currentPage--;
        }
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Blocks later load-more requests until a refresh, a refresh event or a new chapter clears
        // the flag.
        isLoadMore = true;
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void unRegisterSomething() {
        // Guarded so that calling this twice or before registration does not reach
        // EventBus.unregister on an unregistered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
