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
     * @param sign 加密字段
     * @param timeStamp 时间戳
     * @param userId Token
     * @param limitEnd 总条数
     * @param limitStart 当前页条数
     * @return GiftCardEntity
     */
    public Observable<GiftCardEntity> getGiftCardDatas(String sign, String timeStamp, String userId, String limitEnd, String limitStart){
        return RetrofitUtil.getDemoApi().getGiftCardList(sign,timeStamp,userId,limitEnd,limitStart)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *
     * @param sign 加密字段
     * @param timeStamp 时间戳
     * @param userId Token
     * @return GiftCardEntity
     */
    public Observable<GiftCardEntity> activationCard(String sign, String timeStamp, String userId, String userCode, String cardPassword,String loginPassword,String phoneCode){
        // The card password, login password and phone code go out in one request. All are Strings,
        // so their order must match the API call.
        return RetrofitUtil.getDemoApi().activationCard(sign,timeStamp,userId,userCode,cardPassword,loginPassword,phoneCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
