package com.google.android.flexbox;

// Stand-in for Google flexbox: the main-axis alignment values used by FlexboxLayoutManager.

public final class JustifyContent {
    /** Items of a row are packed at its start. */
    public static final int FLEX_START = 0;

    private JustifyContent() {
    }
}
