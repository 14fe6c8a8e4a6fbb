/*
 * Second step of password recovery. An EventBus Message from the first step supplies the phone
 * number and the verification code, the user types the new password twice, and submit hands
 * everything to ForgetPwdFragmentPresenter. The presenter answers through the View callbacks:
 * applyResult posts the next-step Message carrying the phone number, and showDataError shows the
 * error text as a toast. The phone number and code are held in fields that only the event sets, so
 * a submit before that event arrives sends nulls.
 */
package com.talrivel.saidi.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.ForgetPwdFragmentContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.PublicStringEntity;
import com.talrivel.saidi.presenter.ForgetPwdFragmentPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找回密码第二步：用第一步验证过的手机号和验证码设置新密码，
 * 成功后发出 FORGETPWD_FRAGMENT_THREE（带手机号）。
 */
public class ForgetPwdFragmentTwo extends BaseFragment<ForgetPwdFragmentPresenter, PublicEntity> implements ForgetPwdFragmentContract.View {
    private EditText newPwdEdt;
    private EditText newPwdAgainEdt;
    private ForgetPwdFragmentPresenter forgetPwdFragmentPresenter;
    private String mobileNum;
    private String verificationCode;

    public static ForgetPwdFragmentTwo getInstance() {
        return new ForgetPwdFragmentTwo();
    }

    @Override
    public ForgetPwdFragmentPresenter getPresenter() {
        // Stores the presenter in the field that initView and submit use. initView therefore
        // depends on this method having run first, or attachView would be called on a null field.
        forgetPwdFragmentPresenter = new ForgetPwdFragmentPresenter(getActivity());
        return forgetPwdFragmentPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find_password_two;
    }

    @Override
    protected void initView() {
        forgetPwdFragmentPresenter.attachView(this, getActivity());
        newPwdEdt = rootView.findViewById(R.id.find_new_pwd_edt);
        newPwdAgainEdt = rootView.findViewById(R.id.find_new_pwd_again_edt);
        rootView.findViewById(R.id.find_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void doRetry() {
    }

    @Override
    protected int injectTarget() {
        return R.id.forget_pwd_fragment_two_card_view;
    }

    /**
     * 第一步验证通过后带来的手机号和验证码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getForgetPwdOneData(Message message) {
        // Only messages with the step-two code are taken. obj must be a String array with the
        // phone number at index 0 and the code at index 1.
        if (message.what == Constant.FORGETPWD_FRAGMENT_TWO) {
            String[] data = (String[]) message.obj;
            mobileNum = data[0];
            verificationCode = data[1];
        }
    }

    private void submit() {
        // Both entries are trimmed before they are compared, so "abc " and "abc" count as the same
        // password. Only the first is checked for emptiness, because an empty second entry then
        // fails the equality check.
        String pwd = newPwdEdt.getText().toString().trim();
        String pwdAgain = newPwdAgainEdt.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort("请输入新密码");
            return;
        }
        if (!pwd.equals(pwdAgain)) {
            ToastUtil.showShort("两次输入密码不一致");
            return;
        }
        // Nothing is sent until both checks pass, and the values kept from the step-one event go
        // along with the new password.
        forgetPwdFragmentPresenter.findBackPassword(mobileNum, pwd, verificationCode, mobileNum);
    }

    @Override
    public void applyResult() {
        // The step-three Message carries only the phone number, not the verification code.
        Message message = new Message();
        message.what = Constant.FORGETPWD_FRAGMENT_THREE;
        message.obj = mobileNum;
        EventBus.getDefault().post(message);
    }

    @Override
    public void showDataError(String error) {
        ToastUtil.showShort(error);
    }

    /**
     * 本页不校验验证码（第一步已校验）
     */
    @Override
    public void checkVercationSuccess(PublicStringEntity data) {
    }
}
