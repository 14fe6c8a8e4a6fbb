/*
 * Parsed topic-comment response: a success flag, a message, and an entity holding a list of
 * comments. Each comment has an id, HTML content, a time, the author's avatar and nickname, a
 * reply total and a list of replies. Each reply has content and the replier's nickname. Only the
 * reply beans have setters, so the page can fill in reply rows it builds locally.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 话题的评论列表，每条评论带若干回复
 */
public class TopicDetailsEntity {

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
         * 一条评论
         */
        public static class ListBean {

            private int id;
            private String content;//评论内容（HTML）
            private String createTime;
            private UserBean user;
            /**
             * This is the total number of replies as reported in the response. It is kept apart
             * from leafList, whose size the code never compares with it.
             */
            private int leafCount;//回复总数
            private List<LeafListBean> leafList;//回复

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public UserBean getUser() {
                return user;
            }

            public int getLeafCount() {
                return leafCount;
            }

            public List<LeafListBean> getLeafList() {
                return leafList;
            }

            /**
             * The comment author. This is a different class from the reply's UserBean, which has
             * no avatar.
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

            /**
             * 一条回复。列表末尾的"查看全部"行由页面自己构造
             */
            public static class LeafListBean {

                private String content;
                private UserBean user;

                public String getContent() {
                    return content;
                }

                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                /**
                 * The reply author, distinct from the comment's UserBean. It keeps only a
                 * nickname, which is settable so that a reply built locally can be given a name.
                 */
                public static class UserBean {

                    private String nickname;

                    public String getNickname() {
                        return nickname;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }
                }
            }
        }
    }
}
