/*
 * Shows three tabs of question lists in a ViewPager under a sliding tab strip, with back and
 * more-records buttons. The tab titles come from the first three entries of a string array
 * resource, and each tab's fragment receives an integer type in its arguments. The data callbacks
 * required by the base class are left empty, since this screen requests nothing itself.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.StudyTabFragmentAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.fragment.MyQuestionFreeFragment;
import com.talrivel.saidi.util.Constant;

import java.util.ArrayList;

public class MyQuestionActivity extends BaseActivity {
    @BindView(R.id.qa_tablayout)
    SlidingTabLayout qaTablayout;
    @BindView(R.id.qa_viewpager)
    ViewPager qaViewpager;
    private ArrayList fmList;
    private ArrayList titleNameList;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object resultBean) {
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void initView() {
        initTablayout();
    }

    @Override
    protected void initData() {
    }

    private void initTablayout() {
        // The array must hold at least three entries; titles and fragments are paired by index.
        String[] array = getResources().getStringArray(R.array.my_question_tab);
        titleNameList = new ArrayList();
        titleNameList.add(array[0]);
        titleNameList.add(array[1]);
        titleNameList.add(array[2]);

        fmList = new ArrayList();
        // Types 1, 2 and 4 go to the first, second and third tab, in that order.
        fmList.add(handleFragment(1));
        fmList.add(handleFragment(2));
        fmList.add(handleFragment(4));

        // The adapter is created only once, even if this method runs again.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), fmList, titleNameList);
        }
        qaViewpager.setAdapter(studyTabFragmentAdapter);
        qaTablayout.setViewPager(qaViewpager);
    }

    @NonNull
    private MyQuestionFreeFragment handleFragment(int type) {
        MyQuestionFreeFragment fm = new MyQuestionFreeFragment();
        Bundle bundle = new Bundle();
        // The type reaches the fragment through its arguments, under Constant.QUESTION_TYPE.
        bundle.putInt(Constant.QUESTION_TYPE, type);
        fm.setArguments(bundle);
        return fm;
    }

    @OnClick({R.id.qus_more_gains, R.id.my_qa_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_qa_back:
                finish();
                break;
            case R.id.qus_more_gains://更多记录
                startActivity(QaGainsActivity.class);
                break;
            default:
                break;
        }
    }
}
