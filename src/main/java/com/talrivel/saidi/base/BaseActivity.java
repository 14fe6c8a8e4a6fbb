/*
 * Base activity that runs a fixed startup sequence for every screen. The sequence is: status bar,
 * AppManager registration and portrait lock, layout inflation, StateView injection, ButterKnife
 * binding, presenter pickup, EventBus registration, then the subclass hooks initView, initToolbar
 * and initData, and finally an asynchronous page-view report to the server. It also offers loading
 * dialogs, StateView shortcuts, navigation and toast helpers. Its logout clears the stored user
 * and posts a Message, and every registered BaseActivity answers that Message by re-reading its
 * user id. onDestroy undoes the presenter subscription, the EventBus registration and the
 * AppManager entry.
 */
package com.talrivel.saidi.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.github.nukc.stateview.StateView;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.FileUtil;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.ToastUtil;
import com.talrivel.saidi.widget.DialogFragment;
import com.talrivel.saidi.widget.LoginPop;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T extends BasePresenterI, V> extends AutoLayoutActivity implements BaseViewI<V> {

    /**
     * Set in onCreate only when getPresenter returns non-null; otherwise it stays null, which
     * onDestroy tolerates.
     */
    public T mPresenter;
    /**
     * Prebuilt extras for starting LoginActivity: bundleHere carries TO_LOGIN_TYPE 2 and
     * bundleMain carries 1. showLogoutDialog uses bundleHere in both of its branches.
     */
    public Bundle bundleHere;
    public Bundle bundleMain;
    /**
     * Read from preferences in onCreate and again in updateEvent, so after a logout it holds
     * USERDEFAULTID.
     */
    public int localUserId;
    /**
     * Null when injectTarget returns null. In that case every show*View method below throws
     * NullPointerException, so subclasses that call them must return a view.
     */
    private StateView mStateView;

    public Context context;
    private DialogFragment loadingFragment;

    /**
     * Dialog
     */
    LoginPop loginPop;
    protected Context mContext;

    /**
     * The null check keeps repeated calls from stacking dialogs; cancelLoading clears the field so
     * the next call creates a fresh one.
     */
    public void showLoading() {
        if (loadingFragment == null) {
            loadingFragment = new DialogFragment();
            loadingFragment.show(getSupportFragmentManager(), "loading");
        }
    }

    public void cancelLoading() {
        if (loadingFragment != null) {
            loadingFragment.dismiss();
            loadingFragment = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStatusBarNormal();
        super.onCreate(savedInstanceState);
        mContext = this;
        doBeforeSetcontentView();
        setContentView(getLayoutId());
        localUserId = PreferencesUtils.getInt(BaseActivity.this,Constant.USERIDKEY);
        bundleHere = new Bundle();
        bundleHere.putInt(Constant.TO_LOGIN_TYPE, 2);
        bundleMain = new Bundle();
        bundleMain.putInt(Constant.TO_LOGIN_TYPE, 1);
        // Runs before ButterKnife.bind, so injectTarget cannot rely on bound view fields, which
        // are still null here; returning null simply skips StateView.
        initStateLayout();
        ButterKnife.bind(this);

        // The base getPresenter returns mPresenter itself, so this assignment matters only when a
        // subclass overrides getPresenter to build one.
        if (getPresenter() != null) {
            mPresenter = getPresenter();
        }
        // The guard avoids the exception EventBus throws when the same subscriber registers twice.
        if ( !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        context = this;
        initView();
        initToolbar();
        initData();
        // Runs on every onCreate, so each creation of the activity sends one page-view report.
        puPv();
    }

    // UPDATE_USERINFO：用户信息更新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(Message message) {
        if (message.what == Constant.UPDATE_USERINFO) {
            updateEvent();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUserInfoLoginAfater(Message message) {
        if (message.what == Constant.UPDATE_USERINFO) {
            updateEvent();
        }
    }

    /** 状态更新处理的子类实现 */
    public void updateEvent() {
        // Subclasses that override updateEvent need to call super to keep localUserId current.
        localUserId = PreferencesUtils.getInt(BaseActivity.this,Constant.USERIDKEY);
    }
    /**
     * 设置白色状态栏
     */
    public void setStatusBarNormal() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
    }
    
    /**
     * 设置沉侵式状态栏(全屏透明)
     */
    public void setStatusBarFullTransparent() {
        // On API 21 and up, content is laid out behind the status bar and the bar is painted
        // transparent. API 19 and 20 fall back to the translucent flag, and below 19 nothing
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    
    /**
     * 设置状态栏半透明
     */
    public void setHalfTransparent() {
        // Unlike the fully transparent variant, API 21 and up keep FLAG_TRANSLUCENT_STATUS here,
        // so the system draws its own semi-transparent bar behind the icons.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 改变字体显示的大小（不随着手机字体大小改变而改变）
     */
    private void initFontScale() {
        // Fixes text scale at 1.3 whatever the system setting: scaledDensity becomes 1.3 ×
        // density, so on a density-2.0 screen a 10sp font renders at 26px.
        float fontScale = 1.3f ;
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = fontScale;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }
    /**
     * 底部返回键处理回调，子类有需要重写
     */
    public void onBackPressedEvent() {
    
    }

    private void initStateLayout() {
        // injectTarget is called twice, so it must return the same view each time; the retry
        // button on that StateView calls reloadActivity.
        if (injectTarget() == null) return;
        mStateView = StateView.inject(injectTarget());
        mStateView.setOnRetryClickListener(() -> {
            reloadActivity();
        });
    }

    private void doBeforeSetcontentView() {
        // Paired with AppManager.finishActivity in onDestroy.
        AppManager.getAppManager().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏方向
    }

    protected abstract View injectTarget();

    protected void initView() {

    }

    protected abstract void reloadActivity();

    protected abstract void initData();

    /**
     * 初始化标题栏控件
     */
    protected void initToolbar() {
    }

    public abstract int getLayoutId();

    @Override
    public void showEmptyView(String msg) {
        mStateView.showEmpty(msg);
    }

    @Override
    public void showDiyView(int resId, String msg) {
        mStateView.showDiyView(resId, msg);
    }

    @Override
    public void showLoadingView() {
        mStateView.showLoading();
    }

    @Override
    public void showContentView() {
        mStateView.showContent();
    }

    @Override
    public void showNetErrorView() {
        mStateView.showNetError();
    }

    @Override
    public void showRetryView() {
        mStateView.showRetry();
    }

    @Override
    public void showCommentEmptyView() {
        mStateView.showCommentEmpty();
    }

    public void startActivity(Class<?> cls) {
        // A null bundle adds no extras to the intent.
        startActivity(cls, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showShortToast(String text) {
        ToastUtil.showShort(text);
    }

    public void showShortToast(int resId) {
        ToastUtil.showShort(resId);
    }

    public void showLongToast(int resId) {
        ToastUtil.showLong(resId);
    }

    public void showLongToast(String text) {
        ToastUtil.showLong(text);
    }

    private ConnectivityManager manager;
    
    /**
     * Returns false when there is no active network; otherwise it returns that network's
     * isAvailable.
     */
    public boolean checkNetworkState() {
        boolean flag = false;
        // 得到网络连接信息
        manager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // 去进行判断网络连接
        if (manager.getActiveNetworkInfo() != null) {
            flag = manager.getActiveNetworkInfo().isAvailable();
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // childOnResume runs after super.onResume, and mContext is reset to this on every resume.
        childOnResume();
        mContext = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    public void childOnResume() {
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) { 
            mPresenter.unsubcrible();
        }
        
        // removeAllStickyEvents clears sticky events for the whole bus, not only this activity's,
        // so a sticky Message is not replayed to activities that register afterward.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeAllStickyEvents();
        }
        // Hook for subclasses with extra registrations to release; the base version does nothing.
        unRegisterSomething();
        AppManager.getAppManager().finishActivity(this);
    }
    
    /**
     * 子类实现了EventBus的使用可以在需要的地方重写方法解绑定 因为子类的EventBus被继承了,如果需要在特定页面 实现EventBus的实现
     * 这里就重写方法做接绑定
     */
    public void unRegisterSomething() {
    }
    
    /**
     * 与解除Activity的绑定是一样的
     * 
     * @param object 需要解除EventBus绑定的Activity
     */
    public void unRegisterSomething(Activity object) {
        // Like onDestroy, this also removes every sticky event on the bus.
        if (EventBus.getDefault().isRegistered(object)) { // 注销绑定关系
            EventBus.getDefault().unregister(object);
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressedEvent runs before finish, while the activity is still alive; the key event
        // is then still passed on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedEvent();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public T getPresenter() {
        return mPresenter;
    }
    
    public void showLogoutDialog() {
        // The popup is created once per activity and reused, and it is shown only when not already
        // visible.
        if (loginPop == null) {
            loginPop = new LoginPop(this);
            loginPop.showPopupWindow();
        } else {
            if ( !loginPop.isShowing()) {
                loginPop.showPopupWindow();
            }
        }
        
        // The exit listener is replaced on each call: MainActivity stays under LoginActivity,
        // while any other activity finishes itself after starting it.
        if (this instanceof MainActivity) {
            loginPop.setOnExitClickListener(() -> {
                startActivity(LoginActivity.class, bundleHere);
            });
        } else {
            loginPop.setOnExitClickListener(() -> {
                startActivity(LoginActivity.class, bundleHere);
                finish();
            });
        }
        
        // Logout happens as soon as the popup is shown, not when the user taps exit.
        logout();
    }
    
    /**
     * 退出登录时清空信息,包括缓存
     */
    protected void logout() {
        // Same cleanup as DemoApplication.logout, except that it does not raise the kick-out flag,
        // so no dialog follows the next activity destruction.
        PreferencesUtils.putInt(BaseActivity.this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.getInt(BaseActivity.this, Constant.USERIDKEY,
                Constant.USERDEFAULTID);
        PreferencesUtils.putString(BaseActivity.this, Constant.USER_LOGIN_TOKEN, "");
        DemoApplication.userLoginToken = "";
        FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir(), false);
        
        // 通知用户信息已更新（退出登录）
        Message message = new Message();
        message.what = Constant.UPDATE_USERINFO;
        message.arg1 = Constant.RESET_USERINFO;
        // Every registered BaseActivity, this one included, receives it in updateUserInfo and
        // re-reads localUserId, which is now USERDEFAULTID.
        EventBus.getDefault().post(message);
    }

    private void puPv() {
        ParameterUtils.resetParams();
        // The same userId and requestForm values are repeated as form fields below, next to the
        // signature computed over this map.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(BaseActivity.this,Constant.USERIDKEY)));
        ParameterUtils.putParams("requestForm", "ANDROID");
        // The timestamps field takes its value from this map's TIME_STAMP entry, so it matches the
        // map that getSign covers.
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // A new client is built per call, and the request is enqueued, so onCreate does not wait
        // for it and both callbacks run on an OkHttp background thread.
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("privateKey",Address.AUTHORIZATION_CODE)
                .add("sign", ParameterUtils.getSign(treeMap))
                .add("timestamps",treeMap.get(Constant.TIME_STAMP))
                .add("requestForm","ANDROID")
                .add("token",DemoApplication.userLoginToken)
                .add("userId", String.valueOf(PreferencesUtils.getInt(BaseActivity.this,Constant.USERIDKEY)))
                .build();
        Request request = new Request.Builder()
                .url(Address.HOST + "api/res/pu/pv/genPvLogs")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.i("wtf", getLocalClassName() + "***puPv onFailure");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Log.i("wtf", getLocalClassName() + "***puPv onResponse");
                // Closing the response releases its connection; the body is never read.
                response.close();
            }
        });
    }
    protected int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        int height = 0;
        // getIdentifier returns 0 when the resource is missing, in which case the method returns
        // 0.
        if (resourceId > 0) {
            height = (int) resources.getDimension(resourceId);
        }
        return height;
    }
    public void hideKeyboard(View v)
    {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
