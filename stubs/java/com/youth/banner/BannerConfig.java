package com.youth.banner;

// Stand-in for youth Banner 1.4: the indicator placements Banner.setIndicatorGravity takes.

public final class BannerConfig {
    /** Indicator dots centred at the bottom. */
    public static final int CENTER = 6;

    private BannerConfig() {
    }
}
