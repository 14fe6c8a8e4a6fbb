/*
 * Reply with all replies under a comment. Each list item has a creation time, the reply text and
 * two users: the one who replied and the one replied to. Both users share the UserMapBean shape
 * with id, avatar, nickname, mobile and email.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 评论的全部回复
 */
public class AllReplyEntity {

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

        public static class ListBean {

            private String createTime;
            private String replyContext;//回复内容
            private UserMapBean userMap;//回复人
            /**
             * Holding the person being answered lets a reply line show both names.
             */
            private UserMapBean toUserMap;//被回复人

            public String getCreateTime() {
                return createTime;
            }

            public String getReplyContext() {
                return replyContext;
            }

            public UserMapBean getUserMap() {
                return userMap;
            }

            public UserMapBean getToUserMap() {
                return toUserMap;
            }

            public static class UserMapBean {

                /**
                 * An int field, so it stays 0 when never set.
                 */
                private int id;
                private String avatar;
                private String nickname;
                private String mobile;
                private String email;

                public int getId() {
                    return id;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getEmail() {
                    return email;
                }
            }
        }
    }
}
