/*
 * Supplies only the loading layout to MyDialogParent. The constructor makes the dialog
 * non-cancelable, and the component, data and unbind hooks have nothing to do.
 */
package com.talrivel.saidi.widget;

import android.view.View;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.MyDialogParent;

/**
 * 加载中对话框：BaseActivity.showLoading() 显示，cancelLoading() 关闭。
 * 加载期间不能被返回键或点击外部取消。
 */
public class DialogFragment extends MyDialogParent {

    public DialogFragment() {
        setCancelable(false);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initComponent(View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void unBindObject() {
    }
}
