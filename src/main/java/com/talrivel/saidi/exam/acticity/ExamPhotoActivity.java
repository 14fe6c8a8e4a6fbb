/*
 * Shows one image full screen from the URL passed in the EXAM_PHOTOS extra, with PhotoView zooming
 * turned on. initView sets up the view and both ways of closing first. initData then loads the URL
 * through GlideUtil; a missing or empty URL gets a toast and closes the screen instead.
 */
package com.talrivel.saidi.exam.acticity;

import android.text.TextUtils;
import android.view.View;

import com.bm.library.PhotoView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.GlideUtil;

/**
 * 题目里的图片大图：可缩放拖动，点图片或返回关闭
 */
public class ExamPhotoActivity extends BaseActivity {

    private PhotoView examPhotoView;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_photo;
    }

    @Override
    protected void initView() {
        examPhotoView = findViewById(R.id.exam_photo_view);
        examPhotoView.enable();
        examPhotoView.setOnClickListener(v -> finish());
        findViewById(R.id.exam_photo_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(Constant.EXAM_PHOTOS);
        if (TextUtils.isEmpty(url)) {
            showShortToast("图片地址有误");
            finish();
            // Returning after finish keeps an empty URL from ever reaching GlideUtil.
            return;
        }
        GlideUtil.loadImage(this, url, examPhotoView);
    }
}
