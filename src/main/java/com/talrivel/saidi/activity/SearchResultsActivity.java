/*
 * Runs the search screen. A keyword typed into the box, or a tapped history entry, goes to the
 * presenter's globalSearch along with the stored user id. The presenter answers through
 * searchResults, which fills four result lists (courses, teachers, exam papers, articles) and
 * their counts. Search history lives both in the presenter's store and in recordAdapter, and each
 * add or delete is applied to both so they match. searchContent holds the last keyword, so
 * refreshes after free registration or after login repeat the same search. Tapping an exam needs a
 * logged-in user and may lead to registration, to payment, or to the exam itself through
 * startExam.
 */
package com.talrivel.saidi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.ccsskt.example.recycle.RecycleViewDivider;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.SearchResultsCourseAdapter;
import com.talrivel.saidi.adapter.SearchResultsExamAdapter;
import com.talrivel.saidi.adapter.SearchResultsNewsAdapter;
import com.talrivel.saidi.adapter.SearchResultsRecordAdapter;
import com.talrivel.saidi.adapter.SearchResultsTeacherAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.SearchResultsContract;
import com.talrivel.saidi.course96k.download.entity.SearchRecord;
import com.talrivel.saidi.entity.ExperListEntity;
import com.talrivel.saidi.entity.SearchResultsEntity;
import com.talrivel.saidi.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.presenter.SearchResultsPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saidi.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saidi.widget.UsualDialog;

import java.util.List;

/**
 * 搜索result activity
 */
