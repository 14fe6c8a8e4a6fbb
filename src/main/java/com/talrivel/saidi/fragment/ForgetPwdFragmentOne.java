/*
 * First step of password recovery: the user enters an account number and an SMS code. The code
 * button passes the trimmed number to the presenter's getVerificationCode. showDataSuccess then
 * shows the reply, greys the button only for the exact success text and starts a 60 second
 * countdown on it. Next sends the number and code to checkVercation, and checkVercationSuccess
 * rereads both fields for moveToPageTwo. applyResult posts a FORGETPWD_FRAGMENT_TWO Message on
 * EventBus carrying both values.
 */
package com.talrivel.saidi.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.ForgetPwdFragmentContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.PublicStringEntity;
import com.talrivel.saidi.presenter.ForgetPwdFragmentPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.CountDownTimerUtils;
import com.talrivel.saidi.util.PreventClicks;
import com.talrivel.saidi.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ForgetPwdFragmentOne extends BaseFragment<ForgetPwdFragmentPresenter, PublicEntity> implements ForgetPwdFragmentContract.View {


    @BindView(R.id.find_account_edt)
    EditText findAccountEdt;
    @BindView(R.id.find_verification_code_edt)
    EditText findVerificationCodeEdt;
    @BindView(R.id.forget_pwd_fragment_getVerfication)
    TextView forgetPwdFragmentGetVerfication;
    @BindView(R.id.find_next)
    TextView findNext;
    private String mobileNum;
    private String verifitionCode;
    private CountDownTimerUtils timerUtils;

    /**
     * Set only in getPresenter; initView and the click handlers dereference it, so getPresenter
     * must have run first.
     */
    private ForgetPwdFragmentPresenter forgetPwdFragmentPresenter;

    public ForgetPwdFragmentOne() {
    }

    public static ForgetPwdFragmentOne getInstance() {
        return new ForgetPwdFragmentOne();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find_password_one;
    }

    @Override
    protected void initView() {
        Log.i("yeyeye", "第一页初始化");
        // Attaches this fragment as the presenter's view, with the host activity as context.
        forgetPwdFragmentPresenter.attachView(this, getActivity());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        // Returns the card view's id, unlike the other fragments here, which return 0.
        return R.id.forget_pwd_fragment_one_card_view;
    }


    @Override
    public void setAdapter() {

    }


    @Override
    public ForgetPwdFragmentPresenter getPresenter() {
        forgetPwdFragmentPresenter = new ForgetPwdFragmentPresenter(getActivity());
        return forgetPwdFragmentPresenter;
    }

    @Override
    public void showDataError(String error) {
        ToastUtil.showShort(error);
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        ToastUtil.showShort(publicEntity.getMessage());
        // Only a message exactly equal to this success text greys the button; any other message
        // leaves its look unchanged.
        if (publicEntity.getMessage().equals("短信发送成功")) {
            forgetPwdFragmentGetVerfication.setTextColor(Color.GRAY);
            forgetPwdFragmentGetVerfication.setBackground(getResources().getDrawable(R.drawable.btn_circle_gray));
        }
        // Counts down 60000 ms in 1000 ms ticks on the code button, which is 60 ticks a second
        // apart. The countdown starts whatever message came back. Each call makes a new timer and
        // keeps it in the field so that onDestroy can cancel the latest.
        timerUtils = new CountDownTimerUtils(getActivity(),forgetPwdFragmentGetVerfication, 60000, 1000);
        timerUtils.start();
    }

    @Override
    public void applyResult() {
        // obj is a String array with the trimmed number at index 0 and the code at index 1, so a
        // subscriber must cast it to String[]. Trimming turns " abc " into "abc".
        Message message = new Message();
        message.what = Constant.FORGETPWD_FRAGMENT_TWO;
        mobileNum = findAccountEdt.getText().toString().trim();
        verifitionCode = findVerificationCodeEdt.getText().toString().trim();
        message.obj = new String[]{mobileNum, verifitionCode};
        EventBus.getDefault().post(message);
    }

    @OnClick({R.id.find_next, R.id.forget_pwd_fragment_getVerfication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd_fragment_getVerfication:
                // The code is requested only when PreventClicks.isFastClick() returns true;
                // otherwise the click is dropped.
                if (PreventClicks.isFastClick()) {
                    //发送请求获取验证码
                    mobileNum = findAccountEdt.getText().toString().trim();
                    // The trimmed number is passed on as typed, empty text included.
                    forgetPwdFragmentPresenter.getVerificationCode(mobileNum);
                }
                break;
            case R.id.find_next://验证验证码是否输入正确
                //发送网络请求验证验证码，验证成功跳向第二页
                mobileNum = findAccountEdt.getText().toString().trim();
                verifitionCode = findVerificationCodeEdt.getText().toString().trim();
                forgetPwdFragmentPresenter.checkVercation(mobileNum, verifitionCode);


                break;
        }
    }

    @Override
    public void checkVercationSuccess(PublicStringEntity verifitionEntity) {
        //验证成功，跳向第二页
        mobileNum = findAccountEdt.getText().toString().trim();
        verifitionCode = findVerificationCodeEdt.getText().toString().trim();
        // Rereads both fields instead of reusing the earlier copies, so page two gets whatever the
        // fields hold when the check succeeds.
        forgetPwdFragmentPresenter.moveToPageTwo(mobileNum, verifitionCode);
    }

    @Override
    public void onDestroy() {
        // timerUtils is null if no code was ever requested. Cancelling before super.onDestroy
        // stops ticks from updating the button after the fragment is gone.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        super.onDestroy();
    }
}
