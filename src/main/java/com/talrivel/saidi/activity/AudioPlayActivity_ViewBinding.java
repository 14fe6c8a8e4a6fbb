/*
 * Wires the audio player screen's views into fields of an AudioPlayActivity and sends every
 * clickable one to its single onViewClicked(View) handler. The constructor looks up each view by
 * id under source and casts it into the target field. Each clickable view is also kept in a
 * private field and gets a debounced listener that forwards the clicked view. unbind() undoes all
 * of this once: it nulls the target's fields, detaches each stored listener and drops the target.
 * The order is therefore construct, then unbind exactly once.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;

/**
 * Generic on T so the binding can fill the fields of any AudioPlayActivity subclass while the
 * field assignments stay typed.
 */
public class AudioPlayActivity_ViewBinding<T extends AudioPlayActivity> implements Unbinder {
    /**
     * Set in the constructor and non-null until unbind(), which treats null here as the sign of a
     * second call.
     */
    protected T target;

    /**
     * Views that received a click listener, kept only so unbind() can detach it; the advisory and
     * question views have no target field and are held only here.
     */
    private View view2131361961;
    private View view2131361954;
    private View view2131361953;
    private View view2131361957;
    private View view2131361959;
    private View view2131361972;
    private View view2131361969;
    private View view2131361956;
    private View view2131362258;
    private View view2131362263;
    private View view2131362264;
    private View view2131362279;
    private View view2131361955;
    private View view2131362277;

