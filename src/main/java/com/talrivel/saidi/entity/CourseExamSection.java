/*
 * Builds the two row kinds of a sectioned exercise list. The header constructor leaves the item
 * null, and the item constructor leaves the header null.
 */
package com.talrivel.saidi.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 课程练习子题的 section：头部显示题干，内容行带一道子题
 */
public class CourseExamSection extends SectionEntity<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean> {

    public CourseExamSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CourseExamSection(CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean subTrunksBean) {
        super(subTrunksBean);
    }
}
