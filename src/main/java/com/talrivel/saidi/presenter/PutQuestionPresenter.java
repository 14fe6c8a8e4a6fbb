/*
 * Submits a question to a teacher for a course, a catalog entry and a package, signed with the
 * shared ParameterUtils map. Each value is turned into the same string for the sign and for the
 * request. The reply's success flag alone decides between the data and error callbacks, and the
 * content view is restored before either runs.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.PutQuestionContract;
import com.talrivel.saidi.model.PutQuestionModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 提交提问。付费老师的提问是否受理由服务端决定，未受理时只提示服务端的说明
 */
public class PutQuestionPresenter extends BasePresenter<PutQuestionContract.View> implements PutQuestionContract.Presenter {

    private final Context context;
    private final PutQuestionModel model;

    public PutQuestionPresenter(Context context) {
        this.context = context;
        model = new PutQuestionModel();
    }

    @Override
    public void putQuestion(int teacherId, int courseId, String catalogId, int packageId, String content) {
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        // A null catalog is sent as "0", and that same value goes into both the sign and the
        // request so the two match.
        String catalog = catalogId == null ? "0" : catalogId;
        // Reset first, because the map is shared and leftover keys would change the sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("teacherId", String.valueOf(teacherId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("catalogId", catalog);
        ParameterUtils.putParams("packageId", String.valueOf(packageId));
        ParameterUtils.putParams("content", content);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The arguments are the same String.valueOf results that were put into the map, so the
        // server receives exactly the values that were signed.
        addSubscription(model.putQuestion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, String.valueOf(teacherId), String.valueOf(courseId), catalog, String.valueOf(packageId), content)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        // A question the server does not accept comes back as a failed reply, and
                        // only its message is shown.
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("提问异常:" + throwable.getMessage());
                }));
    }
}
