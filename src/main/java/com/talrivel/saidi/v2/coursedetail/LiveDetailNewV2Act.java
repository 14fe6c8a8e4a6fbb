/*
 * Shows the detail page of one live course and launches whichever player fits the chapter's live
 * state. The presenter loads the detail into showDataSuccess, which fills the header image, title,
 * time range and join button and sets the join flags; the join and study clicks then ask the
 * presenter for a play code, and onPlayCodeSuccess routes it to a CC live room, a CC replay, a web
 * playback page, a local video player or a 3T room. While someone watches, two main-thread
 * Handlers count seconds into times and periodically save a play record, and StudyRecordHelper
 * keeps a local item and record for the session. Player results, EventBus events and 3T room
 * callbacks stop the timers and flush the records, so courseId, catalogId, materialId, duration
 * and times are state shared by all of these paths.
 */
package com.talrivel.saidi.v2.coursedetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.livemodule.LivePlayActivity;
import com.bokecc.livemodule.ReplayPlayActivity;
import com.bokecc.livemodule.utils.ReplayEvent;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdetia.educationroom.Interface.RoomErrorInterface;
import com.ixdetia.educationroom.JoinEducationActivity;
import com.ixdetia.educationroom.RoomManager;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.AdvisoryActivity;
import com.talrivel.saidi.activity.FeedBackActivity;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.PutQuestionActivity;
import com.talrivel.saidi.activity.WebPlaybackActivity;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.LiveCourseDetailContract;
import com.talrivel.saidi.course96k.LocalVideoPlayActivity;
import com.talrivel.saidi.entity.CourseDetailToOtherMessage;
import com.talrivel.saidi.entity.LiveCourseDetailEntity;
import com.talrivel.saidi.entity.PlayCodeInfoEntity;
import com.talrivel.saidi.entity.QaEvent;
import com.talrivel.saidi.presenter.LiveCourseDetailPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.DensityUtil;
import com.talrivel.saidi.util.GlideUtil;
import com.talrivel.saidi.util.NetWorkUtils;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.RecordStudyTools;
import com.talrivel.saidi.util.StudyRecordHelper;
import com.talrivel.saidi.util.ToastUtil;
import com.talrivel.saidi.v2.coursedetail.livefragment.LiveIntroductionFragment;
import com.talrivel.saidi.widget.AutoTextView;
import com.talrivel.saidi.widget.CourseTabLayout;
import com.talrivel.saidi.widget.OffLineCoursePop;
import com.talrivel.saidi.widget.SlideViewPager;
import com.talrivel.saidi.widget.UsualDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter created in getPresenter reports back through the contract methods showDataSuccess,
 * showDataError, showBuyFeeResult and onPlayCodeSuccess; the two generic parameters bind this
 * screen to that presenter and to the detail entity type.
 */
