/*
 * Models one page of courses offered in the promotion center. The naming differs from the other
 * replies: the wrapper type is Entity, and each course is an EntityBean inside Entity.list. Each
 * course carries an id, type key, name, summary, share URL, and an image map with both large and
 * small mobile URLs.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 推广中心可推广的课程（分页）
 */
public class ExtensionEntity {

    private boolean success;
    private String message;
    private Entity entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Entity getEntity() {
        return entity;
    }

    public static class Entity {

        private List<EntityBean> list;

        public List<EntityBean> getList() {
            return list;
        }

        public static class EntityBean {

            private int id;
            /**
             * A type key string passed through as sent; this class does not interpret it.
             */
            private String courseTypeKey;
            private String courseName;
            private String summary;//简介
            /**
             * Link to share for this course, returned unchanged.
             */
            private String shareUrl;
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getSummary() {
                return summary;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public static class ImageMapBean {

                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public static class MobileUrlMapBean {

                    private String large;
                    /**
                     * Small variant alongside large. Either may be null when the reply omits it,
                     * so a caller picking one size may need to fall back to the other.
                     */
                    private String small;

                    public String getLarge() {
                        return large;
                    }

                    public String getSmall() {
                        return small;
                    }
                }
            }
        }
    }
}
