/*
 * Asks the server which courses are bound to a class. The class id is signed through
 * ParameterUtils and sent through LiveInteractiveModel. A non-empty result goes to
 * setClassBindingCourse, and every other outcome calls applyResult.
 */
package com.talrivel.saidi.presenter;

import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.LiveInteractiveContract;
import com.talrivel.saidi.entity.LiveInteractiveEntity;
import com.talrivel.saidi.model.LiveInteractiveModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class LiveInteractivePresenter extends BasePresenter<LiveInteractiveContract.View> implements LiveInteractiveContract.Presenter {

    private LiveInteractiveModel model;

    public LiveInteractivePresenter() {
        model = new LiveInteractiveModel();
    }

    @Override
    public void getClassBindingCourse(String classId) {
        ParameterUtils.resetParams();
        // The class id is sent under the key courseId, both in the signed map and as the model
        // argument.
        ParameterUtils.putParams("courseId", classId);
        TreeMap<String, String> mapMust = ParameterUtils.getParamsMap();
        Disposable subscribe = model.getClassBindingCourse(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(mapMust), mapMust.get(Constant.TIME_STAMP), classId)
                .subscribe(new Consumer<LiveInteractiveEntity>() {
                    @Override
                    public void accept(LiveInteractiveEntity liveInteractiveEntity) {
                        if (liveInteractiveEntity.isSuccess()){
                            // Only a non-empty list counts as a binding; null or empty falls
                            // through to applyResult, just like a failed response.
                            if (liveInteractiveEntity.getEntity()!= null && !liveInteractiveEntity.getEntity().isEmpty()){
                                mView.setClassBindingCourse( liveInteractiveEntity.getEntity());

                            } else{
                                mView.applyResult();

                            }
                        }else{
                            mView.applyResult();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network errors also end in applyResult. Empty, failed and errored
                        // requests therefore all produce the same view callback, and the view
                        // cannot tell them apart from this call.
                        mView.applyResult();
                        Log.i("wtf","getClassBindingCourse:"+throwable.getMessage());
                    }
                });
        addSubscription(subscribe);
    }
}
