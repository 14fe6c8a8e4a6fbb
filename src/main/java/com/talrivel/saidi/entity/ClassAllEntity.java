/*
 * One page of classes: entity wraps a list, and each class has an id, name, summary, member and
 * topic counts, a full flag and an image. The counts are strings shown as received, so no
 * arithmetic is done on them. The image URL is reached through imageMap, then mobileUrlMap, then
 * large or small.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 班级列表（分页）
 */
public class ClassAllEntity {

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

            private int id;
            private String name;//班级名称
            private String summary;//简介
            /**
             * Kept as a String so formatted text passes through unchanged; parse it before any
             * numeric comparison.
             */
            private String studentCount;//成员数（直接显示的文字）
            private String topicCount;//话题数（直接显示的文字）
            /**
             * Only 1 means full; an int field left unset reads as 0.
             */
            private int full;//1 已满员
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSummary() {
                return summary;
            }

            public String getStudentCount() {
                return studentCount;
            }

            public String getTopicCount() {
                return topicCount;
            }

            public int getFull() {
                return full;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public static class ImageMapBean {

                /**
                 * Holder for the mobile image sizes; callers go from imageMap to mobileUrlMap to
                 * large or small.
                 */
                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public static class MobileUrlMapBean {

                    /**
                     * Two sizes of the same class image; the caller picks the one that fits the
                     * view.
                     */
                    private String large;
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
