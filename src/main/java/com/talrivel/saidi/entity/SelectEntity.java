/*
 * Maps the course filter options reply: entity carries three lists of filter choices, each entry
 * an id plus a display name. Unlike most entities, success is a boxed Boolean, and getSuccess
 * folds a missing value into false.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 课程筛选项：课程分类、课程标签、老师
 */
public class SelectEntity {

    private Boolean success;
    private String message;
    private Entity entity;

    /**
     * Boolean.TRUE.equals treats null and FALSE alike, so this never returns null even though the
     * return type is boxed. A reply without success reads as false.
     */
    public Boolean getSuccess() {
        return Boolean.TRUE.equals(success);
    }

    public String getMessage() {
        return message;
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * Each of the three lists is null when absent, independent of the others.
     */
    public static class Entity {

        private List<CourseCtypeListBean> courseCtypeList;
        private List<CourseLableListBean> courseLabelList;
        private List<TeacherListBean> teacherLists;

        public List<CourseCtypeListBean> getCourseCtypeList() {
            return courseCtypeList;
        }

        public List<CourseLableListBean> getCourseLabelList() {
            return courseLabelList;
        }

        public List<TeacherListBean> getTeacherLists() {
            return teacherLists;
        }

        public static class CourseCtypeListBean {

            private int id;
            private String courseCtypeName;

            public int getId() {
                return id;
            }

            public String getCourseCtypeName() {
                return courseCtypeName;
            }
        }

        public static class CourseLableListBean {

            private int id;
            private String courseLabelName;

            public int getId() {
                return id;
            }

            public String getCourseLabelName() {
                return courseLabelName;
            }
        }

        public static class TeacherListBean {

            private int id;
            private String teacherName;

            public int getId() {
                return id;
            }

            public String getTeacherName() {
                return teacherName;
            }
        }
    }
}
