/*
 * Binds the download-selection screen's back button, catalog list, downloading count, free-space
 * label and link to the downloading screen onto the activity's fields. unbind clears them and may
 * be called only once.
 */
package com.talrivel.saidi.mediadownload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class DownloadSelectionActivity_ViewBinding<T extends DownloadSelectionActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DownloadSelectionActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the layout lacks the id, so the
        // activity never receives a partial binding.
        target.back = Utils.findRequiredViewAsType(source, R.id.download_select_back, "field 'back'", ImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.download_select_list_view, "field 'listView'", RecyclerView.class);
        target.downloadingNum = Utils.findRequiredViewAsType(source, R.id.downloading_num, "field 'downloadingNum'", TextView.class);
        target.usableSize = Utils.findRequiredViewAsType(source, R.id.usable_size, "field 'usableSize'", TextView.class);
        target.toDownloading = Utils.findRequiredViewAsType(source, R.id.to_downloading, "field 'toDownloading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the fields were already cleared, and a second unbind is refused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.back = null;
        target.listView = null;
        target.downloadingNum = null;
        target.usableSize = null;
        target.toDownloading = null;

        this.target = null;
    }
}
