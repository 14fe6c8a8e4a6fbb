/*
 * View contract shared with presenters: every method has an empty default, so implementers
 * override only the state and data callbacks they need. V is the type of data delivered on
 * success.
 */
package com.talrivel.saidi.base;

/**
 * 说明：view基类
 */
public interface BaseViewI<V> {
    /**
     * 显示布局文件
     */
    default void showContentView() {
    }

    /**
     * 显示空布局
     */
    default void showCommentEmptyView() {
    }

    /**
     * 显示网络错误
     */
    default void showNetErrorView() {
    }

    /**
     * 显示重试
     */
    default void showRetryView() {
    }

    /**
     * 显示无数据界面
     *
     * @param msg
     */
    default void showEmptyView(String msg) {
    }

    default void showDiyView(int imgResId, String msg) {
    }

    /**
     * 显示加载界面
     */
    default void showLoadingView() {
    }

    /**
     * Receives loaded data of type V, while showDataError receives a message string instead.
     */
    default void showDataSuccess(V data) {
    }

    default void showDataError(String error) {
    }

    default void setAdapter() {
    }

    default void applyResult() {
    }
}
