/*
 * Hosts the three password-recovery fragments in one container and picks the visible one from
 * EventBus messages. initData adds all three only when the first tag is absent, so a recreated
 * activity keeps the restored fragments instead of stacking new copies. showStep shows the
 * fragment at the given index and hides the others. onStepChanged maps two Message.what values to
 * steps 1 and 2 and ignores the rest.
 */
package com.talrivel.saidi.activity;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.fragment.ForgetPwdFragmentOne;
import com.talrivel.saidi.fragment.ForgetPwdFragmentThree;
import com.talrivel.saidi.fragment.ForgetPwdFragmentTwo;
import com.talrivel.saidi.util.Constant;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找回密码，三步：验证手机号 → 设置新密码 → 完成。三个页面一开始都加入（后两个隐藏），
 * 这样后面的页面能收到前一步发出的消息；收到 FORGETPWD_FRAGMENT_TWO / THREE 时切换到对应页面。
 */
public class ForgetPwdActivity extends BaseActivity {
    private static final String[] TAGS = {"forget_one", "forget_two", "forget_three"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        findViewById(R.id.forget_pwd_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(TAGS[0]) == null) {
            // commitNow so the fragments exist before showStep looks them up by tag.
            fm.beginTransaction()
                    .add(R.id.forget_pwd_content, ForgetPwdFragmentOne.getInstance(), TAGS[0])
                    .add(R.id.forget_pwd_content, ForgetPwdFragmentTwo.getInstance(), TAGS[1])
                    .add(R.id.forget_pwd_content, ForgetPwdFragmentThree.getInstance(), TAGS[2])
                    .commitNow();
            // Runs only on first creation; after recreation the fragment manager's restored
            // shown/hidden state stays as it was.
            showStep(0);
        }
    }

    @Override
    protected void reloadActivity() {
    }

    private void showStep(int step) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAGS[i]);
            // A missing tag is skipped instead of failing the transaction.
            if (fragment == null) {
                continue;
            }
            if (i == step) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        // Allowing state loss lets a message that arrives after the state is saved still switch
        // steps, at the cost of that change not being saved.
        transaction.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepChanged(Message message) {
        // Any other what value leaves the current step showing.
        if (message.what == Constant.FORGETPWD_FRAGMENT_TWO) {
            showStep(1);
        } else if (message.what == Constant.FORGETPWD_FRAGMENT_THREE) {
            showStep(2);
        }
    }
}
