/*
 * Searches either courses or class groups, picked once by an intent flag, and keeps a search
 * history for each mode. initView reads the flag and that mode's saved history string. initData
 * turns the string into tags and installs the matching list adapter. The fields isSearchClass,
 * input, historyBuilder and searchList are then shared by every later handler. A search starts
 * from the keyboard search action, the search/cancel button or a history tag and goes to the
 * presenter, whose callbacks fill the list and reset the button to its cancel label; tapping a
 * result opens a detail screen with its ids and names in a Bundle.
 */
package com.talrivel.saidi.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.ClassAllListAdapter;
import com.talrivel.saidi.adapter.CourseListAdapter;
import com.talrivel.saidi.adapter.SearchCourseFlowLayoutAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.community.ClassDetailsActivity;
import com.talrivel.saidi.contract.CourseListContract;
import com.talrivel.saidi.entity.AddClassEntity;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.entity.ClassAllEntity;
import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.entity.SelectEntity;
import com.talrivel.saidi.presenter.SearchCoursePresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for edit text, history tags, list rows, row
 * child views and keyboard actions, so every event of the screen is handled in this one class.
 */
public class SearchCourseActivity extends BaseActivity<SearchCoursePresenter, CourseListEntity> implements CourseListContract.View, TextWatcher, TagFlowLayout.OnTagClickListener, BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.search_recyclerView)
    RecyclerView searchRecyclerView;
    @BindView(R.id.search_flowlayout)
    TagFlowLayout searchFlowlayout;
    @BindView(R.id.search_history_rl)
    RelativeLayout searchHistoryRl;
    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    private CourseListAdapter courseListAdapter;
    private ClassAllListAdapter classAdapter;
    /**
     * Saved history for each mode, read in initView; only the one matching isSearchClass is ever
     * set.
     */
    private String searchCourseContent;
    private String searchClassContent;
    private SearchCourseFlowLayoutAdapter searchCourseFlowLayoutAdapter;
    private ArrayList<String> searchList;
    /**
     * Working copy of the history as comma-separated text; searches append a query plus a trailing
     * comma, and the whole string is written back to preferences.
     */
    private StringBuilder historyBuilder;
    /**
     * Latest edit box text, refreshed on each text change and used as the query by searchClass and
     * searchCourse.
     */
    private String input;
    /**
     * Created in getPresenter; initView calls attachView on it, so it must already be set when
     * initView runs.
     */
    private SearchCoursePresenter searchCoursePresenter;
    /**
     * Chooses the hint, history key, adapter, presenter call and detail screen throughout the
     * class.
     */
    private boolean isSearchClass;
    private List<ClassAllEntity.EntityBean.ListBean> classList;


    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.search_state_view);
    }

    @Override
    protected void initView() {
        // A missing extra falls back to false, which means course search.
        isSearchClass = getIntent().getBooleanExtra(Constant.IS_SERCH_CLASS, false);
        if (isSearchClass) {
            searchEdit.setHint("请输入你报名的课程名称快速查找群组");
            searchClassContent = PreferencesUtils.getString(this, Constant.SEARCH_CLASS_HISTORY_KEY, "");

        } else {
            searchEdit.setHint("请输入课程名字");
            searchCourseContent = PreferencesUtils.getString(this, Constant.SEARCH_HISTORY_KEY, "");
        }

        searchCoursePresenter.attachView(this, this);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(this);
        // The default user id hides the history panel; the search methods also skip saving history
        // for this id.
        if (localUserId == Constant.USERDEFAULTID) {
            searchHistoryRl.setVisibility(View.GONE);
        }
        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }


    @Override
    protected void initData() {
        searchList = new ArrayList<>();
        // Starts empty; makeSpData then adds a leading comma and the saved text.
        historyBuilder = new StringBuilder(new String());
        if (isSearchClass) {
            makeSpData(searchClassContent);
        } else {
            makeSpData(searchCourseContent);
        }

        if (isSearchClass) {
            // Reuses any existing list but empties it, so the class adapter always starts blank.
            if (classList == null) classList = new ArrayList<>();
            if (classList.size() > 0) classList.clear();
            classAdapter = new ClassAllListAdapter(R.layout.item_class_all_list, classList);
            classAdapter.setOnItemClickListener(this);
            classAdapter.setOnItemChildClickListener(this);
            classAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            searchRecyclerView.setAdapter(classAdapter);
        } else {
            courseListAdapter = new CourseListAdapter(this, R.layout.item_recommend_course);
            courseListAdapter.setOnItemClickListener(this);
            courseListAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            courseListAdapter.isFirstOnly(false);
            searchRecyclerView.setAdapter(courseListAdapter);
        }

        // The tag adapter is handed searchList itself, so later adds and clears appear after
        // notifyDataChanged.
        searchCourseFlowLayoutAdapter = new SearchCourseFlowLayoutAdapter(searchList, searchFlowlayout);
        searchFlowlayout.setAdapter(searchCourseFlowLayoutAdapter);
        searchFlowlayout.setOnTagClickListener(this);
    }

    // Fills the tag list from the saved comma-separated history, newest first, at most 10 entries
    private void makeSpData(String searchContent) {
        if (!TextUtils.isEmpty(searchContent)) {
            searchHistoryRl.setVisibility(View.VISIBLE);
            // With saved text "a,b," the builder becomes ",a,b,", and split drops trailing
            // empties, giving ["", "a", "b"]; the reverse loop adds b then a and skips the empty
            // first piece.
            historyBuilder.append("," + searchContent);
            String[] split = historyBuilder.toString().split(",");
            if (split.length <= 10) {
                for (int i = split.length - 1; i >= 0; i--) {
                    Log.i("zq", "搜索----" + split[i]);
                    if (!TextUtils.isEmpty(split[i])) {
                        searchList.add(split[i]);
                    }
                }
            } else {
                // With more than 10 pieces only the last 10 are walked, so the newest 10 are kept;
                // an empty piece among them still uses up one of the 10 slots.
                for (int i = split.length - 1; i >= split.length - 10; i--) {
                    if (!TextUtils.isEmpty(split[i])) {
                        searchList.add(split[i]);
                    }
                }
            }
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onResponseData(AssortEntry entry) {

    }

    @Override
    public void onResponseSelectData(SelectEntity entity) {

    }

    @Override
    public void onGroomCourseData(CourseListEntity entity) {

    }

    @Override
    public void showDataSuccess(CourseListEntity entity) {
        // Results hide the history panel and set the button back to cancel, so the next tap closes
        // the screen.
        searchHistoryRl.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.VISIBLE);
        courseListAdapter.setNewData(entity.getEntity().getList());
        searchCancel.setText("取消");

    }

    @Override
    public void applyResult() {
        searchCancel.setText("取消");
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public SearchCoursePresenter getPresenter() {
        // Each call builds a new presenter and stores it in the field the rest of the class uses.
        searchCoursePresenter = new SearchCoursePresenter(this);
        return searchCoursePresenter;
    }

    @Override
    public void showVocationData(AssortEntry entry) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_course;
    }


    @OnClick({R.id.clear_search_history, R.id.search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_search_history:
                // Clears the tags in memory, the tag view and the saved preference, for the
                // current mode only.
                searchList.clear();
                historyBuilder.setLength(0);
                searchCourseFlowLayoutAdapter.notifyDataChanged();
                searchHistoryRl.setVisibility(View.GONE);
                if (isSearchClass) {
                    PreferencesUtils.putString(this, Constant.SEARCH_CLASS_HISTORY_KEY, "");
                } else {
                    PreferencesUtils.putString(this, Constant.SEARCH_HISTORY_KEY, "");
                }
                break;
            case R.id.search_cancel:
                // One button serves as both cancel and search; the label set by the text watcher
                // decides which action runs.
                if (searchCancel.getText().toString().equals("取消")) {
                    finish();
                } else {
                    showLoadingView();
                    searchHistoryRl.setVisibility(View.VISIBLE);
                    if (isSearchClass) searchClass();
                    else searchCourse();
                }
                break;
        }
    }

    private void searchClass() {
        // indexOf matches substrings of the joined history, so with history "java basics," a new
        // query "java" is not stored again, though it is still searched.
        int index = historyBuilder.toString().indexOf(input);
        if (index == -1) {
            historyBuilder.append(input + ",");
            searchList.add(input);
            searchCourseFlowLayoutAdapter.notifyDataChanged();
            // Only non-default users get the updated history persisted; for the default id it
            // lives in memory until the screen closes.
            if (localUserId != Constant.USERDEFAULTID)
                PreferencesUtils.putString(this, Constant.SEARCH_CLASS_HISTORY_KEY, historyBuilder.toString());
        }
        // Always requests the first page of class groups for the query.
        searchCoursePresenter.getClassAllList(input, 1);
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the window token of whichever view currently holds focus.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void searchCourse() {
        int index = historyBuilder.toString().indexOf(input);
        if (index == -1) {
            historyBuilder.append(input + ",");
            searchList.add(input);
            searchCourseFlowLayoutAdapter.notifyDataChanged();
            if (localUserId != Constant.USERDEFAULTID)
                PreferencesUtils.putString(this, Constant.SEARCH_HISTORY_KEY, historyBuilder.toString());
        }
        // Only the keyword and page "1" are sent; every other filter is left null or empty.
        searchCoursePresenter.getCourseListData(null, "1", null, input, null, null, null, "");
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void showClassListData(ClassAllEntity entity) {
        searchHistoryRl.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.VISIBLE);
        classAdapter.setNewData(entity.getEntity().getList());
        searchCancel.setText("取消");
    }

    @Override
    public void onAddClassSuccess(AddClassEntity entity) {
        showShortToast(entity.getMessage());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Any edit first resets the label to cancel; onTextChanged then switches it to search when
        // the box is non-empty.
        searchCancel.setText("取消");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole box rather than the changed span, so input always holds the full current
        // query.
        input = searchEdit.getText().toString();
        if (TextUtils.isEmpty(input)) {
            searchCancel.setText("取消");
        } else {
            searchCancel.setText("搜索");
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        String s = searchList.get(position);
        Log.i("zq", "点击标签" + s);

        // setText fires the text watcher, which updates input and the button label; the tag query
        // itself is not added to history again.
        searchEdit.setText(s);
        if (isSearchClass) {
            searchCoursePresenter.getClassAllList(s, 1);
        } else {
            searchCoursePresenter.getCourseListData(null, "1", null, s, null, null, null, "");
        }
        // Returning true marks the tag click as handled.
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Class rows pass id, name and large image URL to the group details screen; course rows
        // pass id, type key, image and name to the course detail screen.
        if (isSearchClass) {
            List<ClassAllEntity.EntityBean.ListBean> data = adapter.getData();
            bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(data.get(position).getId()));
            bundle.putString(Constant.CLASS_NAME, data.get(position).getName());
            bundle.putString(Constant.USER_HEAD_URL, data.get(position).getImageMap().getMobileUrlMap().getLarge());
            startActivity(ClassDetailsActivity.class, bundle);
        } else {
            List<CourseListEntity.EntityBean.ListBean> data = adapter.getData();
            int courseId = data.get(position).getId();
            String courseTypeKey = data.get(position).getCourseTypeKey();
            bundle.putInt(Constant.COURSEID, courseId);
            bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
            bundle.putString(Constant.COURSE_IMG_KEY, data.get(position).getImageMap().getMobileUrlMap().getLarge());
            bundle.putString(Constant.COURSE_NAME, data.get(position).getCourseName());
            startActivity(CourseDetailV2Activity.class, bundle);
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is handled, and the trim check rejects whitespace-only
        // input with a mode-specific toast.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (isSearchClass) {
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    showShortToast("请输入要查找的群组名字");
                } else {
                    searchClass();
                }
            } else {
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    showShortToast("请输入课程名字");

                } else {
                    searchCourse();
                }
            }
        }
        // Returns false so the editor still applies its own handling of the action.
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks come only from the class adapter, the only adapter given this listener, so
        // the cast to a class row holds.
        ClassAllEntity.EntityBean.ListBean item = (ClassAllEntity.EntityBean.ListBean) adapter.getItem(position);
        int userId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        // The default user id is treated as not signed in, and the login screen opens instead
        // of joining.
        if (userId != Constant.USERDEFAULTID) {
            // The join result comes back through onAddClassSuccess, which shows the server message
            // as a toast.
            searchCoursePresenter.addClass(String.valueOf(item.getId()));
        } else {
            startActivity(LoginActivity.class,bundleHere);
        }
    }

}
