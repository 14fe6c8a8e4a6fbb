package com.talrivel.saidi.port;

/**
 * 按钮状态更新回调
 */
public interface OnUpdateListener {

    /**
     * @param state 新的按钮状态
     */
    void onUpdateBtState(int state);
}
