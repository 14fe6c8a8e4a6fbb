package com.shizhefei.view.multitype.provider;

// Stand-in for shizhefei MultiTypeView: a list row showing a fragment of a class, with arguments.

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

public class FragmentData {

    private final Class<? extends Fragment> fragmentClass;
    private final String tag;
    private final Bundle arguments = new Bundle();

    public FragmentData(Class<? extends Fragment> fragmentClass, String tag) {
        this.fragmentClass = fragmentClass;
        this.tag = tag;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public String getTag() {
        return tag;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void putInt(String key, int value) {
        arguments.putInt(key, value);
    }

    public void putString(String key, String value) {
        arguments.putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        arguments.putBoolean(key, value);
    }

    public void putSerializable(String key, Serializable value) {
        arguments.putSerializable(key, value);
    }
}
