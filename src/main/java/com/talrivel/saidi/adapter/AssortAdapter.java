/*
 * Lists subject entries with one highlighted position chosen by updateAdapter, which also sets a
 * style type. Type 3 draws every entry as a centred 100 by 35 dp pill, filled for the selected
 * entry and outlined for the others. Other types only change the row background. Binding the
 * selected row also calls the item click listener, so each rebind of that row, such as after
 * notifyDataSetChanged, reports the selection again.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseAdapter;
import com.talrivel.saidi.base.BaseHolder;
import com.talrivel.saidi.base.onItemClickListener;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.util.ScreenUtils;
import com.talrivel.saidi.widget.AutoTextView;

import java.util.List;

public class AssortAdapter extends BaseAdapter<BaseHolder, AssortEntry.childAssort> {

    private static final String TAG = "AssortAdapter";
    /**
     * -2 matches no row at first and differs from -1, so a first updateAdapter(-1) still counts as
     * a change and refreshes.
     */
    private int currentPosition = -2;
    private Context context;
    private int type;

    public AssortAdapter(List<AssortEntry.childAssort> list, Context context, onItemClickListener<AssortEntry.childAssort> onItemClickListener) {
        super(list, context, onItemClickListener);
        this.context = context;
    }

    @Override
    protected BaseHolder getViewHolder(View view, int viewType, ViewGroup parent) {
        return new BaseHolder(view);
    }

    @Override
    protected void setValue(BaseHolder holder, final AssortEntry.childAssort item) {
        holder.setText(R.id.tv_subject_name, item.getSubjectName());
        // The position is read at bind time and compared with the stored selection.
        final int pos = holder.getAdapterPosition();
        if (currentPosition == pos) {
            if (type == 3) { //3级样式
                holder.getView(R.id.end_line).setVisibility(View.GONE);
                AutoTextView view = holder.getView(R.id.tv_subject_name);
                view.setTextColor(context.getResources().getColor(R.color.white));
                view.setBackground(context.getResources().getDrawable(R.drawable.sp_btn_blue_slide_45));
                // dip2px turns the dp sizes into pixels for this screen, while setPadding below
                // uses 10 raw pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(context, 100), ScreenUtils.dip2px(context, 35));
                params.rightMargin = ScreenUtils.dip2px(context, 10);
                params.leftMargin = ScreenUtils.dip2px(context, 10);
                params.topMargin = ScreenUtils.dip2px(context, 5);
                params.bottomMargin = ScreenUtils.dip2px(context, 5);
                params.gravity = Gravity.CENTER;
                view.setSingleLine(true);
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setGravity(Gravity.CENTER);
                view.setLayoutParams(params);
                view.setPadding(10, 0, 10, 0);
            }
            // The listener is called from inside bind, not only on a touch, so a refresh that
            // rebinds the selected row fires it again.
            if (null != getOnItemClickListener()) {
                getOnItemClickListener().setOnItemClickListener(item, pos, holder.itemView);
            }
            // This overrides the GONE set above, so in type 3 the selected row keeps the divider's
            // space while unselected rows collapse it.
            holder.getView(R.id.end_line).setVisibility(View.INVISIBLE);
            holder.getView(R.id.parent_layout).setBackgroundColor(ContextCompat.getColor(context, R.color.col_eeeeee));
        } else {
            holder.getView(R.id.end_line).setVisibility(View.INVISIBLE);
            holder.getView(R.id.parent_layout).setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            if (type == 3) { //3级样式
                AutoTextView view = holder.getView(R.id.tv_subject_name);
                holder.getView(R.id.end_line).setVisibility(View.GONE);
                view.setTextColor(context.getResources().getColor(R.color.themeColor));
                view.setBackground(context.getResources().getDrawable(R.drawable.sp_btn_stroke_blue_45));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(context, 100), ScreenUtils.dip2px(context, 35));
                params.rightMargin = ScreenUtils.dip2px(context, 10);
                params.leftMargin = ScreenUtils.dip2px(context, 10);
                params.topMargin = ScreenUtils.dip2px(context, 5);
                params.bottomMargin = ScreenUtils.dip2px(context, 5);
                params.gravity = Gravity.CENTER;
                view.setSingleLine(true);
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setGravity(Gravity.CENTER);
                view.setLayoutParams(params);
                view.setPadding(10, 0, 10, 0);
            }
        }

    }

    /**
     * The type is always stored, but a refresh happens only when the position changes or when -1
     * is passed again. Example: with position 2 stored, updateAdapter(2, 3) stores type 3 without
     * notifying, so the pill style appears only on the next rebind.
     */
    public void updateAdapter(int currentPosition, int type) {
        this.type = type;
        if (this.currentPosition != currentPosition) {
            this.currentPosition = currentPosition;
            this.notifyDataSetChanged();
        } else {
            if (currentPosition == -1) {
                this.currentPosition = currentPosition;
                this.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected int layoutId(int viewType) {
        return R.layout.adapter_simple;
    }
}
