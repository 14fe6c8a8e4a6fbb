package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.GiftCardEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Both calls run on the IO scheduler and deliver on the main thread.
 */
public class GiftCardModel {
    /**
     *
     * @param privateKey
     * @param sign 加密字段
     * @param timeStamp 时间戳
     * @param userId
     * @param currentPage 当前页
     * @return GiftCardEntity
     */
    public Observable<GiftCardEntity> getGiftCardDatas(String privateKey, String sign, String timeStamp, String userId, String currentPage){
        return RetrofitUtil.getDemoApi().getGiftCardList(privateKey,sign,timeStamp,userId,currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *
     * @param privateKey
     * @param sign 加密字段
     * @param timeStamp 时间戳
     * @return GiftCardEntity
     */
    public Observable<GiftCardEntity> activationCard(String privateKey, String sign, String timeStamp, String userId, String userCode,String cardPassword,String loginPassword){
        // The user id, card number, card password and login password go out in one request. All
        // are Strings, so their order must match the API call.
        return RetrofitUtil.getDemoApi().activationCard(privateKey,sign,timeStamp,userId,userCode,cardPassword,loginPassword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
