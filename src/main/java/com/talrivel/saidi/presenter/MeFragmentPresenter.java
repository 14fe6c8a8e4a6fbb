/*
 * Serves the "me" page: profile, points-name settings, unread messages, the promoter check, and
 * coupon listing and claiming. Each call is one signed request. The user id comes from the int
 * stored in preferences under Constant.USERIDKEY. Every request resets the shared ParameterUtils
 * parameters, adds its keys, and sends the sign with the timestamp read from that same map.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.MeFragmentContract;
import com.talrivel.saidi.model.MeFragmentModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.ToastUtil;

import java.util.TreeMap;

/**
 * "我的"：用户信息、积分名称配置（咨询地址、是否有直播）、未读消息、推广员校验、优惠券的查询与领取。
 * 用户信息、未读消息和优惠券只在已登录时请求。
 */
public class MeFragmentPresenter extends BasePresenter<MeFragmentContract.View> implements MeFragmentContract.Presenter {
    /**
     * A single model instance serves every request on this page.
     */
    private final MeFragmentModel meFragmentModel = new MeFragmentModel();

    public MeFragmentPresenter(Context context) {
        mContext = context;
    }

    /**
     * Reads the stored id on each call, so a login or logout after construction is picked up. For
     * example, a stored 42 becomes "42".
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * Equal to the default id means logged out; any other stored value counts as logged in.
     */
    private boolean isLogin() {
        return PreferencesUtils.getInt(mContext, Constant.USERIDKEY) != Constant.USERDEFAULTID;
    }

    @Override
    public void getUserInfo() {
        // Returns before touching ParameterUtils, so a logged-out user causes no request and no
        // view call.
        if (!isLogin()) {
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The sign and the timestamp both come from map, so the timestamp sent is the one the sign
        // covers.
        addSubscription(meFragmentModel.getPersonalData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // A successful response with a null entity is shown as an error with the
                    // server's message.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取用户信息异常:" + throwable.getMessage());
                    mView.showDataError("获取用户信息异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void getIntegralName() {
        // There is no login check here, so a logged-out user sends the stored default id as
        // userId.
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(meFragmentModel.getIntegralName(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // The settings are unpacked from the entity and passed in this order:
                        // name, live flag, url, phone flag.
                        mView.showIntegralName(entity.getEntity().getIntegralName(), entity.getEntity().isLive(),
                                entity.getEntity().getUrl(), entity.getEntity().getPhoneFlag());
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> Log.e("zqerror", "获取积分名称异常:" + throwable.getMessage())));
    }

    @Override
    public void getUserUnReadMsg() {
        if (!isLogin()) {
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(meFragmentModel.getUserUnreadMsg(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // Only the flag is checked; the whole entity goes to the view, even if its
                    // content is null.
                    if (entity.isSuccess()) {
                        mView.showUserUnReadMsg(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> Log.e("zqerror", "获取用户未读消息异常:" + throwable.getMessage())));
    }

    @Override
    public void checkAgentUser() {
        // Like getIntegralName, this runs without a login check.
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // Here a thrown error goes to the view as a message; the other optional loads on this page
        // only log it.
        addSubscription(meFragmentModel.checkAgentUser(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(bean -> {
                    if (bean.isSuccess()) {
                        mView.showCheckAgentSuccess(bean);
                    } else {
                        mView.showDataError(bean.getMessage());
                    }
                }, throwable -> mView.showDataError("推广员校验异常:" + throwable.getMessage())));
    }

    /**
     * @param userId 用户 id
     */
    @Override
    public void getCouponList(String userId) {
        // The check reads the stored id, not the userId argument. The stored id decides whether to
        // send; the argument is what gets sent.
        if (!isLogin()) {
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(meFragmentModel.getUsersCouponList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // 没有可领的券就不弹
                        if (entity.getEntity() != null && !entity.getEntity().isEmpty()) {
                            mView.showCouponData(entity.getEntity());
                        }
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> Log.e("zqerror", "获取优惠券异常:" + throwable.getMessage())));
    }

    /**
     * 调用方传入的顺序是 (用户 id, 优惠活动 id（全部领取时逗号分隔）, 是否全部领取)
     */
    @Override
    public void takeCourseCoupon(String userId, String courseActivityId, boolean isAll) {
        // isAll is not sent to the server; it is only handed back to the view on success.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The activity id is signed under the key "couponId", and the same string is passed as the
        // call argument.
        ParameterUtils.putParams("couponId", courseActivityId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(meFragmentModel.takeCourseCoupon(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, courseActivityId)
                .subscribe(entity -> {
                    // The server message is toasted on success and on failure, before the flag is
                    // checked.
                    ToastUtil.showShort(entity.getMessage());
                    if (entity.isSuccess()) {
                        mView.takeCouponSuccess(isAll);
                    }
                }, throwable -> ToastUtil.showShort("领取优惠券异常:" + throwable.getMessage())));
    }
}
