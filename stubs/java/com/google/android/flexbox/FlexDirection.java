package com.google.android.flexbox;

// Stand-in for Google flexbox: the main-axis direction values used by FlexboxLayoutManager.

public final class FlexDirection {
    /** Items run left to right and wrap into rows. */
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
