package com.talrivel.saidi.presenter;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.contract.LoginOutContract;
import com.talrivel.saidi.model.LoginOutModel;

import io.reactivex.disposables.Disposable;

/**
 * Sends the account cancellation request with the given phone number and code.
 */
public class LoginOutPresenter extends BasePresenter<LoginOutContract.View> implements LoginOutContract.Presenter {

    private LoginOutModel model = new LoginOutModel();

    @Override
    public void cancellation(String mobilephon, String code) {
        mView.showLoadingView();
        Disposable disposable = model.cancellation(mobilephon, code)
                .subscribe(entity -> {
                    // Loading is cleared first in both callbacks, before the result or error
                    // reaches the view.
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
