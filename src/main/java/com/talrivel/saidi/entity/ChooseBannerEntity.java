/*
 * Home banner list. Each entry has an image URL, a redirectType that chooses what a tap opens, a
 * pageUrl for web pages and a courseId for course targets. Which of pageUrl and courseId matters
 * depends on redirectType: type 1 uses pageUrl, while type 4 uses courseId.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 首页轮播图
 */
public class ChooseBannerEntity {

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

    public static class EntityBean {

        /**
         * 跳转类型：1、3 网页；2 录播，4 直播，5 专栏，6 套餐，7 小班课
         */
        private int redirectType;
        private String pageUrl;//网页地址
        /**
         * Relevant only to the course redirect types; as an int it is 0 when not set.
         */
        private int courseId;
        private ImageMapBean imageMap;

        public int getRedirectType() {
            return redirectType;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public int getCourseId() {
            return courseId;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public static class ImageMapBean {

            private String url;//图片地址

            public String getUrl() {
                return url;
            }
        }
    }
}
