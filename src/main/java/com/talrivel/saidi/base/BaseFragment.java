/*
 * Base for fragments in a presenter-view setup. onCreateView inflates the subclass layout once and
 * caches it in rootView, so later calls return the same view without rerunning initView. On first
 * creation it reads the stored user id, prepares two login-type bundles and binds views with
 * ButterKnife. When injectTarget() names a view, it also wraps that view in a StateView, which the
 * BaseViewI show methods switch between states. onViewCreated runs initData and registers with
 * EventBus, where user-info messages refresh localUserId. onDestroyView unregisters, clears sticky
 * events and asks the presenter to unsubscribe.
 */
package com.talrivel.saidi.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.fragment.MyQuestionFreeFragment;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：Fragment基类
 */
public abstract class BaseFragment<T extends BasePresenterI, V> extends Fragment implements BaseViewI<V> {

    protected Activity mActivity;
    /**
     * Both are set in onAttach from the same context.
     */
    protected Context mContext;
    protected View rootView;
    public T mPresenter;
    /**
     * User id read from preferences under USERIDKEY, and read again by updateEvent when an
     * UPDATE_USERINFO message arrives.
     */
    public int localUserId;
    private StateView mStateView;
    /**
     * Both bundles are built once in onCreateView, and each holds only TO_LOGIN_TYPE: 2 here and 1
     * in bundleMain.
     */
    public Bundle bundleHere;//p  2不需要弹判断登录框
    public Bundle bundleMain;//p  1 需要弹 登录框

    @Override
    public void onAttach(Context context) {
        // Precondition: the context must be an Activity, otherwise this cast throws
        // ClassCastException.
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //对于重复加载的异常情况
        if (rootView == null) {
            // This whole block runs only on the first onCreateView. When the view is created again
            // for the same instance, the cached rootView is returned as is, and initView and
            // initStateLayout do not run again.
            localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
            bundleHere = new Bundle();
            bundleHere.putInt(Constant.TO_LOGIN_TYPE, 2);
            bundleMain = new Bundle();
            bundleMain.putInt(Constant.TO_LOGIN_TYPE, 1);

            // attachToRoot is false; the fragment manager adds rootView to the container.
            rootView = inflater.inflate(getLayoutResource(), container, false);
            //butterKnife
            ButterKnife.bind(this, rootView);
            //presenter可有可无
            if (getPresenter() != null) {
                // Subclasses supply the presenter by overriding getPresenter(); if it returns
                // null, mPresenter keeps its current value.
                mPresenter = getPresenter();
            }

            //初始化
            initView();
            // Runs after initView, so the injectTarget view is already inflated and bound when the
            // StateView wraps it.
            initStateLayout();
        }
        Log.i("basef", "onCreateView");
        return rootView;
    }

