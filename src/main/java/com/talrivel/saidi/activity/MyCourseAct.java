/*
 * Adds one StudyFragment under the study tag in fragment_content, using the launch extras as its
 * arguments, or an empty bundle when there are none.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.view.View;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.fragment.StudyFragment;

/**
 * 我的课程（学习）页面：承载 StudyFragment，启动参数原样作为它的参数
 * （"download" 为 true 时打开下载页，"live" 为 true 时打开直播页）。
 */
public class MyCourseAct extends BaseActivity {
    private static final String TAG_STUDY = "study";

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
        // After recreation the fragment manager has already restored the fragment under this tag,
        // and adding it again would put a second copy on top.
        if (getSupportFragmentManager().findFragmentByTag(TAG_STUDY) != null) {
            return;
        }
        StudyFragment studyFragment = StudyFragment.getInstance();
        Bundle args = getIntent().getExtras();
        studyFragment.setArguments(args == null ? new Bundle() : args);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_content, studyFragment, TAG_STUDY)
                .commit();
    }

    @Override
    protected void reloadActivity() {
    }
}
