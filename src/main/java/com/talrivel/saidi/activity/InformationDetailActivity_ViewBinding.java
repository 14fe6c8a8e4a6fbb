/*
 * Wires InformationDetailActivity's annotated fields and its onViewClicked handler to views found
 * under the given source view, and undoes this in unbind. Each lookup is required, so a missing id
 * or a view of the wrong type fails at bind time instead of leaving a null field. The three
 * clickable views are kept in fields so that unbind can remove their listeners, and unbind may run
 * only once.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class InformationDetailActivity_ViewBinding<T extends InformationDetailActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind, and null afterwards, which marks the bindings as
     * cleared.
     */
    protected T target;

    private View view2131362990;
    private View view2131362996;
    private View view2131362991;

    @UiThread
    public InformationDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field or method in the error raised when the lookup
        // fails.
        target.informationTitleTv = Utils.findRequiredViewAsType(source, R.id.info_detail_title, "field 'informationTitleTv'", TextView.class);
        target.informationCountTv = Utils.findRequiredViewAsType(source, R.id.info_detail_count, "field 'informationCountTv'", TextView.class);
        target.informationContentTv = Utils.findRequiredViewAsType(source, R.id.info_detail_content, "field 'informationContentTv'", TextView.class);
        target.contentWeb = Utils.findRequiredViewAsType(source, R.id.info_detail_web, "field 'contentWeb'", WebView.class);
        view = Utils.findRequiredView(source, R.id.info_detail_back, "method 'onViewClicked'");
        view2131362990 = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to
        // onViewClicked, which then branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_detail_bottom_share, "method 'onViewClicked'");
        view2131362991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_detail_top_share, "method 'onViewClicked'");
        view2131362996 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.informationTitleTv = null;
        target.informationCountTv = null;
        target.informationContentTv = null;
        target.contentWeb = null;

        // Removing the listeners stops these views from keeping references to the activity through
        // the anonymous listeners.
        view2131362990.setOnClickListener(null);
        view2131362990 = null;
        view2131362996.setOnClickListener(null);
        view2131362996 = null;
        view2131362991.setOnClickListener(null);
        view2131362991 = null;

        this.target = null;
    }
}
