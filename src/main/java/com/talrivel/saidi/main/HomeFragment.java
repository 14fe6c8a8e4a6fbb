package com.talrivel.saidi.main;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.livemodule.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdetia.educationroom.Interface.RoomErrorInterface;
import com.ixdetia.educationroom.JoinEducationActivity;
import com.ixdetia.educationroom.RoomManager;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.CourseListActivity;
import com.talrivel.saidi.activity.DateCheckInActivity;
import com.talrivel.saidi.activity.ExpertDetailActivity;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.activity.SearchResultsActivity;
import com.talrivel.saidi.activity.MyMsgActivity;
import com.talrivel.saidi.activity.WebBrowserActivity;
import com.talrivel.saidi.adapter.HomeAdapter;
import com.talrivel.saidi.adapter.HomeClassLiveListAdapter;
import com.talrivel.saidi.adapter.MainNewProjectAdapter;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.StudyNewContract;
import com.talrivel.saidi.entity.ChooseBannerEntity;
import com.talrivel.saidi.entity.DataBean;
import com.talrivel.saidi.entity.ExperListEntity;
import com.talrivel.saidi.entity.LastPlayHistoryEntity;
import com.talrivel.saidi.entity.StudyNewEntity;
import com.talrivel.saidi.entity.StudyNewFreeLiveEntity;
import com.talrivel.saidi.entity.StudyNewMajorEntity;
import com.talrivel.saidi.entity.UserUnreadMsgEntity;
import com.talrivel.saidi.presenter.StudyNewPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.DensityUtil;
import com.talrivel.saidi.util.GlideImageLoader;
import com.talrivel.saidi.util.GlideUtil;
import com.talrivel.saidi.util.NetWorkUtils;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.RecordStudyTools;
import com.talrivel.saidi.util.ScreenUtils;
import com.talrivel.saidi.util.StudyRecordHelper;
import com.talrivel.saidi.util.ToastUtil;
import com.talrivel.saidi.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saidi.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saidi.widget.GridSpaceDecoration;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class HomeFragment extends BaseFragment<StudyNewPresenter, StudyNewEntity> implements StudyNewContract.View {
    private static final String TAG ="HomeFragment";
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.messageHomeNum)
    TextView messageHomeNum;
    @BindView(R.id.rec_type)
    RecyclerView rvType;
    @BindView(R.id.homeRefresh)
    SwipeRefreshLayout homeRefresh;//下拉刷新
    @BindView(R.id.homeBanner)
    Banner homeBanner;
    @BindView(R.id.homeHistory)
    LinearLayout homeHistory;
    @BindView(R.id.homeHistoryImage)
    ImageView homeHistoryImage;
    @BindView(R.id.homeHistoryTitle)
    TextView homeHistoryTitle;//课程名称
    @BindView(R.id.homeHistorySubtitle)
    TextView homeHistorySubtitle;//章节名称
    private long hTimess;
    private HomeClassLiveListAdapter classLiveAdapter;//直播列表adapter
    private boolean notShowHomeHistory;//是否显示头部播放历史
    private LastPlayHistoryEntity.EntityBean palyHistoryData;
    private String historyType;
    private MainNewProjectAdapter mainNewTypeAdapter;
    private ProgressDialog progressDialog;
    private List<StudyNewEntity.EntityBean.HotCourseListBean> hotCourseList;
    private List<StudyNewEntity.EntityBean.HotLiveCourseListBean> hotLiveList;
    private List<StudyNewEntity.EntityBean.ChoiceCourseListBean> choiceCourseList;
    private List<StudyNewEntity.EntityBean.TeacherListBean> teacherList;
    private final int TYPE_TITLE = 1;//标题
    private final int TYPE_HOT = 2;//热门
    private final int TYPE_SUBSCRIPT = 3;//人气
    private final int TYPE_OPEN = 4;//公开课
    private final int TYPE_TEACHER = 5;//专家

    private HomeAdapter homeAdapter;

    public int courseId;
    private int materialId;
    private int times;

    private boolean isdown;//下拉刷新
    private boolean isHistoryData;//判断是否有历史播放数据

    private boolean isPlayData = false;
    private int isDownNum = 0;
    public int catalogId = 0;
    private StudyNewPresenter studyNewPresenter;
    private List<StudyNewMajorEntity.EntityBean.CouTypeListBean> subjectList = new ArrayList<>();
    private List<Object> homeData = new ArrayList<>();
    private List<StudyNewFreeLiveEntity.EntityBean> liveList;

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_study_new;
    }

    @Override
    public StudyNewPresenter getPresenter() {
        return studyNewPresenter = new StudyNewPresenter(getActivity());
    }

    @Override
    public void showDataError(String code) {
        if (getResources().getString(R.string.logout).equals(code)) {
            ((MainActivity) getActivity()).showLogoutDialog();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void showFragment() {

    }

    @Override
    public void applyResult() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        homeRefresh.setRefreshing(false);
    }

    @Override
    protected int injectTarget() {
        return R.id.homeRefresh;
    }

    @Override
    protected void doRetry() {
        studyNewPresenter.getBanner();
        studyNewPresenter.getMajorList();
        studyNewPresenter.getFreeLive();
        studyNewPresenter.getLiveCourseListData();
        if (localUserId != Constant.USERDEFAULTID) {
            studyNewPresenter.getUserUnReadMsg();
        } else {
            messageHomeNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        homeRefresh.setColorSchemeResources(R.color.main_color);
        //根据屏幕适配Banner高度
        ViewGroup.LayoutParams layoutParams = homeBanner.getLayoutParams();
        layoutParams.width = DensityUtil.getScreenWidth(requireActivity());
        layoutParams.height = (int) DensityUtil.getBannerHeight(requireActivity());
        homeBanner.setLayoutParams(layoutParams);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("数据加载中...");
            progressDialog.show();
        } else {
            progressDialog.show();
        }
        //记录学习页面统计
        RecordStudyTools.getInstance().savePageCount("1");
        studyNewPresenter.attachView(this, getActivity());
        //设置图片轮播属性
        homeBanner.setIndicatorGravity(BannerConfig.CENTER)
                .setImageLoader(new GlideImageLoader())//设置图片加载器
                .setBannerAnimation(Transformer.Default)//设置轮播样式
                .isAutoPlay(true)//设置自动轮播
                .setDelayTime(5000);//设置轮播时间
        initAdapter();
        studyNewPresenter.getBanner();//获取轮播图
        studyNewPresenter.getMajorList();
        studyNewPresenter.getLiveCourseListData();
        //刷新
        homeRefresh.setOnRefreshListener(() -> {
            studyNewPresenter.getMajorList();
            studyNewPresenter.getBanner();
            studyNewPresenter.getLiveCourseListData();
            if (localUserId != Constant.USERDEFAULTID) {
                studyNewPresenter.getUserUnReadMsg();
            } else {
                messageHomeNum.setVisibility(View.GONE);
            }
            if (homeData != null) {
                homeData.clear();
                homeAdapter.notifyDataSetChanged();
            }
        });
        if (localUserId != Constant.USERDEFAULTID) {
            studyNewPresenter.getUserUnReadMsg();
        } else {
            messageHomeNum.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {

        classLiveAdapter = new HomeClassLiveListAdapter();
        classLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            StudyNewEntity.EntityBean.SmallClassListBean item = (StudyNewEntity.EntityBean.SmallClassListBean) adapter.getItem(position);
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("courseId", item.getDataTypeMap().getId());
                startActivity(ClassroomLiveDetailV2Activity.class, bundle);
            }
        });

        rvType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        //不会顶掉
        rvType.setNestedScrollingEnabled(false);
        mainNewTypeAdapter = new MainNewProjectAdapter(getActivity(), R.layout.item_main_new_type, subjectList);
        rvType.setAdapter(mainNewTypeAdapter);
        mainNewTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, subjectList.get(position).getId());
            bundle.putString(Constant.COURSE_NAME, subjectList.get(position).getCourseCtypeName());
            startActivity(CourseListActivity.class, bundle);
        });

        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = ((DataBean) homeData.get(position)).getItemType();
                if (itemType == 0) {
                    return 4;
                } else if (itemType == TYPE_TITLE) {
                    return 4;
                } else if (itemType == TYPE_HOT) {
                    return 4;
                } else if (itemType == TYPE_SUBSCRIPT) {
                    return 2;
                } else if (itemType == TYPE_OPEN) {
                    return 4;
                } else if (itemType == TYPE_TEACHER) {
                    return 4;
                } else {
                    return 0;
                }
            }
        };

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);

        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);

        homeRv.setLayoutManager(gridLayoutManager);
        homeAdapter = new HomeAdapter(homeData, getContext(), (o, i, view) -> {
            DataBean dataBean = (DataBean) o;
            int itemType = dataBean.getItemType();
            if (itemType == TYPE_OPEN) {//公开课
                StudyNewFreeLiveEntity.EntityBean liveBean = dataBean.getLiveBean();
                courseId = liveBean.getId();
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    int playStatus = liveBean.getPlayStatus();
                    switch (playStatus) {
                        case 1:
                            String userName = PreferencesUtils.getString(getActivity(), Constant.USER_NAME_KEY);
                            if ("CC".equals(liveBean.getPlayType())) {
                                if (liveBean.getStudentCode() == null
                                        || liveBean.getLiveAccount() == null
                                        || liveBean.getRoomId() == null) {
                                    ToastUtil.show("直播数据有误", 200);
                                    return;
                                }
                                //正在直播,点击跳转到直播页面
                                enterLiveRoom(liveBean.getRoomId()
                                        , liveBean.getStudentCode()
                                        , TextUtils.isEmpty(userName) ? "Android用户" : userName
                                        , liveBean.getLiveAccount());
                            } else {
                                //三体云
                                Log.d(TAG, "initAdapter: liveBean-->" + liveBean.getRoomId());
                                open3TRoom(liveBean.getTliveParams().getRoomId(),
                                        liveBean.getTliveParams().getUserId(),
                                        liveBean.getTliveParams().getExpiresIn(),
                                        liveBean.getTliveParams().getSafeKey(),
                                        liveBean.getTliveParams().getTimeStamp());
                            }

                            break;
                        case 2:
                            ToastUtil.show("该直播未开始", 300);
                            break;
                        case 3:
                            ToastUtil.show("该直播已经结束", 300);
                            break;
                    }
                }
            } else if (itemType == TYPE_TEACHER) {//专家
                ExperListEntity.EntityBean.ListBean.ImageMapBean imageMapBeanX = new ExperListEntity.EntityBean.ListBean.ImageMapBean();//封面图片
                StudyNewEntity.EntityBean.TeacherListBean teacherBean = dataBean.getTeacherListBean();
                if (teacherBean != null) {
                    ExperListEntity.EntityBean.ListBean teacherListEntity = new ExperListEntity.EntityBean.ListBean();
                    ExperListEntity.EntityBean.ListBean.ImageMapBean.MobileUrlMapBean mobileUrlMapBeanX = new ExperListEntity.EntityBean.ListBean.ImageMapBean.MobileUrlMapBean();
                    mobileUrlMapBeanX.setLarge(teacherBean.getDataTypeMap().getImageMap().getMobileUrlMap().getLarge());
                    imageMapBeanX.setMobileUrlMap(mobileUrlMapBeanX);
                    teacherListEntity.setImageMap(imageMapBeanX);
                    teacherListEntity.setTeacherName(teacherBean.getDataTypeMap().getTeacherName());
                    teacherListEntity.setDepict(teacherBean.getDataTypeMap().getDepict());
                    teacherListEntity.setUserNum(teacherBean.getDataTypeMap().getUserNum());
                    teacherListEntity.setQuestionNum(teacherBean.getDataTypeMap().getQuestionNum());
                    teacherListEntity.setQuestionFee(teacherBean.getDataTypeMap().getQuestionFee());
                    Bundle bundles = new Bundle();
                    bundles.putSerializable("teacherBean", teacherListEntity);
                    bundles.putInt(Constant.TEACHERID_KEY, teacherBean.getDataTypeMap().getId());
                    bundles.putInt(Constant.IS_QUESTION, teacherBean.getDataTypeMap().getIsQuestion());
                    startActivity(ExpertDetailActivity.class, bundles);
                }
            } else if (itemType == TYPE_HOT) {//热门
                bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, dataBean.getHotBean().getDataTypeMap().getId());
                bundle.putString(Constant.COURSE_TYPE_KEY, dataBean.getHotBean().getDataTypeMap().getCourseTypeKey());
                bundle.putString(Constant.COURSE_IMG_KEY, dataBean.getHotBean().getDataTypeMap().getImageMap().getMobileUrlMap().getLarge());
                bundle.putString(Constant.COURSE_NAME, dataBean.getHotBean().getDataTypeMap().getCourseName());
                startActivity(CourseDetailV2Activity.class, bundle);
            }
        });
        homeRv.setAdapter(homeAdapter);
        homeRv.addItemDecoration(new GridSpaceDecoration(ScreenUtils.dip2px(getContext(), 10)));

    }

    @Override
    public void setAdapter() {

    }


    @Override
    public void showDataSuccess(StudyNewEntity entity) {

    }

    @Override
    public void onResume() {
        super.onResume();
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        if (localUserId != Constant.USERDEFAULTID) {
            studyNewPresenter.getUserUnReadMsg();
        } else {
            messageHomeNum.setVisibility(View.GONE);
        }
        //播放历史
        if (localUserId != Constant.USERDEFAULTID) {
            studyNewPresenter.getPlayHistory();
        } else {
            homeHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 登录或退出后按当前用户重新获取首页数据（公开课的参数按请求的用户签发）
     */
    @Override
    public void updateEvent() {
        int lastUserId = localUserId;
        super.updateEvent();
        if (localUserId != lastUserId) {
            homeData.clear();
            homeAdapter.notifyDataSetChanged();
            studyNewPresenter.getLiveCourseListData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        homeBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        homeBanner.stopAutoPlay();
    }


    @OnClick({R.id.dailyHome, R.id.messageHome, R.id.searchHome, R.id.homeHistoryClose, R.id.homeHistoryToStudy})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.dailyHome://每日签到
                if (localUserId == Constant.USERDEFAULTID && NetWorkUtils.isNetConnected(getActivity())) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    startActivity(DateCheckInActivity.class);
                }
                break;
            case R.id.messageHome://通知消息
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    startActivity(MyMsgActivity.class);
                }
                break;
            case R.id.searchHome://搜索
                startActivity(SearchResultsActivity.class);
                break;
            case R.id.homeHistoryToStudy://跳转播放历史
                if (palyHistoryData == null) {
                    ToastUtil.showShort("暂时没有学习记录");
                    return;
                }
                bundle.putInt(Constant.COURSEID, palyHistoryData.getBuyCourse().getId());
                bundle.putString(Constant.COURSE_TYPE_KEY, palyHistoryData.getBuyCourse().getCourseTypeKey());
                bundle.putString(Constant.COURSE_IMG_KEY, palyHistoryData.getBuyCourse().getImageMap().getMobileUrlMap().getLarge());
                bundle.putString(Constant.COURSE_NAME, palyHistoryData.getBuyCourse().getCourseName());
                bundle.putInt("catalogId", palyHistoryData.getCourseCatalog().getId());
                if (palyHistoryData.getDurationMap() != null) {
                    hTimess = Long.parseLong(palyHistoryData.getDurationMap().getH()) * 60L * 60L * 1000L + Long.parseLong(palyHistoryData.getDurationMap().getM()) * 60L * 1000L + Long.parseLong(palyHistoryData.getDurationMap().getS()) * 1000L;
                } else {
                    hTimess = 0;
                }
                bundle.putLong(Constant.COURSE_PLAY_HISTORY_TIME, hTimess);
                if ("SMALL".equals(historyType)) {
                    startActivity(ClassroomLiveDetailV2Activity.class, bundle);
                } else if ("LIVE".equals(historyType)) {
                    startActivity(LiveDetailNewV2Act.class, bundle);
                } else {
                    startActivity(CourseDetailV2Activity.class, bundle);
                }
                break;
            case R.id.homeHistoryClose://关闭首页播放历史
                homeHistory.setVisibility(View.GONE);
                notShowHomeHistory = true;
                break;
            default:
                break;
        }
    }

    /**
     * 热门推荐及专家数据成功
     */
    @Override
    public void showLiveCourseListSuccess(StudyNewEntity entity) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (hotLiveList != null) {
            hotLiveList.clear();
        }
        if (choiceCourseList != null) {
            choiceCourseList.clear();
        }
        if (hotCourseList != null) {
            hotCourseList.clear();
        }
        homeRefresh.setRefreshing(false);
        hotLiveList = entity.getEntity().getHotLiveCourseList();
        choiceCourseList = entity.getEntity().getChoiceCourseList();
        hotCourseList = entity.getEntity().getHotCourseList();
        teacherList = entity.getEntity().getTeacherList();
        DataBean.TitleBean titleBeanA = new DataBean.TitleBean("热门推荐");
        DataBean itemSubscript = new DataBean(TYPE_TITLE, titleBeanA);
        homeData.add(itemSubscript);
        if (hotCourseList != null && hotCourseList.size() > 0) {
            for (int i = 0; i < hotCourseList.size(); i++) {
                StudyNewEntity.EntityBean.HotCourseListBean hotBean = hotCourseList.get(i);
                DataBean itemOpen = new DataBean(TYPE_HOT, hotBean);
                homeData.add(itemOpen);
            }
        } else {
            DataBean itemOpen = new DataBean(TYPE_HOT, true);
            homeData.add(itemOpen);
        }
        homeAdapter.notifyDataSetChanged();
        studyNewPresenter.getFreeLive();

    }


    /**
     * 成功获取专业
     */
    @Override
    public void showMajorListSuccess(StudyNewMajorEntity entity) {
        homeRefresh.setRefreshing(false);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (subjectList != null) {
            subjectList.clear();
        }
        subjectList.addAll(entity.getEntity().getCouTypeList());
        if (subjectList == null || subjectList.isEmpty()) {
            rvType.setVisibility(View.GONE);
        } else {
            rvType.setVisibility(View.VISIBLE);
        }
        if (mainNewTypeAdapter != null) {
            mainNewTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 成功获取公开课
     */
    @Override
    public void showFreeLiveSuccess(StudyNewFreeLiveEntity liveEntity) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        homeRefresh.setRefreshing(false);
        if (liveList != null) {
            liveList.clear();
        }
        DataBean.TitleBean titleBeanA = new DataBean.TitleBean("公开课");
        DataBean itemSubscript = new DataBean(TYPE_TITLE, titleBeanA);
        homeData.add(itemSubscript);
        if (liveEntity != null) {
            liveList = liveEntity.getEntity();
            Log.d(TAG, "OpenClass:" + (liveList == null ? 0 : liveList.size()));
            if(liveList!=null && liveList.size()>0){
                for (int i = 0; i < liveList.size(); i++) {
                    StudyNewFreeLiveEntity.EntityBean liveBean = liveList.get(i);
                    DataBean itemOpen = new DataBean(TYPE_OPEN, liveBean);
                    homeData.add(itemOpen);
                }
            }else {
                //数据为空
                DataBean itemOpen = new DataBean(TYPE_OPEN,true);
                homeData.add(itemOpen);
            }
        }
        DataBean.TitleBean titleBeanB = new DataBean.TitleBean("专家");
        DataBean itemSubscriptS = new DataBean(TYPE_TITLE, titleBeanB);
        homeData.add(itemSubscriptS);
        if (teacherList != null && teacherList.size() > 0) {
            for (int i = 0; i < teacherList.size(); i++) {
                StudyNewEntity.EntityBean.TeacherListBean teacherBean = teacherList.get(i);
                DataBean teacherOpen = new DataBean(TYPE_TEACHER, teacherBean);
                homeData.add(teacherOpen);
            }
        } else {
            DataBean teacherOpen = new DataBean(TYPE_TEACHER, true);
            homeData.add(teacherOpen);
        }
        if (homeAdapter != null) {
            homeAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 轮播图
     */
    @Override
    public void showBannerSuccess(ChooseBannerEntity entity) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        homeRefresh.setRefreshing(false);
        if (entity.getEntity() != null) {
            List<String> imagePath = new ArrayList<>();
            List<ChooseBannerEntity.EntityBean> bannerList = entity.getEntity();
            for (int i = 0; i < bannerList.size(); i++) {
                imagePath.add(bannerList.get(i).getImageMap().getUrl());
            }
            homeBanner.setImages(imagePath);
            homeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    ChooseBannerEntity.EntityBean bean = bannerList.get(position);
                    String courseType = "";
                    int redirectType = bean.getRedirectType();
                    if (redirectType == 1 || redirectType == 3) {
                        RecordStudyTools.getInstance().savePageCount("8");
                        //跳转至web
                        String url = bean.getPageUrl();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        startActivity(WebBrowserActivity.class, bundle);
                    } else {
                        int courseId = bean.getCourseId();
                        if (courseId <= 0) {
                            ToastUtil.show("该课程暂无数据",0);
                            return;
                        }

                        if (redirectType == 2) {
                            courseType = "VIDEO";
                        } else if (redirectType == 4) {
                            courseType = "LIVE";
                        } else if (redirectType == 5) {
                            courseType = "COLUMNS";
                        } else if (redirectType == 6) {
                            courseType = "PACKAGE";
                        } else if (redirectType == 7) {
                            courseType = "SMALL";
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.COURSEID, courseId);
                        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
                        bundle.putString(Constant.COURSE_IMG_KEY, bean.getImageMap().getUrl());
                        if ("LIVE".equals(courseType)) {
                            startActivity(LiveDetailNewV2Act.class, bundle);
                        } else if ("SMALL".equals(courseType)) {
                            startActivity(ClassroomLiveDetailV2Activity.class, bundle);
                        } else {
                            startActivity(CourseDetailV2Activity.class, bundle);
                        }
                    }
                }
            });
            homeBanner.start();
        }
    }

    /**
     * 播放历史
     */
    @Override
    public void showHistorySuccess(LastPlayHistoryEntity entity) {
        if (entity.getEntity() != null) {
            isPlayData = true;
            palyHistoryData = entity.getEntity();
            if (entity.getEntity().getBuyCourse() != null) {
                if (!notShowHomeHistory) {
                    homeHistory.setVisibility(View.VISIBLE);
                }
                isHistoryData = false;
                if (entity.getEntity().getBuyCourse().getCourseName() != null) {
                    homeHistoryTitle.setText(entity.getEntity().getBuyCourse().getCourseName());
                }
                historyType = entity.getEntity().getBuyCourse().getCourseTypeKey();
                homeHistorySubtitle.setText(entity.getEntity().getCourseCatalog().getCatalogName());
                GlideUtil.loadMainTypeBg(requireActivity(), entity.getEntity().getBuyCourse().getImageMap().getMobileUrlMap().getLarge(), homeHistoryImage);
            } else {
                isHistoryData = true;
                homeHistory.setVisibility(View.GONE);
            }
        } else {
            isPlayData = false;
        }
    }

    @Override
    public void showHistoryError() {
        homeHistory.setVisibility(View.GONE);
    }


    /**
     * 未读消息
     */
    @Override
    public void showUserUnReadMsg(UserUnreadMsgEntity entity) {
        int content = entity.getEntity();
        if (content == 0) {
            messageHomeNum.setVisibility(View.GONE);
        } else if (content >= 100) {
            messageHomeNum.setVisibility(View.VISIBLE);
            messageHomeNum.setText("99+");
        } else {
            messageHomeNum.setVisibility(View.VISIBLE);
            messageHomeNum.setText("" + content);
        }
    }

    private void enterLiveRoom(String roomId, String studentCode, String viewerName, String liveAccount) {
        showLoadingView();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(liveAccount);
        loginInfo.setViewerName(viewerName);
        loginInfo.setViewerToken(studentCode);
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                getActivity().runOnUiThread(() -> showContentView());
                startActivity(new Intent(getActivity(), LivePlayActivity.class));
            }

            @Override
            public void onException(DWLiveException e) {
                getActivity().runOnUiThread(() -> showContentView());
                Log.i("wtf", "登录失败" + e.getLocalizedMessage());
            }
        }, loginInfo);
        DWLive.getInstance().startLogin();
    }

    /**
     * 打开三体云直播间
     */
    private void open3TRoom(String roomId, String userId, String expiresIn, String safeKey, String time) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(expiresIn) || TextUtils.isEmpty(safeKey) || TextUtils.isEmpty(time)) {
            Toast.makeText(requireActivity(), "参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isNumeric(expiresIn)) {
            Toast.makeText(requireActivity(), "参数类型错误", Toast.LENGTH_SHORT).show();
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            RoomManager.getInstance().setRoomErrorInterface(new RoomErrorInterface() {
                                @Override
                                public void onRoomSuccess(String s) {

                                }

                                @Override
                                public void onRoomError(int i) {
                                    Log.d(TAG, "onRoomError: ");
                                    Toast.makeText(requireActivity(), "进入直播间失败-" + i
                                            , Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRoomExit(String s) {

                                }

                                @Override
                                public PopupWindow showShareWindow(Activity activity, String s, String s1, String s2, String s3, String s4, String s5) {
                                    return null;
                                }
                            });
                            if (TextUtils.isEmpty(roomId)) {
                                Toast.makeText(mContext, "房间Id不能为空", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.isEmpty(userId)) {
                                Toast.makeText(mContext, " 用户Id不能为空", Toast.LENGTH_SHORT).show();
                            } else if (!(TextUtils.isEmpty(expiresIn) && TextUtils.isEmpty(safeKey) && TextUtils.isEmpty(time))) {
                                Intent intent = JoinEducationActivity.createIntent(requireActivity(), userId, safeKey, time, Integer.parseInt(expiresIn), roomId, 0);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mContext, " 数据不能为空", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(requireActivity(), "进入直播间需要您授权使用相关权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /*******************************************Runnable***********************************************/

    private Handler timeHandler = new Handler();
    //开启计时
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            times++;
            Log.i(TAG, "tick times=" + times);
            timeHandler.postDelayed(this, 1000);
        }
    };

    private Handler sendHandler = new Handler();
    //记录同步的间隔
    private int sendInterval = Address.INTERVAL_SEND_RECORD;

    //开启记录同步任务
    Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "sendRecord：times=" + times);
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
                    String.valueOf(times), "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId), String.valueOf(times));

            sendHandler.postDelayed(this, sendInterval);
        }
    };

    /*******************************************end***************************************************/


    /***********************************************计时间隔记录监听******************************************************/
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            //更新时间轴计时
            StudyRecordHelper.getHelper().updateItem(times, 1);
            //更新时间轴计时
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);


        }
    };
    private ArrayList<String> titleList = new ArrayList<>();
    private Bundle bundle = null;

}
