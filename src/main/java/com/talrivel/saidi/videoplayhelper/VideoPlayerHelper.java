/*
 * Adapts a SampleControlVideo widget to the VideoPlayer interface and relays its events to a
 * VideoPlayerListener. The constructor does all setup in one pass. It routes the widget's audio,
 * next-course and center-play clicks to this helper's own click methods, hides getBackButton,
 * getSpeenBtn and getVideoAnswerBtn, shows the audio switch, and ties the fullscreen button to an
 * orientation flip. It then builds GSY options whose callback feeds prepared, complete, error,
 * stop and resume events back into the matching methods here. Click and lifecycle methods forward
 * to the listener, while playback methods such as play, pause and release act on the widget.
 */
package com.talrivel.saidi.videoplayhelper;

import android.app.Activity;
import android.view.View;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.talrivel.saidi.R;
import com.talrivel.saidi.widget.SampleControlVideo;

public class VideoPlayerHelper implements VideoPlayer {
    /**
     * The widget that playback calls go to; pause and release target its getCurrentPlayer() rather
     * than the widget itself.
     */
    private final SampleControlVideo player;
    /**
     * Must be non-null, since the click handlers and the GSY callback invoke it directly.
     */
    private final VideoPlayerListener listener;

    public VideoPlayerHelper(SampleControlVideo player, OrientationUtils orientationUtils, VideoPlayerListener listener) {
        this.player = player;
        this.listener = listener;

        // The path argument of the audio click is dropped; only the click itself reaches the
        // listener through audioClick().
        this.player.setAudioClickListener((v, path) -> audioClick());

        this.player.setOnClickNextCourseListener(this::nextClick);
        this.player.setOnClickCenterListener(this::playClick);


        // The back button is hidden but still given its drawable, so a caller that later makes it
        // visible gets that image.
        player.getBackButton().setVisibility(View.GONE);
        player.getBackButton().setBackgroundResource(R.drawable.back);
        //增加旋转图片
        player.setEnlargeImageRes(R.drawable.videoplayer_full_screen);
        player.setShrinkImageRes(R.drawable.videoplayer_full_screen_out);
        // The fullscreen button rotates through orientationUtils and then notifies the listener;
        // it does not go through switchFullScreen, which uses startWindowFullscreen instead.
        player.getFullscreenButton().setOnClickListener(view -> {
            //直接横屏
            orientationUtils.resolveByClick();
            listener.onSwitchFullScreen();
        });
        player.getSpeenBtn().setVisibility(View.GONE);
        player.getChangeAudioBtn().setVisibility(View.VISIBLE);
        player.getVideoAnswerBtn().setVisibility(View.GONE);

        // These options are applied to the widget once, at construction; each later play() call
        // hands the actual URL and title to startSeekToPlay.
        new GSYVideoOptionBuilder()
                .setUrl("")
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setVideoAllCallBack(new VideoAllCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {

                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        prepared();
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        playError();
                    }

                    // Stop taps in both inline and fullscreen mode go through pause(), which
                    // pauses the widget's current player.
                    @Override
                    public void onClickStop(String url, Object... objects) {
                        pause();
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        pause();
                    }

                    // Resume taps only notify the listener through resume(); nothing here restarts
                    // the player, so the listener decides what follows.
                    @Override
                    public void onClickResume(String url, Object... objects) {
                        resume();
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        resume();
                    }

                    @Override
                    public void onClickSeekbar(String url, Object... objects) {

                    }

                    @Override
                    public void onClickSeekbarFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        complete();
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {

                    }

                    // Leaving fullscreen restores orientation through orientationUtils, undoing
                    // the resolveByClick done by the fullscreen button.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        orientationUtils.backToProtVideo();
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

                    // Start errors and playback errors both end in playError(), so the listener
                    // gets the same onPlayError for either.
                    @Override
                    public void onPlayError(String url, Object... objects) {
                        playError();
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
                }).build(player);
    }

    @Override
    public void playClick() {
        this.listener.onPlayClick();
    }

    @Override
    public void nextClick() {
        this.listener.onNextClick();
    }

    @Override
    public void audioClick() {
        this.listener.onAudioClick();
    }

    @Override
    public void play(String url, String videoName, int position) {
        // The third argument is passed straight to startSeekToPlay along with the URL and title.
        player.startSeekToPlay(url, videoName, position);
    }

    @Override
    public void playRestart() {
        player.restartPlay();
    }

    @Override
    public void resume() {
        this.listener.onResume();
    }

    @Override
    public void pause() {
        // Pauses the widget's current player directly; the listener is not notified from here.
        this.player.getCurrentPlayer().onVideoPause();
    }

    @Override
    public void back() {
        this.listener.onBack();
    }

    @Override
    public void centerPlayVisibility(int visibility) {
        this.player.getCenterPlay().setVisibility(visibility);
    }

    @Override
    public void setCover(View cover) {
        this.player.setThumbImageView(cover);
    }

    @Override
    public void prepared() {
        this.listener.onPrepared();
    }

    @Override
    public void complete() {
        this.listener.onComplete();
    }

    @Override
    public void playError() {
        this.listener.onPlayError();
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPositionWhenPlaying();
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public void release() {
        // The widget's handler is destroyed before the current player is released; after this the
        // helper should not be asked to play again.
        this.player.destroyHandler();
        this.player.getCurrentPlayer().release();
    }

    @Override
    public boolean isActive() {
        // 1 准备中，2 播放中，3 缓冲中
        return this.player.getCurrentState() == 1
                || this.player.getCurrentState() == 2
                || this.player.getCurrentState() == 3;
    }

    @Override
    public void switchFullScreen(Activity activity) {
        // boolean actionBar ：是否需要隐藏actionbar，
        // boolean statusBar ：是否需要隐藏statusbar。
        player.startWindowFullscreen(activity, true, true);
    }

    @Override
    public void seekTo() {

    }
}
