/*
 * Shows the course classification list: first-level categories are rows, and the adapter looks up
 * their children by parent id. getPresenter creates the presenter. initData attaches the view and
 * requests the classification, and doRetry repeats the request. showVocationData turns the
 * response into typed lists for the adapter. Errors are shown as a toast, and the other contract
 * callbacks do nothing here.
 */
package com.talrivel.saidi.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.SearchCourseActivity;
import com.talrivel.saidi.adapter.ChooseLessonClassificationAdapter;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.CourseListContract;
import com.talrivel.saidi.entity.AddClassEntity;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.entity.ClassAllEntity;
import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.entity.SelectEntity;
import com.talrivel.saidi.entity.VocationNewEntity;
import com.talrivel.saidi.presenter.CourseListPresenter;

import java.util.HashMap;
import java.util.List;

/**
 * 选课分类：一级专业一行，其下专业为标签，点专业或标签进入该分类的课程列表（ChooseLessonClassificationAdapter）。
 * 顶部搜索框进入课程搜索（SearchCourseActivity）。数据来自 CourseListPresenter.getVocationData。
 */
public class CLClassificationFragment extends BaseFragment<CourseListPresenter, CourseListEntity> implements CourseListContract.View {

    private CourseListPresenter presenter;
    private RecyclerView list;

    @Override
    public CourseListPresenter getPresenter() {
        // A new presenter is created on each call and stored in the field. initData and doRetry
        // use this field, so getPresenter must have run before them.
        presenter = new CourseListPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_cl_classification;
    }

    @Override
    protected int injectTarget() {
        return R.id.cl_classification_list;
    }

    @Override
    protected void initView() {
        list = rootView.findViewById(R.id.cl_classification_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rootView.findViewById(R.id.cl_classification_search).setOnClickListener(v -> startActivity(SearchCourseActivity.class));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        presenter.getVocationData();
    }

    @Override
    protected void doRetry() {
        presenter.getVocationData();
    }

    /**
     * 分类表（键为上级 id，"0" 为一级）转成适配器用的 VocationNewEntity.chilllBean 表
     */
    @Override
    public void showVocationData(AssortEntry entry) {
        Gson gson = new Gson();
        // Serializing the entity back to JSON and parsing it with a TypeToken turns whatever
        // getEntity returns into a map of typed lists. The map is keyed by parent id.
        HashMap<String, List<VocationNewEntity.chilllBean>> datamap = gson.fromJson(gson.toJson(entry.getEntity()),
                new TypeToken<HashMap<String, List<VocationNewEntity.chilllBean>>>() {
                }.getType());
        // The "0" list supplies the top-level rows. The whole map is passed so each row can find
        // its children. If the key "0" is absent, the adapter gets null.
        list.setAdapter(new ChooseLessonClassificationAdapter(R.layout.item_choose_lesson_classification, datamap.get("0"), datamap));
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    /**
     * These callbacks stay empty because this screen only uses the classification data.
     */
    @Override
    public void onResponseData(AssortEntry entry) {
    }

    @Override
    public void onResponseSelectData(SelectEntity selectEntity) {
    }

    @Override
    public void onGroomCourseData(CourseListEntity courseListEntity) {
    }

    @Override
    public void onAddClassSuccess(AddClassEntity addClassEntity) {
    }

    @Override
    public void showClassListData(ClassAllEntity listBeans) {
    }
}
