/*
 * Plays a single video full-screen with GSYVideoPlayer, either from a local path or from a URL
 * that NSKUtils resolves from a video code, and records study time for live replays. The activity
 * is its own VideoAllCallBack: onPrepared starts recording once, and the click, completion and
 * error callbacks stop or restart a one-second tick that counts into times. StudyRecordHelper's
 * interval listener pushes times and the playback position; onPause and onResume detach and
 * reattach the tick and listener. onDestroy writes and posts the final record, and back returns
 * the position in seconds as "time".
 */
package com.talrivel.saidi.course96k;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.entity.AddStudyUpdateEvent;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.NSKUtils;
import com.talrivel.saidi.util.StudyRecordHelper;
import com.talrivel.saidi.widget.AudioLocalPlayDirPop;
import com.talrivel.saidi.widget.SampleControlVideo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 全屏播放一个视频：下载好的本地文件（DOWNLOAD_URL），或直播回放的 96K 播放码（DOWNLOAD_VIDEOCODE）。
 * 直播回放记学习时长，返回时把播放到的位置（秒）带回 "time"。
 */
public class LocalVideoPlayActivity extends BaseActivity implements NSKUtils.NskStandardResultUrlListener, VideoAllCallBack {

    private SampleControlVideo videoPlayer;
    private OrientationUtils orientationUtils;
    private String courseName;
    private boolean isLiveBack;
    /**
     * Replay offset in seconds from the intent; nskStandardResultUrl seeks to it and both
     * study-record inserts pass it.
     */
    private int duration;
    private int courseId;
    private int packCourseId;
    private int catalogId;
    private int materialId;
    /**
     * Set once in onPrepared for a live replay; every later StudyRecordHelper call is gated on it,
     * so plain local playback never records.
     */
    private boolean recording;
    /**
     * True while playback should count time; onResume reads it to decide whether to restart the
     * tick after a pause.
     */
    private boolean counting;
    /**
     * Seconds of play counted by timeRunnable; it is never reset, so each update sends the total
     * since recording began.
     */
    private int times;
    private final Handler timeHandler = new Handler();
    /**
     * Adds one and reposts itself every second; the loop only ends through removeCallbacks.
     */
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            times++;
            timeHandler.postDelayed(this, 1000);
        }
    };
    /**
     * On each StudyRecordHelper interval, writes the running seconds and current position with
     * status 1; onDestroy writes the same pair with status 2.
     */
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, getPositionSeconds(), 1);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_video_play;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        isLiveBack = getIntent().getBooleanExtra("isLiveBack", false);
        duration = getIntent().getIntExtra("duration", 0);
        courseId = getIntent().getIntExtra("courseId", 0);
        packCourseId = getIntent().getIntExtra("packCourseId", 0);
        catalogId = getIntent().getIntExtra("catalogId", 0);
        materialId = getIntent().getIntExtra("materialId", 0);
        videoPlayer = findViewById(R.id.local_video_player);
        // Hides the speed, audio-switch, answer and centre play controls for this screen.
        videoPlayer.getSpeenBtn().setVisibility(View.GONE);
        videoPlayer.getChangeAudioBtn().setVisibility(View.GONE);
        videoPlayer.getVideoAnswerBtn().setVisibility(View.GONE);
        videoPlayer.getCenterPlay().setVisibility(View.GONE);
        videoPlayer.setEnlargeImageRes(R.drawable.videoplayer_full_screen);
        videoPlayer.setShrinkImageRes(R.drawable.videoplayer_full_screen_out);
        videoPlayer.getBackButton().setImageResource(R.drawable.back);
        videoPlayer.getBackButton().setOnClickListener(v -> back());
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Disables sensor rotation, so orientation only changes through the fullscreen button.
        orientationUtils.setEnable(false);
        videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            orientationUtils.resolveByClick();
            videoPlayer.startWindowFullscreen(LocalVideoPlayActivity.this, true, true);
        });
        // Builds the player with an empty URL; the real source is started later by startSeekToPlay
        // in initData or nskStandardResultUrl.
        new GSYVideoOptionBuilder()
                .setUrl("")
                .setVideoTitle(courseName)
                .setCacheWithPlay(false)
                .setNeedLockFull(true)
                .setVideoAllCallBack(this)
                .build(videoPlayer);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        // 离线播放时带着本课已下载的章节：“目录”里点一节就播它
        ArrayList<MultiItemEntity> downloaded = (ArrayList<MultiItemEntity>) getIntent().getSerializableExtra(Constant.COURSE_DIR_DATA);
        // Without this extra the directory button stays hidden; a picked chapter plays from
        // position 0 under its own title.
        if (downloaded != null) {
            AudioLocalPlayDirPop dirPop = new AudioLocalPlayDirPop(this, downloaded);
            dirPop.setOnDirItemClickLister((isCatalog, isCheckSon, pos, path, url, playerMode, src, isMt3u8) -> {
                dirPop.dismiss();
                courseName = src;
                videoPlayer.startSeekToPlay(path, src, 0);
            });
            View dir = findViewById(R.id.local_video_dir);
            dir.setVisibility(View.VISIBLE);
            dir.setOnClickListener(v -> dirPop.showPopupWindow());
        }
        String localPath = getIntent().getStringExtra(Constant.DOWNLOAD_URL);
        // A non-empty local path wins; otherwise the video code is resolved asynchronously and
        // playback starts in nskStandardResultUrl.
        if (!TextUtils.isEmpty(localPath)) {
            videoPlayer.startSeekToPlay(localPath, courseName, 0);
        } else {
            NSKUtils.getInstance().setNskStandardResultUrlListener(this, getIntent().getStringExtra(Constant.DOWNLOAD_VIDEOCODE));
        }
    }

    @Override
    public void nskStandardResultUrl(String url) {
        // duration is in seconds while the player seeks in milliseconds, so 90 becomes 90000.
        videoPlayer.startSeekToPlay(url, courseName, duration * 1000);
    }

    @Override
    public void nskStandardError(String msg) {
        showShortToast(msg);
    }

    private int getPositionSeconds() {
        // Integer division truncates, so 1999 ms reports as 1 second.
        return videoPlayer.getCurrentPositionWhenPlaying() / 1000;
    }

    /**
     * 返回：带回播放到的位置（秒）
     */
    private void back() {
        Intent data = new Intent();
        data.putExtra("time", getPositionSeconds());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Restores portrait first; if the player was in window fullscreen, back only leaves
            // that mode and the activity stays open.
            orientationUtils.backToProtVideo();
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops the tick and detaches the interval listener so paused time is neither
        // counted nor reported; counting keeps its value for onResume.
        videoPlayer.onVideoPause();
        timeHandler.removeCallbacks(timeRunnable);
        StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
        // Only recording that already started is resumed; removing the callback first keeps a
        // single pending tick.
        if (recording) {
            timeHandler.removeCallbacks(timeRunnable);
            if (counting) {
                timeHandler.postDelayed(timeRunnable, 1000);
            }
            StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
        }
    }

    /**
     * 直播回放开始播放时开始记学习时长
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        // Skips non-replays and any second prepare, for example after picking another chapter, so
        // the study item and record are inserted once.
        if (!isLiveBack || recording) {
            return;
        }
        recording = true;
        // A package purchase is recorded under the package id; with packCourseId 0 and courseId
        // 55, 55 is used.
        int buyCourseId = packCourseId <= 0 ? courseId : packCourseId;
        StudyRecordHelper.getHelper().insertItem(courseId, buyCourseId, catalogId, Constant.LIVE, duration, materialId, 1);
        StudyRecordHelper.getHelper().insertRecord(courseId, buyCourseId, catalogId, Constant.LIVE, 1, 1, duration);
        StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
        StudyRecordHelper.getHelper().startUpdateEngine();
        counting = true;
        // Removing before posting prevents two ticks running at once, which would count two
        // seconds per second.
        timeHandler.removeCallbacks(timeRunnable);
        timeHandler.postDelayed(timeRunnable, 1000);
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        // Completion, stop and error all halt the tick but leave recording on, so onClickResume
        // can restart it later.
        counting = false;
        timeHandler.removeCallbacks(timeRunnable);
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        counting = false;
        timeHandler.removeCallbacks(timeRunnable);
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        counting = false;
        timeHandler.removeCallbacks(timeRunnable);
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        // Does nothing before onPrepared has started recording, so a local file never starts the
        // tick.
        if (recording) {
            counting = true;
            timeHandler.removeCallbacks(timeRunnable);
            timeHandler.postDelayed(timeRunnable, 1000);
        }
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        // Fullscreen resume and the start icon share the same restart logic.
        onClickResume(url, objects);
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        counting = false;
        timeHandler.removeCallbacks(timeRunnable);
        showShortToast("视频播放失败");
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        // Leaving fullscreen through the player also restores portrait orientation.
        orientationUtils.backToProtVideo();
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        onClickResume(url, objects);
    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    @Override
    protected void onDestroy() {
        // The listener is removed and the update engine stopped before the final status-2 write,
        // so no interval update follows it; postRecord then sends the record and an
        // AddStudyUpdateEvent is posted.
        timeHandler.removeCallbacks(timeRunnable);
        if (recording) {
            StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
            StudyRecordHelper.getHelper().stopUpdateEngine();
            StudyRecordHelper.getHelper().updateItem(times, 2);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, getPositionSeconds(), 2);
            StudyRecordHelper.getHelper().postRecord(Constant.LIVE, false);
            EventBus.getDefault().post(new AddStudyUpdateEvent());
        }
        // Player resources are released only after the final position has been read for the
        // record.
        videoPlayer.destroyHandler();
        videoPlayer.release();
        orientationUtils.releaseListener();
        super.onDestroy();
    }
}
