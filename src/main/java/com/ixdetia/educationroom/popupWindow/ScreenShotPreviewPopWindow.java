/*
 * Full-screen dimmed popup that previews a saved screenshot and lets the user discard it or keep
 * it. Discarding deletes the file; keeping asks the media scanner to index the file and reports
 * true to the UploadFileUIInterface. The constructor inflates the layout once and wires the two
 * button listeners. showPopWindow records the image path, sizes the image frame to a 16:9 box from
 * the activity's window size, shows the popup centered and then loads the file with Glide. Both
 * listeners dismiss the popup and act on the path stored by the last showPopWindow.
 */
package com.ixdetia.educationroom.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixdetia.educationroom.Interface.UploadFileUIInterface;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.util.BaseTools;
import com.ixdetia.educationroom.util.WebDocFilesUtils;

import java.io.File;

public class ScreenShotPreviewPopWindow extends PopupWindow {
    private static final String TAG_LOG = ScreenShotPreviewPopWindow.class.getSimpleName();
    private Context mContext;
    private Activity mActivity;
    private LinearLayout llPopPreviewRootView;
    private PhotoView ivImagePreviewView;
    private TextView tvNoPreviewImage;
    private TextView tvSavePreviewImage;
    private View popWindowView;

    private NoPreviewOnClickListener noPreviewOnClickListener = new NoPreviewOnClickListener();
    private SavePreviewOnClickListener savePreviewOnClickListener = new SavePreviewOnClickListener();
    /**
     * Set only through setmImagePath, which showPopWindow calls; both listeners read it, and an
     * empty or null path skips the delete and the media scan.
     */
    private String mImagePath;
    private UploadFileUIInterface mUploadFileUI;
    private FrameLayout flImageLayout;

    public ScreenShotPreviewPopWindow(Context context, Activity activity, UploadFileUIInterface uploadFileUIInterface) {
        super(context);
        mContext = context;
        mActivity = activity;
        mUploadFileUI = uploadFileUIInterface;
        initView(context);

    }

    private void initView(Context context) {

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popWindowView = mLayoutInflater.inflate(R.layout.pop_window_image_preview_layout, null);
        llPopPreviewRootView = (LinearLayout) popWindowView.findViewById(R.id.ll_pop_preview_root_view);
        ivImagePreviewView =  popWindowView.findViewById(R.id.iv_image_preview_view);
        tvNoPreviewImage = (TextView) popWindowView.findViewById(R.id.tv_no_preview_image);
        tvSavePreviewImage = (TextView) popWindowView.findViewById(R.id.tv_save_preview_image);
        flImageLayout = popWindowView.findViewById(R.id.fl_image_layout);
        ivImagePreviewView.enable();

        tvNoPreviewImage.setOnClickListener(noPreviewOnClickListener);
        tvSavePreviewImage.setOnClickListener(savePreviewOnClickListener);

        setContentView(popWindowView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key input such as back; the ARGB value is black with
        // partial alpha, giving a see-through dark backdrop around the image frame.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x99000000));

    }

    public void showPopWindow(View v, String imagePath) {
        // While the popup is visible the call returns early, so neither the stored path nor the
        // shown image changes.
        if (isShowing()) {
            return;
        }
        else {
            setmImagePath(imagePath);
        }
        int windowsWidth = BaseTools.getWindowsWidth(mActivity);
        int windowsHeight = BaseTools.getWindowsHeight(mActivity);



        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // keep the preview at a 16:9 aspect ratio
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape uses two thirds of the window height, with the width derived from 16:9; a
            // height of 1080 gives 720 high by 1280 wide, and integer division rounds down.
            params.width = (windowsHeight * 2 / 3) * 16 / 9;
            params.height = windowsHeight * 2 / 3;
        }
        else {
            // Portrait uses the full window width, with the height derived from 9:16; a width of
            // 1080 gives 1080*9/16 = 607, the 607.5 truncated.
            params.width = windowsWidth;
            params.height = windowsWidth * 9 / 16;
        }

        params.setMargins(0, 2, 0, 2);
        flImageLayout.setLayoutParams(params);


        showAtLocation(v, Gravity.CENTER, 0, 0);
        // The popup is shown first and Glide loads the file asynchronously, scaling it to fit
        // inside the frame and cross-fading it in.
        Glide.with(mContext).load(imagePath).fitCenter().transition(new DrawableTransitionOptions().crossFade()).into(ivImagePreviewView);
    }

    public void dismissPopWindow() {
        if (isShowing()) {
            dismiss();
        }
    }

    public String getmImagePath() {
        return mImagePath;
    }

    public void setmImagePath(String mImagePath) {
        this.mImagePath = mImagePath;
    }

    /**
     * Discard dismisses the popup first, then deletes the file at the stored path.
     */
    class NoPreviewOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismissPopWindow();
            if (!TextUtils.isEmpty(getmImagePath())) {
                WebDocFilesUtils.getInstance().deleteSingleFile(getmImagePath());
            }
        }
    }

    /**
     * Keep broadcasts a media scan request for the file's URI, then dismisses and reports true to
     * mUploadFileUI even when the path was empty, so the constructor must have received a non-null
     * interface.
     */
    class SavePreviewOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(getmImagePath())) {
                String filePath = getmImagePath();
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(filePath);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                mContext.sendBroadcast(mediaScanIntent);
            }
            dismissPopWindow();
            mUploadFileUI.saveScreenshotPreview(true);
        }
    }
}
