/*
 * Models a question-detail response: EntityBean pairs the question with a page of answers in list.
 * QuestionBean adds a like count, the current user's like state and an answer count, while
 * AnswerBean carries content, time and author. Both share UserBean for the avatar and nickname of
 * the asker or answerer. None of the beans has setters, so praise and praiseNum keep the values
 * from the response.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 问题详情：问题本身和它的回答（分页）
 */
public class QuestionDetailEntity {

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

        private QuestionBean question;
        private List<AnswerBean> list;//回答

        public QuestionBean getQuestion() {
            return question;
        }

        public List<AnswerBean> getList() {
            return list;
        }

        public static class QuestionBean {

            private String content;
            private String createTime;
            private UserBean user;//提问人
            /**
             * praiseNum counts all users while praise is only the current user's state, so praise
             * can be true with praiseNum 1.
             */
            private int praiseNum;//点赞数
            private boolean praise;//当前用户是否已点赞
            /**
             * This can differ from list.size() because list holds only one page of answers.
             */
            private int replyCount;//回答数

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public UserBean getUser() {
                return user;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public boolean isPraise() {
                return praise;
            }

            public int getReplyCount() {
                return replyCount;
            }
        }

        public static class AnswerBean {

            private String content;
            private String createTime;
            private UserBean user;//回答人

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public UserBean getUser() {
                return user;
            }
        }

        /**
         * One type serves both asker and answerer; either field is null when the payload leaves it
         * out, e.g. a user without an avatar.
         */
        public static class UserBean {

            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
