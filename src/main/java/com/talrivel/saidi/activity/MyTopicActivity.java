/*
 * Lists the topics the user has discussed over three tabs. Each page is a MyTopicFragment told
 * which list to show through a "which" argument of 1, 2 or 3. initData sets up the back button and
 * builds the pager. The presenter result callbacks are empty, so the activity itself handles no
 * results.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.StudyTabFragmentAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.fragment.MyTopicFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我讨论过的话题页面
 */
public class MyTopicActivity extends BaseActivity {

    @BindView(R.id.my_topic_tab)
    SlidingTabLayout myTopicTab;
    @BindView(R.id.my_topic_view_pager)
    ViewPager myTopicViewPager;
    @BindView(R.id.my_topic_back)
    ImageView myTopicBack;

    private StudyTabFragmentAdapter studyTabFragmentAdapter;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_topic;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
        myTopicBack.setOnClickListener((v) -> finish());
        initTablayout();
    }

    private void initTablayout() {
        // Tab titles come from the myTopic array in order and are paired with the fragments by
        // index.
        String[] titleData = getResources().getStringArray(R.array.myTopic);
        List<Fragment> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Bundle bundle = new Bundle();
            // The arguments are 1-based: loop index 0 gives which=1 and index 2 gives which=3.
            int which = i + 1;
            bundle.putInt("which", which);
            MyTopicFragment topicFragment = new MyTopicFragment();
            topicFragment.setArguments(bundle);
            data.add(topicFragment);
        }
        // Only the first call creates the adapter; later calls reuse it together with the fragment
        // list it was built with.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(
                    getSupportFragmentManager(), data, Arrays.asList(titleData));
        }
        myTopicViewPager.setAdapter(studyTabFragmentAdapter);
        myTopicTab.setViewPager(myTopicViewPager);
    }

    @Override
    public void showDataSuccess(Object entity) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    protected void reloadActivity() {

    }


}
