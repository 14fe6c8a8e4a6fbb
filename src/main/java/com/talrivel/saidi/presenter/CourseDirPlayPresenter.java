/*
 * Presents course directory, playback, free-order and subscription actions for a view: each public
 * method builds request parameters in the shared ParameterUtils, calls the matching
 * CourseDirPlayModel request and passes the result or error back to the view. Every request
 * follows the same order: reset ParameterUtils, put its keys, take the map, compute the sign over
 * it and read the timestamp from that same map. The directory flow has two stages: the course or
 * package is fetched first, then per-course catalog requests are merged into one DirectoryEntity,
 * indexed by workingData and shown. Each stream is handed to the base class's single-argument
 * addSubscription.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.CourseDirPlayContract;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.model.CourseDirPlayModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CourseDirPlayPresenter extends BasePresenter<CourseDirPlayContract.View> implements CourseDirPlayContract.Presenter {

    /**
     * Model that issues every network request of this presenter; one instance is created per
     * presenter.
     */
    private final CourseDirPlayModel courseDirPlayModel;
    /**
     * Used only to read the stored user id from preferences for the userId parameter.
     */
    private final Context mContext;

    public CourseDirPlayPresenter(Context context) {
        mContext = context;
        courseDirPlayModel = new CourseDirPlayModel();
    }

    @Override
    public void getCourseDirectory(String id, String type) {
        // Reset clears keys left by any earlier request; the sign covers everything in the map, so
        // a stale key would change it and be sent along.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", id);
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        // The timestamp sent with the request is read from the same map the sign was computed
        // over, so both values come from one parameter set.
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getPackageCourseLit(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), id, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)))
                .subscribe(directoryEntity -> {
                    if (directoryEntity.isSuccess()) {
                        //处理组合购买的课程目录
                        if ("PACKAGE".equals(directoryEntity.getEntity().getCourseTypeKey())) {
                            final List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean> packageCourseList = directoryEntity.getEntity().getPackageCourseList();
                            List<Observable<CourseDetailEntity.DirectoryNewCatalogEntity>> observables = new ArrayList<>();
                            final List<CourseDetailEntity.DirectoryEntity.EntityBean> entityBeans = new ArrayList<>();
                            //遍历组合包内课程目录
                            for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean bean : packageCourseList) {
                                String payCourseId = String.valueOf(bean.getCourse().getId());
                                // The sign and timestamp for this course are computed inside the
                                // iteration, before the next reset, so each catalog request
                                // carries its own courseId with the package id as buyCourseId.
                                ParameterUtils.resetParams();
                                ParameterUtils.putParams("courseId", payCourseId);
                                ParameterUtils.putParams("buyCourseId", id);
                                ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
                                final TreeMap<String, String> paramsMap1 = ParameterUtils.getParamsMap();
                                Observable<CourseDetailEntity.DirectoryNewCatalogEntity> directoryNewCatalogEntityObservable = courseDirPlayModel.getCourseDirectory(Address.AUTHORIZATION_CODE,
                                        ParameterUtils.getSign(paramsMap1), paramsMap1.get(Constant.TIME_STAMP), payCourseId, id,
                                        String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
                                observables.add(directoryNewCatalogEntityObservable);
                                //修改appbean 赋值模型类
                                CourseDetailEntity.DirectoryEntity.EntityBean entityBean = new CourseDetailEntity.DirectoryEntity.EntityBean();
                                entityBean.setId(bean.getCourse().getId());
                                entityBean.setCourse(bean.getCourse());
                                entityBeans.add(entityBean);
                            }
                            //请求所有观察者
                            addSubscription(Observable.concat(observables).toList().subscribe(new Consumer<List<CourseDetailEntity.DirectoryNewCatalogEntity>>() {
                                @Override
                                public void accept(List<CourseDetailEntity.DirectoryNewCatalogEntity> directoryEntities) throws Exception {
                                    // A count mismatch means the results cannot be paired with the
                                    // courses by position, so the whole directory is rejected
                                    // instead of being partly filled.
                                    if (directoryEntities == null || directoryEntities.size() != entityBeans.size()) {
                                        mView.showDataError("获取目录失败");
                                        mView.showContentView();
                                        return;
                                    }
                                    if (!directoryEntities.isEmpty()) {
                                        //处理购买组合课程的目录
                                        CourseDetailEntity.DirectoryEntity entity = new CourseDetailEntity.DirectoryEntity();
                                        entity.setSuccess(true);
                                        for (int i = 0; i < entityBeans.size(); i++) {
                                            // Pairs by position: with package courses A, B and C,
                                            // catalog results 0, 1 and 2 become the catalog lists
                                            // of A, B and C.
                                            entityBeans.get(i).getCourse().setCatalogList(directoryEntities.get(i).getEntity());
                                        }
                                        entity.setEntity(entityBeans);
                                        // Indexes must be set before the view receives the entity,
                                        // since the view gets the same objects workingData
                                        // mutates.
                                        workingData(entity);
                                        mView.showCourseDirData(entity);
                                        mView.showContentView();
                                    } else {
                                        mView.showCommentEmptyView();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                                    mView.showContentView();
                                }
                            }));
                        } else {//单课程购买
                            // For a single course the fetched entity itself is the course, and the
                            // requested id is passed on as the buy course id.
                            getCatalogList(directoryEntity.getEntity(),id);
                        }
                    } else {
                        // The server message is shown and the content view restored, so the
                        // loading state does not remain after a refused request.
                        mView.showDataError(directoryEntity.getMessage());
                        mView.showContentView();
                    }
                }, throwable -> {
                    mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                    mView.showContentView();
                }));
    }

    /**
     * 获取目录详情
     *
     * @param course
     * @param buyCourseId (如果是组合课程buyCourseId为主课程Id，如果是单课程则为是课程Id)
     */
    private void getCatalogList(CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course, String buyCourseId) {
        // The catalog request is keyed by the course's own id, while buyCourseId names the
        // purchase it belongs to; for a package course these differ, for a single course they are
        // the same id.
        String courseId = String.valueOf(course.getId());
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId, buyCourseId, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)))
                .subscribe(directoryEntity -> {
                    if (directoryEntity.isSuccess()) {
                        // A successful response without a catalog makes the view receive null
                        // rather than a directory.
                        if (directoryEntity.getEntity() != null) {
                            CourseDetailEntity.DirectoryEntity entity = new CourseDetailEntity.DirectoryEntity();
                            entity.setSuccess(directoryEntity.isSuccess());
                            entity.setMessage(directoryEntity.getMessage());
                            List<CourseDetailEntity.DirectoryEntity.EntityBean> entityBeans = new ArrayList<>();
                            // Wraps the single course in a one-element list so the view receives
                            // the same structure the package path builds, with one EntityBean per
                            // course.
                            entityBeans.add(new CourseDetailEntity.DirectoryEntity.EntityBean());
                            entityBeans.get(0).setCourse(course);
                            entityBeans.get(0).setId(course.getId());
                            // The catalog is attached to the caller's course object, so the
                            // passed-in course is modified in place.
                            entityBeans.get(0).getCourse().setCatalogList(directoryEntity.getEntity());
                            entity.setEntity(entityBeans);
                            //设置目录索引、子节点索引及父目录名称
                            workingData(entity);
                            mView.showCourseDirData(entity);
                            mView.showContentView();
                        } else {
                            mView.showCourseDirData(null);
                            mView.showContentView();
                        }

                    } else {
                        mView.showDataError(directoryEntity.getMessage());
                        mView.showContentView();
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取课程详情目录异常:" + throwable.getMessage());
                    mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                    mView.showContentView();
                }));

    }

    /**
     * 为目录设置索引，为子节点设置索引、父目录索引和父目录名称
     *
     * @param data
     */
    private void workingData(CourseDetailEntity.DirectoryEntity data) {
        // Numbers every chapter and section: for chapters X and Y where Y has three sections, X
        // gets catalogIndex 0, Y gets 1, and Y's sections get catalogIndex 0, 1, 2,
        // parentCatalogIndex 1 and parentName set to Y's catalog name.
        if (data.getEntity() != null) {
            List<CourseDetailEntity.DirectoryEntity.EntityBean> entityBeans = data.getEntity();
            for (CourseDetailEntity.DirectoryEntity.EntityBean bean : entityBeans) {
                // Entries without a course are skipped, so indexing continues with the next course
                // instead of failing.
                if(bean.getCourse()==null)
                    continue;
                //父类目录
                if (bean.getCourse().getCatalogList() != null) {
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> parentList = bean.getCourse().getCatalogList();
                    //遍历所有父类目录
                    for (int i = 0; i < parentList.size(); i++) {
                        parentList.get(i).setCatalogIndex(i);
                        //有子节点
                        if (parentList.get(i).getSubCatalogList() != null) {
                            //遍历子节点
                            for (int j = 0; j < parentList.get(i).getSubCatalogList().size(); j++) {
                                parentList.get(i).getSubCatalogList().get(j).setCatalogIndex(j);
                                // Copying the parent name onto each section lets a section be
                                // labelled without looking up its chapter.
                                parentList.get(i).getSubCatalogList().get(j).setParentName(parentList.get(i).getCatalogName());
                                Log.i("zqin", "设置父类章节索引--setParentCatalogIndex" + i + "子节点索引---setCatalogIndex" + j);
                                parentList.get(i).getSubCatalogList().get(j).setParentCatalogIndex(i);
                            }
                        }
                    }
                }

            }
        }

    }

    @Override
    public void getVideoPlayCode(String playSign) {
        ParameterUtils.resetParams();
        // Only the play sign is signed here; no user id is added to this request.
        ParameterUtils.putParams("palySign", playSign);
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getVideoPlayCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), playSign)
                .subscribe(playCodeInfoEntity -> {
                    if (playCodeInfoEntity.isSuccess()) {
                        mView.onPlayCodeSuccess(playCodeInfoEntity);
                    } else {
                        mView.showDataError(playCodeInfoEntity.getMessage());
                    }
                }, throwable -> {
                    // On a failed request the error is only logged and the content view restored;
                    // unlike a refused response, no message reaches the view.
                    Log.i("wtf", "获取课程播放码异常:" + throwable.getMessage());
                    mView.showContentView();
                }));
    }

    /**
     * 检查播放课程
     *
     * @param courseId      课程Id
     * @param catalogId     播放的目录Id
     * @param buyCourseId   购买课程Id
     * @param prevCatalogId 上一个目录的Id
     */
    @Override
    public void checkPlay(String courseId, String catalogId, String buyCourseId, String prevCatalogId) {

        // All five keys are put unconditionally, so every one of them, prevCatalogId included, is
        // part of the signed map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getVideoPlaySign(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId, catalogId,
                String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)), buyCourseId, prevCatalogId)
                .subscribe(playSignEntity -> {
                    if (playSignEntity.isSuccess()) {
                        // The whole sign entity is handed to the view; this path does not restore
                        // the content view.
                        mView.checkPlaySuccess(playSignEntity);
                    } else {
                        mView.showDataError(playSignEntity.getMessage());
                    }
                }, throwable -> {
                    // Errors here are logged and shown, the content view is restored and the view may
                    // check again.
                    Log.i("wtf", "检查播放异常:" + throwable.getMessage());
                    mView.showDataError("检查播放异常:" + throwable.getMessage());
                    mView.showContentView();
                    mView.checkPlayError();
                }));
    }

    @Override
    public void createFreeOrder(String userId, String payType, String shopData, String orderForm) {
        // Empty or null arguments are left out of the signed map, yet all four are still passed to
        // the model call as given.
        ParameterUtils.resetParams();
        if (!TextUtils.isEmpty(userId)) {
            ParameterUtils.putParams("userId", userId);
        }
        if (!TextUtils.isEmpty(payType)) {
            ParameterUtils.putParams("payType", payType);
        }
        if (!TextUtils.isEmpty(shopData)) {
            ParameterUtils.putParams("shopData", shopData);
        }
        if (!TextUtils.isEmpty(orderForm)) {
            ParameterUtils.putParams("orderForm", orderForm);
        }
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.createFreeOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, payType, shopData, orderForm)
                .subscribe(freeOrderEntity -> {
                    if (freeOrderEntity.isSuccess()) {
                        mView.onFreeOrderSuccess(freeOrderEntity);
                    } else {
                        mView.showDataError(freeOrderEntity.getMessage());
                    }
                    // The content view is restored after both a successful and a refused order, so
                    // the loading state ends either way.
                    mView.showContentView();
                }, throwable -> {
                    Log.e("wtf", "生成免费订单失败");
                    mView.showDataError("生成免费订单失败");
                    mView.showContentView();
                }));
    }

    @Override
    public void getCourseDetail(String id) {
        // The loading view is shown before the request starts and is replaced by the content view
        // once a response arrives.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", id);
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getCourseDetail(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)), id)
                .subscribe(courseDetailEntity -> {
                    if (courseDetailEntity.isSuccess()) {
                        mView.showCourseDetailData(courseDetailEntity);
                    } else {
                        mView.showDataError(courseDetailEntity.getMessage());
                    }
                    mView.showContentView();
                }, throwable -> {
                    Log.e("zqerror", "获取课程详情信息:" + throwable.getMessage());
                    // A failed request shows the retry view instead of the content view, leaving
                    // the detail screen ready for a new attempt.
                    mView.showRetryView();
                }));

    }

    @Override
    public void addSubscription(String id, String dataId, final String type, final String status) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // An empty id is kept out of the signed map; any other value, null included, is put
        // because TextUtils.equals compares against the empty literal.
        if (!TextUtils.equals("", id)) {
            ParameterUtils.putParams("id", id);
        }
        //不等于2：添加订阅
        if (!TextUtils.equals(status, "2")) {
            ParameterUtils.putParams("type", type);
            ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
            if (!TextUtils.equals("", dataId)) {
                ParameterUtils.putParams("dataId", dataId);
            }
        }
        // Status is signed on both paths, so cancelling signs only id and status while adding also
        // signs type, userId and dataId.
        ParameterUtils.putParams("status", status);
        Log.d("TAG", "addSubscription: --->" + ParameterUtils.getParamsMap().size() + "------" + ParameterUtils.getParamsMap().toString());
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        //等于2：取消订阅
        if (TextUtils.equals(status, "2")) {
            addSubscription(courseDirPlayModel.subEntityObservable2(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                    paramsMap.get(Constant.TIME_STAMP), id, status)
                    .subscribe(subEntity -> {
                                mView.showContentView();
                                if (subEntity.isSuccess()) {
                                    mView.onSubSuccess(subEntity.getMessage());
                                } else {
                                    mView.onSubFailure(subEntity.getMessage());
                                }
                            }, throwable -> {
                                Log.e("zqerror", "订阅失败:" + throwable.getMessage());
                                mView.showContentView();
                            }
                    ));
            return;
        }
        addSubscription(courseDirPlayModel.subEntityObservable(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), id, dataId, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)), type, status)
                .subscribe(subEntity -> {
                            // The content view is restored before the outcome callback, so the
                            // view's success or failure handler runs on a settled screen.
                            mView.showContentView();
                            if (subEntity.isSuccess()) {
                                mView.onSubSuccess(subEntity.getMessage());
                            } else {
                                mView.onSubFailure(subEntity.getMessage());
                            }
                        }, throwable -> {
                            // A failed add request is only logged; no subscription callback
                            // reaches the view, only the content view is restored.
                            Log.e("zqerror", "订阅失败:" + throwable.getMessage());
                            mView.showContentView();
                        }
                ));
    }

    @Override
    public void updateSubscriptionStatus(String courseId) {
        // The result is only logged; the view is neither shown loading nor told the outcome, so
        // this call can run quietly in the background.
        ParameterUtils.resetParams();
        // An empty course id is kept out of the signed map but still passed to subStatus as given.
        if (!TextUtils.equals("", courseId)) {
            ParameterUtils.putParams("courseId", courseId);
        }
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        Log.d("TAG", "addSubscription: --->" + ParameterUtils.getParamsMap().size() + "------" + ParameterUtils.getParamsMap().toString());
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.subStatus(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)))
                .subscribe(subscriptionStatuEntity -> {
                    Log.e("zqerror", "更新订阅：" + subscriptionStatuEntity.getMessage());
                }, throwable -> {
                    Log.e("zqerror", "订阅失败:" + throwable.getMessage());
                }));
    }
}
