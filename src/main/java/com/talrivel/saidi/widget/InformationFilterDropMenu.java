/*
 * Compound widget made of a refreshable content list, two tabs that drop down type and date filter
 * grids, and a mask behind the open grid. Tab clicks go through openMenu, which keeps at most one
 * panel open, while a mask tap or any item pick goes through closeMenu. setViewStyle styles the
 * tabs and setViewAnimation shows or hides views; their only shared state is the visibility of
 * mTypeView, mDateView and mMaskView. A picked option's tag is reported to OnFilterListener. The
 * host fills the grids with setType and setDate and drives the content list through getRefreshView
 * and getListView.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.NewsEntity;

import java.util.ArrayList;
import java.util.List;

public class InformationFilterDropMenu extends LinearLayout {
    /**
     * Direction codes for setViewStyle and setViewAnimation: ACTION_IN shows or highlights, and
     * any other value hides or resets.
     */
    private static final int ACTION_IN = 0;
    private static final int ACTION_OUT = 1;
    private SwipeRefreshLayout refreshView;
    private RecyclerView listView;
    private View mMaskView;
    private LinearLayout mTypeView;
    private LinearLayout mDateView;
    private ImageView mTypeImage;
    private ImageView mDateImage;
    private TextView mTypeTv;
    private TextView mDateTv;

    /**
     * Tab codes accepted by openMenu; any other value falls through the switch and does nothing.
     */
    private static final int MENU_TYPE = 0;
    private static final int MENU_DATE = 1;
    private OnFilterListener mOnFilterListener;
    /**
     * Created by field initializers, which run after super() and before init() in every
     * constructor, so init can attach them to the grids.
     */
    FilterAdapter  typeAdapter = new FilterAdapter();
    FilterAdapter dateAdapter = new FilterAdapter();

    public InformationFilterDropMenu(Context context) {
        super(context);
        init(context);
    }

    public InformationFilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InformationFilterDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here. Inflating with this as the root adds the layout's children
     * directly into this LinearLayout.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.information_filter_drop_menu_layout, this);
        listView = (RecyclerView) findViewById(R.id.listview);
        refreshView = (SwipeRefreshLayout) findViewById(R.id.list_refresh);

        mMaskView = findViewById(R.id.filter_mask_view);
        mTypeView = (LinearLayout) findViewById(R.id.filter_type_view);
        mDateView = (LinearLayout) findViewById(R.id.filter_date_view);
        LinearLayout mTypeClick = (LinearLayout) findViewById(R.id.filter_type_click);
        LinearLayout mDateClick = (LinearLayout) findViewById(R.id.filter_date_click);
        mTypeTv = (TextView) findViewById(R.id.filter_type_tv);
        mDateTv = (TextView) findViewById(R.id.filter_date_tv);
        mTypeImage = (ImageView) findViewById(R.id.filter_type_image);
        mDateImage = (ImageView) findViewById(R.id.filter_date_image);

        RecyclerView typeListView = (RecyclerView) findViewById(R.id.type_listview);
        RecyclerView dateListView = (RecyclerView) findViewById(R.id.date_listview);

        // Both filter grids show three options per row.
        typeListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        dateListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        dateListView.setAdapter(dateAdapter);
        typeListView.setAdapter(typeAdapter);

        mTypeClick.setOnClickListener(v -> openMenu(MENU_TYPE));

        mDateClick.setOnClickListener(v -> openMenu(MENU_DATE));

        mMaskView.setOnClickListener(v -> closeMenu());

        // With no listener set, tapping an item does nothing at all, not even moving the
        // selection. Otherwise the tag is reported first, then the tapped option becomes the
        // checked one and the panel closes.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mOnFilterListener != null) {
                DataModel dataModel = (DataModel) adapter.getItem(position);
                if (dataModel == null) return;
                mOnFilterListener.onTypeFilter(dataModel.getTag());
                // Every option is unchecked before the tapped one is checked, so exactly one
                // option stays highlighted in the grid.
                for (DataModel data : typeAdapter.getData()) {
                    data.setChecked(false);
                }
                dataModel.setChecked(true);
                adapter.notifyDataSetChanged();
                closeMenu();
            }
        });

        dateAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mOnFilterListener != null) {
                // Same single-choice flow as the type grid. The leading option added by setDate
                // has a null tag, so onDateFilter receives null when it is picked.
                DataModel dataModel = dateAdapter.getItem(position);
                if (dataModel == null) return;
                mOnFilterListener.onDateFilter(dataModel.getTag());
                for (DataModel data : dateAdapter.getData()) {
                    data.setChecked(false);
                }
                dataModel.setChecked(true);
                dateAdapter.notifyDataSetChanged();
                closeMenu();
            }
        });
    }

    /**
     * Replaces all options with one per entry, showing its name and carrying its guid, and checks
     * only the first. An empty list leaves the grid empty with nothing selected.
     */
    public void setType(List<NewsEntity.EntityBean> types) {
        List<DataModel> typeList = new ArrayList<>();
        for (NewsEntity.EntityBean typesBean : types) {
            if (typeList.isEmpty()) {
                typeList.add(new DataModel(typesBean.getName(), typesBean.getGuid(), true));
            } else {
                typeList.add(new DataModel(typesBean.getName(), typesBean.getGuid(), false));
            }
        }
        typeAdapter.setNewData(typeList);
    }

    public void setDate(List<NewsEntity.EntityBean> dates) {
        List<DataModel> dateList = new ArrayList<>();
        // Leading "全部" (all) option with a null tag, checked by default. It is added even when
        // dates is empty.
        dateList.add(new DataModel("全部", null, true));
        for (NewsEntity.EntityBean yearBean : dates) {
            // The label is the year name plus the count, e.g. year name "A" with total 5 shows
            // "A(5)"; the tag is the year name alone.
            dateList.add(new DataModel(yearBean.getYear_name() + "(" + yearBean.getTotal() + ")", yearBean.getYear_name(), false));
        }
        dateAdapter.setNewData(dateList);
    }

    /**
     * Toggles one tab's panel. Example: tapping the type tab while the date panel is open resets
     * the date arrow and highlights the type arrow. The type panel then slides in and the date
     * panel slides out, while the mask stays because it is already visible. Tapping the same tab
     * again hides its panel and the mask.
     */
    private void openMenu(int tab) {
        switch (tab) {
            case MENU_TYPE:
                // The other tab is always reset first, so at most one tab stays highlighted.
                setViewStyle(mDateTv, mDateImage, ACTION_OUT);
                if (mTypeView.getVisibility() == View.VISIBLE) {
                    setViewStyle(mTypeTv, mTypeImage, ACTION_OUT);
                    setViewAnimation(mTypeView, ACTION_OUT, false);
                    setViewAnimation(mMaskView, ACTION_OUT, true);
                } else {
                    setViewStyle(mTypeTv, mTypeImage, ACTION_IN);
                    setViewAnimation(mTypeView, ACTION_IN, false);
                    if (mDateView.getVisibility() == View.VISIBLE) {
                        setViewAnimation(mDateView, ACTION_OUT, false);
                    }
                    // The mask is animated in only when hidden, so switching between panels does
                    // not replay its entry animation.
                    if (mMaskView.getVisibility() == View.GONE) {
                        setViewAnimation(mMaskView, ACTION_IN, true);
                    }
                }
                break;
            case MENU_DATE:
                setViewStyle(mTypeTv, mTypeImage, ACTION_OUT);
                if (mDateView.getVisibility() == View.VISIBLE) {
                    setViewStyle(mDateTv, mDateImage, ACTION_OUT);
                    setViewAnimation(mDateView, ACTION_OUT, false);
                    setViewAnimation(mMaskView, ACTION_OUT, true);
                } else {
                    setViewStyle(mDateTv, mDateImage, ACTION_IN);
                    setViewAnimation(mDateView, ACTION_IN, false);
                    if (mTypeView.getVisibility() == View.VISIBLE) {
                        setViewAnimation(mTypeView, ACTION_OUT, false);
                    }
                    if (mMaskView.getVisibility() == View.GONE) {
                        setViewAnimation(mMaskView, ACTION_IN, true);
                    }
                }
                break;
        }
    }

    /**
     * Also runs on a mask tap and after each item pick. Each arrow is reset before its panel is
     * hidden, because setViewStyle reads panel visibility to choose which arrow to rotate back.
     */
    public void closeMenu() {

        if (mTypeView.getVisibility() == View.VISIBLE) {
            setViewStyle(mTypeTv, mTypeImage, ACTION_OUT);
            setViewAnimation(mTypeView, ACTION_OUT, false);
        }
        if (mDateView.getVisibility() == View.VISIBLE) {
            setViewStyle(mDateTv, mDateImage, ACTION_OUT);
            setViewAnimation(mDateView, ACTION_OUT, false);
        }
        // The mask is hidden unconditionally, even when no panel was open, and its exit animation
        // is attached again.
        setViewAnimation(mMaskView, ACTION_OUT, true);
    }

    /**
     * 是否处于展开状态
     */
    public boolean isVisibility() {
        // Opening a panel through openMenu always shows the mask, and every close path hides it,
        // so mask visibility stands for the expanded state.
        return mMaskView.getVisibility() == View.VISIBLE;
    }

    /**
     * Exposed so the host can drive refreshing and content; this widget only looks these views up.
     */
    public SwipeRefreshLayout getRefreshView() {
        return refreshView;
    }

    public RecyclerView getListView() {
        return listView;
    }

    /**
     * Highlights or resets one tab's text and arrow. clearAnimation first drops any rotation still
     * attached to the passed arrow.
     */
    private void setViewStyle(TextView textView, ImageView imageView, int action) {
        imageView.clearAnimation();
        if (action == ACTION_IN) {
            textView.setTextColor(getResources().getColor(R.color.col_1C3093));
            imageView.setImageResource(R.drawable.down_arrow_bule);
            imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.col_1C3093));
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_icon_rotate_in);
            imageView.setAnimation(animation);
        } else {
            textView.setTextColor(getResources().getColor(R.color.col_494949));
            imageView.setImageResource(R.drawable.down_arrow);
            imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.col_9b9b9b));
            // On reset, the rotate-out animation goes to the arrow of whichever panel is still
            // visible, which may not be the imageView passed in. Callers therefore call this
            // before setViewAnimation hides the panel.
            if (mTypeView.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_icon_rotate_out);
                mTypeImage.setAnimation(animation);
            }
            if (mDateView.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_icon_rotate_out);
                mDateImage.setAnimation(animation);
            }
        }
    }

    /**
     * Shows or hides a panel or the mask. Visibility changes at once and the animation is attached
     * afterwards, so visibility checks right after a call already see the new state.
     */
    private void setViewAnimation(View view, int action, boolean isMask) {
        view.clearAnimation();
        // The mask and the panels use different animation resources but follow the same show/hide
        // flow.
        if (isMask) {
            //遮罩层动画
            if (action == ACTION_IN) {
                view.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_mask_in);
                view.setAnimation(animation);
            } else {
                view.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_mask_out);
                view.setAnimation(animation);
            }
        } else {
            //menu动画
            if (action == ACTION_IN) {
                view.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_menu_in);
                view.setAnimation(animation);
            } else {
                view.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_menu_out);
                view.setAnimation(animation);
            }
        }
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.mOnFilterListener = onFilterListener;
    }

    /**
     * One option in a filter grid: name is the visible label, tag is the value reported to
     * OnFilterListener, and checked drives the highlighting in FilterAdapter.
     */
    private static class DataModel {
        /**
         * 展示文本
         */
        private String name;

        /**
         * 标签
         */
        private String tag;

        /**
         * 是否选中
         */
        private boolean checked;

        public DataModel(String name, String tag, boolean checked) {
            this.name = name;
            this.tag = tag;
            this.checked = checked;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Binds each DataModel to item_information_filter_layout. After each pick the whole list is
     * rebound through notifyDataSetChanged.
     */
    static class FilterAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
        FilterAdapter() {
            super(R.layout.item_information_filter_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, DataModel item) {
            helper.setText(R.id.item_classroom_kind_name, item.getName());
            // Checked options get the highlighted background and text colour, and all others get
            // the plain pair. Both branches set both properties, so a recycled row never keeps an
            // old style.
            if (item.isChecked()) {
                helper.setBackgroundRes(R.id.item_classroom_kind_name, R.drawable.solid_fillet_e9edfa);
                helper.setTextColor(R.id.item_classroom_kind_name, mContext.getResources().getColor(R.color.col_324EDA));
            } else {
                helper.setBackgroundRes(R.id.item_classroom_kind_name, R.drawable.solid_fillet_f8f8f8);
                helper.setTextColor(R.id.item_classroom_kind_name, mContext.getResources().getColor(R.color.col_333333));
            }
        }
    }

    /**
     * Receives the tag of the option the user picked, before the panel closes.
     */
    public interface OnFilterListener {
        /**
         * 时间筛选条件
         */
        void onDateFilter(String tag);

        /**
         * 类别筛选条件
         */
        void onTypeFilter(String tag);
    }
}
