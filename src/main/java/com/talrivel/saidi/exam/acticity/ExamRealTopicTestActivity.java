/*
 * Shows a paged list of real exam papers that can be narrowed by course and paper type and ordered
 * by id, then sends a tapped paper to the exam, a free sign-up or an order. The filters live in
 * courseId, type and sort. Each filter change or pull-down goes through refresh, which resets
 * paging to page 1, while loading more bumps currentPage and appends. Presenter replies land in
 * showDataSuccess or showDataError, which end both refresh animations and keep currentPage and
 * noMore consistent. After a free sign-up, a return from the order screen, or an updateEvent, the
 * list is reloaded so the purchase status is current.
 */
package com.talrivel.saidi.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.SubmitOrderActivity;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.exam.adapter.ExamRealTopicAdapter;
import com.talrivel.saidi.exam.contract.ExamRealTopicContract;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ExamListEntity;
import com.talrivel.saidi.exam.entity.ExamSelectSubject;
import com.talrivel.saidi.exam.presenter.ExamRealTopicPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.RefreshUtil;
import com.talrivel.saidi.widget.UsualDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 真题列表：按科目分类、按类型（真题直播/真题解析）筛选、按时间排序，下拉刷新、上拉加载。
 * 点试卷先要登录；已购买或已报名的直接开考，免费的先报名，收费的去下单（未付款不能开考）。
 */
