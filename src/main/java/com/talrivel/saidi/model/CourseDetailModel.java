/*
 * Places a free order from the course detail page. The request runs on the IO scheduler and the
 * result is delivered on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程详情页的免费报名。
 */
public class CourseDetailModel {

    public Observable<PublicEntity> createFreeOrder(String privateKey, String sign, String timeStamp, String userId,
                                                    String payType, String shopData, String orderForm) {
        // Same request as CourseDirPlayModel.createFreeOrder. payType, shopData and orderForm are
        // passed on as given.
        return RetrofitUtil.getDemoApi().createFreeOrder(privateKey, sign, timeStamp, userId, payType, shopData, orderForm)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
