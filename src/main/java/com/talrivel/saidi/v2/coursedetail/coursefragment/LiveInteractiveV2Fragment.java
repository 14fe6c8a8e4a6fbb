package com.talrivel.saidi.v2.coursedetail.coursefragment;

import com.talrivel.saidi.fragment.LiveInteractiveFragment;

/**
 * 详情页（直播、课程）列表里的互动区块，与 LiveInteractiveFragment 同一个页面
 */
public class LiveInteractiveV2Fragment extends LiveInteractiveFragment {
}
