/*
 * Reuses the course list rows unchanged for an expert's courses, passing only the constructor
 * through.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

/**
 * 专家（老师）名下的课程列表，行与课程列表相同
 */
public class ExperCourseListAdapter extends CourseListAdapter {

    public ExperCourseListAdapter(Context context, @LayoutRes int layoutResId) {
        super(context, layoutResId);
    }
}
