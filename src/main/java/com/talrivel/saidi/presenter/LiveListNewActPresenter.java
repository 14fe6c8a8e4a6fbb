/*
 * Loads the live-course list and two filter sources (category data and filter data) for a
 * live-list screen and passes each result to the bound view. Every request follows the same order.
 * It resets the shared ParameterUtils parameter set, adds the request's own parameters, reads the
 * map back and signs it. It then hands the authorization code, the sign and the map's timestamp
 * entry to LiveListNewActModel. Each subscription is registered through addSubscription from
 * BasePresenter, and success, failure and thrown errors each lead to a different set of view
 * calls.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.LiveListNewActContract;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.entity.SelectEntity;
import com.talrivel.saidi.model.LiveListNewActModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.NetWorkUtils;
import com.talrivel.saidi.util.ParameterUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class LiveListNewActPresenter extends BasePresenter<LiveListNewActContract.View> implements LiveListNewActContract.Presenter {
    private LiveListNewActModel model;
    /**
     * Used only by the category request's error handler, to check whether a network connection
     * exists.
     */
    private Context mContext;

    public LiveListNewActPresenter(Context context) {
        mContext = context;
        model = new LiveListNewActModel();
    }

    /**
     * Builds the query for one page. currentPage always goes into the map, and each other filter
     * goes in only when it holds a value, so the sign covers exactly the filters placed in the
     * map.
     */
    @Override
    public void getLiveCourseList(String subjectIds, int orderType, int currentPage, String year, String teacherIds, String courseLabels, String couType, String courseName) {
        String orderTypeStr = String.valueOf(orderType);
        //添加参数
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        if (!(orderTypeStr == null || "".equals(orderTypeStr))) {
            ParameterUtils.putParams("orderType", orderTypeStr);
        }
        if (!(courseName == null || "".equals(courseName))) {
            ParameterUtils.putParams("courseName", courseName);
        }
        if (!(year == null || " ".equals(year))) {
            ParameterUtils.putParams("year", year);
        }
        if (!(subjectIds == null || "".equals(subjectIds))) {
            ParameterUtils.putParams("subjectIds", subjectIds);
        }

        if (!(courseLabels == null || "".equals(courseLabels))) {
            ParameterUtils.putParams("courseLabels", courseLabels);
        }
        if (!(couType == null || "".equals(couType))) {
            ParameterUtils.putParams("couType", couType);
        }
        if (!(teacherIds == null || "".equals(teacherIds))) {
            ParameterUtils.putParams("teacherIds", teacherIds);
        }

        // The map must be read after the last putParams, or the sign and timestamp would not match
        // the parameters actually sent.
        TreeMap<String, String> queryMap = ParameterUtils.getParamsMap();
        Log.d("Params", queryMap.toString());
        // The sign is computed over the map, but the model also receives every raw argument,
        // including those left out of the map because they were empty.
        Disposable disposable =
                model.getLiveCourseListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(queryMap),
                        queryMap.get(Constant.TIME_STAMP), currentPage, subjectIds, orderType, year, teacherIds, courseLabels, couType, courseName)
                        .subscribe(entity -> {
                            // A reply counts only when it succeeded and carries an entity; in any
                            // other case the server's message is shown as an error.
                            if (entity.isSuccess() && entity.getEntity() != null) {
                                // Page 1 and later pages differ only in their view calls. An empty
                                // page 1 shows the empty view and calls applyResult without
                                // restoring the content view. An empty page 3 shows the empty
                                // view, then the content view, then calls applyResult.
                                if (entity.getEntity().getPageNum() == 1) {
                                    if (entity.getEntity().getList().isEmpty()) {
                                        mView.showEmptyView("没有相应的课程,请稍后再来");
                                        mView.applyResult();
                                    } else {
                                        // With data on page 1 the content view goes up before the
                                        // data; on later pages the data is delivered first.
                                        mView.showContentView();
                                        mView.showDataSuccess(entity);
                                    }
                                } else {
                                    if (entity.getEntity().getList().isEmpty()) {
                                        mView.showEmptyView("没有相应的课程,请稍后再来");
                                        mView.showContentView();
                                        mView.applyResult();
                                    } else {
                                        mView.showDataSuccess(entity);
                                        mView.showContentView();
                                    }
                                }
                            } else {
                                mView.showDataError(entity.getMessage());
                            }
                        }, e -> {
                            // A thrown error is logged and shown as the empty view with the same
                            // text as an empty result; no error message reaches the view.
                            Log.e("LiveListNewActPresenter", "获取直播课程列表异常" + e.getMessage());
                                    mView.showEmptyView("没有相应的课程,请稍后再来");
                        });
        addSubscription(disposable);
    }

    @Override
    public void getVocationData() {
        // This request has no parameters of its own, so noParams is called between the reset and
        // reading the map, as in the other parameterless requests here.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> queryMap = ParameterUtils.getParamsMap();
        Disposable subscribe = model.getVocationData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(queryMap), queryMap.get(Constant.TIME_STAMP)).subscribe(new Consumer<AssortEntry>() {
            @Override
            public void accept(AssortEntry entry) throws Exception {
                if (entry.isSuccess()) {
                    mView.showVocationData(entry);
                } else {
                    mView.showDataError(entry.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "直播列表获取课程列表---分类数据异常:" + throwable.getMessage());
                // The context decides what the user sees. Without a connection a network message
                // is shown; otherwise only the content view is restored, and the error is just
                // logged.
                if (!NetWorkUtils.isNetConnected(mContext)){
                    mView.showDataError("没有网络连接,请检查网络!");
                }else {
                    mView.showContentView();
                }
            }
        });

        addSubscription(subscribe);
    }

    /**
     * 获取筛选接口的数据
     */
    @Override
    public void getSelectData(){
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> queryMap = ParameterUtils.getParamsMap();
        Disposable subscribe = model.getSelectEntity(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(queryMap), queryMap.get(Constant.TIME_STAMP)).subscribe(new Consumer<SelectEntity>() {
            @Override
            public void accept(SelectEntity selectEntity) throws Exception {
                Boolean isSuccess = selectEntity.getSuccess();
                Logger.d(selectEntity.toString());
                if (isSuccess) {
                    mView.onResponseSelectData(selectEntity);
                } else {
                    mView.showDataError(selectEntity.getMessage());
                }
                // The content view is restored after either outcome, whether or not the filter
                // data arrived.
                mView.showContentView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Restores the content view first, then shows the error text with the exception's
                // message appended.
                mView.showContentView();
                mView.showDataError("获取筛选数据异常:" + throwable.getMessage());
                Log.e("zqerror", "数据异常:" + throwable.getMessage());
            }
        });

        addSubscription(subscribe);
    }
}
