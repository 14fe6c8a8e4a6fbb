/*
 * Shows the user's profile from the PERSONAL_INFO extra and sends each row either to an in-page
 * edit or to another page. Sex and birthday are chosen in dialogs and the avatar in a photo
 * picker; all three go through the presenter, which reports back via updateUserInfoSuccess.
 * Nickname, real name, sign, phone and email are cached in fields so they can be passed to the
 * edit or binding pages, and edits made there return as EventBus Messages handled by
 * onUserInfoChanged. Every successful change sets RESULT_OK for the caller.
 */
package com.talrivel.saidi.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.PersonalCenterContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.presenter.PersonalCenterPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ToastUtil;
import com.talrivel.saidi.util.UriUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人中心：显示"我的"页传来的用户信息（PERSONAL_INFO）。
 * 头像、性别、生日在本页修改；昵称、真实姓名、签名、密码去修改资料页；手机号、邮箱去绑定页；
 * 第三方账号去账号绑定页；学习专业、收货地址各有页面。别处改动通过 Message 14~19 更新本页。
 */
public class PersonalCenterActivity extends BaseActivity<PersonalCenterPresenter, PublicEntity> implements PersonalCenterContract.View, EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PERMISSION_PHOTO = 2;
    /**
     * The address page is an H5 page under the shared H5 base URL.
     */
    private static final String ADDRESS_URL = Address.H5URL + "user/address";

    @BindView(R.id.personal_user_nickname)
    TextView personalUserNickname;
    @BindView(R.id.personal_user_realName)
    TextView personalUserRealName;
    @BindView(R.id.personal_user_sex)
    TextView personalUserSex;
    @BindView(R.id.personal_phoneNum)
    TextView personalPhoneNum;
    @BindView(R.id.personal_email)
    TextView personalEmail;
    @BindView(R.id.personal_sign)
    TextView personalSign;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.personal_avator_simg)
    SimpleDraweeView personalAvatorSimg;

    /**
     * Assigned in getPresenter and first used in initData, so getPresenter has to run before
     * initData.
     */
    private PersonalCenterPresenter personalCenterPresenter;
    /**
     * These five values are what the edit and binding pages receive as current values;
     * onUserInfoChanged keeps them in step with the views.
     */
    private String nickname;
    private String realName;
    private String sign;
    private String mobile;
    private String email;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.personal_state_view);
    }

    @Override
    public PersonalCenterPresenter getPresenter() {
        personalCenterPresenter = new PersonalCenterPresenter(this);
        return personalCenterPresenter;
    }

    @Override
    protected void initData() {
        personalCenterPresenter.attachView(this, this);
        PublicEntity.EntityBean info = (PublicEntity.EntityBean) getIntent().getSerializableExtra(Constant.PERSONAL_INFO);
        // Without the extra, the fields stay null and the views keep their layout text; edit pages
        // opened later then receive null current values.
        if (info == null) {
            return;
        }
        nickname = info.getNickname();
        realName = info.getRealName();
        sign = info.getSign();
        mobile = info.getMobile();
        email = info.getEmail();
        personalUserNickname.setText(nickname);
        personalUserRealName.setText(realName);
        personalUserSex.setText(sexName(info.getSex()));
        // An empty or null phone or email shows as not bound, and the same emptiness later picks
        // bind mode over change mode.
        personalPhoneNum.setText(TextUtils.isEmpty(mobile) ? "未绑定" : mobile);
        personalEmail.setText(TextUtils.isEmpty(email) ? "未绑定" : email);
        personalSign.setText(sign);
        tvBirthday.setText(info.getBirthday());
        // The avatar is loaded only when a path exists; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(info.getAvatar())) {
            personalAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, info.getAvatar()));
        }
    }

    @Override
    protected void reloadActivity() {
    }

    /**
     * Maps the stored code to a label: 1 is male, 2 is female, and anything else, including 0,
     * shows as not filled.
     */
    private String sexName(int sex) {
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        }
        return "未填写";
    }

    @OnClick({R.id.personal_title_back, R.id.personal_change_avator, R.id.personal_nickNameLayout, R.id.personal_change_pwd_layout,
            R.id.personal_binding_layout, R.id.personal_realName_layout, R.id.personal_sex_layout, R.id.personal_bindingPhone_layout,
            R.id.personal_bindingEmail_layout, R.id.personal_sign_layout, R.id.personal_learning_layout, R.id.ll_birthday,
            R.id.personal_address_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_title_back:
                finish();
                break;
            case R.id.personal_change_avator:
                choosePhoto();
                break;
            case R.id.personal_nickNameLayout:
                // Nickname, real name and sign each go to the edit page along with the value shown
                // now.
                changeUserInfo(Constant.CHANGE_USERINFO_NICKNAME, nickname);
                break;
            case R.id.personal_realName_layout:
                changeUserInfo(Constant.CHANGE_USERINFO_REALNAME, realName);
                break;
            case R.id.personal_sign_layout:
                changeUserInfo(Constant.CHANGE_USERINFO_SIGN, sign);
                break;
            case R.id.personal_change_pwd_layout:
                changeUserInfo(Constant.CHANGE_USERINFO_PWD, null);
                break;
            case R.id.personal_sex_layout:
                String[] sexes = {"男", "女"};
                // The list index is shifted by one to match sexName's codes, so picking the second
                // item sends "2".
                new AlertDialog.Builder(this)
                        .setTitle("性别")
                        .setItems(sexes, (dialog, which) -> personalCenterPresenter.updateUserInfo(PersonalCenterContract.KEY_SEX, String.valueOf(which + 1)))
                        .show();
                break;
            case R.id.ll_birthday:
                Calendar calendar = Calendar.getInstance();
                // The picker opens on today and gives a zero-based month, hence month + 1; month
                // index 2 with day 7 is written as YYYY-03-07, zero-padded.
                new DatePickerDialog(this, (picker, year, month, day) ->
                        personalCenterPresenter.updateUserInfo(PersonalCenterContract.KEY_BIRTHDAY,
                                String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.personal_bindingPhone_layout:
                Bundle phoneBundle = new Bundle();
                // An empty mobile opens the page in bind mode; otherwise it opens in change mode
                // with the current number.
                phoneBundle.putString(Constant.CHANGE_USERINFO_KEY,
                        TextUtils.isEmpty(mobile) ? Constant.BINDING_USERINFO_PHONENUM : Constant.CHANGE_USERINFO_PHONENUM);
                phoneBundle.putString(Constant.USERMOBILENUM_KEY, mobile);
                // Phone and email both open LoginBindingPhoneActivity; the mode key tells it which
                // one is being handled.
                startActivity(LoginBindingPhoneActivity.class, phoneBundle);
                break;
            case R.id.personal_bindingEmail_layout:
                Bundle emailBundle = new Bundle();
                emailBundle.putString(Constant.CHANGE_USERINFO_KEY,
                        TextUtils.isEmpty(email) ? Constant.BINDING_USERINFO_EMAIL : Constant.CHANGE_USERINFO_EMAIL);
                emailBundle.putString(Constant.USEREMAILNUM_KEY, email);
                startActivity(LoginBindingPhoneActivity.class, emailBundle);
                break;
            case R.id.personal_binding_layout:
                startActivity(BindingActivity.class);
                break;
            case R.id.personal_learning_layout:
                startActivity(LearningActivity.class);
                break;
            case R.id.personal_address_layout:
                Bundle addressBundle = new Bundle();
                addressBundle.putInt(Constant.PAGE_TAG, Constant.PAGE_ADDRESS);
                addressBundle.putString(Constant.PAGE_URL, ADDRESS_URL);
                startActivity(H5Activity.class, addressBundle);
                break;
            default:
                break;
        }
    }

    private void changeUserInfo(String type, String currentValue) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.CHANGE_USERINFO_KEY, type);
        // For a password change the current value is null.
        bundle.putString(ChangeUserInfoActivity.CURRENT_VALUE, currentValue);
        startActivity(ChangeUserInfoActivity.class, bundle);
    }

    private void choosePhoto() {
        // Storage and camera are required together; if either is missing, the whole set is
        // requested.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera inside the picker go to PICCACHE under external
            // storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), Address.PICCACHE);
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 1, null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "更换头像需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Rechecks both permissions because this callback can run when only part of the set was
        // granted; the picker reopens only when all are held.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO
                && EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            choosePhoto();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial, even of a single permission, shows the same toast.
        ToastUtil.showShort("您拒绝了获取图片需要的相关权限!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result that carries data is used, and only the first returned
        // path is uploaded.
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedImages(data);
            if (photos != null && !photos.isEmpty()) {
                personalCenterPresenter.updateAvatar(new File(photos.get(0)));
            }
        }
    }

    @Override
    public void updateUserInfoSuccess(String key, String value) {
        switch (key) {
            case PersonalCenterContract.KEY_SEX:
                // For sex the value is the "1" or "2" sent from the dialog, parsed back to a code
                // for sexName.
                personalUserSex.setText(sexName(Integer.parseInt(value)));
                break;
            case PersonalCenterContract.KEY_BIRTHDAY:
                tvBirthday.setText(value);
                break;
            case PersonalCenterContract.KEY_AVATAR:
                personalAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, value));
                break;
            default:
                break;
        }
        // Marks the result so the launching page knows the profile changed.
        setResult(RESULT_OK);
        ToastUtil.showShort("修改成功");
    }

    /**
     * 修改资料页、绑定页改动后发来的新值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(Message message) {
        // Messages without a String payload are ignored.
        if (!(message.obj instanceof String)) {
            return;
        }
        String value = (String) message.obj;
        switch (message.what) {
            case Constant.UPDATE_USERINFO_NICKNAME:
                nickname = value;
                personalUserNickname.setText(value);
                break;
            case Constant.UPDATE_USERINFO_REALNAME:
                realName = value;
                personalUserRealName.setText(value);
                break;
            case Constant.UPDATE_USERINFO_SIGN:
                sign = value;
                personalSign.setText(value);
                break;
            case Constant.UPDATE_USERINFO_PHONENUM:
                mobile = value;
                personalPhoneNum.setText(value);
                break;
            case Constant.UPDATE_USERINFO_EMAIL:
                email = value;
                personalEmail.setText(value);
                break;
            default:
                // Unknown codes return before setResult, so only recognised updates mark the
                // result.
                return;
        }
        setResult(RESULT_OK);
    }

    @Override
    public void showDataError(String error) {
        ToastUtil.showShort(error);
    }
}
