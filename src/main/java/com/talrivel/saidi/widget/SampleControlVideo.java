/*
 * Video player built on StandardGSYVideoPlayer that adds a vertical column of text buttons on the
 * right and a play image in the center, each passing its tap to an optional listener. It also
 * counts playing seconds. A Handler reposts timeRunnable every second, and each run adds one to
 * allTime only while the player is playing, then passes the total to StuTimeNotify.
 * startSeekToPlay and restartPlay start both playback and this loop, and destroyHandler is the
 * only method that stops the loop.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 课程播放器：在标准播放器上加了倍速、切换音频、答疑、下一节和中间的播放按钮，
 * 并按秒统计实际播放的时长（StuTimeNotify）。
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {

    /**
     * 播放器状态 2 为播放中
     */
    private static final int STATE_PLAYING = 2;

    private final TextView speenBtn;
    private final TextView changeAudioBtn;
    private final TextView videoAnswerBtn;
    private final TextView nextCourseBtn;
    private final ImageView centerPlay;

    private AudioClickListener audioClickListener;
    private AnswerClickListener answerClickListener;
    private StuTimeNotify stuTimeNotify;
    private OnClickCenterPlayListener onClickCenterPlayListener;
    private OnClickNextCourseListener onClickNextCourseListener;

    /**
     * 播放中累计的秒数
     */
    private int allTime;
    private final Handler timeHandler = new Handler();
    /**
     * Reposts itself after every run, playing or not, so paused time is skipped but the loop
     * continues until destroyHandler clears it.
     */
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked once per second; e.g. after three ticks while playing and two while paused,
            // allTime is 3 and the listener has received 1, 2 and 3.
            if (getCurrentState() == STATE_PLAYING) {
                allTime++;
                if (stuTimeNotify != null) {
                    stuTimeNotify.stuTimeNotify(allTime);
                }
            }
            timeHandler.postDelayed(this, 1000);
        }
    };

    public SampleControlVideo(Context context) {
        this(context, null);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp converted to pixels and truncated; e.g. 24px on a density-3 screen.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);

        LinearLayout rightBar = new LinearLayout(context);
        rightBar.setOrientation(LinearLayout.VERTICAL);
        rightBar.setGravity(Gravity.CENTER);
        speenBtn = createButton(context, "倍速", padding);
        rightBar.addView(speenBtn);
        changeAudioBtn = createButton(context, "音频", padding);
        rightBar.addView(changeAudioBtn);
        videoAnswerBtn = createButton(context, "答疑", padding);
        rightBar.addView(videoAnswerBtn);
        nextCourseBtn = createButton(context, "下一节", padding);
        // Stays hidden until a next-course listener is set.
        nextCourseBtn.setVisibility(GONE);
        rightBar.addView(nextCourseBtn);
        // The column is anchored to the end edge and centered vertically over the player.
        addView(rightBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        centerPlay = new ImageView(context);
        centerPlay.setImageResource(android.R.drawable.ic_media_play);
        // A 56dp square, e.g. 168px at density 3, centered in the player.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        addView(centerPlay, new LayoutParams(size, size, Gravity.CENTER));

        // Passes the current playback position along with the view, so the listener knows where
        // the video was.
        changeAudioBtn.setOnClickListener(v -> {
            if (audioClickListener != null) {
                audioClickListener.onClick(v, getCurrentPositionWhenPlaying());
            }
        });
        videoAnswerBtn.setOnClickListener(v -> {
            if (answerClickListener != null) {
                answerClickListener.onAnswerClick();
            }
        });
        nextCourseBtn.setOnClickListener(v -> {
            if (onClickNextCourseListener != null) {
                onClickNextCourseListener.onNextCourseClick();
            }
        });
        centerPlay.setOnClickListener(v -> {
            if (onClickCenterPlayListener != null) {
                onClickCenterPlayListener.onCenterClick();
            }
        });
    }

    private TextView createButton(Context context, String text, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /**
     * 从 position（毫秒）开始播放 url
     */
    public void startSeekToPlay(String url, String name, int position) {
        // The start offset is set after setUp and before startPlayLogic; e.g. position 30000
        // starts playback 30 seconds in.
        setUp(url, false, name);
        setSeekOnStart(position);
        startPlayLogic();
        // Removing any pending tick before posting keeps a single counting loop even when this is
        // called repeatedly; the first tick comes one second later.
        timeHandler.removeCallbacks(timeRunnable);
        timeHandler.postDelayed(timeRunnable, 1000);
    }

    /**
     * 当前地址从头重新播放
     */
    public void restartPlay() {
        // Reuses whatever URL was last set up; only the start offset is reset to 0.
        setSeekOnStart(0);
        startPlayLogic();
        timeHandler.removeCallbacks(timeRunnable);
        timeHandler.postDelayed(timeRunnable, 1000);
    }

    public void videoPause() {
        // Pauses playback only; the counting loop keeps running but adds nothing while the player
        // is not playing.
        onVideoPause();
    }

    /**
     * 停止播放时长的统计
     */
    public void destroyHandler() {
        // Passing null removes every pending callback and message on this handler, which ends the
        // loop until startSeekToPlay or restartPlay posts it again.
        timeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The speed button gets no listener in this class; callers attach one through the view
     * returned here.
     */
    public View getSpeenBtn() {
        return speenBtn;
    }

    public View getChangeAudioBtn() {
        return changeAudioBtn;
    }

    public View getVideoAnswerBtn() {
        return videoAnswerBtn;
    }

    public ImageView getCenterPlay() {
        return centerPlay;
    }

    public void setAudioClickListener(AudioClickListener audioClickListener) {
        this.audioClickListener = audioClickListener;
    }

    public void setOnAnswerClickListener(AnswerClickListener answerClickListener) {
        this.answerClickListener = answerClickListener;
    }

    public void setStuTimeNotify(StuTimeNotify stuTimeNotify) {
        this.stuTimeNotify = stuTimeNotify;
    }

    public void setOnClickCenterListener(OnClickCenterPlayListener onClickCenterPlayListener) {
        this.onClickCenterPlayListener = onClickCenterPlayListener;
    }

    /**
     * 设置后才显示“下一节”
     */
    public void setOnClickNextCourseListener(OnClickNextCourseListener onClickNextCourseListener) {
        this.onClickNextCourseListener = onClickNextCourseListener;
        // Passing null hides the button again.
        nextCourseBtn.setVisibility(onClickNextCourseListener == null ? GONE : VISIBLE);
    }

    /**
     * 切换音频，currentDuration 为当前播放位置（毫秒）
     */
    public interface AudioClickListener {
        void onClick(View view, int currentDuration);
    }

    /**
     * 答疑
     */
    public interface AnswerClickListener {
        void onAnswerClick();
    }

    /**
     * 播放中累计的秒数
     */
    public interface StuTimeNotify {
        void stuTimeNotify(int allTime);
    }

    /**
     * 中间的播放按钮
     */
    public interface OnClickCenterPlayListener {
        void onCenterClick();
    }

    /**
     * 下一节
     */
    public interface OnClickNextCourseListener {
        void onNextCourseClick();
    }
}
