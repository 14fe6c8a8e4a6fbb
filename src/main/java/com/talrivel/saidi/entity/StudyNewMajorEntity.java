/*
 * Maps the home category entry list: entity wraps couTypeList, each item giving a category id, its
 * name and an icon reached through imageMap. The id is an int and defaults to 0 when absent. The
 * icon URL sits at getImageMap().getMobileUrlMap().getLarge(), where any link may be null.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 首页的课程分类（专业）入口
 */
public class StudyNewMajorEntity {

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

        private List<CouTypeListBean> couTypeList;

        public List<CouTypeListBean> getCouTypeList() {
            return couTypeList;
        }

        public static class CouTypeListBean {

            private int id;
            private String courseCtypeName;
            private ImageMapBean imageMap;//分类图标

            public int getId() {
                return id;
            }

            public String getCourseCtypeName() {
                return courseCtypeName;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            /**
             * Its own nested type, distinct from the same-named ImageMapBean classes in other
             * entities despite the identical shape.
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
}
