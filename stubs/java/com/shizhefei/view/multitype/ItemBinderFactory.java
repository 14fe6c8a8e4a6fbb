package com.shizhefei.view.multitype;

// Stand-in for shizhefei MultiTypeView: adds each row's fragment through a FragmentManager.

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shizhefei.view.multitype.provider.FragmentData;

public class ItemBinderFactory {

    private final FragmentManager fragmentManager;

    public ItemBinderFactory(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** An empty container row, full width, as tall as the fragment's view. */
    View createContainer(ViewGroup parent) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setId(View.generateViewId());
        return container;
    }

    /**
     * Adds the row's fragment (made from its class, with its arguments) to the container once;
     * a fragment already added under the row's tag is kept.
     */
    void bind(View container, FragmentData data) {
        if (fragmentManager.findFragmentByTag(data.getTag()) != null) {
            return;
        }
        Fragment fragment;
        try {
            fragment = data.getFragmentClass().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot make " + data.getFragmentClass().getName(), e);
        }
        fragment.setArguments(data.getArguments());
        fragmentManager.beginTransaction()
                .add(container.getId(), fragment, data.getTag())
                .commitAllowingStateLoss();
    }
}
