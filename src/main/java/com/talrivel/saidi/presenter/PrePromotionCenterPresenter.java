/*
 * Backs the promoter application page with two signed requests and passes each result to the view.
 * openExtension fetches a count and sends no business parameters, while openAgentUser submits an
 * application for the stored user. Each method resets the shared ParameterUtils map before filling
 * it and builds its sign from that map. Both send failed replies and thrown errors to
 * showDataError, and neither touches the loading or content views.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.PrePromotionCenterContract;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.model.PrePromotionCenterModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 申请成为推广员
 */
public class PrePromotionCenterPresenter extends BasePresenter<PrePromotionCenterContract.View> implements PrePromotionCenterContract.Presenter {

    private final Context mContext;
    private final PrePromotionCenterModel prePromotionCenterModel;

    public PrePromotionCenterPresenter(Context mContext) {
        this.mContext = mContext;
        prePromotionCenterModel = new PrePromotionCenterModel();
    }

    /**
     * 已申请成为推广员的人数
     */
    @Override
    public void openExtension() {
        // Reset, then noParams, so the sign covers no keys left from an earlier request.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(prePromotionCenterModel.openExtension(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<BaseBean<Integer>>() {
                    @Override
                    public void accept(BaseBean<Integer> bean) {
                        // A successful reply with no count is treated as a failure, so the view
                        // only ever receives a bean whose entity is non-null.
                        if (bean.isSuccess() && bean.getEntity() != null) {
                            mView.showDataSuccess(bean);
                        } else {
                            mView.showDataError(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取推广员人数异常:" + throwable.getMessage());
                        mView.showDataError("获取推广员人数异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 申请成为推广员，成功后由页面提示并关闭
     */
    @Override
    public void openAgentUser() {
        // The applicant is the user id kept in preferences, not a value the page passes in.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The time stamp is read back from the same map the sign was computed over, so the two
        // values sent agree.
        addSubscription(prePromotionCenterModel.openAgentUser(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) {
                        if (publicEntity.isSuccess()) {
                            // Success carries no data; the view only learns that the application
                            // went through.
                            mView.applyResult();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "申请推广员异常:" + throwable.getMessage());
                        // Network or parsing errors end here, with the throwable's message
                        // appended to a fixed prefix.
                        mView.showDataError("申请推广员异常:" + throwable.getMessage());
                    }
                }));
    }
}
