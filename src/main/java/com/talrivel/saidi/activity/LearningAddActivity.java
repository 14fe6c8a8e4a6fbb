/*
 * Hosts one subject-choosing fragment picked by the LEARNING_FLAG extra. GuideChooseLessonOne
 * handles first-level subjects, and GuideChooseLessonTwo handles second-level ones and also gets
 * the caller's SUBJECT_IDS string. The flag is copied into the fragment's arguments, and the close
 * button finishes the activity.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.fragment.GuideChooseLessonOne;
import com.talrivel.saidi.fragment.GuideChooseLessonTwo;
import com.talrivel.saidi.util.Constant;

/**
 * 功能：  添加专业 ,可复用
 */

public class LearningAddActivity extends BaseActivity {

    @BindView(R.id.guide_choose_lesson_fragment)
    FrameLayout guideChooseLessonFragment;
    /**
     * At most one of these two is created per launch; the other stays null.
     */
    private GuideChooseLessonOne guideChooseLessonFragmentOne;
    private GuideChooseLessonTwo guideChooseLessonFragmentTwo;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;

    private int learningFlag;

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_add;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * Chooses the fragment from LEARNING_FLAG. A missing or unknown flag (the default is 0) adds
     * no fragment, and the container stays empty. A fragment restored into the container is kept.
     */
    @Override
    protected void initData() {
        learningFlag = getIntent().getIntExtra(Constant.LEARNING_FLAG, 0);
        supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.findFragmentById(R.id.guide_choose_lesson_fragment) != null) {
            return;
        }
        fragmentTransaction = supportFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // Both fragments receive the flag in their arguments; only the second-level one also gets
        // SUBJECT_IDS.
        bundle.putInt(Constant.LEARNING_FLAG, learningFlag);
        if (learningFlag == Constant.LEARNING_SUB) {  //一级专业
            guideChooseLessonFragmentOne = new GuideChooseLessonOne();
            guideChooseLessonFragmentOne.setArguments(bundle);
            fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentOne).commit();
        } else if (learningFlag == Constant.LEARNING_SUB_CHILD) {
            // Forwards the caller's id string unchanged, e.g. "12,15," from LearningActivity's add
            // button or "12" from a study tap; an absent extra stores null.
            String subjectIds = getIntent().getStringExtra(Constant.SUBJECT_IDS);
            bundle.putString(Constant.SUBJECT_IDS, subjectIds);
            guideChooseLessonFragmentTwo = new GuideChooseLessonTwo();   //二级专业
            guideChooseLessonFragmentTwo.setArguments(bundle);
            fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentTwo).commit();
        }


    }

    @Override
    public void showDataSuccess(Object object) {

    }

    @Override
    public void showDataError(String error) {

    }

    @OnClick(R.id.guide_choose_lesson_close)
    public void onViewClicked() {
        finish();
    }
}
