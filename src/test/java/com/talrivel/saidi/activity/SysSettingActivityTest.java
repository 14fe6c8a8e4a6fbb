/*
 * Drives the settings screen and the Me tab's feedback screen against the in-process server
 * reached through Host. The tests check both what the screens show and what the server's Store
 * ends up holding. Each test touches Host.server() before any screen opens, so the server and its
 * store exist when the first request goes out. Screens helpers tap through the app and hand back
 * whichever activity the tap started. Results that depend on a server reply are waited for with
 * Host.await, not asserted straight away.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.Store;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.service.UpdateService;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SysSettingActivityTest {

    /** SHELL-20: cache size and clearing, the Wi-Fi preference, a newer version downloaded from the server, about (DeleteAccountTest and LogoutTest go on from here). */
    @Test
    public void settings() throws Exception {
        Store store = Host.server().store();
        // The seed is changed under the store's lock, the same monitor the server side can hold.
        // The about screen later shows 1.0.0, so the seeded 1.1.0 is what makes the screen report
        // a newer version.
        synchronized (store) {
            store.seed.config.anVersion = "1.1.0";
        }
        // Writes 3072 bytes, 3 KB, into the cache directory, so the size label has something to
        // show in KB and there is a file whose deletion can be checked.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.cache"))) {
            out.write(new byte[3072]);
        }
        // The storage and phone-state permissions are granted before any screen opens, so checks
        // for them pass during the update download below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        // Signs in as user 1 through the Me tab and taps its settings entry. Screens.next then
        // returns the activity that the tap started.
        Screens.click(Screens.openMe(1, "学员小张").findViewById(R.id.me_my_setting));
        SysSettingActivity settings = Screens.next(SysSettingActivity.class);

        TextView cache = settings.findViewById(R.id.sys_sdcard_space);
        assertTrue(cache.getText().toString().endsWith("KB"));
        // Clearing has to be confirmed in a popup. After the yes button, the size label is empty
        // and the seeded file is gone.
        settings.findViewById(R.id.sys_clear_cache_btn).performClick();
        Screens.click(Screens.popup().findViewById(R.id.clear_cache_yes));
        assertEquals("", cache.getText().toString());
        assertFalse(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.cache").exists());

        CheckBox anyNetwork = settings.findViewById(R.id.sys_only_wifi_switch);
        // The box starts checked, and a single click leaves the ONLY_WIFI preference stored as
        // true.
        assertTrue(anyNetwork.isChecked());
        anyNetwork.performClick();
        assertTrue(PreferencesUtils.getBoolean(settings, Constant.ONLY_WIFI));

        // Waits for the screen's version check against the seeded 1.1.0 to finish.
        Host.await(() -> "有新版本".equals(Screens.text(settings, R.id.version_dis)));
        assertEquals("1.1.0", Screens.text(settings, R.id.local_versionNum));
        settings.findViewById(R.id.sys_apk_update).performClick();
        // Runs the main looper so the update dialog's fragment transaction is committed; before
        // that, findFragmentByTag would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        View update = settings.getSupportFragmentManager().findFragmentByTag("UpdateDialog").getView();
        assertTrue(Screens.texts(update).contains("1. 优化视频播放体验\n2. 修复已知问题"));
        update.findViewById(R.id.update_now_tv).performClick();
        // Robolectric only records the service start. The test therefore builds UpdateService
        // itself from that intent and runs startCommand.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        // The service starts the installer activity once its download is done, so the wait ends
        // when that start is recorded.
        Host.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Download"), "update.apk");
        // The download wrote exactly as many bytes as target/resources.ap_ holds.
        assertEquals(new File("target/resources.ap_").length(), apk.length());

        settings.findViewById(R.id.sys_about_btn).performClick();
        assertTrue(Screens.texts(Screens.root(Screens.next(SysAboutActivity.class))).contains("版本 1.0.0"));
    }

    /** SHELL-24: the user agreement and the privacy policy, from settings, as the server has them. */
    @Test
    public void agreements() {
        Host.server();
        // Builds the settings screen directly, without the Me tab or a sign-in.
        SysSettingActivity settings = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
        settings.findViewById(R.id.user_policy_btn).performClick();
        // Both protocol screens are opened before the wait, so their loads run side by side and
        // one await covers both texts.
        ProtocolActivity policy = Screens.next(ProtocolActivity.class);
        settings.findViewById(R.id.user_privacy_btn).performClick();
        ProtocolActivity privacy = Screens.next(ProtocolActivity.class);
        TextView policyText = policy.findViewById(R.id.protrocol_content);
        TextView privacyText = privacy.findViewById(R.id.protrocol_content);
        Host.await(() -> policyText.getText().toString().contains("欢迎使用本平台的在线学习服务")
                && privacyText.getText().toString().contains("我们不会向第三方出售您的个人信息"));
        assertEquals("用户协议", Screens.text(policy, R.id.title_tv));
        assertEquals("隐私政策", Screens.text(privacy, R.id.title_tv));
    }

    /** SHELL-22: each screen's page-view report reaches the server, which records it with the user. */
    @Test
    public void pageViewsAreRecorded() {
        Host.server();
        Screens.click(Screens.openMe(1, "学员小张").findViewById(R.id.me_my_setting));
        Screens.next(SysSettingActivity.class);
        // Two page views are expected, one for each screen opened. The second one must carry
        // userId 1, the signed-in user.
        Host.await(() -> Host.server().store().pageViews.size() == 2);
        assertEquals(1, Host.server().store().pageViews.get(1).get("userId"));
    }

    /** Feedback (SysFeedBackActivity): the text sent from the Me tab is kept by the server. */
    @Test
    public void feedbackIsKept() {
        Host.server();
        Screens.click(Screens.openMe(1, "学员小张").findViewById(R.id.me_my_feedback));
        SysFeedBackActivity feedback = Screens.next(SysFeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.sys_feedback_content)).setText("希望增加夜间模式");
        ((EditText) feedback.findViewById(R.id.sys_feedback_contact)).setText("13800138000");
        feedback.findViewById(R.id.sys_feedback_submit).performClick();
        // The feedback screen finishes only after the submit goes through, so the wait means the
        // server has the text.
        Host.await(feedback::isFinishing);
        assertEquals("希望增加夜间模式", Host.server().store().feedbacks.get(0).get("content"));
        assertEquals(1, Host.server().store().feedbacks.get(0).get("userId"));
    }
}
