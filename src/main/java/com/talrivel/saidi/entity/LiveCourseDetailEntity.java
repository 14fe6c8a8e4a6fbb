/*
 * Models the full live course detail reply. The root, entity and every nested bean implement
 * Serializable so the whole tree can be passed as one value between screens. A nested type added
 * without Serializable would break that hand-off at runtime. Besides entity, the root carries the
 * share URL and consultation info, where customerType decides whether customerUrl.context is a web
 * address or a phone number. EntityBean gathers the course's state: listing status, validity,
 * price, buyer counts and purchase status. It also holds the teachers and the current live
 * chapter.
 */
package com.talrivel.saidi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 直播课详情。作为 "liveDetail" 参数传给各个分页，所以整棵树可序列化
 */
public class LiveCourseDetailEntity implements Serializable {

    private boolean success;
    private String message;
    private EntityBean entity;
    private String shareUrl;//分享地址
    private CustomerUrlBean customerUrl;//咨询
    /**
     * A String, so compare it with "1" using equals; a null value reads as a phone number.
     */
    private String customerType;//"1" 时咨询地址是网页，否则是电话

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public CustomerUrlBean getCustomerUrl() {
        return customerUrl;
    }

    public String getCustomerType() {
        return customerType;
    }

    public static class EntityBean implements Serializable {

        private int id;
        /**
         * 1 上架，2 下架，3 过期
         */
        private int status;
        private String courseName;
        private String summary;//简介（HTML）
        private String containNodeType;//课程包含的节点类型，显示在课程名前
        private String couTypeName;//直播类型
        /**
         * A list of label names; it stays null when the reply sends none.
         */
        private List<String> courselabelNameList;//课程标签
        /**
         * 有效期类型：1 购买后 validDay 天内有效，2 到 validTime 为止
         */
        private int validType;
        private int validDay;
        private String validTime;
        /**
         * A double, but a free course arrives as a literal 0, so comparing it with 0 is exact.
         */
        private double realPrice;//现价，0 为免费
        /**
         * Kept apart from courseProfile.buyCount, the actual purchase count; this class never
         * combines the two.
         */
        private int initBuyNum;//初始购买人数
        private CourseProfileBean courseProfile;
        private ImageMapBean imageMap;
        private CourseBuyStatusBean courseBuyStatus;
        private List<TeacherListBean> teacherList;
        private LiveCourseCatalogBean liveCourseCatalog;//当前（默认）直播章节

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getSummary() {
            return summary;
        }

        public String getContainNodeType() {
            return containNodeType;
        }

        public String getCouTypeName() {
            return couTypeName;
        }

        public List<String> getCourselabelNameList() {
            return courselabelNameList;
        }

        public int getValidType() {
            return validType;
        }

        public int getValidDay() {
            return validDay;
        }

        public String getValidTime() {
            return validTime;
        }

        public double getRealPrice() {
            return realPrice;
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

        public CourseBuyStatusBean getCourseBuyStatus() {
            return courseBuyStatus;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public LiveCourseCatalogBean getLiveCourseCatalog() {
            return liveCourseCatalog;
        }

        /**
         * Only the large mobile URL is kept; each link of imageMap → mobileUrlMap → large is null
         * if the reply omits it.
         */
        public static class ImageMapBean implements Serializable {

            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() {
                return mobileUrlMap;
            }

            public static class MobileUrlMapBean implements Serializable {

                private String large;

                public String getLarge() {
                    return large;
                }
            }
        }

        /**
         * A wrapper with one count; courseProfile itself is null when the reply omits it.
         */
        public static class CourseProfileBean implements Serializable {

            private int buyCount;//实际购买人数

            public int getBuyCount() {
                return buyCount;
            }
        }

        /**
         * buy reads false both when the course is not bought and when the key is missing; a null
         * courseBuyStatus needs its own check.
         */
        public static class CourseBuyStatusBean implements Serializable {

            private boolean buy;//已购买（已报名）

            public boolean isBuy() {
                return buy;
            }
        }

        /**
         * One entry for each person on the course; the teacher flag separates lecturers from
         * assistants within the same list.
         */
        public static class TeacherListBean implements Serializable {

            private int id;
            private String teacherName;
            private String depict;//简介
            private ImageMapBean imageMap;
            private int userNum;//学生数
            private int questionNum;//问题数
            /**
             * An int amount, matching questionFee in the expert list reply.
             */
            private int questionFee;//提问费用
            private int isQuestion;//1 可提问
            private int courseNum;//课程数
            private boolean teacher;//true 授课老师，false 助教

            public int getId() {
                return id;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getDepict() {
                return depict;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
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

            public int getCourseNum() {
                return courseNum;
            }

            public boolean isTeacher() {
                return teacher;
            }
        }

        /**
         * Same schedule, state and replay fields as a catalog chapter, but a separate Serializable
         * type with no material or sections.
         */
        public static class LiveCourseCatalogBean implements Serializable {

            private int id;
            private String catalogName;
            private String lessonStartTime;//yyyy-MM-dd HH:mm:ss
            private String lessonEndTime;//yyyy-MM-dd HH:mm:ss
            /**
             * 1 正在直播，2 未开始，3 已结束，4 可提前进入
             */
            private int livePlayState;
            private int replay;//1 有回放

            public int getId() {
                return id;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public String getLessonStartTime() {
                return lessonStartTime;
            }

            public String getLessonEndTime() {
                return lessonEndTime;
            }

            public int getLivePlayState() {
                return livePlayState;
            }

            public int getReplay() {
                return replay;
            }
        }
    }

    /**
     * The consultation target, read as a web address or a phone number according to customerType
     * on the root.
     */
    public static class CustomerUrlBean implements Serializable {

        private String context;//咨询地址或电话

        public String getContext() {
            return context;
        }
    }

    /**
     * 课程活动
     */
    public static class CourseInfoActivityBean implements Serializable {
    }
}
