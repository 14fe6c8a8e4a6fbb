/*
 * Serves the past-paper screen: a paged list of papers carrying the user's purchase or sign-up
 * state, the subject categories, starting a paper, and a free sign-up order. Each request clears,
 * fills and signs the ParameterUtils parameters, then calls either the ExamRealTopicModel or the
 * ExamFreeRecordModel. The free sign-up builds its shopData from the paper id. A view refreshed
 * after freeOrderSuccess can then start that paper through startTrueExam.
 */
package com.talrivel.saidi.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.exam.contract.ExamRealTopicContract;
import com.talrivel.saidi.exam.model.ExamFreeRecordModel;
import com.talrivel.saidi.exam.model.ExamRealTopicModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 真题：列表（带用户的购买/报名状态）、开始真题、免费报名
 */
public class ExamRealTopicPresenter extends BasePresenter<ExamRealTopicContract.View> implements ExamRealTopicContract.Presenter {

    /**
     * 每页条数
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Two models are held: the past-paper one for list, start and order, and the free-exam record
     * model only for the subject list.
     */
    private final Context context;
    private final ExamRealTopicModel examRealTopicModel;
    private final ExamFreeRecordModel examFreeRecordModel;

    public ExamRealTopicPresenter(Context context) {
        this.context = context;
        examRealTopicModel = new ExamRealTopicModel();
        examFreeRecordModel = new ExamFreeRecordModel();
    }

    /**
     * The user id is read from preferences as a string on each call.
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    /**
     * 购买状态按用户算，用户id走接口的 examId
     */
    @Override
    public void getExamListData(String courseId, int pageIndex, String type) {
        String userId = userId();
        String page = String.valueOf(pageIndex);
        String numPerPage = String.valueOf(PAGE_SIZE);
        ParameterUtils.resetParams();
        // The user id goes under the examId key so the server can work out the purchase state for
        // this user.
        ParameterUtils.putParams("examId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("pageIndex", page);
        // This request names its page-size key numPerPage, not pageSize like the other lists. For
        // page 3 it signs pageIndex "3" and numPerPage "10".
        ParameterUtils.putParams("numPerPage", numPerPage);
        ParameterUtils.putParams("type", type);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The argument order here must match the signed values: user, course, page, page size,
        // type.
        addSubscription(examRealTopicModel.getExamListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, courseId, page, numPerPage, type).subscribe(entity -> {
            // The list is shown only when a non-null entity comes with success.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取真题列表异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }

    @Override
    public void getExamSubject() {
        ParameterUtils.resetParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The subject list is loaded through ExamFreeRecordModel.getExamSubject, the same call
        // used by ExamFreeTestPresenter and ExamSitesPresenter.
        addSubscription(examFreeRecordModel.getExamSubject(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), null).subscribe(entity -> {
            // Only a successful response with data reaches the view. A failed response or a
            // transport error leaves the view unchanged, apart from the log line.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showSubjects(entity);
            }
        }, throwable -> Log.e("zqerror", "获取真题分类异常:" + throwable.getMessage())));
    }

    /**
     * 开始一套真题：接口的 courseId 带试卷id。未购买的试卷服务器不会开考
     */
    @Override
    public void startTrueExam(String paperId) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The paper id is signed under courseId, next to the user id.
        ParameterUtils.putParams("courseId", paperId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examRealTopicModel.startTrueExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, paperId).subscribe(entity -> {
            if (entity.isSuccess()) {
                // Whether an unpurchased paper starts is decided by the server's isSuccess. A
                // refusal shows the server message.
                mView.showExam(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "开始真题异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }

    /**
     * 免费报名，与搜索页的真题报名相同：shopData 为 "<试卷id>-COMMON-1"，来源 APP
     */
    @Override
    public void createFreeOrder(String payType, String paperId) {
        String userId = userId();
        // shopData is the paper id, the ORDER_EXAM constant and a trailing 1, joined by hyphens.
        // For paper 42 it becomes "42-" plus ORDER_EXAM plus "-1".
        String shopData = paperId + "-" + Constant.ORDER_EXAM + "-1";
        // The order source is always the fixed string "APP".
        String orderForm = "APP";
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examRealTopicModel.createFreeOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, payType, shopData, orderForm).subscribe(entity -> {
            if (entity.isSuccess()) {
                // A successful sign-up reports no payload; the view only learns that it worked.
                mView.freeOrderSuccess();
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "真题免费报名异常:" + throwable.getMessage());
            // A transport failure here shows a sign-up failure message instead of the no-network
            // text used elsewhere.
            mView.showDataError("报名失败");
        }));
    }
}