public class LiveDetailNewV2Act extends BaseActivity<LiveCourseDetailPresenter, LiveCourseDetailEntity> implements LiveCourseDetailContract.View {
    /**
     * Log tag shared by every log line about starting, ticking and stopping the watch timer.
     */
    private final String LIVE_TAG = "liveTag";
    //直播课程ID
    public int courseId;
    //获取默认的目录ID
    public int catalogId = 0;
    /**
     * Catalog id from the last detail load; the join and study clicks copy it back into catalogId
     * before they request a play code, so records use the chapter that is shown.
     */
    public int catalogIdFinal = 0;
    /**
     * Set from the detail's buy status, and forced to true by an UPDATE_COURSE_DETAIL message and
     * by a successful free order.
     */
    public boolean isBuy = false;
    @BindView(R.id.tv_title)
    TextView titleName;
    @BindView(R.id.live_detail_viewpager)
    SlideViewPager liveDetailViewpager;
    @BindView(R.id.live_detail_tablayout)
    CourseTabLayout liveDetailTablayout;
    /**
     * First visible position of the detail list, written only by the scroll listener while the
     * user drags.
     */
    private int adapterNowPos;
    /**
     * Makes setFragment build the pager only once, even though the detail is reloaded on
     * onRestart, reloadActivity and after joining.
     */
    private boolean isInit;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.live_detail_image)
    ImageView liveDetailImage;
    /**
     * True only after a user drag; a tab click resets it so that the scroll the click causes does
     * not move the tab selection back.
     */
    private boolean isScrolling;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    public LiveCourseDetailPresenter presenter;
    private String lessonEndTime;
    private String lessonStartTime;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_joinBtn)
    TextView tvJoinBtn;
    /**
     * Kept as a string and parsed with Integer.parseInt in liveQa; the starting "0" makes liveQa
     * refuse until the detail or a QaEvent supplies an id of 1 or more.
     */
    private String liveCatalogId = "0";
    /**
     * Holds the customer-service content: a web address when isPhoneCall is "1", otherwise a
     * number that is dialed.
     */
    private String webUrl;
    private String isPhoneCall;
    private String courseImgUrl;

    /**
     * Set only by onQaEvent; it is the teacher passed on to the question screen.
     */
    private int liveTeacherId;
    private boolean isLiveQa;

    /**
     * The two request codes tell onActivityResult whether a CC live session or a playback session
     * (local video, web playback or CC replay) has returned.
     */
    private int LIVE_REQUEST_CODE = 100;
    private int LIVE_BACK_REQUEST_CODE = 200;

    @Override
    protected void onResume() {
        // Reads the user id again each time the page resumes, so that after a login elsewhere the
        // join-button check sees the new id rather than the default id.
        super.onResume();
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
    }

    @BindView(R.id.tv_study)
    AutoTextView tvStudy;
    @BindView(R.id.tv_common)
    TextView tvCommon;
    /**
     * Mirrors the detail's buy status and gates both buttons: without it the join button only
     * shows a toast and the study button creates a free order.
     */
    private boolean isJoinClass = false;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.liveDetailContent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_live_detail_new_v2;
    }

    /**
     * Opens the login screen, passing along the bundle held by the base class.
     */
    public void login() {
        startActivity(LoginActivity.class, bundleHere);
    }

    /**
     * Builds the free-order parameter as courseId-ORDER_COURSE-1, e.g. courseId 57 gives "57-" +
     * ORDER_COURSE + "-1"; the presenter reports success through showBuyFeeResult.
     */
    public void applyCourse() {
        String orderType = "FREE";
        String orderCourse = Constant.ORDER_COURSE;
        String orderParam = courseId + "-" + orderCourse + "-1";
        presenter.createFreeOrder(orderType, orderParam, "APP");
    }

    public void feedback() {
        // A user id equal to USERDEFAULTID means nobody is logged in, so the user goes to login
        // instead of feedback.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            Intent intent = new Intent(this, FeedBackActivity.class);
            intent.putExtra(Constant.COURSEID, courseId);
            intent.putExtra(Constant.CATALOG_ID, catalogId);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        ViewGroup.LayoutParams params = liveDetailImage.getLayoutParams();
        // Sizes the header image to the video height before any image is loaded, so the header
        // keeps the player's proportions.
        params.height = (int) DensityUtil.getVideoHeight(this);
        liveDetailImage.setLayoutParams(params);

        // A missing extra gives courseId 0, which is still sent to the presenter as is.
        courseId = getIntent().getIntExtra("courseId", 0);
        // The view must be attached before the request so the presenter has a target for its
        // callbacks.
        presenter.attachView(this, this);
        presenter.getLiveDetailData(PreferencesUtils.getInt(context, Constant.USERIDKEY), courseId);
        RecordStudyTools.getInstance().savePageCount("3");
    }

    private void setFragment(LiveCourseDetailEntity details) {
        // Only the first successful load builds the tabs and pager; later loads only refresh the
        // header fields.
        if (!isInit) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, courseId);
            bundle.putInt(Constant.CATALOG_ID, catalogId);
            bundle.putBoolean("isLive", true);
            bundle.putBoolean("comment", true);
            bundle.putBoolean("interactive", true);
            bundle.putString("from", "LiveDetailNewAct");
            // The whole detail entity goes to the introduction page as a serializable argument.
            bundle.putSerializable("liveDetail", details);
            initTablayout(bundle);
        }
        this.isInit = true;
    }

    @Override
    public void showDataSuccess(LiveCourseDetailEntity o) {
        // Status 2 or 3 for a course that was not bought shows the offline popup, whose finish
        // action closes this screen; any exception here, such as one from a null entity or buy
        // status, is caught so the rest of the method still runs.
        try {
            if (o.getEntity().getStatus() == 2 || o.getEntity().getStatus() == 3) {
                if (!o.getEntity().getCourseBuyStatus().isBuy()) {
                    OffLineCoursePop offLineCoursePop = new OffLineCoursePop(this);
                    offLineCoursePop.showPopupWindow();
                    offLineCoursePop.setOnFinishClickListener(() -> {
                        finish();
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //显示课程详情
        setFragment(o);
        if (o.getEntity() == null) {
            return;
        }
        courseImgUrl = o.getEntity().getImageMap().getMobileUrlMap().getLarge();
        GlideUtil.loadImage(this, o.getEntity().getImageMap().getMobileUrlMap().getLarge(), liveDetailImage);
        //直播老师名字，用,隔开
        StringBuilder builder = new StringBuilder();
        if (o.getEntity().getTeacherList() != null) {
            for (LiveCourseDetailEntity.EntityBean.TeacherListBean teacherListBean : o.getEntity().getTeacherList()) {
                if (TextUtils.isEmpty(builder)) {
                    builder.append(teacherListBean.getTeacherName());
                } else {
                    builder.append(",").append(teacherListBean.getTeacherName());
                }
            }
        }
        if (o.getEntity().getLiveCourseCatalog() != null) {
            // The catalog id is kept in three forms: as a string for questions, as catalogId for
            // records and as catalogIdFinal for the next play request.
            liveCatalogId = o.getEntity().getLiveCourseCatalog().getId() + "";
            //获取默认的目录ID
            catalogId = o.getEntity().getLiveCourseCatalog().getId();
            catalogIdFinal = o.getEntity().getLiveCourseCatalog().getId();
            lessonStartTime = o.getEntity().getLiveCourseCatalog().getLessonStartTime();
            lessonEndTime = o.getEntity().getLiveCourseCatalog().getLessonEndTime();
            // Both times must be present, and each must have a space between a date and a time
            // whose parts are split by '-' and ':'. For start Y-M1-D1 h1:m1 and end Y-M2-D2 h2:m2
            // the label reads M1月D1日-M2月D2日  h1:m1-h2:m2; the year and any seconds are left out.
            if (!TextUtils.isEmpty(lessonStartTime) && !TextUtils.isEmpty(lessonEndTime)) {
                String[] split = lessonStartTime.split(" ");
                String[] split1 = lessonEndTime.split(" ");
                String[] split2 = split[0].split("-");
                String[] split3 = split1[0].split("-");
                String[] split4 = split[1].split(":");
                String[] split5 = split1[1].split(":");
                tvLiveTime.setText(split2[1] + "月" + split2[2] + "日" + "-" + split3[1] + "月" + split3[2] + "日" + "  " + split4[0] + ":" + split4[1] + "-" + split5[0] + ":" + split5[1]);
            }
            titleName.setText(o.getEntity().getLiveCourseCatalog().getCatalogName());

            int livePlayState = o.getEntity().getLiveCourseCatalog().getLivePlayState();//1直播中  2未开始 3直播结束 4提前进入
            // State 1 changes only the text and keeps the button style from the layout; states 2,
            // 3 and 4 switch to the grey rounded background with the main or grey text color.
            if (livePlayState == 1) {
                tvJoinBtn.setText("正在直播");
            } else if (livePlayState == 2) {
                tvJoinBtn.setText("未开始");
                tvJoinBtn.setBackgroundResource(R.drawable.solid_round_f0f0f0);
                tvJoinBtn.setTextColor(context.getResources().getColor(R.color.main_color));
            } else if (livePlayState == 3 && o.getEntity().getLiveCourseCatalog().getReplay() == 1) {
                tvJoinBtn.setText("看回放");
                tvJoinBtn.setBackgroundResource(R.drawable.solid_round_f0f0f0);
                tvJoinBtn.setTextColor(context.getResources().getColor(R.color.col_AFAFAF));
            } else if (livePlayState == 3) {
                tvJoinBtn.setText("已结束");
                tvJoinBtn.setBackgroundResource(R.drawable.solid_round_f0f0f0);
                tvJoinBtn.setTextColor(context.getResources().getColor(R.color.col_AFAFAF));
            } else if (livePlayState == 4) {
                tvJoinBtn.setText("提前进入");
                tvJoinBtn.setBackgroundResource(R.drawable.solid_round_f0f0f0);
                tvJoinBtn.setTextColor(context.getResources().getColor(R.color.main_color));
            }
        } else {
            titleName.setText("暂无直播");
            tvLiveTime.setText("暂无直播时间");

            tvJoinBtn.setText("暂无直播");
            tvJoinBtn.setBackgroundResource(R.drawable.solid_round_f0f0f0);
            tvJoinBtn.setTextColor(context.getResources().getColor(R.color.col_AFAFAF));
        }
        // A missing courseBuyStatus counts as not bought; the null check further down shows the
        // data error.
        isBuy = o.getEntity().getCourseBuyStatus() != null && o.getEntity().getCourseBuyStatus().isBuy();
        if (isBuy) {
            setOnce = false;
        }
        //客服相关信息
        webUrl = o.getCustomerUrl().getContext();
        isPhoneCall = o.getCustomerType();

        //其他页面分享
        courseDetailToOtherMessage = new CourseDetailToOtherMessage();
        courseDetailToOtherMessage.shareUrl = o.getShareUrl();
        courseDetailToOtherMessage.courseName = o.getEntity().getCourseName();
        if (!TextUtils.isEmpty(o.getEntity().getSummary())) {
            // The HTML summary is turned into plain text, and an empty summary leaves courseDes
            // unset.
            courseDetailToOtherMessage.courseDes = (String.valueOf(Html.fromHtml(o.getEntity().getSummary())));
        }
        courseDetailToOtherMessage.courseImageUrl = o.getEntity().getImageMap().getMobileUrlMap().getLarge();
        int status;
        status = o.getEntity().getStatus();
        LiveCourseDetailEntity.EntityBean.CourseBuyStatusBean courseBuyStatus = o.getEntity().getCourseBuyStatus();

        // The buy status picks the study button state, 1 for joined and 0 for not joined, and
        // shows the comment button only for joined users.
        if (courseBuyStatus != null) {
            if (courseBuyStatus.isBuy()) {
                isJoinClass = true;
                tvStudy.onUpdateBtState(1);
                tvCommon.setVisibility(View.VISIBLE);
            } else {
                isJoinClass = false;
                tvStudy.onUpdateBtState(0);
                tvCommon.setVisibility(View.GONE);
            }
            LiveCourseDetailEntity.EntityBean entity = o.getEntity();
            if (entity != null) {
                //1发布2下架3过期
                if (entity.getStatus() == 2) {
                    tvStudy.onUpdateBtState(2);
                    tvCommon.setVisibility(View.GONE);
                }
            }
        } else {
            // A missing buy status shows this toast, and isJoinClass keeps its earlier value.
            ToastUtil.show("该页面数据异常", 300);
        }
    }

    /**
     * Two tab titles are shown over a single introduction page: both tabs scroll that page's list,
     * tab 0 to item 0 and tab 1 to item 1, and the pager's offscreen limit equals the page count,
     * which is 1.
     */
    private void initTablayout(Bundle bundle) {
        List<String> tabList = new ArrayList<>();
        tabList.add("详情");
        tabList.add("评价");
        LiveIntroductionFragment liveDetailFragment = new LiveIntroductionFragment();
        liveDetailFragment.setArguments(bundle);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(liveDetailFragment);
        liveDetailViewpager.setOffscreenPageLimit(fragments.size());
        liveDetailViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        liveDetailTablayout.setTabTitle(tabList.toArray(new String[0]));
        liveDetailTablayout.setOnTabClickListener((position) -> {
            // The list comes from the page's view, so a tab click assumes the introduction page
            // has already created it.
            LinearLayoutManager manager = (LinearLayoutManager) liveDetailFragment.courseDetailListView.getLayoutManager();
            liveDetailFragment.courseDetailListView.stopScroll();
            // Clearing the drag flag stops the scroll listener from changing the tab while this
            // programmatic scroll runs.
            isScrolling = false;
            switch (position) {
                case 0:
                    liveDetailViewpager.setCurrentItem(0);
                    manager.scrollToPositionWithOffset(0, 0);
                    manager.setStackFromEnd(false);
                    // Collapsing the app bar gives the list the screen space, so the chosen item
                    // appears right below the tabs.
                    appBarLayout.setExpanded(false);
                    break;
                case 1:
                    liveDetailViewpager.setCurrentItem(1);
                    manager.scrollToPositionWithOffset(1, 0);
                    manager.setStackFromEnd(false);
                    appBarLayout.setExpanded(false);
                    break;
            }
        });


        // The section list exists only once the page's view is created, so the listener is added then.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // Compares by identity, so the scroll listener is attached only to this pager's
                // introduction page and not to other fragments in the manager.
                if (f == liveDetailFragment) {
                    liveDetailFragment.courseDetailListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Only a finger drag turns syncing on, so flings and programmatic
                            // scrolls that follow a tab click do not change the tab on their own.
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                isScrolling = true;
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // While syncing, a first visible item 0 selects tab 0 and any other
                            // position selects tab 1, e.g. position 3 selects tab 1.
                            if (isScrolling) {
                                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                adapterNowPos = manager.findFirstVisibleItemPosition();
                                if (adapterNowPos == 0) {
                                    liveDetailTablayout.setCurrentTab(adapterNowPos);
                                } else {
                                    liveDetailTablayout.setCurrentTab(1);
                                }
                            }
                        }
                    });
                }
            }
        }, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(Message message) {
        if (message.what == Constant.UPDATE_COURSE_DETAIL) {
            isBuy = true;
        }
    }

    @Override
    public void showDataError(String result) {
        showContentView();
        // The error text is compared with the logout string resource, which selects the logout
        // dialog over a plain toast.
        if (getResources().getString(R.string.logout).equals(result)) {
            showLogoutDialog();
        } else {
            showShortToast(result);
        }
    }

    @Override
    public LiveCourseDetailPresenter getPresenter() {
        // Creates a new presenter on every call and keeps it in the public field that the rest of
        // the screen uses.
        presenter = new LiveCourseDetailPresenter(this);
        return presenter;
    }

    @Override
    public void showBuyFeeResult() {
        showShortToast("加入课程成功");
        isBuy = true;
        // Reloading the detail lets showDataSuccess update isJoinClass and the button states for
        // the new purchase.
        presenter.getLiveDetailData(PreferencesUtils.getInt(this, Constant.USERIDKEY), courseId);
    }

    /**
     * Only live states 1 (live) and 3 (ended) lead anywhere; states 2 and 4 return without action.
     * On mobile data with the Wi-Fi-only setting on, a dialog asks first, and its positive action
     * runs the same routing as the direct branch.
     */
    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity) {
        int livePlayState = playCodeInfoEntity.getEntity().getLivePlayState();//1直播中  2未开始 3直播结束 4提前进入
        String materialTypeKey = playCodeInfoEntity.getEntity().getMaterialTypeKey();
        int replay = playCodeInfoEntity.getEntity().getReplay();//1有回放
        // duration is the play record's position; a chapter without a record starts from 0.
        if (playCodeInfoEntity.getEntity().getCoursePlayRecord() != null) {
            duration = playCodeInfoEntity.getEntity().getCoursePlayRecord().getDuration();
        } else {
            duration = 0;
        }
        // The material id is kept for every later play record and local study item.
        materialId = playCodeInfoEntity.getEntity().getMaterial().getId();
        // The student code is required only on the CC live path, where an empty code ends with a
        // toast.
        String code = playCodeInfoEntity.getEntity().getMaterial().getStudentCode();
        if (livePlayState == 1 || livePlayState == 3) {
            if (NetWorkUtils.isMobileByType(this) && PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
                UsualDialog usualDialog = new UsualDialog();
                usualDialog.setMessage("您正在使用移动网络，是否继续观看？");
                // Cancel does nothing, so no player opens and no timer starts.
                usualDialog.setOnNegativeClickListener("取消", () -> {
                });
                usualDialog.setPositiveColor(R.color.main_color);
                usualDialog.setOnPositiveClickListener("继续观看", () -> {
                    // An ended lesson with a replay opens a local video player for VIDEO material,
                    // and for LIVE material either a web page or a CC replay room.
                    if (livePlayState == 3 && replay == 1) {//如果直播已结束并且有回放
                        if ("VIDEO".equals(materialTypeKey)) {
                            String catalogName1 = playCodeInfoEntity.getEntity().getCatalogName();
                            String playCode1 = playCodeInfoEntity.getEntity().getBackCode();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString(Constant.COURSE_NAME, catalogName1);
                            bundle1.putString(Constant.DOWNLOAD_VIDEOCODE, playCode1);
                            bundle1.putBoolean("isLiveBack", true);//移动直播回放
                            // The saved play position lets the player resume where the record
                            // says.
                            bundle1.putInt("duration", duration);
                            bundle1.putInt("materialId", materialId);
                            bundle1.putInt("packCourseId", courseId);
                            bundle1.putInt("courseId", courseId);
                            bundle1.putInt("catalogId", playCodeInfoEntity.getEntity().getId());
                            startActivityForResult(LocalVideoPlayActivity.class, bundle1, LIVE_BACK_REQUEST_CODE);
                        } else if ("LIVE".equals(materialTypeKey)) {
                            String userName1 = PreferencesUtils.getString(this, Constant.USER_NAME_KEY, "");
                            // Each run of digits in the user name becomes one asterisk, e.g.
                            // "user42" becomes "user*" and "a1b22" becomes "a*b*".
                            userName1 = userName1.replaceAll("\\d+", "*");
                            String playCode = playCodeInfoEntity.getEntity().getBackCode();

                            if (TextUtils.isEmpty(playCode)) {
                                Toast.makeText(context, "无回放数据", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Bundle bundle = new Bundle();
                            // A back code that starts with http is opened as a web page; this path
                            // has no login callback, so the timers start here.
                            if (playCode.startsWith("http")) {
                                bundle.putString("WEB_URL", playCodeInfoEntity.getEntity().getBackCode());
                                bundle.putString("title", playCodeInfoEntity.getEntity().getCatalogName());
                                bundle.putInt("materialId", materialId);
                                bundle.putInt("packCourseId", courseId);
                                bundle.putInt("courseId", courseId);
                                bundle.putInt("catalogId", playCodeInfoEntity.getEntity().getId());
                                startActivityForResult(WebPlaybackActivity.class, bundle, LIVE_BACK_REQUEST_CODE);

                                //记录学习时长
                                times = 0;
                                timeHandler.removeCallbacks(timeRunnable);
                                sendHandler.removeCallbacks(sendRunnable);
                                timeHandler.postDelayed(timeRunnable, 1000);
                                sendHandler.postDelayed(sendRunnable, sendInterval);
                            } else {
                                // Arguments are the live account as user id, the room id, the live
                                // id, the record id, the masked name or the default name
                                // "Android用户", and the student code as viewer token.
                                enterReplayRoom(playCodeInfoEntity.getLiveAccount(), playCodeInfoEntity.getEntity().getMaterial().getRoomId(), playCodeInfoEntity.getEntity().getLiveId(), playCodeInfoEntity.getEntity().getRecordid(), TextUtils.isEmpty(userName1) ? "Android用户" : userName1, playCodeInfoEntity.getEntity().getMaterial().getStudentCode());
                            }
                        }
                    } else if (livePlayState == 1) {
                        String playType = playCodeInfoEntity.getEntity().getMaterial().getPlayType();
                        // A "CC" play type enters the CC live room; any other type uses the 3T
                        // room parameters.
                        if ("CC".equals(playType)) {
                            if (TextUtils.isEmpty(code)) {
                                showShortToast("暂无可播放内容");
                                return;
                            }
                            String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                            // Unlike the replay path, the live viewer name is not masked, and it
                            // falls back to "Android用户" when empty.
                            enterLiveRoom(playCodeInfoEntity.getEntity().getMaterial().getRoomId(), playCodeInfoEntity.getEntity().getMaterial().getStudentCode(), TextUtils.isEmpty(userName) ? "Android用户" : userName, playCodeInfoEntity.getLiveAccount());
                        } else {
                            open3TRoom(playCodeInfoEntity.getEntity().getTliveParams().getRoomId(), playCodeInfoEntity.getEntity().getTliveParams().getUserId(), playCodeInfoEntity.getEntity().getTliveParams().getExpiresIn(), playCodeInfoEntity.getEntity().getTliveParams().getSafeKey(),
                                    playCodeInfoEntity.getEntity().getTliveParams().getTimeStamp());
                        }

                    }


                });
                usualDialog.show(getSupportFragmentManager(), "UsualDialog");
            } else {
                // Same routing as the dialog's positive action, run at once when no mobile-data
                // warning is needed.
                if (livePlayState == 3 && replay == 1) {//如果直播已结束并且有回放
                    if ("VIDEO".equals(materialTypeKey)) {
                        String catalogName = playCodeInfoEntity.getEntity().getCatalogName();
                        String playCode = playCodeInfoEntity.getEntity().getBackCode();
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.COURSE_NAME, catalogName);
                        bundle.putString(Constant.DOWNLOAD_VIDEOCODE, playCode);
                        bundle.putBoolean("isLiveBack", true);//移动直播回放
                        bundle.putInt("duration", duration);
                        bundle.putInt("materialId", materialId);
                        bundle.putInt("packCourseId", courseId);
                        bundle.putInt("courseId", courseId);
                        bundle.putInt("catalogId", playCodeInfoEntity.getEntity().getId());
                        startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                    } else if ("LIVE".equals(materialTypeKey)) {
                        String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY, "");
                        userName = userName.replaceAll("\\d+", "*");
                        String playCode = playCodeInfoEntity.getEntity().getBackCode();
                        if (TextUtils.isEmpty(playCode)) {
                            Toast.makeText(context, "无回放数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The same http test chooses between the web playback page and the CC
                        // replay room.
                        if (playCode.startsWith("http")) {
                            bundle.putString("WEB_URL", playCodeInfoEntity.getEntity().getBackCode());
                            bundle.putString("title", playCodeInfoEntity.getEntity().getCatalogName());
                            bundle.putInt("materialId", materialId);
                            bundle.putInt("packCourseId", courseId);
                            bundle.putInt("courseId", courseId);
                            bundle.putInt("catalogId", playCodeInfoEntity.getEntity().getId());
                            startActivityForResult(WebPlaybackActivity.class, bundle, LIVE_BACK_REQUEST_CODE);

                            //记录学习时长
                            times = 0;
                            timeHandler.removeCallbacks(timeRunnable);
                            sendHandler.removeCallbacks(sendRunnable);
                            timeHandler.postDelayed(timeRunnable, 1000);
                            sendHandler.postDelayed(sendRunnable, sendInterval);
                        } else {
                            enterReplayRoom(playCodeInfoEntity.getLiveAccount(), playCodeInfoEntity.getEntity().getMaterial().getRoomId(), playCodeInfoEntity.getEntity().getLiveId(), playCodeInfoEntity.getEntity().getRecordid(), TextUtils.isEmpty(userName) ? "Android用户" : userName, playCodeInfoEntity.getEntity().getMaterial().getStudentCode());
                        }
                    }
                } else if (livePlayState == 1) {//直播中
                    String playType = playCodeInfoEntity.getEntity().getMaterial().getPlayType();
                    if ("CC".equals(playType)) {//CC直播进入
                        if (TextUtils.isEmpty(code)) {
                            showShortToast("暂无可播放内容");
                            return;
                        }
                        String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                        enterLiveRoom(playCodeInfoEntity.getEntity().getMaterial().getRoomId(), playCodeInfoEntity.getEntity().getMaterial().getStudentCode(), TextUtils.isEmpty(userName) ? "Android用户" : userName, playCodeInfoEntity.getLiveAccount());

                    } else {
                        open3TRoom(playCodeInfoEntity.getEntity().getTliveParams().getRoomId(), playCodeInfoEntity.getEntity().getTliveParams().getUserId(), playCodeInfoEntity.getEntity().getTliveParams().getExpiresIn(), playCodeInfoEntity.getEntity().getTliveParams().getSafeKey(),
                                playCodeInfoEntity.getEntity().getTliveParams().getTimeStamp());
                    }

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveResult(ReplayEvent event) {
        switch (event.getStatus()) {
            case 1:
                times = 0;
                timeHandler.removeCallbacks(timeRunnable);
                sendHandler.removeCallbacks(sendRunnable);
                timeHandler.postDelayed(timeRunnable, 1000);
                sendHandler.postDelayed(sendRunnable, sendInterval);
                Log.i(LIVE_TAG, "liveBackRoomWatch start");

                // Removing the listener before adding it again keeps exactly one interval listener
                // after repeated starts.
                StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
                // Opens the local study item and record for this catalog and material, and the
                // update engine then fires the interval listener.
                StudyRecordHelper.getHelper().insertItem(courseId, courseId, catalogId, "LIVE", 1L, materialId, 1);
                StudyRecordHelper.getHelper().insertRecord(courseId, courseId, catalogId, "LIVE", 1L, 1, 1L);
                StudyRecordHelper.getHelper().startUpdateEngine();
                break;
            case 2:
                timeHandler.postDelayed(timeRunnable, 1000);
                sendHandler.postDelayed(sendRunnable, sendInterval);
                break;
            case 3:
                timeHandler.removeCallbacks(timeRunnable);
                sendHandler.removeCallbacks(sendRunnable);
                break;
            case 4:
                timeHandler.removeCallbacks(timeRunnable);
                sendHandler.removeCallbacks(sendRunnable);
                Log.i(LIVE_TAG, "liveBackWatch：stop_" + times + "s");
                // Ending a session saves a play record only after at least 30 counted seconds,
                // e.g. 45 saves and 12 does not, and the local record is closed with status 2
                // whenever any second was counted.
                if (times >= 30) {
                    RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times), "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId), String.valueOf(times));
                    Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
                }

                if (times > 0) {
                    StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                    StudyRecordHelper.getHelper().updateItem(times, 2);
                    StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
                    StudyRecordHelper.getHelper().postRecord("LIVE", true);
                }
                // Resetting here makes the next status 1 or a later end count from zero.
                times = 0;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The live player's return stops the timers, saves a play record for 30 seconds or more,
        // and always closes the local record with status 2.
        if (resultCode == RESULT_OK && requestCode == LIVE_REQUEST_CODE) {
            timeHandler.removeCallbacks(timeRunnable);
            sendHandler.removeCallbacks(sendRunnable);
            Log.i(LIVE_TAG, "liveWatch：stop_" + times + "s");
            if (times >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times), "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId), String.valueOf(times));
                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            }

            StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
            StudyRecordHelper.getHelper().updateItem(times, 2);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
            StudyRecordHelper.getHelper().postRecord("LIVE", true);

        } else if (resultCode == RESULT_OK && requestCode == LIVE_BACK_REQUEST_CODE) {
            timeHandler.removeCallbacks(timeRunnable);
            sendHandler.removeCallbacks(sendRunnable);
            int playerPosition = 0;
            Log.i(LIVE_TAG, "liveBackWatch：stop_" + times + "s");
            if (data != null) {
                // The playback player may report its position in the "time" extra; without data
                // the local record is posted with status 1, the value the interval listener
                // writes, instead of 2.
                playerPosition = data.getIntExtra("time", 0);
            } else {
                StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().updateItem(times, 1);
                StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
                StudyRecordHelper.getHelper().postRecord("LIVE", true);
            }
            // The reported position takes priority over the tick count, e.g. position 120 with 5
            // ticks saves 120 as the last value, while position 0 with 40 ticks saves 40.
            if (playerPosition >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times), "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId), String.valueOf(playerPosition));
                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            } else if (times >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times), "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId), String.valueOf(times));
                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable and message, so neither tick chain outlives
        // the activity.
        timeHandler.removeCallbacksAndMessages(null);
        sendHandler.removeCallbacksAndMessages(null);

        // Listeners are cleared and the engine stopped after the handlers, so no interval update
        // arrives after destruction.
        StudyRecordHelper.getHelper().clearOnIntervalListener();
        StudyRecordHelper.getHelper().stopUpdateEngine();
    }

    /**
     * Created while the activity is built, so it posts to the main thread's looper, and both
     * runnables run there.
     */
    private Handler timeHandler = new Handler();
    /**
     * Seconds counted in the current watch session; timeRunnable increments it and every stop path
     * reads it.
     */
    private int times;

    /**
     * Adds one second and posts itself again a second later; only removeCallbacks or onDestroy
     * stops the chain.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            times++;
            Log.i(LIVE_TAG, "tick times=" + times);

            timeHandler.postDelayed(this, 1000);
        }
    };

    private Handler sendHandler = new Handler();
    /**
     * Delay in milliseconds between periodic record saves, as passed to postDelayed.
     */
    private int sendInterval = Address.INTERVAL_SEND_RECORD;
    /**
     * Saves the current count on every interval with no 30-second minimum, then schedules itself
     * again.
     */
    Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(LIVE_TAG, "sendRecord：times=" + times);
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times), "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId), String.valueOf(times));
            sendHandler.postDelayed(this, sendInterval);
        }
    };

    /**
     * 定时更新记录回调
     */
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
        }
    };
    /**
     * Starts true and is set to false when the detail says the course was bought.
     */
    private boolean setOnce = true;
    /**
     * Resume position from the chapter's play record, passed to the local video and CC replay
     * players.
     */
    private int duration;
    private int materialId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecordDuration(Message message) {
        if ("StudyPlayRecord".equals(message.obj)) {
            int playerPosition = message.arg1;

            int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
            if (userId >= 1 && courseId >= 1 && catalogId >= 1 && playerPosition >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times), "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId), String.valueOf(playerPosition));
                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + playerPosition);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example from a player or login, reloads the detail so the
        // buttons match the current state.
        presenter.getLiveDetailData(PreferencesUtils.getInt(mContext, Constant.USERIDKEY), courseId);
    }

    @Override
    protected void reloadActivity() {
        presenter.getLiveDetailData(PreferencesUtils.getInt(mContext, Constant.USERIDKEY), courseId);
    }

    /**
     * 客服
     */

    public void openAdvisory() {

        // An empty webUrl only shows a toast; otherwise "1" opens the web help screen and any
        // other value opens the dialer with a tel: URI, which does not place the call by itself.
        if (!TextUtils.isEmpty(webUrl)) {
            if ("1".equals(isPhoneCall)) {//1 网页客服，其他为电话客服
                Bundle bundle = new Bundle();
                bundle.putString("WEB_URL", webUrl);
                startActivity(AdvisoryActivity.class, bundle);
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + webUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            showShortToast("暂时没有咨询");
        }

    }

    /**
     * The parameter named userId is set as the viewer token and liveId as the login user id;
     * callers pass the student code and the live account.
     */
    private void enterLiveRoom(final String roomId, final String userId, final String viewName, final String liveId) {
        showLoadingView();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);//直播间号
        loginInfo.setUserId(liveId);
        loginInfo.setViewerName(viewName);//用户名称
        loginInfo.setViewerToken(userId);
        Log.i("wtf", "roomId：" + roomId);
        Log.i("wtf", "liveId：" + liveId);
        // The login listener is registered before startLogin; view changes inside it go through
        // runOnUiThread.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo arg0, Viewer arg1, RoomInfo arg2, PublishInfo arg3) {
                runOnUiThread(() -> showContentView());
                Intent intent = new Intent(LiveDetailNewV2Act.this, LivePlayActivity.class);
                // The live player is started for a result so that onActivityResult with
                // LIVE_REQUEST_CODE ends timing.
                startActivityForResult(intent, LIVE_REQUEST_CODE);

                // Timing starts on a successful login with a fresh count and a single tick chain.
                times = 0;
                timeHandler.removeCallbacks(timeRunnable);
                sendHandler.removeCallbacks(sendRunnable);
                timeHandler.postDelayed(timeRunnable, 1000);
                sendHandler.postDelayed(sendRunnable, sendInterval);
                Log.i(LIVE_TAG, "liveWatch start");

                StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().insertItem(courseId, courseId, catalogId, "LIVE", 1L, materialId, 1);
                StudyRecordHelper.getHelper().insertRecord(courseId, courseId, catalogId, "LIVE", 1L, 1, 1L);
                runOnUiThread(() -> {
                    showContentView();
                    StudyRecordHelper.getHelper().startUpdateEngine();
                });

            }

            @Override
            public void onException(DWLiveException e) {
                // A failed login only hides the loading view and logs the error; no player opens
                // and no timer starts.
                runOnUiThread(() -> showContentView());
                Log.i(LIVE_TAG, "登录失败" + e.getLocalizedMessage());
            }
        }, loginInfo);
        DWLive.getInstance().startLogin();
    }

    /**
     * 进入cc的直播回放
     */
    private void enterReplayRoom(final String userId, final String roomId, String liveId, String recordId, String viewerName, String viewerToken) {
        showLoadingView();
        ReplayLoginInfo info = new ReplayLoginInfo();
        info.setUserId(userId);// 设置用户ID
        info.setRoomId(roomId);// 设置房间ID
        info.setLiveId(liveId);// 设置直播ID
        info.setRecordId(recordId);// 设置回放ID
        info.setViewerName(viewerName);// 设置回放中显示的用户名
        info.setViewerToken(viewerToken);// 设置观看用户的身份验证
        Log.i("wtf", "ccId：" + userId);
        Log.i("wtf", "roomId：" + roomId);
        Log.i("wtf", "liveId：" + liveId);
        Log.i("wtf", "recordId：" + recordId);
        Log.i("wtf", "userName：" + viewerName);
        /**
         * 设置回放登录信息,尤其是接口监听类的实现
         */
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onException(DWLiveException exception) {
                // A failed replay login hides the loading view and shows a toast on the UI thread.
                runOnUiThread(() -> {
                    showContentView();
                    Toast.makeText(context, "回放失败", Toast.LENGTH_SHORT).show();
                });
                Log.i(LIVE_TAG, "登录回放失败：" + exception.getMessage());
            }

            @Override
            public void onLogin(TemplateInfo templateInfo) {
                runOnUiThread(() -> showContentView());
                Bundle bundle = new Bundle();
                bundle.putInt("duration", duration);
                startActivityForResult(ReplayPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);

            }
        }, info);
        /**
         * 开始登录
         */
        DWLiveReplay.getInstance().startLogin();
    }

    public void liveQa() {
        // A catalog id below 1, including the starting "0", blocks questions; after that,
        // questions must be allowed for the chapter by isLiveQa.
        if (Integer.parseInt(liveCatalogId) < 1) {
            Toast.makeText(this, "只能向正在播放的章节问答专家提问", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isLiveQa) {
            Toast.makeText(this, "该章节不允许提问!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PutQuestionActivity.class);
        intent.putExtra(Constant.TEACHERID_KEY, liveTeacherId);
        intent.putExtra("courseId", courseId);
        // The catalog id is sent as its string form, while the course id is sent as an int.
        intent.putExtra("catalogId", liveCatalogId);
        startActivity(intent);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onQaEvent(QaEvent event) {
        liveCatalogId = String.valueOf(event.getLiveCatalogId());
        liveTeacherId = event.getLiveTeacherId();
        isLiveQa = event.isLiveQa();
    }

    /**
     * 进入3T直播间
     */
    private void open3TRoom(final String roomId, String userId, String expiresIn, String safeKey, String time) {
        //请求权限
        RxPermissions rxPermissios = new RxPermissions(this);
        rxPermissios.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // The room callbacks are set on the RoomManager singleton before the inputs
                    // are checked, so they are in place when the room reports success or exit.
                    RoomManager.getInstance().setRoomErrorInterface(new RoomErrorInterface() {
                        @Override
                        public void onRoomError(int i) {//进入直播间失败
                            Toast.makeText(context, "进入直播间失败" + "-" + i, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRoomExit(String s) {
                            // Leaving the room ends the session the same way a live result does:
                            // the timers stop, a record is saved at 30 seconds or more, and the
                            // local record is closed with status 2.
                            timeHandler.removeCallbacks(timeRunnable);
                            sendHandler.removeCallbacks(sendRunnable);
                            Log.i(LIVE_TAG, "liveWatch：stop_" + times + "s");
                            if (times >= 30) {
                                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times), "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId), String.valueOf(times));
                                Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
                            }
                            StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                            StudyRecordHelper.getHelper().updateItem(times, 2);
                            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
                            StudyRecordHelper.getHelper().postRecord("LIVE", true);

                        }

                        @Override
                        public void onRoomSuccess(String roomID) {
                            // Entering the room starts a fresh count and one tick chain, and opens
                            // the local study item and record.
                            times = 0;
                            timeHandler.removeCallbacks(timeRunnable);
                            sendHandler.removeCallbacks(sendRunnable);
                            timeHandler.postDelayed(timeRunnable, 1000);
                            sendHandler.postDelayed(sendRunnable, sendInterval);
                            Log.i(LIVE_TAG, "liveWatch start");

                            StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                            StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
                            StudyRecordHelper.getHelper().insertItem(courseId, courseId, catalogId, "LIVE", 1L, materialId, 1);
                            StudyRecordHelper.getHelper().insertRecord(courseId, courseId, catalogId, "LIVE", 1L, 1, 1L);
                            StudyRecordHelper.getHelper().startUpdateEngine();

                        }

                        @Override
                        public PopupWindow showShareWindow(Activity activity, String title, String description, String content, String picUrl, String webUrl, String roomName) {
                            // Returns null, so this screen provides no share window to the room.
                            return null;
                        }
                    });
                    // Each required value is checked in turn; the first empty one shows a toast
                    // and no room opens.
                    if (TextUtils.isEmpty(roomId)) {
                        Toast.makeText(context, "房间Id不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(userId)) {
                        Toast.makeText(context, " 用户Id不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(expiresIn) || TextUtils.isEmpty(safeKey) || TextUtils.isEmpty(time)) {
                        Toast.makeText(context, " 数据不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // expiresIn is parsed as an int, so it must be numeric text.
                    Intent intent = JoinEducationActivity.createIntent(LiveDetailNewV2Act.this, userId, safeKey, time, Integer.parseInt(expiresIn), roomId, 0);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "进入直播间需要您授权使用相关权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Handles back, feedback, join and study; join and study both end in a play-code request whose
     * result reaches onPlayCodeSuccess.
     */
    @OnClick({R.id.liveDetailBack, R.id.tv_common, R.id.tv_joinBtn, R.id.tv_study})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.liveDetailBack:
                finish();
                break;
            case R.id.tv_common:
                feedback();
                break;
            case R.id.tv_joinBtn:
                // A logged-out user is sent to login before any join check.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                if (!isJoinClass) {
                    showShortToast("请先加入课程");
                    return;
                }
                // Restoring catalogId to the loaded chapter before the request keeps the records
                // on that chapter.
                catalogId = catalogIdFinal;
                presenter.getVideoPlayCode("" + courseId, "" + catalogIdFinal, "" + courseId, "0");
                break;
            case R.id.tv_study:
                // A user who has not joined gets a free order with the same parameter format as
                // applyCourse, and showBuyFeeResult reloads the detail.
                if (!isJoinClass) {
                    showLoadingView();
                    int userId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
                    String orderType = "FREE";
                    String orderParam = courseId + "-" + Constant.ORDER_COURSE + "-1";
                    presenter.createFreeOrder(orderType, orderParam, "APP");
                    return;
                }
                catalogId = catalogIdFinal;
                // After joining, the study button is hidden and the comment button shown, then the
                // play code is requested like a join click.
                tvCommon.setVisibility(View.VISIBLE);
                tvStudy.setVisibility(View.GONE);
                presenter.getVideoPlayCode("" + courseId, "" + catalogIdFinal, "" + courseId, "0");
                break;
        }
    }
}
