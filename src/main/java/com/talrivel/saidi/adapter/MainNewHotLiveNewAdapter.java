/*
 * Hand-written RecyclerView adapter for hot live courses. It holds the list it was given and binds
 * price, start date and time, buy count and cover for each row. Each clickable view stores its row
 * position as a tag. A ViewHolder click reads that tag and reports it to one registered listener,
 * so onBindViewHolder must run before a click can resolve a position.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.StudyNewEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.UriUtils;

import java.util.List;

public class MainNewHotLiveNewAdapter extends RecyclerView.Adapter<MainNewHotLiveNewAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference rather than copied, so changes to the caller's list show up on the next
     * bind.
     */
    private List<StudyNewEntity.EntityBean.HotLiveCourseListBean> hotLiveList;
    public MainNewHotLiveNewAdapter(Context context, List<StudyNewEntity.EntityBean.HotLiveCourseListBean> hotLiveList) {
        this.context = context;
        this.hotLiveList = hotLiveList;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        View root= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_new_hot_live,parent,false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows with a null data-type map get no content, but the position tags below are still set
        // so clicks keep working.
        if(null != hotLiveList.get(position).getDataTypeMap()){
            holder.title.setText(hotLiveList.get(position).getDataTypeMap().getCourseName());
            // A price of 0 is shown as free in green. Otherwise the live_price color is used, and
            // a member course shows only the member label instead of the amount.
            if (hotLiveList.get(position).getDataTypeMap().getRealPrice()==0){
                holder.price.setText("免费");
                holder.price.setTextColor(context.getResources().getColor(R.color.col_3ec89f));

            }else {
                holder.price.setTextColor(context.getResources().getColor(R.color.live_price));
                if (hotLiveList.get(position).getDataTypeMap().getMemberCourse()==0){
                    holder.price.setText("¥"+hotLiveList.get(position).getDataTypeMap().getRealPrice());
                }else {
                    holder.price.setText("会员课");
                }
            }
            // A live catalog entry with a start time shows the start-time row and hides the no-data
            // text; otherwise the two swap.
            if (null != hotLiveList.get(position).getDataTypeMap().getLiveCourseCatalog()){
                holder.live_time_lin.setVisibility(View.VISIBLE);
                holder.nodata_live_tc.setVisibility(View.GONE);
                //获取直播时间
                String lesson_start_time =  hotLiveList.get(position).getDataTypeMap().getLiveCourseCatalog().getLessonStartTime();
                if (!TextUtils.isEmpty(lesson_start_time)){
                    // The start time is split at its first space. For a value shaped like
                    // "yyyy-MM-dd HH:mm:ss", the date part splits on "-", so the month and day
                    // fill time_one. The rest, which keeps its leading space, splits on ":", so "
                    // HH" goes to time_two and "mm" to time_three.
                    String hms=lesson_start_time.substring(lesson_start_time.indexOf(" ")); //time

                    String time[] = hms.split(":");
                    String m = lesson_start_time.substring(0,lesson_start_time.indexOf(" "));   //date

                    String mTime[] = m.split("-");
                    holder.time_one.setText(mTime[1]  +"月" + mTime[2] +  "日");
                    holder.time_two.setText(time[0]);
                    holder.time_three.setText(time[1]);
                }else {
                    holder.live_time_lin.setVisibility(View.GONE);
                    holder.nodata_live_tc.setVisibility(View.VISIBLE);
                }
            }else {
                holder.live_time_lin.setVisibility(View.GONE);
                holder.nodata_live_tc.setVisibility(View.VISIBLE);
            }
            // The original price is struck through by OR-ing the strike flag into the paint, so
            // the paint's other flags are kept.
            holder.priceLow.setText("¥"+hotLiveList.get(position).getDataTypeMap().getOrPrice());
            holder.priceLow.getPaint().setFlags(holder.priceLow.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The participant total adds initBuyNum to the profile's buy count; for example, 10
            // and 5 give "共15人参加".
            holder.tv_buy_count.setText("共"+(hotLiveList.get(position).getDataTypeMap().getInitBuyNum() + hotLiveList.get(position).getDataTypeMap().getCourseProfile().getBuyCount())+"人参加");
            holder.courseImage.setImageURI(UriUtils.getUri(Constant.ONLINEPIC,hotLiveList.get(position).getDataTypeMap().getImageMap().getMobileUrlMap().getLarge()));
        }
        // onClick reads the position back from these tags, so both tags must be refreshed on every
        // bind as views are reused.
        holder.itemView.setTag(position);
        holder.all_lin.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (hotLiveList == null || hotLiveList.isEmpty()) {
            return 0;
        }
        return hotLiveList.size();
    }

    /**
     * Looks up each child view once when the holder is created, and makes itself the click handler
     * for all_lin only.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView time_one;
        public TextView time_two;
        public TextView time_three;
        public TextView title;
        public TextView price;
        public TextView priceLow;
        public TextView tv_buy_count;
        public SimpleDraweeView courseImage;
        public LinearLayout all_lin;
        public LinearLayout live_time_lin;
        public TextView nodata_live_tc;

        public ViewHolder(View itemView) {
            super(itemView);
            time_one = (TextView) itemView.findViewById(R.id.time_one);
            time_two = (TextView) itemView.findViewById(R.id.time_two);
            time_three = (TextView) itemView.findViewById(R.id.time_three);
            title = (TextView) itemView.findViewById(R.id.course_title);
            price = (TextView) itemView.findViewById(R.id.price);
            priceLow=(TextView) itemView.findViewById(R.id.price_low);
            tv_buy_count=(TextView) itemView.findViewById(R.id.tv_buy_count);
            courseImage = (SimpleDraweeView) itemView.findViewById(R.id.course_img);
            all_lin=(LinearLayout)itemView.findViewById(R.id.all_lin);
            live_time_lin=(LinearLayout)itemView.findViewById(R.id.live_time_lin);
            nodata_live_tc=(TextView)itemView.findViewById(R.id.nodata_live_tc);
            all_lin.setOnClickListener(this);
        }

        /**
         * Clicks are dropped while no listener is set. all_lin reports ITEM_NAME together with the
         * position taken from its tag.
         */
        @Override
        public void onClick(View v) {
            if(liveCourseListClickListener != null){
                int position = (int)v.getTag();
                //按被点击的控件分发事件，交给Activity处理
                switch (v.getId()){
                    case R.id.all_lin:
                        liveCourseListClickListener.onItemClick(v, ViewName.ITEM_NAME,position);
                        break;
                }
            }
        }
    }
    /**
     * Holds one listener, and a later setOnItemClickListener call replaces it.
     */
    private MainNewHotLiveNewAdapter.OnItemClickListener liveCourseListClickListener;

    /**
     * Tells the listener which part of a row was clicked; only ITEM_NAME is sent by onClick.
     */
    public enum ViewName {
        ITEM,
        ITEM_NAME
    }

    public void setOnItemClickListener(MainNewHotLiveNewAdapter.OnItemClickListener listener) {
        liveCourseListClickListener = listener;
    }

    //定义接口，实现点击事件
    public interface OnItemClickListener {
        void onItemClick(View v, MainNewHotLiveNewAdapter.ViewName name, int position);
    }
}
