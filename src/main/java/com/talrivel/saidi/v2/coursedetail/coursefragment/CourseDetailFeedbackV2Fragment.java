/*
 * Loads course reviews page by page through CourseDetailPresenter and shows them in a RecyclerView
 * inside the detail list. currentPage holds the page last requested. The more button advances it
 * before loading; showCourseFeedBackData replaces the list on page 1 and appends otherwise;
 * applyResult and showDataError step it back when a page has nothing more or fails. A sticky
 * RefreshCourseFeedBackEvent resets it to page 1. The other contract callbacks are empty because
 * only the comment request is used here.
 */
package com.talrivel.saidi.v2.coursedetail.coursefragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.CourseDetailFeedBackAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.CourseDetailContract;
import com.talrivel.saidi.entity.CourseCouponEntity;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.entity.PlayInfoEntity;
import com.talrivel.saidi.entity.RefreshCourseFeedBackEvent;
import com.talrivel.saidi.presenter.CourseDetailPresenter;
import com.talrivel.saidi.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情页里的评价区块：标题带总数，分页加载（“查看更多”取下一页），发表评价后从第一页重新取
 */
public class CourseDetailFeedbackV2Fragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity>
        implements CourseDetailContract.View {

    private CourseDetailPresenter courseDetailPresenter;
    private int courseId;
    /**
     * 0 表示整门课的评价
     */
    private int catalogId;
    private int currentPage = 1;
    private final ArrayList<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean> mDataList = new ArrayList<>();
    private CourseDetailFeedBackAdapter feedBackAdapter;
    private TextView feedbackNum;
    private TextView feedbackMore;
    private TextView feedbackEmpty;

    @Override
    public CourseDetailPresenter getPresenter() {
        // The presenter is created lazily and then reused, so every caller gets the same
        // presenter.
        if (courseDetailPresenter == null) {
            courseDetailPresenter = new CourseDetailPresenter(getActivity());
        }
        return courseDetailPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_feedback_v2;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        // Arguments must be present. The catalog id defaults to 0 when absent.
        courseId = getArguments().getInt(Constant.COURSEID);
        catalogId = getArguments().getInt(Constant.CATALOG_ID, 0);
        feedbackNum = rootView.findViewById(R.id.course_feedback_v2_num);
        feedbackMore = rootView.findViewById(R.id.course_feedback_v2_more);
        feedbackEmpty = rootView.findViewById(R.id.course_feedback_v2_empty);
        RecyclerView recyclerView = rootView.findViewById(R.id.course_feedback_v2_list);
        // Nested scrolling is off so the list does not scroll on its own inside the outer detail
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter holds mDataList itself, so updates change that list in place and then
        // notify.
        feedBackAdapter = new CourseDetailFeedBackAdapter(R.layout.item_feed_back, mDataList, getContext());
        recyclerView.setAdapter(feedBackAdapter);
        // The page is advanced before the request, so the response handler sees a page above 1 and
        // appends.
        feedbackMore.setOnClickListener(v -> {
            currentPage++;
            loadComment();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // courseDetailPresenter must already have been created through getPresenter before this
        // runs.
        courseDetailPresenter.attachView(this, getActivity());
        // A non-empty list means data is already held, for example when the view is rebuilt, so
        // nothing is reloaded.
        if (mDataList.isEmpty()) {
            currentPage = 1;
            loadComment();
        }
    }

    private void loadComment() {
        // A catalog id of 0 sends a null catalog, which asks for the whole course's reviews.
        courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId > 0 ? String.valueOf(catalogId) : null,
                String.valueOf(currentPage));
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity) {
        if (currentPage == 1) {
            mDataList.clear();
        }
        List<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean> list = feedBackEntity.getEntity().getList();
        if (list != null) {
            mDataList.addAll(list);
        }
        feedBackAdapter.notifyDataSetChanged();
        // size is the total count from the server, not the number loaded so far.
        int size = feedBackEntity.getEntity().getSize();
        feedbackNum.setText("(" + size + ")");
        feedbackEmpty.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
        // The more button stays visible while fewer reviews are loaded than the total. With a
        // total of 25, having 20 loaded shows it and having 25 hides it.
        feedbackMore.setVisibility(mDataList.size() < size ? View.VISIBLE : View.GONE);
    }

    /**
     * 后面没有更多评价了
     */
    @Override
    public void applyResult() {
        // Undoes the more button's advance, so currentPage stays at the last page that returned
        // data.
        currentPage--;
        feedbackMore.setVisibility(View.GONE);
    }

    @Override
    public void showDataError(String errorMessage) {
        // A failed later page is rolled back. A failure on page 1 leaves the page at 1.
        if (currentPage > 1) {
            currentPage--;
        }
        // The logout message opens the hosting BaseActivity's logout dialog, so the host must be a
        // BaseActivity. Any other error is shown as a toast.
        if (getResources().getString(R.string.logout).equals(errorMessage)) {
            ((BaseActivity) getActivity()).showLogoutDialog();
        } else {
            showShortToast(errorMessage);
        }
    }

    /**
     * 发表评价后重新取第一页
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshCourseFeedBackEvent event) {
        // A null adapter means initView has not run yet. initData then loads page 1 by itself as
        // long as the list is empty.
        if (feedBackAdapter != null) {
            currentPage = 1;
            loadComment();
        }
    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity bean) {

    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity playInfoEntity) {

    }

    @Override
    public void showBuyFeeResult(boolean isSuccess) {

    }

    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> list) {

    }

    @Override
    public void takeCouponSuccess() {

    }
}
