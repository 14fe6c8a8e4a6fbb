/*
 * Drives a settings screen: it shows the size of the app's internal cache, a Wi-Fi-only
 * preference, a logout button that depends on the stored user id, and the result of a version
 * check. It also lets the user clear the cache, log out, open the about and protocol screens, and
 * download an update. The presenter made in getPresenter is attached in initView, and its
 * checkVersion call reports back through showDataSuccess or showDataError. showDataSuccess and
 * showLocalVersion set isUpdate, updateUrl and anDepict. The update click reads these fields, asks
 * for storage and phone-state permissions, and then starts UpdateService with the download URL.
 */
package com.talrivel.saidi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.VersionCheckContract;
import com.talrivel.saidi.entity.LoginEvent;
import com.talrivel.saidi.entity.VersionCheckEntity;
import com.talrivel.saidi.presenter.VersionCheckPresenter;
import com.talrivel.saidi.service.UpdateService;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.FileUtil;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.VersionUtils;
import com.talrivel.saidi.widget.ClearCachePop;
import com.talrivel.saidi.widget.ExitLoginPop;
import com.talrivel.saidi.widget.UpdateDialog;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class SysSettingActivity extends BaseActivity<VersionCheckPresenter, VersionCheckEntity> implements EasyPermissions.PermissionCallbacks, VersionCheckContract.View, ClearCachePop.OnClearCacheListener, ExitLoginPop.OnExitClickListener {
    @BindView(R.id.sys_only_wifi_switch)
    CheckBox sysOnlyWifiSwitch;
    @BindView(R.id.sys_sdcard_space)
    TextView sysSdcardSpace;
    @BindView(R.id.sys_out_login_btn)
    TextView outLogin;
    @BindView(R.id.version_dis)
    TextView versionDis;
    @BindView(R.id.local_versionNum)
    TextView localVersionNum;
    @BindView(R.id.has_new_apk)
    ImageView hasNewApk;

    /**
     * Internal cache directory captured by initData and reused by onClearClick, so the size shown
     * and the folder deleted are the same one.
     */
    private File files;
    private long cacheSize;
    private String formetFileSize;
    private ClearCachePop clearCachePop;
    private ExitLoginPop exitLoginPop;
    private VersionCheckPresenter versionCheckPresenter;
    /**
     * The update URL, its description and isUpdate are written only by showDataSuccess and
     * showLocalVersion; the update click is ignored until isUpdate is true.
     */
    private String updateUrl;
    private String anDepict;
    private boolean isUpdate;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_sys_setting);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_setting;
    }

    /**
     * Keeps the presenter in a field because initView attaches it and triggers the version check
     * through this same reference.
     */
    @Override
    public VersionCheckPresenter getPresenter() {
        versionCheckPresenter = new VersionCheckPresenter(this);
        return versionCheckPresenter;
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {

    }

    /**
     * Runs on every resume, so the logout button follows the stored user id even if it changed
     * while this screen was hidden; the default id means nobody is logged in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        if (localUserId==Constant.USERDEFAULTID) {
            outLogin.setVisibility(View.GONE);
        } else {
            outLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        versionCheckPresenter.attachView(this, this);
        clearCachePop = new ClearCachePop(this);
        clearCachePop.setOnClearCacheListener(this);
        exitLoginPop = new ExitLoginPop(this);
        exitLoginPop.setOnExitClickListener(this);
        // The checkbox is shown checked exactly when the stored ONLY_WIFI flag is false, the same
        // inverse mapping the click handler writes back.
        if (PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
            sysOnlyWifiSwitch.setChecked(false);
        } else {
            sysOnlyWifiSwitch.setChecked(true);
        }
        // Shows the installed version first, so the labels are filled before the check result
        // arrives in showDataSuccess or showDataError.
        showLocalVersion();
        versionCheckPresenter.checkVersion();
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        // Sums the cache folder and formats it for the label; any exception leaves the label as
        // the layout set it.
        try {
            files = getCacheDir();
            cacheSize = FileUtil.getFolderSize(files);
            formetFileSize = FileUtil.FormetFileSize(cacheSize);
            sysSdcardSpace.setText(formetFileSize);
        } catch (Exception e) {
        }
    }

    @Override
    public void showDataSuccess(VersionCheckEntity entity) {
        // Compares the numeric forms of the server's version and the installed version name; only
        // a strictly greater server version counts as an update, and an equal or lower one falls
        // through to showLocalVersion.
        if (VersionUtils.getVersionNum(entity.getEntity().getAnVersion()) > VersionUtils.getVersionNum(VersionUtils.getVersionName(this))) {
            anDepict = entity.getEntity().getAnDepict();
            updateUrl = entity.getEntity().getAnUrl();
            versionDis.setText("有新版本");
            localVersionNum.setText(entity.getEntity().getAnVersion());
            hasNewApk.setVisibility(View.VISIBLE);
            isUpdate = true;
        }else {
            showLocalVersion();
        }
    }

    /**
     * Resets the labels and badge and clears isUpdate, so an update found by an earlier check is
     * not offered once a later check finds none.
     */
    private void showLocalVersion(){
        versionDis.setText("当前版本");
        localVersionNum.setText(VersionUtils.getVersionName(this));
        hasNewApk.setVisibility(View.GONE);
        isUpdate = false;
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    /**
     * The request code is not checked, so any grant starts the download with the updateUrl
     * captured by showDataSuccess.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Intent intent = new Intent(this, UpdateService.class);
        intent.putExtra("downloadUrl", updateUrl);
        startService(intent);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @OnClick({R.id.loginout_account, R.id.sys_out_login_btn, R.id.sys_about_btn, R.id.sys_clear_cache_btn, R.id.sys_only_wifi_switch, R.id.sys_setting_back, R.id.user_policy_btn, R.id.user_privacy_btn, R.id.sys_apk_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sys_about_btn:
                startActivity(SysAboutActivity.class);
                break;
            case R.id.sys_clear_cache_btn:
                clearCachePop.showPopupWindow();
                break;
            case R.id.sys_only_wifi_switch:
                // A CheckBox flips its own state before the click arrives, so isChecked is the new
                // state; the flag is stored as its opposite to keep checked meaning ONLY_WIFI is
                // false.
                if (sysOnlyWifiSwitch.isChecked()) {
                    Log.i("zq", "6666");
                    PreferencesUtils.putBoolean(this, Constant.ONLY_WIFI, false);
                    sysOnlyWifiSwitch.setChecked(true);
                } else {
                    Log.i("zq", "9999");
                    PreferencesUtils.putBoolean(this, Constant.ONLY_WIFI, true);
                    sysOnlyWifiSwitch.setChecked(false);
                }
                break;
            case R.id.sys_out_login_btn:
                exitLoginPop.showPopupWindow();
                break;
            case R.id.sys_setting_back:
                finish();
                break;
            case R.id.user_privacy_btn:
                Intent userPrivacyIntent = new Intent(this, ProtocolActivity.class);
                userPrivacyIntent.putExtra("isPrivacy", true);
                startActivity(userPrivacyIntent);
                break;
            case R.id.user_policy_btn:
                startActivity(new Intent(this, ProtocolActivity.class));
                break;
            case R.id.loginout_account:
                LoginOutActivity.start(this);
                break;
            case R.id.sys_apk_update:
                // The dialog appears only after a check found a newer version; "isMust" set to
                // "off" passes the update as optional, and confirming leads to
                // againApplyPermissions.
                if (isUpdate) {
                    UpdateDialog updateDialog = new UpdateDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("info", anDepict);
                    bundle.putString("isMust", "off");//是否强制更新
                    updateDialog.setArguments(bundle);
                    updateDialog.show(getSupportFragmentManager(), "UpdateDialog");
                    updateDialog.setOnUpdateListener(() -> againApplyPermissions());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClearClick() {
        // Deletes the cache folder measured in initData and blanks the size label instead of
        // measuring it again.
        FileUtil.deleteFolderFile(files.getAbsolutePath(), true);
        sysSdcardSpace.setText("");
        clearCachePop.dismiss();
    }

    @Override
    public void onExitClick() {
        // Logs out by resetting the stored user id to the default and blanking the token in
        // preferences and in DemoApplication. It then empties the external cache and broadcasts a
        // user-info reset Message and a LoginEvent over EventBus. The stored values change before
        // the posts, so subscribers that read preferences see the logged-out state.
        PreferencesUtils.putInt(SysSettingActivity.this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.putString(SysSettingActivity.this, Constant.USER_LOGIN_TOKEN, "");
        DemoApplication.userLoginToken = "";
        FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir(), false);
        exitLoginPop.dismiss();
        Message message= new Message();
        message.what=Constant.UPDATE_USERINFO;
        message.arg1=Constant.RESET_USERINFO;
        EventBus.getDefault().post(message);
        EventBus.getDefault().post(new LoginEvent());
        SysSettingActivity.this.finish();
    }

    private void againApplyPermissions() {
        // When all three permissions are already held, the download starts at once. Otherwise
        // EasyPermissions asks for them with request code 1 and reports back through
        // onPermissionsGranted or onPermissionsDenied, where a denial does nothing.
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(this, UpdateService.class);
            intent.putExtra("downloadUrl", updateUrl);
            startService(intent);
        } else {
            EasyPermissions.requestPermissions(this, "需要开启您的下载功能,请打开权限", 1, perms);
        }
    }
}
