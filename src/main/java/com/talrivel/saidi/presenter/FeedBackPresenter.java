/*
 * Posts a comment on one chapter of a course. The view shows a loading state while the signed
 * request runs, and both handlers return it to the content view before reporting success or the
 * error.
 */
package com.talrivel.saidi.presenter;

import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.FeedBackContract;
import com.talrivel.saidi.model.CourseDetailFrgModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 发表章节评价
 */
public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {

    /**
     * Created together with the presenter; this class declares no constructor of its own.
     */
    private final CourseDetailFrgModel courseDetailFrgModel = new CourseDetailFrgModel();

    /**
     * 第二个参数是评价的章节 id；virtual 为 "1" 时匿名
     */
    @Override
    public void commentCourse(String courseId, String catalogId, String userId, String token, String content, String virtual) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("token", token);
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("virtual", virtual);
        // The order of the puts above does not matter for the sign, because a TreeMap keeps its
        // entries sorted by key; what matters is that each value here is also the one passed to
        // the model.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailFrgModel.commentCourse(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId, catalogId, userId, token, content, virtual)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "评价失败:" + throwable.getMessage());
                    mView.showContentView();
                    // The thrown error's text is only logged; the user sees a fixed message.
                    mView.showDataError("评价失败，请稍后再试");
                }));
    }
}
