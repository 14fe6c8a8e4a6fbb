/*
 * Reply carrying a topic's comments: entity wraps a list, and each item holds a creation time,
 * HTML content and the commenter's avatar and nickname.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 话题的全部评论
 */
public class AllCommentEntity {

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

            /**
             * Kept as the server's string; no date parsing happens here.
             */
            private String createTime;
            /**
             * Because this is HTML, it must be rendered or converted before it is shown as text.
             */
            private String content;//评论内容（HTML）
            private UserBean user;//评论人

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public UserBean getUser() {
                return user;
            }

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
}
