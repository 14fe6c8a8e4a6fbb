/*
 * Fetches a course resource's playback code in two chained requests. The first sends the user,
 * course, catalog, purchase and previous-catalog ids to get a play sign. flatMap then rebuilds the
 * shared ParameterUtils store with only that sign, signs it and requests the code. A missing
 * entity or sign shows a toast and throws, which ends the chain and reaches the error handler, so
 * the view gets the prefixed error message and its content view back.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.widget.Toast;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.DownloadSelectContract;
import com.talrivel.saidi.model.CourseDirPlayModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.ToastUtil;

import java.util.TreeMap;

public class DownloadSelectPresenter extends BasePresenter<DownloadSelectContract.View>
        implements DownloadSelectContract.Presenter {
    private final Context context;
    /**
     * Read from preferences once, when the presenter is built.
     */
    private final String userId;
    private CourseDirPlayModel courseDirPlayModel;

    public DownloadSelectPresenter(Context context) {
        this.context = context;
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        courseDirPlayModel = new CourseDirPlayModel();
    }

    /**
     * 获取播放标识
     */
    @Override
    public void getResDownloadCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId) {
        ParameterUtils.resetParams();//重置
        ParameterUtils.putParams("userId", userId);//必要参数
        ParameterUtils.putParams("courseId", courseId);//必要参数
        ParameterUtils.putParams("catalogId", catalogId);//必要参数
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();//获取参数列表
        addSubscription(courseDirPlayModel.getVideoPlaySign(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                courseId, catalogId, userId, buyCourseId, prevCatalogId)
                .flatMap(mBean -> {
                    // Throwing inside flatMap becomes an error signal, so the second request is
                    // never made and the subscribe error consumer runs after the toast.
                    if (mBean.getEntity() == null) {
                        ToastUtil.show(mBean.getMessage(), Toast.LENGTH_SHORT);
                        throw new Exception(mBean.getMessage());
                    } else {
                        String palySign = mBean.getEntity().getSign();
                        if (palySign == null) {
                            ToastUtil.show(mBean.getMessage(), Toast.LENGTH_SHORT);
                            throw new Exception(mBean.getMessage());
                        } else {
                            // Clearing here does not touch the first request, whose map was
                            // already signed and sent; the second request's signature must cover
                            // only palySign.
                            ParameterUtils.resetParams();//重置
                            ParameterUtils.putParams("palySign", palySign);//必要参数
                            TreeMap<String, String> signParamsMap = ParameterUtils.getParamsMap();//获取参数列表
                            return courseDirPlayModel.getVideoPlayCode(Address.AUTHORIZATION_CODE,
                                    ParameterUtils.getSign(signParamsMap),
                                    signParamsMap.get(Constant.TIME_STAMP), palySign);
                        }
                    }
                }).subscribe(mEntry -> {
                    // A code reply that reports failure shows the server message; unlike the error
                    // path, the content view is not restored here.
                    if (mEntry.isSuccess()) {
                        mView.onCodeSuccess(mEntry);
                    } else {
                        mView.showDataError(mEntry.getMessage());
                    }
                },
                throwable -> {
                    mView.showDataError("获取课程播放码异常:" + throwable.getMessage());
                    mView.showContentView();
                }));
    }
}
