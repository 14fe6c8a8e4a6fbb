/*
 * A popup with two sort options. Clicking either option records its position (1 or 2), reports it
 * to the listener and dismisses the popup. The selected look is set separately through
 * updateState, so the caller decides which option shows as chosen.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.saidi.R;

import razerdp.basepopup.BasePopupWindow;

public class SortPop extends BasePopupWindow {
    /**
     * Both views are found in the constructor, and they rely on the layout that onCreatePopupView
     * returns.
     */
    private final TextView complexSort, newCourseSort;
    private OnSortClickListener onSortClickListener;

    public SortPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        complexSort = (TextView) findViewById(R.id.sort_time_low_to_high);
        complexSort.setOnClickListener(view -> {
            // Position 1 stands for the option behind sort_time_low_to_high, the same code that
            // updateState reads.
            currentPosition = 1;
            onSortClickListener.onSortClick(currentPosition);
            dismiss();
        });
        newCourseSort = (TextView) findViewById(R.id.sort_time_high_to_low);
        newCourseSort.setOnClickListener(view -> {
            currentPosition = 2;
            onSortClickListener.onSortClick(currentPosition);
            dismiss();
        });
    }

    /**
     * This initializer runs before the constructor body despite its place in the file, so the
     * value starts at -1 and changes only on a click.
     */
    private int currentPosition = -1;

    /**
     * Selects the matching option and clears the other; -1 and any value other than 1 or 2 leave
     * both states unchanged. For example, updateState(2) marks newCourseSort selected and
     * complexSort unselected.
     */
    public void updateState(int position) {
        if (position != -1) {
            if (position == 1) {
                if (complexSort != null) {
                    complexSort.setSelected(true);
                }
                if (newCourseSort != null) {
                    newCourseSort.setSelected(false);
                }
            }
            if (position == 2) {
                if (newCourseSort != null) {
                    newCourseSort.setSelected(true);
                }
                if (complexSort != null) {
                    complexSort.setSelected(false);
                }
            }
        }
    }

    public void setOnSortClickListener(OnSortClickListener onSortClickListener) {
        this.onSortClickListener = onSortClickListener;
    }

    public interface OnSortClickListener {
        void onSortClick(int position);
    }

    @Override
    public View getClickToDismissView() {
        // Returning the whole popup view makes that whole view the area that is clicked to
        // dismiss.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_sort_from_top);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    protected Animation initShowAnimation() {
        // Both animation hooks return null rather than an Animation, and initAnimaView still names
        // popup_anima as the animated view.
        return null;
    }

    @Override
    protected Animation initExitAnimation() {
        return null;
    }

}
