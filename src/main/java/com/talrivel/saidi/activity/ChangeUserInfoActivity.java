/*
 * Edits one profile field or the login password, chosen by the CHANGE_USERINFO_KEY extra. initData
 * hides every input group and shows only the one for that type, prefilling it from CURRENT_VALUE.
 * submit checks the same group and passes it to PersonalCenterPresenter, whose results come back
 * through updateUserInfoSuccess, applyResult or showDataError. The presenter is created in
 * getPresenter and attached in initData, so both must run before any submit.
 */
package com.talrivel.saidi.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.PersonalCenterContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.presenter.PersonalCenterPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改资料：按 CHANGE_USERINFO_KEY 修改昵称、真实姓名、个性签名或登录密码，只显示对应的输入项。
 * 资料修改成功后发出 Message（14 昵称、15 真实姓名、19 签名，obj 为新值）并关闭。
 * 手机号、邮箱在绑定页修改，这里的手机号、邮箱输入项不显示。
 */
public class ChangeUserInfoActivity extends BaseActivity<PersonalCenterPresenter, PublicEntity> implements PersonalCenterContract.View {
    /**
     * 当前值（昵称、真实姓名、签名），预填到输入框
     */
    public static final String CURRENT_VALUE = "current_value";
    /**
     * In this class it only feeds the signature counter text, e.g. 12 typed characters read
     * "12/30".
     */
    private static final int SIGN_MAX_LENGTH = 30;

    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;
    @BindView(R.id.change_nickName)
    EditText changeNickName;
    @BindView(R.id.change_realName)
    EditText changeRealName;
    @BindView(R.id.change_personal_sign)
    EditText changePersonalSign;
    @BindView(R.id.change_phoneNum_edt)
    EditText changePhoneNumEdt;
    @BindView(R.id.change_phone_verification_edt)
    EditText changePhoneVerificationEdt;
    @BindView(R.id.change_phoneNum_layout)
    LinearLayout changePhoneNumLayout;
    @BindView(R.id.change_email_edt)
    EditText changeEmailEdt;
    @BindView(R.id.change_email_verification_edt)
    EditText changeEmailVerificationEdt;
    @BindView(R.id.change_email_layout)
    LinearLayout changeEmailLayout;
    @BindView(R.id.change_old_pwd)
    EditText changeOldPwd;
    @BindView(R.id.change_input_newpwd)
    EditText changeInputNewpwd;
    @BindView(R.id.change_input_newpwd_again)
    EditText changeInputNewpwdAgain;
    @BindView(R.id.change_pwd_layout)
    LinearLayout changePwdLayout;
    @BindView(R.id.change_personal_sign_layout)
    RelativeLayout changePerSignLayout;
    @BindView(R.id.change_personal_sign_prompt)
    TextView changePerSignPrompt;
    @BindView(R.id.change_userInfo_btn)
    TextView changeUserInfoBtn;
    @BindView(R.id.change_phoneNum_getVerfication)
    TextView getPhoneVerficationBtn;
    @BindView(R.id.change_email_getVerfication)
    TextView getEmailVerfication;

