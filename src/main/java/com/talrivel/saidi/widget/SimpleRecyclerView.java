/*
 * Shows one column of category entries as a vertical list and reports each newly chosen entry to a
 * listener along with this column's Type. A tap or selectPosition goes through
 * AssortAdapter.updateAdapter. The adapter's callback compares the position with reportedPosition
 * before notifying, so each distinct choice is reported once. update and clearData refill the data
 * list and reset that marker.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.talrivel.saidi.adapter.AssortAdapter;
import com.talrivel.saidi.entity.AssortEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类选择的一列（AssortDialog 的三列之一）：竖直列表，选中项高亮。
 * 用户点选或 selectPosition 选中某项时，把 (位置, 分类, 本列类型) 交给 OnItemChooseClickListener；
 * 同一位置只报告一次，直到重新 update / clearData。
 */
public class SimpleRecyclerView extends RecyclerView {

    /**
     * 列：一级、二级、三级分类
     */
    public enum Type {
        PARENT, CHILD, NEXT
    }

    private final List<AssortEntry.childAssort> data = new ArrayList<>();
    private AssortAdapter adapter;
    private OnItemChooseClickListener onItemChooseClickListener;
    private Type type = Type.PARENT;
    /**
     * Sent to updateAdapter on every redraw; update and selectPosition overwrite it, while
     * clearData reuses the last value.
     */
    private int column = 1;
    /**
     * 最近一次报告出去的位置，-2 表示还没有
     */
    private int reportedPosition = -2;

    /**
     * Every constructor ends in init, so a column built in code and one inflated from XML behave
     * the same.
     */
    public SimpleRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public SimpleRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new AssortAdapter(data, context, (item, position, view) -> {
            // 用户点选，或选中行重新绑定时由适配器回调
            if (position == reportedPosition) {
                return;
            }
            // Recorded before updateAdapter, so a callback for this same position during the
            // redraw takes the early return instead of reporting twice.
            reportedPosition = position;
            adapter.updateAdapter(position, column);
            if (onItemChooseClickListener != null) {
                onItemChooseClickListener.onItemClickListener(position, item, type);
            }
        });
        setAdapter(adapter);
    }

    public void setOnSortClickListener(OnItemChooseClickListener listener) {
        this.onItemChooseClickListener = listener;
    }

    /**
     * 换成新的一列数据（可为 null，即空列），不选中任何项
     *
     * @param column 第几列：1、2、3（第 3 列为标签样式）
     */
    public void update(List<AssortEntry.childAssort> list, Type type, int column) {
        this.type = type;
        this.column = column;
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Reset together with the data, so the first choice in a new list is reported even when
        // its index equals the previous choice.
        reportedPosition = -2;
        adapter.updateAdapter(-1, column);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * 选中第 position 项（-1 为不选），选中项绑定后报告给监听
     */
    public void selectPosition(int position, int column) {
        this.column = column;
        // reportedPosition is left as is: after 2 was reported, selectPosition(2, 1) only redraws,
        // while selectPosition(3, 1) reports 3.
        adapter.updateAdapter(position, column);
    }

    public void clearData() {
        // The same reset as update with a null list, except that type and column stay as they
        // were.
        data.clear();
        reportedPosition = -2;
        adapter.updateAdapter(-1, column);
    }

    public interface OnItemChooseClickListener {
        void onItemClickListener(int position, AssortEntry.childAssort data, Type type);
    }
}
