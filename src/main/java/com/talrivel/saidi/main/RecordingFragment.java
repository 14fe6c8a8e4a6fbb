/*
 * Shows a paged course list that the user can narrow by category, sort order, search text and
 * filters. Each query is sent through CourseListPresenter, and the answers come back through the
 * view callbacks showDataSuccess, showDataError and applyResult. The category dialog, the sort
 * popup and the filter popup each change one query field and then reload from page 1 through
 * getCourseAgain. Pull-to-refresh clears the search and reloads in the same way, while load-more
 * raises currentPage and appends the next page. currentClick records which header control was
 * opened last, so the shared popup dismiss listener resets the right arrow and label.
 */
package com.talrivel.saidi.main;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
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
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.adapter.CourseListAdapter;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.CourseListContract;
import com.talrivel.saidi.entity.AddClassEntity;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.entity.ClassAllEntity;
import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.entity.FilterPopEntity;
import com.talrivel.saidi.entity.SelectEntity;
import com.talrivel.saidi.presenter.CourseListPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.RefreshUtil;
import com.talrivel.saidi.util.ScreenUtils;
import com.talrivel.saidi.util.ToastUtil;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saidi.widget.AssortDialog;
import com.talrivel.saidi.widget.ClassificationPop;
import com.talrivel.saidi.widget.FilterPop;
import com.talrivel.saidi.widget.SimpleRecyclerView;
import com.talrivel.saidi.widget.SortPop;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the presenter's view contract, the refresh-layout delegate and the sort, filter,
 * category and item-click listener interfaces, so all of these callbacks arrive on this one
 * instance.
 */
