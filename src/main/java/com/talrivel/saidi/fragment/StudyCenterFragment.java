/*
 * Shows a learner's study summary and a paged, filterable list of their courses, and sends taps to
 * detail screens, web pages or the phone dialer. initView attaches the presenter and wires the
 * lists. initData then asks the presenter for the summary and the first page, and the answers come
 * back through setBasicData and setCourseList. The paging state is currentPage plus the filter and
 * sort fields, and getCourseList reads all of them on each request. Each path that changes the
 * filter or the sort, or reloads everything, sets currentPage to 1 before calling getCourseList,
 * so its results replace the list instead of being appended.
 */
package com.talrivel.saidi.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.H5Activity;
import com.talrivel.saidi.activity.WebBrowserActivity;
import com.talrivel.saidi.adapter.StudyCenterCourseAdapter;
import com.talrivel.saidi.adapter.StudyCenterDetailAdapter;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.StudyCenterContract;
import com.talrivel.saidi.entity.RefreshStudyCenter;
import com.talrivel.saidi.entity.StudyCenterEntity;
import com.talrivel.saidi.presenter.StudyCenterPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.UriUtils;
import com.talrivel.saidi.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saidi.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saidi.widget.DataRuleDialog;
import com.talrivel.saidi.widget.StudyCenterFilterDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习中心
 */
public class StudyCenterFragment extends BaseFragment<StudyCenterPresenter, StudyCenterEntity> implements StudyCenterContract.View {
    @BindView(R.id.study_center_detail_list_view)
    RecyclerView detailListView;
    @BindView(R.id.study_center_course_list_view)
    RecyclerView courseListView;
    @BindView(R.id.study_center_course_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.study_center_avatar)
    SimpleDraweeView avatar;
    @BindView(R.id.study_center_service)
    ImageView service;
    @BindView(R.id.study_center_live_tag)
    ImageView liveTag;
    @BindView(R.id.study_center_back)
    ImageView back;
    @BindView(R.id.study_center_rank_image)
    ImageView rankImage;
    @BindView(R.id.study_center_sort_image)
    ImageView sortImage;
    @BindView(R.id.study_center_rank)
    TextView rankTv;
    @BindView(R.id.study_center_user_name)
    TextView userName;
    @BindView(R.id.study_center_hour)
    TextView hour;
    @BindView(R.id.study_center_min)
    TextView min;
    @BindView(R.id.study_center_sec)
    TextView sec;
    @BindView(R.id.study_center_appbar)
    AppBarLayout appbar;
    /**
     * detailAdapter backs the horizontal summary list and is filled by setBasicData; courseAdapter
     * backs the paged course list and is filled by setCourseList.
     */
    private StudyCenterDetailAdapter detailAdapter;
    private StudyCenterCourseAdapter courseAdapter;
    /**
     * True while the list is sorted descending, matching the starting orderType of desc; the sort
     * click flips this flag, the icon and orderType together.
     */
    private boolean invert = true;
    /**
     * Read from the fragment argument showBack in initView; the back view is made visible only
     * when it is true, otherwise it keeps its layout visibility.
     */
    private boolean showBack;
    //咨询
    private String serviceUrl;
    /**
     * serviceUrl and serviceType are set only by a successful setBasicData. Until then both are
     * null, so a tap on the service view shows the no-consultation toast.
     */
    private String serviceType;
    //课程列表数据
    private String key = "-1";
    private String courseName = null;
    /**
     * Held as the text true or false because the presenter takes it as a string; the filter dialog
     * receives it parsed to a boolean.
     */
    private String expire = "false";
    /**
     * A null courseName or subjectId means no filter on that field; the filter callback turns
     * empty input into null.
     */
    private String subjectId = null;
    private String orderType = "desc";
    /**
     * One-based page index; a response for page 1 replaces the list, any later page is appended.
     */
    private int currentPage = 1;

