/*
 * Sends an account cancellation request through LoginOutModel and reports the outcome to the view,
 * showing the loading view while the request runs.
 */
package com.talrivel.saidi.presenter;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.contract.LoginOutContract;
import com.talrivel.saidi.model.LoginOutModel;

import io.reactivex.disposables.Disposable;

/**
 * Sends the account cancellation request with the given account and password.
 */
public class LoginOutPresenter extends BasePresenter<LoginOutContract.View> implements LoginOutContract.Presenter {

    private LoginOutModel model = new LoginOutModel();

    @Override
    public void cancellation(String account, String userPassword) {
        // The loading view goes up before the request, and both callbacks switch back to the
        // content view before showing the result or error.
        mView.showLoadingView();
        // The account and password go to the model as given; no ParameterUtils sign or timestamp
        // is built here.
        Disposable disposable = model.cancellation(account, userPassword)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    mView.showContentView();
                    mView.showDataError("注销失败");
                });
        addSubscription(disposable);
    }
}
