package com.talrivel.saidi.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.GuideChooseLessonActivity;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.activity.PersonalCenterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The steps the account tests share: from the app's main screen to the login screen, and a login there. */
final class Accounts {

    private Accounts() {
    }

    /** The main screen's Me tab; the header's avatar opens the login screen for a guest. */
    static MainActivity openMe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static LoginActivity openLogin() {
        meClick(openMe().findViewById(R.id.me_avator_simg));
        return Screens.next(LoginActivity.class);
    }

    /** The signed-in user's personal centre, opened from the Me tab's avatar once the profile has loaded. */
    static PersonalCenterActivity openPersonalCenter(int userId) {
        Host.signIn(userId);
        MainActivity main = openMe();
        TextView name = main.findViewById(R.id.me_nickName);
        Host.await(() -> !name.getText().toString().equals("未登录") && name.length() > 0);
        meClick(main.findViewById(R.id.me_avator_simg));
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

    /** The screen the app asks for once an answer has arrived. */
    static <T extends Activity> T awaitNext(Class<T> expected) {
        Host.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.next(expected);
    }

    static void typeLogin(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.login_account_edt)).setText(account);
        ((EditText) login.findViewById(R.id.login_pwd_edt)).setText(password);
        click(login.findViewById(R.id.login_tv));
    }

    /** A tap on the Me tab, which ignores a tap within a second of the last one. */
    static void meClick(View view) {
        Host.clearClickGuards();
        click(view);
    }

    /** A tap; ButterKnife's click handlers take the next one only after the main looper has run. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }
}
