/*
 * Builds one Bundle by chaining putData calls, choosing the typed Bundle put from each value's
 * runtime class. end returns that same Bundle, so putData calls made afterwards still change it.
 */
package com.talrivel.saidi.util;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 链式构建 Bundle：BundleFactory.builder().putData(k, v)...end()
 */
public class BundleFactory {

    private final Bundle bundle = new Bundle();

    private BundleFactory() {
    }

    public static BundleFactory builder() {
        return new BundleFactory();
    }

    /**
     * 按值的实际类型放入：Integer、Long、Boolean、String、Serializable、Parcelable
     */
    public BundleFactory putData(String key, Object value) {
        // A null value is stored as a null String: the key exists, and getString returns null for
        // it.
        if (value == null) {
            bundle.putString(key, null);
        } else if (value instanceof Integer) {
            // Integer, Long, Boolean and String are all Serializable, so they are tested before
            // the Serializable branch to get typed puts. A type such as Double, which has no
            // branch of its own, ends up stored through putSerializable. A class that is both
            // Serializable and Parcelable also goes through putSerializable.
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else {
            // This branch is reached only for non-null values that are neither Serializable nor
            // Parcelable.
            throw new IllegalArgumentException("不支持的参数类型: " + key + " -> " + value.getClass().getName());
        }
        return this;
    }

    public Bundle end() {
        return bundle;
    }
}
