/*
 * Copies the title and the web container from the inflated source view into the activity's fields,
 * failing with a message naming the field if either id is absent. unbind nulls both fields and
 * throws if called a second time.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class WebPlaybackActivity_ViewBinding<T extends WebPlaybackActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WebPlaybackActivity_ViewBinding(T target, View source) {
        this.target = target;


        target.h5RootView = Utils.findRequiredViewAsType(source, R.id.web_root_view, "field 'h5RootView'", FrameLayout.class);
        target.webTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'webTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.h5RootView = null;
        target.webTitle = null;

        this.target = null;
    }
}
