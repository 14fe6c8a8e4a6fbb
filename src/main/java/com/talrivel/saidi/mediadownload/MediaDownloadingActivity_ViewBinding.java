/*
 * Binds the downloading screen's list, cache-size and free-space labels, and edit and delete
 * controls onto the activity's fields. unbind clears them and can run only once.
 */
package com.talrivel.saidi.mediadownload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class MediaDownloadingActivity_ViewBinding<T extends MediaDownloadingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MediaDownloadingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the layout lacks the id or the view has
        // another type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.downloading_recyclerView, "field 'listView'", RecyclerView.class);
        target.cacheSize = Utils.findRequiredViewAsType(source, R.id.caching_size, "field 'cacheSize'", TextView.class);
        target.usableSize = Utils.findRequiredViewAsType(source, R.id.usable_size, "field 'usableSize'", TextView.class);
        target.editList = Utils.findRequiredViewAsType(source, R.id.downloading_edit, "field 'editList'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.downloading_del, "field 'delete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbinding already happened, so a repeat call is refused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.listView = null;
        target.cacheSize = null;
        target.usableSize = null;
        target.editList = null;
        target.delete = null;

        this.target = null;
    }
}
