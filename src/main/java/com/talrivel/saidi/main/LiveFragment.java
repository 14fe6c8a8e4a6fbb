/*
 * Shows a paged list of live courses that can be narrowed by a category dialog, a sort popup, a
 * filter popup and a search box, and opens a course's detail screen when an item is tapped. Each
 * control changes one piece of shared state (subjectIds, orderType, filterData or searchName) and
 * then calls getLiveCourseAgain, which resets to page 1 and asks the presenter for the list.
 * showDataSuccess replaces the adapter data on page 1 and appends it on later pages.
 * Pull-to-refresh and load-more arrive through the BGARefreshLayout delegate, where currentPage
 * and isLoadMore decide whether another page is requested. The presenter is assigned in
 * getPresenter and attached in initData before its first request.
 */
package com.talrivel.saidi.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.talrivel.saidi.adapter.MainNewTypeAdapter;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.LiveListNewActContract;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.entity.FilterPopEntity;
import com.talrivel.saidi.entity.LiveCourseListEntity;
import com.talrivel.saidi.entity.SelectEntity;
import com.talrivel.saidi.entity.VocationNewEntity;
import com.talrivel.saidi.presenter.LiveListNewActPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.RefreshUtil;
import com.talrivel.saidi.util.ScreenUtils;
import com.talrivel.saidi.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saidi.widget.AssortDialog;
import com.talrivel.saidi.widget.ClassificationPop;
import com.talrivel.saidi.widget.FilterPop;
import com.talrivel.saidi.widget.SimpleRecyclerView;
import com.talrivel.saidi.widget.SortPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 直播列表
 */
