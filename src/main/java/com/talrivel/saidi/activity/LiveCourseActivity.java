/*
 * Shows live courses by placing a single LiveFragment into fragment_content when the activity
 * first starts.
 */
package com.talrivel.saidi.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.main.LiveFragment;

/**
 * 功能：直播课程
 */

public class LiveCourseActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_course_layout;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the manager has already restored the earlier LiveFragment into the
        // container, so returning here keeps a second one from being stacked with it.
        if (supportFragmentManager.findFragmentById(R.id.fragment_content) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // Uses add, not replace; nothing is added when the container already holds a
        // restored fragment.
        fragmentTransaction.add(R.id.fragment_content, new LiveFragment());
        fragmentTransaction.commit();
    }
}
