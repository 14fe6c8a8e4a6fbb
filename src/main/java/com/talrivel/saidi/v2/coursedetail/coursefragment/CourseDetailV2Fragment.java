/*
 * Shows a course's detail page: its name, type, labels, validity period, horizontal teacher strip
 * and HTML description. initView reads the fragment arguments and builds the off-screen web view,
 * the share message and the teacher list. initData registers with EventBus and asks the presenter
 * for the course detail and the coupon list. The presenter answers through showCourseDetailData,
 * which fills the views, copies the consult URL and free flag onto CourseDetailV2Activity, and
 * posts the share data as a sticky event. A sticky SetPlayerEvent later runs setPlayer against the
 * stored detailEntity and isbuy to decide between a free order, member order, checkout, playback
 * message or activation.
 */
package com.talrivel.saidi.v2.coursedetail.coursefragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.ActivationCourseActivity;
import com.talrivel.saidi.activity.ExpertDetailActivity;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.OpenMemberActivity;
import com.talrivel.saidi.activity.SubmitOrderActivity;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.CourseDetailContract;
import com.talrivel.saidi.entity.CourseCouponEntity;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.entity.CourseDetailToOtherMessage;
import com.talrivel.saidi.entity.CourseShareEvent;
import com.talrivel.saidi.entity.ExperListEntity;
import com.talrivel.saidi.entity.PlayInfoEntity;
import com.talrivel.saidi.entity.SetPlayerEvent;
import com.talrivel.saidi.presenter.CourseDetailPresenter;
import com.talrivel.saidi.util.BundleFactory;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.DemoWebViewHelper;
import com.talrivel.saidi.util.GlideUtil;
import com.talrivel.saidi.util.HtmlFormat;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.ScreenUtils;
import com.talrivel.saidi.util.ToastUtil;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saidi.widget.AutoTextView;
import com.talrivel.saidi.widget.BottomDialog;
import com.talrivel.saidi.widget.DemoSafeWebView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zzhoujay.richtext.RichText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailV2Fragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {

    private static final String TAG = "CourseDetailV2Fragment";

    @BindView(R.id.class_detail_content)
    TextView tvClassDetail;

    @BindView(R.id.courseName)
    TextView tvCourseName;
    /**
     * 课程类型
     **/
    @BindView(R.id.tv_class_type)
    AutoTextView tvClassType;

    @BindView(R.id.tv_period_date)
    AutoTextView mPeriodDate;

    /**
     * 填充标签
     **/
    @BindView(R.id.flow_tag)
    FlowLayout flowLayout;
    /**
     * 课程老师
     **/
    @BindView(R.id.course_detail_teacher_list_view)
    RecyclerView courseTeacherListView;

    /**
     * Receives the teacher list in showCourseDetailData; before that the empty_teacher_view layout
     * is shown.
     */
    private TeacherHeaderAdapter teacherAdapter;

    /**
     * Created once in initView with what TO_OTHER_SHARE and filled in place by every
     * showCourseDetailData call. A reload whose details, image map or record is missing keeps the
     * earlier description, image or order number.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;

    /**
     * Null until the first showCourseDetailData. initData skips refetching while it is set, and
     * setPlayer does nothing while it is null.
     */
    private CourseDetailEntity.DetailEntity detailEntity;
    /**
     * 课程id
     **/
    private int courseId;
    /**
     * 班级id
     **/
    private String classId;
    /**
     * True when the class id argument is non-empty; passed to every createFreeOrder call.
     */
    private boolean isClass;
    /**
     * 课程类型
     **/
    private String courseType;

    private DemoSafeWebView webView;

    private String details;

    /**
     * Copied from the detail entity and forwarded to SubmitOrderActivity; both stay 0 if no detail
     * has loaded.
     */
    private int courseNum;
    private int useNum;
    private String orderNo;
    private Message message;

    /**
     * Assigned only when the detail carries a buy status, so a response without one keeps the
     * previous value, initially false.
     */
    private boolean isbuy;

    /**
     * Copied from the detail's customer URL and pushed onto CourseDetailV2Activity.
     */
    private String consultationUrl;
    private String isPhoneCall;

    private boolean memberFlag;

    public void toast(String message) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public CourseDetailPresenter getPresenter() {
        // Returns a fresh presenter on every call; initView attaches this fragment as its view.
        return new CourseDetailPresenter(getActivity());
    }


    @Override
    protected void doRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a login done in another screen is seen. showCourseDetailData
        // and onViewClicked compare it with USERDEFAULTID to detect a user who is not logged in.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_detail_v2;
    }

    @Override
    protected int injectTarget() {
        return R.id.courseDetailContent;
    }

    @Override
    protected void initView() {
        // The web view is never added to the layout here; it loads the description so its height
        // callback can size tvClassDetail.
        webView = new DemoSafeWebView(requireActivity());
        DemoWebViewHelper.initWebView(requireActivity(), webView);
        mPresenter.attachView(this, requireActivity());
        // getArguments() must be non-null here, and COURSEID defaults to 0 when absent.
        courseId = getArguments().getInt(Constant.COURSEID);
        classId = getArguments().getString(Constant.CLASS_ID_KEY);
        // A null or empty class id, such as "", makes isClass false.
        isClass = !TextUtils.isEmpty(classId);
        courseType = getArguments().getString(Constant.COURSE_TYPE_KEY);
        orderNo = getArguments().getString(Constant.ORDER_NUM_KEY);
        // This Message is created once and reused by setPlayer for its COURSE_IS_FREE post.
        message = new Message();
        message.what = Constant.COURSE_IS_FREE;
        courseDetailToOtherMessage = new CourseDetailToOtherMessage();
        courseDetailToOtherMessage.what = Constant.TO_OTHER_SHARE;
        courseTeacherListView.setNestedScrollingEnabled(false);
        // Horizontal so the teachers scroll sideways; nested scrolling is disabled so the list
        // does not fight an enclosing scroll view.
        courseTeacherListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        teacherAdapter = new TeacherHeaderAdapter();
        teacherAdapter.setEmptyView(R.layout.empty_teacher_view, courseTeacherListView);
        courseTeacherListView.setAdapter(teacherAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The guard matters because EventBus throws if the same subscriber registers twice, and
        // initData can run again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The detail is fetched only while none is held, but the coupon list is fetched on every
        // call.
        if (detailEntity == null) {
            mPresenter.getCourseDetail(String.valueOf(courseId));
        }
        mPresenter.getCourseCouponList(String.valueOf(courseId));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity detailData) {
        if (detailData.getEntity() != null) {
            tvCourseName.setText("【录播】" + detailData.getEntity().getCourseName());
            String name = detailData.getEntity().getCouTypeName();
            // A null type name gives empty text rather than a label with no value.
            tvClassType.setTextSpecFileStyle(5, name == null ? "" : "课程类型:" + name, getResources().getColor(R.color.themeColor));
            List<String> nameList = detailData.getEntity().getCourselabelNameList();
            // An empty or null label list leaves whatever labels were added earlier.
            if (nameList != null && nameList.size() > 0) {
                addView(flowLayout, nameList, getContext());
            }
            // validType 1 shows a day count from validDay, validType 2 shows an end time from
            // validTime. Any other type, or a missing value, leaves the period text unchanged.
            if (detailData.getEntity().getValidDay() != null && detailData.getEntity().getValidType() == 1) {
                mPeriodDate.setTextSpecFileStyle(4, "有效期:自购买之日起" + detailData.getEntity().getValidDay() + "天内可反复学习", getResources().getColor(R.color.col_999999));
            } else if (detailData.getEntity().getValidTime() != null && detailData.getEntity().getValidType() == 2) {
                mPeriodDate.setTextSpecFileStyle(4, "有效期:自购买之日起到" + detailData.getEntity().getValidTime() + "内可反复学习", getResources().getColor(R.color.col_999999));
            }
        }
        // Everything below dereferences the entity, so a detail without one stops after the header
        // fields.
        if (detailData.getEntity() == null) return;
        CourseDetailV2Activity activity = (CourseDetailV2Activity) requireActivity();
        // This local isBuy only gates the status check below; the isbuy field is assigned later
        // from the same status.
        boolean isBuy = detailData.getEntity().getCourseBuyStatus() != null && detailData.getEntity().getCourseBuyStatus().isBuy();
        int status = detailData.getEntity().getStatus();
        // For example, status 3 with no purchase calls popOffLine, while status 3 with a purchase
        // does not.
        if ((status == 2 || status == 3) && !isBuy) {
            activity.popOffLine();
        }
        details = detailData.getEntity().getDetails();
        if (detailData.getEntity().getCourseBuyStatus() != null && detailData.getEntity().getCourseBuyStatus().isFree()) {
            // The activity reads this as a "yes"/"no" string rather than a boolean.
            activity.isFreeStr = "yes";
        } else {
            activity.isFreeStr = "no";
        }

        // Assumes getCustomerUrl() is non-null for every response.
        consultationUrl = detailData.getCustomerUrl().getContext();
        isPhoneCall = detailData.getCustomerUrl().getType();
        if (getActivity() != null) {
            ((CourseDetailV2Activity) getActivity()).webUrl = consultationUrl;
            ((CourseDetailV2Activity) getActivity()).isPhoneCall = isPhoneCall;
        }
        if (!TextUtils.isEmpty(details)) {
            // The HTML is reduced to plain text so it can serve as the share description.
            courseDetailToOtherMessage.courseDes = String.valueOf(Html.fromHtml(details).toString());
        }
        if (detailData.getEntity().getImageMap() != null) {
            courseDetailToOtherMessage.courseImageUrl = detailData.getEntity().getImageMap().getMobileUrlMap().getSmall();
        }
        courseDetailToOtherMessage.courseName = detailData.getEntity().getCourseName();
        courseDetailToOtherMessage.shareUrl = detailData.getShareUrl();
        if (detailData.getEntity().getCourseBuyStatus() != null && detailData.getEntity().getCourseBuyStatus().getRecord() != null) {
            courseDetailToOtherMessage.orderNo = detailData.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
        }

        // Sticky so that subscribers which register later still get the latest share data.
        // onCourseShare in this class reads the same object.
        EventBus.getDefault().postSticky(courseDetailToOtherMessage);
        this.detailEntity = detailData;
        if (detailData.getEntity().getCourseBuyStatus() != null) {

            isbuy = detailData.getEntity().getCourseBuyStatus().isBuy();
        }

        // Opens the login screen with request 2 for a user still at the default id, after the
        // detail has already been displayed.
        if (localUserId == Constant.USERDEFAULTID) {
            LoginActivity.newInstance(getActivity(), 2);
        }

        if (this.detailEntity.getEntity().getTeacherList() != null) {
            teacherAdapter.setNewData(this.detailEntity.getEntity().getTeacherList());
            // The listener is set again on each load. It copies the clicked teacher into an
            // ExperListEntity bean for ExpertDetailActivity, carrying only the large image URL,
            // and passes the id and isQuestion flag separately.
            teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX beanX = (CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX) adapter.getItem(position);
                    if (beanX != null) {
                        ExperListEntity.EntityBean.ListBean dataBean = new ExperListEntity.EntityBean.ListBean();
                        ExperListEntity.EntityBean.ListBean.ImageMapBean imageMapBean = new ExperListEntity.EntityBean.ListBean.ImageMapBean();
                        ExperListEntity.EntityBean.ListBean.ImageMapBean.MobileUrlMapBean mobileUrlMapBean = new ExperListEntity.EntityBean.ListBean.ImageMapBean.MobileUrlMapBean();
                        if (beanX.getImageMap() != null) {
                            mobileUrlMapBean.setLarge(beanX.getImageMap().getMobileUrlMap().getLarge());
                        }
                        imageMapBean.setMobileUrlMap(mobileUrlMapBean);
                        dataBean.setImageMap(imageMapBean);
                        dataBean.setTeacherName(beanX.getTeacherName());
                        dataBean.setDepict(beanX.getDepict());
                        dataBean.setUserNum(beanX.getUserNum());
                        dataBean.setQuestionNum(beanX.getQuestionNum());
                        dataBean.setQuestionFee(beanX.getQuestionFee());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("teacherBean", dataBean);
                        bundle.putInt(Constant.TEACHERID_KEY, beanX.getId());
                        bundle.putInt(Constant.IS_QUESTION, beanX.getIsQuestion());
                        startActivity(ExpertDetailActivity.class, bundle);
                    }

                }
            });
        }
        details = detailEntity.getEntity().getDetails();
        if (!TextUtils.isEmpty(details)) {
            // When the rendered page is taller than 400 px, tvClassDetail is made visible and
            // clipped to 400 px after 100 ms. A page reporting 380 px leaves it untouched.
            webView.setOnHeightChangedListener((newWidth, newHeight, oldWidth, oldHeight) -> {
                if (newHeight > 400) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            tvClassDetail.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvClassDetail.getLayoutParams();
                            layoutParams.height = 400;
                            tvClassDetail.setLayoutParams(layoutParams);
                        }
                    }, 100);
                }
            });
            // HtmlFormat.getNewContent rewrites the description before it is loaded with no base
            // URL.
            webView.loadDataWithBaseURL(null, HtmlFormat.getNewContent(details), "text/html", "utf-8", null);
            // The same HTML is rendered as rich text into tvClassDetail, which the height listener
            // above then caps.
            RichText.from(details)
                    .into(tvClassDetail);
        }
        // If either getter throws, the exception is printed and the earlier counts are kept.
        try {
            courseNum = detailEntity.getEntity().getCourseNum();
            useNum = detailEntity.getEntity().getUseNum();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(CourseDetailEntity courseBean) {
    }

    @Override
    public void showDataError(String errorMessage) {
        // Only an error message equal to the logout string opens the activity's logout dialog;
        // every other message is toasted.
        if (getResources().getString(R.string.logout).equals(errorMessage)) {
            ((CourseDetailV2Activity) getActivity()).showLogoutDialog();
        } else {
            showShortToast(errorMessage);
        }
    }

    @Override
    public void applyResult() {
        showContentView();
    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity entity) {

    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBack) {

    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 取isQuestion为1的第一个老师id
     **/
    private int handleTeacherList(List<CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX> teacherList) {
        int teacherId = 0;
        if (teacherList != null) {
            for (CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX teacherListBean : teacherList) {
                int courseType = teacherListBean.getIsQuestion();
                if (courseType == 1) {
                    teacherId = teacherListBean.getId();
                    break;
                }
            }
        }
        return teacherId;
    }

    /**
     * Every Message posted on the bus arrives here, including those posted by setPlayer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        // Only UPDATE_COURSE_DETAIL reloads. The COURSE_IS_FREE and USER_IS_BUY Messages that
        // setPlayer posts arrive here too and are ignored.
        if (message.what == Constant.UPDATE_COURSE_DETAIL) {
            mPresenter.getCourseDetail(String.valueOf(courseId));
        }
    }

    /**
     * 详情页顶部的分享：用本页的分享数据弹出分享框
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCourseShare(CourseShareEvent event) {
        // Removing the sticky event stops it from firing again on a later registration. The dialog
        // uses whatever share fields showCourseDetailData last set, and these are null before any
        // load.
        EventBus.getDefault().removeStickyEvent(event);
        new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName,
                courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl).show(getActivity(), 0);
    }

    @OnClick({})
    public void onViewClicked(View view) {
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        }
    }

    /**
     * Holds the latest list from setCourseCoupon, replaced on each coupon refresh.
     */
    List<CourseCouponEntity.EntityBean> couponData;

    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> couponData) {
        showContentView();
        this.couponData = couponData;
    }

    @Override
    public void takeCouponSuccess() {
        // Refetches the coupons so the taken coupon's new state is shown.
        mPresenter.getCourseCouponList(String.valueOf(courseId));
    }


    @Override
    public void showBuyFeeResult(boolean isFree) {
        // A paid result refreshes the activity and reloads this detail; a free result shows a
        // toast and closes the activity.
        if (!isFree) {
            ((CourseDetailV2Activity) requireActivity()).refreshDetail();
            mPresenter.getCourseDetail(String.valueOf(courseId));
        } else {
            ToastUtil.showShort("报名成功，快去加入群组吧");
            getActivity().finish();
        }

    }

    /**
     * Order key format is courseId-ORDER_COURSE-1, for example courseId 42 gives "42-" +
     * ORDER_COURSE + "-1". An unbought course becomes a member order, the open-member screen, a
     * free order or checkout. A bought course goes through its purchase record.
     */
    private void setPlayer() {
        if (detailEntity == null) return;
        if (!isbuy) {
            StringBuilder builder = new StringBuilder();
            builder.append(courseId).append("-").append(Constant.ORDER_COURSE).append("-").append("1");
            if (memberFlag) {
                // Assumes a buy status exists whenever the member path is taken.
                boolean isMember = detailEntity.getEntity().getCourseBuyStatus().isMember();
                if (isMember) {
                    /** 组织订单 **/
                    mPresenter.createFreeOrder("MEMBER", builder.toString(), "APP", isClass);
                } else {
                    startActivity(OpenMemberActivity.class);
                }
            } else {
                if (detailEntity.getEntity() != null) {
                    /** 免费 **/
                    /** 提交订单 **/
                    if (detailEntity.getEntity().getCourseBuyStatus() != null && detailEntity.getEntity().getCourseBuyStatus().isFree()) {

                        mPresenter.createFreeOrder("FREE", builder.toString(), "APP", isClass);
                    } else {
                        startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                                .putData(Constant.COURSEID, courseId)
                                .putData(Constant.COURSE_TYPE_KEY, courseType)
                                .putData(Constant.COURSE_NUM, courseNum)
                                .putData(Constant.USE_NUM, useNum)
                                .putData(Constant.CLASS_ID_KEY, classId)
                                .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end());
                    }
                }
            }
        } else {
            // Record status 1: a free course posts COURSE_IS_FREE with isbuy, a paid one posts USER_IS_BUY with the
            // order number. Any other status opens activation with the record id under ORDER_NUM.
            if (detailEntity.getEntity().getCourseBuyStatus().getRecord() == null) return;
            if (detailEntity.getEntity().getCourseBuyStatus().getRecord().getStatus() == 1) {
                if (detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                    // Reuses the message field, so its obj is overwritten each time; obj is true
                    // here because this branch needs isbuy.
                    message.what = Constant.COURSE_IS_FREE;
                    message.obj = isbuy;
                    EventBus.getDefault().post(message);
                } else {
                    // A paid purchase uses a new Message carrying the record's order number as
                    // obj.
                    Message message1 = new Message();
                    message1.what = Constant.USER_IS_BUY;
                    message1.obj = detailEntity.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
                    EventBus.getDefault().post(message1);
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra(Constant.ORDER_NUM, detailEntity.getEntity().getCourseBuyStatus().getRecord().getId());
                intent.putExtra(Constant.COURSE_NAME, detailEntity.getEntity().getCourseName());
                intent.putExtra(Constant.COURSEID, courseId);
                intent.setClass(getActivity(), ActivationCourseActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Because it is sticky, an event posted before initData registers still arrives on
     * registration. If no detail has loaded by then, setPlayer returns without acting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setPlayerEvent(SetPlayerEvent event) {
        setPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading about:blank and removing child views before destroy releases the page; the field
        // is nulled so later calls see no web view.
        if (webView != null) {
            webView.stopLoading();
            webView.clearMatches();
            webView.clearHistory();
            webView.clearSslPreferences();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
        }
        webView = null;
    }


    /**
     * Binds each teacher row: a circular head image only when an image map exists, the name, and
     * the course count after a fixed label.
     */
    private static class TeacherHeaderAdapter extends BaseQuickAdapter<CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX, BaseViewHolder> {
        public TeacherHeaderAdapter() {
            super(R.layout.item_course_teacher);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX item) {
            ImageView teacherImage = helper.getView(R.id.itemCourseTeacherImage);
            if (item.getImageMap() != null) {
                GlideUtil.loadCircleHeadImage(mContext, item.getImageMap().getMobileUrlMap().getLarge(), teacherImage);
            }
            helper.setText(R.id.itemCourseTeacherName, item.getTeacherName());
            helper.setText(R.id.itemCourseTeacherNum, "课程：" + item.getCourseNum());
        }
    }

    @SuppressLint("SetTextI18n")
    private void addView(FlowLayout flowLayout, @NonNull List<String> nameList, Context context) {
        flowLayout.removeAllViews();
        for (int i = 0; i < nameList.size(); i++) {

            // dip2px converts the dp sizes to pixels for the current screen density.
            int width = ScreenUtils.dip2px(flowLayout.getContext(), 68);
            int height = ScreenUtils.dip2px(flowLayout.getContext(), 20);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.rightMargin = ScreenUtils.dip2px(context, 11);
            layoutParams.bottomMargin = ScreenUtils.dip2px(context, 5);
            String label = nameList.get(i);
            TextView textView = new TextView(context);
            textView.setTextColor(ContextCompat.getColor(context, R.color.col_169BD5));
            textView.setTextSize(11.0f);
            textView.setGravity(Gravity.CENTER);
            if (label.isEmpty()) {
                label = "errorData";
            }
            textView.setText(label);
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.sp_cloud_smallblue_15));
            textView.setLayoutParams(layoutParams);
            flowLayout.addView(textView);
        }
    }


}
