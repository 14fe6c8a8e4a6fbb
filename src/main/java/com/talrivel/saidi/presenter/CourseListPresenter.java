/*
 * Loads the course list, the category, filter and specialised-course data, and the searchable
 * class list, and joins a class, passing each server reply to the view. Every request follows the
 * same order: clear the shared ParameterUtils store, put the arguments, read back the TreeMap and
 * sign it. It then sends the sign and the map's timestamp, together with the raw arguments,
 * through one of three models and registers the subscription with addSubscription. Success and
 * failure handlers then choose among the view's content, empty, error, retry and no-network
 * states. The paging methods treat page 1 differently from later pages: an empty first page shows
 * an empty view, while an empty later page calls applyResult instead.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.CourseListContract;
import com.talrivel.saidi.entity.AddClassEntity;
import com.talrivel.saidi.entity.SelectEntity;
import com.talrivel.saidi.model.CLClassificationFragmentModel;
import com.talrivel.saidi.model.ClassAllListModel;
import com.talrivel.saidi.model.CourseListModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.NetWorkUtils;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class CourseListPresenter extends BasePresenter<CourseListContract.View>
        implements CourseListContract.Presenter {
    private final Context mContext;
    /**
     * One model per backend area: courseListModel serves getCourseListData, getAssortData,
     * getSelectData and getGroomCourseData; clClassificationFragmentModel serves getVocationData;
     * classAllListModel serves getClassAllList and addClass.
     */
    private final CourseListModel courseListModel;
    private final CLClassificationFragmentModel clClassificationFragmentModel;
    private final ClassAllListModel classAllListModel;
    /**
     * Read from preferences once, in the constructor, and kept as text; every later addClass call
     * sends this same value.
     */
    private final String userId;

    public CourseListPresenter(Context context) {
        this.courseListModel = new CourseListModel();
        this.classAllListModel = new ClassAllListModel();
        this.clClassificationFragmentModel = new CLClassificationFragmentModel();
        this.mContext = context;
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    @Override
    public void getCourseListData(String subjectIds, String currentPage, String orderType, String courseName,
                                  String year, String courseLabels, String couType, String teacherIds) {
        // ParameterUtils keeps one shared parameter store, so it is cleared first; without this,
        // keys left from the previous request would be signed along with these.
        ParameterUtils.resetParams();//重置
        // Parsed before any request is made, so a non-numeric currentPage throws
        // NumberFormatException here; the number only chooses the first-page branch in the reply
        // handler.
        final int parseInt = Integer.parseInt(currentPage);
        ParameterUtils.putParams("currentPage", currentPage);
        // Optional filters go into the signed map only when they are non-null and non-empty, yet
        // the model call below still receives every raw argument, including null or empty ones.
        if (orderType != null && !"".equals(orderType)) {
            ParameterUtils.putParams("orderType", orderType);
        }
        if (courseName != null && !"".equals(courseName)) {
            ParameterUtils.putParams("courseName", courseName);
        }
        if (year != null && !" ".equals(year)) {
            ParameterUtils.putParams("year", year);
        }
        if (subjectIds != null && !"".equals(subjectIds)) {
            ParameterUtils.putParams("subjectIds", subjectIds);
        }
        if (courseLabels != null && !"".equals(courseLabels)) {
            ParameterUtils.putParams("courseLabels", courseLabels);
        }
        if (couType != null && !"".equals(couType)) {
            ParameterUtils.putParams("couType", couType);
        }
        if (teacherIds != null && !"".equals(teacherIds)) {
            ParameterUtils.putParams("teacherIds", teacherIds);
        }
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();//获取参数列表
        // The sign and the timestamp both come from the same map, so the signature covers exactly
        // the keys put above.
        addSubscription(courseListModel.getCourseListData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), currentPage, orderType, subjectIds, courseName, year,
                courseLabels, couType, teacherIds).subscribe(mCourseListEntity -> {
                    // A reply counts only if it reports success and carries an entity; a
                    // successful reply with a null entity falls to the else branch and shows the
                    // server message.
                    if (mCourseListEntity.isSuccess() && mCourseListEntity.getEntity() != null) {
                        mView.showContentView();
                        // Example: currentPage "1" with an empty list shows the empty view;
                        // currentPage "3" with an empty list keeps the content view and only calls
                        // applyResult.
                        if (parseInt == 1) {
                            if (mCourseListEntity.getEntity().getList() != null
                                    && !mCourseListEntity.getEntity().getList().isEmpty()) {
                                mView.showContentView();
                                mView.showDataSuccess(mCourseListEntity);
                            } else {
                                mView.showEmptyView("没有相应的课程,请稍后再来");
                            }
                        } else {
                            if (mCourseListEntity.getEntity().getList() != null
                                    && !mCourseListEntity.getEntity().getList().isEmpty()) {
                                mView.showContentView();
                                mView.showDataSuccess(mCourseListEntity);
                            } else {
                                mView.applyResult();
                            }
                        }
                    } else {
                        mView.showContentView();
                        mView.showDataError(mCourseListEntity.getMessage());
                    }
                },
                throwable -> {
                    Log.e("zqerror", "获取课程列表---课程数据异常:" + throwable.getMessage());
                    // A failure picks the view by connectivity: no network shows the network-error
                    // view, otherwise the retry view.
                    if (!NetWorkUtils.isNetConnected(mContext)) {//无网
                        mView.showNetErrorView();
                    } else {
                        mView.showRetryView();
                    }
                }
        ));
    }

    //获取分类列表数据
    @Override
    public void getVocationData() {
        ParameterUtils.resetParams();//重置
        // No request arguments, so the signed map holds only what ParameterUtils supplies itself,
        // including the timestamp read below.
        ParameterUtils.noParams();//没有参数
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();//获取参数列表
        addSubscription(clClassificationFragmentModel.getVocationData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP))
                .subscribe(mEntry -> {
                    if (mEntry.isSuccess()) {
                        mView.showVocationData(mEntry);
                    } else {
                        mView.showDataError(mEntry.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取课程列表---分类数据异常:" + throwable.getMessage());
                    // Unlike the course list, a failure here never shows a retry view: offline
                    // gives an error message, online just restores the content view.
                    if (!NetWorkUtils.isNetConnected(mContext)) {//无网
                        mView.showDataError("没有网络连接,请检查网络!");
                    } else {
                        mView.showContentView();
                    }
                }));
    }


    @Override
    public void getClassAllList(String className, final int page) {
        ParameterUtils.resetParams();
        // TextUtils.isEmpty covers both null and "", so a blank className is left out of the
        // signed map but is still handed to the model.
        if (!TextUtils.isEmpty(className)) {
            ParameterUtils.putParams("className", className);
        }
        ParameterUtils.putParams("currentPage", String.valueOf(page));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(classAllListModel.getClassAllList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                className, page)
                .subscribe(entity -> {
                    // Branches in order: a non-empty list is shown; a null entity on a later page
                    // only calls applyResult; a null entity or an empty list on page 1 shows the
                    // empty view. A successful reply whose entity has an empty list on page 2 or
                    // later matches none of these and reaches showDataError, as does any
                    // unsuccessful reply.
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null
                            && entity.getEntity().getList().size() != 0) {
                        mView.showClassListData(entity);
                        mView.showContentView();
                        mView.applyResult();
                    } else if (entity.isSuccess() && entity.getEntity() == null && page != 1) {
                        mView.applyResult();
                    } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList() == null || entity.getEntity().getList().size() == 0)
                            && page == 1) {
                        mView.showEmptyView("没有找到对应的群组");
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both failure paths call applyResult; the offline path returns early and
                        // so is not logged.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showNetErrorView();//无网
                            mView.applyResult();
                            return;
                        }
                        Log.e("zqerror", "获取查找班级列表异常:" + throwable.getMessage());
                        mView.showRetryView();
                        mView.applyResult();
                    }
                }));
    }

    @Override
    public void addClass(String classId) {
        ParameterUtils.resetParams();
        // userId is the value fixed in the constructor, not re-read from preferences.
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(classAllListModel.addClass(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                userId, classId)
                .subscribe(new Consumer<AddClassEntity>() {
                    @Override
                    public void accept(AddClassEntity addClassEntity) throws Exception {
                        if (addClassEntity.isSuccess()) {
                            mView.onAddClassSuccess(addClassEntity);
                        } else {
                            mView.showDataError(addClassEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed join only restores the content view and logs; the view gets no
                        // error message, unlike an unsuccessful reply, which goes to
                        // showDataError.
                        mView.showContentView();
                        Log.e("zqerror", "加入班级异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getAssortData() {
        ParameterUtils.resetParams();//重置
        ParameterUtils.noParams();//没有参数
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();//获取参数列表
        addSubscription(courseListModel.getAssortData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP)).subscribe(mAssortEntity -> {
                    // The content view is shown before the success check, so it appears for both
                    // successful and failed replies.
                    mView.showContentView();
                    if (mAssortEntity.isSuccess()) {
                        mView.onResponseData(mAssortEntity);
                    } else {
                        mView.showDataError(mAssortEntity.getMessage());
                    }
                },
                throwable -> {
                    mView.showContentView();
                    Log.e("zqerror", "数据异常:" + throwable.getMessage());
                }
        ));
    }

    @Override
    public void getSelectData() {
        ParameterUtils.resetParams();//重置
        ParameterUtils.noParams();//没有参数
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();//获取参数列表
        addSubscription(courseListModel.getSelectEntity(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP)).subscribe(new Consumer<SelectEntity>() {
                    @Override
                    public void accept(SelectEntity selectEntity) throws Exception {
                        // getSuccess returns a Boolean that is unboxed in the if; a null value
                        // throws, and RxJava's subscribe(Consumer, Consumer) passes an exception
                        // thrown in the first consumer on to the error consumer below.
                        Boolean success = selectEntity.getSuccess();
                        Logger.d(selectEntity.toString());
                        if (success) {
                            mView.onResponseSelectData(selectEntity);
                        } else {
                            mView.showDataError(selectEntity.getMessage());
                        }
                        // Runs after either branch, so the content view comes back whether or not
                        // the filter data arrived.
                        mView.showContentView();
                    }
                },
                throwable -> {
                    mView.showContentView();
                    mView.showDataError("获取筛选数据异常:" + throwable.getMessage());
                    Log.e("zqerror", "数据异常:" + throwable.getMessage());
                }
        ));
    }

    /**
     * 获取专项课数据
     */
    @Override
    public void getGroomCourseData(String couType, String courseName, final int page) {

        // Shows the loading view before the request. page is sent with it and also decides how
        // an empty list is handled, the same way as in getCourseListData.
        Log.d("专项列表", "couType:" + couType + "---courseName:" + courseName);
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // A null or empty couType or courseName is left out of the signed map, while the model
        // still receives the raw value.
        if (couType != null && !TextUtils.isEmpty(couType) && !"".equals(couType)) {
            ParameterUtils.putParams("couType", couType);
        }
        if (courseName != null && !TextUtils.isEmpty(courseName) && !"".equals(courseName)) {
            ParameterUtils.putParams("courseName", courseName);
        }
        // currentPage is always put, so the signed map always holds at least this key.
        ParameterUtils.putParams("currentPage", String.valueOf(page));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(courseListModel.getGroomEntityData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                couType, courseName, page).subscribe(groomCourseEntity -> {
                    if (groomCourseEntity.isSuccess()) {
                        // Example: page 1 with no entity or an empty list shows the empty view;
                        // page 2 with the same reply restores the content view and calls
                        // applyResult.
                        if (page == 1) {
                            if (groomCourseEntity.getEntity() != null && groomCourseEntity.getEntity().getList() != null && !groomCourseEntity.getEntity().getList().isEmpty()) {
                                mView.showContentView();
                                mView.onGroomCourseData(groomCourseEntity);
                            } else {
                                mView.showEmptyView("没有相应的课程,请稍后再来");
                            }
                        } else {
                            if (groomCourseEntity.getEntity() != null && groomCourseEntity.getEntity().getList() != null && !groomCourseEntity.getEntity().getList().isEmpty()) {
                                mView.showContentView();
                                mView.onGroomCourseData(groomCourseEntity);
                            } else {
                                mView.showContentView();
                                mView.applyResult();
                            }
                        }
                    } else {
                        mView.showContentView();
                        mView.showDataError(groomCourseEntity.getMessage());
                    }
                },
                throwable -> {
                    // Any failure shows the retry view, with no connectivity check and no log.
                    mView.showRetryView();
                }
        ));

    }
}
