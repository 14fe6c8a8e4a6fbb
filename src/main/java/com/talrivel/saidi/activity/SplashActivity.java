/*
 * Runs the launch screen: it stores a one-time install identifier, then shows either a timed
 * splash image or a three-page horizontal welcome pager, and finally opens MainActivity or closes.
 * The MOVE_TO_SPLASH extra, read into once_show in initView, decides the path that initData, the
 * page click listener and the back key take, so initView has to run before initData. When
 * once_show is false, the first launch shows the policy dialog, whose answer either stores
 * FIRSTINSTALL and reveals the pager or exits the app, and later launches wait three seconds
 * before moving on. When it is true, the pager appears at once and tapping its last page just
 * finishes.
 */
package com.talrivel.saidi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.base.AppManager;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.widget.UserPolicyAndPrivacyDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.welcomeListView)
    RecyclerView welcomeListView;
    @BindView(R.id.splashImage)
    ImageView splashImage;
    /**
     * True only when the starting intent carries MOVE_TO_SPLASH as true; a normal launcher start
     * leaves it false.
     */
    private boolean once_show;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void initView() {
    	// 生成安装标识符
    	String targetUdid = UUID.randomUUID().toString();
        // An identifier is written only when none is stored yet (null or empty), so later launches
        // keep the first value and the fresh UUID is discarded.
        String installId = PreferencesUtils.getString(this, Constant.INSTALL_ID, null);
        // 判断install标识符是否被赋值
        if (TextUtils.isEmpty(installId)) {
        	PreferencesUtils.putString(this, Constant.INSTALL_ID, targetUdid);
        }
        // When other activities already sit below this one in its task and the start came from the
        // launcher's MAIN/LAUNCHER intent, the app is already running, so the activity closes at
        // once instead of building the splash again.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String intentAction = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                    finish();
                    return;
                }
            }
        }
        //设置全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop and later lay content out behind a status bar made transparent here.
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        hideBottomUIMenu();
        once_show = getIntent().getBooleanExtra(Constant.MOVE_TO_SPLASH, false);
        // Pages are drawable resource ids in swipe order, so index 2 is the last page.
        List<Integer> viewList = new ArrayList<>();
        viewList.add(R.drawable.viewone);
        viewList.add(R.drawable.viewtwo);
        viewList.add(R.drawable.viewthree);
        welcomeListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ViewListAdapter adapter = new ViewListAdapter(viewList);
        // Only a tap on the third page (position 2) acts: with once_show it finishes back to the
        // caller, otherwise it opens MainActivity. Taps on positions 0 and 1 do nothing.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            switch (position) {
                case 2:
                    if (once_show) {
                        finish();
                    } else {
                        toNextActivity();
                    }
                    break;
                default:
                    break;
            }
        });
        welcomeListView.setAdapter(adapter);
        //让recyclerview当前显示的item按页对齐
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(welcomeListView);
    }

    @Override
    protected void initData() {
        if (!once_show) {
            // FIRSTINSTALL defaults to true, so a device with no stored value is treated as a
            // first launch and shown the dialog.
            if (PreferencesUtils.getBoolean(this, Constant.FIRSTINSTALL, true)) {
                UserPolicyAndPrivacyDialog mUserPolicyAndPrivacyDialog = new UserPolicyAndPrivacyDialog();
                mUserPolicyAndPrivacyDialog.show(getSupportFragmentManager(), "UserPolicyAndPrivacyDialog");
                mUserPolicyAndPrivacyDialog.setOnAgreeListener(isSelected -> {
                    if (isSelected) {
                        // Storing false means the dialog does not appear on later launches; the
                        // pager replaces the splash image after a one-second delay on a Handler
                        // tied to the current thread's looper.
                        PreferencesUtils.putBoolean(SplashActivity.this, Constant.FIRSTINSTALL, false);
                        new Handler().postDelayed(() -> {
                            splashImage.setVisibility(View.GONE);
                            welcomeListView.setVisibility(View.VISIBLE);
                        }, 1000);
                    } else {
                        // Declining exits the whole app through AppManager instead of continuing
                        // to the pager.
                        AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);
                    }
                });
            } else {
                splashImage.setVisibility(View.VISIBLE);
                welcomeListView.setVisibility(View.GONE);
                // Returning launches skip the pager: the splash image stays for 3000 ms and then
                // MainActivity opens.
                new Handler().postDelayed(() -> toNextActivity(), 3000);
            }
        } else {
            splashImage.setVisibility(View.GONE);
            welcomeListView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Finishing after the start keeps the splash out of the back stack, so back from MainActivity
     * does not return here.
     */
    private void toNextActivity() {
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String title) {

    }

    /**
     * Adapter for the welcome pager: each Integer item is a drawable resource id set as the
     * background of the row's item_welcome_image view.
     */
    static class ViewListAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public ViewListAdapter(List<Integer> data) {
            super(R.layout.item_welcome_view, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            helper.setBackgroundRes(R.id.item_welcome_image, item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In the launch flow the first back press (repeat count 0) exits the whole app and is
        // consumed; with once_show, and for held-key repeats, the default handling runs instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!once_show) {
                AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * IMMERSIVE_STICKY lets a swipe from the edge show the bars briefly before they hide again.
     */
    protected void hideBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void unRegisterSomething() {
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    protected void reloadActivity() {
    }
}
