/*
 * Final step of password recovery. It keeps the mobile number that arrives in a
 * FORGETPWD_FRAGMENT_THREE Message. When again_login is clicked, it posts a RESTARTLOGIN Message
 * carrying that number and finishes the host activity.
 */
package com.talrivel.saidi.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwdFragmentThree extends BaseFragment {
    @BindView(R.id.again_login)
    TextView againLogin;
    /**
     * Created once in initData and reused for the click's post, so initData must run before
     * onViewClicked.
     */
    private Message message;
    private String mobileNum;

    public static ForgetPwdFragmentThree getInstance() {
        return new ForgetPwdFragmentThree();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find_password_three;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        message = new Message();
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public void setAdapter() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getForgetPwdTwoNum(Message messages) {
        if (messages.what == Constant.FORGETPWD_FRAGMENT_THREE) {
            // obj must be a String here. ForgetPwdFragmentOne's String array travels under a
            // different what value and is skipped by this check.
            mobileNum = (String) messages.obj;
        }
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void applyResult() {

    }

    @OnClick(R.id.again_login)
    public void onViewClicked() {
        // Sets what and obj on the shared instance before posting, so subscribers receive the
        // number under RESTARTLOGIN.
        message.what = Constant.RESTARTLOGIN;
        message.obj = mobileNum;
        EventBus.getDefault().post(message);
        getActivity().finish();
    }
}
