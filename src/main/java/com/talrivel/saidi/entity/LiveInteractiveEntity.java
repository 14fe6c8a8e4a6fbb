/*
 * Models the response that lists the classes bound to a small-class course: a success flag, a
 * message and a list of EntityBean entries. Each entry has an id, a name, a summary and a large
 * mobile cover image reached through imageMap and then mobileUrlMap. Unlike the paged list
 * responses, entity here is the list itself rather than a wrapper with paging fields.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 小班课绑定的课程
 */
public class LiveInteractiveEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    /**
     * 与课程绑定的班级
     */
    public static class EntityBean {

        private int id;
        private String name;
        private String summary;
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

                public String getLarge() {
                    return large;
                }
            }
        }
    }
}
