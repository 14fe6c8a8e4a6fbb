/*
 * Maps one global search reply into four independent result lists under entity: courses, teachers,
 * exam papers and articles. Each list getter returns the parsed list as is, so a category missing
 * from the reply comes back null rather than empty, and each list needs its own check. Courses and
 * teachers share the ImageMapBean chain to reach a large mobile image URL. Each exam paper carries
 * the current user's signup status.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 全局搜索结果：课程、老师、试卷、资讯
 */
public class SearchResultsEntity {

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
     * Any of the four lists may be null on its own when its key is absent, whatever the others
     * hold.
     */
    public static class EntityBean {

        private List<CourseListBean> courseList;
        private List<TeacherListBean> teacherList;
        private List<ExamPaperListBean> examPaperList;
        private List<ArticleListBean> articleList;

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public List<ExamPaperListBean> getExamPaperList() {
            return examPaperList;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        /**
         * A course hit. courseTypeKey is kept as the raw string, so comparisons against the type
         * keys must match its exact case.
         */
        public static class CourseListBean {

            private int id;
            private String courseName;
            private String courseTypeKey;//LIVE、SMALL、VIDEO 等
            private ImageMapBean imageMap;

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
        }

        /**
         * A teacher hit. The counters are primitive ints that default to 0 when absent, so an
         * isQuestion of 0 reads the same as a missing field.
         */
        public static class TeacherListBean {

            private int id;
            private String teacherName;
            private String depict;//简介
            private int userNum;//学员数
            private int questionNum;//回答问题数
            private int questionFee;//提问费用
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
         * 一套试卷
         */
        public static class ExamPaperListBean {

            private int id;//试卷 id
            private String name;//试卷名称
            private int sale;//1 报名考试，其他为练习
            /**
             * Null when the reply has no status object, so check it before reading buy or
             * freeBuyBut.
             */
            private ExamBuyStatusBean examBuyStatus;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getSale() {
                return sale;
            }

            public ExamBuyStatusBean getExamBuyStatus() {
                return examBuyStatus;
            }

            /**
             * 当前用户对这套试卷的报名 / 购买状态
             */
            public static class ExamBuyStatusBean {

                private boolean buy;//已报名或已购买
                private boolean freeBuyBut;//可免费报名
                private String payType;//免费报名下单时的支付类型
                /**
                 * A primitive int, so an absent value reads as 0 rather than null.
                 */
                private int recordId;

                public boolean isBuy() {
                    return buy;
                }

                public boolean isFreeBuyBut() {
                    return freeBuyBut;
                }

                public String getPayType() {
                    return payType;
                }

                public int getRecordId() {
                    return recordId;
                }
            }
        }

        public static class ArticleListBean {

            private int id;//资讯 id
            private String title;//资讯标题

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * The image URL is reached through getImageMap().getMobileUrlMap().getLarge(), and any
         * link can be null, so each step needs a null check. This nested type is distinct from the
         * same-named classes in other entities, so instances cannot be passed between them.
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
