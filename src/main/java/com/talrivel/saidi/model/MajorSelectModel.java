/*
 * Fetches vocation data through the same getVocationDataText call that
 * LiveListNewActModel.getVocationData uses. The request is subscribed on the IO scheduler and the
 * AssortEntry is delivered on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MajorSelectModel {
    public Observable<AssortEntry> getVocationDataNew(String privateKey, String sign, String timeStamp){
        return RetrofitUtil.getDemoApi().getVocationDataText( privateKey,  sign,  timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
