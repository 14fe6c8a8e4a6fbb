/*
 * Runs a course detail page with a video player header, a tab bar over a pager holding the
 * introduction list, and study, subscribe and comment buttons. initView reads the Intent and
 * builds the player, and initData asks the presenter for the course detail. That callback sets the
 * buy and subscribe state, builds the tabs and requests the directory, which is posted sticky over
 * EventBus. Starting a chapter runs checkPlay, then checkPlaySuccess, then getVideoPlayCode, then
 * onPlayCodeSuccess: video plays here after NSKUtils resolves its URL, while audio, live, replay
 * and article material open other activities. Two Handlers share the counter times: timeRunnable
 * adds one per second and sendRunnable periodically saves a play record, while StudyRecordHelper
 * listeners, player callbacks and activity results start, stop and flush those records.
 */
package com.talrivel.saidi.v2.coursedetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdetia.educationroom.Interface.RoomErrorInterface;
import com.ixdetia.educationroom.JoinEducationActivity;
import com.ixdetia.educationroom.RoomManager;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.AdvisoryActivity;
import com.talrivel.saidi.activity.AudioPlayActivity;
import com.talrivel.saidi.activity.CourseExamActivity;
import com.talrivel.saidi.activity.DocDetailActivity;
import com.talrivel.saidi.activity.FeedBackActivity;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.PDFViewActivity;
import com.talrivel.saidi.activity.PutQuestionActivity;
import com.talrivel.saidi.activity.SubmitOrderActivity;
import com.talrivel.saidi.activity.WebPlaybackActivity;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.CourseDirPlayContract;
import com.talrivel.saidi.course96k.LocalVideoPlayActivity;
import com.talrivel.saidi.entity.AddRecordTimeEntity;
import com.talrivel.saidi.entity.AddStudyUpdateEvent;
import com.talrivel.saidi.entity.CheckDownloadEvent;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.entity.CourseDetailEntity.DetailEntity;
import com.talrivel.saidi.entity.CourseDetailEntity.DirectoryEntity;
import com.talrivel.saidi.entity.CourseDetailToOtherMessage;
import com.talrivel.saidi.entity.CourseMessage;
import com.talrivel.saidi.entity.CourseShareEvent;
import com.talrivel.saidi.entity.DirectoryMessage;
import com.talrivel.saidi.entity.PlayCodeInfoEntity;
import com.talrivel.saidi.entity.PlayInfoEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.SubStatusEntity;
import com.talrivel.saidi.presenter.CourseDirPlayPresenter;
import com.talrivel.saidi.util.BundleFactory;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.DensityUtil;
import com.talrivel.saidi.util.NSKUtils;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.RecordStudyTools;
import com.talrivel.saidi.util.StudyRecordHelper;
import com.talrivel.saidi.util.ToastUtil;
import com.talrivel.saidi.util.UriUtils;
import com.talrivel.saidi.v2.coursedetail.coursefragment.CourseDetailFeedbackV2Fragment;
import com.talrivel.saidi.v2.coursedetail.coursefragment.CourseDetailV2Fragment;
import com.talrivel.saidi.v2.coursedetail.coursefragment.CourseIntroductionFragment;
import com.talrivel.saidi.widget.AutoTextView;
import com.talrivel.saidi.widget.CoursePayPop;
import com.talrivel.saidi.widget.CourseTabLayout;
import com.talrivel.saidi.widget.GotoCourseExamPop;
import com.talrivel.saidi.widget.OffLineCoursePop;
import com.talrivel.saidi.widget.SampleControlVideo;
import com.talrivel.saidi.widget.SlideViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */
public class CourseDetailV2Activity extends BaseActivity<CourseDirPlayPresenter, CourseDetailEntity> implements CourseDirPlayContract.View,
        NSKUtils.NskStandardResultUrlListener,
        VideoAllCallBack, SampleControlVideo.AnswerClickListener,
        SampleControlVideo.StuTimeNotify, SampleControlVideo.AudioClickListener, LockClickListener, GotoCourseExamPop.OnGotoCourseExamClickListener, SampleControlVideo.OnClickCenterPlayListener {
    private static final String TAG = "CourseDetailV2Activity";
    private final String VIDEO_TAG = "videoTag";
    /**
     * Set true only when the user drags the introduction list, and cleared on every tab click.
     * This lets onScrolled move the tab highlight for user scrolls but not for the programmatic
     * scroll that a tab click starts.
     */
    private boolean isScrolling;
    /**
     * First visible list position seen during the last user scroll, used only to pick the
     * highlighted tab.
     */
    private int adapterNowPos;
    @BindView(R.id.coursePlayer)
    SampleControlVideo videoView;
    @BindView(R.id.courseDetailTabLayout)
    CourseTabLayout courseDetailTabLayout;
    @BindView(R.id.courseDetailViewPager)
    SlideViewPager courseDetailViewPager;
    @BindView(R.id.tv_study)
    AutoTextView tvStudy;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.courseDetailAppBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.course_comment)
    TextView courseComment;
    //课程ID
    public int courseId;
    //课程具体类型(课程，套餐)
    public String courseType;
    /**
     * Id of the directory entry whose course is being played. Every record call sends courseId
     * instead when this is zero or negative, so a plain course and a package share one code path.
     */
    public int packCourseId;
    private String courseName;
    /**
     * Guards initTablayout, because showCourseDetailData runs again after every detail refresh
     * (subscription success, free order, onRestart).
     */
    private boolean init;
    /**
     * Comes from the Intent; when it is empty, showCourseDetailData fills it from the detail's
     * large mobile image and sets the player thumbnail.
     */
    private String courseImgUrl;

    /**
     * Created in initVideo. onPrepared throws if it is still null, so the player builder must be
     * set up before anything plays.
     */
    private OrientationUtils orientationUtils;
    private String classId;
    /**
     * Created in initData and reused: showCourseDirData overwrites its fields and posts it sticky
     * again each time the directory arrives.
     */
    private DirectoryMessage directoryMessage;
    private int shopID;
    /**
     * Becomes true in onPrepared and stays true; it gates releasing the player in
     * unRegisterSomething and forwarding configuration changes.
     */
    private boolean isPlay;
    /**
     * Set in onPause and cleared in childOnResume; while set, rotation changes are not passed to
     * the player.
     */
    private boolean isPause;
    public String webUrl;
    public String isPhoneCall;
    private String orderNo;
    /**
     * URL returned by NSKUtils for the current video. While it is empty the study button starts
     * the first chapter; once set, the button only restarts the player.
     */
    private String videoUrl;
    /**
     * Position in milliseconds handed back by the audio page. nskStandardResultUrl seeks to it
     * once and then zeroes it, so it wins over any other resume point exactly one time.
     */
    private int audioCurrentDuration;
    /**
     * Material play URL: passed to NSKUtils for resolution and to the audio page when switching
     * from video to audio.
     */
    private String videoCode;
    /**
     * Chapter currently chosen. It is sent in every play record and to the exam and feedback
     * pages, and the comment button refuses to open while it is below 1.
     */
    private int catalogId, teacherId;
    private GotoCourseExamPop courseExamPop;
    private boolean practiceHave;//播放中的这一节有随堂练习
    /**
     * Material id from the last play code; it is attached to every study record and to the article
     * and audio pages.
     */
    public int materialId;
    public int currentPlayTotal;
    /**
     * Last total reported by stuTimeNotify; forwarded as STU_TIME when switching to audio.
     */
    private int totalTime;
    /**
     * Last non-null directory from the presenter. Both startCourse overloads and
     * findCurrentPlayCatalog walk it by index.
     */
    private DirectoryEntity directoryEntity;
    private CourseDirPlayPresenter courseDirPlayPresenter;
    /**
     * The audio page is opened with this code, and a result of 604 with it means the user chose to
     * go back to video.
     */
    private int REQUESTCODE = 603;
    /**
     * Request code for the live room activity; a RESULT_OK under it stops counting and flushes a
     * finished live record.
     */
    private int LIVE_REQUEST_CODE = 100;
    /**
     * Request code shared by the web replay page and the SDK replay player; its result flushes a
     * replay record.
     */
    private int LIVE_BACK_REQUEST_CODE = 200;
    /**
     * True when a new start may be sent. startCourse clears it before checkPlay, and success,
     * error and playback callbacks set it back, so repeated taps send one request at a time.
     */
    public boolean playClick = true;
    public String isFreeStr = "";
    private String qusIds;
    /**
     * Mirrors the course buy status from the last detail response; the study button creates a free
     * order instead of playing while it is false.
     */
    private boolean isJoinClass = false;
    /**
     * 用于视频的开始播放时长统计
     */
    private Handler timeHandler = new Handler();
    /**
     * 视频的播放位置
     */
    private int playerPosition;
    /**
     * 记录
     */
    private int times;
    /**
     * Resume position in milliseconds from the Intent; nskStandardResultUrl uses it once, only
     * when no audio position is pending, then zeroes it.
     */
    private long playHisToryTime;
    /**
     * Each run adds one to times, samples playerPosition in whole seconds, and reposts itself a
     * second later, so times counts seconds while the chain is scheduled. The start paths in
     * onPrepared, onLiveResult and the live-room callbacks remove pending runs before posting, so
     * the count restarts from a single chain.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            times++;
            playerPosition = videoView.getCurrentPositionWhenPlaying() / 1000;
            Log.i(VIDEO_TAG, "tick times=" + times);
            timeHandler.postDelayed(this, 1000);
        }
    };
    /**
     * True after returning from the audio page. onPrepared then keeps the carried-over times and
     * skips inserting a new record, then clears the flag.
     */
    private boolean isContinue;
    /**
     * Catalog id of the live or replay item from the last play code; live study records are keyed
     * by it rather than by catalogId.
     */
    private int liveCatalogId;
    //当前播放是不是视频，记录播放位置使用的，否则int类型会出错
    private boolean isVideo = true;
    /**
     * Separate Handler so the upload chain can be stopped without touching the per-second counter.
     */
    private Handler sendHandler = new Handler();
    /**
     * Delay between uploads taken from Address.INTERVAL_SEND_RECORD; the first upload also waits
     * this long after each start.
     */
    private int sendInterval = Address.INTERVAL_SEND_RECORD;
    // 定时上传播放记录
    Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            // A user id below 1 means nobody is logged in. Returning here without reposting ends
            // the upload chain.
            int localUserId = PreferencesUtils.getInt(context, Constant.USERIDKEY);
            if (localUserId < 1)
                return;
            // Player position in whole seconds: for example, 125400 ms becomes 125.
            int currentPosition = videoView.getCurrentPositionWhenPlaying() / 1000;
            Log.i(VIDEO_TAG, "sendRecord：times=" + times + "_playerPosition=" + currentPosition);
            // Video records carry the player position, while live records carry times as the
            // position, since the room plays in another activity and this player has nothing to
            // report.
            if (isVideo) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
                        String.valueOf(times), "VIDEO", Constant.FINISH_NO,
                        String.valueOf(packCourseId <= 0 ? courseId : packCourseId),
                        String.valueOf(materialId),
                        String.valueOf(currentPosition));
            } else {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
                        String.valueOf(times), "LIVE", Constant.FINISH_NO,
                        String.valueOf(packCourseId <= 0 ? courseId : packCourseId),
                        String.valueOf(materialId),
                        String.valueOf(times));
            }

            // Reposts itself, so uploads repeat every sendInterval until a stop path removes the
            // callback.
            sendHandler.postDelayed(this, sendInterval);
        }
    };
    private String teacherName;
    //章节的播放历史
    private int playHisToryCatalogId;
    /**
     * Holds the chosen chapter's indexes: DIR_LEVEL_1 is the entry in the directory, DIR_LEVEL_2
     * the catalog, DIR_LEVEL_3 the sub catalog, and DIR_LEVEL_ISCATALOG marks whether the catalog
     * itself is played. startCourse() reads it, and it travels to the audio page and back.
     */
    private Map<String, Integer> changeDirUIMap;
    /**
     * Share data captured from a sticky event and passed on to the document and audio pages.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /**
     * Id of the chapter just before the chosen one, sent with checkPlay; 0 when the chosen item is
     * the first catalog.
     */
    private int prevCatalogId;
    /**
     * Resume point in seconds computed in onPlayCodeSuccess; nskStandardResultUrl multiplies it by
     * 1000 when no other resume position is pending.
     */
    private int duration;
    private int createUserId;
    /**
     * Subscription info from the last detail; its status drives the star icon and chooses between
     * the two addSubscription calls.
     */
    private CourseDetailEntity.DetailEntity.SubScriptBean subScript;
    /**
     * Set when a video plays to the end and cleared when a new video play code arrives.
     */
    private boolean playEnd;
    /**
     * Course type from the detail; sent with a new subscription.
     */
    private String couType;


    /**
     * Supplies the courseDetailContent container to the base activity.
     */
    @Override
    protected View injectTarget() {
        return this.findViewById(R.id.courseDetailContent);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail_v2;
    }

    /**
     * Creates the presenter and stores it in courseDirPlayPresenter, which every other method
     * uses. initView attaches that stored instance, so it relies on this having run first.
     */
    public CourseDirPlayPresenter getPresenter() {
        return courseDirPlayPresenter = new CourseDirPlayPresenter(this);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(CourseDetailEntity entity) {

    }

    /**
     * Listens for StudyRecordHelper intervals only while in the foreground; onPause removes the
     * listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
    }

    /**
     * Pauses the player and removes intervalListener. Live and replay rooms open as separate
     * activities and pause this one, so the counter keeps running unless the current item is a
     * video.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
        getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        isPause = true;
        if (isVideo) {
            timeHandler.removeCallbacks(timeRunnable);
        }
    }

    /**
     * Restarts the record update engine when another screen posts AddStudyUpdateEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddStudyUpdate(AddStudyUpdateEvent event) {
        StudyRecordHelper.getHelper().startUpdateEngine();
    }

    /**
     * 定时保存记录
     */
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        // Called by StudyRecordHelper each interval: writes the current times and playerPosition
        // into the pending item and record with state 1, the same state onDestroy writes, while
        // the completion paths write 2.
        @Override
        public void onUpdateInterval() {
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, playerPosition, 1);
        }
    };
    private Drawable starDrawable = null;

    /**
     * Order matters: the presenter is attached and EventBus registered before anything can reply,
     * the player is resized, and Intent data is read before initVideoPlayer, which needs
     * courseImgUrl for the thumbnail.
     */
    @Override
    protected void initView() {
        RecordStudyTools.getInstance().savePageCount("2");
        courseDirPlayPresenter.attachView(this, this);
        // EventBus throws when the same subscriber registers twice, hence the check;
        // unRegisterSomething undoes this.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Player height comes from DensityUtil.getVideoHeight for this screen, set before any
        // video is loaded.
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.height = (int) DensityUtil.getVideoHeight(this);
        videoView.setLayoutParams(layoutParams);
        //初始化布局以及相关工具信息
        getIntentData();
        initVideoPlayer();
    }

    /**
     * 获取传入的信息
     */
    private void getIntentData() {
        // A missing course id shows the empty view but does not stop: the remaining extras are
        // still read and initData still runs.
        courseId = getIntent().getIntExtra(Constant.COURSEID, Constant.DEFAULT_COURSEID);
        if (courseId == Constant.DEFAULT_COURSEID) {
            showEmptyView("没有有效的课程");
        }
        courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
        teacherName = getIntent().getStringExtra(Constant.COURSE_TEACHER);
        courseImgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        // A nonzero catalog id here makes showCourseDirData locate and auto-play that chapter once
        // the directory arrives.
        playHisToryCatalogId = getIntent().getIntExtra("catalogId", 0);
        // Read as a long and later cast to int as a seek position in milliseconds.
        playHisToryTime = getIntent().getLongExtra(Constant.COURSE_PLAY_HISTORY_TIME, 0);
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
    }

    /**
     * The two tab titles do not map to pages: the pager holds only the introduction fragment, and
     * a tab click scrolls its list instead, tab 0 to item 0 and tab 1 to item 2.
     */
    private void initTablayout() {
        // 避免重复初始化
        if (init) return;
        init = true;

        String[] topTabArr = getResources().getStringArray(R.array.courseDetailTopTab);
        List<String> tabList = new ArrayList<>();
        tabList.add(topTabArr[0]);
        tabList.add(topTabArr[1]);
        // One Bundle instance is passed as arguments to all three fragments.
        Bundle bundleHere = new Bundle();
        bundleHere.putInt(Constant.COURSEID, courseId);
        bundleHere.putString(Constant.CLASS_ID_KEY, classId);
        bundleHere.putString(Constant.COURSE_TYPE_KEY, courseType);
        bundleHere.putBoolean("comment", true);
        bundleHere.putBoolean("interactive", true);
        // The order number is added only when it is non-empty, so fragments see no key rather than
        // an empty value.
        if (orderNo != null && !TextUtils.isEmpty(orderNo)) {
            bundleHere.putString(Constant.ORDER_NUM_KEY, orderNo);
        }
        List<Fragment> fragments = new ArrayList<>();
        CourseDetailV2Fragment courseDetailV2Fragment = new CourseDetailV2Fragment();
        CourseDetailFeedbackV2Fragment courseDetailFeedbackV2Fragment = new CourseDetailFeedbackV2Fragment();
        courseDetailV2Fragment.setArguments(bundleHere);
        courseDetailFeedbackV2Fragment.setArguments(bundleHere);
        final CourseIntroductionFragment courseIntroductionFragment = new CourseIntroductionFragment();
        courseIntroductionFragment.setArguments(bundleHere);
        fragments.add(courseIntroductionFragment);

        // Keeps every page alive by setting the offscreen limit to the page count.
        courseDetailViewPager.setOffscreenPageLimit(fragments.size());
        courseDetailViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        courseDetailTabLayout.setTabTitle(tabList.toArray(new String[0]));

        // Does nothing until the fragment has created its list; both tab cases switch to page 0
        // before scrolling.
        courseDetailTabLayout.setOnTabClickListener(position -> {
            if (courseIntroductionFragment.courseDetailListView == null) {
                return;
            }
            LinearLayoutManager llm = (LinearLayoutManager) courseIntroductionFragment.courseDetailListView.getLayoutManager();
            // Stopping any fling and clearing isScrolling keeps this programmatic scroll from
            // feeding back into the tab highlight.
            courseIntroductionFragment.courseDetailListView.stopScroll();
            isScrolling = false;
            switch (position) {
                case 0:
                    courseDetailViewPager.setCurrentItem(0);
                    llm.scrollToPositionWithOffset(0, 0);
                    llm.setStackFromEnd(false);
                    // When the player state is 1, 2 or 3 the app bar is left as it is; in any
                    // other state it collapses so the list section is visible.
                    if (videoView.getCurrentState() == 1 || videoView.getCurrentState() == 2 || videoView.getCurrentState() == 3) {
                        return;
                    }
                    appBarLayout.setExpanded(false);
                    return;
                case 1:
                    courseDetailViewPager.setCurrentItem(0);
                    llm.scrollToPositionWithOffset(2, 0);
                    llm.setStackFromEnd(false);
                    if (videoView.getCurrentState() == 1 || videoView.getCurrentState() == 2 || videoView.getCurrentState() == 3) {
                        return;
                    }
                    appBarLayout.setExpanded(false);
                    return;
                default:
                    return;
            }
        });

        // Only scrolls that began with a drag reach the tab update, because isScrolling is set
        // here on SCROLL_STATE_DRAGGING.
        courseIntroductionFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isScrolling) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The first visible item sets the tab: position 0 gives tab 0, and any other
                    // position gives tab 1 (the two tabs shown).
                    adapterNowPos = layoutManager.findFirstVisibleItemPosition();
                    if (adapterNowPos == 0) {
                        courseDetailTabLayout.setCurrentTab(adapterNowPos);
                    } else {
                        courseDetailTabLayout.setCurrentTab(1);
                    }
                }
            }
        });
    }


    /**
     * 视频播放配置
     */
    private void initVideoPlayer() {
        // Sets icons and buttons first, then builds the player options (which also creates
        // orientationUtils), and then registers this activity for the player's click callbacks.
        resolveNormalVideoUI();
        //外部辅助的旋转，帮助全屏
        initVideoBuilderMode();
        videoView.setLockClickListener(this);
        videoView.setAudioClickListener(this);
        videoView.setOnAnswerClickListener(this);
        videoView.setStuTimeNotify(this);
        videoView.setOnClickCenterListener(this);
        videoView.getBackButton().setVisibility(View.GONE);
        videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without an Intent image the thumbnail is left unset here, and showCourseDetailData sets
        // it from the detail response.
        if (!TextUtils.isEmpty(courseImgUrl)) {
            SimpleDraweeView img = new SimpleDraweeView(this);
            img.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, courseImgUrl));
            videoView.setThumbImageView(img);
        }

    }

    /**
     * With true the header scrolls and exits until collapsed; with false the flags are cleared so
     * it stays fixed. Video start passes false, and stop, end and completion pass true.
     */
    private void banAppBarScroll(boolean isScroll) {
        View mAppBarChildAt = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        if (isScroll) {
            mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            mAppBarChildAt.setLayoutParams(mAppBarParams);
        } else {
            mAppBarParams.setScrollFlags(0);
            mAppBarChildAt.setLayoutParams(mAppBarParams);
        }
    }

    /**
     * Puts 0 under all four keys, so startCourse() would pick entry 0, catalog 0, sub 0, and read
     * DIR_LEVEL_ISCATALOG 0 as playing the catalog itself.
     */
    private void initDirUIMap() {
        changeDirUIMap = new HashMap<>();
        changeDirUIMap.put(Constant.DIR_LEVEL_1, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_2, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, 0);
        Log.d(TAG, "初始化目录: " + changeDirUIMap.size());
    }

    @Override
    protected void initData() {
        // The message object must exist before the directory callback fills and posts it.
        directoryMessage = new DirectoryMessage();
        Log.d(TAG, "courseID:" + courseId);
        // 获取顶部课程详情信息
        courseDirPlayPresenter.getCourseDetail(String.valueOf(courseId));
    }

    /**
     * Runs after every detail request. It records type, creator and shop ids, sets the star, fills
     * a missing thumbnail, builds the tabs once, sets the buy state, and only then requests the
     * directory.
     */
    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity courseDetailEntity) {
        if (courseDetailEntity.getEntity() != null) {
            couType = courseDetailEntity.getEntity().getCouType();
            this.createUserId = courseDetailEntity.getEntity().getCreateUserId();
            this.shopID = courseDetailEntity.getEntity().getId();
            subScript = courseDetailEntity.getSubScript();
            if (subScript != null) {
                String status = subScript.getStatus();
                Log.d(TAG, "showCourseDetailData:subScript -->" + status);
                // Status "1" turns the star on, while null or "2" turns it off; any other value
                // leaves the icon as it was.
                if (status != null && (!TextUtils.equals("2", status))) {
                    if(TextUtils.equals("1", status)){
                        //星星颜色
                        setStarStatus(true);
                    }
                }else{
                    //星星颜色
                    setStarStatus(false);
                }
            }

            // Only when the Intent gave no image is the large mobile URL used and the thumbnail
            // replaced.
            if (TextUtils.isEmpty(courseImgUrl)) {
                courseImgUrl = courseDetailEntity.getEntity().getImageMap().getMobileUrlMap().getLarge();
                SimpleDraweeView img = new SimpleDraweeView(this);
                img.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, courseImgUrl));
                videoView.setThumbImageView(img);
            }
            initTablayout();
            // Bought gives state 1 with the comment button shown, and not bought gives state 0. An
            // entity status of 2 then overrides either to state 2 and hides the comment button.
            if (courseDetailEntity.getEntity().getCourseBuyStatus() != null) {
                if (courseDetailEntity.getEntity().getCourseBuyStatus().isBuy()) {
                    isJoinClass = true;
                    tvStudy.onUpdateBtState(1);
                    courseComment.setVisibility(View.VISIBLE);
                } else {
                    isJoinClass = false;
                    tvStudy.onUpdateBtState(0);
                    courseComment.setVisibility(View.GONE);
                }
                DetailEntity.EntityBean entity = courseDetailEntity.getEntity();
                if (entity != null) {
                    if (entity.getStatus() == 2) {
                        tvStudy.onUpdateBtState(2);
                        courseComment.setVisibility(View.GONE);
                    }
                }
                // The directory is requested only when a buy status is present; without one the
                // page shows a toast and never loads chapters.
                courseDirPlayPresenter.getCourseDirectory(String.valueOf(courseId), String.valueOf(courseId));
            } else {
                ToastUtil.show("该页面数据异常", 300);
            }
        }
    }

    /**
     * Public so other components can request a fresh detail; the whole detail and directory chain
     * runs again.
     */
    public void refreshDetail() {
        Log.d(TAG, "courseID:" + courseId);
        // 获取顶部课程详情信息
        courseDirPlayPresenter.getCourseDetail(String.valueOf(courseId));
    }

    /**
     * The directory is posted sticky so fragments that register later still receive it. On null
     * the previous message is re-posted unchanged.
     */
    @Override
    public void showCourseDirData(DirectoryEntity directoryEntity) {
        Log.d(TAG, "目录: " + directoryEntity);
        // 初始化目录数据，目录里面含有章节信息
        if (directoryEntity != null) {
            this.directoryEntity = directoryEntity;
            directoryMessage.what = Constant.SEND_DIRECTORY;
            directoryMessage.courseType = courseType;
            directoryMessage.teacherName = teacherName;
            directoryMessage.courseId = courseId;
            directoryMessage.directoryEntity = this.directoryEntity;
            EventBus.getDefault().postSticky(directoryMessage);
            // The index map is created on the first directory only, so later refreshes keep the
            // chosen chapter.
            if (changeDirUIMap == null) {
                initDirUIMap();
            }
        } else {
            EventBus.getDefault().postSticky(directoryMessage);
        }
        // Playback history is consumed once; zeroing it stops later directory refreshes from
        // starting the same chapter again.
        if (playHisToryCatalogId != 0) {
            findCurrentPlayCatalog();
            playHisToryCatalogId = 0;
        }
    }

    // 查找历史播放的章节并通知目录定位
    private void findCurrentPlayCatalog() {
        // Searches every directory entry for playHisToryCatalogId, first among catalogs and then
        // among their sub catalogs, then posts a CourseMessage so the directory can mark it and
        // plays it. Each break leaves only the innermost loop.
        if (directoryEntity != null) {
            List<DirectoryEntity.EntityBean> entityBeans = directoryEntity.getEntity();
            for (int i = 0; i < entityBeans.size(); i++) {
                DirectoryEntity.EntityBean entityBean = entityBeans.get(i);
                if (entityBean.getCourse() != null && entityBean.getCourse().getCatalogList() != null) {
                    List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = entityBean.getCourse().getCatalogList();
                    for (int i1 = 0; i1 < catalogList.size(); i1++) {
                        if (playHisToryCatalogId == catalogList.get(i1).getId()) {
                            CourseMessage courseMessage = new CourseMessage();
                            courseMessage.flag = Constant.SEND_CATALOGID;
                            courseMessage.id = playHisToryCatalogId;
                            courseMessage.courseName = catalogList.get(i1).getCatalogName();
                            // For a sub match the message carries both indexes. Example: the id is
                            // the second sub (i2 = 1) of the third catalog (i1 = 2) in entry 0,
                            // giving courseIndex 0, parentIndex 2, subIndex 1 and isCatalog false.
                            courseMessage.parentIndex = i1;
                            courseMessage.subIndex = -1;
                            courseMessage.courseIndex = i;
                            courseMessage.isCatalog = true;
                            EventBus.getDefault().post(courseMessage);
                            playCatalog(i, i1, 0, true, courseMessage.id, courseMessage.courseName);
                            break;
                        } else {
                            if (catalogList.get(i1).getSubCatalogList() != null) {
                                for (int i2 = 0; i2 < catalogList.get(i1).getSubCatalogList().size(); i2++) {
                                    DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogList.get(i1).getSubCatalogList().get(i2);
                                    if (playHisToryCatalogId == subCatalogListBean.getId()) {
                                        CourseMessage courseMessage = new CourseMessage();
                                        courseMessage.flag = Constant.SEND_CATALOGID;
                                        courseMessage.id = playHisToryCatalogId;
                                        courseMessage.courseName = subCatalogListBean.getCatalogName();
                                        courseMessage.parentIndex = i1;
                                        courseMessage.subIndex = i2;
                                        courseMessage.courseIndex = i;
                                        courseMessage.isCatalog = false;
                                        EventBus.getDefault().post(courseMessage);
                                        playCatalog(i, i1, i2, false, courseMessage.id, courseMessage.courseName);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The centre play icon never plays by itself: it sends logged-out users to login and otherwise
     * tells them to join or to use the study button.
     */
    @Override
    public void onCenterClick() {
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        //没有加入课程
        if (!isJoinClass) {
            ToastUtil.show("请加入课程", 300);
            return;
        }
        ToastUtil.show("请点击开始学习按钮学习课程", 300);
    }

    /**
     * 开始播放 方法
     */
    private void startCourse(String status) {
        // The status argument is not read. Only the first directory entry is examined; if its
        // first catalog has material it is checked directly, otherwise its first sub catalog is.
        // The breaks stop every loop after that, so at most one checkPlay is sent.
        if (playClick) {
            playClick = false;
            // 只处理第一个课程的第一个目录：各级下标都回到 0
            initDirUIMap();
            for (DirectoryEntity.EntityBean entityBean : directoryEntity.getEntity()) {
                if (entityBean.getCourse() != null) {
                    packCourseId = entityBean.getId();
                    for (DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean : entityBean.getCourse().getCatalogList()) {
                        // A catalog with material is played itself, so DIR_LEVEL_ISCATALOG keeps
                        // the 0 that initDirUIMap gave it.
                        if (catalogListBean.getMaterialId() > 0) {
                            catalogId = catalogListBean.getId();
                            if (catalogListBean.getMaterial() != null) {
                                teacherId = catalogListBean.getMaterial().getTeacherId();
                            }
                            //前置目录设置为零
                            courseDirPlayPresenter.checkPlay(String.valueOf(packCourseId), String.valueOf(catalogId),
                                    String.valueOf(courseId), "0");
                        } else {
                            // A catalog without material plays its first sub catalog, and the map
                            // is marked ISCATALOG_NO so a later startCourse() resolves the sub
                            // item.
                            for (DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sub_catalogListBean :
                                    catalogListBean.getSubCatalogList()) {
                                catalogId = sub_catalogListBean.getId();
                                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                                if (sub_catalogListBean.getMaterial() != null) {
                                    teacherId = sub_catalogListBean.getMaterial().getTeacherId();
                                }
                                courseDirPlayPresenter.checkPlay(String.valueOf(packCourseId), String.valueOf(catalogId),
                                        String.valueOf(courseId), "0");
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Plays whatever changeDirUIMap points at: it resolves the catalog or sub catalog by index,
     * records its teacher, works out prevCatalogId and sends checkPlay. It is reached from
     * playCatalog and from the return from the audio page.
     */
    private void startCourse() {
        Log.d(TAG, "开始播放视频:" + playClick);
        if (playClick) {
            try {
                // A -1 at the entry or catalog-kind key marks that no valid chapter was found, so
                // nothing is requested.
                if (changeDirUIMap.get(Constant.DIR_LEVEL_1) == -1 || changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) == -1) {
                    showShortToast("没有有效的课程!");
                    return;
                }
                // Cleared only after the guard, so a rejected index leaves the button usable.
                playClick = false;
                try {
                    DirectoryEntity.EntityBean.CourseBean course = directoryEntity.getEntity().get(changeDirUIMap.get(Constant.DIR_LEVEL_1)).getCourse();
                    Log.d(TAG, "第一个视频索引:" + course);
                    packCourseId = course.getId();
                    int catlogId = 0;
                    int mParentIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                    int subIndex = changeDirUIMap.get(Constant.DIR_LEVEL_3);
                    // A stored 0 means the catalog itself is played; any other value means the sub
                    // catalog at DIR_LEVEL_3.
                    boolean isCatalog = changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) == 0;
                    if (isCatalog) {
                        catlogId = course.getCatalogList().get(mParentIndex).getId();
                        if (course.getCatalogList().get(mParentIndex).getMaterial() != null) {
                            teacherId = course.getCatalogList().get(mParentIndex).getMaterial().getTeacherId();
                        }
                        // catalogId is overwritten here only for a catalog whose material type is
                        // VIDEO; otherwise it keeps the id that playCatalog or onActivityResult
                        // stored.
                        if ("VIDEO".equals(course.getCatalogList().get(mParentIndex).getMaterialTypeKey())) {
                            catalogId = catlogId;
                        }
                    } else {
                        DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sub = course.getCatalogList()
                                .get(mParentIndex).getSubCatalogList().get(subIndex);
                        catlogId = sub.getId();
                        if (sub.getMaterial() != null) {
                            teacherId = sub.getMaterial().getTeacherId();
                        }
                    }
                    // prevCatalogId is the chapter right before the chosen one: for a sub catalog
                    // past the first, the sub before it; otherwise the last sub catalog of the
                    // previous catalog if it has subs, or else that catalog itself. Example: a
                    // catalog at index 2 whose previous catalog has subs with ids 11 and 12 gives
                    // 12; index 0 gives 0.
                    if (!isCatalog && subIndex > 0) {
                        prevCatalogId = course.getCatalogList().get(mParentIndex).getSubCatalogList().get(subIndex - 1).getId();
                    } else if (mParentIndex == 0) {
                        prevCatalogId = 0;
                    } else {
                        DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = course.getCatalogList().get(mParentIndex - 1);
                        if (catalogListBean.getSubCatalogList() != null) {
                            List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean> subCatalogList = catalogListBean.getSubCatalogList();
                            prevCatalogId = subCatalogList.get(subCatalogList.size() - 1).getId();
                        } else {
                            prevCatalogId = catalogListBean.getId();
                        }
                    }
                    // The chosen item goes as catlogId and its predecessor as the last argument;
                    // the reply arrives in checkPlaySuccess or checkPlayError.
                    courseDirPlayPresenter.checkPlay(String.valueOf(packCourseId), String.valueOf(catlogId),
                            String.valueOf(courseId), String.valueOf(prevCatalogId));
                } catch (Exception e) {
                    playClick = true;
                    Logger.i(e.getMessage());
                    showShortToast("没有有效的课程!");
                }
            } catch (Exception e) {
                // The outer catch covers failures before playClick is cleared, for example a map
                // that has not been built yet when the guard unboxes its values.
                playClick = true;
                e.printStackTrace();
            }

        }
    }

    /**
     * 播放目录中选中的章节：courseIndex 为套餐内第几门课，catalogIndex 为第几章，subIndex 为章内第几节
     * （isCatalog 为 true 时播放章本身）；正在学的章节先记下已学时长
     */
    public void playCatalog(int courseIndex, int catalogIndex, int subIndex, boolean isCatalog, int id, String name) {
        // Writes the seconds counted for the previous chapter into its pending record before times
        // is reset below.
        if (times > 0) {
            intervalListener.onUpdateInterval();
        }
        changeDirUIMap.put(Constant.DIR_LEVEL_1, courseIndex);
        changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
        // Playing a catalog itself stores sub index 0, whatever subIndex was passed
        // (findCurrentPlayCatalog passes 0 or -1).
        changeDirUIMap.put(Constant.DIR_LEVEL_3, isCatalog ? 0 : subIndex);
        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, isCatalog ? Constant.ISCATALOG_YES : Constant.ISCATALOG_NO);
        catalogId = id;
        courseName = name;
        // Resetting times and isContinue makes onPrepared insert a fresh record for the new
        // chapter.
        times = 0;
        isContinue = false;
        startCourse();
    }

    /**
     * 评价当前章节，与底部“评价”按钮相同（需登录、需已开始学习）
     */
    public void feedback() {
        // Goes through the button handler so the login check and the catalogId check apply here
        // too.
        onViewClicked(courseComment);
    }

    /**
     * Re-enables starting after a failed permission check so the user can tap again.
     */
    @Override
    public void checkPlayError() {
        playClick = true;
    }

    /**
     * 订阅成功回调
     */
    @Override
    public void onSubSuccess(String msg) {
        // Fetches the detail again so the star and button text reflect the new subscription.
        courseDirPlayPresenter.getCourseDetail(String.valueOf(courseId));
        ToastUtil.show(msg, 300);
    }

    /**
     * 订阅失败回调
     */
    @Override
    public void onSubFailure(String msg) {
        ToastUtil.show(msg, 300);
    }

    /**
     * 订阅状态成功回调
     */
    @Override
    public void onSubStatusSuccess(String msg) {
        Log.d("订阅状态", "msg-->" + msg);
    }

    /**
     * 订阅状态失败回调
     */
    @Override
    public void onSubStatusFailure(String msg) {
        Log.d("订阅状态失败", "msg-->" + msg);
    }

    /**
     * Re-enables starting, then exchanges the returned sign for the material's play code; the real
     * dispatch happens in onPlayCodeSuccess.
     */
    @Override
    public void checkPlaySuccess(PlayInfoEntity playInfoEntity) {
        playClick = true;
        playInfoEntity.getEntity().isPlay();
        playInfoEntity.getEntity().isAudition();

        // A needBuy value of 2 only shows the expired toast; the play code is still requested
        // below.
        if (playInfoEntity.getEntity().getNeedBuy() == 2) {
            ToastUtil.show("该课程已经过期", 300);
        }

        courseDirPlayPresenter.getVideoPlayCode(playInfoEntity.getEntity().getSign());
    }

    /**
     * 更新订阅状态
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateSubStatus(SubStatusEntity subStatusEntity) {
        //更新订阅状态
        if (TextUtils.equals(subStatusEntity.getType(), Constant.COURSE_SUB_STATUS)) {
            // Only COURSE_SUB_STATUS events trigger a status request, and they are read sticky so
            // events posted before this page registered still arrive.
            courseDirPlayPresenter.updateSubscriptionStatus(String.valueOf(subStatusEntity.getCourseId()));
        }
    }

    /**
     * After the free order from the study button succeeds, the detail is fetched again so
     * isJoinClass and the button state update.
     */
    @Override
    public void onFreeOrderSuccess(PublicEntity entityBean) {
        refreshDetail();
    }

    /**
     * Sets material, exam and resume data, then dispatches on the material type: VIDEO plays here,
     * AUDIO opens the audio page, LIVE opens a live room or replay, and ARTICLE opens a PDF or
     * document page. Unknown types do nothing and leave playClick false.
     */
    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity playCodeEntity) {
        String type = playCodeEntity.getEntity().getMaterialTypeKey();
        materialId = playCodeEntity.getEntity().getMaterial().getId();
        practiceHave = playCodeEntity.getEntity().isPracticeHave();
        if (playCodeEntity.getEntity().getCoursePlayRecord() != null) {
            // A video watched to within ten seconds of its end restarts near the beginning.
            // Example: videoDuration 600 and watchDuration 595 gives 595 >= 590, so duration is 1
            // and playback seeks to 1000 ms; with watchDuration 300 it resumes at the saved
            // duration.
            if (playCodeEntity.getEntity().getCoursePlayRecord().getWatchDuration() >= playCodeEntity.getEntity().getVideoDuration() - 10) {
                duration = 1;
            } else {
                duration = playCodeEntity.getEntity().getCoursePlayRecord().getDuration();
            }
        } else {
            duration = 0;
        }
        // For video the header is pinned open and the play URL is handed to NSKUtils; playback
        // starts in nskStandardResultUrl, and playClick stays false until onPrepared or an error.
        if (type.equals(Constant.VIDEO)) {
            playEnd = false;
            banAppBarScroll(false);
            appBarLayout.setExpanded(true);
            videoCode = playCodeEntity.getEntity().getMaterial().getPlayUrl();
            courseName = playCodeEntity.getEntity().getCatalogName();
            // This activity is registered as the listener, so the result arrives in
            // nskStandardResultUrl or nskStandardError.
            NSKUtils.getInstance().setNskStandardResultUrlListener(this, videoCode);
        } else if (type.equals(Constant.AUDIO)) {
            // Non-video types play elsewhere, so starting is re-enabled at once.
            playClick = true;
            moveToAudioPlay(playCodeEntity);
        } else if (type.equals(Constant.LIVE)) {
            playClick = true;
            // liveCatalogId is stored before any room opens, because the live start and stop paths
            // key their records by it.
            int livePlayState = playCodeEntity.getEntity().getLivePlayState();
            int replay = playCodeEntity.getEntity().getReplay();
            //是否回看回放 直播状态3 开启回放
            liveCatalogId = playCodeEntity.getEntity().getId();
            if (livePlayState == 3 && replay == 1) {
                if ("VIDEO".equals(type)) {
                    String mCourseName = playCodeEntity.getEntity().getCatalogName();
                    String downCode = playCodeEntity.getEntity().getBackCode();
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.COURSE_NAME, mCourseName);
                    bundle.putString(Constant.DOWNLOAD_VIDEOCODE, downCode);
                    bundle.putBoolean("isLiveBack", true);
                    bundle.putInt("duration", duration);
                    bundle.putInt("materialId", materialId);
                    bundle.putInt("packCourseId", packCourseId <= 0 ? courseId : packCourseId);
                    bundle.putInt("courseId", courseId);
                    bundle.putInt("catalogId", playCodeEntity.getEntity().getId());
                    startActivity(LocalVideoPlayActivity.class, bundle);
                    isVideo = false;
                } else if ("LIVE".equals(type)) {
                    // 直播回放
                    String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                    // Each run of digits in the stored user name becomes one asterisk before it is
                    // used as the viewer name, for example "user2024x" becomes "user*x".
                    userName = userName.replaceAll("\\d+", "*");
                    String backCode = playCodeEntity.getEntity().getBackCode();
                    // Without a replay code nothing opens and only a toast is shown.
                    if (TextUtils.isEmpty(backCode)) {
                        Toast.makeText(context, "无回放数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // An http code is played in WebPlaybackActivity, and counting starts here
                    // because that page reports back only through onActivityResult. Other codes go
                    // through the replay SDK login, whose player drives counting with ReplayEvent.
                    if (backCode.startsWith("http")) {
                        bundle.putString("WEB_URL", playCodeEntity.getEntity().getBackCode());
                        bundle.putString("title", playCodeEntity.getEntity().getCatalogName());
                        bundle.putInt("materialId", materialId);
                        bundle.putInt("packCourseId", packCourseId <= 0 ? courseId : packCourseId);
                        bundle.putInt("courseId", courseId);
                        bundle.putInt("catalogId", playCodeEntity.getEntity().getId());
                        startActivityForResult(WebPlaybackActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                        // Restarts both chains from zero; each callback is removed first so only
                        // one chain of each runs.
                        times = 0;
                        timeHandler.removeCallbacks(timeRunnable);
                        sendHandler.removeCallbacks(sendRunnable);
                        timeHandler.postDelayed(timeRunnable, 1000);
                        sendHandler.postDelayed(sendRunnable, sendInterval);
                    } else {
                        // The SDK replay path uses the live account as user id and the material's
                        // student code as the room password.
                        enterReplayRoom(playCodeEntity.getLiveAccount(), playCodeEntity.getEntity().getMaterial().getRoomId(), playCodeEntity.getEntity().getLiveId(), playCodeEntity.getEntity().getRecordid(),
                                TextUtils.isEmpty(userName) ? "Android用户" : userName, playCodeEntity.getEntity().getMaterial().getStudentCode());
                    }
                }
            } else if (livePlayState == 1) {
                //正在直播
                if ("CC".equals(playCodeEntity.getEntity().getMaterial().getPlayType())) {
                    // A play type of "CC" logs in through DWLive; any other type opens the room
                    // through open3TRoom with the tlive parameters. Other live states do nothing
                    // beyond re-enabling playClick.
                    String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                    enterLiveRoom(playCodeEntity.getEntity().getMaterial().getRoomId(),
                            playCodeEntity.getEntity().getMaterial().getStudentCode(),
                            TextUtils.isEmpty(userName) ? "Android用户" : userName,
                            playCodeEntity.getLiveAccount());
                } else {
                    open3TRoom(playCodeEntity.getEntity().getTliveParams().getRoomId(),
                            playCodeEntity.getEntity().getTliveParams().getUserId(),
                            playCodeEntity.getEntity().getTliveParams().getExpiresIn(),
                            playCodeEntity.getEntity().getTliveParams().getSafeKey(),
                            playCodeEntity.getEntity().getTliveParams().getTimeStamp());
                }
            }
        } else if (type.equals(Constant.ARTICLE)) {
            // 讲义类型
            playClick = true;
            // A pdf article opens its first PDF only when the list is non-empty; other article
            // types open the document page.
            if ("pdf".equals(playCodeEntity.getEntity().getMaterial().getArticleType())) {
                if (playCodeEntity.getEntity().getMaterial().getArticlePdfList() != null && !playCodeEntity.getEntity().getMaterial().getArticlePdfList().isEmpty()) {
                    Intent intent = new Intent(this, PDFViewActivity.class);
                    intent.putExtra("PDF_URL", playCodeEntity.getEntity().getMaterial().getArticlePdfList().get(0).getUrl());
                    intent.putExtra("PDF_NAME", playCodeEntity.getEntity().getMaterial().getArticlePdfList().get(0).getName());
                    intent.putExtra(Constant.COURSEID, courseId);
                    intent.putExtra(Constant.CATALOG_ID, playCodeEntity.getEntity().getId());
                    intent.putExtra(Constant.ORDER_NUM_KEY, packCourseId);
                    intent.putExtra("materialId",playCodeEntity.getEntity().getMaterial().getId());
                    startActivity(intent);
                }
            } else {
                moveToDocPage(playCodeEntity);
            }

            // The article study record is inserted and the engine started even when no PDF list
            // was present and nothing opened.
            StudyRecordHelper.getHelper().insertItem(courseId, packCourseId <= 0 ? courseId : packCourseId, playCodeEntity.getEntity().getId(), "ARTICLE", 1, playCodeEntity.getEntity().getMaterial().getId(), 1);
            StudyRecordHelper.getHelper().insertRecord(courseId, packCourseId <= 0 ? courseId : packCourseId, playCodeEntity.getEntity().getId(), "ARTICLE", 1, 1, 1);
            StudyRecordHelper.getHelper().startUpdateEngine();
        }
    }

    /**
     * Read sticky so share data posted before this page registered still arrives; messages with
     * any other what value are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage message) {
        if (message.what == Constant.TO_OTHER_SHARE) {
            this.courseDetailToOtherMessage = message;
        }
    }

    /**
     * Audio downloads pass through untouched; other material needs a logged-in user, who is sent
     * to the PDF viewer with the event's URL and name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckDownloadEvent(CheckDownloadEvent event) {
        //音频 不需要验证权限
        if (!event.isAudio()) {
            if (localUserId != Constant.USERDEFAULTID) {
                //讲义下载
                Intent intent = new Intent(this, PDFViewActivity.class);
                intent.putExtra("PDF_URL", event.getUrl());
                intent.putExtra("PDF_NAME", event.getName());
                startActivity(intent);
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        }
    }


    /**
     * Builds the same order bundle as the purchase pop in showDataError.
     */
    private void startSubmitOrder() {
        startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                .putData(Constant.COURSEID, courseId)
                .putData(Constant.COURSE_TYPE_KEY, courseType)
                // 班级的订单
                .putData(Constant.CLASS_ID_KEY, classId)
                // 为下单类型
                .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                .end());
    }

    // 进入文档播放页
    private void moveToDocPage(PlayCodeInfoEntity playCodeEntity) {
        // Forwards the play code's material fields plus the current course, pack course and share
        // data to DocDetailActivity.
        Log.i("yzLog", playCodeEntity.getEntity().getCatalogName());
        startActivity(DocDetailActivity.class, BundleFactory.builder()
                .putData(Constant.COURSE_NAME, playCodeEntity.getEntity().getCatalogName())
                .putData(Constant.COURSE_URL_KEY, playCodeEntity.getEntity().getMaterial().getPlayUrl())
                .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                .putData(Constant.COURSE_TIME, playCodeEntity.getEntity().getMaterial().getCreateTime())
                .putData(Constant.COURSE_STU_NUM, playCodeEntity.getEntity().getStudyNum())
                .putData(Constant.COURSE_CONTENT, playCodeEntity.getEntity().getMaterial().getArticleContext())
                .putData(Constant.COURSEID, courseId)
                .putData(Constant.CATALOG_ID, playCodeEntity.getEntity().getId())
                .putData(Constant.ORDER_NUM_KEY, packCourseId)
                .putData("materialId",playCodeEntity.getEntity().getMaterial().getId())
                .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage)
                .end());
    }

    /**
     * Opens the audio page for audio material. The saved duration in seconds becomes milliseconds,
     * for example 42 gives 42000, and a missing or zero record gives 1000 so playback starts one
     * second in.
     */
    private void moveToAudioPlay(PlayCodeInfoEntity playCodeEntity) {
        videoCode = playCodeEntity.getEntity().getMaterial().getPlayUrl();
        courseName = playCodeEntity.getEntity().getCatalogName();
        int playPositon = 0;
        if (playCodeEntity.getEntity().getCoursePlayRecord() != null) {
            playPositon = playCodeEntity.getEntity().getCoursePlayRecord().getDuration() * 1000;
        }
        Bundle audioPlayBundle = BundleFactory.builder()
                .putData(Constant.COURSE_NAME, courseName)
                .putData(Constant.COURSE_CURRENT_DURATION_KEY, playPositon == 0 ? 1000 : playPositon)
                .putData(Constant.COURSE_URL_KEY, videoCode)
                .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                .putData(Constant.COURSEID, courseId)
                .putData(Constant.CATALOG_ID, playCodeEntity.getEntity().getId())
                .putData(Constant.COURSE_DIR_DATA, directoryEntity)
                .putData(Constant.ORDER_NUM_KEY, orderNo)
                .putData(Constant.COURSE_TYPE_KEY, Constant.AUDIO)
                .putData("IS_BUY", true)
                .putData(Constant.DIR_INDEX_INFO, changeDirUIMap)
                .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage)
                .end();
        // A package sends packCourseId and any other course type sends 0, whereas the
        // video-to-audio switch in onClick sends -1.
        if (courseType.equals(Constant.PACKAGE)) {
            audioPlayBundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
        } else {
            audioPlayBundle.putInt(Constant.PACKCOURSE_ID, 0);
        }
        audioPlayBundle.putString("WEB_URL", webUrl);
        audioPlayBundle.putString("isPhone", isPhoneCall);
        audioPlayBundle.putInt("materialId",playCodeEntity.getEntity().getMaterial().getId());
        startActivity(AudioPlayActivity.class, audioPlayBundle);
    }

    /**
     * courseExamPop is created in onAutoComplete, so this runs only after a video ends with
     * practice available; the exam opens for the current catalogId.
     */
    @Override
    public void onGotoCourseExamClick() {
        Log.d(TAG, "开始进入随堂练习");
        courseExamPop.dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        bundle.putString(Constant.COURSE_IMG_KEY, courseImgUrl);
        bundle.putString(Constant.COURSE_NAME, courseName);
        bundle.putInt("catalogId", catalogId);
        startActivity(CourseExamActivity.class, bundle);
    }

    /**
     * 96K成功回调
     */
    @Override
    public void nskStandardResultUrl(String url) {
        // Picks one resume point in priority order: a position returned from the audio page, then
        // the Intent history time, then the saved duration in seconds times 1000. Each one-shot
        // value is zeroed after use.
        this.videoUrl = url;
        Log.i("videoTag", "96K解析后地址:" + videoUrl);
        videoView.getCenterPlay().setVisibility(View.GONE);
        if (audioCurrentDuration != 0) {
            videoView.startSeekToPlay(videoUrl, courseName, audioCurrentDuration);
            audioCurrentDuration = 0;
        } else {
            if (playHisToryTime != 0) {
                videoView.startSeekToPlay(videoUrl, courseName, (int) playHisToryTime);
                playHisToryTime = 0;
            } else {
                videoView.getCenterPlay().setVisibility(View.GONE);
                videoView.startSeekToPlay(videoUrl, courseName,  duration * 1000);
            }
        }
        // Marks in preferences that a video has played, under Constant.LASTHITORY.
        PreferencesUtils.putBoolean(this, Constant.LASTHITORY, true);
    }

    /**
     * 96K失败回调
     */
    @Override
    public void nskStandardError(String msg) {
        // A failed URL resolution shows its message and re-enables starting.
        showShortToast(msg);
        playClick = true;
    }

    /**
     * Errors whose text contains "未购买" open the purchase pop, the logout string opens the logout
     * dialog, and anything else becomes a toast.
     */
    @Override
    public void showDataError(String msg) {
        if (msg.contains("未购买")) {
            CoursePayPop pop = new CoursePayPop(this);
            pop.setOnPayClickListener(() -> {
                ToastUtil.showShort("购买");
                //进入下单页面
                startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                        .putData(Constant.COURSEID, courseId)
                        .putData(Constant.COURSE_TYPE_KEY, courseType)
                        // 班级的订单
                        .putData(Constant.CLASS_ID_KEY, classId)
                        // 为下单类型
                        .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                        .end());
            });
            pop.showPopupWindow();
        } else {
            if (getResources().getString(R.string.logout).equals(msg)) {
                showLogoutDialog();
            } else {
                showShortToast(msg);
            }
        }
    }

    /**
     * 进入音频播放页
     */
    @Override
    public void onClick(View view, int currentDuration) {
        // Only a position past 2000 ms switches to the audio page. times, isContinue and
        // REQUESTCODE go along, so a 604 result resumes video with the same counter and position.
        if (currentDuration > 2000) {
            Bundle mAudioPlayBundle = BundleFactory.builder()
                    .putData(Constant.COURSE_URL_KEY, videoCode)
                    .putData(Constant.COURSE_CURRENT_DURATION_KEY, currentDuration)
                    .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                    .putData(Constant.COURSE_DIR_DATA, directoryEntity)
                    .putData(Constant.COURSE_NAME, courseName)
                    .putData(Constant.COURSE_TYPE_KEY, Constant.VIDEO)
                    .putData(Constant.STU_TIME, totalTime)
                    .putData(Constant.CATALOG_ID, catalogId)
                    .putData(Constant.COURSEID, courseId)
                    .putData(Constant.ORDER_NUM_KEY, orderNo)
                    .putData("IS_BUY", true)
                    .putData(Constant.DIR_INDEX_INFO, changeDirUIMap)
                    .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage)
                    .end();

            // A package sends packCourseId; any other course type sends -1 here.
            if (courseType.equals(Constant.PACKAGE)) {
                mAudioPlayBundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
            } else {
                mAudioPlayBundle.putInt(Constant.PACKCOURSE_ID, -1);
            }
            mAudioPlayBundle.putString("WEB_URL", webUrl);
            mAudioPlayBundle.putString("isPhone", isPhoneCall);
            mAudioPlayBundle.putBoolean(Constant.IS_QUESTION, false);
            mAudioPlayBundle.putBoolean("isContinue", true);
            //老师id
            mAudioPlayBundle.putInt(Constant.TEACHERID_KEY, teacherId);
            mAudioPlayBundle.putInt(Constant.CATALOG_ID, catalogId);
            mAudioPlayBundle.putInt("times", times);
            startActivityForResult(AudioPlayActivity.class, mAudioPlayBundle, REQUESTCODE);
        }
    }

    @Override
    public void onClick(View view, boolean lock) {

    }

    /**
     * Driven by the replay player. Status 1 restarts counting and inserts a LIVE record, 2 resumes
     * posting both chains, 3 pauses them, and 4 stops and flushes; other values do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveResult(ReplayEvent event) {
        switch (event.getStatus()) {
            case 1:
                times = 0;
                timeHandler.removeCallbacks(timeRunnable);
                sendHandler.removeCallbacks(sendRunnable);
                timeHandler.postDelayed(timeRunnable, 1000);
                sendHandler.postDelayed(sendRunnable, sendInterval);
                Log.i(VIDEO_TAG, "liveBackRoomWatch start");
                StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().insertItem(courseId, packCourseId <= 0 ? courseId : packCourseId, liveCatalogId, "LIVE", 1, materialId, 1);
                StudyRecordHelper.getHelper().insertRecord(courseId, packCourseId <= 0 ? courseId : packCourseId, liveCatalogId, "LIVE", 1, 1, 1);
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
                Log.i(VIDEO_TAG, "liveBackWatch：stop_" + times + "s");
                // At least 30 counted seconds are needed before a finished flow record is sent;
                // for example 29 seconds skips it but still updates the local record below.
                if (times >= 30) {
                    RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
                            String.valueOf(times), "LIVE", Constant.FINISH_YES,
                            String.valueOf(packCourseId <= 0 ? courseId : packCourseId),
                            String.valueOf(materialId),
                            String.valueOf(times));
                    Log.i(VIDEO_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
                }
                // A positive count is written with state 2 and posted, then times is reset so a
                // later session starts from zero.
                if (times > 0) {
                    StudyRecordHelper.getHelper().updateItem(times, 2);
                    StudyRecordHelper.getHelper().updateRecord(liveCatalogId, times, times, 2);
                    StudyRecordHelper.getHelper().postRecord("LIVE", false);
                }
                times = 0;
                break;
        }
    }


    /**
     * 章节切换
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three returns: switching back from the audio page, leaving a live room, and
        // leaving a replay page.
        super.onActivityResult(requestCode, resultCode, data);
        //进入当前课程，章节回到播放页
        if (resultCode == 604 && requestCode == REQUESTCODE) {
            // Restores the chapter indexes, name, id, position and counter from the audio page;
            // isContinue makes onPrepared keep times. Any failure, such as missing extras, pauses
            // the player instead.
            try {
                changeDirUIMap = (HashMap<String, Integer>) data.getSerializableExtra(Constant.DIR_INDEX_INFO);
                audioCurrentDuration = data.getIntExtra(Constant.AUDIO_VIDEO_DURATION, 0);
                courseName = data.getStringExtra(Constant.COURSE_NAME);
                catalogId = data.getIntExtra(Constant.CATALOG_ID, 0);
                times = data.getIntExtra("times", 0);
                isContinue = data.getBooleanExtra("isContinue", false);
                Log.d(TAG, "视频接着播放");
                // Resumes the same chapter through checkPlay, which works only while playClick is
                // true.
                startCourse();
            } catch (Exception e) {
                videoView.videoPause();
                e.printStackTrace();
            }

        } else if (resultCode == RESULT_OK && requestCode == LIVE_REQUEST_CODE) {
            // Leaving a live room stops both chains, sends a finished flow record after at least
            // 30 seconds, and always writes and posts the record with state 2.
            Log.i(VIDEO_TAG, "liveWatch：stop_" + times + "s");
            timeHandler.removeCallbacks(timeRunnable);
            sendHandler.removeCallbacks(sendRunnable);
            if (times >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
                        String.valueOf(times), "LIVE", Constant.FINISH_YES,
                        String.valueOf(packCourseId <= 0 ? courseId : packCourseId),
                        String.valueOf(materialId),
                        String.valueOf(times));
                Log.i(VIDEO_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            }
            StudyRecordHelper.getHelper().updateItem(times, 2);
            StudyRecordHelper.getHelper().updateRecord(liveCatalogId, times, times, 2);
            StudyRecordHelper.getHelper().postRecord("LIVE", false);
        } else if (resultCode == RESULT_OK && requestCode == LIVE_BACK_REQUEST_CODE) {
            // The web replay page returns its own watched seconds in "time". Without data, the
            // local count is written with state 1 and posted, and time stays 0.
            timeHandler.removeCallbacks(timeRunnable);
            sendHandler.removeCallbacks(sendRunnable);
            Log.i(VIDEO_TAG, "liveBackWatch：stop_" + times + "s");
            int time = 0;

            if (data != null) {
                time = data.getIntExtra("time", 0);
            } else {
                StudyRecordHelper.getHelper().updateItem(times, 1);
                StudyRecordHelper.getHelper().updateRecord(liveCatalogId, times, times, 1);
                StudyRecordHelper.getHelper().postRecord("LIVE", false);
            }

            // A returned time of at least 30 seconds becomes the record position; otherwise the
            // local count is used if it reaches 30. Example: time 45 sends position "45", while
            // time 10 with times 40 sends "40".
            if (time >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
                        String.valueOf(times), "LIVE", Constant.FINISH_NO,
                        String.valueOf(packCourseId <= 0 ? courseId : packCourseId),
                        String.valueOf(materialId),
                        String.valueOf(time));
                Log.i(VIDEO_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
            } else {
                if (times >= 30) {
                    RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
                            String.valueOf(times), "LIVE", Constant.FINISH_NO,
                            String.valueOf(packCourseId <= 0 ? courseId : packCourseId),
                            String.valueOf(materialId),
                            String.valueOf(times));
                    Log.i(VIDEO_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
                }
            }
        }
    }

    @Override
    public void onAnswerClick() {
        // A teacher id of 0, meaning none was found on the material, blocks asking questions.
        if (teacherId == 0) {
            showShortToast("当前课程专家不允许提问");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, teacherId);
            startActivity(PutQuestionActivity.class, bundle);
        }
    }

    @Override
    public void childOnResume() {
        isPause = false;
    }

    @Override
    public void unRegisterSomething() {
        // Stops the player's own handler, releases the player only if a video was ever prepared,
        // and releases the orientation listener.
        videoView.destroyHandler();
        if (isPlay) {
            getGSYVideoPlayer().getCurrentPlayer().release();

        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            // Removes every sticky event held by the default EventBus, not only the ones this page
            // posted.
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Override
    public void stuTimeNotify(int allTime) {
        this.totalTime = allTime;
    }

    /**
     * Back finishes the page and share posts a sticky CourseShareEvent; subscribe, study and
     * comment each need a logged-in user.
     */
    @OnClick({R.id.courseDetailBack, R.id.courseDetailShare, R.id.course_comment, R.id.tv_study, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.courseDetailBack:
                finish();
                break;
            case R.id.courseDetailShare:
                EventBus.getDefault().postSticky(new CourseShareEvent());
                break;
            case R.id.tv_sub:
                if (localUserId == Constant.USERDEFAULTID) {
                    LoginActivity.newInstance(this, 2);
                    return;
                }
                Log.d(TAG, "onViewClicked: --->" + (subScript == null ? null : subScript.getStatus()));
                // With status "1" the existing subscription id is sent with the final argument
                // "2"; otherwise a new one is sent for couType with "1".
                if (subScript != null && subScript.getStatus() != null && TextUtils.equals(subScript.getStatus(), "1")) {
                    courseDirPlayPresenter.addSubscription(subScript.getId(), " ", "1", "2");
                } else {
                    courseDirPlayPresenter.addSubscription("", String.valueOf(couType), "1", "1");
                }
                break;
            case R.id.tv_study:
                if (localUserId == Constant.USERDEFAULTID) {
                    LoginActivity.newInstance(this, 2);
                    return;
                }

                if (!isJoinClass) {
                    showLoadingView();
                    // A course that is not joined is ordered for free with an item string of
                    // courseId, ORDER_COURSE and 1 joined by dashes; onFreeOrderSuccess then
                    // refreshes the detail.
                    int userId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
                    //下单
                    courseDirPlayPresenter.createFreeOrder(String.valueOf(userId), "FREE", courseId + "-" + Constant.ORDER_COURSE + "-1", "APP");
                    return;
                }
                // Before any video URL is resolved the first chapter is started; afterwards the
                // button only restarts the current video.
                if (TextUtils.isEmpty(videoUrl)) {
                    // 为空表示没进入播放页
                    startCourse("new");
                } else {
                    videoView.restartPlay();
                }
                break;
            case R.id.course_comment:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // catalogId stays 0 until a chapter is chosen, so feedback needs a started lesson.
                if (catalogId < 1) {
                    showShortToast("请开始学习后再评价");
                    return;
                }
                Intent intent = new Intent(this, FeedBackActivity.class);
                intent.putExtra(Constant.COURSEID, courseId);
                intent.putExtra(Constant.CATALOG_ID, catalogId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Requests storage, camera, microphone and phone-state permissions. Once they are granted, it
     * sets the room callbacks, checks the required fields and opens JoinEducationActivity; a
     * refusal only shows a toast.
     */
    private void open3TRoom(String roomId, String userId, String expiresIn, String safeKey, String timeStamp) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            RoomManager.getInstance().setRoomErrorInterface(new RoomErrorInterface() {
                                @Override
                                public void onRoomError(int errorcode) {
                                    Toast.makeText(context, "进入直播间失败-"+errorcode, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public PopupWindow showShareWindow(Activity activity, String shareTitle, String headImage, String shareContent, String jumpLink, String profileImage, String watermarkImage) {
                                    return null;
                                }

                                @Override
                                public void onRoomSuccess(String object) {
                                    // Marking the item as not video makes sendRunnable send LIVE
                                    // records and keeps onPause from stopping the counter while
                                    // the room covers this page.
                                    isVideo = false;
                                    times = 0;
                                    timeHandler.removeCallbacks(timeRunnable);
                                    sendHandler.removeCallbacks(sendRunnable);
                                    timeHandler.postDelayed(timeRunnable, 1000);
                                    sendHandler.postDelayed(sendRunnable, sendInterval);
                                    Log.i(VIDEO_TAG, "liveWatch start");
                                    StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                                    StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
                                    StudyRecordHelper.getHelper().insertItem(courseId, packCourseId <= 0 ? courseId : packCourseId, liveCatalogId, "LIVE", 1, materialId, 1);
                                    StudyRecordHelper.getHelper().insertRecord(courseId, packCourseId <= 0 ? courseId : packCourseId, liveCatalogId, "LIVE", 1, 1, 1);
                                    StudyRecordHelper.getHelper().startUpdateEngine();

                                }

                                @Override
                                public void onRoomExit(String object) {
                                    // Leaving the room stops both chains, sends a finished flow
                                    // record after at least 30 seconds, and writes and posts the
                                    // record with state 2.
                                    timeHandler.removeCallbacks(timeRunnable);
                                    sendHandler.removeCallbacks(sendRunnable);
                                    Log.i(VIDEO_TAG, "liveWatch：stop_" + times + "s");
                                    if (times >= 30) {
                                        RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
                                                String.valueOf(times), "LIVE", Constant.FINISH_YES,
                                                String.valueOf(packCourseId <= 0 ? courseId : packCourseId),
                                                String.valueOf(materialId),
                                                String.valueOf(times));
                                        Log.i(VIDEO_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
                                    }
                                    StudyRecordHelper.getHelper().updateItem(times, 2);
                                    StudyRecordHelper.getHelper().updateRecord(liveCatalogId, times, times, 2);
                                    StudyRecordHelper.getHelper().postRecord("LIVE", false);
                                }
                            });
//                            1.房间id不能为空
                            if (TextUtils.isEmpty(roomId)) {
                                Toast.makeText(context, "房间Id不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(userId)) {
                                Toast.makeText(context, " 用户Id不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // An empty expiresIn is rejected here; roomId and userId must
                            // each be non-empty. expiresIn is parsed as an int below.
                            if (TextUtils.isEmpty(expiresIn)) {
                                Toast.makeText(context, " 数据不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The room is opened only after the callbacks are set, so success and
                            // exit reach the counters above.
                            Intent intent = JoinEducationActivity.createIntent(CourseDetailV2Activity.this, userId, safeKey, timeStamp, Integer.parseInt(expiresIn), roomId, 0L);
                            startActivity(intent);
                        } else {
                            Toast.makeText(context, "进入直播间需要您授权使用相关权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * A subscribed course shows the filled star with the cancel text; otherwise the empty star
     * with the subscribe text.
     */
    private void setStarStatus(boolean isSub) {
        if (isSub) {
            starDrawable = getResources().getDrawable(R.mipmap.icon_star_ok);
            tvSub.setText(context.getResources().getString(R.string.subcripted_cancel));
        } else {
            starDrawable = getResources().getDrawable(R.mipmap.icon_star_dis);
            tvSub.setText(context.getResources().getString(R.string.subcripted_cage_dis));
        }
        if (starDrawable == null) {
            return;
        }
        // setCompoundDrawables needs explicit bounds, so they are set from the drawable's minimum
        // size.
        starDrawable.setBounds(0, 0, starDrawable.getMinimumWidth(), starDrawable.getMinimumHeight());
        tvSub.setCompoundDrawables(starDrawable, null, null, null);
        tvSub.setCompoundDrawablePadding(10);
    }

    /**
     * Shows the loading view and logs in to DWLive with the room, user, name and token. On success
     * it opens LivePlayActivity and starts counting like the other live paths; on failure it only
     * restores the content view.
     */
    private void enterLiveRoom(String roomId, String viewerToken, String viewerName, String userId) {
        showLoadingView();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(userId);
        loginInfo.setViewerName(viewerName);//设置参会人名称
        loginInfo.setViewerToken(viewerToken);//参会人登录房间密码
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                runOnUiThread(() -> showContentView());
                // Started for LIVE_REQUEST_CODE, so leaving the room flushes the record in
                // onActivityResult.
                startActivityForResult(new Intent(CourseDetailV2Activity.this, LivePlayActivity.class), LIVE_REQUEST_CODE);
                isVideo = false;
                times = 0;
                timeHandler.removeCallbacks(timeRunnable);
                sendHandler.removeCallbacks(sendRunnable);
                timeHandler.postDelayed(timeRunnable, 1000);
                sendHandler.postDelayed(sendRunnable, sendInterval);
                Log.i(VIDEO_TAG, "liveWatch start");
                StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
                StudyRecordHelper.getHelper().insertItem(courseId, packCourseId <= 0 ? courseId : packCourseId, liveCatalogId, "LIVE", 1, materialId, 1);
                StudyRecordHelper.getHelper().insertRecord(courseId, packCourseId <= 0 ? courseId : packCourseId, liveCatalogId, "LIVE", 1, 1, 1);
                runOnUiThread(()->{
                    showContentView();
                    StudyRecordHelper.getHelper().startUpdateEngine();
                });

            }

            @Override
            public void onException(DWLiveException e) {
                runOnUiThread(() -> showContentView());
                Log.i(VIDEO_TAG, "登录失败" + e.getLocalizedMessage());
            }
        }, loginInfo);
        // Login runs only after the listener and parameters are set above.
        DWLive.getInstance().startLogin();
    }

    /**
     * initVideo must run first: it creates orientationUtils, which onPrepared requires, before the
     * options are applied to the player.
     */
    public void initVideoBuilderMode() {
        //使用内置的全屏手势实现旋转
        initVideo();
        GSYVideoOptionBuilder gsyVideoOption = getGSYVideoOptionBuilder();
        gsyVideoOption.build(getGSYVideoPlayer());
    }

    /**
     * Empty URL and title for now; caching and auto-rotation are off, touch gestures and
     * full-screen lock are on, and this activity receives every player callback.
     */
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        return new GSYVideoOptionBuilder()
                .setUrl("")
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setVideoAllCallBack(this);

    }

    /**
     * Automatic rotation stays disabled; the full-screen button rotates by click and then opens
     * the player's window full screen.
     */
    public void initVideo() {
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        orientationUtils.setEnable(false);

        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orientationUtils.resolveByClick();
                    getGSYVideoPlayer().startWindowFullscreen(CourseDetailV2Activity.this, true, true);
                }
            });
        }
    }

    /**
     * 设置normal UI
     */
    private void resolveNormalVideoUI() {
        // Uses full-screen icons, hides the speed and answer buttons and shows the switch-to-audio
        // button.
        videoView.setEnlargeImageRes(R.drawable.videoplayer_full_screen);
        videoView.setShrinkImageRes(R.drawable.videoplayer_full_screen_out);
        videoView.getBackButton().setBackgroundResource(R.drawable.back);
        videoView.getSpeenBtn().setVisibility(View.GONE);
        videoView.getChangeAudioBtn().setVisibility(View.VISIBLE);
        videoView.getVideoAnswerBtn().setVisibility(View.GONE);
    }

    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return videoView;
    }

    /**
     * Rotation is forwarded to the player only while a video has been prepared and the page is not
     * paused.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlay && !isPause) {
            getGSYVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    /**
     * Unless resuming from the audio page, times is reset and a new VIDEO item and record are
     * inserted with duration as the position. Both chains then restart and the update engine
     * starts.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        orientationUtils.setEnable(false);
        isPlay = true;
        playClick = true;
        isVideo = true;
        //每次开始播放的时候重置
        if (!isContinue) {
            times = 0;
            StudyRecordHelper.getHelper().insertItem(courseId, packCourseId <= 0 ? courseId : packCourseId, catalogId, "VIDEO", duration, materialId, 1);
            StudyRecordHelper.getHelper().insertRecord(courseId, packCourseId <= 0 ? courseId : packCourseId, catalogId, "VIDEO", duration, 1, duration);
        }

        isContinue = false;
        // Removing before posting keeps a single chain of each, even when a restart reuses the
        // previous count.
        timeHandler.removeCallbacks(timeRunnable);
        sendHandler.removeCallbacks(sendRunnable);
        timeHandler.postDelayed(timeRunnable, 1000);
        sendHandler.postDelayed(sendRunnable, sendInterval);
        StudyRecordHelper.getHelper().startUpdateEngine();
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    /**
     * A start failure re-enables starting and stops both chains.
     */
    @Override
    public void onClickStartError(String url, Object... objects) {
        playClick = true;
        timeHandler.removeCallbacks(timeRunnable);
        sendHandler.removeCallbacks(sendRunnable);
    }

    /**
     * Stopping frees the header to scroll and halts the counter; the upload chain keeps its
     * schedule.
     */
    @Override
    public void onClickStop(String url, Object... objects) {
        banAppBarScroll(true);
        timeHandler.removeCallbacks(timeRunnable);
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStopFullscreen");
        banAppBarScroll(true);
        timeHandler.removeCallbacks(timeRunnable);
    }

    /**
     * Resuming pins the header again and restarts the per-second counter.
     */
    @Override
    public void onClickResume(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickResume");
        banAppBarScroll(false);
        timeHandler.postDelayed(timeRunnable, 1000);
        isVideo = true;
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickResumeFullscreen");
        banAppBarScroll(false);
        timeHandler.postDelayed(timeRunnable, 1000);
        isVideo = true;
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickSeekbar");
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickSeekbarFullscreen");
    }

    /**
     * At the end both chains stop. For a logged-in user the full length in seconds is written as
     * the position with state 2 and posted; then the exam pop appears only if this section has
     * practice.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
        playClick = true;
        banAppBarScroll(true);
        Log.e(VIDEO_TAG, "onAutoComplete");
        timeHandler.removeCallbacks(timeRunnable);
        sendHandler.removeCallbacks(sendRunnable);
        // Logged-out users leave here, so nothing is written and playEnd stays unchanged.
        int localUserId = PreferencesUtils.getInt(context, Constant.USERIDKEY);
        if (localUserId < 1) return;
        playEnd = true;
        // Full length in whole seconds, for example 600500 ms gives 600, used as the final
        // position.
        int duartion = videoView.getDuration() / 1000;
        Log.i(VIDEO_TAG, "sendRecord：times=" + times + "_playerPosition=" + duartion);
        StudyRecordHelper.getHelper().stopUpdateEngine();
        StudyRecordHelper.getHelper().updateItem(times, 2);
        StudyRecordHelper.getHelper().updateRecord(catalogId, times, duartion, 2);
        StudyRecordHelper.getHelper().postRecord("VIDEO", false);
        // 一节看完，有随堂练习的问是否去做
        if (!practiceHave) return;
        courseExamPop = new GotoCourseExamPop(this);
        courseExamPop.setOnGotoCourseExamClickListener(this);
        courseExamPop.showPopupWindow();
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onEnterFullscreen");
    }

    /**
     * Leaving full screen returns the orientation helper to portrait when it exists.
     */
    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onQuitSmallWidget");
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onEnterSmallWidget");
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekVolume");
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekPosition");
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekLight");
    }

    /**
     * A playback error re-enables starting and stops both chains.
     */
    @Override
    public void onPlayError(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onPlayError：" + objects.toString());
        playClick = true;
        timeHandler.removeCallbacks(timeRunnable);
        sendHandler.removeCallbacks(sendRunnable);
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStartThumb");
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickBlank");
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickBlankFullscreen");
    }

    /**
     * Fetches the detail again, since a return from login or purchase can change the buy and
     * subscription state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "courseID:" + courseId);
        // 获取顶部课程详情信息
        courseDirPlayPresenter.getCourseDetail(String.valueOf(courseId));
        // Re-reads the stored user id so later login checks see a login made on another page.
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        // Posts a plain Message with UPDATE_COURSE_DETAIL for subscribers listening to that type.
        Message msg = new Message();
        msg.what = Constant.UPDATE_COURSE_DETAIL;
        EventBus.getDefault().post(msg);
    }

    /**
     * Only computes and logs the position for logged-in users; it saves nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRecordTime(AddRecordTimeEntity entity) {
        int localUserId = PreferencesUtils.getInt(context, Constant.USERIDKEY);
        if (localUserId < 1) return;
        int playerPosition = (int) (videoView.getCurrentPositionWhenPlaying() / 1000);
        if (times >= 30) {
            Log.i(VIDEO_TAG, "sendRecord：times=" + times + "_playerPosition=" + playerPosition);
        }
    }

    /**
     * The pop ignores the back key, and its finish button closes this page.
     */
    public void popOffLine() {
        OffLineCoursePop offLineCoursePop = new OffLineCoursePop(this);
        offLineCoursePop.setBackPressEnable(false);
        offLineCoursePop.showPopupWindow();
        offLineCoursePop.setOnFinishClickListener(() -> finish());
    }

    /**
     * 发送记录
     */
    @Override
    protected void onDestroy() {
        // All pending timer and upload posts are dropped first. A logged-in user's counter and
        // position are then written with state 1 and posted with the second argument true, after
        // the engine and every interval listener are stopped.
        super.onDestroy();
        timeHandler.removeCallbacksAndMessages(null);
        sendHandler.removeCallbacksAndMessages(null);
        int localUserId = PreferencesUtils.getInt(context, Constant.USERIDKEY);
        if (localUserId < 1) return;
        if (times >= 30 && isVideo) {
            Log.i(VIDEO_TAG, "sendRecord：times=" + times + "_playerPosition=" + playerPosition);

        }
        // The engine stops and the listeners clear before the final write, so an interval tick
        // cannot overwrite it.
        StudyRecordHelper.getHelper().stopUpdateEngine();
        StudyRecordHelper.getHelper().clearOnIntervalListener();
        StudyRecordHelper.getHelper().updateItem(times, 1);
        StudyRecordHelper.getHelper().updateRecord(catalogId, times, playerPosition, 1);
        StudyRecordHelper.getHelper().postRecord("VIDEO", true);
    }

    /**
     * Back first returns to portrait and leaves window full screen; the key is consumed only when
     * the player was full screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the loading view and logs in to the replay SDK. On success it opens ReplayPlayActivity
     * with the resume duration for LIVE_BACK_REQUEST_CODE, and that player's ReplayEvent posts
     * then drive the counting.
     */
    private void enterReplayRoom(String ccid, String roomId, String liveId, String recordId, String userName, String password) {
        showLoadingView();
        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
        replayLoginInfo.setUserId(ccid); //用户id
        replayLoginInfo.setRoomId(roomId);    //房间id
        replayLoginInfo.setLiveId(liveId);      //直播id
        replayLoginInfo.setRecordId(recordId);  //录制视频id
        replayLoginInfo.setViewerName(userName);//设置参会人名称
        replayLoginInfo.setViewerToken(password);//用户登录房间密码
        Log.i("wtf", "ccId：" + ccid);
        Log.i("wtf", "roomId：" + roomId);
        Log.i("wtf", "liveId：" + liveId);
        Log.i("wtf", "recordId：" + recordId);
        Log.i("wtf", "userName：" + userName);
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo) {
                runOnUiThread(() -> showContentView());
                Bundle bundle = new Bundle();
                bundle.putInt("duration", duration);
                startActivityForResult(ReplayPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                //进入回播播放器
                isVideo = false;
            }

            @Override
            public void onException(DWLiveException e) {
                runOnUiThread(() -> {
                    showContentView();
                    Toast.makeText(context, "回放失败", Toast.LENGTH_SHORT).show();
                });
                Log.i(VIDEO_TAG, "登录回放失败：" + e.getMessage());
            }
        }, replayLoginInfo);
        DWLiveReplay.getInstance().startLogin();
    }

    /**
     * With no webUrl only a toast appears. When isPhoneCall is "1", webUrl opens in
     * AdvisoryActivity; otherwise it is placed into the dialer as a phone number.
     */
    public void openAdvisory() {
        if (!TextUtils.isEmpty(webUrl)) {
            if ("1".equals(isPhoneCall)) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("WEB_URL", webUrl);
                startActivity(AdvisoryActivity.class, bundle1);
            } else {
                // 开始拨号
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + webUrl));
                // Adds FLAG_ACTIVITY_NEW_TASK to the dial Intent before starting it.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
            }
        } else {
            showShortToast("暂时没有咨询");
        }
    }
}
