/*
 * Gives subclasses a template DialogFragment in which they supply only the layout and three hooks,
 * while the base class applies the title-less style and the transparent window.
 */
package com.talrivel.saidi.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 说明：对话框基类。布局由 layoutId() 给出，视图创建后依次调用 initComponent、initData，
 * 视图销毁时调用 unBindObject。
 */
public abstract class MyDialogParent extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme while STYLE_NO_TITLE removes the title area; this
        // has to run in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog can be null when the fragment is embedded instead of shown as a dialog, so the
        // window is touched only when both the dialog and its window exist.
        if (dialog != null && dialog.getWindow() != null) {
            // 透明窗口背景，由布局自己绘制背景
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initComponent runs before initData, so data loading can assume the views are already
        // found.
        initComponent(view);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unBindObject runs after the view hierarchy is torn down, and runs again each time the
        // view is recreated and destroyed.
        unBindObject();
    }

    /**
     * 布局 id
     */
    public abstract int layoutId();

    /**
     * 初始化控件
     */
    public abstract void initComponent(View view);

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 释放对象
     */
    public abstract void unBindObject();
}
