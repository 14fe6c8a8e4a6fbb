/*
 * Binds one teacher row in a list, switching the row between a course layout and a question layout
 * based on the item's isQuestion flag. convert fills the text, visibility, price and avatar for
 * each bound row. getSubjects flattens the nested subject tree into one label. The put-question
 * view is the only child click registered, so the host's child-click listener receives taps on it.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.ExperListEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.UriUtils;

import java.util.List;

public class ChooseLessonExperAdapter extends BaseQuickAdapter<ExperListEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * The context is stored in the base adapter's mContext so that convert can read colour
     * resources from it.
     */
    public ChooseLessonExperAdapter(@LayoutRes int layoutResId, @Nullable List<ExperListEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperListEntity.EntityBean.ListBean item) {
        helper.setText(R.id.exper_name, item.getTeacherName());
        helper.setText(R.id.exper_teacher_introduction, "专业科目：" + getSubjects(item.getSubjectList()));
        // When isQuestion is 0, the row shows subscriber and course counts and hides the question
        // button and specialist badge. Any other value shows subscriber, student and question
        // counts, along with the button, the badge and a price.
        if (item.getIsQuestion() == 0) {
            helper.setText(R.id.exper_student_count, "订阅量：" + item.getSubscribeCount()
                    + "；" + "课程数：" + item.getCourseNum());
            helper.setGone(R.id.exper_put_question, false);
            helper.setGone(R.id.exper_is_specialist, false);
        } else {
            helper.setText(R.id.exper_student_count, "订阅量：" + item.getSubscribeCount()
                    + "；" + "学生数：" + item.getUserNum() + " ；" + "问题数：" + item.getQuestionNum());
            helper.setGone(R.id.exper_put_question, true);
            helper.setGone(R.id.exper_is_specialist, true);
            // A fee of exactly 0.0 hides the currency and count views and shows the free label in
            // one colour. Any other fee is printed with String.valueOf in a second colour.
            if (item.getQuestionFee() == 0.0) {
                helper.setGone(R.id.exper_dollar, false);
                helper.setGone(R.id.exper_count, false);
                helper.setText(R.id.exper_price, "免费")
                        .setTextColor(R.id.exper_price, mContext.getResources().getColor(R.color.col_3ec89f));
            } else {
                helper.setGone(R.id.exper_dollar, true);
                helper.setGone(R.id.exper_count, true);
                helper.setText(R.id.exper_price, String.valueOf(item.getQuestionFee()))
                        .setTextColor(R.id.exper_price, mContext.getResources().getColor(R.color.col_f40002));
            }
        }
        SimpleDraweeView avatar = helper.getView(R.id.exper_teacher_avatar);
        // Stays empty when the item has no image map, so a row without pictures still passes a
        // string to UriUtils.getUri.
        String mobileUrl = "";
        if (item.getImageMap() != null) {
            mobileUrl = item.getImageMap().getMobileUrlMap().getLarge();
        }
        avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC,mobileUrl));

        helper.addOnClickListener(R.id.exper_put_question);
    }

    /**
     * Both subjectList and each subject's child list must be non-null, because both are iterated
     * without checks. Top-level names are joined by "、" and children follow their parent after
     * "/". For example, subject A with children a1 and a2, then B with none, gives "A/a1/a2、B".
     */
    private String getSubjects(List<ExperListEntity.EntityBean.ListBean.SubjectListBean> subjectList) {
        StringBuilder subjects = new StringBuilder();
        for (ExperListEntity.EntityBean.ListBean.SubjectListBean subject : subjectList) {
            // The separator depends on whether the builder is still empty, not on position. So an
            // empty first name makes the next name follow with no separator.
            if (TextUtils.isEmpty(subjects)){
                subjects.append(subject.getSubjectName());
            } else {
                subjects.append("、").append(subject.getSubjectName());
            }
            List<ExperListEntity.EntityBean.ListBean.SubjectListBean.ChildSubjectListBean> childs = subject.getChildSubjectList();
            for (ExperListEntity.EntityBean.ListBean.SubjectListBean.ChildSubjectListBean child : childs) {
                subjects.append("/").append(child.getSubjectName());
            }
        }
        return subjects.toString();
    }

}
