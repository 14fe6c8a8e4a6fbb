/*
 * Maps one page of the user's subscriptions, with hasNextPage telling whether another page exists.
 * Each ListBean is one row whose filled fields depend on what was subscribed: courseCtype with
 * courseNum and subNum for a category, sysTeacher for a teacher, or courseId, courseName, imageMap
 * and label names for a course. Fields for the other kinds stay null, 0 or false.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 我的订阅列表（分页）。按订阅类型分别是课程分类、老师或课程，用到的字段不同
 */
public class SubListEntity {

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
        private boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * One flat row covers all three kinds, and nothing in it marks which kind it is. Ints such
         * as courseId read 0 when the row is not a course.
         */
        public static class ListBean {

            //订阅的课程分类
            private courseCtypeBean courseCtype;
            private int courseNum;//分类下课程数
            private int subNum;//订阅人数
            //订阅的老师
            private sysTeacherBean sysTeacher;
            //订阅的课程
            private int courseId;
            private String courseName;
            private ImageMapBean imageMap;
            private int subStatus;//1 已读
            /**
             * An int starting purchase figure for course rows, 0 when absent.
             */
            private int initBuyNum;
            /**
             * Label names as plain strings. The list is null when absent, so check it before
             * joining or counting.
             */
            private List<String> courselabelNameList;

            public courseCtypeBean getCourseCtype() {
                return courseCtype;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public int getSubNum() {
                return subNum;
            }

            public sysTeacherBean getSysTeacher() {
                return sysTeacher;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public int getSubStatus() {
                return subStatus;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            public List<String> getCourselabelNameList() {
                return courselabelNameList;
            }

            /**
             * Wraps its category data as a list named entity rather than a single object. Reading
             * the category means taking an element of that list, and an empty or null list leaves
             * the row without one.
             */
            public static class courseCtypeBean {

                private List<EnttyBean> entity;

                public List<EnttyBean> getEntity() {
                    return entity;
                }

                public static class EnttyBean {

                    private int id;
                    private String courseCtypeName;

                    public int getId() {
                        return id;
                    }

                    public String getCourseCtypeName() {
                        return courseCtypeName;
                    }
                }
            }

            /**
             * Teacher subscription data. Unlike the search and home teacher types, it maps
             * courseNum but no questionFee.
             */
            public static class sysTeacherBean {

                private int id;
                private String teacherName;
                private String depict;//简介
                private int courseNum;//课程数
                private int userNum;//学员数
                private int questionNum;//回答问题数
                /**
                 * An absent value reads as 0, which is not the 1 that allows questions.
                 */
                private int isQuestion;//1 可提问
                private ImageMapBean imageMap;

                public int getId() {
                    return id;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public String getDepict() {
                    return depict;
                }

                public int getCourseNum() {
                    return courseNum;
                }

                public int getUserNum() {
                    return userNum;
                }

                public int getQuestionNum() {
                    return questionNum;
                }

                public int getIsQuestion() {
                    return isQuestion;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }
            }

            /**
             * Shared by course rows and sysTeacherBean. The URL is
             * getImageMap().getMobileUrlMap().getLarge(), and any link in that chain may be null.
             */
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
        }
    }
}
