package com.shizhefei.view.multitype;

// Stand-in for shizhefei MultiTypeView: a RecyclerView adapter showing one fragment per row.

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.multitype.provider.FragmentData;

import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<FragmentData> data;
    private final ItemBinderFactory factory;

    public MultiTypeAdapter(List<FragmentData> data, ItemBinderFactory factory) {
        this.data = data;
        this.factory = factory;
    }

    /** Each row has its own type, so a row's container (with its fragment) is never given to another. */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View container = factory.createContainer(parent);
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        factory.bind(holder.itemView, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
