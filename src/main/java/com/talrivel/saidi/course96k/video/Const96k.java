package com.talrivel.saidi.course96k.video;

import android.os.Environment;

/**
 * Interface fields are implicitly public static final, so every value here is a shared constant.
 */
public interface Const96k {
    String LOCAL_PLAY="local_play";//本地播放
    String ONLINE_PLAY="online_play";//线上播放
    String VIDEO_LOW_URL="video_low_url";//视频流畅url
    String VIDEO_HIGH_URL="video_high_url";//视频高清url
    String VIDEO_LOW_12X_URL="video_low_12x_url ";//视频流畅 1.2 倍速
    String VIDEO_LOW_15X_URL="video_low_15x_url";//视频流畅 1.5 倍速
    String MP3_HIGH_AUDIO_URL="mp3_high_audio_url";//mp3音频高清Url
    String MP3_AUDIO_URL="mp3_audio_url";//mp3音频url
    String DOWNLOAD96K_LOW_URL="96k_low_url";
    String DOWNLOAD96K_HIGH_URL="96k_high_url";
    String DOWNLOAD96K_AUDIO_URL="96k_audio_url";
    String VIDEO_SUFFIX=".2.10";//清晰 流畅 视频后缀
    String AUDIO_SUFFIX=".3.10";//清晰流畅 音频后缀

    /**
     * Codes 0–3 are video and 4–7 are audio, in the same order. Each audio code is its video
     * counterpart plus 4, e.g. VIDEO_TWO_LOW 2 → AUDIO_TWO_LOW 6.
     */
    int VIDEO_ONE_LOW=0;
    int VIDEO_ONE_HIGH=1;
    int VIDEO_TWO_LOW=2;//视频1.2 倍速
    int VIDEO_TWO_HIGH=3;//视频1.5 倍速
    int AUDIO_ONE_LOW=4;
    int AUDIO_ONE_HIGH=5;
    int AUDIO_TWO_LOW=6;//音频1.2 倍速
    int AUDIO_TWO_HIGH=7;//音频1.5 倍速

    // 下载路径
    String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.talrivel.saidi/download";

}
