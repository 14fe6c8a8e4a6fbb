/*
 * Maps one page of courses together with the overall total. Each course has a type key, a large
 * image, teacher names, two purchase counts and labels.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 课程列表（分页）
 */
public class CourseListEntity {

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

        /**
         * The total across pages: if pages hold 10, a total of 23 means three pages, the last with
         * 3 courses.
         */
        private int total;//课程总数
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String courseName;
            private String courseTypeKey;//VIDEO、PACKAGE、COLUMNS、LIVE
            /**
             * Only the large address is mapped here, unlike the detail screen's image type, which
             * also has small.
             */
            private ImageMapBean imageMap;
            /**
             * Can hold several teachers, and only their names are carried.
             */
            private List<TeacherListBean> teacherList;
            /**
             * Stays null when never set, so check it before calling getBuyCount.
             */
            private CourseProfileBean courseProfile;
            private int initBuyNum;//初始购买人数
            private List<String> courselabelNameList;//课程标签

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public CourseProfileBean getCourseProfile() {
                return courseProfile;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            public List<String> getCourselabelNameList() {
                return courselabelNameList;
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

            public static class TeacherListBean {

                private String teacherName;

                public String getTeacherName() {
                    return teacherName;
                }
            }

            public static class CourseProfileBean {

                private int buyCount;//实际购买人数

                public int getBuyCount() {
                    return buyCount;
                }
            }
        }
    }
}