public class LiveFragment extends BaseFragment<LiveListNewActPresenter, LiveCourseListEntity> implements LiveListNewActContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, SortPop.OnSortClickListener, BaseQuickAdapter.OnItemClickListener, FilterPop.OnFilterOKClickListener {
    private static final String TAG = "LiveFragment";
    private MainNewTypeAdapter typeAdapter;
    private LiveListNewActPresenter presenter;
    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.search_course)
    EditText searchCourse;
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
    LinearLayout llFilter;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    @BindView(R.id.rec_live)
    RecyclerView recLive;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;

    @BindView(R.id.title_lin)
    LinearLayout llTitle;
    @BindView(R.id.courseList_title_bottom_line)
    View titleBottom;
    private SortPop sortPop;
    private ClassificationPop classificationPop;
    /**
     * Sort code sent with every list request; it starts at 0 and onSortClick sets it to 2 or 1.
     */
    private int orderType;
    /**
     * 1-based number of the last requested page: reset to 1 for a fresh list, raised by load-more
     * and lowered again by showDataError when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Comma-joined category ids built when the category dialog closes; null until then, and passed
     * to the presenter as it stands.
     */
    private String subjectIds;
    /**
     * Records which popup was opened last (2 sort, 3 filter, 1 category) so the shared
     * onDismissListener resets only that control's arrow and text.
     */
    private int currentClick = 0;
    /**
     * Last sort option chosen (1 or 2), passed to sortPop.updateState so the popup highlights it;
     * -1 means none chosen yet.
     */
    private int currentSortPosition = -1;
    /**
     * Position of the last top-level category picked in the dialog; a pick at a different position
     * starts dialogList over.
     */
    private int currentParentPosition = -1;
    private FilterPop filterPop;
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    /**
     * Category tree from showVocationData, handed to the dialog only when a new dialog is built,
     * so a dialog opened before that response gets null.
     */
    private AssortEntry assData;
    /**
     * Current filter choices; initView installs a default and onFilterOKClick replaces it.
     */
    private FilterPopEntity filterData;
    private SelectEntity entity;
    /**
     * Trimmed search text; an empty or null value is sent to the presenter as null.
     */
    private String searchName;
    private boolean isLoadMore;
    /**
     * Built on first open and set back to null when dismissed, so the next open builds a new
     * dialog with the current assData and dialogList.
     */
    private AssortDialog assortDialog = null;
    /**
     * Selected category path, one pick per level: index 0 is the parent, 1 the child, 2 a deeper
     * level; it outlives each dialog and is passed into every new one.
     */
    private List<AssortEntry.childAssort> dialogList = new ArrayList<>();
    /**
     * Entry name meaning no restriction: any filter whose name equals it is sent as null, the same
     * as an unset filter.
     */
    private final String ALL_DATA = "全部";
    /**
     * Reused buffer for subjectIds; showAssortDialog empties it on each call.
     */
    private StringBuilder builder = new StringBuilder();
    private String slip = ",";
    private HashMap<String, List<VocationNewEntity.chilllBean>> datasVoactionkey;

    @Override
    public void applyResult() {
        // Once this runs, onBGARefreshLayoutBeginLoadingMore returns false without a request until
        // a reload from page 1 sets isLoadMore back to false.
        isLoadMore = true;
        // Both indicators are stopped because either refresh or load-more may be the one still
        // running.
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public LiveListNewActPresenter getPresenter() {
        // Builds a new presenter on each call and keeps it in the field that initData attaches to
        // this view.
        presenter = new LiveListNewActPresenter(getContext());
        return presenter;
    }

    @Override
    protected void showFragment() {
        super.showFragment();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void initView() {
        // Gives each request a filter object to read, so the null and ALL_DATA checks work before
        // the user has confirmed the filter popup.
        filterData = new FilterPopEntity.FilterPopEntityBuilder().build();
        toolbarPublicTitle.setText("直播列表");
        // The adapter starts with no items; showDataSuccess fills it.
        typeAdapter = new MainNewTypeAdapter(getContext(), R.layout.item_main_new_hot_live_list, null, localUserId);
        typeAdapter.setOnItemClickListener(this);
        recLive.setAdapter(typeAdapter);
        filterPop = new FilterPop(getContext());
        // filterPop and sortPop share onDismissListener, which relies on currentClick to know
        // which control to reset.
        filterPop.setOnDismissListener(onDismissListener);
        filterPop.setOnFilterOKClickListener(this);
        // On the keyboard's search action the list restarts from page 1 with the new text;
        // returning false leaves the editor's default action handling in place.
        searchCourse.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchName = searchCourse.getText().toString().trim();
                currentPage = 1;
                isLoadMore = false;
                getLiveCourseAgain();
                hideSoftKeyboard(requireActivity(), searchCourse);
            }
            return false;
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before any presenter request below.
        presenter.attachView(this, getContext());
        // Both arrow rotations are built once; later calls return early because the fields are
        // set.
        buildShowArrowAnima();
        buildDismissArrowAnima();
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshViewHolder);
        courseListRefresh.setDelegate(this);
        recLive.setHasFixedSize(true);
        recLive.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        sortPop = new SortPop(getContext());
        sortPop.setOnDismissListener(onDismissListener);
        sortPop.setOnSortClickListener(this);
        // First request with the starting state: subjectIds null, orderType 0, page 1, default
        // filters and no search. Each filter goes as null when unset or named ALL_DATA, otherwise
        // as its name for the year and as its id for the others.
        presenter.getLiveCourseList(subjectIds, orderType, currentPage,
                filterData.getYear() == null || filterData.getYear().getEntityName().equals(ALL_DATA) ? null : filterData.getYear().getEntityName(),
                filterData.getTeach() == null || filterData.getTeach().getEntityName().equals(ALL_DATA) ? null : String.valueOf(filterData.getTeach().getId()),
                filterData.getKeyWord() == null || filterData.getKeyWord().getEntityName().equals(ALL_DATA) ? null : String.valueOf(filterData.getKeyWord().getId()),
                filterData.getTypeName() == null || filterData.getTypeName().getEntityName().equals(ALL_DATA) ? null : String.valueOf(filterData.getTypeName().getId()),
                TextUtils.isEmpty(searchName) ? null : searchName);
        // Loads the data for the category dialog and the filter popup.
        presenter.getVocationData();
        presenter.getSelectData();
    }


    @Override
    public void showDataSuccess(LiveCourseListEntity entity) {
        // currentPage is the page just requested, so page 1 (new search, sort, filter or refresh)
        // replaces the list and later pages are appended to it.
        if (currentPage == 1) {
            typeAdapter.setNewData(entity.getEntity().getList());
        } else {
            typeAdapter.addData(entity.getEntity().getList());
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // Undoes the increment made by load-more so the next scroll asks for the same page again;
        // page 1 is never lowered.
        if (currentPage > 1) {
            currentPage--;
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void unRegisterSomething() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void doRetry() {

    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh drops the search text and restarts from page 1, but keeps the category,
        // sort and filter choices.
        currentPage = 1;
        searchName = "";
        getLiveCourseAgain();
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;
        }
        // Moves to the next page before requesting it, for example from 1 to 2; showDataError
        // moves it back if that request fails.
        currentPage++;
        presenter.getLiveCourseList(subjectIds, orderType, currentPage,
                filterData.getYear() == null || filterData.getYear().getEntityName().equals(ALL_DATA) ? null : filterData.getYear().getEntityName(),
                filterData.getTeach() == null || filterData.getTeach().getEntityName().equals(ALL_DATA) ? null : String.valueOf(filterData.getTeach().getId()),
                filterData.getKeyWord() == null || filterData.getKeyWord().getEntityName().equals(ALL_DATA) ? null : String.valueOf(filterData.getKeyWord().getId()),
                filterData.getTypeName() == null || filterData.getTypeName().getEntityName().equals(ALL_DATA) ? null : String.valueOf(filterData.getTypeName().getId()),
                TextUtils.isEmpty(searchName) ? null : searchName);
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the stored user id again on every tap; the default id leads to the login screen
        // instead of the course detail.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        if (localUserId == Constant.USERDEFAULTID) {
            LoginActivity.newInstance(requireActivity(), 2);
            return;
        }
        // Items are the ListBean entries loaded by showDataSuccess; only the id goes to the detail
        // screen, under the key courseId.
        int courseId = ((LiveCourseListEntity.EntityBean.ListBean) adapter.getData().get(position)).getId();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        startActivity(LiveDetailNewV2Act.class, bundle);
    }

    @Override
    public void showVocationData(AssortEntry entry) {
        assData = entry;
    }

    @Override
    public void onResponseSelectData(SelectEntity select) {
        this.entity = select;
        // Feeds the options into the popup built in initView.
        filterPop.addData(entity);
    }

    @Override
    public void onSortClick(int position) {
        // Position 1 maps to orderType 2 and position 2 to orderType 1, each reloading from page
        // 1; any other position is ignored.
        switch (position) {
            case 1:
                sortText.setText(getResources().getString(R.string.sort1));
                orderType = 2;
                getLiveCourseAgain();
                currentSortPosition = position;
                break;
            case 2:
                sortText.setText(getResources().getString(R.string.sort2));
                orderType = 1;
                currentSortPosition = position;
                getLiveCourseAgain();
                break;
        }
    }

    @OnClick({R.id.classification_layout, R.id.toolbar_public_back, R.id.sort_layout, R.id.filter_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_public_back:
                requireActivity().finish();
                break;
            case R.id.classification_layout:
                showAssortDialog();
                break;
            case R.id.sort_layout:
                // Set before showing so onDismissListener later resets the sort arrow rather than
                // another one.
                currentClick = 2;
                // The arrow only turns when the popup is not already open, so a repeated tap does
                // not spin it again.
                if (!sortPop.isShowing()) {
                    startShowArrowAnima(sortImage, sortText);
                }
                sortPop.showPopupWindow(titleBottom);
                // Highlights the option chosen before, if any.
                sortPop.updateState(currentSortPosition);
                break;
            case R.id.filter_layout:
                currentClick = 3;
                if (!filterPop.isShowing()) {
                    startShowArrowAnima(filterImage, filterText);
                }
                filterPop.showPopupWindow(titleBottom);
                break;
        }
    }

    private void showAssortDialog() {
        // Emptied here so the dismiss callback below rebuilds subjectIds from the current
        // dialogList alone.
        builder.setLength(0);
        // Position and data are only computed for a new dialog; one that still exists keeps the
        // values it was built with.
        if (assortDialog == null) {
            Bundle bundle = new Bundle();
            float x = titleBottom.getX();
            int statusBarHeight = getStatusBarHeight();
            int titleHeight = llTitle.getHeight();
            int sortHeight = llSort.getHeight();
            int lineHeight = titleBottom.getHeight();
            int searchHeight = searchCourse.getHeight();
            int margin = ScreenUtils.dip2px(getActivity(), (float) 10);
            // vertical offset of the dialog: everything above the filter bar
            int result = statusBarHeight + titleHeight + sortHeight + (searchHeight + margin * 2) + lineHeight * 3;

            bundle.putInt("transX", (int) (x));
            bundle.putInt("transY", result);
            bundle.putParcelable("data", assData);
            bundle.putParcelableArrayList("dialogData", (ArrayList<? extends Parcelable>) dialogList);
            assortDialog = AssortDialog.newInstance(bundle);
        }
        // A tap on the category bar while the dialog is visible closes it instead of showing it.
        if (!assortDialog.isVisible())
            assortDialog.show(getActivity().getSupportFragmentManager(), "showAssortDialog");
        else assortDialog.dismiss();

        assortDialog.setStatusListener(new AssortDialog.OnDialogStatus() {
            @Override
            public void onShowDialog() {
                startShowArrowAnima(classificationImage, classificationText);
            }

            @Override
            public void onDismissDialog() {
                // Dropping the reference makes the next tap build a fresh dialog with the latest
                // assData and dialogList.
                assortDialog = null;
                classificationImage.clearAnimation();
                classificationImage.startAnimation(dismissArrowAnima);
                classificationText.setTextColor(ContextCompat.getColor(getContext(), R.color.col_2f2f2f));
                classificationImage.setBackgroundResource(R.drawable.down_arrow);


                // Joins the picked ids with commas: index 0 is skipped when its id is 123456,
                // index 1 when it is 123457 and later levels when it is 0. Example: ids 5, 123457,
                // 9 give "5,9".
                if (dialogList != null && dialogList.size() > 0) {
                    for (int i = 0; i < dialogList.size(); i++) {
                        if (i == 0) {
                            String text = dialogList.get(i).getId() == 123456 ? null : String.valueOf(dialogList.get(i).getId());
                            if (text != null && !TextUtils.isEmpty(text) && !"null".equals(text))
                                builder.append(text);
                        } else if (i == 1) {
                            String text = dialogList.get(i).getId() == 123457 ? null : String.valueOf(dialogList.get(i).getId());
                            if (text != null && !TextUtils.isEmpty(text) && !"null".equals(text))
                                builder.append(slip + text);
                        } else {
                            String text = dialogList.get(i).getId() == 0 ? null : String.valueOf(dialogList.get(i).getId());
                            if (text != null && !TextUtils.isEmpty(text) && !"null".equals(text))
                                builder.append(slip + text);
                        }
                    }
                    // When dialogList is empty, subjectIds keeps its previous value.
                    subjectIds = builder.toString();
                }

                // The list reloads from page 1 on every dismiss, even when the selection did not
                // change.
                getLiveCourseAgain();
            }

            @Override
            public void onSendResultData(AssortEntry.childAssort childAssort, SimpleRecyclerView.Type parentType, boolean supportStatus, int position) {
                // A parent at a new position clears the path and starts it over; a parent at the
                // same position replaces only index 0 and keeps the deeper picks.
                if (parentType == SimpleRecyclerView.Type.PARENT) {
                    if (currentParentPosition != position) {
                        dialogList.clear();
                        dialogList.add(childAssort);
                        currentParentPosition = position;
                    } else {
                        if (dialogList.size() > 0)
                            dialogList.remove(0);
                        dialogList.add(0, childAssort);
                    }

                } else if (parentType == SimpleRecyclerView.Type.CHILD) {
                    // A child pick drops everything after index 0, then takes index 1.
                    if (dialogList.size() >= 2) {
                        for (int i = dialogList.size() - 1; i > 0; i--) {
                            dialogList.remove(i);
                        }
                    }

                    dialogList.add(1, childAssort);
                } else {
                    if (dialogList.size() >= 3) {
                        for (int i = 0; i < dialogList.size(); i++) {
                            if (i > 1) {
                                dialogList.remove(i);
                            }
                        }
                    }

                    // A deeper pick takes index 2.
                    dialogList.add(2, childAssort);
                }
            }
        });
    }

    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            // Runs before the popup closes and turns back the arrow of the control named by
            // currentClick.
            if (currentClick == 1) {
                startDismissArrowAnima(classificationImage);
            } else if (currentClick == 2) {
                startDismissArrowAnima(sortImage);
            } else if (currentClick == 3) {
                startDismissArrowAnima(filterImage);
            }
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            // After the popup has closed, restores that control's default text color and arrow
            // image.
            if (currentClick == 1) {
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
    };

    private void startDismissArrowAnima(ImageView imageView) {
        if (imageView == null)
            return;
        imageView.clearAnimation();
        imageView.startAnimation(dismissArrowAnima);
    }

    private void buildShowArrowAnima() {
        if (showArrowAnima != null) {
            return;
        }
        // Turns the arrow 180 degrees about its centre over 450 ms; fill-after keeps it in the
        // turned position once finished.
        showArrowAnima = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        // The reverse turn, from 180 back to 0 degrees, with the same timing and fill-after.
        dismissArrowAnima = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    private void startShowArrowAnima(ImageView imageView, TextView textView) {
        if (imageView == null)
            return;
        // Stops any rotation still running so the new one starts from its own start angle.
        imageView.clearAnimation();
        imageView.startAnimation(showArrowAnima);
        // Marks the control as active with blue text and the blue arrow image alongside the
        // rotation.
        textView.setTextColor(getResources().getColor(R.color.col_3e83e5));
        imageView.setBackgroundResource(R.drawable.down_arrow_bule);
    }


    private void getLiveCourseAgain() {
        // Every change of category, sort, filter or search comes through here; page 1 makes
        // showDataSuccess replace the list, and clearing isLoadMore enables load-more again.
        currentPage = 1;
        isLoadMore = false;
        presenter.getLiveCourseList(subjectIds, orderType, currentPage,
                filterData.getYear() == null || filterData.getYear().getEntityName().equals(ALL_DATA) ? null : filterData.getYear().getEntityName(),
                filterData.getTeach() == null || filterData.getTeach().getEntityName().equals(ALL_DATA) ? null : String.valueOf(filterData.getTeach().getId()),
                filterData.getKeyWord() == null || filterData.getKeyWord().getEntityName().equals(ALL_DATA) ? null : String.valueOf(filterData.getKeyWord().getId()),
                filterData.getTypeName() == null || filterData.getTypeName().getEntityName().equals(ALL_DATA) ? null : String.valueOf(filterData.getTypeName().getId()),
                TextUtils.isEmpty(searchName) ? null : searchName);
    }

    @Override
    public void onFilterOKClick(FilterPopEntity data) {
        // The confirmed choices replace the previous filters and take effect from page 1.
        this.filterData = data;
        getLiveCourseAgain();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.act_live_list_new;
    }

    @Override
    protected int injectTarget() {
        return R.id.course_list_stateView;
    }
}
