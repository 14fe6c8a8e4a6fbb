/*
 * Fetches the data for a study home screen: a combined live and course list, a major list, free
 * lives, banners, the last playback record and the user's unread messages. Each public method
 * stands alone. It resets ParameterUtils, adds either no parameters or only the stored user ID,
 * signs the map, and passes the signature and the map's timestamp to StudyNewModel or, for
 * banners, to ChooseLessonRecommendModel. Every subscription is registered through
 * addSubscription, and every failure path ends in showDataError. No call order is needed between
 * the methods, and their replies may reach the view in any order.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.StudyNewContract;
import com.talrivel.saidi.entity.LastPlayHistoryEntity;
import com.talrivel.saidi.entity.StudyNewEntity;
import com.talrivel.saidi.entity.StudyNewFreeLiveEntity;
import com.talrivel.saidi.entity.StudyNewMajorEntity;
import com.talrivel.saidi.entity.UserUnreadMsgEntity;
import com.talrivel.saidi.model.ChooseLessonRecommendModel;
import com.talrivel.saidi.model.StudyNewModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class StudyNewPresenter extends BasePresenter<StudyNewContract.View> implements StudyNewContract.Presenter {
    /**
     * Serves every request except the banner. The constructor's final assignment leaves a new
     * StudyNewModel here.
     */
    private StudyNewModel studyNewModel;
    /**
     * Used only to read the stored user ID from preferences.
     */
    private Context context;
    /**
     * Used only by getBanner.
     */
    private ChooseLessonRecommendModel chooseLessonRecommendModel;
    public StudyNewPresenter(Context context) {
        this.context=context;
        this.studyNewModel=studyNewModel;
        // This assignment gives the request methods a usable model.
        studyNewModel=new StudyNewModel();
        this.chooseLessonRecommendModel = new ChooseLessonRecommendModel();

    }

    @Override
    public void getLiveCourseListData() {
        ParameterUtils.resetParams();
        // Requests with no parameters call noParams after the reset. The signature and timestamp
        // are then taken from the resulting map, as in the other requests.
        ParameterUtils.noParams();
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.getLiveCourseLive(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap)
                , treeMap.get(Constant.TIME_STAMP)).subscribe(new Consumer<StudyNewEntity>() {
            @Override
            public void accept(StudyNewEntity studyNewEntity) throws Exception {
                // On success the list reaches the view before the content view is shown. On a
                // failed reply only the error is shown and the content view is left as it is.
                if (studyNewEntity.isSuccess()){
                    mView.showLiveCourseListSuccess(studyNewEntity);
                    mView.showContentView();
                }else{
                    mView.showDataError(studyNewEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors are logged and reported, and the content view is not restored on this
                // path.
                Log.e("zqerror", "获取直播、课程列表的接口异常1:" + throwable.getMessage());
                mView.showDataError("获取直播、课程列表的接口异常" + throwable.getMessage());
            }
        }));
    }

    @Override
    public void getMajorList() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.getMajorList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP)).subscribe(new Consumer<StudyNewMajorEntity>() {
            @Override
            public void accept(StudyNewMajorEntity studyNewMajorEntity) throws Exception {
                // Same pattern as the live list: show the data, then the content view; a failed
                // reply shows only the error.
                if (studyNewMajorEntity.isSuccess()) {
                    mView.showMajorListSuccess(studyNewMajorEntity);
                    mView.showContentView();
                } else {
                    mView.showDataError(studyNewMajorEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showDataError("获取公告、专业数据异常" + throwable.getMessage());
                Log.e("zqerror", "获取公告、专业数据异常" + throwable.getMessage());
            }
        })
        );
    }

    @Override
    public void getFreeLive() {
        ParameterUtils.resetParams();
        // Only the user ID is signed. It is read from preferences again for the request argument,
        // so both reads must yield the same stored value.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.getFreeLive(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY))).subscribe(new Consumer<StudyNewFreeLiveEntity>() {
            @Override
            public void accept(StudyNewFreeLiveEntity studyNewFreeLiveEntity) throws Exception {
                if (studyNewFreeLiveEntity.isSuccess()){
                    mView.showFreeLiveSuccess(studyNewFreeLiveEntity);
                    mView.showContentView();
                }else{
                    mView.showDataError(studyNewFreeLiveEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror","获取免费直播的接口异常2:"+throwable.getMessage());
                mView.showDataError("获取免费直播的接口异常"+throwable.getMessage());
            }
        }));
    }

    @Override
    public void getBanner() {
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        boolean isLogin = !userId.equals("-1");
        // The banner request is signed with no parameters and goes through the
        // course-recommendation model rather than StudyNewModel.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                chooseLessonRecommendModel.getBanner(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap)
                        , treeMap.get(Constant.TIME_STAMP)).subscribe(
                        chooseBannerEntity -> {
                            // A successful banner reply is passed on without calling
                            // showContentView.
                            if (chooseBannerEntity.isSuccess()) {
                                mView.showBannerSuccess(chooseBannerEntity);
                            } else {
                                mView.showDataError(chooseBannerEntity.getMessage());
                            }
                        }, throwable -> {
                            Log.e("zqerror", "banner异常:" + throwable.getMessage());
                            mView.showDataError("banner数据异常" + throwable.getMessage());
                        }
                )
        );
    }

    @Override
    public void getPlayHistory() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                studyNewModel.getLastHistory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                        treeMap.get(Constant.TIME_STAMP),
                        String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)))
                        .subscribe(new Consumer<LastPlayHistoryEntity>() {
                            @Override
                            public void accept(LastPlayHistoryEntity lastPlayHistoryEntity) throws Exception {
                                // The success flag alone decides the branch. A successful reply
                                // goes to showHistorySuccess, and the content view is shown
                                // afterwards.
                                if (lastPlayHistoryEntity.isSuccess()) {
                                    if (lastPlayHistoryEntity != null) {
                                        mView.showHistorySuccess(lastPlayHistoryEntity);
                                    } else {
                                        mView.showHistoryError();
                                    }
                                    mView.showContentView();
                                } else {
                                    mView.showDataError(lastPlayHistoryEntity.getMessage());
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e("zqerror", "获取最后播放记录异常:4" + throwable.getMessage());
                                mView.showDataError("获取最后播放记录异常" + throwable.getMessage());
                            }
                        }));
    }

    @Override
    public void getUserUnReadMsg() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                studyNewModel.getUserUnreadMsg(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                        treeMap.get(Constant.TIME_STAMP),
                        String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)))
                        .subscribe(new Consumer<UserUnreadMsgEntity>() {
                            @Override
                            public void accept(UserUnreadMsgEntity userUnreadMsgEntity) throws Exception {
                                // A successful unread-message reply goes to the view and leaves
                                // the content view unchanged.
                                if (userUnreadMsgEntity.isSuccess()) {
                                    mView.showUserUnReadMsg(userUnreadMsgEntity);
                                } else {
                                    mView.showDataError(userUnreadMsgEntity.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e("zqerror", "获取用户未读消息异常" + throwable.getMessage());
                                mView.showDataError("获取用户未读消息异常" + throwable.getMessage());
                            }
                        }));
    }


}
