/*
 * Wires the discover screen's entry views to activity launches and puts CLClassificationFragment
 * into the discover_classification container. Clicks arrive by two routes. The classroom and class
 * entries get listeners set directly in initData. The other five entries are bound to
 * onViewClicked, which picks the target activity by switching on the clicked view's id. The two
 * information entries both open InformationListActivity and differ only in their TITLE and NEWS
 * extras.
 */
package com.talrivel.saidi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.ClassroomLiveListActivity;
import com.talrivel.saidi.activity.InformationListActivity;
import com.talrivel.saidi.activity.LiveCourseActivity;
import com.talrivel.saidi.activity.SearchCourseActivity;
import com.talrivel.saidi.activity.TeacherActivity;
import com.talrivel.saidi.activity.VideoCourseActivity;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.util.Constant;

/**
 * Entry screen that opens the course, live, classroom, class search, teacher and two information list
 * screens. It loads no data of its own; the category list below the entries is CLClassificationFragment.
 */
public class DiscoverFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initView() {
        // Uses the child fragment manager so the category list follows this fragment's lifecycle.
        // replace leaves one category fragment in the container even if initView runs again.
        getChildFragmentManager().beginTransaction().replace(R.id.discover_classification, new CLClassificationFragment()).commit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        rootView.findViewById(R.id.discover_classroom).setOnClickListener(v -> startActivity(ClassroomLiveListActivity.class));
        // The class entry opens SearchCourseActivity with IS_SERCH_CLASS set to true; that flag is
        // the only extra this screen sends it.
        rootView.findViewById(R.id.discover_class).setOnClickListener(v -> startActivity(
                new Intent(requireActivity(), SearchCourseActivity.class).putExtra(Constant.IS_SERCH_CLASS, true)));
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        // Returns 0 rather than a view id, unlike ForgetPwdFragmentOne, which returns its card
        // view's id.
        return 0;
    }

    /**
     * Each id listed here needs a matching case in the switch below, or its click does nothing.
     * The layout must also contain every id, because the binding class looks each one up.
     */
    @OnClick({R.id.discover_course, R.id.discover_live, R.id.discover_news, R.id.discover_news2, R.id.discover_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discover_course: //课程
                startActivity(new Intent(requireActivity(), VideoCourseActivity.class));
                break;
            case R.id.discover_live: //直播
                startActivity(new Intent(requireActivity(), LiveCourseActivity.class));
                break;
            case R.id.discover_teacher: //名师
                startActivity(new Intent(requireActivity(), TeacherActivity.class));
                break;
            case R.id.discover_news: //新闻
            {
                // The braces scope intent so that the next case can declare its own variable of
                // the same name.
                Intent intent = new Intent(requireActivity(), InformationListActivity.class);
                // The news entry sends NEWS true with the news title; the policy entry below sends
                // NEWS false with its own title.
                intent.putExtra("TITLE", "新闻资讯");
                intent.putExtra("NEWS", true);
                startActivity(intent);
            }
            break;
            case R.id.discover_news2: //资讯
            {
                Intent intent = new Intent(requireActivity(), InformationListActivity.class);
                intent.putExtra("TITLE", "政策资讯");
                intent.putExtra("NEWS", false);
                startActivity(intent);
            }
            break;
        }

    }
}
