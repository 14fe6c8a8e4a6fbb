/*
 * Base for presenters: attachView stores the view and context, and subscriptions added during
 * requests are held in one CompositeDisposable that unsubcrible disposes together.
 */
package com.talrivel.saidi.base;

import android.content.Context;

import com.talrivel.saidi.util.NetWorkUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 说明：presenter 基类，持有 view，统一管理订阅
 *
 * @param <V> view 接口
 */
public abstract class BasePresenter<V> implements BasePresenterI {

    protected V mView;
    protected Context mContext;
    private CompositeDisposable mCompositeDisposable;

    /**
     * 绑定 view
     */
    public void attachView(V view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    /**
     * 添加订阅，在 unsubcrible 时统一取消
     */
    protected void addSubscription(Disposable disposable) {
        // The container is created lazily, on the first subscription or on the first one after
        // unsubcrible.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public boolean checkNetWork(final Context context) {
        return NetWorkUtils.isNetConnected(context);
    }

    @Override
    public void unsubcrible() {
        if (mCompositeDisposable != null) {
            // Disposing cancels every subscription added so far. A disposed CompositeDisposable
            // would dispose anything added later at once, which is why the field is reset below.
            mCompositeDisposable.dispose();
            // 之后再次使用 presenter 时重新创建
            mCompositeDisposable = null;
        }
    }
}
