/*
 * Models the purchased-course list: EntityBean wraps a list of ListBean entries, and each entry
 * pairs the user's study progress and validity hint with a CourseBean describing the course.
 * CourseBean carries the name, a type key that tells columns, packages, video, live and
 * small-class courses apart, the real price, a large mobile cover image, a buy count and the
 * teacher list. Callers read down the chain entity, list, course and then the nested beans, and
 * any level is null when the payload leaves it out.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 我的课程列表
 */
public class MyCourseEntity {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一门已购课程
         */
        public static class ListBean {

            /**
             * Held as an int, so the progress has no fractional part, and 0 is also what an absent
             * field gives.
             */
            private int studySpeed;//学习进度（百分比）
            private String validHint;//有效期说明
            private CourseBean course;

            public int getStudySpeed() {
                return studySpeed;
            }

            public String getValidHint() {
                return validHint;
            }

            public CourseBean getCourse() {
                return course;
            }

            public static class CourseBean {

                private String courseName;
                /**
                 * The key is a plain string, so comparisons must match the case exactly, e.g.
                 * "LIVE" and not "live".
                 */
                private String courseTypeKey;//COLUMNS、PACKAGE、VIDEO、LIVE、SMALL
                private double realPrice;
                private ImageMapBean imageMap;
                private CourseProfileBean courseProfile;
                private List<TeacherListBean> teacherList;

                public String getCourseName() {
                    return courseName;
                }

                public String getCourseTypeKey() {
                    return courseTypeKey;
                }

                public double getRealPrice() {
                    return realPrice;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                public CourseProfileBean getCourseProfile() {
                    return courseProfile;
                }

                public List<TeacherListBean> getTeacherList() {
                    return teacherList;
                }

                public static class ImageMapBean {

                    private MobileUrlMapBean mobileUrlMap;

                    public MobileUrlMapBean getMobileUrlMap() {
                        return mobileUrlMap;
                    }

                    public static class MobileUrlMapBean {

                        private String large;

                        public String getLarge() {
                            return large;
                        }
                    }
                }

                public static class CourseProfileBean {

                    private int buyCount;

                    public int getBuyCount() {
                        return buyCount;
                    }
                }

                /**
                 * Holds only the teacher name; several teachers arrive as several entries in
                 * teacherList.
                 */
                public static class TeacherListBean {

                    private String teacherName;

                    public String getTeacherName() {
                        return teacherName;
                    }
                }
            }
        }
    }
}
