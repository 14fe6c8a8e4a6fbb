/*
 * Callbacks a VideoPlayerHelper raises for playback state changes and for its control clicks.
 */
package com.talrivel.saidi.videoplayhelper;

public interface VideoPlayerListener {
    void onPrepared();
    void onComplete();
    void onPlayError();
    void onResume();
    void onPause();
    void onPlayClick();
    void onNextClick();
    void onAudioClick();
    void onBack();
    void onSwitchFullScreen();
}
