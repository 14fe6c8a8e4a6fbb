package com.talrivel.saidi.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.main.RecordingFragment;

/**
 * 视频录播课程
 */

public class VideoCourseActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_layout;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        // initData adds a new RecordingFragment into fragment_content when none is there yet. The commit is
        // carried out later, not immediately.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_content) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            RecordingFragment recordingFragment = new RecordingFragment();
            fragmentTransaction.add(R.id.fragment_content,recordingFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void reloadActivity() {

    }
}
