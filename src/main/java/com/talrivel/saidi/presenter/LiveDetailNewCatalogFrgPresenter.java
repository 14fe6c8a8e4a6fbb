/*
 * Fetches the catalog of a live course for one user and course. The parameters are signed through
 * ParameterUtils and sent through LiveDetailNewCatalogFrgModel. A successful response is passed
 * whole to the view, and a failed one shows its message.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.LiveDetailNewCatalogFrgContract;
import com.talrivel.saidi.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saidi.model.LiveDetailNewCatalogFrgModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class LiveDetailNewCatalogFrgPresenter extends BasePresenter<LiveDetailNewCatalogFrgContract.View> implements LiveDetailNewCatalogFrgContract.Presenter {
    private Context mContext;
    private LiveDetailNewCatalogFrgModel frgModel;

    public LiveDetailNewCatalogFrgPresenter(Context context){
        mContext=context;
        frgModel=new LiveDetailNewCatalogFrgModel();
    }

    @Override
    public void getLiveCourseCatalog(int userId, int courseId) {
        ParameterUtils.resetParams();
        // Both ids are signed as text even when zero, and the same ints go to the model as request
        // arguments.
        ParameterUtils.putParams("userId", userId+"");
        ParameterUtils.putParams("courseId", courseId+"");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        Disposable subscription = frgModel.getLiveDetailCatalogData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, courseId)
                .subscribe(new Consumer<LiveCourseDetailCatalogEntity>() {
                    @Override
                    public void accept(LiveCourseDetailCatalogEntity liveCourseDetailCatalogEntity) {
                        // Success is judged only by the response flag, so the whole entity is
                        // handed over without checking its contents.
                        if (liveCourseDetailCatalogEntity.isSuccess()) {
                            mView.showDataSuccess(liveCourseDetailCatalogEntity);
                        } else {
                            mView.showDataError(liveCourseDetailCatalogEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network errors are only logged; the view gets no callback for them.
                        Log.i("LiveDetailNewCatalogFrgPresenter","获取直播详情目录错误"+throwable.getMessage());
                    }
                });
        addSubscription(subscription);
    }
}
