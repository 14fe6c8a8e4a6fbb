/*
 * Shows the description part of a live course detail screen: title, live type, label tags,
 * validity period, a horizontal teacher strip and an HTML summary. initView sets up the teacher
 * list and takes the course id from the 'liveDetail' entity in the fragment arguments. initData
 * then asks LiveCourseDetailPresenter to load details for that course and for the user id kept in
 * preferences. The presenter answers through the LiveCourseDetailContract.View callbacks, where
 * showDataSuccess fills the views from the returned entity. Tapping a teacher copies that
 * teacher's data into the bean type ExpertDetailActivity reads, then opens it.
 */
package com.talrivel.saidi.v2.coursedetail.livefragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.ExpertDetailActivity;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.LiveCourseDetailContract;
import com.talrivel.saidi.entity.CourseCouponEntity;
import com.talrivel.saidi.entity.ExperListEntity;
import com.talrivel.saidi.entity.LiveCourseDetailEntity;
import com.talrivel.saidi.entity.PlayCodeInfoEntity;
import com.talrivel.saidi.presenter.LiveCourseDetailPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.GlideUtil;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.ScreenUtils;
import com.talrivel.saidi.util.ToastUtil;
import com.talrivel.saidi.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saidi.widget.AutoTextView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class LiveDetailNewDescV2Frg extends BaseFragment<LiveCourseDetailPresenter, LiveCourseDetailEntity> implements LiveCourseDetailContract.View {
    @BindView(R.id.course_detail_teacher_list_view)
    RecyclerView liveDetailTeacherListView;
    @BindView(R.id.courseName)
    TextView liveDetailName;
    @BindView(R.id.tv_class_type)
    AutoTextView tvClassType;
    @BindView(R.id.flow_tag)
    FlowLayout flowLayout;//标签
    @BindView(R.id.tv_period_date)
    AutoTextView mTvPeriodDate;//有效期
    @BindView(R.id.class_detail_content)
    AutoTextView mTvDetail;//详情

    /**
     * Set in initData by casting the host activity, so this fragment must be hosted by
     * LiveDetailNewV2Act.
     */
    LiveDetailNewV2Act activity;
    private TeacherHeaderAdapter teacherAdapter;
    /**
     * Entity handed in through the arguments; only its id is read, into courseId, while the shown
     * data comes from the presenter's own load.
     */
    private LiveCourseDetailEntity liveDetail;

    private List<LiveCourseDetailEntity.CourseInfoActivityBean> activityData;
    private List<CourseCouponEntity.EntityBean> couponData;
    private String details;
    private int courseId;


    @Override
    public LiveCourseDetailPresenter getPresenter() {
        return new LiveCourseDetailPresenter(getContext());
    }

    @Override
    protected void initView() {
        // Turning nested scrolling off keeps this horizontal list from taking part in nested
        // scrolling with a scrolling parent.
        liveDetailTeacherListView.setNestedScrollingEnabled(false);
        liveDetailTeacherListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        teacherAdapter = new TeacherHeaderAdapter();
        // When the teacher list is empty the adapter shows empty_teacher_view instead of rows.
        teacherAdapter.setEmptyView(R.layout.empty_teacher_view, liveDetailTeacherListView);
        liveDetailTeacherListView.setAdapter(teacherAdapter);
        // Requires arguments holding a LiveCourseDetailEntity under 'liveDetail' with a non-null
        // entity; courseId must be set here before initData uses it.
        liveDetail = (LiveCourseDetailEntity) getArguments().get("liveDetail");
        courseId = liveDetail.getEntity().getId();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.attachView(this, getActivity());
        activity = (LiveDetailNewV2Act) getActivity();
        // The user id read from preferences goes to the presenter with the course id; the result
        // arrives in showDataSuccess or showDataError.
        int userId = PreferencesUtils.getInt(getContext(), Constant.USERIDKEY);
        mPresenter.getLiveDetailData(userId, courseId);
        Log.d("LiveDetailNewDescV3Frg", "courseId:" + courseId + "-->userId:" + userId);
    }

    @Override
    public void showDataSuccess(LiveCourseDetailEntity baseEntity) {
        // A null entity or a null entity bean leaves every view as it was.
        if (baseEntity != null) {
            LiveCourseDetailEntity.EntityBean entityBean = baseEntity.getEntity();
            if (entityBean != null) {
                String courseName = entityBean.getCourseName();
                String containNodeType = entityBean.getContainNodeType();
                // The node type goes in parentheses before the name, e.g. type 'A' and name 'B'
                // give '(A)B'.
                liveDetailName.setText("(" + containNodeType + ")" + courseName);
                String couTypeName = entityBean.getCouTypeName();
                // The count 5 equals the length of the label 直播类型:, passed together with the theme
                // color.
                tvClassType.setTextSpecFileStyle(5, "直播类型:  " + couTypeName , getResources().getColor(R.color.themeColor));



                //课程标识

                List<String> courselabelNameList = entityBean.getCourselabelNameList();
                // Tags are rebuilt only for a non-empty list; a null or empty list leaves the flow
                // layout untouched.
                if (courselabelNameList != null && courselabelNameList.size() > 0) {
                    addView(flowLayout, courselabelNameList, getContext());
                }

                //有效期
                int validDay = entityBean.getValidDay();
                int validType = entityBean.getValidType();
                String validTime = entityBean.getValidTime();
                // validType 1 shows a day count, e.g. validDay 30 gives '自购买之日起30天内可反复学习';
                // validType 2 shows the end time only when validTime is non-null; any other case
                // leaves the period text unchanged. The count 4 equals the length of 有效期:.
                if (validType == 1) {
                    mTvPeriodDate.setTextSpecFileStyle(4, "有效期:  自购买之日起" + validDay + "天内可反复学习", getResources().getColor(R.color.col_999999));
                } else if (validTime != null && validType == 2) {
                    mTvPeriodDate.setTextSpecFileStyle(4, "有效期: 自购买之日起到" + validTime + "内可反复学习", getResources().getColor(R.color.col_999999));
                }

                //老师
                if(entityBean.getTeacherList()!=null){
                    // setNewData replaces earlier rows; when the list is null the old rows and any
                    // old click listener stay.
                    teacherAdapter.setNewData(entityBean.getTeacherList());
                    // The listener is set again on each successful load and looks the teacher up
                    // by position at tap time.
                    teacherAdapter.setOnItemClickListener((adapter, view, position) -> {
                        LiveCourseDetailEntity.EntityBean.TeacherListBean item = teacherAdapter.getItem(position);
                        if (item !=null){
                            // ExpertDetailActivity takes a ListBean under 'teacherBean', so fields
                            // are copied one by one from the course's TeacherListBean. The large
                            // mobile image URL is copied only when an image map exists; otherwise
                            // the url map is attached with nothing set.
                            ExperListEntity.EntityBean.ListBean teacherBean = new ExperListEntity.EntityBean.ListBean();
                            ExperListEntity.EntityBean.ListBean.ImageMapBean.MobileUrlMapBean mobileUrlMapBean = new ExperListEntity.EntityBean.ListBean.ImageMapBean.MobileUrlMapBean();
                            if (item.getImageMap() != null) {
                                mobileUrlMapBean.setLarge(item.getImageMap().getMobileUrlMap().getLarge());
                            }
                            ExperListEntity.EntityBean.ListBean.ImageMapBean imageMapBean = new ExperListEntity.EntityBean.ListBean.ImageMapBean();
                            imageMapBean.setMobileUrlMap(mobileUrlMapBean);
                            teacherBean.setImageMap(imageMapBean);
                            teacherBean.setTeacherName(item.getTeacherName());
                            teacherBean.setDepict(item.getDepict());
                            teacherBean.setUserNum(item.getUserNum());
                            teacherBean.setQuestionNum(item.getQuestionNum());
                            teacherBean.setQuestionFee(item.getQuestionFee());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("teacherBean", teacherBean);
                            // The teacher id and the question flag travel as separate extras
                            // beside the bean.
                            bundle.putInt(Constant.TEACHERID_KEY,item.getId());
                            bundle.putInt(Constant.IS_QUESTION, item.getIsQuestion());
                            startActivity(ExpertDetailActivity.class, bundle);
                        }
                    });
                }

                //课程详情
                String summary = entityBean.getSummary();
                // The summary is HTML rendered with Html.fromHtml; null or empty gives blank text.
                mTvDetail.setText(TextUtils.isEmpty(summary) ? "" : Html.fromHtml(summary));
            }
        }
    }

    /**
     * Clears the flow layout first, so repeated loads don't pile up tags, then adds one centered
     * 68x20 dp TextView per label with an 11 dp right margin and a 5 dp bottom margin. An empty
     * label is shown as 'errorData'.
     */
    private void addView(FlowLayout mFlowLayout, @NonNull List<String> textList, Context mContext) {
        mFlowLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams;
        for (int i = 0; i < textList.size(); i++) {
            layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(mFlowLayout.getContext(), 68), ScreenUtils.dip2px(mFlowLayout.getContext(), 20));
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.rightMargin = ScreenUtils.dip2px(mContext, 11);
            layoutParams.bottomMargin = ScreenUtils.dip2px(mContext, 5);

            String string = textList.get(i);
            TextView textView = new TextView(mContext);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.col_169BD5));
            textView.setTextSize(11);
            textView.setGravity(Gravity.CENTER);
            if (string.isEmpty()) {
                string = "errorData";
            }
            textView.setText(string);
            textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.sp_cloud_smallblue_15));
            textView.setLayoutParams(layoutParams);
            mFlowLayout.addView(textView);
        }
    }

    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity) {

    }


    /**
     * Logs the failed live-detail load, then still calls showContentView.
     */
    @Override
    public void applyResult() {
        Log.d("获取数据失败", "获取直播详情数据失败");
        showContentView();
    }

    @Override
    public void setAdapter() {
    }


    @Override
    public void showDataError(String t) {
        // Shows the presenter's error text as a toast; no view is reset.
        ToastUtil.show(t, 300);
    }

    @Override
    public void showBuyFeeResult() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_live_detail_new_desc_v2;
    }


    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        return R.id.live_detail_content_layout;
    }

    /**
     * Binds one teacher per row: a round avatar from the large mobile image URL when an image map
     * exists, else me_default_avatar, then the name and '课程：' followed by the course count. Being
     * static, it holds no reference to the fragment.
     */
    private static class TeacherHeaderAdapter extends BaseQuickAdapter<LiveCourseDetailEntity.EntityBean.TeacherListBean, BaseViewHolder> {
        public TeacherHeaderAdapter() {
            super(R.layout.item_course_teacher);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveCourseDetailEntity.EntityBean.TeacherListBean item) {
            ImageView teacherImg = helper.getView(R.id.itemCourseTeacherImage);
            if (item.getImageMap() != null) {
                GlideUtil.loadCircleHeadImage(mContext, item.getImageMap().getMobileUrlMap().getLarge(), teacherImg);
            } else {
                teacherImg.setImageResource(R.drawable.me_default_avatar);
            }
            helper.setText(R.id.itemCourseTeacherName, item.getTeacherName());
            helper.setText(R.id.itemCourseTeacherNum, "课程：" + item.getCourseNum());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
