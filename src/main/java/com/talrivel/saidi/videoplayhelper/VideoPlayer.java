package com.talrivel.saidi.videoplayhelper;

import android.app.Activity;
import android.view.View;

/**
 * Contract between the player view and its host screen. Click methods report user taps,
 * play/pause/release drive playback, and prepared/complete/playError report player state back to
 * the host.
 */
public interface VideoPlayer {
    /**
     * 播放点击
     */
    void playClick();

    /**
     * 下一课点击
     */
    void nextClick();

    /**
     * 音频切换点击
     */
    void audioClick();

    /**
     * 播放
     */
    void play(String url, String videoName, int courseType);

    /**
     * 重新播放
     */
    void playRestart();

    /**
     * 继续播放
     */
    void resume();

    /**
     * 手动暂停
     */
    void pause();

    /**
     * 退出视频
     */
    void back();

    /**
     * 改变中间播放按钮显示
     */
    void centerPlayVisibility(int visibility);

    /**
     * 设置封面
     */
    void setCover(View cover);

    /**
     * 视频准备完成
     */
    void prepared();

    /**
     * 视频播放完成
     */
    void complete();

    /**
     * 视频播放错误
     */
    void playError();

    /**
     * 获取当前播放位置
     */
    int getCurrentPosition();

    /**
     * 视频总时长
     */
    int getDuration();

    /**
     * 释放资源
     */
    void release();

    /**
     * 播放器是否处于播放活动状态
     *
     * @return 播放器状态为 1（准备中）、2（播放中）或 3（缓冲中）时为 true，否则为 false
     */
    boolean isActive();

    /**
     * 切换全屏
     */
    void switchFullScreen(Activity activity);

    /**
     * seek to
     */
    void seekTo();
}
