package com.youth.banner;

// Stand-in for youth Banner 1.4: the page transitions Banner.setBannerAnimation takes.

import android.support.v4.view.ViewPager;
import android.view.View;

public final class Transformer {
    /** The plain slide from one page to the next. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    private Transformer() {
    }

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Pages keep their place and look: the pager's own slide is the transition.
        }
    }
}
