/*
 * Binds one enrolled-course row of a study center list: cover image, type label, name, validity
 * text, progress, last-studied record and an exam entry. Each call to convert reads one list item
 * and writes straight into the recycled row, so every optional view is set on both branches to
 * clear what an earlier item left.
 */
package com.talrivel.saidi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.StudyCenterEntity;
import com.talrivel.saidi.util.GlideUtil;

public class StudyCenterCourseAdapter extends BaseQuickAdapter<StudyCenterEntity.EntityBean.ListBean, BaseViewHolder> {
    public StudyCenterCourseAdapter() {
        super(R.layout.item_study_center_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyCenterEntity.EntityBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.item_study_course_image);
        GlideUtil.loadFilletImage(mContext, item.getCourse().getImageMap().getMobileUrlMap().getLarge(), imageView);

        // Maps the course type key to a label, and any unlisted key takes the default label; a
        // null key would throw NullPointerException, since Java switches on a String call its
        // hashCode.
        switch (item.getCourseTypeKey()) {
            case "PACKAGE":
                helper.setText(R.id.item_study_course_type, "套餐");
                break;
            case "COLUMNS":
                helper.setText(R.id.item_study_course_type, "专栏");
                break;
            case "LIVE":
                helper.setText(R.id.item_study_course_type, "直播");
                break;
            case "SMALL":
                helper.setText(R.id.item_study_course_type, "小班课");
                break;
            case "ARTICLE":
                helper.setText(R.id.item_study_course_type, "文章");
                break;
            default:
                helper.setText(R.id.item_study_course_type, "录播");
        }
        helper.setText(R.id.item_study_course_name, item.getCourse().getCourseName());

        // A validType of 1 shows a ready-made hint; any other value builds the text from the
        // item's validTime and the course's dontBuyTime.
        if (item.getValidType() == 1) {
            helper.setText(R.id.item_study_valid, "有效期：" + item.getValidHint());
        } else {
            helper.setText(R.id.item_study_valid, item.getValidTime() + "之前可反复学习，" + item.getCourse().getDontBuyTime() + "前可自由报名");
        }
        // The bar gets the speed cast to int, so 45.7 becomes 45, while the label shows the uncast
        // value; speeds above 100 are labelled "100%", so 130 shows 100%.
        helper.setProgress(R.id.item_study_progress, (int) item.getStudySpeed());
        if (item.getStudySpeed() > 100) {
            helper.setText(R.id.item_study_progress_tv, 100 + "%");
        } else {
            helper.setText(R.id.item_study_progress_tv, item.getStudySpeed() + "%");
        }
        // In this adapter library, setGone(id, true) shows the view and false hides it, so the
        // record block appears only when a last catalog exists.
        if (item.getLastCourseCatalog() != null) {
            helper.setGone(R.id.item_study_record_layout, true);
            // Constant-first equals keeps a null material key on the else branch; package
            // materials prefix the catalog name with the inner course name.
            if ("package".equals(item.getLastCourseCatalog().getMaterialTypeKey())) {
                helper.setText(R.id.item_study_record, "上次学到：" + item.getLastCourseCatalog().getCourse().getCourseName() + " - " + item.getLastCourseCatalog().getCatalogName());
            } else {
                helper.setText(R.id.item_study_record, "上次学到：" + item.getLastCourseCatalog().getCatalogName());
            }
        } else {
            helper.setGone(R.id.item_study_record_layout, false);
            helper.setText(R.id.item_study_record, "");
        }
        // The exam block shows only when practice exists; taps on the open-exam button go to the
        // adapter's child-click listener.
        helper.setGone(R.id.item_study_exam_layout, item.isPracticeHave());
        helper.addOnClickListener(R.id.item_study_open_exam);
    }
}
