/*
 * Drives the answering flow. startExam opens an attempt; after that, questions are fetched by
 * position, answers are saved one at a time, the answer card loads on demand, and the paper is
 * finally submitted, each call carrying the attempt's journal id. Every request resets the shared
 * parameter builder, signs the sorted parameters, and passes the map's timestamp plus the same
 * values to the model, so the sign matches what is sent. Only startExam and saveExamRecord switch
 * between the loading and content views.
 */
package com.talrivel.saidi.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.exam.contract.ExamBeginContract;
import com.talrivel.saidi.exam.model.ExamBeginModel;
import com.talrivel.saidi.exam.model.ExamCollectModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 答题：开始考试、翻页取题、答题卡、保存答案、交卷、收藏
 */
public class ExamBeginPresenter extends BasePresenter<ExamBeginContract.View> implements ExamBeginContract.Presenter {

    private final Context context;
    private final ExamBeginModel examBeginModel;
    private final ExamCollectModel examCollectModel;

    public ExamBeginPresenter(Context context) {
        this.context = context;
        examBeginModel = new ExamBeginModel();
        examCollectModel = new ExamCollectModel();
    }

    /**
     * Read on each call rather than cached, so a change of logged-in user is picked up.
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    /**
     * 开始（或继续）一次答题：接口的 examId 带本次答题记录id（journalId），返回当前题和总题数
     */
    @Override
    public void startExam(String courseId, String journalId) {
        // The loading view is replaced by the content view on any response, or by the retry view
        // when the request fails outright.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("examId", journalId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.startExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId, journalId).subscribe(entity -> {
            mView.showContentView();
            // A success with a null entity is shown as an error carrying the server's message.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "开始考试异常:" + throwable.getMessage());
            // Only this call switches to the retry view on failure, since without a started
            // attempt there is no question to show.
            mView.showRetryView();
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }

    /**
     * 按序号（从 1 开始）取一道题
     */
    @Override
    public void getNewCourseExam(String journalId, String sort, String courseId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("journalId", journalId);
        // sort is the 1-based position as a string, e.g. "3" for the third question.
        ParameterUtils.putParams("sort", sort);
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.getNewCourseExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), journalId, sort, courseId).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showQuestion(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取试题异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }

    /**
     * 接口的 examsId 带答题记录id
     */
    @Override
    public void getExamCard(String courseId, String journalId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("examsId", journalId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.getExamCard(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId, journalId).subscribe(entity -> {
            // Same rule as the other fetches: the card is shown only when success comes with a
            // non-null entity.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showExamCard(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取答题卡异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }

    /**
     * answerRecord 为该题的答案，如 "A"、"AC"，填空题各空以 "@" 分隔
     */
    @Override
    public void saveQuestionRecord(String courseId, String questionId, String journalId, String answerRecord) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("questionId", questionId);
        ParameterUtils.putParams("journalId", journalId);
        // For example, a fill-in question with two blanks "x" and "y" is sent as "x@y".
        ParameterUtils.putParams("answerRecord", answerRecord);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveQuestionRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId, questionId, journalId, answerRecord).subscribe(entity -> {
            // A success produces no view call; only failures reach the user.
            if (!entity.isSuccess()) {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "保存答案异常:" + throwable.getMessage());
            mView.showDataError("答案保存失败,请检查网络!");
        }));
    }

    /**
     * 交卷。answerRecord 为全部答案的 json 数组 [{"questionId":1,"userAnswer":"A"}, …]
     */
    @Override
    public void saveExamRecord(String journalId, String answerRecord, String courseId) {
        // Only submitting includes the user id. It is read once, so the same value is both signed
        // and sent.
        String userId = userId();
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("journalId", journalId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("answerRecord", answerRecord);
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveExamRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), journalId, userId, answerRecord, courseId).subscribe(entity -> {
            // The content view is restored on success and on failure, so a failed submit leaves
            // the paper usable for another try.
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.showSubmitSuccess();
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "交卷异常:" + throwable.getMessage());
            // A network failure also restores the content view before the message, so the loading
            // view does not stay up.
            mView.showContentView();
            mView.showDataError("交卷失败,请检查网络!");
        }));
    }

    @Override
    public void collectQuestion(int questionId, boolean collect) {
        String userId = userId();
        // Same mapping as in ExamAnalysisPresenter: true sends "1", false sends "0".
        String type = collect ? "1" : "0";
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", String.valueOf(questionId));
        ParameterUtils.putParams("type", type);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examCollectModel.collectQuestion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, String.valueOf(questionId), type).subscribe(entity -> {
            if (entity.isSuccess()) {
                // The view is told the requested state only after the server accepts it.
                mView.showCollection(questionId, collect);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "收藏题目异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }
}
