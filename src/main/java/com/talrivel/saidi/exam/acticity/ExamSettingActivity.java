/*
 * Screen with one check box for the exam answer-display setting; it reads the current setting from
 * the launching intent and returns it through setResult when the user leaves by the back icon or
 * the back event. The box is inverted relative to the value: checked means EXAM_SHOW_ANSWER false
 * and unchecked means true, both when reading the extra in initData and when writing it in
 * finishBack.
 */
package com.talrivel.saidi.exam.acticity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.util.Constant;

/**
 * 考试解析显示设置
 */
public class ExamSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.exam_setting_back)
    ImageView examSettingBack;
    @BindView(R.id.exam_set_answerbox)
    CheckBox examSetAnswerbox;

    private boolean isShowAnswer = false;
    /**
     * Result code passed to setResult for the caller to match against.
     */
    private int RESULTCODE = 802;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A missing extra reads as false, so the box starts checked.
        if(getIntent().getBooleanExtra(Constant.EXAM_SHOW_ANSWER,false)) {
            examSetAnswerbox.setChecked(false);
        }else {
            examSetAnswerbox.setChecked(true);
        }
        // The listener is attached after the initial setChecked, so setting the start state does
        // not trigger onCheckedChanged.
        examSetAnswerbox.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.exam_setting_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_setting_back:
                finishBack();
                break;
        }
    }

    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public void showDataError(String error) {

    }

    private void finishBack() {
        Intent mIntent = new Intent();
        // The returned value is read from the box itself at exit; for example, an unchecked box
        // sends true.
        if (!examSetAnswerbox.isChecked()) {
            isShowAnswer = true;
        } else {
            isShowAnswer = false;
        }
        mIntent.putExtra(Constant.EXAM_SHOW_ANSWER, isShowAnswer);
        setResult(RESULTCODE, mIntent);
        finish();

    }

    @Override
    public void onBackPressedEvent() {
        finishBack();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (!b) {
            isShowAnswer = true;
        } else {
            isShowAnswer = false;
        }
    }
}
