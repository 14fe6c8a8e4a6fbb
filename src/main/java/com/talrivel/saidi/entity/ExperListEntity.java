/*
 * Models the expert (teacher) list reply: a success flag, a message, and an EntityBean whose list
 * holds one ListBean per teacher. Each ListBean nests an ImageMapBean chain for the avatar URL and
 * a list of SubjectListBean entries, each with ChildSubjectListBean children, forming a two-level
 * subject tree. Every type from ListBean down implements Serializable so a single teacher can be
 * handed to another screen as one value. A nested type added without Serializable would make that
 * hand-off fail at runtime, not at compile time.
 */
package com.talrivel.saidi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 专家（老师）列表。ListBean 可序列化，作为 "teacherBean" 传给专家详情页
 */
public class ExperListEntity {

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
     * Neither this wrapper nor the outer reply is Serializable; only ListBean and the types below
     * it travel between screens.
     */
    public static class EntityBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serialization takes the whole entry, including imageMap and subjectList, so each type
         * reachable from here must implement Serializable as well.
         */
        public static class ListBean implements Serializable {

            private int id;
            private String teacherName;
            private String depict;//简介
            private ImageMapBean imageMap;
            private int isQuestion;//1 可提问
            private int subscribeCount;//订阅量
            private int courseNum;//课程数
            private int userNum;//学生数
            private int questionNum;//问题数
            private int questionFee;//提问费用，0 为免费
            private List<SubjectListBean> subjectList;//专业科目

            public int getId() {
                return id;
            }

            public String getTeacherName() {
                return teacherName;
            }

            /**
             * Only the name, description, image, student count, question count and fee have
             * setters; the other fields are read-only once the entry is filled.
             */
            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getDepict() {
                return depict;
            }

            public void setDepict(String depict) {
                this.depict = depict;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public void setImageMap(ImageMapBean imageMap) {
                this.imageMap = imageMap;
            }

            public int getIsQuestion() {
                return isQuestion;
            }

            public int getSubscribeCount() {
                return subscribeCount;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public int getUserNum() {
                return userNum;
            }

            public void setUserNum(int userNum) {
                this.userNum = userNum;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public void setQuestionNum(int questionNum) {
                this.questionNum = questionNum;
            }

            public int getQuestionFee() {
                return questionFee;
            }

            public void setQuestionFee(int questionFee) {
                this.questionFee = questionFee;
            }

            public List<SubjectListBean> getSubjectList() {
                return subjectList;
            }

            /**
             * Only the large mobile image URL is kept. Any link of imageMap → mobileUrlMap → large
             * is null when the reply omits it, so readers need to check each step.
             */
            public static class ImageMapBean implements Serializable {

                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
                    this.mobileUrlMap = mobileUrlMap;
                }

                public static class MobileUrlMapBean implements Serializable {

                    private String large;

                    public String getLarge() {
                        return large;
                    }

                    public void setLarge(String large) {
                        this.large = large;
                    }
                }
            }

            /**
             * One subject and its child subjects; childSubjectList stays null when the reply has
             * none, so check it before iterating.
             */
            public static class SubjectListBean implements Serializable {

                private String subjectName;
                private List<ChildSubjectListBean> childSubjectList;

                public String getSubjectName() {
                    return subjectName;
                }

                public List<ChildSubjectListBean> getChildSubjectList() {
                    return childSubjectList;
                }

                /**
                 * Leaf of the subject tree; it has the same field name as its parent type but is a
                 * separate class.
                 */
                public static class ChildSubjectListBean implements Serializable {

                    private String subjectName;

                    public String getSubjectName() {
                        return subjectName;
                    }
                }
            }
        }
    }
}
