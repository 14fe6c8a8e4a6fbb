/*
 * Setters only store values; initComponent reads them once when the view is built, so changes
 * after that don't reach the screen. Unset colors stay 0 and unset texts stay null, and each of
 * these means keeping what the layout defines.
 */
package com.talrivel.saidi.widget;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseDialogFragment;

/**
 * 通用提示框：一段提示文字和一到两个按钮。设置项在 show 之前调用；
 * 没有设置否定按钮时只显示肯定按钮。点任一按钮先回调（可为 null）再关闭。
 */
public class UsualDialog extends BaseDialogFragment {
    private String message;
    private String positiveText;
    private String negativeText;
    private OnDialogClickListener onPositiveClickListener;
    private OnDialogClickListener onNegativeClickListener;
    private int positiveColor;
    private int negativeColor;

    @Override
    protected int setContentView() {
        return R.layout.dialog_usual;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        TextView messageTv = view.findViewById(R.id.usual_dialog_message);
        TextView positiveTv = view.findViewById(R.id.usual_dialog_positive);
        TextView negativeTv = view.findViewById(R.id.usual_dialog_negative);
        View divider = view.findViewById(R.id.usual_dialog_divider);
        messageTv.setText(message);
        // A null positive text keeps the button's text from the layout.
        if (positiveText != null) {
            positiveTv.setText(positiveText);
        }
        // 0 means no color was set; any other value is used as a color resource id.
        if (positiveColor != 0) {
            positiveTv.setTextColor(ContextCompat.getColor(requireContext(), positiveColor));
        }
        positiveTv.setOnClickListener(v -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick();
            }
            dismissAllowingStateLoss();
        });
        // Checked by text, not by listener. setOnNegativeClickListener(null, listener) still hides
        // the button, while a text with a null listener shows a button that only dismisses.
        if (negativeText == null) {
            negativeTv.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            negativeTv.setText(negativeText);
            if (negativeColor != 0) {
                negativeTv.setTextColor(ContextCompat.getColor(requireContext(), negativeColor));
            }
            negativeTv.setOnClickListener(v -> {
                if (onNegativeClickListener != null) {
                    onNegativeClickListener.onClick();
                }
                dismissAllowingStateLoss();
            });
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnPositiveClickListener(String text, OnDialogClickListener listener) {
        this.positiveText = text;
        this.onPositiveClickListener = listener;
    }

    public void setOnNegativeClickListener(String text, OnDialogClickListener listener) {
        // Passing a non-null text is what makes the negative button appear.
        this.negativeText = text;
        this.onNegativeClickListener = listener;
    }

    /**
     * @param colorRes 颜色资源 id
     */
    public void setPositiveColor(int colorRes) {
        this.positiveColor = colorRes;
    }

    /**
     * @param colorRes 颜色资源 id
     */
    public void setNegativeColor(int colorRes) {
        this.negativeColor = colorRes;
    }

    public interface OnDialogClickListener {
        void onClick();
    }
}