    /**
     * Kept so initData and submit use the same instance that getPresenter returned.
     */
    private PersonalCenterPresenter personalCenterPresenter;
    /**
     * Read once in initData. submit branches on it again, so the inputs on screen and the request
     * that is sent always match.
     */
    private String changeType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_user_info;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.change_user_info_state_view);
    }

    @Override
    public PersonalCenterPresenter getPresenter() {
        personalCenterPresenter = new PersonalCenterPresenter(this);
        return personalCenterPresenter;
    }

    @Override
    protected void initData() {
        // The presenter is attached before any request can be sent from submit.
        personalCenterPresenter.attachView(this, this);
        changeType = getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        String currentValue = getIntent().getStringExtra(CURRENT_VALUE);
        // Every group starts hidden. An unknown or missing type leaves a blank form with no title,
        // and submit then matches no branch and sends nothing.
        changeNickName.setVisibility(View.GONE);
        changeRealName.setVisibility(View.GONE);
        changePerSignLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
        changeEmailLayout.setVisibility(View.GONE);
        changePwdLayout.setVisibility(View.GONE);
        // equals is called on the constant, so a missing extra just fails every comparison.
        if (Constant.CHANGE_USERINFO_NICKNAME.equals(changeType)) {
            changeUserTitleTv.setText("修改昵称");
            changeNickName.setVisibility(View.VISIBLE);
            changeNickName.setText(currentValue);
        } else if (Constant.CHANGE_USERINFO_REALNAME.equals(changeType)) {
            changeUserTitleTv.setText("真实姓名");
            changeRealName.setVisibility(View.VISIBLE);
            changeRealName.setText(currentValue);
        } else if (Constant.CHANGE_USERINFO_SIGN.equals(changeType)) {
            changeUserTitleTv.setText("个性签名");
            changePerSignLayout.setVisibility(View.VISIBLE);
            // The watcher keeps the counter in step with every edit, including the prefill a few
            // lines below.
            changePersonalSign.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    changePerSignPrompt.setText(s.length() + "/" + SIGN_MAX_LENGTH);
                }
            });
            changePersonalSign.setText(currentValue);
            // Sets the counter from the prefilled text, so an empty or missing current value shows
            // "0/30".
            changePerSignPrompt.setText(changePersonalSign.getText().length() + "/" + SIGN_MAX_LENGTH);
        } else if (Constant.CHANGE_USERINFO_PWD.equals(changeType)) {
            changeUserTitleTv.setText("修改密码");
            changePwdLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void reloadActivity() {
    }

    @OnClick({R.id.change_user_title_back, R.id.change_userInfo_btn, R.id.change_phoneNum_getVerfication, R.id.change_email_getVerfication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_userInfo_btn:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        if (Constant.CHANGE_USERINFO_NICKNAME.equals(changeType)) {
            // The trimmed value is what gets sent, so input made only of spaces counts as empty
            // and is rejected.
            String nickname = changeNickName.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                ToastUtil.showShort("请输入昵称");
                return;
            }
            personalCenterPresenter.updateUserInfo(PersonalCenterContract.KEY_NICKNAME, nickname);
        } else if (Constant.CHANGE_USERINFO_REALNAME.equals(changeType)) {
            String realName = changeRealName.getText().toString().trim();
            if (TextUtils.isEmpty(realName)) {
                ToastUtil.showShort("请输入真实姓名");
                return;
            }
            personalCenterPresenter.updateUserInfo(PersonalCenterContract.KEY_REAL_NAME, realName);
        } else if (Constant.CHANGE_USERINFO_SIGN.equals(changeType)) {
            // The signature has no emptiness check, so an empty value is sent and clears the
            // signature.
            personalCenterPresenter.updateUserInfo(PersonalCenterContract.KEY_SIGN, changePersonalSign.getText().toString().trim());
        } else if (Constant.CHANGE_USERINFO_PWD.equals(changeType)) {
            String oldPwd = changeOldPwd.getText().toString().trim();
            String newPwd = changeInputNewpwd.getText().toString().trim();
            String newPwdAgain = changeInputNewpwdAgain.getText().toString().trim();
            // Checks run in order: old password, new password, then the match. The first failure
            // shows its toast and stops. Both new passwords are compared after trimming, so "abc "
            // and "abc" count as equal.
            if (TextUtils.isEmpty(oldPwd)) {
                ToastUtil.showShort("请输入原密码");
                return;
            }
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtil.showShort("请输入新密码");
                return;
            }
            if (!newPwd.equals(newPwdAgain)) {
                ToastUtil.showShort("两次输入密码不一致");
                return;
            }
            personalCenterPresenter.updatePassword(oldPwd, newPwd);
        }
    }

    @Override
    public void updateUserInfoSuccess(String key, String value) {
        // Any key other than nickname or real name is reported with the signature code, so this
        // mapping relies on submit sending only these three keys.
        Message message = new Message();
        if (PersonalCenterContract.KEY_NICKNAME.equals(key)) {
            message.what = Constant.UPDATE_USERINFO_NICKNAME;
        } else if (PersonalCenterContract.KEY_REAL_NAME.equals(key)) {
            message.what = Constant.UPDATE_USERINFO_REALNAME;
        } else {
            message.what = Constant.UPDATE_USERINFO_SIGN;
        }
        message.obj = value;
        // Posted before finish so a screen listening for the Message can show the new text carried
        // in obj.
        EventBus.getDefault().post(message);
        ToastUtil.showShort("修改成功");
        finish();
    }

    /**
     * 密码修改成功
     */
    @Override
    public void applyResult() {
        // A password change posts no event; only the toast and closing the page follow.
        ToastUtil.showShort("密码修改成功");
        finish();
    }

    @Override
    public void showDataError(String error) {
        ToastUtil.showShort(error);
    }
}
