/*
 * Plays one course chapter's audio with a MediaPlayer, counts study seconds for the current
 * session, and lets the user move between chapters of the current course. A play code goes to
 * NSKUtils, which answers with a URL in nskStandardResultUrl. That method builds a fresh player;
 * onPrepared then seeks, starts playback, opens or continues a study record, and starts a
 * one-second tick and a periodic upload. A chapter change runs playCatalog, closeSession,
 * presenter checkPlay, checkPlaySuccess, getVideoPlayCode and onPlayCodeSuccess, then returns to
 * NSKUtils; changeDirUIMap tracks the directory position throughout. When opened from the video
 * screen, backToVideo returns the position, chapter and seconds so the video continues the same
 * session.
 */
package com.talrivel.saidi.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.CourseDirPlayContract;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.entity.CourseDetailEntity.DirectoryEntity;
import com.talrivel.saidi.entity.CourseDetailToOtherMessage;
import com.talrivel.saidi.entity.PlayCodeInfoEntity;
import com.talrivel.saidi.entity.PlayInfoEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.presenter.CourseDirPlayPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.NSKUtils;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.RecordStudyTools;
import com.talrivel.saidi.util.StudyRecordHelper;
import com.talrivel.saidi.util.TimeUtils;
import com.talrivel.saidi.util.UriUtils;
import com.talrivel.saidi.widget.AudioPlayDirPop;
import com.talrivel.saidi.widget.BottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 音频播放：播放音频章节，或从视频切过来只听声音（可切回视频，接着视频的进度和学习时长）。
 * 可暂停、拖动、上一节/下一节、单曲或列表循环、从目录选章节，并记录学习时长。
 */
