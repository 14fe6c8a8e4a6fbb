/*
 * Loads one news item or one policy news item by guid and passes its fields to the view. Both
 * methods show the loading view, build and sign a guid-only parameter set with ParameterUtils,
 * call InformationDetailModel, and handle the reply in lambdas registered with addSubscription.
 * The two methods differ only in the model call and the view setter they use.
 */
package com.talrivel.saidi.presenter;

import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.InformationDetailContract;
import com.talrivel.saidi.model.InformationDetailModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import java.util.TreeMap;

public class InformationDetailPresenter extends BasePresenter<InformationDetailContract.View> implements InformationDetailContract.Presenter {

    private final InformationDetailModel mModel;

    public InformationDetailPresenter() {
        this.mModel = new InformationDetailModel();
    }


    @Override
    public void getNewsInfo(String guid) {
        // The loading view is shown before the request, and every outcome below then replaces it
        // with either the content view or the retry view.
        mView.showLoadingView();

        ParameterUtils.resetParams();
        ParameterUtils.putParams("guid", guid);
        TreeMap<String, String> fieldsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getNewsInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(fieldsMap),
                fieldsMap.get(Constant.TIME_STAMP), guid).subscribe((data) -> {
            // Success needs both the flag and a non-null entity. A success reply without an entity
            // takes the failure branch, which sends false, the message and four empty strings.
            if (data.isSuccess() && data.getEntity() != null) {
                mView.showContentView();
                mView.setNewsInfo(true, data.getMessage(), data.getEntity().getTitle(),
                        data.getEntity().getIssue_date(), data.getEntity().getContent(), data.getEntity().getShareUrl());

            } else {
                mView.showRetryView();
                mView.setNewsInfo(false, data.getMessage(), "", "", "", "");
            }


        }, (error) -> {
            Log.e("demoError", "获取咨询详情异常：" + error.getMessage());
            mView.showRetryView();
            // On a thrown error the view receives false with the error's message in place of a
            // server message.
            mView.setNewsInfo(false, error.getMessage(), "", "", "", "");

        }));
    }

    @Override
    public void getPolicyNewsInfo(String guid) {
        // This follows the same flow as getNewsInfo, but results go to setPolicyNewsInfo.
        mView.showLoadingView();

        ParameterUtils.resetParams();
        ParameterUtils.putParams("guid", guid);
        TreeMap<String, String> fieldsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getPolicyNewsInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(fieldsMap),
                fieldsMap.get(Constant.TIME_STAMP), guid).subscribe((data) -> {
            if (data.isSuccess() && data.getEntity() != null) {
                mView.showContentView();
                mView.setPolicyNewsInfo(true, data.getMessage(), data.getEntity().getTitle(),
                        data.getEntity().getIssue_date(), data.getEntity().getContent(), data.getEntity().getShareUrl());

            } else {
                mView.showRetryView();
                mView.setPolicyNewsInfo(false, data.getMessage(), "", "", "", "");
            }


        }, (error) -> {
            Log.e("demoError", "获取咨询详情异常：" + error.getMessage());
            mView.showRetryView();
            mView.setPolicyNewsInfo(false, error.getMessage(), "", "", "", "");

        }));
    }

}
