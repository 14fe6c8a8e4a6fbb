/*
 * Callback that reports a clicked item's data, an integer flag and the clicked view.
 */
package com.talrivel.saidi.base;

import android.view.View;

public interface onItemClickListener<T> {

    void setOnItemClickListener(T data, int flag, View view);
}
