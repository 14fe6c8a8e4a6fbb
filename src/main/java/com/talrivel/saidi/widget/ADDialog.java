/*
 * Shows an advertisement dialog whose image is loaded with Glide from the "ImageUrl" argument.
 * Tapping the image notifies an optional OnCloseListener and then closes the dialog, while the
 * close button just closes it.
 */
package com.talrivel.saidi.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseDialogFragment;

public class ADDialog extends BaseDialogFragment {
    @BindView(R.id.ADImage)
    ImageView ADImage;
    private OnCloseListener onCloseListener;

    @Override
    protected int setContentView() {
        return R.layout.dialog_ad;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        // Callers must set an arguments Bundle holding an "ImageUrl" string before the dialog is
        // shown.
        String mImageURl = getArguments().getString("ImageUrl");
        Glide.with(requireActivity()).load(mImageURl).into(ADImage);
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    @OnClick({R.id.ADClose, R.id.ADImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ADClose:
                cancel();
                break;
            case R.id.ADImage:
                // The listener is optional; with none set, an image tap still closes the dialog.
                if (onCloseListener != null) {
                    onCloseListener.OnClose();
                }
                cancel();
                break;
        }
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    public interface OnCloseListener {
        void OnClose();
    }
    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

}
