/*
 * Each row shows a parent subject's name above a flow of tags for its child subjects. The children
 * are looked up in datamap under the parent id turned into a string. Tapping the name or a tag
 * opens CourseListActivity with that subject's id and name and the whole datamap, so the next
 * screen can look up subjects too.
 */
package com.talrivel.saidi.adapter;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.CourseListActivity;
import com.talrivel.saidi.entity.VocationNewEntity;
import com.talrivel.saidi.util.Constant;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;

public class ChooseLessonClassificationAdapter extends BaseQuickAdapter<VocationNewEntity.chilllBean, BaseViewHolder> {
    /**
     * Keys are subject ids as strings, matching the item.getId() + "" lookup in convert.
     */
    private HashMap<String, List<VocationNewEntity.chilllBean>> datamap;

    public ChooseLessonClassificationAdapter(@LayoutRes int layoutResId, @Nullable List<VocationNewEntity.chilllBean> data, HashMap<String, List<VocationNewEntity.chilllBean>> datamap) {
        super(layoutResId, data);
        this.datamap = datamap;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VocationNewEntity.chilllBean item) {
        helper.setText(R.id.item_classification_vocationName, item.getSubjectName());
        final TagFlowLayout tagFlowLayout = helper.getView(R.id.item_choose_lesson_flowlayout);
        helper.getView(R.id.item_classification_vocationName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(Constant.COURSEID, item.getId());
                intent.putExtra(Constant.COURSE_NAME, item.getSubjectName());
                // The HashMap goes in as a Serializable extra, so its contents must be
                // serializable for the intent to be written.
                intent.putExtra(Constant.VOCATIONKEY, datamap);
                intent.setClass(mContext, CourseListActivity.class);
                mContext.startActivity(intent);
            }
        });
        // The tag list is the same list object used by the click handler below, so a tag position
        // indexes straight into it.
        final List<VocationNewEntity.chilllBean> childList = datamap.get(item.getId() + "");
        tagFlowLayout.setAdapter(new TagFlowLayoutAdapter(childList, tagFlowLayout));
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent();
                intent.putExtra(Constant.COURSEID, childList.get(position).getId());
                intent.putExtra(Constant.COURSE_NAME, childList.get(position).getSubjectName());
                intent.putExtra(Constant.VOCATIONKEY, datamap);
                intent.setClass(mContext, CourseListActivity.class);
                mContext.startActivity(intent);

                // One second after starting the new screen, onChanged makes the flow layout
                // rebuild its tag views from the adapter.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tagFlowLayout.onChanged();
                    }
                }, 1000);

                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
    }

    public class TagFlowLayoutAdapter extends TagAdapter<VocationNewEntity.chilllBean> {
        private final TagFlowLayout flowLayout;

        public TagFlowLayoutAdapter(List<VocationNewEntity.chilllBean> datas, TagFlowLayout flowLayout) {
            super(datas);
            this.flowLayout = flowLayout;
        }

        @Override
        public View getView(FlowLayout parent, int position, VocationNewEntity.chilllBean s) {
            // Inflating with the flow layout as parent but not attaching gives the tag the right
            // layout params, and the flow layout adds it itself.
            final TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_choose_lesson_tv, flowLayout, false);
            tv.setText(s.getSubjectName());
            return tv;
        }
    }
}
