/*
 * Loads the course category list and the current user's subject list and hands them to the view.
 * Both requests build the shared ParameterUtils map, sign it and pass the sign and its timestamp
 * entry to a model. The category call goes to MajorSelectModel and the subject call to
 * LearningModel. On a thrown error, each request checks connectivity and shows either a network
 * message or the retry view. Subscriptions are registered with addSubscription.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.MajorSelectContract;
import com.talrivel.saidi.entity.AllSubjectEntity;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.model.LearningModel;
import com.talrivel.saidi.model.MajorSelectModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.NetWorkUtils;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.TreeMap;

public class MajorSelectPresenter extends BasePresenter<MajorSelectContract.View> implements MajorSelectContract.Presenter {
    private final Context mContext;
    /**
     * Read once in the constructor, where the stored int id is turned into text; later changes to
     * the stored id are not seen by this presenter.
     */
    private final String userId;
    MajorSelectModel majorSelectModel = new MajorSelectModel();
    private final LearningModel learningModel = new LearningModel();

    public MajorSelectPresenter(Context mContext) {
        this.mContext = mContext;
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     *  获取选课新的分类列表
     */
    @Override
    public void getVocationData() {
        // No parameters are needed; noParams follows the reset before the map is read for signing.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> queryMap = ParameterUtils.getParamsMap();
        Disposable subscribe = majorSelectModel.getVocationDataNew(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(queryMap), queryMap.get(Constant.TIME_STAMP)).subscribe(new Consumer<AssortEntry>() {
            @Override
            public void accept(AssortEntry assortEntry) throws Exception {
                if (assortEntry.isSuccess()) {
                    // Logs the size of the list stored under key "0" of the entity map before the
                    // view gets the data.
                    Log.i("ceshisuccess", ((List) assortEntry.getEntity().get("0")).size() + "----111--size");
                    // On success the data is delivered before the content view; a failure only
                    // shows the server message and leaves the view as it was.
                    mView.showDataSuccess(assortEntry);
                    mView.showContentView();
                } else {
                    mView.showDataError(assortEntry.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取选课---分类列表异常:" + throwable.getMessage());
                // Without a connection a network message is shown; with one, the retry view is
                // shown instead of an error text.
                if (!NetWorkUtils.isNetConnected(mContext)){
                    mView.showDataError("没有网络连接,请检查网络!");
                }else {
                    mView.showRetryView();
                }
            }
        });

        addSubscription(subscribe);
    }

    /**
     * 获取专业列表的接口
     */
    @Override
    public void querySubjectList() {
        ParameterUtils.resetParams();
        // userId is the only parameter, so the sign covers just that value, and the same value is
        // also passed to the model.
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> queryMap = ParameterUtils.getParamsMap();
        Disposable subscribe = learningModel.querySubjectList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(queryMap),
                queryMap.get(Constant.TIME_STAMP), userId).subscribe(new Consumer<AllSubjectEntity>() {
            @Override
            public void accept(AllSubjectEntity allSubjectEntity) throws Exception {
                // As with the category list, success delivers the data and then restores the
                // content view, while failure shows only the server message.
                if (allSubjectEntity.isSuccess()) {
                    mView.showAllData(allSubjectEntity);
                    mView.showContentView();
                } else {
                    mView.showDataError(allSubjectEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The thrown-error path mirrors the category request: it logs the error, then
                // shows either a network message or the retry view.
                Log.e("zqerror", "搜索一级专业异常:" + throwable.getMessage());
                if (!NetWorkUtils.isNetConnected(mContext)){
                    mView.showDataError("没有网络连接,请检查网络!");
                }else {
                    mView.showRetryView();
                }
            }
        });
        addSubscription(subscribe);
    }
}
