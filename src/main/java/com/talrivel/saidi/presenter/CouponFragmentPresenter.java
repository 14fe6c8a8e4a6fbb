/*
 * Loads the coupon codes a user already owns and maps the reply to one of three view states: list,
 * empty or error. The request is signed over a fresh ParameterUtils map that holds only the user
 * id. applyResult is called at the end of both handlers, so refreshing ends in every case.
 */
package com.talrivel.saidi.presenter;

import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.CouponFragmentContract;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.SubmitOrderEntity;
import com.talrivel.saidi.model.CouponFragmentModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.TreeMap;

/**
 * 我的优惠券（已领取的券码）
 */
public class CouponFragmentPresenter extends BasePresenter<CouponFragmentContract.View> implements CouponFragmentContract.Presenter {

    private final CouponFragmentModel couponFragmentModel;

    public CouponFragmentPresenter() {
        couponFragmentModel = new CouponFragmentModel();
    }

    @Override
    public void getMyCouponList(String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(couponFragmentModel.getMyCouponList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<BaseBean<List<SubmitOrderEntity.EntityBean.CouponCodeListBean>>>() {
                    @Override
                    public void accept(BaseBean<List<SubmitOrderEntity.EntityBean.CouponCodeListBean>> bean) {
                        // Showing data needs a successful reply with a non-null, non-empty list.
                        if (bean.isSuccess() && bean.getEntity() != null && !bean.getEntity().isEmpty()) {
                            mView.showContentView();
                            mView.showDataSuccess(bean);
                        } else if (bean.isSuccess()) {
                            mView.showEmptyView("暂无优惠券");
                        } else {
                            mView.showContentView();
                            mView.showDataError(bean.getMessage());
                        }
                        mView.applyResult();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取我的优惠券异常:" + throwable.getMessage());
                        // A thrown error offers the retry view, while a failure reported by the
                        // server keeps the content view.
                        mView.showRetryView();
                        mView.showDataError("获取我的优惠券异常:" + throwable.getMessage());
                        mView.applyResult();
                    }
                }));
    }
}
