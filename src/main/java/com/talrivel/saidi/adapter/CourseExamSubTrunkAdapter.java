/*
 * Lists the sub-questions of one composite exam question as sections: a header row shows the
 * numbered stem as rich text, and an item row holds a nested, non-scrolling RecyclerView for the
 * answer. The item's type selects the nested adapter: CourseExamOptionAdapter in single mode for
 * types 1 and 3, CourseExamOptionAdapter in multi mode for type 2, and CourseExamFillInAdapter for
 * type 4. Every nested adapter shares the one ExamCardEntity, so any of them can change its
 * finished flag. Answers leave through EventBus. Option clicks are posted from listeners set here,
 * and fill-in edits are posted by the fill-in adapter itself, each tagged with questionId and the
 * sub-question number.
 */
package com.talrivel.saidi.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.CourseExamEntity;
import com.talrivel.saidi.entity.CourseExamSection;
import com.talrivel.saidi.exam.acticity.ExamPhotoActivity;
import com.talrivel.saidi.exam.entity.ExamCardEntity;
import com.talrivel.saidi.exam.entity.ExamMultiOptionEntity;
import com.talrivel.saidi.exam.entity.ExamSubOptionMessage;
import com.talrivel.saidi.exam.entity.FillInEntity;
import com.talrivel.saidi.util.Constant;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseExamSubTrunkAdapter extends BaseSectionQuickAdapter<CourseExamSection, BaseViewHolder>
        implements OnImageClickListener {

    /**
     * Replaced with a new list on every type-4 bind. The fill-in adapter built in that bind keeps
     * its own reference to that list.
     */
    private ArrayList<FillInEntity> editNum;
    private final List<CourseExamSection> dataList;
    private final int questionId;
    private boolean isShowAnswer;
    /**
     * Forces every image to a 300 by 300 size. The header and setRichTextContent both use it.
     */
    private ImageFixCallback imageFixCallback;
    private final ExamCardEntity examCardEntity;

    @SuppressWarnings("deprecation")
    public CourseExamSubTrunkAdapter(int layoutResId, int sectionHeadResId, List<CourseExamSection> data,
                                     int questionId, ExamCardEntity examCardEntity) {
        super(layoutResId, sectionHeadResId, data);
        this.dataList = data;
        this.questionId = questionId;
        this.examCardEntity = examCardEntity;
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

    @Override
    protected void convertHead(final BaseViewHolder helper, final CourseExamSection item) {
        TextView view = helper.getView(R.id.exam_option_content);
        helper.getView(R.id.option_head).setOnClickListener(null);
        // Numbers sub-questions from adapter position, treating each header and its item as a
        // pair. The header at 0 gives 0/2+1 = 1 and the header at 2 gives 2, while the items at 1
        // and 3 give the same 1 and 2. This is why convert uses the same formula for questionNum.
        int pos = helper.getAdapterPosition() / 2 + 1;
        // The label prefix is built here and item.header is appended as rich text. Images are fit
        // to center, image clicks go to imageClicked, and images load one at a time via
        // singleLoad.
        RichText.from("问题(" + pos + "): " + item.header)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .clickable(true)
                .fix(imageFixCallback)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .imageClick(this)
                .singleLoad(true)
                .into(view);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void convert(final BaseViewHolder helper, final CourseExamSection item) {
        final CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean data = item.t;
        // Keeps this holder out of recycling, so a row's nested list, and the adapter holding its
        // selection, are not reused for another position.
        helper.setIsRecyclable(false);
        int trunkType = data.getType();
        // Types other than 1 to 4 match no case and leave the row's views as inflated.
        switch (trunkType) {
            case 1:
                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView singleRecycler = helper.getView(R.id.sub_trunk_recyclerView);
                // The nested list reports that it cannot scroll, so vertical drags are left to the
                // outer list. Every case uses the same manager.
                singleRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止RecyclerView滑动
                        return false;
                    }
                });
                // The option keys, in the map's own iteration order, become the row data, and the
                // map itself supplies each option's text.
                final CourseExamOptionAdapter singleAdapter = new CourseExamOptionAdapter(R.layout.item_exam_begin_tab,
                        new ArrayList<>(data.getOptions().keySet()), mContext, data.getOptions(), examCardEntity, false);
                singleAdapter.setOnItemClickListener((adapter, view, position) -> {
                    CourseExamOptionAdapter sa = (CourseExamOptionAdapter) adapter;
                    // Single choice replaces the whole answer with the tapped key, so tapping B
                    // after A leaves B. The listener then redraws and posts flag 106 with that
                    // key.
                    sa.setUserAnswer(sa.getItem(position));//设置当前选中item
                    adapter.notifyDataSetChanged();
                    ExamSubOptionMessage message = new ExamSubOptionMessage();
                    message.msgFlag = 106;
                    message.questionId = questionId;
                    // Read at click time, not at bind time, so the number follows the row's
                    // current position.
                    int pos = helper.getAdapterPosition() / 2 + 1;
                    message.questionNum = pos;
                    message.questionContent = sa.getUserAnswer();
                    EventBus.getDefault().post(message);
                });
                singleRecycler.setAdapter(singleAdapter);

                break;
            case 2:
                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView multiRecycler = helper.getView(R.id.sub_trunk_recyclerView);
                multiRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                final CourseExamOptionAdapter multiAdapter = new CourseExamOptionAdapter(R.layout.item_exam_begin_tab,
                        new ArrayList<>(data.getOptions().keySet()), mContext, data.getOptions(), examCardEntity, true);
                multiAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CourseExamOptionAdapter adp = (CourseExamOptionAdapter) adapter;
                        String userAnswer = adp.getUserAnswer();
                        String pos = adp.getItem(position);
                        // Toggles the key. With answer "AC", tapping C removes it to leave "A",
                        // and tapping B then appends it to give "AB". Keys are kept in tap order,
                        // not sorted.
                        if (!TextUtils.isEmpty(userAnswer) && userAnswer.contains(pos)) {
                            //选中改取消
                            userAnswer = userAnswer.replace(pos, "");
                            adp.setUserAnswer(userAnswer);
                        } else {
                            adp.setUserAnswer(userAnswer + pos);
                        }
                        adapter.notifyDataSetChanged();
                        ExamMultiOptionEntity entity = new ExamMultiOptionEntity();
                        entity.msgFlag = 107;
                        entity.questionId = questionId;
                        int pos2 = helper.getAdapterPosition() / 2 + 1;
                        entity.questionNum = pos2;
                        // The whole concatenated answer string, such as "AB", is sent with flag
                        // 107.
                        entity.optionsBeanCList = adp.getUserAnswer();
                        EventBus.getDefault().post(entity);
                    }
                });
                multiRecycler.setAdapter(multiAdapter);
                break;
            case 3://按照单选处理
                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView trueOrFalseRecycler = helper.getView(R.id.sub_trunk_recyclerView);
                trueOrFalseRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // Built the same way as type 1 with multi off, and its listener posts the same
                // flag 106 message.
                final CourseExamOptionAdapter trueOrFalseAdapter = new CourseExamOptionAdapter(R.layout.item_exam_begin_tab,
                        new ArrayList<>(data.getOptions().keySet()), mContext, data.getOptions(), examCardEntity, false);
                trueOrFalseAdapter.setOnItemClickListener((adapter, view, position) -> {
                    CourseExamOptionAdapter sa = (CourseExamOptionAdapter) adapter;
                    sa.setUserAnswer(sa.getItem(position));//设置当前选中item
                    adapter.notifyDataSetChanged();
                    ExamSubOptionMessage message = new ExamSubOptionMessage();
                    message.msgFlag = 106;
                    message.questionId = questionId;
                    int pos = helper.getAdapterPosition() / 2 + 1;
                    message.questionNum = pos;
                    message.questionContent = sa.getUserAnswer();
                    EventBus.getDefault().post(message);
                });
                trueOrFalseRecycler.setAdapter(trueOrFalseAdapter);
                break;
            case 4://填空
                helper.setVisible(R.id.sub_trunk_recyclerView, true)
                        .setVisible(R.id.sub_trunk_answer_edit, false);
                RecyclerView fillRecycler = helper.getView(R.id.sub_trunk_recyclerView);
                //填空数量
                String[] f2 = data.getAnswer().split("@");
                //设置具体空格填写
                editNum = new ArrayList<>();
                // Creates one blank per "@"-separated part of the answer, each starting empty.
                // "x@y@z" yields 3 blanks labelled "1,", "2," and "3,", and an empty answer still
                // splits to one part and gives one blank.
                for (int i = 0; i < f2.length; i++) {
                    editNum.add(new FillInEntity((i + 1) + ",", ""));
                }
                fillRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // Uses the same pair-based numbering as the header, passed as questionNum for the
                // fill-in adapter's flag 108 messages.
                int x = helper.getAdapterPosition() / 2 + 1;
                CourseExamFillInAdapter adapter = new CourseExamFillInAdapter(R.layout.item_fill_in_answer, editNum,
                        questionId, x, examCardEntity);
                // Switches the fill-in adapter to the sub-question message, which carries x
                // instead of the card entity.
                adapter.setIsSub(true);
                fillRecycler.setAdapter(adapter);
                break;
        }
    }

    /**
     * Renders text as clickable rich text. A null value shows "无", and if RichText throws, the
     * text view falls back to plain "无".
     */
    private void setRichTextContent(String trunkAnswer, TextView view) {
        try {
            RichText.from(trunkAnswer == null ? "无" : trunkAnswer)
                    .clickable(true)
                    .scaleType(ImageHolder.ScaleType.fit_center)
                    .fix(imageFixCallback)
                    .errorImage(new DrawableGetter() {
                        @Override
                        public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                            return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                        }
                    })
                    .imageClick(this)
                    .into(view);
        } catch (Exception e) {
            view.setText("无");
        }
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // Opens the photo viewer on the clicked image, passing its URL under Constant.EXAM_PHOTOS.
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, imageUrls.get(position));
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Stores the flag and rebinds every row.
     */
    public void setIsShowAnswer(boolean isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
        notifyDataSetChanged();
    }
}
