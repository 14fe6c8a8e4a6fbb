/*
 * Holds the server reply for an activation card: a success flag, a message, and the card's course,
 * whose packageCourseMapList lists the courses in a package. Each list item pairs a course id and
 * name with a required flag and a check flag. check is the only field with a setter, so it carries
 * the client-side selection state.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 激活卡对应的课程，套餐课程中 required 为 1 的是必选课
 */
public class ActivationEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private CourseOuterBean course;//卡对应的（套餐）课程

        public CourseOuterBean getCourse() {
            return course;
        }

        public static class CourseOuterBean {

            private List<PackageCourseMapListBean> packageCourseMapList;//套餐内的课程

            public List<PackageCourseMapListBean> getPackageCourseMapList() {
                return packageCourseMapList;
            }

            public static class PackageCourseMapListBean {

                /**
                 * Only the value 1 marks a course as required; any other value means optional.
                 */
                private int required;//1 必选
                private CourseBean course;
                /**
                 * Starts false and changes only through setCheck, independent of required.
                 */
                private boolean check;//是否勾选

                public int getRequired() {
                    return required;
                }

                public CourseBean getCourse() {
                    return course;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public static class CourseBean {

                    private int id;
                    private String courseName;

                    public int getId() {
                        return id;
                    }

                    public String getCourseName() {
                        return courseName;
                    }
                }
            }
        }
    }
}
