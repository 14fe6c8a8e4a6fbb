/*
 * One class holds both replies, so fields that belong to the other request stay at their defaults.
 * On a base data reply, list is null and hasNextPage is false; on a course list reply, user is
 * null and count is 0. Each ListBean links to its course and, if studied, its last chapter, which
 * reuses CourseBean for the chapter's owning course. StudyCenterBasicData is a separate value
 * holder with a constructor, the only type here not filled by reflection.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 学习中心：基础数据（user、count）和已购课程列表（list、hasNextPage）两个请求共用
 */
public class StudyCenterEntity {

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

    /**
     * hasNextPage false means no further course page. It is also false on a base data reply, so it
     * only carries meaning on a course list reply.
     */
    public static class EntityBean {

        private UserBean user;
        private int count;//大于 0 时有直播提醒
        private List<ListBean> list;
        private boolean hasNextPage;

        public UserBean getUser() {
            return user;
        }

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * 学习统计；各项数字直接显示，所以是字符串
         */
        public static class UserBean {

            private String todayCount;//今日学习（分钟）
            private String continuityCount;//连续学习（天）
            private String finishCount;//完成课程（节）
            private String liveNum;//参加直播（场）
            private String examNum;//完成试卷（套）
            private String signNum;//总签到数（天）
            /**
             * Unlike the other counts this is a number, not text, so it must be converted before
             * display. For example, 5400 seconds is 90 minutes.
             */
            private long studyTotalTime;//累计学习时长（秒）
            private String nickname;
            private String avatar;
            /**
             * A primitive int, so a missing ranking reads as 0, not as absent.
             */
            private int ranking;//学习排名

            public String getTodayCount() {
                return todayCount;
            }

            public String getContinuityCount() {
                return continuityCount;
            }

            public String getFinishCount() {
                return finishCount;
            }

            public String getLiveNum() {
                return liveNum;
            }

            public String getExamNum() {
                return examNum;
            }

            public String getSignNum() {
                return signNum;
            }

            public long getStudyTotalTime() {
                return studyTotalTime;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getRanking() {
                return ranking;
            }
        }

        /**
         * 一门已购课程
         */
        public static class ListBean {

            /**
             * Both ListBean and its CourseBean carry a courseName, each mapped from its own object
             * in the reply, so they are read independently.
             */
            private String courseName;
            private String courseTypeKey;//PACKAGE、COLUMNS、LIVE、SMALL、ARTICLE，其他为录播
            private int validType;//1 按天数有效（显示 validHint），其他按截止时间（validTime）
            private String validHint;
            private String validTime;
            /**
             * A value of 45 stands for 45%. As a long it is not clamped, so nothing here keeps it
             * within 0 to 100.
             */
            private long studySpeed;//学习进度（整数百分比）
            private boolean practiceHave;//有随堂练习
            private CourseBean course;
            private LastCourseCatalogBean lastCourseCatalog;//上次学到的章节，没有学过为 null

            public String getCourseName() {
                return courseName;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public int getValidType() {
                return validType;
            }

            public String getValidHint() {
                return validHint;
            }

            public String getValidTime() {
                return validTime;
            }

            public long getStudySpeed() {
                return studySpeed;
            }

            public boolean isPracticeHave() {
                return practiceHave;
            }

            public CourseBean getCourse() {
                return course;
            }

            public LastCourseCatalogBean getLastCourseCatalog() {
                return lastCourseCatalog;
            }

            /**
             * Used in two places: ListBean.course for the purchased item and
             * LastCourseCatalogBean.course for the course owning the last chapter, so one class
             * decodes both objects.
             */
            public static class CourseBean {

                private int id;
                private String courseName;
                private String dontBuyTime;//停止报名时间
                private ImageMapBean imageMap;

                public int getId() {
                    return id;
                }

                public String getCourseName() {
                    return courseName;
                }

                public String getDontBuyTime() {
                    return dontBuyTime;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                /**
                 * The cover URL sits at getImageMap().getMobileUrlMap().getLarge(), and each link
                 * may be null when the reply omits it.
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

            /**
             * Read only when lastCourseCatalog is non-null. materialTypeKey is compared as a raw
             * string, so case matters.
             */
            public static class LastCourseCatalogBean {

                private String catalogName;
                private String materialTypeKey;//"package" 时同时显示所属课程名
                private CourseBean course;//章节所属的课程

                public String getCatalogName() {
                    return catalogName;
                }

                public String getMaterialTypeKey() {
                    return materialTypeKey;
                }

                public CourseBean getCourse() {
                    return course;
                }
            }
        }
    }

    /**
     * 学习中心顶部的一项统计，如 ("25", "分钟", "今日学习")；由页面组装，不来自服务器
     */
    public static class StudyCenterBasicData {

        private String count;
        private String unit;
        private String item;

        /**
         * Stores the three strings as given, without null checks or formatting. The object has no
         * setters, so a changed value needs a new instance.
         */
        public StudyCenterBasicData(String count, String unit, String item) {
            this.count = count;
            this.unit = unit;
            this.item = item;
        }

        public String getCount() {
            return count;
        }

        public String getUnit() {
            return unit;
        }

        public String getItem() {
            return item;
        }
    }
}
