/*
 * Binds each package course row to its name and a tick image and keeps the choice in the item's
 * own check flag, so the selection can be read back from the data list. A required course is
 * always forced to ticked on bind and cannot be unticked. A tap toasts a notice for a required
 * course and toggles the flag for any other course.
 */
package com.talrivel.saidi.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.ActivationEntity;
import com.talrivel.saidi.util.ToastUtil;

import java.util.List;

public class ActivationListAdapter extends BaseQuickAdapter<ActivationEntity.EntityBean.CourseOuterBean.PackageCourseMapListBean, BaseViewHolder> {
    private OnSelectClickListener onSelectClickListener;

    public ActivationListAdapter(int layoutResId, @Nullable List<ActivationEntity.EntityBean.CourseOuterBean.PackageCourseMapListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivationEntity.EntityBean.CourseOuterBean.PackageCourseMapListBean item) {
        helper.setText(R.id.name, item.getCourse().getCourseName());
        ImageView select = helper.getView(R.id.select);
        // A required course is set ticked on every bind. A non-required course is shown with its
        // own check flag, so a tick survives a rebind.
        if (item.getRequired() == 1) {
            select.setImageResource(R.drawable.register_sel);
            item.setCheck(true);
        } else {
            select.setImageResource(item.isCheck() ? R.drawable.register_sel : R.drawable.register_sel_null);
        }
        // The handler reads the item's current flag on each tap, so it stays correct after the row
        // is rebound.
        select.setOnClickListener(v -> {
            if (item.getRequired() == 1) {
                ToastUtil.showShort("该课程是必选项");
            } else {
                // The image and the flag change together so that a later bind, which reads the
                // flag, shows the same state.
                if (item.isCheck()) {
                    select.setImageResource(R.drawable.register_sel_null);
                    item.setCheck(false);
                } else {
                    select.setImageResource(R.drawable.register_sel);
                    item.setCheck(true);
                }

            }
        });
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    public interface OnSelectClickListener {
        void onSelectClick();
    }

}