public class AudioPlayActivity extends BaseActivity<CourseDirPlayPresenter, CourseDetailEntity> implements CourseDirPlayContract.View,
        NSKUtils.NskStandardResultUrlListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * 返回视频播放页的结果码
     */
    private static final int RESULT_BACK_TO_VIDEO = 604;

    @BindView(R.id.audio_play_title_back)
    ImageView audioPlayTitleBack;
    @BindView(R.id.audioplay_courseName)
    TextView audioplayCourseName;
    @BindView(R.id.audioplay_course_simg)
    SimpleDraweeView audioplayCourseSimg;
    @BindView(R.id.audio_seekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.audioplay_playing_time)
    TextView audioplayPlayingTime;
    @BindView(R.id.audioplay_all_time)
    TextView audioplayAllTime;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audio_play_last)
    ImageView audioPlayLast;
    @BindView(R.id.audio_play_next)
    ImageView audioPlayNext;
    @BindView(R.id.audioplay_single_loop)
    ImageView audioplaySingleLoop;
    @BindView(R.id.audioplay_list_loop)
    ImageView audioplayListLoop;
    @BindView(R.id.audio_play_directory)
    ImageView audioPlayDirectory;
    @BindView(R.id.course_detail_directory_line)
    View courseDetailDirectoryLine;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    @BindView(R.id.audio_play_back_to_videoplay)
    TextView audioPlayBackToVideoplay;
    @BindView(R.id.audio_play_line)
    View line;

    /**
     * Created by getPresenter. initView calls attachView on this field directly, so getPresenter
     * must already have run by then.
     */
    private CourseDirPlayPresenter courseDirPlayPresenter;
    /**
     * Replaced for every resolved URL. Each call on it is guarded by prepared, which is true only
     * between onPrepared and the next release or error.
     */
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    /**
     * True while the user drags the seek bar; the tick then skips showProgress so the thumb is not
     * pulled back mid-drag.
     */
    private boolean seeking;

    private String courseName;
    private String audioCode;
    private String courseImgUrl;
    private int courseId;
    private int catalogId;
    private int packCourseId;
    private int materialId;
    private int teacherId;
    private String orderNo;
    private String webUrl;
    /**
     * A value of "1" opens the web consultation screen; any other non-empty webUrl is dialled as a
     * phone number.
     */
    private String isPhoneCall;
    /**
     * 从视频切过来的（可以切回视频）
     */
    private boolean fromVideo;
    /**
     * Whole directory from the intent, possibly null. playableCatalogs and showDirectory check for
     * null before use; playCatalog assumes it is present.
     */
    private DirectoryEntity directoryEntity;
    /**
     * Directory position: DIR_LEVEL_1 is the course index, DIR_LEVEL_2 the catalog index,
     * DIR_LEVEL_3 the sub-catalog index, and DIR_LEVEL_ISCATALOG says whether a top-level catalog
     * is playing. It is sent back to the video screen unchanged.
     */
    private HashMap<String, Integer> changeDirUIMap;
    private CourseDetailToOtherMessage shareMessage;
    /**
     * Built on the first directory open and reused afterwards.
     */
    private AudioPlayDirPop dirPop;

    /**
     * 开始播放的位置（毫秒）
     */
    private int startPosition;
    /**
     * 本次学习的秒数；从视频切过来时接着视频的计数
     */
    private int times;
    /**
     * 为 true 时准备好后接着原来的学习记录，不新开一条
     */
    private boolean continueSession;
    /**
     * Starts false, matching initView, which shows only the list-loop icon.
     */
    private boolean singleLoop;

    private final Handler timeHandler = new Handler();
    /**
     * 播放中每秒：学习秒数加一，刷新进度
     */
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // The tick runs even while paused but counts only while the player is playing, so
            // times measures playback seconds, not time on screen.
            if (prepared && mediaPlayer.isPlaying()) {
                times++;
                if (!seeking) {
                    showProgress();
                }
            }
            // Reschedules itself every time. Only removeCallbacks in onPrepared, onCompletion,
            // onError, closeSession, backToVideo or onDestroy stops it.
            timeHandler.postDelayed(this, 1000);
        }
    };
    private final Handler sendHandler = new Handler();
    /**
     * 定时上传播放记录
     */
    private final Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            // Uploads only for a logged-in user, meaning a stored user id of at least 1.
            if (PreferencesUtils.getInt(context, Constant.USERIDKEY) >= 1) {
                // Sends the running seconds and the current position in seconds, marked as video
                // and not finished, against the buy-course id from getBuyCourseId.
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
                        String.valueOf(times), Constant.VIDEO, Constant.FINISH_NO, String.valueOf(getBuyCourseId()),
                        String.valueOf(materialId), String.valueOf(getPositionSeconds()));
            }
            sendHandler.postDelayed(this, Address.INTERVAL_SEND_RECORD);
        }
    };
    /**
     * Called from StudyRecordHelper's update engine. It writes status 1, the unfinished state;
     * onCompletion writes 2.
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
        return R.layout.activity_audio_play;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.audio_play_content);
    }

    @Override
    public CourseDirPlayPresenter getPresenter() {
        if (courseDirPlayPresenter == null) {
            courseDirPlayPresenter = new CourseDirPlayPresenter(this);
        }
        return courseDirPlayPresenter;
    }

    @Override
    protected void reloadActivity() {

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        // Attaches the view before any presenter request can be made.
        courseDirPlayPresenter.attachView(this, this);
        Intent intent = getIntent();
        courseName = intent.getStringExtra(Constant.COURSE_NAME);
        audioCode = intent.getStringExtra(Constant.COURSE_URL_KEY);
        courseImgUrl = intent.getStringExtra(Constant.COURSE_IMG_KEY);
        // Resume point in milliseconds, or 0 when the extra is absent.
        startPosition = intent.getIntExtra(Constant.COURSE_CURRENT_DURATION_KEY, 0);
        courseId = intent.getIntExtra(Constant.COURSEID, 0);
        catalogId = intent.getIntExtra(Constant.CATALOG_ID, 0);
        packCourseId = intent.getIntExtra(Constant.PACKCOURSE_ID, 0);
        materialId = intent.getIntExtra("materialId", 0);
        teacherId = intent.getIntExtra(Constant.TEACHERID_KEY, 0);
        orderNo = intent.getStringExtra(Constant.ORDER_NUM_KEY);
        webUrl = intent.getStringExtra("WEB_URL");
        isPhoneCall = intent.getStringExtra("isPhone");
        // Coming from video is detected by a COURSE_TYPE_KEY extra equal to Constant.VIDEO.
        fromVideo = Constant.VIDEO.equals(intent.getStringExtra(Constant.COURSE_TYPE_KEY));
        continueSession = intent.getBooleanExtra("isContinue", false);
        // With isContinue set, the count carries over from the video screen instead of restarting
        // at 0 in onPrepared.
        times = intent.getIntExtra("times", 0);
        directoryEntity = (DirectoryEntity) intent.getSerializableExtra(Constant.COURSE_DIR_DATA);
        changeDirUIMap = (HashMap<String, Integer>) intent.getSerializableExtra(Constant.DIR_INDEX_INFO);
        // Without a position from the caller, every level defaults to index 0: the first course
        // and its first catalog.
        if (changeDirUIMap == null) {
            changeDirUIMap = new HashMap<>();
            changeDirUIMap.put(Constant.DIR_LEVEL_1, 0);
            changeDirUIMap.put(Constant.DIR_LEVEL_2, 0);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, 0);
        }
        shareMessage = (CourseDetailToOtherMessage) intent.getSerializableExtra(Constant.SHARE_MESSAGE);

        audioPlayBackToVideoplay.setVisibility(fromVideo ? View.VISIBLE : View.GONE);
        audioplayCourseName.setText(courseName);
        if (!TextUtils.isEmpty(courseImgUrl)) {
            audioplayCourseSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, courseImgUrl));
        }
        // Shows the play icon until onPrepared actually starts playback.
        showPlayState(false);
        audioplaySingleLoop.setVisibility(View.GONE);
        audioplayListLoop.setVisibility(View.VISIBLE);
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time label. The real seek happens once, on release.
                if (fromUser) {
                    audioplayPlayingTime.setText(TimeUtils.formateDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (prepared) {
                    // A drag made before the player is prepared is dropped; the next showProgress
                    // resets the thumb.
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // 播放码交给 96K 解析出地址后开始播放
        NSKUtils.getInstance().setNskStandardResultUrlListener(this, audioCode);
    }

    @Override
    public void nskStandardResultUrl(String url) {
        // Releasing first ensures only one player exists and resets prepared before the new source
        // loads.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        // If setDataSource or prepareAsync throws, the new player stays unprepared and only a
        // toast is shown; none of the handlers start.
        try {
            mediaPlayer.setDataSource(this, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            showShortToast("音频播放失败");
        }
    }

    @Override
    public void nskStandardError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // The seek bar uses milliseconds, the same unit as getCurrentPosition and seekTo, so
        // progress maps directly to a position.
        audioSeekBar.setMax(mp.getDuration());
        audioplayAllTime.setText(TimeUtils.formateDuration(mp.getDuration()));
        // The resume point is used only when it lies inside the track. For example, 30000 ms on a
        // 20000 ms track starts from 0.
        if (startPosition > 0 && startPosition < mp.getDuration()) {
            mp.seekTo(startPosition);
        }
        mp.start();
        showPlayState(true);
        showProgress();
        // A new session resets the count and inserts an item and a record, with the start in whole
        // seconds (65400 ms gives 65). A session continued from video keeps times and inserts
        // nothing.
        if (!continueSession) {
            times = 0;
            StudyRecordHelper.getHelper().insertItem(courseId, getBuyCourseId(), catalogId, Constant.VIDEO, startPosition / 1000, materialId, 1);
            StudyRecordHelper.getHelper().insertRecord(courseId, getBuyCourseId(), catalogId, Constant.VIDEO, 0, 1, startPosition / 1000);
        }
        // Cleared after the first use, so a later onPrepared for a loop or a new chapter opens a
        // new record.
        continueSession = false;
        StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
        StudyRecordHelper.getHelper().startUpdateEngine();
        // Removing before posting keeps a single tick and a single upload loop when onPrepared
        // runs again.
        timeHandler.removeCallbacks(timeRunnable);
        sendHandler.removeCallbacks(sendRunnable);
        timeHandler.postDelayed(timeRunnable, 1000);
        sendHandler.postDelayed(sendRunnable, Address.INTERVAL_SEND_RECORD);
    }

    /**
     * 播完：记下本节学完；单曲循环从头再放，列表循环放下一节
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        timeHandler.removeCallbacks(timeRunnable);
        sendHandler.removeCallbacks(sendRunnable);
        showPlayState(false);
        // For a logged-in user, marks the chapter finished (status 2) with the full duration in
        // seconds, then posts the record.
        if (PreferencesUtils.getInt(context, Constant.USERIDKEY) >= 1) {
            int duration = mp.getDuration() / 1000;
            StudyRecordHelper.getHelper().updateItem(times, 2);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, duration, 2);
            StudyRecordHelper.getHelper().postRecord(Constant.VIDEO, false);
        }
        // Single loop replays the same prepared player through onPrepared. With startPosition 0 it
        // skips the seek, and because continueSession is false it opens a fresh record.
        if (singleLoop) {
            startPosition = 0;
            times = 0;
            onPrepared(mp);
        } else {
            times = 0;
            // List loop moves to the next playable chapter; after the last one, playNext wraps to
            // the first.
            playNext(true);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        prepared = false;
        timeHandler.removeCallbacks(timeRunnable);
        sendHandler.removeCallbacks(sendRunnable);
        showPlayState(false);
        showShortToast("音频播放失败");
        return true;
    }

    private void showPlayState(boolean playing) {
        audioPlay.setVisibility(playing ? View.GONE : View.VISIBLE);
        audioPause.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    private void showProgress() {
        // Shows 0 while no prepared player exists, for example between chapters.
        int position = prepared ? mediaPlayer.getCurrentPosition() : 0;
        audioSeekBar.setProgress(position);
        audioplayPlayingTime.setText(TimeUtils.formateDuration(position));
    }

    private int getPositionSeconds() {
        // Without a prepared player, falls back to the start position, so records written during a
        // chapter switch still get a position.
        return prepared ? mediaPlayer.getCurrentPosition() / 1000 : startPosition / 1000;
    }

    private int getCurrentPositionMillis() {
        return prepared ? mediaPlayer.getCurrentPosition() : startPosition;
    }

    private int getBuyCourseId() {
        // A package id above 0 is reported as the buy-course id; otherwise the course's own id is
        // used.
        return packCourseId <= 0 ? courseId : packCourseId;
    }

    private void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 当前这门课里有内容的章节，按目录顺序：{章下标, 节下标（章本身为 -1）, 章节 id}
     */
    private List<int[]> playableCatalogs() {
        // Each entry is {catalog index, sub index or -1 for the catalog itself, catalog id}, in
        // directory order, and only items with a materialId above 0 are included. For example,
        // catalog 0 with its own material and two subs with material gives [0,-1,a], [0,0,b] and
        // [0,1,c].
        List<int[]> list = new ArrayList<>();
        if (directoryEntity == null || directoryEntity.getEntity() == null) {
            return list;
        }
        // Only the course at DIR_LEVEL_1 is scanned, so next and previous never cross into another
        // course.
        DirectoryEntity.EntityBean.CourseBean course = directoryEntity.getEntity().get(changeDirUIMap.get(Constant.DIR_LEVEL_1)).getCourse();
        if (course == null || course.getCatalogList() == null) {
            return list;
        }
        List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = course.getCatalogList();
        for (int i = 0; i < catalogList.size(); i++) {
            DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog = catalogList.get(i);
            if (catalog.getMaterialId() > 0) {
                list.add(new int[]{i, -1, catalog.getId()});
            }
            if (catalog.getSubCatalogList() != null) {
                for (int j = 0; j < catalog.getSubCatalogList().size(); j++) {
                    if (catalog.getSubCatalogList().get(j).getMaterialId() > 0) {
                        list.add(new int[]{i, j, catalog.getSubCatalogList().get(j).getId()});
                    }
                }
            }
        }
        return list;
    }

    /**
     * 下一节（next 为 false 时上一节）；列表循环时最后一节之后回到第一节
     */
    private void playNext(boolean next) {
        List<int[]> list = playableCatalogs();
        // Finds the playing chapter by id; -1 if it is not in the playable list.
        int current = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i)[2] == catalogId) {
                current = i;
                break;
            }
        }
        int target = next ? current + 1 : current - 1;
        // Going past the end wraps to index 0. For example, with 5 entries and current 4, next
        // gives 5, which becomes 0. An empty list returns without doing anything.
        if (target >= list.size()) {
            if (!next || list.isEmpty()) {
                return;
            }
            target = 0;
        }
        // Going back from the first entry, or from an id not in the list, shows the first-chapter
        // toast instead.
        if (target < 0) {
            showShortToast("已经是第一节了");
            return;
        }
        int[] item = list.get(target);
        playCatalog(item[0], item[1]);
    }

    /**
     * 换一个章节：结束当前的学习记录，记下新章节在目录中的位置，再请求它的播放码
     */
    private void playCatalog(int catalogIndex, int subIndex) {
        int courseIndex = changeDirUIMap.get(Constant.DIR_LEVEL_1);
        DirectoryEntity.EntityBean entityBean = directoryEntity.getEntity().get(courseIndex);
        List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = entityBean.getCourse().getCatalogList();
        DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog = catalogList.get(catalogIndex);
        int newCatalogId;
        int prevCatalogId;
        // A negative sub index selects the top-level catalog itself rather than one of its subs.
        if (subIndex < 0) {
            newCatalogId = catalog.getId();
            courseName = catalog.getCatalogName();
            // Id of the entry just before this one in directory order, passed to checkPlay.
            prevCatalogId = lastCatalogIdBefore(catalogList, catalogIndex);
        } else {
            newCatalogId = catalog.getSubCatalogList().get(subIndex).getId();
            courseName = catalog.getSubCatalogList().get(subIndex).getCatalogName();
            prevCatalogId = subIndex > 0 ? catalog.getSubCatalogList().get(subIndex - 1).getId() : lastCatalogIdBefore(catalogList, catalogIndex);
        }
        // closeSession runs while the old player is still prepared, so the record gets the old
        // position. It also runs before catalogId changes, so the record is written under the old
        // chapter.
        closeSession();
        releasePlayer();
        showPlayState(false);
        catalogId = newCatalogId;
        changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
        changeDirUIMap.put(Constant.DIR_LEVEL_3, subIndex < 0 ? 0 : subIndex);
        // The ISCATALOG flag lets the directory popup highlight either a catalog row or a sub row.
        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, subIndex < 0 ? Constant.ISCATALOG_YES : Constant.ISCATALOG_NO);
        audioplayCourseName.setText(courseName);
        // From here on, getBuyCourseId reports the id of the directory entry that owns the new
        // chapter.
        packCourseId = entityBean.getId();
        // Asynchronous; playback resumes only after checkPlaySuccess and onPlayCodeSuccess.
        courseDirPlayPresenter.checkPlay(String.valueOf(packCourseId), String.valueOf(catalogId), String.valueOf(courseId),
                String.valueOf(prevCatalogId));
    }

    private int lastCatalogIdBefore(List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList, int catalogIndex) {
        // The first catalog has nothing before it, so 0 is sent.
        if (catalogIndex == 0) {
            return 0;
        }
        DirectoryEntity.EntityBean.CourseBean.CatalogListBean prev = catalogList.get(catalogIndex - 1);
        // If the previous catalog has subs, the chapter just before is its last sub; otherwise it
        // is the catalog itself.
        if (prev.getSubCatalogList() != null && !prev.getSubCatalogList().isEmpty()) {
            return prev.getSubCatalogList().get(prev.getSubCatalogList().size() - 1).getId();
        }
        return prev.getId();
    }

    /**
     * 结束当前章节的学习记录（没学完）
     */
    private void closeSession() {
        timeHandler.removeCallbacks(timeRunnable);
        sendHandler.removeCallbacks(sendRunnable);
        // Writes only if some seconds were counted and the user is logged in; either way, the
        // count and the continue flag are reset below.
        if (times > 0 && PreferencesUtils.getInt(context, Constant.USERIDKEY) >= 1) {
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, getPositionSeconds(), 1);
            StudyRecordHelper.getHelper().postRecord(Constant.VIDEO, false);
        }
        times = 0;
        continueSession = false;
    }

    @Override
    public void checkPlaySuccess(PlayInfoEntity result) {
        // A needBuy of 2 shows an expiry toast, but the play code is still requested.
        if (result.getEntity().getNeedBuy() == 2) {
            showShortToast("该课程已经过期");
        }
        courseDirPlayPresenter.getVideoPlayCode(result.getEntity().getSign());
    }

    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity playCodeEntity) {
        String type = playCodeEntity.getEntity().getMaterialTypeKey();
        // Only audio and video materials can be played here; other types send the user back to the
        // course page.
        if (!Constant.AUDIO.equals(type) && !Constant.VIDEO.equals(type)) {
            showShortToast("该章节请回到课程页学习");
            return;
        }
        materialId = playCodeEntity.getEntity().getMaterial().getId();
        audioCode = playCodeEntity.getEntity().getMaterial().getPlayUrl();
        // Resumes from the server's play record, which is in seconds (for example 42 becomes 42000
        // ms), or from 0 when there is none.
        startPosition = 0;
        if (playCodeEntity.getEntity().getCoursePlayRecord() != null) {
            startPosition = playCodeEntity.getEntity().getCoursePlayRecord().getDuration() * 1000;
        }
        NSKUtils.getInstance().setNskStandardResultUrlListener(this, audioCode);
    }

    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity bean) {

    }

    @Override
    public void onSubFailure(String string) {

    }

    @Override
    public void onSubSuccess(String msg) {

    }

    @Override
    public void onSubStatusFailure(String msg) {

    }

    @Override
    public void onSubStatusSuccess(String status) {

    }

    @Override
    public void onFreeOrderSuccess(PublicEntity result) {

    }

    @Override
    public void showDataError(String msg) {
        // A message equal to the logout string resource opens the logout dialog instead of a
        // toast.
        if (getResources().getString(R.string.logout).equals(msg)) {
            showLogoutDialog();
        } else {
            showShortToast(msg);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_play_title_back:
                finish();
                break;
            case R.id.audio_play:
                // Play and pause do nothing until the player is prepared.
                if (prepared) {
                    mediaPlayer.start();
                    showPlayState(true);
                }
                break;
            case R.id.audio_pause:
                if (prepared) {
                    mediaPlayer.pause();
                    showPlayState(false);
                }
                break;
            case R.id.audio_play_last:
                playNext(false);
                break;
            case R.id.audio_play_next:
                List<int[]> list = playableCatalogs();
                // At the last playable chapter the next button shows a toast instead of wrapping;
                // the wrap in playNext is reached only from onCompletion.
                if (!list.isEmpty() && list.get(list.size() - 1)[2] == catalogId) {
                    showShortToast("已经是最后一节了");
                } else {
                    playNext(true);
                }
                break;
            case R.id.audioplay_single_loop:
                // 单曲循环 -> 列表循环
                singleLoop = false;
                audioplaySingleLoop.setVisibility(View.GONE);
                audioplayListLoop.setVisibility(View.VISIBLE);
                showShortToast("列表循环");
                break;
            case R.id.audioplay_list_loop:
                // 列表循环 -> 单曲循环
                singleLoop = true;
                audioplayListLoop.setVisibility(View.GONE);
                audioplaySingleLoop.setVisibility(View.VISIBLE);
                showShortToast("单曲循环");
                break;
            case R.id.audio_play_directory:
                showDirectory();
                break;
            case R.id.course_detail_directory_download_rbt:
                // Download, feedback and question actions send users with the default id to the
                // login screen first.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.COURSEID, courseId);
                    bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                    bundle.putInt(Constant.COURSE_DIR_INDEX, changeDirUIMap.get(Constant.DIR_LEVEL_1));
                    // The order number from the share message is preferred over the intent's.
                    bundle.putString(Constant.ORDER_NUM_KEY, shareMessage == null ? orderNo : shareMessage.orderNo);
                    startActivity(DownloadSelectActivity.class, bundle);
                }
                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    Intent intent = new Intent(this, FeedBackActivity.class);
                    intent.putExtra(Constant.COURSEID, courseId);
                    intent.putExtra(Constant.CATALOG_ID, catalogId);
                    startActivity(intent);
                }
                break;
            case R.id.course_detail_directory_share_rbt:
                if (shareMessage != null) {
                    new BottomDialog(shareMessage.shareUrl, shareMessage.courseName, shareMessage.courseDes,
                            shareMessage.courseImageUrl).show(this, 0);
                }
                break;
            case R.id.course_detail_directory_advisory:
                openAdvisory();
                break;
            case R.id.course_detail_directory_question_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else if (teacherId == 0) {
                    showShortToast("当前课程专家不允许提问");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.TEACHERID_KEY, teacherId);
                    startActivity(PutQuestionActivity.class, bundle);
                }
                break;
            case R.id.audio_play_back_to_videoplay:
                backToVideo();
                break;
        }
    }

    private void showDirectory() {
        if (directoryEntity == null || directoryEntity.getEntity() == null || directoryEntity.getEntity().isEmpty()) {
            showShortToast("没有目录");
            return;
        }
        int courseIndex = changeDirUIMap.get(Constant.DIR_LEVEL_1);
        if (dirPop == null) {
            // The popup is built once with the course index at first open; later opens only
            // refresh its highlight.
            dirPop = new AudioPlayDirPop(this, packCourseId > 0 ? Constant.PACKAGE : "", directoryEntity, courseIndex);
            dirPop.setOnOnDirItemClickLister((isCatalog, course, position, parentPos, id, title, type) -> {
                // The chosen course index is stored before playCatalog reads it from the map.
                changeDirUIMap.put(Constant.DIR_LEVEL_1, course);
                // For a catalog row, position is the catalog index and -1 marks it as top-level;
                // otherwise parentPos is used as the sub index.
                playCatalog(position, isCatalog ? -1 : parentPos);
            });
        }
        dirPop.setUpDateUI(changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG), courseIndex,
                changeDirUIMap.get(Constant.DIR_LEVEL_2), changeDirUIMap.get(Constant.DIR_LEVEL_3));
        dirPop.showPopupWindow();
    }

    private void openAdvisory() {
        // With no webUrl, only a toast is shown.
        if (TextUtils.isEmpty(webUrl)) {
            showShortToast("暂时没有咨询");
        } else if ("1".equals(isPhoneCall)) {
            Bundle bundle = new Bundle();
            bundle.putString("WEB_URL", webUrl);
            startActivity(AdvisoryActivity.class, bundle);
        } else {
            // Dials the webUrl value as a phone number.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + webUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 回到视频：带回目录位置、当前章节、播放到的位置和学习秒数，视频接着这次学习
     */
    private void backToVideo() {
        Intent intent = new Intent();
        intent.putExtra(Constant.DIR_INDEX_INFO, changeDirUIMap);
        intent.putExtra(Constant.AUDIO_VIDEO_DURATION, getCurrentPositionMillis());
        intent.putExtra(Constant.COURSE_NAME, courseName);
        intent.putExtra(Constant.CATALOG_ID, catalogId);
        intent.putExtra("times", times);
        // isContinue makes the video screen continue this session and its seconds instead of
        // opening a new record.
        intent.putExtra("isContinue", true);
        setResult(RESULT_BACK_TO_VIDEO, intent);
        // Stops counting without closing the record, since the video screen continues it.
        timeHandler.removeCallbacks(timeRunnable);
        sendHandler.removeCallbacks(sendRunnable);
        StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
        releasePlayer();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null clears every pending tick and upload on both handlers.
        timeHandler.removeCallbacksAndMessages(null);
        sendHandler.removeCallbacksAndMessages(null);
        StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
        // Closes an unfinished session only if a player exists, the user is logged in and seconds
        // were counted.
        if (mediaPlayer != null && PreferencesUtils.getInt(context, Constant.USERIDKEY) >= 1 && times > 0) {
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, getPositionSeconds(), 1);
            StudyRecordHelper.getHelper().postRecord(Constant.VIDEO, false);
        }
        releasePlayer();
    }
}
