/*
 * Drives the personal centre through one long scenario against the in-process backend, and checks
 * both the visible labels and stored user 1 after each edit. Nickname and password edits go
 * through a ChangeUserInfoActivity that must be finishing before its result is checked. Sex goes
 * through the latest alert dialog. The avatar goes through the picker's result intent, fed
 * straight back to the activity. Every step shares one activity and one server, so each step
 * starts from the state the previous one left.
 */
package com.talrivel.saidi.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.ChangeUserInfoActivity;
import com.talrivel.saidi.activity.PersonalCenterActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Personal centre (Me tab's avatar): shows the profile, changes the nickname, sex, avatar and password. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @Test
    public void showsTheProfileAndChangesNicknameSexAvatarAndPassword() throws IOException {
        // The server handle is kept so each step can compare the screen with the stored user 1.
        BackendServer server = Host.server();
        PersonalCenterActivity personal = Accounts.openPersonalCenter();
        TextView nickname = personal.findViewById(R.id.personal_user_nickname);
        TextView sex = personal.findViewById(R.id.personal_user_sex);
        assertEquals("学员小张", nickname.getText().toString());
        assertEquals("男", sex.getText().toString());

        // The edit screen is read as the next started activity.
        Screens.click(personal.findViewById(R.id.personal_nickNameLayout));
        ChangeUserInfoActivity change = Screens.next(ChangeUserInfoActivity.class);
        ((EditText) change.findViewById(R.id.change_nickName)).setText("小张同学");
        Screens.click(change.findViewById(R.id.change_userInfo_btn));
        // The label and the store are only checked once the edit screen is finishing.
        Host.await(change::isFinishing);
        assertEquals("小张同学", nickname.getText().toString());
        assertEquals("小张同学", server.store().user(1).nickname);

        Screens.click(personal.findViewById(R.id.personal_sex_layout));
        // Item 1 of the sex dialog is expected to show as 女 and to be stored as sex code 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Host.await(() -> sex.getText().toString().equals("女"));
        assertEquals(2, server.store().user(1).sex);

        // Both permissions are granted before the avatar tap, whose started activity is read back
        // below.
        shadowOf(personal.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Screens.click(personal.findViewById(R.id.personal_change_avator));
        // A temporary file holding a few bytes serves as the picked photo, and its path is the
        // picker intent's single selection.
        File photo = File.createTempFile("avatar", ".png");
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        Intent picked = BGAPhotoPickerActivity.newIntent(personal, null, 1, new ArrayList<>(Arrays.asList(photo.getPath())), false);
        // The activity the avatar tap started is answered with RESULT_OK and the picker intent, as
        // if that file were chosen. The test then waits until user 1's avatar path differs from
        // its starting value.
        shadowOf(personal).receiveResult(shadowOf(personal).getNextStartedActivity(), Activity.RESULT_OK, picked);
        Host.await(() -> !"images/avatar/1.png".equals(server.store().user(1).avatar));

        Screens.click(personal.findViewById(R.id.personal_change_pwd_layout));
        ChangeUserInfoActivity password = Screens.next(ChangeUserInfoActivity.class);
        ((EditText) password.findViewById(R.id.change_old_pwd)).setText("123456");
        ((EditText) password.findViewById(R.id.change_input_newpwd)).setText("secret88");
        ((EditText) password.findViewById(R.id.change_input_newpwd_again)).setText("secret88");
        // Success is judged by the toast and by the store holding the new password, both read only
        // after the screen is finishing.
        Screens.click(password.findViewById(R.id.change_userInfo_btn));
        Host.await(password::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("secret88", server.store().user(1).password);
    }
}