    /**
     * The default returns the current field, so mPresenter only changes when a subclass overrides
     * this method.
     */
    public T getPresenter() {
        return mPresenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when a FragmentTransaction hides or shows this fragment, and routed to the
        // hideFragment and showFragment hooks, which are empty by default.
        if (hidden) {
            hideFragment();
        } else {
            showFragment();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            Log.i("basef", "onViewCreated");
            initData(savedInstanceState);

        }

        // Guarded because onViewCreated can run again for the same instance, and EventBus throws
        // when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * 对超大字体称模糊问题
     */
    private void initFontScale() {
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = (float) 1.3;  //1 设置正常字体大小的倍数 ，为所有字体的默认系数
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getActivity().getBaseContext().getResources().updateConfiguration(configuration, metrics);

    }

    /**
     * 回收键盘
     *
     * @param v 当前获得焦点的view
     */
    public static void hideSoftKeyboard(Context context, View v) {
        // A null view has no window token to hide the keyboard from, so the method returns without
        // doing anything.
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves open a keyboard that was forced open with SHOW_FORCED.
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /***
     * 根据id生成相应的stateView
     */
    private void initStateLayout() {
        int id = injectTarget();
        Log.i("yeye", "id == " + id);
        // An id of 0 skips the lookup; a nonzero id that is not found in rootView also leaves
        // mStateView null.
        if (id == 0)
            return;
        View view = rootView.findViewById(injectTarget());
        if (view == null) {
            Log.i("yeye", "view == null");

            return;
        }
        // StateView.inject attaches a StateView to the target view; its retry clicks are forwarded
        // to the subclass's doRetry.
        mStateView = StateView.inject(view);

        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                doRetry();
            }
        });


    }

    /**
     * Receives non-sticky Message events on the main thread; only UPDATE_USERINFO triggers a
     * re-read of the user id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(Message msg) {
        if (msg.what == Constant.UPDATE_USERINFO) {
            updateEvent();
        }
    }

    /**
     * This sticky variant also receives the last UPDATE_USERINFO posted before registration, so a
     * fragment created after that message still refreshes localUserId when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUserInfoLoginAfater(Message msg) {
        if (msg.what == Constant.UPDATE_USERINFO) {
            updateEvent();
        }
    }

    /**
     * 更新userId
     */
    public void updateEvent() {
        // Same preference lookup as in onCreateView, so localUserId follows the stored value.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
    }

    /**
     * 自定义初始化步骤
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 布局文件
     *
     * @return 自定义布局
     */
    protected abstract int getLayoutResource();


    /**
     * 显示隐藏fragment
     */
    protected void hideFragment() {
    }

    protected void showFragment() {
    }


    @Override
    public void showEmptyView(String msg) {
        if (mStateView == null)
            return;
        // MyQuestionFreeFragment gets its own empty-state image; every other subclass gets
        // StateView's default.
        if (this instanceof MyQuestionFreeFragment) {
            mStateView.showEmpty(msg, R.mipmap.empty_ques);
        } else {
            mStateView.showEmpty(msg);
        }
    }

    @Override
    public void showDiyView(int imgResId, String msg) {
        // showEmptyView, showDiyView and showLoadingView do nothing unless injectTarget()
        // resolves to a view.
        if (mStateView != null)
            mStateView.showDiyView(imgResId, msg);
    }

    @Override
    public void showLoadingView() {
        if (mStateView != null)
            mStateView.showLoading();
    }

    @Override
    public void showContentView() {
        if (mStateView != null)
            mStateView.showContent();
    }

    @Override
    public void showCommentEmptyView() {
        if (mStateView != null)
            mStateView.showCommentEmpty();
    }

    @Override
    public void showNetErrorView() {
        // The network-error view and the retry view both show the same StateView retry screen.
        if (mStateView != null)
            mStateView.showRetry();
    }

    @Override
    public void showRetryView() {
        if (mStateView != null)
            mStateView.showRetry();
    }

    /**
     * 绑定目标为0的话，什么都不实现
     *
     * @return id
     */
    protected abstract int injectTarget();

    /**
     * 重试是实现什么都不实现
     */
    protected abstract void doRetry();

    /**
     * In this overload chain, the one-argument forms pass a null Bundle, and the Bundle forms add
     * extras only when data is non-null.
     */
    public void startActivity(Class<?> clz) {
        this.startActivity(clz, null);
    }

    /**
     * 跳转到制定activity
     *
     * @param clz
     * @param code
     */
    public void startActivityForResult(Class<?> clz, int code) {
        this.startActivityForResult(clz, null, code);
    }

    public void startActivityForResult(Class<?> clz, Bundle data, int code) {
        Intent intent = new Intent();
        // getActivity() serves as the package context for the explicit Intent, so these helpers
        // need the fragment to be attached.
        intent.setClass(getActivity(), clz);
        if (data != null) {
            intent.putExtras(data);
        }
        // Fragment.startActivityForResult delivers the result to this fragment's onActivityResult
        // with the same request code.
        startActivityForResult(intent, code);
    }

    public void startActivity(Class<?> clz, Bundle data) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
    }

    /**
     * 自定义toast
     *
     * @param text
     */
    public void showShortToast(String text) {
        // All four toast helpers delegate to ToastUtil, with short and long variants for both a
        // string and a string resource id.
        ToastUtil.showShort(text);
    }

    public void showShortToast(int textRes) {
        ToastUtil.showShort(textRes);
    }

    public void showLongToast(int textRes) {
        ToastUtil.showLong(textRes);
    }

    public void showLongToast(String text) {
        ToastUtil.showLong(text);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销其他
        unRegisterSomething();

        //注销presenter中的view  防止内存泄漏
        if (mPresenter != null) {
            // Lets the presenter drop subscriptions that would otherwise keep referencing this
            // destroyed view.
            mPresenter.unsubcrible();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            // removeAllStickyEvents clears every sticky event on the default bus, not only those
            // this fragment received, so a fragment registered later will not get an earlier
            // UPDATE_USERINFO.
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    /**
     * 在销毁时的注销操作
     */
    public void unRegisterSomething() {
    }

    /**
     * 返回状态栏高度
     *
     * @return
     */
    public int getStatusBarHeight() {
        Resources resources = getActivity().getResources();
        // Looks up the platform dimension status_bar_height by name. When it is absent the id is 0
        // and the method returns 0; otherwise it returns the pixel size truncated to int.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        return (int) (resourceId > 0 ? getResources().getDimension(resourceId) : 0);
    }

    /**
     * Callback interface for handing a root view to another component.
     */
    public interface onRootViewListener {
        void getRootView(View rootView);
    }
}
