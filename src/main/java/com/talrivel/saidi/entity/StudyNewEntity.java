/*
 * Maps the home recommendation reply into five lists, each item a thin wrapper around its real
 * content. Hot courses, hot live courses and small classes all unwrap to the same CourseMapBean,
 * while experts unwrap to TeacherMapBean. All of them reach images through one shared ImageMapBean
 * chain. Choice course entries map no fields, so only the size of that list is known.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 首页推荐：热门课程、热门直播、精选课程、小班课和专家。每一项的内容在 dataTypeMap 里
 */
public class StudyNewEntity {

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
         * Each list is null when its key is absent, and an item whose dataTypeMap is missing
         * returns null from getDataTypeMap.
         */
        private List<HotCourseListBean> hotCourseList;
        private List<HotLiveCourseListBean> hotLiveCourseList;
        private List<ChoiceCourseListBean> choiceCourseList;
        private List<SmallClassListBean> smallClassList;
        private List<TeacherListBean> teacherList;

        public List<HotCourseListBean> getHotCourseList() {
            return hotCourseList;
        }

        public List<HotLiveCourseListBean> getHotLiveCourseList() {
            return hotLiveCourseList;
        }

        public List<ChoiceCourseListBean> getChoiceCourseList() {
            return choiceCourseList;
        }

        public List<SmallClassListBean> getSmallClassList() {
            return smallClassList;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        /**
         * Holds the same single field as HotLiveCourseListBean and SmallClassListBean but is a
         * distinct type, so items cannot be moved between those lists without rewrapping.
         */
        public static class HotCourseListBean {

            private CourseMapBean dataTypeMap;

            public CourseMapBean getDataTypeMap() {
                return dataTypeMap;
            }
        }

        public static class HotLiveCourseListBean {

            private CourseMapBean dataTypeMap;

            public CourseMapBean getDataTypeMap() {
                return dataTypeMap;
            }
        }

        /**
         * 精选课程；调用方只用到列表本身
         */
        public static class ChoiceCourseListBean {
        }

        public static class SmallClassListBean {

            /**
             * Small class items reuse CourseMapBean, so liveCourseCatalog and the price fields
             * exist here too and are null or 0 when absent.
             */
            private CourseMapBean dataTypeMap;

            public CourseMapBean getDataTypeMap() {
                return dataTypeMap;
            }
        }

        public static class TeacherListBean {

            /**
             * Unlike the other lists, teacher items unwrap to TeacherMapBean, so code handling
             * dataTypeMap must branch on the list type.
             */
            private TeacherMapBean dataTypeMap;

            public TeacherMapBean getDataTypeMap() {
                return dataTypeMap;
            }
        }

        /**
         * 推荐位上的一门课程（热门课程、热门直播、小班课共用）
         */
        public static class CourseMapBean {

            private int id;
            private String courseName;
            private String summary;
            private String courseTypeKey;//COLUMNS、PACKAGE、ARTICLE、VIDEO、LIVE
            /**
             * orPrice minus realPrice gives the reduction; for example, 199.0 and 99.0 give 100.0.
             * A realPrice of 0.0 marks the course free whatever orPrice is.
             */
            private double orPrice;//原价
            private double realPrice;//现价，0 为免费
            private int memberCourse;//非 0 为会员课
            private int initBuyNum;//初始购买人数
            /**
             * buyCount inside holds the actual purchases, while initBuyNum is a separate starting
             * figure that is not combined with it here. courseProfile may be null when absent.
             */
            private CourseProfileBean courseProfile;
            private ImageMapBean imageMap;
            /**
             * Course teachers appear as TeacherBean with only a name and image, not the fuller
             * TeacherMapBean used by the expert list.
             */
            private List<TeacherBean> teacherList;
            private LiveCourseCatalogBean liveCourseCatalog;//直播课最近的一节，没有为 null

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getSummary() {
                return summary;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public double getOrPrice() {
                return orPrice;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public int getMemberCourse() {
                return memberCourse;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            public CourseProfileBean getCourseProfile() {
                return courseProfile;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public List<TeacherBean> getTeacherList() {
                return teacherList;
            }

            public LiveCourseCatalogBean getLiveCourseCatalog() {
                return liveCourseCatalog;
            }

            public static class CourseProfileBean {

                private int buyCount;//实际购买人数

                public int getBuyCount() {
                    return buyCount;
                }
            }

            public static class TeacherBean {

                private String teacherName;
                private ImageMapBean imageMap;

                public String getTeacherName() {
                    return teacherName;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }
            }

            /**
             * Only lessonStartTime is mapped, and it stays a string, so comparing times requires
             * parsing it first.
             */
            public static class LiveCourseCatalogBean {

                private String lessonStartTime;//yyyy-MM-dd HH:mm:ss

                public String getLessonStartTime() {
                    return lessonStartTime;
                }
            }
        }

        /**
         * 推荐位上的一位专家
         */
        public static class TeacherMapBean {

            private int id;
            private String teacherName;
            private String depict;//简介
            private int userNum;//学员数
            private int questionNum;//回答问题数
            private int questionFee;//提问费用
            /**
             * A primitive int: an absent isQuestion reads as 0, which is not the 1 that allows
             * questions.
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

            public int getUserNum() {
                return userNum;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public int getQuestionFee() {
                return questionFee;
            }

            public int getIsQuestion() {
                return isQuestion;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }
        }

        /**
         * Shared by CourseMapBean, TeacherBean and TeacherMapBean. The image URL is
         * getImageMap().getMobileUrlMap().getLarge(), and each link may be null.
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