    /**
     * Must run on the main thread. Every id must exist under source, because the findRequired
     * helpers throw IllegalStateException, quoting the field or method description, when a view is
     * missing or has the wrong type.
     */
    @UiThread
    public AudioPlayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up untyped first so the same instance can
        // be cast into the target field and also saved for listener removal.
        View view;
        view = Utils.findRequiredView(source, R.id.audio_play_title_back, "field 'audioPlayTitleBack' and method 'onViewClicked'");
        target.audioPlayTitleBack = Utils.castView(view, R.id.audio_play_title_back, "field 'audioPlayTitleBack'", ImageView.class);
        view2131361961 = view;
        // Each listener captures the final target and passes the clicked view to onViewClicked, so
        // the activity tells the buttons apart by the view's id; DebouncingOnClickListener drops
        // repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are bound by type with no listener, so they get no private field and
        // unbind() only nulls them on the target.
        target.audioplayCourseName = Utils.findRequiredViewAsType(source, R.id.audioplay_courseName, "field 'audioplayCourseName'", TextView.class);
        target.audioplayCourseSimg = Utils.findRequiredViewAsType(source, R.id.audioplay_course_simg, "field 'audioplayCourseSimg'", SimpleDraweeView.class);
        target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_seekBar, "field 'audioSeekBar'", SeekBar.class);
        target.audioplayPlayingTime = Utils.findRequiredViewAsType(source, R.id.audioplay_playing_time, "field 'audioplayPlayingTime'", TextView.class);
        target.audioplayAllTime = Utils.findRequiredViewAsType(source, R.id.audioplay_all_time, "field 'audioplayAllTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.audio_play, "field 'audioPlay' and method 'onViewClicked'");
        target.audioPlay = Utils.castView(view, R.id.audio_play, "field 'audioPlay'", ImageView.class);
        view2131361954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_pause, "field 'audioPause' and method 'onViewClicked'");
        target.audioPause = Utils.castView(view, R.id.audio_pause, "field 'audioPause'", ImageView.class);
        view2131361953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_last, "field 'audioPlayLast' and method 'onViewClicked'");
        target.audioPlayLast = Utils.castView(view, R.id.audio_play_last, "field 'audioPlayLast'", ImageView.class);
        view2131361957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_next, "field 'audioPlayNext' and method 'onViewClicked'");
        target.audioPlayNext = Utils.castView(view, R.id.audio_play_next, "field 'audioPlayNext'", ImageView.class);
        view2131361959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audioplay_single_loop, "field 'audioplaySingleLoop' and method 'onViewClicked'");
        target.audioplaySingleLoop = Utils.castView(view, R.id.audioplay_single_loop, "field 'audioplaySingleLoop'", ImageView.class);
        view2131361972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audioplay_list_loop, "field 'audioplayListLoop' and method 'onViewClicked'");
        target.audioplayListLoop = Utils.castView(view, R.id.audioplay_list_loop, "field 'audioplayListLoop'", ImageView.class);
        view2131361969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_directory, "field 'audioPlayDirectory' and method 'onViewClicked'");
        target.audioPlayDirectory = Utils.castView(view, R.id.audio_play_directory, "field 'audioPlayDirectory'", ImageView.class);
        view2131361956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View, so no cast or type check applies; the same holds for line further
        // down.
        target.courseDetailDirectoryLine = Utils.findRequiredView(source, R.id.course_detail_directory_line, "field 'courseDetailDirectoryLine'");
        // The three directory radio buttons are cast to RadioButton but still use the shared click
        // handler rather than a checked-change listener.
        view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
        target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
        view2131362263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt' and method 'onViewClicked'");
        target.courseDetailDirectoryFeedbackRbt = Utils.castView(view, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt'", RadioButton.class);
        view2131362264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt' and method 'onViewClicked'");
        target.courseDetailDirectoryShareRbt = Utils.castView(view, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt'", RadioButton.class);
        view2131362279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This one is a TextView rather than an ImageView; castView fails if the layout declares
        // another type under this id.
        view = Utils.findRequiredView(source, R.id.audio_play_back_to_videoplay, "field 'audioPlayBackToVideoplay' and method 'onViewClicked'");
        target.audioPlayBackToVideoplay = Utils.castView(view, R.id.audio_play_back_to_videoplay, "field 'audioPlayBackToVideoplay'", TextView.class);
        view2131361955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.line = Utils.findRequiredView(source, R.id.audio_play_line, "field 'line'");
        // These two views are looked up only for their clicks, which is why the description names
        // just the method and no target field receives them.
        view = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "method 'onViewClicked'");
        view2131362258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_directory_question_rbt, "method 'onViewClicked'");
        view2131362277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases everything the constructor set up; a second call throws because this.target is
     * already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every field the constructor assigned, so the activity keeps no view references
        // after unbinding.
        target.audioPlayTitleBack = null;
        target.audioplayCourseName = null;
        target.audioplayCourseSimg = null;
        target.audioSeekBar = null;
        target.audioplayPlayingTime = null;
        target.audioplayAllTime = null;
        target.audioPlay = null;
        target.audioPause = null;
        target.audioPlayLast = null;
        target.audioPlayNext = null;
        target.audioplaySingleLoop = null;
        target.audioplayListLoop = null;
        target.audioPlayDirectory = null;
        target.courseDetailDirectoryLine = null;
        target.courseDetailDirectoryDownloadRbt = null;
        target.courseDetailDirectoryFeedbackRbt = null;
        target.courseDetailDirectoryShareRbt = null;
        target.audioPlayBackToVideoplay = null;
        target.line = null;

        // Removing each listener drops the anonymous listener, and with it the captured reference
        // to the target, from views that may outlive it; the stored field is then cleared too.
        view2131361961.setOnClickListener(null);
        view2131361961 = null;
        view2131361954.setOnClickListener(null);
        view2131361954 = null;
        view2131361953.setOnClickListener(null);
        view2131361953 = null;
        view2131361957.setOnClickListener(null);
        view2131361957 = null;
        view2131361959.setOnClickListener(null);
        view2131361959 = null;
        view2131361972.setOnClickListener(null);
        view2131361972 = null;
        view2131361969.setOnClickListener(null);
        view2131361969 = null;
        view2131361956.setOnClickListener(null);
        view2131361956 = null;
        view2131362263.setOnClickListener(null);
        view2131362263 = null;
        view2131362264.setOnClickListener(null);
        view2131362264 = null;
        view2131362279.setOnClickListener(null);
        view2131362279 = null;
        view2131361955.setOnClickListener(null);
        view2131361955 = null;
        view2131362258.setOnClickListener(null);
        view2131362258 = null;
        view2131362277.setOnClickListener(null);
        view2131362277 = null;

        // Cleared last, so the guard at the top rejects any later call.
        this.target = null;
    }
}
