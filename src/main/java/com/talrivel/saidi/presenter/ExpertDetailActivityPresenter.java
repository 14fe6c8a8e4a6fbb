/*
 * Drives the expert detail screen: a paged list of the expert's questions, the expert's profile,
 * the expert's course list, and following or unfollowing. Each request resets and fills the shared
 * ParameterUtils set, signs it, and passes the same values to the model, then reports success,
 * empty or failure to the view. The four-argument addSubscription overloads the inherited one; the
 * inner calls that pass a subscribe result resolve to the inherited method by argument type.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.ExpertDetailActivityContract;
import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.entity.ExpertQuestionListEntity;
import com.talrivel.saidi.entity.SubEntity;
import com.talrivel.saidi.entity.TeacherInfoEntity;
import com.talrivel.saidi.model.ExpertDetailActivityModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExpertDetailActivityPresenter extends BasePresenter<ExpertDetailActivityContract.View> implements ExpertDetailActivityContract.Presenter {

    private final ExpertDetailActivityModel expertDetailActivityModel;
    private final Context mContext;
    /**
     * Read once at construction and used by the question list; getExperInfoData and the follow
     * request read the preference again.
     */
    private final int userId;

    public ExpertDetailActivityPresenter(Context context) {

        this.mContext = context;

        expertDetailActivityModel = new ExpertDetailActivityModel();

        userId = PreferencesUtils.getInt(context, Constant.USERIDKEY);

    }

    @Override
    public void getExperDetailData(String id, final String currentPage) {
        //网络获取数据
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", id);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<ExpertQuestionListEntity> observable =
                expertDetailActivityModel.getExperQuestionByTeacherId(Address.AUTHORIZATION_CODE,
                        ParameterUtils.getSign(paramsMap),
                        paramsMap.get(Constant.TIME_STAMP),
                        String.valueOf(id),
                        String.valueOf(userId), currentPage);
        addSubscription(observable.subscribe(entity -> {
            // Parsed inside the callback to tell the first page from later ones, so currentPage
            // must be a decimal number.
            int cp = Integer.parseInt(currentPage);

            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showContentView();
                // An empty first page means the expert has no questions and shows the empty view;
                // an empty later page calls applyResult instead. Example: page "3" with an empty
                // list calls applyResult, while page "1" calls showExperAmmountEmpty.
                if (cp == 1) {
                    if (entity.getEntity().getList() != null && !entity.getEntity().getList().isEmpty()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showExperAmmountEmpty();
                    }

                } else {
                    if (entity.getEntity().getList() != null && !entity.getEntity().getList().isEmpty()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.applyResult();
                    }

                }
            } else {
                // A failed answer or a missing entity both report the server message.
                mView.showDataError(entity.getMessage());
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("获取专家详情异常:" + throwable.getMessage());
                Log.e("zqerror", "获取专家问题列表异常:" + throwable.getMessage());

                Log.e("zqerror", "获取专家详情异常:" + throwable.getMessage());
            }
        }));
    }


    /**
     * 获取专家详情数据
     *
     * @param id 专家ID
     */
    @Override
    public void getExperInfoData(String id) {
        // The int preference is widened to long for the model call.
        final long mUserId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", id);
        ParameterUtils.putParams("userId", String.valueOf(mUserId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<TeacherInfoEntity> observable = expertDetailActivityModel.getTeacherInfoDataA(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), id, mUserId);
        addSubscription(observable.subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {

                mView.showContentView();
                mView.showTeacherInfoSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors are logged and reported to the view.
                mView.showDataError("获取专家详情数据异常:" + throwable.getMessage());
                Log.e("zqerror", "获取专家详情数据异常:" + throwable.getMessage());
            }
        }));
    }

    /**
     * 获取专家课程列表
     *
     * @param id        教师id
     * @param nextIndex 页码
     */
    @Override
    public void getTeacherCourseListData(String id, String nextIndex) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherIds", id);
        // The flag goes into the sign as the string "false" and is passed with the same value
        // below.
        ParameterUtils.putParams("isNotTypeKey", "false");
        ParameterUtils.putParams("currentPage", nextIndex);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<CourseListEntity> observable = expertDetailActivityModel.getCourseListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), id, "false", nextIndex);
        addSubscription(observable.subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {

                mView.showContentView();
                mView.showTeacherCourseListSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("获取专家课程列表数据异常:" + throwable.getMessage());
                Log.e("zqerror", "获取专家课程列表数据异常:" + throwable.getMessage());
            }
        }));
    }


    /**
     * Desc  关注老师
     *
     * @param id     订阅Id
     * @param dataId 资源Id
     * @param type   资源类型
     * @param status 状态
     */
    @Override
    public void addSubscription(String id, String dataId, String type, String status) {
        // The loading view is shown first; both the response and error handlers switch back with
        // showContentView.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // An empty id is left out of the parameters.
        if (!TextUtils.equals("", id)) {
            ParameterUtils.putParams("id", id);
        }
        // Status "2" signs only id and status and uses subEntityObservable2. Any other status also
        // signs type and userId, plus dataId when it is non-empty. Example: status "2" with id
        // "15" signs only id and status.
        if (!TextUtils.equals(status, "2")) {
            ParameterUtils.putParams("type", type);
            ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
            if (!TextUtils.equals("", dataId)) {
                ParameterUtils.putParams("dataId", dataId);
            }
        }
        ParameterUtils.putParams("status", status);

        // Logs the parameter count and map before signing.
        Log.d("TAG", "addSubscription: --->" + ParameterUtils.getParamsMap().size() + "------" + ParameterUtils.getParamsMap().toString());
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        if (TextUtils.equals(status, "2")) {
            // The sign covers only the parameters put above, matching the id and status arguments
            // here.
            Observable<SubEntity> observable = expertDetailActivityModel.subEntityObservable2(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), id, status);
            addSubscription(observable.subscribe(entity -> {
                mView.showContentView();
                if (entity.isSuccess()) {
                    mView.onSubSuccess(entity.getMessage());
                } else {
                    mView.onSubFailure(entity.getMessage());
                }
            }, throwable -> {
                // Errors are logged only; neither onSubSuccess nor onSubFailure is called.
                Log.e("zqerror", "订阅失败:" + throwable.getMessage());
                mView.showContentView();
            }));
        } else {
            // userId is read from preferences again, matching the value put into the sign above.
            addSubscription(expertDetailActivityModel.subEntityObservable(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), id, dataId, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)), type, status).subscribe(entity -> {
                mView.showContentView();
                if (entity.isSuccess()) {
                    mView.onSubSuccess(entity.getMessage());
                } else {
                    mView.onSubFailure(entity.getMessage());
                }
            }, throwable -> {
                Log.e("zqerror", "订阅失败:" + throwable.getMessage());
                mView.showContentView();
            }));
        }
    }


}
