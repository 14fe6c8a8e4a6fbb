/*
 * Builds the refresh layout's BGAMeiTuanRefreshViewHolder header with stock Android drawables for
 * the pull, release and refreshing states.
 */
package com.talrivel.saidi.util;

import com.talrivel.saidi.app.DemoApplication;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

/**
 * 下拉刷新头（美团样式）
 */
public class RefreshUtil {

    /**
     * @param isLoadingMoreEnabled 是否开启上拉加载更多
     */
    public static BGAMeiTuanRefreshViewHolder getRefreshHolder(boolean isLoadingMoreEnabled) {
        // Uses the application context, so no activity context is passed in.
        BGAMeiTuanRefreshViewHolder holder = new BGAMeiTuanRefreshViewHolder(DemoApplication.getAppContext(), isLoadingMoreEnabled);
        // 下拉过程中的图片
        holder.setPullDownImageResource(android.R.drawable.arrow_down_float);
        // 进入“释放刷新”状态和正在刷新时的帧动画（animation-list）
        holder.setChangeToReleaseRefreshAnimResId(android.R.drawable.stat_sys_download);
        // The same drawable is used for both the release state and the refreshing state.
        holder.setRefreshingAnimResId(android.R.drawable.stat_sys_download);
        return holder;
    }
}