public class RecordingFragment extends BaseFragment<CourseListPresenter, CourseListEntity> implements CourseListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, SortPop.OnSortClickListener, FilterPop.OnFilterOKClickListener, ClassificationPop.OnSubjectItemClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.classification_image)
    ImageView classificationImage;
    @BindView(R.id.classification_text)
    TextView classificationText;
    @BindView(R.id.classification_layout)
    LinearLayout classificationLayout;
    @BindView(R.id.classification_title)
    LinearLayout classificationTitle;
    @BindView(R.id.sort_image)
    ImageView sortImage;
    @BindView(R.id.sort_text)
    TextView sortText;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.filter_image)
    ImageView filterImage;
    @BindView(R.id.filter_text)
    TextView filterText;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    private ClassificationPop classificationPop;
    private SortPop sortPop;
    private FilterPop filterPop;
    /**
     * 旋转动画
     */
    private RotateAnimation showArrowAnima;
    /**
     * Reverse rotation from 180 back to 0 degrees, built once and reused by every header arrow
     * when its popup or dialog closes.
     */
    private RotateAnimation dismissArrowAnima;
    /**
     * Page 1 replaces the adapter's list, and any higher page is appended to it in
     * showDataSuccess.
     */
    private int currentPage = 1;//判断当前页数
    private CourseListAdapter courseListAdapter;
    /**
     * 科目名称
     */
    @BindView(R.id.courseList_subjectName)
    TextView courseTitleName;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    @BindView(R.id.courseList_recyclerView)
    RecyclerView courseListRecyclerView;
    private View footView;
    /**
     * While true, onBGARefreshLayoutBeginLoadingMore refuses further pages. applyResult sets it,
     * and every restart at page 1 clears it.
     */
    private boolean isLoadMore;
    @BindView(R.id.courseList_title_bottom_line)
    View courseListTitleBottomLine;

    /**
     * Created in getPresenter, and every request after that goes through this same instance.
     */
    private CourseListPresenter courseListPresenter;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.top_bar)
    Toolbar toolbar;
    @BindView(R.id.search_course)
    EditText searchCourse;
    /**
     * Comma-joined category ids built when the category dialog closes, for example "12,45,78".
     * getList sends null when it is empty or null.
     */
    private String subjectIds;
    /**
     * Set only by onSortClick, to one of two Constant values, and null until a sort is chosen.
     */
    private String orderType;
    private String searchName;
    /**
     * getList sends a filter group as null when the group is null or its chosen entry is named
     * ALL_DATA.
     */
    private FilterPopEntity filterData;
    /**
     * Created once in initData and reused for every item click, so each click overwrites the same
     * four keys.
     */
    private Bundle bundle;
    private SelectEntity entity;
    /**
     * Category tree from onResponseData. It is put into the dialog's arguments only when a new
     * dialog instance is built.
     */
    private AssortEntry assData;
    /**
     * 筛选点击
     */
    private int currentClick = 0;// 1：代表点击分类  2：代表点击排序   3：代表点击筛选
    /**
     * Entry name that marks a filter group as unrestricted, so getList sends null for that group.
     */
    private final String ALL_DATA = "全部";
    /**
     * onDismissDialog sets this back to null, so each opening builds a fresh dialog from the
     * current dialogList and offsets.
     */
    private AssortDialog assortDialog = null;
    /**
     * Index of the last top-level category picked. Picking a different one clears every deeper
     * level in dialogList.
     */
    private int currentParentPosition = -1;
    /**
     * Last sort option picked, 1 or 2, and -1 before any pick. The sort popup is told this value
     * each time it opens.
     */
    private int currentSortPosition = -1;
    /**
     * Chosen category path, one entry per level: index 0 is the top level, index 1 the second
     * level, and index 2 onward the deeper levels. It goes into the dialog's arguments and is read
     * when the dialog closes.
     */
    private List<AssortEntry.childAssort> dialogList = new ArrayList<>();
    /**
     * Reused for each id join. showAssortDialog empties it before the dialog opens or closes.
     */
    private StringBuilder builder = new StringBuilder();
    private String slip = ",";

    @Override
    public CourseListPresenter getPresenter() {
        // A new presenter is made on each call and kept in courseListPresenter for all later
        // requests.
        courseListPresenter = new CourseListPresenter(getContext());
        return courseListPresenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.course_list_stateView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void initView() {
        classificationTitle.setVisibility(View.VISIBLE);
        filterData = new FilterPopEntity.FilterPopEntityBuilder().build();
        // Attaches this fragment, then asks for the category tree and the filter options, whose
        // answers come back in onResponseData and onResponseSelectData.
        courseListPresenter.attachView(this, getContext());
        courseListPresenter.getAssortData();
        courseListPresenter.getSelectData();
        buildShowArrowAnima();
        buildDismissArrowAnima();
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        courseListRefresh.setDelegate(this);
        courseListRecyclerView.setHasFixedSize(true);//ReclcyclerView的优化
        courseListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));//设置RecyclerView的方向

        // Only the keyboard search action starts a query: the trimmed text becomes searchName and
        // paging restarts at page 1. Returning false leaves the event unconsumed.
        searchCourse.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchName = searchCourse.getText().toString().trim();
                currentPage = 1;
                isLoadMore = false;
                getList();
                hideSoftKeyboard(requireActivity(), searchCourse);
            }
            return false;
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Shows the loading state and sends the first page request with the current, still empty,
        // query fields.
        showLoadingView();
        bundle = new Bundle();
        getList();
        sortPop = new SortPop(getContext());
        // Both popups share onDismissListener, which reads currentClick to decide which header to
        // reset.
        sortPop.setOnDismissListener(onDismissListener);
        sortPop.setOnSortClickListener(this);
        filterPop = new FilterPop(getContext());
        filterPop.setOnDismissListener(onDismissListener);
        filterPop.setOnFilterOKClickListener(this);
        courseListAdapter = new CourseListAdapter(getContext(), R.layout.item_recommend_course);
        courseListAdapter.setOnItemClickListener(this);
        courseListAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);//动画
        courseListAdapter.isFirstOnly(true);//只在首次加载时播放动画
        courseListRecyclerView.setAdapter(courseListAdapter);
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void showDataError(String msg) {
        ToastUtil.showShort(msg);
        if (currentPage > 1) {
            currentPage--;
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void showDataSuccess(CourseListEntity entity) {
        List<CourseListEntity.EntityBean.ListBean> data = entity.getEntity().getList();
        if (currentPage == 1) {
            courseListAdapter.setNewData(data);
        } else {
            courseListAdapter.addData(data);
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void onGroomCourseData(CourseListEntity entity) {

    }

    @Override
    public void applyResult() {

        // This blocks further load-more calls until a reload from page 1 resets the flag.
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();//停止刷新
    }


    @Override
    public void showClassListData(ClassAllEntity entity) {

    }

    @Override
    public void onAddClassSuccess(AddClassEntity entity) {

    }

    @Override
    public void showVocationData(AssortEntry entry) {

    }

    @Override
    protected void doRetry() {
        getList();
    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething();
        // With currentClick at 0, a later popup dismiss leaves every header as it is.
        currentClick = 0;
    }

    @Override
    protected void showFragment() {
    }

    @OnClick({R.id.classification_layout, R.id.sort_layout, R.id.filter_layout, R.id.courseList_title_back, R.id.classification_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.courseList_title_back:
                requireActivity().finish();
                break;
            case R.id.classification_text:
            case R.id.classification_layout:
                currentClick = 1;
                showAssortDialog();
                break;
            case R.id.sort_layout:
                currentClick = 2;
                // The arrow turns only when the popup is not already open, so a second tap does
                // not spin it again.
                if (!sortPop.isShowing()) {
                    startShowArrowAnima(sortImage, sortText);
                }
                sortPop.showPopupWindow(courseListTitleBottomLine);
                sortPop.updateState(currentSortPosition);
                break;
            case R.id.filter_layout:
                currentClick = 3;
                if (!filterPop.isShowing()) {
                    startShowArrowAnima(filterImage, filterText);
                }
                filterPop.showPopupWindow(courseListTitleBottomLine);
                break;
            default:
                break;
        }
    }

    // dialog X轴移动距离（与专业x轴一致）
    // dialog Y轴移动距离（状态栏高度+标题栏高度+搜索框高度+分割线高度+标题排序高度+标题与列表分割线高度+控件本身和分割线高度）
    private void showAssortDialog() {
        // Emptied on every tap, so ids from an earlier close are not joined a second time.
        builder.setLength(0);
        // Offsets are measured only when a new dialog is built and are passed in as transX and
        // transY.
        if (assortDialog == null) {
            Bundle params = new Bundle();
            float x = courseListTitleBottomLine.getX();
            int statusBarHeight = getStatusBarHeight();
            int toolbarHeight = toolbar.getHeight();
            // The search box is counted with twice the pixel size of 10dp added to its own height.
            int searchHeight = searchCourse.getHeight() + ScreenUtils.dip2px(getActivity(), 10f) * 2;
            int titleHeight = classificationTitle.getHeight();
            int v1Height = v1.getHeight();
            int v2Height = v2.getHeight();
            int bottomHeight = courseListTitleBottomLine.getHeight();
            // For example, with heights 72 + 168 + 180 + 132 + 3 + 3 + 3, y comes to 561 pixels.
            int y = statusBarHeight + toolbarHeight + searchHeight + titleHeight + v2Height + v1Height + bottomHeight;
            params.putInt("transX", (int) x);
            params.putInt("transY", y);
            params.putParcelable("data", assData);
            params.putParcelableArrayList("dialogData", (ArrayList<? extends Parcelable>) dialogList);
            assortDialog = AssortDialog.newInstance(params);
        }
        // The same tap opens the dialog, or dismisses it when it is already visible.
        if (!assortDialog.isVisible()) {
            assortDialog.show(getActivity().getSupportFragmentManager(), "showAssortDialog");
        } else {
            assortDialog.dismiss();
        }
        // The listener is set again on each tap. Its callbacks drive the arrow, the joined ids and
        // the reload.
        assortDialog.setStatusListener(new AssortDialog.OnDialogStatus() {
            @Override
            public void onShowDialog() {
                startShowArrowAnima(classificationImage, classificationText);
            }

            @Override
            public void onDismissDialog() {
                // Dropping the reference makes the next tap build a new dialog.
                assortDialog = null;
                classificationImage.clearAnimation();
                classificationImage.startAnimation(dismissArrowAnima);
                classificationText.setTextColor(ContextCompat.getColor(getContext(), R.color.col_2f2f2f));
                classificationImage.setBackgroundResource(R.drawable.down_arrow);
                // Joins the chosen ids in level order. The first entry is skipped when its id is
                // 123456, the second when its id is 123457, and later ones when their id is 0. For
                // example, ids [12, 45, 0, 78] give "12,45,78".
                if (dialogList != null && dialogList.size() > 0) {
                    for (int i = 0; i < dialogList.size(); i++) {
                        if (i == 0) {
                            String pid = null;
                            if (dialogList.get(i).getId() == 123456) {
                                pid = null;
                            } else {
                                pid = String.valueOf(dialogList.get(i).getId());
                            }
                            if (pid != null && !TextUtils.isEmpty(pid) && !"null".equals(pid)) {
                                builder.append(pid);
                            }
                        } else if (i == 1) {
                            String pid = null;
                            if (dialogList.get(i).getId() == 123457) {
                                pid = null;
                            } else {
                                pid = String.valueOf(dialogList.get(i).getId());
                            }
                            if (pid != null && !TextUtils.isEmpty(pid) && !"null".equals(pid)) {
                                builder.append(slip + pid);
                            }
                        } else {
                            String pid = null;
                            if (dialogList.get(i).getId() == 0) {
                                pid = null;
                            } else {
                                pid = String.valueOf(dialogList.get(i).getId());
                            }
                            if (pid != null && !TextUtils.isEmpty(pid) && !"null".equals(pid)) {
                                builder.append(slip + pid);
                            }
                        }
                    }
                    // subjectIds is only reassigned when dialogList has entries. With an empty
                    // list the previous value stays and is sent again by getCourseAgain below.
                    subjectIds = builder.toString();
                }
                Log.d("筛选好的ID", subjectIds + "----");
                // Reloads from page 1 whether or not the ids changed.
                getCourseAgain();
            }

            @Override
            public void onSendResultData(AssortEntry.childAssort result, SimpleRecyclerView.Type clickType, boolean isSelected, int clickPosition) {
                // A parent pick starts a new path when its index differs from the last one;
                // otherwise it replaces entry 0 and keeps the deeper picks.
                if (clickType == SimpleRecyclerView.Type.PARENT) {
                    if (currentParentPosition != clickPosition) {
                        dialogList.clear();
                        dialogList.add(result);
                        currentParentPosition = clickPosition;
                    } else {
                        if (dialogList.size() > 0) {
                            dialogList.remove(0);
                        }
                        dialogList.add(0, result);
                    }
                } else if (clickType == SimpleRecyclerView.Type.CHILD) {
                    // For example, with the path [A, B, C], a child pick D removes C and B and
                    // then inserts at index 1, giving [A, D].
                    if (dialogList.size() >= 2) {
                        // 从后往前删除，只保留第一级
                        for (int i = dialogList.size() - 1; i > 0; i--) {
                            dialogList.remove(i);
                        }
                    }
                    dialogList.add(1, result);
                } else {
                    // Any other type keeps entries 0 and 1, drops the rest and inserts at index 2.
                    if (dialogList.size() >= 3) {
                        // 从后往前删除，只保留前两级
                        for (int i = dialogList.size() - 1; i > 1; i--) {
                            dialogList.remove(i);
                        }
                    }
                    dialogList.add(2, result);
                }

            }
        });
    }

    public void getList() {
        // Sends one page request and turns every unset field into null. Year is sent by entry
        // name, and the keyword, type and teach groups by id. For example, page 2 with only a sort
        // set sends null, "2", orderType and then nulls.
        courseListPresenter.getCourseListData(TextUtils.isEmpty(subjectIds) ? null : subjectIds,
                String.valueOf(currentPage),
                TextUtils.isEmpty(orderType) ? null : orderType,
                TextUtils.isEmpty(searchName) ? null : searchName,
                filterData.getYear() == null || filterData.getYear().getEntityName().equals(ALL_DATA) ? null : filterData.getYear().getEntityName(),
                filterData.getKeyWord() == null || filterData.getKeyWord().getEntityName().equals(ALL_DATA) ? null : String.valueOf(filterData.getKeyWord().getId()),
                filterData.getTypeName() == null || filterData.getTypeName().getEntityName().equals(ALL_DATA) ? null : String.valueOf(filterData.getTypeName().getId()),
                filterData.getTeach() == null || filterData.getTeach().getEntityName().equals(ALL_DATA) ? null : String.valueOf(filterData.getTeach().getId())
        );
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A null search name is passed on by getList as null, so the refresh is not filtered.
        searchName = null;
        searchCourse.setText("");
        getCourseAgain();
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Once applyResult has set isLoadMore, returning false makes the refresh layout stop
        // asking for pages. A reload from page 1 clears the flag again.
        if (isLoadMore) {
            return false;
        }
        // The page number is advanced before the request. A failed request steps it back.
        currentPage++;
        // The next page number is already in currentPage when getList builds the request.
        getList();
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A stored user id equal to the default value counts as not logged in, so the login screen
        // opens instead of the course page.
        if (PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            LoginActivity.newInstance(requireActivity(), 2);
            return;
        }
        List<CourseListEntity.EntityBean.ListBean> data = adapter.getData();
        // Course id, type key, large mobile image URL and name go into the reused bundle for the
        // detail screen.
        int id = data.get(position).getId();
        String courseTypeKey = data.get(position).getCourseTypeKey();
        bundle.putInt(Constant.COURSEID, id);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
        bundle.putString(Constant.COURSE_IMG_KEY, data.get(position).getImageMap().getMobileUrlMap().getLarge());
        bundle.putString(Constant.COURSE_NAME, data.get(position).getCourseName());
        startActivity(CourseDetailV2Activity.class, bundle);
    }

    @Override
    public void onResponseSelectData(SelectEntity data) {
        this.entity = data;
        // Filter options are handed straight to the filter popup.
        filterPop.addData(this.entity);
    }

    @Override
    public void onResponseData(AssortEntry data) {
        this.assData = data;
    }

    @Override
    public void onSubjectItemClick(int position, String name) {
        // Resets the sort label and reloads page 1. The position and name are not used, and
        // orderType itself is left unchanged.
        sortText.setText(getResources().getString(R.string.sort));
        currentPage = 1;
        getList();
    }

    @Override
    public void onFilterOKClick(FilterPopEntity data) {
        // Replaces the whole filter at once, then restarts paging from page 1.
        this.filterData = data;
        getCourseAgain();
    }

    @Override
    public void onSortClick(int position) {
        // Only positions 1 and 2 change the sort. Any other position leaves the label, order and
        // list as they were.
        switch (position) {
            case 1:
                sortText.setText(getResources().getString(R.string.sort1));
                orderType = Constant.ASCENDINGBYTIME;
                currentSortPosition = 1;
                getCourseAgain();
                break;
            case 2:
                sortText.setText(getResources().getString(R.string.sort2));
                orderType = Constant.DESCENDINGBYTIME;
                currentSortPosition = 2;
                getCourseAgain();
                break;
            default:
                break;
        }
    }

    /**
     * 构建显示筛选条件箭头的动画
     */
    private void buildShowArrowAnima() {
        // Built only once, so a later call keeps the existing object.
        if (showArrowAnima != null) {
            return;
        }
        // Rotates 0 to 180 degrees about the image centre over 450 ms, and fillAfter keeps the
        // arrow turned after the animation ends.
        showArrowAnima = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    /**
     * 构建dismiss筛选条件箭头的动画
     */
    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        dismissArrowAnima = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    /**
     * 播放箭头展开动画并高亮文字
     *
     * @param image 图片
     * @param textView 文本
     */
    private void startShowArrowAnima(ImageView image, TextView textView) {
        if (image == null) return;
        // Clearing first restarts the rotation from 0 even when an earlier rotation is still
        // running.
        image.clearAnimation();
        image.startAnimation(showArrowAnima);
        textView.setTextColor(getResources().getColor(R.color.col_3e83e5));
        image.setBackgroundResource(R.drawable.down_arrow_bule);
    }

    /**
     * Plays only the reverse rotation. The dismiss listener resets the label colour and drawable.
     */
    private void startDismissArrowAnima(ImageView image) {
        if (image == null) return;
        image.clearAnimation();
        image.startAnimation(dismissArrowAnima);
    }

    /**
     * In the code shown, only the sort and filter popups register this listener. The category
     * dialog resets its header itself in onDismissDialog.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (currentClick == 1) {//弹窗消失，改变文字颜色，箭头方向。其他也是。
                classificationText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                classificationImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 2) {
                sortText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                sortImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 3) {
                filterText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                filterImage.setBackgroundResource(R.drawable.down_arrow);
            }
        }

        @Override
        public boolean onBeforeDismiss() {
            if (currentClick == 1) {//弹窗消失前，对应的箭头播放收起动画。其他也是。
                startDismissArrowAnima(classificationImage);
            } else if (currentClick == 2) {
                startDismissArrowAnima(sortImage);
            } else if (currentClick == 3) {
                startDismissArrowAnima(filterImage);
            }
            // Returns the base class's decision, so the popup closes as it would by default.
            return super.onBeforeDismiss();
        }
    };

    /**
     * 重新获取课程列表
     */
    private void getCourseAgain() {
        // Every category, sort, filter or refresh change goes through here, so paging restarts and
        // any load-more block set by applyResult is lifted.
        currentPage = 1;
        isLoadMore = false;
        getList();
    }
}
