/*
 * Fetches an information list for an article id and hands it to the view. getInformationList
 * builds and signs the parameter set with ParameterUtils, calls InformationListFragmentModel, and
 * handles the reply in consumers registered with addSubscription.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.InformationListFragmentContract;
import com.talrivel.saidi.entity.InformationListEntity;
import com.talrivel.saidi.model.InformationListFragmentModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class InformationListFragmentPresenter extends BasePresenter<InformationListFragmentContract.View> implements InformationListFragmentContract.Presenter {
    private final Context mContext;
    private final InformationListFragmentModel informationListModel;


    public InformationListFragmentPresenter(Context context) {
        mContext = context;
        informationListModel = new InformationListFragmentModel();
    }

    @Override
    public void getInformationList(String articleId) {
        // The timestamp passed to the model is read from the same map that is given to getSign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("articleId", articleId);
        TreeMap<String, String> fieldsMap = ParameterUtils.getParamsMap();

        addSubscription(informationListModel.getInformationListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(fieldsMap),fieldsMap.get(Constant.TIME_STAMP), articleId)
                .subscribe(new Consumer<InformationListEntity>() {
                    @Override
                    public void accept(InformationListEntity informationListEntity) throws Exception {
                        // On success the content view is shown before the data is delivered. On a
                        // failed reply only the server message is sent, and the current view state
                        // is left as it is.
                        if (informationListEntity.isSuccess()) {
                            mView.showContentView();
                            mView.showDataSuccess(informationListEntity);
                        } else {
                            mView.showDataError(informationListEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error is logged and the retry view is shown, but no message is
                        // passed to the view.
                        Log.e("zqerror", "查询学业信息异常:" + throwable.getMessage());
                        mView.showRetryView();
                    }
                }));
    }
}
