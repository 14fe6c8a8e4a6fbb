/*
 * Shows one teacher's detail page: a header with avatar, name, introduction, counts and question
 * fee, followed by a paged list of either that teacher's questions or their courses. The teacher
 * id and a summary bean come from the launching intent. initData asks the presenter for teacher
 * info, and showTeacherInfoSuccess uses its isQuestion flag to choose and build the adapter,
 * attach the header and fetch page 1. Pull-down resets currentPage to 1 and load-more increments
 * it; the presenter's callbacks replace or append rows by comparing currentPage with 1, and the
 * empty callbacks set isLoadMore to stop paging. Subscribe and unsubscribe clicks go through the
 * presenter, and on success teacher info is fetched again, which rebuilds the list.
 */
package com.talrivel.saidi.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.CourseListAdapter;
import com.talrivel.saidi.adapter.ExperCourseListAdapter;
import com.talrivel.saidi.adapter.ExperQuestionListAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.ExpertDetailActivityContract;
import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.entity.ExperListEntity;
import com.talrivel.saidi.entity.ExpertQuestionListEntity;
import com.talrivel.saidi.entity.TeacherInfoEntity;
import com.talrivel.saidi.presenter.ExpertDetailActivityPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.RefreshUtil;
import com.talrivel.saidi.util.ToastUtil;
import com.talrivel.saidi.util.UriUtils;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saidi.widget.TeacherInfoDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专家详情页面
 */

