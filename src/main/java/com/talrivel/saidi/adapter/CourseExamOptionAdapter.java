/*
 * Renders one answer-option row per option key: the key goes in a badge styled by whether it
 * occurs in userAnswer, and the option's HTML body is shown through RichText. userAnswer is set
 * from outside through setUserAnswer, as CourseExamSubTrunkAdapter's click listeners do, and those
 * listeners then call notifyDataSetChanged so convert restyles every row. Binding a highlighted
 * row also marks the shared ExamCardEntity finished. Clicking an image in an option body opens
 * ExamPhotoActivity on that image's URL.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.exam.acticity.ExamPhotoActivity;
import com.talrivel.saidi.exam.entity.ExamCardEntity;
import com.talrivel.saidi.util.Constant;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.LinkedHashMap;
import java.util.List;

public class CourseExamOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements OnImageClickListener {

    /**
     * Maps each option key, which are the same strings as the adapter's data, to that option's
     * HTML text, which convert reads.
     */
    private LinkedHashMap<String, String> options;
    private boolean isMulti;
    /**
     * Starts empty, so no row shows as selected. For multi-choice it holds the selected keys
     * concatenated in click order.
     */
    private String userAnswer = "";
    private List<String> data;
    private ImageFixCallback imageFixCallback;
    private ExamCardEntity examCardEntity;

    @SuppressWarnings("deprecation")
    public CourseExamOptionAdapter(@LayoutRes int layoutResId, @Nullable List<String> data, Context mContext, LinkedHashMap<String, String> options, ExamCardEntity examCardEntity,
                                   boolean isMulti) {
        super(layoutResId, data);
        this.data = data;
        // Assigns the base adapter's mContext, which convert and imageClicked use for colors,
        // drawables and starting the activity.
        this.mContext = mContext;
        this.examCardEntity = examCardEntity;
        this.options = options;
        this.isMulti = isMulti;
        /**
         * 图片加载的方法。
         * 可以重写这个方法调整图片显示。
         * 如：限定显示图片的大小、显示图片的效果（成圆形、圆角）等。
         */
        this.imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(final ImageHolder holder) {
            }

            @Override
            public void onLoading(final ImageHolder holder) {
            }

            @Override
            public void onSizeReady(final ImageHolder holder, int imageWidth, int imageHeight, final ImageHolder.SizeHolder sizeHolder) {
                // Every image is given a 300 by 300 size, whatever its own width and height.
                int width = 300;
                int height = 300;
                sizeHolder.setSize(width, height);
            }

            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {

                holder.setSize(width, height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {
            }
        };
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.begin_tab_tv, item);
        TextView view = helper.getView(R.id.begin_tab_tv);
        if (isMulti) {
            // The match is by substring, so key "A" shows selected when userAnswer is "AC". A
            // highlighted row marks the card finished, and an empty userAnswer sets it back to
            // unfinished.
            if (!TextUtils.isEmpty(userAnswer) && userAnswer.contains(item)) {
                //多选
                examCardEntity.setFinish(true);
                view.setBackgroundResource(R.drawable.oval_line_blue_select);
                view.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                if (TextUtils.isEmpty(userAnswer)) {
                    examCardEntity.setFinish(false);
                }
                view.setBackgroundResource(R.drawable.oval_line_option_gray);
                view.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        } else {
            // In single-choice mode a row without a match leaves the card's finished flag
            // unchanged, so it is never set back to unfinished here.
            if (!TextUtils.isEmpty(userAnswer) && userAnswer.contains(item)) {
                //单选
                examCardEntity.setFinish(true);
                view.setBackgroundResource(R.drawable.oval_line_blue_select);
                view.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                view.setBackgroundResource(R.drawable.oval_line_option_gray);
                view.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        }

        TextView contentView = helper.getView(R.id.item_option_content);
        // options.get(item) looks up this row's key. Images are fit to center, failed loads show
        // the placeholder, and clicks go to imageClicked.
        RichText.fromHtml(options.get(item))
                .autoFix(true)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .errorImage((holder, config, targetView) -> mContext.getResources().getDrawable(R.drawable.richtext_placeholder))
                .clickable(true)
                .fix(imageFixCallback)
                .imageClick(this)
                .into(contentView);

    }

    public String getUserAnswer() {
        return userAnswer;
    }

    /**
     * Only stores the value. Callers must call notifyDataSetChanged for the rows to change.
     */
    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // Rebinds all rows before opening the viewer with the clicked image's URL under
        // Constant.EXAM_PHOTOS.
        notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, imageUrls.get(position));
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }
}
