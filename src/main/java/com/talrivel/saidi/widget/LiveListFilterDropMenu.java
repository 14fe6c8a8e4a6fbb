/*
 * Vertical layout that inflates a filter bar with a kind panel and a sort panel, a shared mask and
 * a refreshable list, all looked up once in init. openMenu and closeMenu keep the panels, the mask
 * and the header text and arrow styles in step, using setViewAnimation to change visibility and
 * attach an enter or exit animation. Tapping an option updates the selection, refreshes its
 * adapter, closes the menu and then reports the new value through OnFilterListener. The selection
 * lives in checkedKindId for kinds and in the SortModel flags for sorts. The host page gets the
 * list and refresh views and fills them itself.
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
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.ClassRoomKindSection;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课堂列表的筛选栏：分类、排序两个下拉面板，共用一层遮罩，下面是可下拉刷新的列表。
 * 遮罩可见即为展开状态。
 */
public class LiveListFilterDropMenu extends LinearLayout {
    /**
     * ACTION_* choose between show and hide, MENU_* choose the panel; both pairs are plain int
     * codes passed to the private helpers.
     */
    private static final int ACTION_IN = 0;
    private static final int ACTION_OUT = 1;
    private static final int MENU_KIND = 0;
    private static final int MENU_SORT = 1;

    private SwipeRefreshLayout refreshView;
    private RecyclerView listView;
    private View mMaskView;
    private LinearLayout mKindView;
    private LinearLayout mSortView;
    private ImageView mKindImage;
    private ImageView mSortImage;
    private TextView mKindTv;
    private TextView mSortTv;
    private OnFilterListener mOnFilterListener;
    /**
     * Both adapters live as long as the widget. KindAdapter is an inner class because it reads
     * checkedKindId when binding.
     */
    private final KindAdapter kindAdapter = new KindAdapter();
    private final SortAdapter sortAdapter = new SortAdapter();
    /**
     * 选中的分类 id，"" 为全部
     */
    private String checkedKindId = "";

    public LiveListFilterDropMenu(Context context) {
        super(context);
        init(context);
    }

    public LiveListFilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveListFilterDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor; each view is found once here and kept in a field for the rest
     * of the widget's life.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.live_list_filter_drop_menu_layout, this);
        listView = findViewById(R.id.listview);
        refreshView = findViewById(R.id.list_refresh);
        mMaskView = findViewById(R.id.filter_mask_view);
        mKindView = findViewById(R.id.filter_kind_view);
        mSortView = findViewById(R.id.filter_sort_view);
        mKindTv = findViewById(R.id.filter_kind_tv);
        mSortTv = findViewById(R.id.filter_sort_tv);
        mKindImage = findViewById(R.id.filter_kind_image);
        mSortImage = findViewById(R.id.filter_sort_image);

        RecyclerView kindListView = findViewById(R.id.kind_listview);
        RecyclerView sortListView = findViewById(R.id.sort_listview);
        // Both panels lay out their options three per row.
        kindListView.setLayoutManager(new GridLayoutManager(context, 3));
        sortListView.setLayoutManager(new GridLayoutManager(context, 3));
        kindListView.setAdapter(kindAdapter);
        sortListView.setAdapter(sortAdapter);

        // The sort options are fixed here with order types 0 to 3. The first starts checked, so a
        // default sort is shown as selected before any tap.
        List<SortModel> sorts = new ArrayList<>();
        sorts.add(new SortModel(context.getString(R.string.sort_default), 0, true));
        sorts.add(new SortModel(context.getString(R.string.sort2), 1, false));
        sorts.add(new SortModel(context.getString(R.string.sort1), 2, false));
        sorts.add(new SortModel(context.getString(R.string.sort3), 3, false));
        sortAdapter.setNewData(sorts);

        // Header taps go through openMenu, which also closes the menu when the open panel's header
        // is tapped again; a tap on the mask closes whatever is open.
        findViewById(R.id.filter_kind_click).setOnClickListener(v -> openMenu(MENU_KIND));
        findViewById(R.id.filter_sort_click).setOnClickListener(v -> openMenu(MENU_SORT));
        mMaskView.setOnClickListener(v -> closeMenu());

        kindAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClassRoomKindSection section = kindAdapter.getItem(position);
            // Header rows are titles, not options, so taps on them, or on a missing item, are
            // ignored.
            if (section == null || section.isHeader) return;
            checkedKindId = section.t.getId();
            mKindTv.setText(section.t.getSubjectName());
            // A full refresh is needed because both the old and the new option change style, and
            // convert decides the style from checkedKindId.
            kindAdapter.notifyDataSetChanged();
            closeMenu();
            // The callback comes after the menu starts closing; e.g. picking a subject whose id is
            // "12" calls onKindFilter("12").
            if (mOnFilterListener != null) {
                mOnFilterListener.onKindFilter(checkedKindId);
            }
        });
        sortAdapter.setOnItemClickListener((adapter, view, position) -> {
            SortModel sort = sortAdapter.getItem(position);
            if (sort == null) return;
            // Clears every flag and then sets one, so exactly one sort option stays checked;
            // tapping the already checked option still reports it again.
            for (SortModel model : sortAdapter.getData()) {
                model.checked = false;
            }
            sort.checked = true;
            mSortTv.setText(sort.name);
            sortAdapter.notifyDataSetChanged();
            closeMenu();
            if (mOnFilterListener != null) {
                mOnFilterListener.onSortFilter(sort.orderType);
            }
        });
    }

    /**
     * 分类数据：头部为一级分类名，其下为可选的子分类；保留当前选中
     */
    public void setFilterData(List<ClassRoomKindSection> sections) {
        // Nothing is reported to the listener here, and the kind header keeps its current text
        // even if the old selection is absent from the new data.
        kindAdapter.setNewData(sections);
    }

    /**
     * 点已展开的那一栏收起；否则展开它并收起另一栏
     */
    private void openMenu(int tab) {
        LinearLayout target = tab == MENU_KIND ? mKindView : mSortView;
        LinearLayout other = tab == MENU_KIND ? mSortView : mKindView;
        // Tapping the header of the open panel acts as a toggle and closes everything, mask
        // included.
        if (target.getVisibility() == View.VISIBLE) {
            closeMenu();
            return;
        }
        // Switching panels hides the other one without touching the mask, so the mask stays up and
        // does not replay its enter animation.
        if (other.getVisibility() == View.VISIBLE) {
            setViewAnimation(other, ACTION_OUT, false);
        }
        // Exactly one header is styled as open: the tapped one gets ACTION_IN and the other gets
        // ACTION_OUT.
        setViewStyle(mKindTv, mKindImage, tab == MENU_KIND ? ACTION_IN : ACTION_OUT);
        setViewStyle(mSortTv, mSortImage, tab == MENU_SORT ? ACTION_IN : ACTION_OUT);
        setViewAnimation(target, ACTION_IN, false);
        if (mMaskView.getVisibility() != View.VISIBLE) {
            setViewAnimation(mMaskView, ACTION_IN, true);
        }
    }

    /**
     * Only panels that are visible get an exit animation, so calling this with nothing open
     * animates nothing; the header styles are reset every time.
     */
    public void closeMenu() {
        if (mKindView.getVisibility() == View.VISIBLE) {
            setViewAnimation(mKindView, ACTION_OUT, false);
        }
        if (mSortView.getVisibility() == View.VISIBLE) {
            setViewAnimation(mSortView, ACTION_OUT, false);
        }
        setViewStyle(mKindTv, mKindImage, ACTION_OUT);
        setViewStyle(mSortTv, mSortImage, ACTION_OUT);
        if (mMaskView.getVisibility() == View.VISIBLE) {
            setViewAnimation(mMaskView, ACTION_OUT, true);
        }
    }

    /**
     * 是否处于展开状态
     */
    public boolean isVisibility() {
        return mMaskView.getVisibility() == View.VISIBLE;
    }

    public SwipeRefreshLayout getRefreshView() {
        return refreshView;
    }

    public RecyclerView getListView() {
        return listView;
    }

    /**
     * ACTION_IN gives the label the open color and shows the blue arrow rotated 180 degrees. Any
     * other value restores the default color, icon and 0-degree rotation.
     */
    private void setViewStyle(TextView textView, ImageView imageView, int action) {
        if (action == ACTION_IN) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.live_filter_open));
            imageView.setImageResource(R.drawable.down_arrow_bule);
            imageView.setRotation(180f);
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.live_text));
            imageView.setImageResource(R.drawable.down_arrow);
            imageView.setRotation(0f);
        }
    }

    private void setViewAnimation(View view, int action, boolean isMask) {
        // Clears any animation still attached, so a quick open-then-close does not leave the
        // earlier animation on the view.
        view.clearAnimation();
        int anim;
        if (action == ACTION_IN) {
            // Visibility is set at once, before the animation is loaded, so the visibility checks
            // in openMenu and closeMenu see the new state immediately.
            view.setVisibility(View.VISIBLE);
            anim = isMask ? R.anim.live_filter_mask_in : R.anim.live_filter_menu_in;
        } else {
            view.setVisibility(View.GONE);
            anim = isMask ? R.anim.live_filter_mask_out : R.anim.live_filter_menu_out;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), anim);
        view.setAnimation(animation);
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.mOnFilterListener = onFilterListener;
    }

    /**
     * Option model for the sort panel; name and orderType are fixed, and the item click handler
     * flips checked.
     */
    private static class SortModel {
        final String name;
        final int orderType;
        boolean checked;

        SortModel(String name, int orderType, boolean checked) {
            this.name = name;
            this.orderType = orderType;
            this.checked = checked;
        }
    }

    /**
     * Shared by both adapters so kind and sort options look the same; checked picks the
     * highlighted background and text color.
     */
    private static void bindOption(BaseViewHolder helper, String name, boolean checked, Context context) {
        helper.setText(R.id.item_classroom_kind_name, name);
        if (checked) {
            helper.setBackgroundRes(R.id.item_classroom_kind_name, R.drawable.live_filter_checked);
            helper.setTextColor(R.id.item_classroom_kind_name, ContextCompat.getColor(context, R.color.live_filter_checked_text));
        } else {
            helper.setBackgroundRes(R.id.item_classroom_kind_name, R.drawable.live_filter_normal);
            helper.setTextColor(R.id.item_classroom_kind_name, ContextCompat.getColor(context, R.color.live_text));
        }
    }

    private class KindAdapter extends BaseSectionQuickAdapter<ClassRoomKindSection, BaseViewHolder> {
        KindAdapter() {
            // Options use the item layout and headers use their own layout; the data starts as
            // null until setFilterData supplies it.
            super(R.layout.item_classroom_kind, R.layout.item_classroom_kind_header, null);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, ClassRoomKindSection item) {
            helper.setText(R.id.item_classroom_kind_header_name, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassRoomKindSection item) {
            // Reads the outer checkedKindId at bind time, which is why a selection change calls
            // notifyDataSetChanged.
            bindOption(helper, item.t.getSubjectName(), checkedKindId.equals(item.t.getId()), mContext);
        }
    }

    /**
     * Static because it needs nothing from the outer widget; the checked state lives in each
     * SortModel.
     */
    private static class SortAdapter extends BaseQuickAdapter<SortModel, BaseViewHolder> {
        SortAdapter() {
            super(R.layout.item_classroom_kind);
        }

        @Override
        protected void convert(BaseViewHolder helper, SortModel item) {
            bindOption(helper, item.name, item.checked, mContext);
        }
    }

    /**
     * 分类、排序变化时回调
     */
    public interface OnFilterListener {
        /**
         * onKindFilter receives the chosen subject id and onSortFilter receives the orderType of
         * the chosen SortModel, each after the menu has started closing.
         */
        void onKindFilter(String kindId);

        void onSortFilter(int sortType);
    }
}