public class ExpertDetailActivity extends BaseActivity<ExpertDetailActivityPresenter, ExpertQuestionListEntity>
        implements ExpertDetailActivityContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.expert_detail_recyclerView)
    RecyclerView expertDetailRecyclerView;
    @BindView(R.id.expert_detail_avatar)
    SimpleDraweeView expertDetailAvatar;
    @BindView(R.id.expert_detail_refresh)
    BGARefreshLayout expertDetailRefresh;
    @BindView(R.id.tv_star_sub)
    TextView tvStartSub;
    @BindView(R.id.tv_star_status)
    TextView tvStarStatus;
    @BindView(R.id.expert_detail_teacherName)
    TextView expertDetailTeacherName;

    /**
     * Header inflated once in getHeaderView and attached to whichever adapter
     * showTeacherInfoSuccess builds, so the child view references taken from it stay valid across
     * adapter rebuilds.
     */
    private View headView;
    /**
     * Empty-state footer: added when a list has no rows, removed once rows arrive, and detached
     * from the old adapter before each rebuild.
     */
    private View footView;
    private ExpertDetailActivityPresenter expertDetailActivityPresenter;
    private TextView expertDetailStudentNum;
    private TextView expertDetailTotalQuestionNum;
    private TextView expertDetailSolveNum;
    private TextView nodata_tv;
    /**
     * 1-based page requested next. It is set to 1 on refresh and on rebuild, incremented on
     * load-more, and stepped back in showDataError when a later page fails. Callbacks compare it
     * with 1 to choose between replacing and appending rows.
     */
    private int currentPage = 1;
    /**
     * When true, onBGARefreshLayoutBeginLoadingMore refuses to page. It is set by the empty
     * callbacks and cleared on refresh, restart and rebuild.
     */
    private boolean isLoadMore;
    private int teacherId;
    private ExperQuestionListAdapter experQuestionListAdapter;
    /**
     * Created once in initView and passed to each new question adapter, so it must exist before
     * showTeacherInfoSuccess runs.
     */
    private List<ExpertQuestionListEntity.EntityBean.ListBean> questionListBeanList;
    /**
     * Value 1 selects the question list, and any other value selects the course list. It stays 0
     * until teacher info arrives, so getListData requests courses before then.
     */
    private int isTeacherQuestion;
    private TextView course_qus_list;
    private TextView expertDetailIntroduction;
    private TextView look_more;
    /**
     * Full introduction text shown by the "look more" dialog; it stays null when no teacher bean
     * was passed.
     */
    private String teacherDepict;
    private TextView expertDetailPayAsk;
    private LinearLayout expert_detail_pay_ll;
    private LinearLayout num_layout;
    /**
     * Read from the intent with -1 as the default and used only in getHeaderView, where 0 hides
     * the count and fee rows.
     */
    private int isQuestion;
    private CourseListAdapter courseListAdapter;
    private ExperCourseListAdapter experCourseListAdapter;
    /**
     * Subscription record from teacher info. Its status decides both the star shown and which
     * request onViewClicked sends.
     */
    private TeacherInfoEntity.EntityBean.SubScriptBean subScript;
    private Drawable starDrawable = null;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.expert_detail_refresh);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {
        showLoadingView();
        // Reloads the teacher info, whose success builds the adapter and then fetches the list from
        // page 1.
        expertDetailActivityPresenter.getExperInfoData(String.valueOf(teacherId));
    }

    /**
     * Re-reads the stored user id, which may have changed while the activity was stopped, then
     * reloads page 1 of the current list type and re-enables load-more.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        currentPage = 1;
        getListData();
        isLoadMore = false;
    }

    /**
     * Besides returning the presenter, this stores it in the field that every other method calls
     * through, so it must run before initView.
     */
    @Override
    public ExpertDetailActivityPresenter getPresenter() {
        expertDetailActivityPresenter = new ExpertDetailActivityPresenter(this);
        return expertDetailActivityPresenter;
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        teacherId = getIntent().getIntExtra(Constant.TEACHERID_KEY, Constant.TEACHERID_DEFAULT);
        expertDetailActivityPresenter.attachView(this, this);
        // Must be read before initHead, since getHeaderView uses isQuestion to show or hide the
        // count and fee rows.
        isQuestion = getIntent().getIntExtra(Constant.IS_QUESTION, -1);
        initHead();
        initFoot();
        //刷新控件
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        expertDetailRefresh.setRefreshViewHolder(refreshViewHolder);
        expertDetailRefresh.setDelegate(this);
        //布局管理器
        expertDetailRecyclerView.setHasFixedSize(true);
        expertDetailRecyclerView.setLayoutManager(new LinearLayoutManager(ExpertDetailActivity.this, LinearLayoutManager.VERTICAL, false));

        // Created only when absent, so a repeated initView keeps the existing list.
        if (questionListBeanList == null) {
            questionListBeanList = new ArrayList<>();
        }

        // Fills the header at once from the bean passed by the caller, before any network result
        // arrives. It needs the header views, so it has to come after initHead.
        ExperListEntity.EntityBean.ListBean teacherBean = (ExperListEntity.EntityBean.ListBean) getIntent().getSerializableExtra("teacherBean");
        showExperDetail(teacherBean);
    }

    private void initHead() {
        getHeaderView();
    }

    private void initFoot() {
        getFootView();

    }

    private void getFootView() {
        // Inflated without attaching it to a parent, so that an adapter can later add it as a
        // footer.
        footView = getLayoutInflater().inflate(R.layout.empty_expert_detail, null, false);
        nodata_tv = footView.findViewById(R.id.nodata_tv);
    }

    /**
     * true shows the subscribed star with the cancel label, and false shows the plain star with
     * the subscribe label. setCompoundDrawables draws with the drawable's own bounds, so setBounds
     * must first size it to its minimum width and height.
     */
    private void setStarStatus(boolean status) {
        if (status) {
            starDrawable = getResources().getDrawable(R.mipmap.icon_star_ok);
            tvStarStatus.setText(context.getResources().getString(R.string.subcripted_cancel));
            tvStartSub.setText(context.getResources().getString(R.string.subcripted));
        } else {
            starDrawable = getResources().getDrawable(R.mipmap.icon_star_dis);
            tvStarStatus.setText(context.getResources().getString(R.string.subcripted_start));
            tvStartSub.setText(context.getResources().getString(R.string.dissubcripted));
        }

        if (starDrawable == null) {
            return;
        }
        starDrawable.setBounds(0, 0, starDrawable.getMinimumWidth(), starDrawable.getMinimumHeight());
        tvStartSub.setCompoundDrawables(starDrawable, null, null, null);
        tvStartSub.setCompoundDrawablePadding(10);
    }

    /**
     * Looks up every header child once. When isQuestion is 0, the count and paid-ask rows are
     * hidden and the fee label gets no click listener. Any other value, including the default -1,
     * shows both rows and sends fee clicks to onClick.
     */
    private void getHeaderView() {
        headView = getLayoutInflater().inflate(R.layout.head_expert_detail, null, false);
        course_qus_list = headView.findViewById(R.id.course_qus_list);
        expertDetailIntroduction = headView.findViewById(R.id.expert_detail_introduction);
        expertDetailStudentNum = headView.findViewById(R.id.expert_detail_studentNum);
        expertDetailPayAsk = headView.findViewById(R.id.expert_detail_pay_ask);
        expert_detail_pay_ll = headView.findViewById(R.id.expert_detail_pay_ll);
        num_layout = headView.findViewById(R.id.num_layout);
        look_more = headView.findViewById(R.id.look_more);
        if (isQuestion == 0) {
            num_layout.setVisibility(View.GONE);
            expert_detail_pay_ll.setVisibility(View.GONE);
        } else {
            num_layout.setVisibility(View.VISIBLE);
            expert_detail_pay_ll.setVisibility(View.VISIBLE);
            expertDetailPayAsk.setOnClickListener(this);
        }
        expertDetailTotalQuestionNum = headView.findViewById(R.id.expert_detail_total_question_num);
        expertDetailSolveNum = headView.findViewById(R.id.expert_detail_solveNum);
        // The dialog shows teacherDepict as showExperDetail last set it.
        look_more.setOnClickListener(v -> {
            TeacherInfoDialog infoDialog = new TeacherInfoDialog();
            infoDialog.setInfo(teacherDepict);
            infoDialog.show(getSupportFragmentManager(), "TeacherInfoDialog");
        });
    }

    /**
     * First network step: the teacher-info callback picks the list type and then loads page 1.
     */
    @Override
    protected void initData() {
        showLoadingView();
        expertDetailActivityPresenter.getExperInfoData(String.valueOf(teacherId));
    }

    @Override
    public void showDataSuccess(ExpertQuestionListEntity expertQuestionListEntity) {
        expertDetailRefresh.setPullDownRefreshEnable(true);

        // The total goes into the header in parentheses; for example, a total of 12 shows "(12)".
        expertDetailTotalQuestionNum.setText(String.valueOf("(" + expertQuestionListEntity.getEntity().getTotal() + ")"));
        // Page 1 replaces the adapter's rows (refresh, restart, rebuild), and later pages append
        // to them.
        if (currentPage == 1) {
            experQuestionListAdapter.setNewData(expertQuestionListEntity.getEntity().getList());
        } else {
            experQuestionListAdapter.addData(expertQuestionListEntity.getEntity().getList());
        }

        // A single footer here is the empty-state view, which is removed now that rows exist.
        if (experQuestionListAdapter != null && experQuestionListAdapter.getFooterLayoutCount() == 1) {
            experQuestionListAdapter.removeAllFooterView();
        }

        expertDetailRefresh.endLoadingMore();
        expertDetailRefresh.endRefreshing();
    }

    private void showExperDetail(ExperListEntity.EntityBean.ListBean teacherBean) {
        if (teacherBean == null)
            return;
        // Stays empty when the bean has no image map, so the URI is built from the base address
        // alone.
        String avatarUrl = "";
        if (teacherBean.getImageMap() != null)
            avatarUrl = teacherBean.getImageMap().getMobileUrlMap().getLarge();
        expertDetailAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, avatarUrl));
        expertDetailTeacherName.setText(teacherBean.getTeacherName());
        teacherDepict = teacherBean.getDepict();
        expertDetailIntroduction.setText(teacherDepict);


        // The line count is only known after layout, so the check waits for the first pre-draw and
        // removes its own listener so it runs once. For example, five lines are cut to three and
        // the "look more" link appears; three lines or fewer are left as they are.
        expertDetailIntroduction.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                expertDetailIntroduction.getViewTreeObserver().removeOnPreDrawListener(this);
                //行数大于3时,最多显示3行并显示"查看更多"
                if (expertDetailIntroduction.getLineCount() > 3) {
                    expertDetailIntroduction.setMaxLines(3);
                    look_more.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        expertDetailStudentNum.setText(String.valueOf(teacherBean.getUserNum()));
        expertDetailSolveNum.setText(String.valueOf(teacherBean.getQuestionNum()));
        // A fee of 0 shows the free label; otherwise, for example, a fee of 50 shows "¥50/次 ".
        if (teacherBean.getQuestionFee() == 0) {
            expertDetailPayAsk.setText("免费");
        } else {
            expertDetailPayAsk.setText("¥" + teacherBean.getQuestionFee() + "/次 ");
        }

    }

    /**
     * 按老师的列表类型取当前页：问题列表或课程列表
     */
    private void getListData() {
        if (isTeacherQuestion == 1) {
            expertDetailActivityPresenter.getExperDetailData(String.valueOf(teacherId), String.valueOf(currentPage));
        } else {
            expertDetailActivityPresenter.getTeacherCourseListData(String.valueOf(teacherId), String.valueOf(currentPage));
        }
    }

    private void updateInfo() {
        // The stored user id is pushed into the question adapter (question lists only), then page 1
        // of the list shown is fetched again.
        int userId = PreferencesUtils.getInt(ExpertDetailActivity.this, Constant.USERIDKEY);
        if (isTeacherQuestion == 1) {
            this.experQuestionListAdapter.setUserId(userId);
        }
        currentPage = 1;
        getListData();
    }

    /**
     * MAIN mode delivers on the UI thread, so views can be touched here. Only UPDATE_COURSE_DETAIL
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message msg) {
        if (msg.what == Constant.UPDATE_COURSE_DETAIL) {
            updateInfo();
        }
    }

    /**
     * 网络加载成功，尚未有数据，或则中途获取失败，
     * 不再允许获取更多信息
     */
    @Override
    public void applyResult() {
        isLoadMore = true;
        expertDetailRefresh.endLoadingMore();
        expertDetailRefresh.endRefreshing();
    }


    @Override
    public void showDataError(String msg) {
        // Ends both indicators so the spinner does not stay up after a failed request, and steps
        // a failed later page back so that the next load-more asks for it again.
        showShortToast(msg);
        if (currentPage > 1) {
            currentPage--;
        }
        expertDetailRefresh.endLoadingMore();
        expertDetailRefresh.endRefreshing();
    }

    @OnClick({R.id.register_title_back, R.id.tv_star_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
            case R.id.tv_star_status://添加/取消订阅
                // Guests are sent to login with code 2. For a logged-in user, status "1" sends the
                // existing subscription id with final argument "2", and any other state sends the
                // teacher id with "1". The results come back through onSubSuccess or onSubFailure.
                if (localUserId == Constant.USERDEFAULTID) {
                    LoginActivity.newInstance(this, 2);
                } else {
                    if (subScript != null && subScript.getStatus() != null && TextUtils.equals(subScript.getStatus(), "1")) {
                        expertDetailActivityPresenter.addSubscription(subScript.getId(), " ", "2", "2");
                    } else {
                        expertDetailActivityPresenter.addSubscription("", String.valueOf(teacherId), "2", "1");
                    }
                }
                break;
        }
    }

    /**
     * 主动下拉触发
     *
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reload from page 1; clearing isLoadMore lets paging work again after an earlier empty
        // result.
        currentPage = 1;
        getListData();
        isLoadMore = false;
    }

    /**
     * 滑动到底部触发
     *
     * @param refreshLayout
     * @return
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines the load-more. Otherwise the page is advanced before the
        // request, and showDataError steps it back if the request fails.
        if (isLoadMore) return false;
        currentPage++;
        getListData();
        return true;
    }

    @Override
    public void unRegisterSomething() {
        // Paired with the registration in initView; the check skips instances that are not
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reached from child views of question rows. Guests go to login, and otherwise the
        // question opens, with id -1 when there is no item at that position.
        if (localUserId == Constant.USERDEFAULTID)
            startActivity(LoginActivity.class, bundleHere);
        else {
            ExpertQuestionListEntity.EntityBean.ListBean item = (ExpertQuestionListEntity.EntityBean.ListBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.QUESTIONID_KEY, item != null ? item.getId() : -1);
            startActivity(QuestionDetailActivity.class, bundle);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast must match the adapter that showTeacherInfoSuccess built, which is chosen by
        // the same isTeacherQuestion value.
        if (isTeacherQuestion == 1) {
            ExpertQuestionListEntity.EntityBean.ListBean item = (ExpertQuestionListEntity.EntityBean.ListBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.QUESTIONID_KEY, item != null ? item.getId() : -1);
            startActivity(QuestionDetailActivity.class, bundle);
        } else {
            CourseListEntity.EntityBean.ListBean item = (CourseListEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null)
                return;
            // The image stays empty when the course has no image map; the detail screen receives
            // it along with the id, type key and name.
            String image = "";
            if (item.getImageMap() != null)
                image = item.getImageMap().getMobileUrlMap().getLarge();

            Bundle bundle = new Bundle();
            int courseId = item.getId();
            String key = item.getCourseTypeKey();
            bundle.putInt(Constant.COURSEID, courseId);
            bundle.putString(Constant.COURSE_TYPE_KEY, key);
            bundle.putString(Constant.COURSE_IMG_KEY, image);
            bundle.putString(Constant.COURSE_NAME, item.getCourseName());
            startActivity(CourseDetailV2Activity.class, bundle);

        }

    }

    @Override
    public void onClick(View v) {
        // Registered on the fee label in getHeaderView. Guests go to login, and otherwise the
        // question form opens for this teacher.
        if (localUserId == Constant.USERDEFAULTID)
            startActivity(LoginActivity.class, bundleHere);
        else {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, teacherId);
            startActivity(PutQuestionActivity.class, bundle);
        }
    }

    @Override
    public void showExperAmmountEmpty() {
        // The footer is added only if none is present, so repeated empty results do not stack
        // footers; paging is then stopped.
        if (experQuestionListAdapter != null && experQuestionListAdapter.getFooterLayoutCount() == 0) {
            experQuestionListAdapter.addFooterView(footView);
        }
        isLoadMore = true;
        expertDetailRefresh.endLoadingMore();
        expertDetailRefresh.endRefreshing();
    }

    @Override
    public void showTeacherInfoSuccess(TeacherInfoEntity teacherInfoEntity) {
        isTeacherQuestion = teacherInfoEntity.getEntity().getIsQuestion();
        subScript = teacherInfoEntity.getEntity().getSubScript();
        // Status "1" shows the subscribed star, and null or "2" shows the plain one. Any other
        // status leaves the star as it was, and a null record leaves it untouched.
        if (subScript != null) {
            String status = subScript.getStatus();
            if (status != null && !TextUtils.equals("2", status)) {
                if (TextUtils.equals("1", status)) {
                    setStarStatus(true);
                }

            } else {
                setStarStatus(false);
            }
        }

        // The header is attached to the adapter so it scrolls with the list. This runs again after
        // each subscription change, so the adapter is rebuilt and the list fetched again from page
        // 1; header and footer leave the old adapter first.
        for (View view : new View[]{headView, footView}) {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        }
        currentPage = 1;
        isLoadMore = false;
        // The question adapter is seeded with questionListBeanList, and its rows also report child
        // clicks.
        if (isTeacherQuestion == 1) {
            course_qus_list.setText("问题列表");
            experQuestionListAdapter = new ExperQuestionListAdapter(R.layout.item_exper_question_list, questionListBeanList, this);
            experQuestionListAdapter.addHeaderView(headView);
            experQuestionListAdapter.setOnItemClickListener(ExpertDetailActivity.this);
            experQuestionListAdapter.setOnItemChildClickListener(this);
            experQuestionListAdapter.isFirstOnly(true);
            expertDetailRecyclerView.setAdapter(experQuestionListAdapter);
            expertDetailActivityPresenter.getExperDetailData(String.valueOf(teacherId), String.valueOf(currentPage));
        } else {
            course_qus_list.setText("课程列表");
            // The course list hides the paid-ask row whatever isQuestion said, since questions are
            // not offered in this mode.
            expert_detail_pay_ll.setVisibility(View.GONE);
            courseListAdapter = new CourseListAdapter(this, R.layout.item_recommend_course);
            courseListAdapter.addHeaderView(headView);
            courseListAdapter.setOnItemClickListener(this);
            courseListAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            courseListAdapter.isFirstOnly(true);
            expertDetailRecyclerView.setAdapter(courseListAdapter);
            expertDetailActivityPresenter.getTeacherCourseListData(String.valueOf(teacherId), String.valueOf(currentPage));

        }
    }

    @Override
    public void showTeacherCourseListSuccess(CourseListEntity courseListEntity) {
        expertDetailRefresh.setPullDownRefreshEnable(true);

        expertDetailTotalQuestionNum.setText(String.valueOf("(" + courseListEntity.getEntity().getTotal() + ")"));
        // A total of 0 is the empty case: the footer gets course-specific text and is added once.
        // Otherwise the rows replace or append depending on currentPage, and the footer is
        // removed.
        if (courseListEntity.getEntity().getTotal() == 0) {
            nodata_tv.setText("老师列表下还没有课程!");
            if (courseListAdapter.getFooterLayoutCount() == 0) {
                courseListAdapter.addFooterView(footView);
            }
        } else {
            if (currentPage == 1) {
                courseListAdapter.setNewData(courseListEntity.getEntity().getList());
            } else {
                courseListAdapter.addData(courseListEntity.getEntity().getList());
            }

            if (courseListAdapter != null && courseListAdapter.getFooterLayoutCount() == 1) {
                courseListAdapter.removeAllFooterView();
            }
        }


        expertDetailRefresh.endLoadingMore();
        expertDetailRefresh.endRefreshing();
    }

    @Override
    public void onSubSuccess(String message) {
        // Fetching teacher info again refreshes the star and rebuilds the list from page 1.
        expertDetailActivityPresenter.getExperInfoData(String.valueOf(teacherId));
        ToastUtil.show(message, 300);

    }

    @Override
    public void onSubFailure(String message) {
        ToastUtil.show(message, 300);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_detail;
    }
}
