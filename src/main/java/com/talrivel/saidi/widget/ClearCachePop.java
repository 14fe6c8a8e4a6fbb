/*
 * Confirmation popup for clearing the cache. The constructor wires both buttons to onClick, which
 * either calls the listener or dismisses the popup. The back key and an outside touch also close
 * it. The card view is the animated part and uses the library's default scale animation.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saidi.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 清除缓存确认。"清除" 回调 OnClearCacheListener（由调用方删除并关闭弹窗），"取消" 只关闭。
 */
public class ClearCachePop extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private OnClearCacheListener onClearCacheListener;

    public ClearCachePop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // These lookups need popupView to have been set by onCreatePopupView during
        // super(context).
        popupView.findViewById(R.id.clear_cache_no).setOnClickListener(this);
        popupView.findViewById(R.id.clear_cache_yes).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_clear_cache, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.clear_cache_card_view);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // No extra view closes the popup on click. It closes through cancel, the back key, an
        // outside touch, or the listener.
        return null;
    }

    public void setOnClearCacheListener(OnClearCacheListener onClearCacheListener) {
        this.onClearCacheListener = onClearCacheListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_cache_yes:
                // Confirming does not dismiss the popup. With no listener set, nothing happens and
                // the popup stays open.
                if (onClearCacheListener != null) {
                    onClearCacheListener.onClearClick();
                }
                break;
            case R.id.clear_cache_no:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnClearCacheListener {
        void onClearClick();
    }
}
