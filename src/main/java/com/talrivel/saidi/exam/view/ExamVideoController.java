/*
 * Plays a question's video on a SurfaceView and owns the MediaPlayer. setUrl shows or hides the
 * playing area and resets it. The first play tap creates the player and prepares it
 * asynchronously, and onPrepared starts playback. A main-thread handler re-posts a 500 ms ticker
 * that copies the position into the text and the seek bar. The state fields player, prepared,
 * surfaceReady and full are shared by the listeners, the surface callbacks and release. Whichever
 * comes later, prepare or surfaceCreated, attaches the display.
 */
package com.talrivel.saidi.exam.view;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.util.ToastUtil;

import java.util.Locale;

/**
 * 题目视频（答题页、解析页共用）：题目有视频地址时显示播放区，点播放才加载。
 * 播放/暂停、拖动进度、点画面显示或隐藏控制条、全屏（播放区铺满，其他内容隐藏）。
 */
public class ExamVideoController implements SurfaceHolder.Callback {

    /**
     * The ticker re-posts itself only while a prepared player exists, so release or
     * removeCallbacks stops it.
     */
    private static final int TICK_MS = 500;

    private final SurfaceView surfaceView;
    private final ImageView playView;
    private final TextView positionView;
    private final TextView durationView;
    private final SeekBar seekBar;
    private final ImageView fullView;
    private final FrameLayout contentView;
    private final ProgressBar progressBar;
    private final LinearLayout controller;
    /**
     * 全屏时隐藏的其他内容
     */
    private final View[] hideInFull;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The seek bar's max is set to the duration in onPrepared, so the position in milliseconds can
     * be written straight into the bar's progress.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared) {
                int position = player.getCurrentPosition();
                positionView.setText(format(position));
                seekBar.setProgress(position);
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private MediaPlayer player;
    private String url;
    /**
     * prepared is true only between onPrepared and the next release. While the player is
     * preparing, player is non-null but prepared is false.
     */
    private boolean prepared;
    /**
     * surfaceReady follows the surface callbacks, so prepare attaches the display only if the
     * surface already exists.
     */
    private boolean surfaceReady;
    private boolean full;
    /**
     * normalHeight holds the layout height from before full screen, and it is restored on the way
     * out.
     */
    private int normalHeight;

    public ExamVideoController(SurfaceView surfaceView, ImageView playView, TextView positionView, TextView durationView,
                               SeekBar seekBar, ImageView fullView, FrameLayout contentView, ProgressBar progressBar,
                               LinearLayout controller, View... hideInFull) {
        this.surfaceView = surfaceView;
        this.playView = playView;
        this.positionView = positionView;
        this.durationView = durationView;
        this.seekBar = seekBar;
        this.fullView = fullView;
        this.contentView = contentView;
        this.progressBar = progressBar;
        this.controller = controller;
        this.hideInFull = hideInFull;
        // Registering here lets surfaceReady track the surface from the start.
        surfaceView.getHolder().addCallback(this);
        playView.setOnClickListener(v -> togglePlay());
        fullView.setOnClickListener(v -> toggleFull());
        surfaceView.setOnClickListener(v ->
                controller.setVisibility(controller.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // While the user drags, the ticker is removed so it can't move the thumb back. The
        // position text follows the finger only for user changes.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    positionView.setText(format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                handler.removeCallbacks(ticker);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // On release the player seeks to the thumb. The ticker resumes only if the video
                // is playing; when paused, it stays stopped.
                if (player != null && prepared) {
                    player.seekTo(bar.getProgress());
                    if (player.isPlaying()) {
                        handler.post(ticker);
                    }
                }
            }
        });
        // The playing area stays hidden until setUrl receives a non-empty address.
        contentView.setVisibility(View.GONE);
    }

    /**
     * 换到一道题的视频；地址为空时隐藏播放区
     */
    public void setUrl(String url) {
        // The same address, including null matching null, returns early, so binding the same
        // question again keeps the current playback.
        if (TextUtils.equals(this.url, url)) {
            return;
        }
        // The old player is released and full screen is left before anything is hidden, so the
        // views in hideInFull are shown again.
        release();
        this.url = url;
        if (full) {
            toggleFull();
        }
        if (TextUtils.isEmpty(url)) {
            contentView.setVisibility(View.GONE);
            return;
        }
        // This only resets the UI to its zero state. No player exists until the play button is
        // tapped.
        contentView.setVisibility(View.VISIBLE);
        controller.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        playView.setImageResource(R.drawable.exam_video_play);
        positionView.setText(format(0));
        durationView.setText(format(0));
        seekBar.setProgress(0);
    }

    private void togglePlay() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Taps while the player is preparing (player set, prepared false) fall through and do
        // nothing.
        if (player == null) {
            prepare();
        } else if (prepared) {
            if (player.isPlaying()) {
                pause();
            } else {
                player.start();
                playView.setImageResource(R.drawable.exam_video_pause);
                handler.post(ticker);
            }
        }
    }

    private void prepare() {
        progressBar.setVisibility(View.VISIBLE);
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // After preparing, playback starts without a second tap. The spinner shown above is hidden
        // here.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            progressBar.setVisibility(View.GONE);
            seekBar.setMax(mp.getDuration());
            durationView.setText(format(mp.getDuration()));
            mp.start();
            playView.setImageResource(R.drawable.exam_video_pause);
            handler.post(ticker);
        });
        // Completion keeps the player and the prepared flag, so the next tap takes the start
        // branch and plays again.
        player.setOnCompletionListener(mp -> {
            playView.setImageResource(R.drawable.exam_video_play);
            handler.removeCallbacks(ticker);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Log.e("zqerror", "题目视频播放出错:" + what + "," + extra);
            ToastUtil.showShort("视频播放出错");
            release();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(url);
            // If the surface doesn't exist yet, surfaceCreated attaches the display later.
            if (surfaceReady) {
                player.setDisplay(surfaceView.getHolder());
            }
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("zqerror", "题目视频加载失败:" + e.getMessage());
            ToastUtil.showShort("视频加载失败");
            release();
        }
    }

    /**
     * pause is safe to call at any time. It always resets the icon and stops the ticker, even with
     * no player.
     */
    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        playView.setImageResource(R.drawable.exam_video_play);
        handler.removeCallbacks(ticker);
    }

    /**
     * release leaves url and full as they are, and it doesn't reset the seek bar or the time
     * texts.
     */
    public void release() {
        handler.removeCallbacks(ticker);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        progressBar.setVisibility(View.GONE);
        playView.setImageResource(R.drawable.exam_video_play);
    }

    private void toggleFull() {
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // The flag is flipped first, so the true branch enters full screen. It saves the current
        // height and switches to MATCH_PARENT.
        full = !full;
        if (full) {
            normalHeight = params.height;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.height = normalHeight;
        }
        contentView.setLayoutParams(params);
        // Every view passed in hideInFull is hidden in full screen and shown again when leaving
        // it.
        for (View view : hideInFull) {
            view.setVisibility(full ? View.GONE : View.VISIBLE);
        }
        fullView.setImageResource(full ? R.drawable.exam_video_shrink : R.drawable.exam_video_full);
    }

    private static String format(int millis) {
        // The value is truncated to whole seconds, and minutes are not capped. For example, 125999
        // ms gives 125 s, shown as "02:05", and 3725000 ms is shown as "62:05".
        int seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The display is detached so the player doesn't keep the destroyed surface. surfaceCreated
        // attaches the new one.
        surfaceReady = false;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
