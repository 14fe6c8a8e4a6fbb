/*
 * Sends a user's feedback content and contact to the API's addFeedback, forwarding the six
 * arguments in order. The request runs on the io scheduler, and the PublicEntity arrives on the
 * main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SysFeedBackModel {

    public Observable<PublicEntity> addFeedback(String privateKey, String sign, String timeStamp, String userId,
                                                String content, String contact) {
        return RetrofitUtil.getDemoApi().addFeedback(privateKey, sign, timeStamp, userId, content, contact)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
