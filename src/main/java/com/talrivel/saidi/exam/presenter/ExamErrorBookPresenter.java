/*
 * Loads one course's wrong-question or favourite-question list a page at a time, and fetches the
 * detail of a single question. Each request does the same steps: it clears and fills the
 * ParameterUtils parameters, signs them, and calls the matching method on one
 * ErrorAndCollectionModel. It then registers the subscription through addSubscription and sends
 * the outcome to mView. Only the list request drives the view's loading, content, empty and retry
 * states; the detail lookup only reports data or an error.
 */
package com.talrivel.saidi.exam.presenter;

import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.exam.contract.ExamErrorBookContract;
import com.talrivel.saidi.exam.model.ErrorAndCollectionModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 错题本和收藏：科目（courseId）下的题目列表（分页，应答带题目总数），查一题的详情
 */
public class ExamErrorBookPresenter extends BasePresenter<ExamErrorBookContract.View> implements ExamErrorBookContract.Presenter {

    /**
     * Page size for both lists. It is signed as the pageSize string and also passed as the int
     * argument, so the signed value and the sent value always match.
     */
    private static final int PAGE_SIZE = 50;

    private final ErrorAndCollectionModel model = new ErrorAndCollectionModel();

    @Override
    public void getBook(long courseId, boolean collection, int page) {
        // Only the first page replaces the screen with the loading view. Later pages load while
        // the current list stays visible.
        if (page == 1) {
            mView.showLoadingView();
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("examId", "0");
        ParameterUtils.putParams("pageIndex", String.valueOf(page));
        ParameterUtils.putParams("pageSize", String.valueOf(PAGE_SIZE));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The sign and the timestamp are both read from the map after every put above, so all four
        // keys are covered. A key put after this point would be sent unsigned.
        String sign = ParameterUtils.getSign(paramsMap);
        String timeStamp = paramsMap.get(Constant.TIME_STAMP);
        // The collection flag picks the favourites call, and otherwise the wrong-question call.
        // Both get the same arguments, with examId fixed at 0 to match the "0" that was signed.
        addSubscription((collection ? model.getCollectionList(Address.AUTHORIZATION_CODE, sign, timeStamp, courseId, 0, page, PAGE_SIZE)
                : model.getErrorList(Address.AUTHORIZATION_CODE, sign, timeStamp, courseId, 0, page, PAGE_SIZE)).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null) {
                // The total is shown before the emptiness check, so an empty first page still
                // updates the count.
                mView.showCount(entity.getEntity().getQuestionNum());
                // The empty view is chosen only for page 1 when the list is null or empty. An
                // empty later page goes to showDataSuccess instead of wiping the list already on
                // screen.
                if (page == 1 && (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty())) {
                    mView.showEmptyView(collection ? "还没有收藏的题目" : "暂无错题，继续保持");
                } else {
                    mView.showDataSuccess(entity);
                }
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            // A transport failure leaves the list on the retry view and also shows the no-network
            // message.
            Log.e("zqerror", "获取题目列表异常:" + throwable.getMessage());
            mView.showRetryView();
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }

    @Override
    public void findQuestion(long courseId, int questionId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("questionId", String.valueOf(questionId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.findQuestion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId, questionId).subscribe(entity -> {
            // The detail is passed on only when both the success flag and a non-null entity are
            // present. Anything else shows the server message.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showQuestion(entity.getEntity());
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "查询题目异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }
}
