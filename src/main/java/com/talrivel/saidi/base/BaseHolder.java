/*
 * A RecyclerView holder that looks child views up by id once and serves later requests from a
 * SparseArray cache.
 */
package com.talrivel.saidi.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 通用 ViewHolder，按 id 缓存子 view
 */
public class BaseHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * 根据 id 取子 view
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not found stores null, so that id is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 设置文字
     */
    public void setText(int viewId, CharSequence text) {
        // The id must name a TextView or a subclass of it; otherwise the unchecked cast fails at
        // this assignment.
        TextView textView = getView(viewId);
        textView.setText(text);
    }
}