public class SearchResultsActivity extends BaseActivity<SearchResultsPresenter, SearchResultsEntity> implements SearchResultsContract.View {
    @BindView(R.id.searchResultsEdit)
    EditText searchResultsEdit;
    @BindView(R.id.recordListView)
    RecyclerView recordListView;
    @BindView(R.id.courseListView)
    RecyclerView courseListView;
    @BindView(R.id.searchCourseContent)
    LinearLayout searchCourseContent;
    @BindView(R.id.courseResultsNum)
    TextView courseResultsNum;
    @BindView(R.id.teacherResultsNum)
    TextView teacherResultsNum;
    @BindView(R.id.teacherListView)
    RecyclerView teacherListView;
    @BindView(R.id.searchTeacherContent)
    LinearLayout searchTeacherContent;
    @BindView(R.id.newsResultsNum)
    TextView newsResultsNum;
    @BindView(R.id.newsListView)
    RecyclerView newsListView;
    @BindView(R.id.searchNewsContent)
    LinearLayout searchNewsContent;
    /**
     * Last keyword searched. freeSuccess and onActivityResult reuse it, and it stays null until a
     * search is made from the box or a history entry.
     */
    private String searchContent;
    private SearchResultsRecordAdapter recordAdapter;
    private SearchResultsCourseAdapter courseAdapter;
    private SearchResultsTeacherAdapter teacherAdapter;
    private SearchResultsExamAdapter examAdapter;
    private SearchResultsNewsAdapter newsAdapter;
    /**
     * Request code for the login screen opened from the exam list; onActivityResult matches it to
     * refresh the results after login.
     */
    private int LOGIN_BACK = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_results;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.searchResultsContent);
    }

    @Override
    public SearchResultsPresenter getPresenter() {
        return new SearchResultsPresenter();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void showDataSuccess(SearchResultsEntity data) {

    }

    @Override
    protected void initData() {
        // attachView must come first because initRecordList, called below, reads history through
        // mPresenter.loadRecord.
        mPresenter.attachView(this, this);
        // The lambda reads recordAdapter only when the search key is pressed, and by then the
        // adapter has been created further down. Each branch returns false, so the editor action
        // is never reported as consumed.
        searchResultsEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Blank or whitespace-only input shows a hint and sends no request.
                if (TextUtils.isEmpty(v.getText().toString().trim())) {
                    Toast.makeText(context, "请输入关键词", Toast.LENGTH_SHORT).show();
                    return false;
                }
                searchContent = v.getText().toString().trim();
                mPresenter.globalSearch(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID),
                        searchContent);
                hideKeyboard(v);
                // If the keyword is already in history, the search still runs but nothing is
                // added. History holds no duplicates, and the existing entry keeps its place.
                for (SearchRecord record : recordAdapter.getData()) {
                    if (TextUtils.equals(record.getContent(), searchContent)) {
                        return false;
                    }
                }
                // The record is saved through the presenter and appended to the adapter, so the
                // stored list and the shown list match.
                mPresenter.addRecord(searchContent);
                SearchRecord record = new SearchRecord();
                record.setContent(searchContent);
                recordAdapter.addData(record);
                // History is capped at 10 entries. Adding an 11th keyword makes the size 11, so
                // the entry at index 0 is removed from both the store and the adapter, leaving 10.
                if (recordAdapter.getData().size() > 10) {
                    mPresenter.removeRecord(recordAdapter.getData().get(0).getContent());
                    recordAdapter.remove(0);
                }

            }
            return false;
        });
        recordAdapter = new SearchResultsRecordAdapter();
        courseAdapter = new SearchResultsCourseAdapter();
        teacherAdapter = new SearchResultsTeacherAdapter();
        examAdapter = new SearchResultsExamAdapter();
        newsAdapter = new SearchResultsNewsAdapter();
        initRecordList(recordListView, recordAdapter);
        initCourseList(courseListView, courseAdapter);
        initTeacherList(teacherListView, teacherAdapter);
        initNewsList(newsListView, newsAdapter);
        // The exam list is looked up by id because the exam views have no bound fields.
        initExamList(findViewById(R.id.examListView), examAdapter);
    }

    @Override
    public void searchResults(SearchResultsEntity entity) {
        // The four result sections are shown once results arrive and stay visible for later
        // searches.
        searchCourseContent.setVisibility(View.VISIBLE);
        searchTeacherContent.setVisibility(View.VISIBLE);
        searchNewsContent.setVisibility(View.VISIBLE);
        findViewById(R.id.searchExamContent).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.examResultsNum)).setText("共" + entity.getEntity().getExamPaperList().size() + "条结果");
        // These counts come from the lists as returned; the course count is set after the SMALL filter below.
        teacherResultsNum.setText("共" + entity.getEntity().getTeacherList().size() + "条结果");
        newsResultsNum.setText("共" + entity.getEntity().getArticleList().size() + "条结果");
        // This list belongs to the response and is edited in place, so the entity itself loses its
        // SMALL courses.
        List<SearchResultsEntity.EntityBean.CourseListBean> courseList = entity.getEntity().getCourseList();
        // Removing at index i shifts the next item into slot i, so i-- makes the loop check that
        // slot again. With [SMALL, SMALL, LIVE], index 0 is removed, i returns to 0, the second
        // SMALL is removed, and [LIVE] remains with a count of 1.
        for (int i = 0; i <courseList.size(); i++){
            if("SMALL".equals(courseList.get(i).getCourseTypeKey())){
                courseList.remove(i);
                i--;
            }
        }
        courseResultsNum.setText("共" + courseList.size() + "条结果");
        // setNewData replaces each adapter's contents, so a new search shows only its own results.
        courseAdapter.setNewData(courseList);
        teacherAdapter.setNewData(entity.getEntity().getTeacherList());
        examAdapter.setNewData(entity.getEntity().getExamPaperList());
        newsAdapter.setNewData(entity.getEntity().getArticleList());
    }

    @Override
    public void startExam(CreateCustomExamEntity entity) {
        // Reached after getExamData is called for an exam the user has already registered for or
        // bought.
        ExamBeginAcitivity.start(this, entity.getEntity());
    }

    @Override
    public void freeSuccess() {
        Toast.makeText(context, "报名成功", Toast.LENGTH_SHORT).show();
        // Repeats the last search so the refreshed exam list reflects the new registration.
        mPresenter.globalSearch(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID),
                searchContent);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String data) {
        // The presenter's error text is shown as given.
        Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void reloadActivity() {

    }

    @OnClick({R.id.searchResultsBack, R.id.recordRemove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchResultsBack:
                finish();
                break;
            case R.id.recordRemove:
                // Clearing asks for confirmation first; only the positive button empties the
                // history, in the store and then in the adapter.
                UsualDialog recordDialog = new UsualDialog();
                recordDialog.setMessage("确定要清空搜索记录吗？");
                recordDialog.setOnNegativeClickListener("取消", null);
                recordDialog.setNegativeColor(R.color.main_color);
                recordDialog.setOnPositiveClickListener("确定", () -> {
                    mPresenter.removeAll();
                    // Removes from the last index down, so each removal leaves the lower indexes
                    // where they were.
                    for (int i = recordAdapter.getData().size() - 1; i >= 0; i--) {
                        recordAdapter.remove(i);
                    }
                });
                recordDialog.show(getSupportFragmentManager(), "recordDialog");
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen repeats the search, which now reads the
        // logged-in user's id.
        if (requestCode == LOGIN_BACK && resultCode == RESULT_OK) {
            mPresenter.globalSearch(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID),
                    searchContent);
        }
    }

    private void initRecordList(RecyclerView recordList, SearchResultsRecordAdapter adapter) {
        //设置弹性布局
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        //设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //设置主轴对齐方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        // Entries flow left to right in rows, as set above. Nested scrolling is turned off for
        // this list and for each result list below.
        recordList.setNestedScrollingEnabled(false);
        recordList.setLayoutManager(flexboxLayoutManager);
        recordList.setAdapter(adapter);
        //加载搜索记录
        adapter.setNewData(mPresenter.loadRecord());
        //删除搜索记录
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The record is removed from the store by its text and from the adapter by position;
            // the null check skips a tap with no item behind it.
            SearchRecord searchRecord = (SearchRecord) adapter1.getItem(position);
            if (searchRecord != null) {
                mPresenter.removeRecord(searchRecord.getContent());
                adapter1.remove(position);
            }
        });
        //点击搜索记录
        adapter.setOnItemClickListener((adapter12, view, position) -> {
            SearchRecord searchRecord = (SearchRecord) adapter12.getItem(position);
            if (searchRecord != null) {
                hideKeyboard(view);
                // Setting searchContent makes later refreshes use this entry's keyword. A history
                // tap changes neither the order nor the contents of the history.
                searchContent = searchRecord.getContent();
                mPresenter.globalSearch(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID),
                        searchRecord.getContent());
            }
        });
    }

    private void initCourseList(RecyclerView courseList, SearchResultsCourseAdapter adapter) {
        courseList.setNestedScrollingEnabled(false);
        courseList.setLayoutManager(new LinearLayoutManager(this));
        courseList.addItemDecoration(new RecycleViewDivider(this, 0, R.drawable.list_divider_line));
        // empty_search_view is shown while the adapter has no items, for example after a search
        // that found no courses.
        adapter.setEmptyView(R.layout.empty_search_view, courseList);
        courseList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SearchResultsEntity.EntityBean.CourseListBean courseListBean = (SearchResultsEntity.EntityBean.CourseListBean) adapter1.getItem(position);
            if (courseListBean != null) {
                Bundle bundle = new Bundle();
                // The course id, type key, large mobile image URL and name travel to the detail
                // screen in one bundle.
                bundle.putInt(Constant.COURSEID, courseListBean.getId());
                bundle.putString(Constant.COURSE_TYPE_KEY, courseListBean.getCourseTypeKey());
                bundle.putString(Constant.COURSE_IMG_KEY, courseListBean.getImageMap().getMobileUrlMap().getLarge());
                bundle.putString(Constant.COURSE_NAME, courseListBean.getCourseName());
                // A null type key becomes "" because switching on a null String throws
                // NullPointerException, and "" falls to the default. LIVE opens the live detail
                // screen, SMALL the classroom detail screen, and any other key the general course
                // detail screen.
                switch (courseListBean.getCourseTypeKey() == null ? "" : courseListBean.getCourseTypeKey()) {
                    case "LIVE":
                        startActivity(LiveDetailNewV2Act.class,bundle);
                        break;
                    case "SMALL":
                        startActivity(ClassroomLiveDetailV2Activity.class, bundle);
                        break;
                    default:
                        startActivity(CourseDetailV2Activity.class, bundle);
                        break;
                }
            }
        });
    }

    private void initTeacherList(RecyclerView teacherList, SearchResultsTeacherAdapter adapter) {
        teacherList.setNestedScrollingEnabled(false);
        teacherList.setLayoutManager(new LinearLayoutManager(this));
        teacherList.addItemDecoration(new RecycleViewDivider(this, 0, R.drawable.list_divider_line));
        adapter.setEmptyView(R.layout.empty_search_view, teacherList);
        teacherList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SearchResultsEntity.EntityBean.TeacherListBean teacherListBean = (SearchResultsEntity.EntityBean.TeacherListBean) adapter1.getItem(position);
            if (teacherListBean != null) {
                // The expert detail screen takes an ExperListEntity ListBean, so the result's
                // fields are copied into that shape. The nested image map carries only the large
                // mobile image.
                ExperListEntity.EntityBean.ListBean listBean = new ExperListEntity.EntityBean.ListBean();
                ExperListEntity.EntityBean.ListBean.ImageMapBean.MobileUrlMapBean mobileUrlMapBean = new ExperListEntity.EntityBean.ListBean.ImageMapBean.MobileUrlMapBean();
                //图片路径
                mobileUrlMapBean.setLarge(teacherListBean.getImageMap().getMobileUrlMap().getLarge());
                ExperListEntity.EntityBean.ListBean.ImageMapBean imageMapBean = new ExperListEntity.EntityBean.ListBean.ImageMapBean();
                imageMapBean.setMobileUrlMap(mobileUrlMapBean);
                listBean.setImageMap(imageMapBean);
                //名称
                listBean.setTeacherName(teacherListBean.getTeacherName());
                //添加描述
                listBean.setDepict(teacherListBean.getDepict());
                listBean.setUserNum(teacherListBean.getUserNum());
                listBean.setQuestionNum(teacherListBean.getQuestionNum());
                //费用
                listBean.setQuestionFee(teacherListBean.getQuestionFee());
                Bundle bundle = new Bundle();
                bundle.putSerializable("teacherBean", listBean);
                // The teacher id and the isQuestion flag go as separate extras beside the
                // serialized bean.
                bundle.putInt(Constant.TEACHERID_KEY, teacherListBean.getId());
                bundle.putInt(Constant.IS_QUESTION, teacherListBean.getIsQuestion());
                startActivity(ExpertDetailActivity.class, bundle);
            }

        });
    }

    private void initExamList(RecyclerView examList, SearchResultsExamAdapter adapter) {
        examList.setNestedScrollingEnabled(false);
        examList.setLayoutManager(new LinearLayoutManager(this));
        examList.addItemDecoration(new RecycleViewDivider(this, 0, R.drawable.list_divider_line));
        adapter.setEmptyView(R.layout.empty_search_view, examList);
        examList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // A user id equal to USERDEFAULTID means no user is logged in. The login screen opens
            // with LOGIN_BACK and this tap goes no further, so the user taps again once the
            // refreshed results arrive.
            if (PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID) == Constant.USERDEFAULTID) {
                startActivityForResult(LoginActivity.class, LOGIN_BACK);
                return;
            }
            SearchResultsEntity.EntityBean.ExamPaperListBean bean = (SearchResultsEntity.EntityBean.ExamPaperListBean) adapter1.getItem(position);
            if (bean != null) {

                // A sale value of 1 takes the registration path; any other value takes the
                // practice path.
                if (bean.getSale() == 1) {//报名考试
                    // Already bought or registered: getExamData fetches the paper, and startExam
                    // opens it.
                    if (bean.getExamBuyStatus().isBuy()) {//已在后台完成报名
                        //开始考试
                        mPresenter.getExamData(String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID)), String.valueOf(bean.getId()));
                    } else {//需要先报名后开始考试
                        UsualDialog registrationDialog = new UsualDialog();
                        registrationDialog.setMessage("还未报名，进入考试需要先报名");
                        registrationDialog.setPositiveColor(R.color.main_color);
                        registrationDialog.setOnPositiveClickListener("现在报名", () -> {
                            // Free exams register straight away through freeRegistration. Paid
                            // ones open the order screen with the exam id and the ORDER_EXAM order
                            // type.
                            if (bean.getExamBuyStatus().isFreeBuyBut()) {//进行报名
                                freeRegistration(bean.getExamBuyStatus().getPayType(), bean.getId(), bean.getExamBuyStatus().getRecordId());
                            } else {//收费报名
                                Bundle bundle = new Bundle();
                                bundle.putInt(Constant.EXAM_TRUE_ID, bean.getId());
                                bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
                                startActivity(SubmitOrderActivity.class, bundle);
                            }
                        });
                        registrationDialog.setOnNegativeClickListener("稍后", null);
                        registrationDialog.show(getSupportFragmentManager(),
                                "registrationDialog");

                    }
                } else {//练习
                    if (bean.getExamBuyStatus().isBuy()) {//已在后台完成购买
                        mPresenter.getExamData(String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID)), String.valueOf(bean.getId()));
                    } else {//需要先购买后才能进入练习
                        UsualDialog registrationDialog = new UsualDialog();
                        registrationDialog.setMessage("还未报名，进入考试需要先报名");
                        registrationDialog.setPositiveColor(R.color.main_color);
                        // In the practice path, the positive button calls freeRegistration
                        // directly; this dialog has no paid-order branch.
                        registrationDialog.setOnPositiveClickListener("现在报名", () -> freeRegistration(bean.getExamBuyStatus().getPayType(), bean.getId(), bean.getExamBuyStatus().getRecordId()));
                        registrationDialog.setOnNegativeClickListener("稍后", null);
                        registrationDialog.show(getSupportFragmentManager(),
                                "registrationDialog");
                    }
                }
            }

        });
    }

    private void initNewsList(RecyclerView newsList, SearchResultsNewsAdapter adapter) {
        newsList.setNestedScrollingEnabled(false);
        newsList.setLayoutManager(new LinearLayoutManager(this));
        newsList.addItemDecoration(new RecycleViewDivider(this, 0, R.drawable.list_divider_line));
        adapter.setEmptyView(R.layout.empty_search_view, newsList);
        newsList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SearchResultsEntity.EntityBean.ArticleListBean articleListBean = (SearchResultsEntity.EntityBean.ArticleListBean) adapter1.getItem(position);
            if (articleListBean != null) {
                Intent intent = new Intent();
                // The article id is passed as a String under INFO_ID.
                intent.putExtra("INFO_ID", String.valueOf(articleListBean.getId()));
                intent.setClass(this, InformationDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Creates a free order for an exam. The user id and record id are sent as strings, and code is
     * the pay type from the exam's buy status. The item string is built as
     * "<examId>-<ORDER_EXAM>-1", so exam 42 gives "42-", then ORDER_EXAM, then "-1". The source is
     * sent as "APP".
     */
    private void freeRegistration(String code, int id, int recordId) {
        mPresenter.createFreeOrder(String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY,
                Constant.USERDEFAULTID)), String.valueOf(recordId), code, id + "-" + Constant.ORDER_EXAM + "-1", "APP");
    }

}
