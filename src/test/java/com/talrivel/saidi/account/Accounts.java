package com.talrivel.saidi.account;

import android.view.ViewGroup;
import android.widget.EditText;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.GuideChooseLessonActivity;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.PersonalCenterActivity;

/** The steps the account tests share: from the app's main screen to the login screen, and a login there. */
final class Accounts {

    private Accounts() {
    }

    /** The Me tab's avatar opens the login screen for a guest. */
    static LoginActivity openLogin() {
        Screens.click(Screens.openMe(0, "未登录").findViewById(R.id.me_avator_simg));
        return Screens.next(LoginActivity.class);
    }

    /** Seeded user 1's personal centre, opened from the Me tab's avatar once the profile has loaded. */
    static PersonalCenterActivity openPersonalCenter() {
        Screens.click(Screens.openMe(1, "学员小张").findViewById(R.id.me_avator_simg));
        return Screens.next(PersonalCenterActivity.class);
    }

    /** Choosing subjects finishes a login: the first major and its first direction. */
    static void chooseFirstSubject(GuideChooseLessonActivity guide) {
        ViewGroup majors = guide.findViewById(R.id.guide_major_flow);
        Host.await(() -> majors.getChildCount() > 0);
        majors.getChildAt(0).performClick();
        ViewGroup children = guide.findViewById(R.id.guide_child_flow);
        Host.await(() -> children.getChildCount() > 0);
        children.getChildAt(0).performClick();
        guide.findViewById(R.id.guide_finish).performClick();
    }

    static void typeLogin(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.login_account_edt)).setText(account);
        ((EditText) login.findViewById(R.id.login_pwd_edt)).setText(password);
        Screens.click(login.findViewById(R.id.login_tv));
    }
}
