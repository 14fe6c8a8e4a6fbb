/*
 * Maps one page of topics. Each entry in entity.list has a title, HTML content, a creation time,
 * one comma-joined image string and the poster's name and avatar.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 话题列表（分页）
 */
public class ClassTopicListEntity {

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
         * Holds only the current page's topics and no total or page count, so an empty or short
         * list is the only end-of-data signal this class gives.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String title;
            private String content;//HTML
            /**
             * Kept as the raw string sent, so parse it before comparing or sorting by time.
             */
            private String createTime;
            /**
             * One String, not a list: split on "," to get the addresses, e.g. "a.jpg,b.jpg" gives
             * two.
             */
            private String topicImages;//图片地址，以逗号分隔
            /**
             * An object field left unset stays null, so guard before reading avatar or nickname.
             */
            private CreateUserBean createUser;//发帖人

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getTopicImages() {
                return topicImages;
            }

            public CreateUserBean getCreateUser() {
                return createUser;
            }

            public static class CreateUserBean {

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
