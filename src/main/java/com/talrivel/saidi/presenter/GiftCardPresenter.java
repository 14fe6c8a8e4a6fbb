/*
 * Fetches a user's gift cards and activates a new card by its number and password. Each is one
 * signed request whose outcome goes to a separate view call. Both methods follow the same steps:
 * reset the shared ParameterUtils parameters, add this request's keys, take the sorted map, then
 * send the sign and the map's timestamp entry together with the same values as plain arguments.
 */
package com.talrivel.saidi.presenter;

import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.GiftCardContract;
import com.talrivel.saidi.entity.GiftCardEntity;
import com.talrivel.saidi.model.GiftCardModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 礼品卡：已激活的卡和激活新卡
 */
public class GiftCardPresenter extends BasePresenter<GiftCardContract.View> implements GiftCardContract.Presenter {

    /**
     * Created once in the constructor and used by both requests.
     */
    private final GiftCardModel giftCardModel;

    public GiftCardPresenter() {
        giftCardModel = new GiftCardModel();
    }

    @Override
    public void getGiftCardList(String userId) {
        // Clearing first keeps keys from an earlier request out of this map, and so out of the
        // sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // Only the first page is ever requested. The same "1" is passed again as the last call
        // argument, so the signed value matches the sent value.
        ParameterUtils.putParams("currentPage", "1");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The sign and the timestamp both come from paramsMap, so the timestamp sent is the one
        // the sign was built with.
        addSubscription(giftCardModel.getGiftCardDatas(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, "1")
                .subscribe(new Consumer<GiftCardEntity>() {
                    @Override
                    public void accept(GiftCardEntity giftCardEntity) {
                        // A successful response with a null entity is treated as a failure, and
                        // its message is shown.
                        if (giftCardEntity.isSuccess() && giftCardEntity.getEntity() != null) {
                            mView.showContentView();
                            mView.showGiftCardData(giftCardEntity);
                        } else {
                            mView.showContentView();
                            mView.showDataError(giftCardEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取礼品卡异常:" + throwable.getMessage());
                        // A thrown error switches to the retry view, while a server failure
                        // message still shows the content view.
                        mView.showRetryView();
                        mView.showDataError("获取礼品卡异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 用卡号和卡密激活；成功后页面重新取卡列表
     */
    @Override
    public void activationCard(String userId, String cardNum, String password) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("userCode", cardNum);
        ParameterUtils.putParams("cardPassword", password);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The trailing null argument has no matching key among the signed parameters.
        addSubscription(giftCardModel.activationCard(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, cardNum, password, null)
                .subscribe(new Consumer<GiftCardEntity>() {
                    @Override
                    public void accept(GiftCardEntity giftCardEntity) {
                        // Only the success flag is checked; the entity goes to the view unchanged.
                        if (giftCardEntity.isSuccess()) {
                            mView.showDataSuccess(giftCardEntity);
                        } else {
                            mView.showDataError(giftCardEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "激活礼品卡异常:" + throwable.getMessage());
                        // A thrown error during activation changes no view state and only shows
                        // the message.
                        mView.showDataError("激活礼品卡异常:" + throwable.getMessage());
                    }
                }));
    }
}
