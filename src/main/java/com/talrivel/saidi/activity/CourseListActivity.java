/*
 * Lists courses page by page for the course id in the launch intent, with pull-to-refresh,
 * load-more and keyboard search. Every request goes through getCourseAgain, which sends the course
 * id, the current search term and currentPage to the presenter. The reply lands in
 * onGroomCourseData, where page 1 replaces the list and later pages are appended. currentPage,
 * searchName and isLoadMore are shared by the refresh, load-more, search and error paths, which
 * reset or roll them back around each request. Tapping a row opens the course detail page with
 * that course's id, type key, large image URL and name.
 */
package com.talrivel.saidi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.CourseListAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.CourseListContract;
import com.talrivel.saidi.entity.AddClassEntity;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.entity.ClassAllEntity;
import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.entity.SelectEntity;
import com.talrivel.saidi.presenter.CourseListPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.RefreshUtil;
import com.talrivel.saidi.util.ToastUtil;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;

import java.util.HashMap;
import java.util.List;

public class CourseListActivity extends BaseActivity<CourseListPresenter, CourseListEntity> implements CourseListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {
    // 全部课程界面
    @BindView(R.id.courseList_title_back)
    ImageView courseListTitleBack;
    @BindView(R.id.courseList_recyclerView)
    RecyclerView courseListRecyclerView;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    @BindView(R.id.classification_text)
    TextView classificationText;
    @BindView(R.id.classification_image)
    ImageView classificationImage;
    @BindView(R.id.classification_layout)
    LinearLayout classificationLayout;
    @BindView(R.id.sort_text)
    TextView sortText;
    @BindView(R.id.sort_image)
    ImageView sortImage;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.filter_text)
    TextView filterText;
    @BindView(R.id.filter_image)
    ImageView filterImage;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;

    @BindView(R.id.classification_title)
    LinearLayout classificationTitle;
    @BindView(R.id.courseList_title_bottom_line)
    View courseListTitleBottomLine;
    @BindView(R.id.search_course)
    EditText searchCourse;
    @BindView(R.id.courseList_subjectName)
    TextView courseTitleName;

    private View footView;
    private CourseListAdapter courseListAdapter;
    private CourseListPresenter courseListPresenter;
    private HashMap<String, List<AssortEntry.childAssort>> datasVoactionkey;
    private int courseId;
    /**
     * Page to request next; when it is 1, the reply replaces the list instead of being appended.
     */
    private int currentPage = 1;
    /**
     * Set by applyResult and cleared by refresh and search; while it is true, load-more starts no
     * request.
     */
    private boolean isLoadMore;
    private String subjectIds; //选择类目id
    private String subjectName;
    /**
     * One bundle reused for every row tap; each tap overwrites the same four keys.
     */
    private Bundle bundle;
    /**
     * Null means no search filter; an empty search box is turned into null before any request.
     */
    private String searchName; // 课程搜索condition

    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_list_stateView);
    }

    @Override
    protected void reloadActivity() {
        getCourseAgain();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    /**
     * 公共跳转方式到分类列表 给课程id
     *
     * @param context
     * @param bundle
     */
    public static void newInstance(Context context, Bundle bundle) {
        // The caller's bundle becomes the intent extras that initData reads the course id from.
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public CourseListPresenter getPresenter() {
        // Also stores the presenter in courseListPresenter, the field that initView and
        // getCourseAgain use, so both rely on this having run first.
        return courseListPresenter = new CourseListPresenter(this);
    }

    @Override
    protected void initView() {
        courseListPresenter.attachView(this, this);
        //刷新
        BGAMeiTuanRefreshViewHolder rightRefreshView = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(rightRefreshView);
        courseListRefresh.setDelegate(this);
        // 课程列表
        courseListRecyclerView.setHasFixedSize(true);
        courseListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 软键盘搜索框搜索
        searchCourse.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchName = searchCourse.getText().toString().trim();
                if (searchName.length() == 0) {
                    searchName = null;
                }
                // A new search starts over at page 1 and re-enables load-more.
                currentPage = 1;
                isLoadMore = false;
                getCourseAgain();
            }
            return false;
        });
        // 全部课程适配器
        courseListAdapter = new CourseListAdapter(this, R.layout.item_recommend_course);
        courseListAdapter.setOnItemClickListener(this);
        // 加载动画
        courseListAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        courseListAdapter.isFirstOnly(true);
        courseListAdapter.setEnableLoadMore(false);
        courseListRecyclerView.setAdapter(courseListAdapter);
    }

    @Override
    protected void initData() {
        bundle = new Bundle();
        // getExtras() is dereferenced directly, so the launch intent must carry extras; a missing
        // course id falls back to 0.
        courseId = getIntent().getExtras().getInt(Constant.COURSEID, 0);
        subjectName = getIntent().getStringExtra(Constant.COURSE_NAME);
        courseTitleName.setText("课程列表");
        getCourseAgain();
    }


    @Override
    public void setAdapter() {

    }


    @Override
    public void applyResult() {
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void showDataSuccess(CourseListEntity result) {

    }

    @Override
    public void showDataError(String result) {
        // Undoes the page step that load-more took, so the next load-more asks for the same page:
        // if page 3 fails, the counter drops back to 2 and the next load-more requests 3 again.
        // Page 1 is never lowered.
        ToastUtil.showShort(result);
        if (currentPage > 1) {
            currentPage--;
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void showVocationData(AssortEntry result) {

    }

    @Override
    public void showClassListData(ClassAllEntity result) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh also drops the search text, so it reloads the unfiltered first page.
        searchName = null;
        searchCourse.setText("");
        currentPage = 1;
        getCourseAgain();
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no loading started; otherwise the page is advanced
        // before the request.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        getCourseAgain();
        return true;
    }


    @OnClick(R.id.courseList_title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.courseList_title_back:
                finish();
                break;
        }
    }

    /**
     * 加载全部课程数据
     */
    private void getCourseAgain() {
        courseListPresenter.getGroomCourseData(String.valueOf(courseId), searchName, currentPage);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the adapter's current data by position, so the tapped row maps to its list entry.
        List<CourseListEntity.EntityBean.ListBean> data = adapter.getData();
        int courseId = data.get(position).getId();
        String courseTypeKey = data.get(position).getCourseTypeKey();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
        bundle.putString(Constant.COURSE_IMG_KEY, data.get(position).getImageMap().getMobileUrlMap().getLarge());
        bundle.putString(Constant.COURSE_NAME, data.get(position).getCourseName());
        startActivity(CourseDetailV2Activity.class, bundle);
    }

    @Override
    public void onGroomCourseData(CourseListEntity result) {
        List<CourseListEntity.EntityBean.ListBean> list = result.getEntity().getList();
        // Page 1 replaces the list, as after a search or refresh; later pages are appended after
        // the rows already shown.
        if (currentPage == 1) {
            courseListAdapter.setNewData(list);
        } else {
            courseListAdapter.addData(list);
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void onResponseData(AssortEntry entity) {

    }

    @Override
    public void onResponseSelectData(SelectEntity entity) {

    }

    @Override
    public void onAddClassSuccess(AddClassEntity entity) {

    }

    @Override
    public void unRegisterSomething() {

    }
}
