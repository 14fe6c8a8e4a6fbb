package com.talrivel.saidi.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.contract.LoginContract;
import com.talrivel.saidi.entity.JudgeThirdPartySignEntity;
import com.talrivel.saidi.entity.PublicEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SHELL-11: password login, the password RSA-encrypted under the key the server hands out. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    private PublicEntity success;
    private PublicEntity failure;
    private final LoginContract.View view = new LoginContract.View() {
        @Override public void onLoginSuccess(PublicEntity result) { success = result; }
        @Override public void onLoginBindingUser(PublicEntity result) { }
        @Override public void onLoginFailure(PublicEntity result) { failure = result; }
        @Override public void loginWithCallback() { }
        @Override public void thridPartySign(JudgeThirdPartySignEntity result) { }
        @Override public void onLoginWithSuccess(PublicEntity publicEntity, String type) { }
        @Override public void onLoginWithFailure(PublicEntity publicEntity) { }
    };
    private LoginPresenter presenter;

    @Before
    public void setUp() {
        Host.server();
        presenter = new LoginPresenter(DemoApplication.getAppContext());
        presenter.attachView(view, DemoApplication.getAppContext());
    }

    @Test
    public void rightPasswordLogsInAndWrongOneIsRefused() {
        presenter.login("13800138000", "123456");
        Host.await(() -> success != null || failure != null);
        assertNull(failure);
        assertEquals(1, success.getEntity().getId());
        assertFalse(success.getSessionId().isEmpty());

        success = null;
        presenter.login("13800138000", "654321");
        Host.await(() -> success != null || failure != null);
        assertNull(success);
        assertFalse(failure.isSuccess());
    }
}
