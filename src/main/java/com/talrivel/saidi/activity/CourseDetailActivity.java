package com.talrivel.saidi.activity;

import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;

/**
 * 课程详情（旧入口）：就是 CourseDetailV2Activity（目录、评价区块用到的按章节播放和评价入口都在那里）
 */
public class CourseDetailActivity extends CourseDetailV2Activity {
}
