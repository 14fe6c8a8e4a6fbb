/*
 * Shows a popup list of top-level subjects, built once in the constructor from the subject map.
 * The adapter shows the same list the click handler reads, so a tapped position indexes straight
 * into it to get the id and name for the listener, and then the popup closes. The constructor's
 * view lookups rely on popupView having been set by onCreatePopupView during super(context).
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.AssortEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 分类下拉：第一项 "全部"（id 0），其后是一级分类（分类表中键 "0" 的列表）。
 * 点选后回调 OnSubjectItemClickListener(分类 id, 分类名) 并关闭。
 */
public class ClassificationPop extends BasePopupWindow {
    private View popupView;
    private OnSubjectItemClickListener onSubjectItemClickListener;

    /**
     * @param subjects 分类表：键为上级分类 id（"0" 为一级），值为其下分类
     * @param listType 列表种类（如 "live"），只作标识
     */
    public ClassificationPop(Context context, HashMap<String, List<AssortEntry.childAssort>> subjects, String listType) {
        super(context);
        // The back key and a touch outside the popup both close it.
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        List<AssortEntry.childAssort> list = new ArrayList<>();
        // The synthetic "全部" entry is always first with id 0, so position 0 reports id 0 and real
        // subjects start at position 1.
        AssortEntry.childAssort all = new AssortEntry.childAssort();
        all.setId(0);
        all.setSubjectName("全部");
        list.add(all);
        // A null map, or one without the "0" key, leaves only the "全部" entry.
        if (subjects != null && subjects.get("0") != null) {
            list.addAll(subjects.get("0"));
        }
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.classification_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SubjectAdapter adapter = new SubjectAdapter(list);
        adapter.setOnItemClickListener((a, view, position) -> {
            // list is the same object the adapter renders, so the tapped position matches.
            AssortEntry.childAssort item = list.get(position);
            // With no listener set, the tap still closes the popup.
            if (onSubjectItemClickListener != null) {
                onSubjectItemClickListener.onSubjectItemClick(item.getId(), item.getSubjectName());
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_classification, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.classification_rv);
    }

    @Override
    protected Animation initShowAnimation() {
        // Returning null supplies no show animation.
        return null;
    }

    @Override
    public View getClickToDismissView() {
        // Tapping this view closes the popup.
        return popupView.findViewById(R.id.classification_dismiss);
    }

    public void setOnSubjectItemClickListener(OnSubjectItemClickListener listener) {
        this.onSubjectItemClickListener = listener;
    }

    public interface OnSubjectItemClickListener {
        void onSubjectItemClick(int id, String name);
    }

    private static class SubjectAdapter extends BaseQuickAdapter<AssortEntry.childAssort, BaseViewHolder> {

        SubjectAdapter(List<AssortEntry.childAssort> data) {
            super(R.layout.item_classification, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AssortEntry.childAssort item) {
            helper.setText(R.id.classification_item_name, item.getSubjectName());
        }
    }
}
