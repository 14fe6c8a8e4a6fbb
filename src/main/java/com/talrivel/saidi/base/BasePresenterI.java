package com.talrivel.saidi.base;

import android.content.Context;

/**
 * 说明：presenter基类
 */
public interface BasePresenterI {
    /**
     * 检测网络
     *
     * @param context
     * @return
     */
    boolean checkNetWork(final Context context);

    /**
     * 取消订阅,为了防止view因生命周期已死而内存泄漏的问题
     */
    void unsubcrible();
}
