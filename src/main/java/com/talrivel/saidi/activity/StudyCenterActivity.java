/*
 * Hosts a StudyCenterFragment in the fragment_study_center container and tints the status bar with
 * col_ecf6fe. initData adds the fragment with showBack set to true in its arguments; when the
 * container already holds a fragment, for example one the manager restored, it returns without
 * starting a transaction.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.fragment.StudyCenterFragment;

public class StudyCenterActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_study_center;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Applied after the base setup in super.initView(), so this colour is the one left on the
        // status bar.
        StatusBarCompat.setStatusBarColor(this,ContextCompat.getColor(this,R.color.col_ecf6fe));
    }

    @Override
    protected void initData() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentById(R.id.fragment_study_center) != null) {
            return;
        }
        // 开启一个Fragment事务
        FragmentTransaction transaction = manager.beginTransaction();

        StudyCenterFragment fragment =  new StudyCenterFragment();
        // Arguments are attached before the fragment is added, so the fragment can read showBack
        // once it is created.
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack",true);
        fragment.setArguments(bundle);

        // add() only runs when the container holds no fragment yet, so a restored fragment is not
        // stacked with a second one in the container.
        transaction.add(R.id.fragment_study_center,fragment);
        transaction.commit();
    }
}