public class ExamRealTopicTestActivity extends BaseActivity<ExamRealTopicPresenter, ExamListEntity> implements ExamRealTopicContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * 筛选：全部、"03" 真题直播、"04" 真题解析
     */
    private static final String[] FILTER_NAMES = {"全部", "真题直播", "真题解析"};
    /**
     * Parallel to FILTER_NAMES; the null at index 0 sends no type, so 全部 lists both kinds.
     */
    private static final String[] FILTER_TYPES = {null, "03", "04"};
    /**
     * 排序：默认、最新在前、最早在前（按试卷id）
     */
    private static final String[] SORT_NAMES = {"默认排序", "最新", "最早"};

    @BindView(R.id.real_classification_text)
    TextView realClassificationText;
    @BindView(R.id.real_classification_image)
    ImageView realClassificationImage;
    @BindView(R.id.real_sort_text)
    TextView realSortText;
    @BindView(R.id.real_sort_image)
    ImageView realSortImage;
    @BindView(R.id.real_filter_text)
    TextView realFilterText;
    @BindView(R.id.real_filter_image)
    ImageView realFilterImage;
    @BindView(R.id.real_topic_recyclerView)
    RecyclerView realTopicRecyclerView;
    @BindView(R.id.exam_list_refresh)
    BGARefreshLayout examListRefresh;
    @BindView(R.id.real_exam_title_bottom_line)
    View realExamTitleBottomLine;
    @BindView(R.id.real_sort_layout)
    LinearLayout realSortLayout;
    @BindView(R.id.real_filter_layout)
    LinearLayout realFilterLayout;

    private ExamRealTopicPresenter examRealTopicPresenter;
    private ExamRealTopicAdapter adapter;
    /**
     * 分类用的科目（一级科目下的子科目），第 0 项为全部
     */
    private final List<String> classNames = new ArrayList<>();
    /**
     * Parallel to classNames; its null at index 0 clears courseId when 全部分类 is chosen.
     */
    private final List<String> classIds = new ArrayList<>();
    private String courseId;
    private String type;
    /**
     * Index into SORT_NAMES: 0 keeps the server order, 1 sorts by id descending, 2 sorts by id
     * ascending.
     */
    private int sort;
    /**
     * The last page requested; it is bumped before a load more and rolled back if that load fails.
     */
    private int currentPage = 1;
    /**
     * 最后一页已加载，上拉不再请求
     */
    private boolean noMore;
    /**
     * 报名或下单后回到本页时刷新购买状态
     */
    private boolean refreshOnResume;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.real_topic_state_view);
    }

    @Override
    protected void reloadActivity() {
        refresh();
    }

    @Override
    public ExamRealTopicPresenter getPresenter() {
        // Stored because initView, refresh and the click handlers all call this presenter, so it
        // must exist before initView runs.
        examRealTopicPresenter = new ExamRealTopicPresenter(this);
        return examRealTopicPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_real_topic;
    }

    @Override
    protected void initView() {
        examRealTopicPresenter.attachView(this, this);
        examListRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        examListRefresh.setDelegate(this);
        realTopicRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ExamRealTopicAdapter();
        adapter.setEmptyView(R.layout.empty_exam_list, realTopicRecyclerView);
        adapter.setOnItemClickListener((a, view, position) -> onPaperClick(adapter.getItem(position)));
        realTopicRecyclerView.setAdapter(adapter);
        // Index 0 of both lists is the "all" choice, added before showSubjects appends subjects so
        // that positions in the two lists line up.
        classNames.add("全部分类");
        classIds.add(null);
        realClassificationText.setText(classNames.get(0));
        realFilterText.setText(FILTER_NAMES[0]);
        realSortText.setText(SORT_NAMES[0]);
    }

    @Override
    protected void initData() {
        // Subjects and the first page are requested together; the classification drop shows
        // whatever subjects have arrived when it is opened.
        examRealTopicPresenter.getExamSubject();
        refresh();
    }

    private void refresh() {
        // Resetting noMore lets load more work again under a new filter, even if the old list had
        // reached its last page.
        currentPage = 1;
        noMore = false;
        examRealTopicPresenter.getExamListData(courseId, currentPage, type);
    }

    @Override
    public void showSubjects(ExamSelectSubject entity) {
        // Each child subject becomes one entry named parent-child, such as 数学-代数 for child 代数
        // under 数学; parents without children add nothing.
        for (ExamSelectSubject.EntityBean subject : entity.getEntity()) {
            if (subject.getChildSubjectList() == null) {
                continue;
            }
            for (ExamSelectSubject.EntityBean.ChildSubjectListBean child : subject.getChildSubjectList()) {
                classNames.add(subject.getSubjectName() + "-" + child.getSubjectName());
                classIds.add(String.valueOf(child.getId()));
            }
        }
    }

    @Override
    public void showDataSuccess(ExamListEntity entity) {
        examListRefresh.endRefreshing();
        examListRefresh.endLoadingMore();
        List<ExamListEntity.EntityBean.ListBean> list = entity.getEntity().getList() == null
                ? new ArrayList<>() : entity.getEntity().getList();
        // For example, with 3 pages, loading page 3 sets noMore; an empty result with 0 pages sets
        // it already on page 1.
        noMore = currentPage >= entity.getEntity().getPages();
        if (currentPage == 1) {
            // Page 1 replaces the data with a copy, while later pages are appended straight to the
            // adapter's list, which is why sortList ends with notifyDataSetChanged.
            adapter.setNewData(new ArrayList<>(list));
        } else {
            adapter.getData().addAll(list);
        }
        // Sorting runs after every load so that appended pages join the chosen order.
        sortList();
    }

    /**
     * 排序作用于已加载的全部试卷
     */
    private void sortList() {
        if (sort == 1) {
            // Comparing b before a puts the larger id first, so the newest paper leads.
            Collections.sort(adapter.getData(), (a, b) -> Integer.compare(b.getId(), a.getId()));
        } else if (sort == 2) {
            Collections.sort(adapter.getData(), (a, b) -> Integer.compare(a.getId(), b.getId()));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDataError(String message) {
        examListRefresh.endRefreshing();
        examListRefresh.endLoadingMore();
        // A failed load more rolls the page back: if page 3 fails, currentPage returns to 2 and
        // the next pull asks for page 3 again.
        if (currentPage > 1) {
            currentPage--;
        }
        showShortToast(message);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (noMore) {
            // Returning false tells BGARefreshLayout that no load was started.
            return false;
        }
        currentPage++;
        examRealTopicPresenter.getExamListData(courseId, currentPage, type);
        return true;
    }

    private void onPaperClick(ExamListEntity.EntityBean.ListBean paper) {
        if (paper == null) {
            return;
        }
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        ExamListEntity.EntityBean.ListBean.ExamBuyStatusBean status = paper.getExamBuyStatus();
        // A paper marked as bought starts straight away through startTrueExam.
        if (status != null && status.isBuy()) {
            examRealTopicPresenter.startTrueExam(String.valueOf(paper.getId()));
            return;
        }
        // free is false when status is null, so the free branch, which reads status.getPayType(),
        // only runs when a status is present.
        boolean free = status != null && status.isFreeBuyBut();
        UsualDialog dialog = new UsualDialog();
        dialog.setMessage(free ? "还未报名，进入考试需要先报名" : "该真题需要购买后才能考试");
        dialog.setPositiveColor(R.color.main_color);
        dialog.setOnPositiveClickListener(free ? "现在报名" : "去购买", () -> {
            if (free) {
                examRealTopicPresenter.createFreeOrder(status.getPayType(), String.valueOf(paper.getId()));
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_TRUE_ID, paper.getId());
                bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
                // Set before leaving so that childOnResume reloads the list on return and picks up
                // a payment made on the order screen.
                refreshOnResume = true;
                startActivity(SubmitOrderActivity.class, bundle);
            }
        });
        dialog.setOnNegativeClickListener("稍后", null);
        dialog.show(getSupportFragmentManager(), "realTopicDialog");
    }

    @Override
    public void freeOrderSuccess() {
        showShortToast("报名成功");
        // Reloads so the paper now shows as signed up and the next tap starts the exam.
        refresh();
    }

    @Override
    public void showExam(CreateCustomExamEntity entity) {
        ExamBeginAcitivity.start(this, entity.getEntity());
    }

    @Override
    public void childOnResume() {
        if (refreshOnResume) {
            refreshOnResume = false;
            refresh();
        }
    }

    @Override
    public void updateEvent() {
        super.updateEvent();
        // 登录状态变了，购买状态跟着变（页面建好之后）
        if (adapter != null) {
            refresh();
        }
    }

    @OnClick({R.id.real_topic_back, R.id.real_classification_layout, R.id.real_sort_layout, R.id.real_filter_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.real_topic_back:
                finish();
                break;
            case R.id.real_classification_layout:
                showDrop(realClassificationImage, classNames.toArray(new String[0]), position -> {
                    courseId = classIds.get(position);
                    realClassificationText.setText(classNames.get(position));
                    refresh();
                });
                break;
            case R.id.real_sort_layout:
                showDrop(realSortImage, SORT_NAMES, position -> {
                    sort = position;
                    realSortText.setText(SORT_NAMES[position]);
                    // The default order is the server's, which in-place sorting has lost, so the
                    // list is fetched again; the other orders just re-sort the papers already
                    // loaded.
                    if (sort == 0) {
                        refresh();
                    } else {
                        sortList();
                    }
                });
                break;
            case R.id.real_filter_layout:
                showDrop(realFilterImage, FILTER_NAMES, position -> {
                    type = FILTER_TYPES[position];
                    realFilterText.setText(FILTER_NAMES[position]);
                    refresh();
                });
                break;
        }
    }

    /**
     * 标题栏下方的下拉选择，打开时箭头朝上
     */
    private void showDrop(ImageView arrow, String[] items, OnDropSelectListener listener) {
        final ListPopupWindow popup = new ListPopupWindow(this);
        popup.setAdapter(new ArrayAdapter<>(this, R.layout.item_exam_drop, items));
        // Anchoring to the line under the title bar makes every drop open in the same place,
        // whichever header cell was tapped.
        popup.setAnchorView(realExamTitleBottomLine);
        popup.setModal(true);
        // The choice is applied before the popup is dismissed, and dismissing also resets the
        // arrow through the dismiss listener.
        popup.setOnItemClickListener((parent, view, position, id) -> {
            listener.onSelect(position);
            popup.dismiss();
        });
        popup.setOnDismissListener(() -> arrow.setRotation(0));
        arrow.setRotation(180);
        popup.show();
    }

    private interface OnDropSelectListener {
        void onSelect(int position);
    }
}