    @Override
    public StudyCenterPresenter getPresenter() {
        return new StudyCenterPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study_center;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        // Must come first, because initData, refresh and load-more all call into the presenter.
        mPresenter.attachView(this, requireActivity());
        if (getArguments() != null) {
            showBack = getArguments().getBoolean("showBack", false);
        }
        if (showBack) {
            back.setVisibility(View.VISIBLE);
        }
        refreshLayout.setColorSchemeResources(R.color.main_red);
        detailListView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        courseListView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        detailAdapter = new StudyCenterDetailAdapter();
        courseAdapter = new StudyCenterCourseAdapter();

        detailListView.setAdapter(detailAdapter);
        courseListView.setAdapter(courseAdapter);

        // Pull-to-refresh reloads the summary and restarts the course list at page 1.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            mPresenter.getBasicData();
            getCourseList();
        });

        // The page is advanced before the request; setCourseList steps it back if that request
        // fails, so retrying asks for the same page.
        courseAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getCourseList();
        }, courseListView);

        // Routes by course type key: SMALL opens the classroom live detail, LIVE opens the live
        // detail, and any other key, including null, opens the general course detail. The bundle
        // carries the course id, type key, large mobile image URL and name.
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            StudyCenterEntity.EntityBean.ListBean item = (StudyCenterEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, item.getCourse().getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, item.getCourseTypeKey());
            bundle.putString(Constant.COURSE_IMG_KEY, item.getCourse().getImageMap().getMobileUrlMap().getLarge());
            bundle.putString(Constant.COURSE_NAME, item.getCourseName());
            if ("SMALL".equals(item.getCourseTypeKey())) {
                startActivity(ClassroomLiveDetailV2Activity.class, bundle);
            } else if ("LIVE".equals(item.getCourseTypeKey())) {
                startActivity(LiveDetailNewV2Act.class, bundle);
            } else {
                startActivity(CourseDetailV2Activity.class, bundle);
            }
        });
        //点击查看考试记录
        courseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The child click opens the exam record page in H5Activity, at H5URL plus a path built
            // from the course id and type key.
            StudyCenterEntity.EntityBean.ListBean item = (StudyCenterEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("tag", 6);
            bundle.putString("url", Address.H5URL + Address.STUDY_EXAM_RECORD(item.getCourse().getId(), item.getCourseTypeKey()));
            startActivity(H5Activity.class, bundle);

        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // First load: currentPage is still 1 here, so getCourseList also shows the refresh
        // spinner.
        mPresenter.getBasicData();
        getCourseList();
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void setBasicData(boolean status, String message, String userName, String avatar, int rank,
                             String serviceUrl, String serviceType, boolean isRanking, boolean isShowLiveNotice, boolean isService,
                             String hour, String minute, String second, List<StudyCenterEntity.StudyCenterBasicData> entity) {
        // A failed response leaves the header as it was and shows no message.
        if (status) {
            this.serviceUrl = serviceUrl;
            this.serviceType = serviceType;
            this.userName.setText(userName);
            this.avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, avatar));
            detailAdapter.setNewData(entity);
            this.hour.setText(hour);
            this.min.setText(minute);
            this.sec.setText(second);
            //排行榜
            if (rank > 3) {
                rankImage.setVisibility(View.GONE);
                rankTv.setVisibility(View.VISIBLE);
                if (rank > 99) {
                    rankTv.setText("99+");
                } else {
                    rankTv.setText(String.valueOf(rank));
                }
            } else {
                rankImage.setVisibility(View.VISIBLE);
                rankTv.setVisibility(View.GONE);
                if (rank == 3) {
                    rankImage.setImageResource(R.drawable.rank3);
                } else if (rank == 2) {
                    rankImage.setImageResource(R.drawable.rank2);
                } else if (rank == 1) {
                    rankImage.setImageResource(R.drawable.rank1);
                } else {
                    rankImage.setVisibility(View.GONE);
                    rankTv.setVisibility(View.VISIBLE);
                    rankTv.setText(String.valueOf(rank));
                }
            }
            // Runs after the rank branches so that a hidden ranking overrides whatever they made
            // visible.
            if (!isRanking) {
                rankTv.setVisibility(View.GONE);
                rankImage.setVisibility(View.GONE);
            }
            if (isShowLiveNotice) {
                liveTag.setVisibility(View.VISIBLE);
            } else {
                liveTag.setVisibility(View.GONE);
            }
            if (isService) {
                service.setVisibility(View.VISIBLE);
            } else {
                service.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setCourseList(boolean status, String message, List<StudyCenterEntity.EntityBean.ListBean> entity, boolean hasNext) {
        // The spinner is stopped for success and failure alike, ending both first-page loads and
        // pull-to-refresh.
        refreshLayout.setRefreshing(false);
        if (status) {
            // For example, a refresh after three pages were loaded sends page 1, and its result
            // replaces all three pages.
            if (currentPage == 1) {
                courseAdapter.setNewData(entity);
            } else {
                courseAdapter.addData(entity);
            }
            // hasNext false tells the adapter there are no more pages; true lets it ask for the
            // next one.
            if (hasNext) {
                courseAdapter.loadMoreComplete();
            } else {
                courseAdapter.loadMoreEnd();
            }
        } else {
            // Undoes the page increase made before a load-more request, so the same page is
            // requested again on retry. A first-page request had no increase to undo.
            if (currentPage > 1) {
                currentPage--;
            }
            courseAdapter.loadMoreFail();
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
        }
        // Set after each response, so the empty layout is in place whether the list came back
        // empty or the request failed.
        courseAdapter.setEmptyView(R.layout.empty_error_collection_view, courseListView);
    }

    /**
     * 获取课程列表
     */
    private void getCourseList() {
        // The spinner is shown only for a first-page load, not for load-more pages.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getCourseList(courseName, expire, subjectId, orderType, currentPage);
    }

    @OnClick({R.id.study_center_service, R.id.study_center_course, R.id.study_center_search, R.id.study_center_sort,
            R.id.study_center_data_rule, R.id.study_center_open_rank, R.id.study_center_back, R.id.study_center_trend,
            R.id.study_center_live, R.id.study_center_task})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view id; a bound id without a case here, such as the task
        // view, reaches default and does nothing.
        switch (view.getId()) {
            case R.id.study_center_back:
                requireActivity().finish();
                break;
            case R.id.study_center_service:
                openAdvisory(serviceUrl, serviceType);
                break;
            case R.id.study_center_course:
                // Collapses the app bar so the course list gets the screen.
                appbar.setExpanded(false);
                break;
            case R.id.study_center_search:
                StudyCenterFilterDialog dialog = new StudyCenterFilterDialog();
                Bundle bundle = new Bundle();
                // The current filter values go to the dialog so that it can show them.
                bundle.putBoolean("expire", Boolean.parseBoolean(expire));
                bundle.putString("courseName", courseName);
                bundle.putString("key", key);
                bundle.putString("subjectId", subjectId);
                dialog.setArguments(bundle);
                dialog.setOnFilterConfirmListener(
                        (expire, subjectId, courseName, key) -> {
                            this.key = key;
                            this.expire = expire;
                            if (!TextUtils.isEmpty(subjectId)) {
                                this.subjectId = subjectId;
                            } else {
                                this.subjectId = null;
                            }
                            if (!TextUtils.isEmpty(courseName)) {
                                this.courseName = courseName;
                            } else {
                                this.courseName = null;
                            }
                            currentPage = 1;
                            getCourseList();
                        }
                );
                dialog.show(getFragmentManager(), "StudyCenterFilterDialog");
                break;
            case R.id.study_center_sort:
                // Toggles between desc and asc; the first tap after start switches to asc, and any
                // change restarts from page 1.
                if (invert) {
                    invert = false;
                    sortImage.setImageResource(R.drawable.asc);
                    orderType = "asc";
                } else {
                    invert = true;
                    sortImage.setImageResource(R.drawable.desc);
                    orderType = "desc";
                }
                currentPage = 1;
                getCourseList();
                break;
            case R.id.study_center_data_rule:
                new DataRuleDialog().show(getFragmentManager(), "DataRuleDialog");
                break;
            case R.id.study_center_open_rank:
                // The ranking, trend and live schedule pages open in H5Activity with a fixed URL
                // and the given tag value.
                Bundle rankBundle = new Bundle();
                rankBundle.putInt("tag", 5);
                rankBundle.putString("url", Address.STUDY_RANKING);
                startActivity(H5Activity.class, rankBundle);
                break;
            case R.id.study_center_trend:
                Bundle trendBundle = new Bundle();
                trendBundle.putInt("tag", 6);
                trendBundle.putString("url", Address.STUDY_TREND);
                startActivity(H5Activity.class, trendBundle);
                break;
            case R.id.study_center_live:
                Bundle liveBundle = new Bundle();
                liveBundle.putInt("tag", 5);
                liveBundle.putString("url", Address.LIVE_SCHEDULE_URL);
                startActivity(H5Activity.class, liveBundle);
                break;
            default:
                break;
        }
    }

    /**
     * 去往在线咨询 或者 电话咨询
     */
    public void openAdvisory(String serviceUrl, String serviceType) {
        // An empty or null URL only shows a toast. serviceType 1 opens the URL in an in-app
        // browser titled online consultation. Any other type, null included, treats serviceUrl as
        // a phone number and opens the dialer with a tel: URI, which only pre-fills the number and
        // does not place the call.
        if (!TextUtils.isEmpty(serviceUrl)) {
            if ("1".equals(serviceType)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", serviceUrl);
                bundle.putString("title", "在线咨询");
                startActivity(WebBrowserActivity.class, bundle);
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            showShortToast("暂时没有咨询");
        }
    }

    /**
     * Delivered on the main thread, so it can touch views directly; it does the same full reload
     * as pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshStudyCenter(RefreshStudyCenter event) {
        currentPage = 1;
        mPresenter.getBasicData();
        getCourseList();
    }
}
