/*
 * RecyclerView adapter base that inflates the layout chosen by layoutId, builds holders through
 * getViewHolder and fills them with setValue. Item clicks go to an optional listener, together
 * with the item and its current position. The caller's list is kept by reference, so changes to it
 * appear after the matching notify call.
 */
package com.talrivel.saidi.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    /**
     * 数据集合
     * <p>
     * 上下文对象
     */
    private List<T> dataList;
    private Context context;

    private onItemClickListener<T> itemClickListener;

    public BaseAdapter(List<T> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public BaseAdapter(List<T> dataList, Context context, onItemClickListener<T> itemClickListener) {
        this.dataList = dataList;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The int RecyclerView passes here is the view type, 0 unless getItemViewType is
        // overridden, so layoutId and getViewHolder receive that value rather than an item index.
        View view = LayoutInflater.from(context).inflate(layoutId(position), viewGroup, false);
        return getViewHolder(view, position, viewGroup);
    }

    /**
     * 加载item布局
     */
    protected abstract int layoutId(int position);

    /**
     * 返回ViewHolder
     */
    protected abstract VH getViewHolder(View view, int position, ViewGroup parent);

    @Override
    public void onBindViewHolder(@NonNull VH vh, final int position) {
        //获取数据
        final T t = dataList.get(position);
        //设置数据
        setValue(vh, t);
        //设置元素点击事件监听
        vh.itemView.setOnClickListener(v -> {
            int currentPosition = vh.getAdapterPosition();
            if (itemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                itemClickListener.setOnItemClickListener(t, currentPosition, v);
            }
        });
    }

    protected abstract void setValue(VH holder, T t);


    /**
     * 获取item点击事件监听
     */
    public onItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    /**
     * 获取数据的大小
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }
    
    public void remove(int position) {
        // notifyItemRemoved shifts later rows without rebinding them, which is why the click
        // handler reads getAdapterPosition.
        if(dataList!=null&&dataList.size()>0) {
            dataList.remove(position);
            notifyItemRemoved(position);
        }
    }
}
