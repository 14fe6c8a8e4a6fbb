/*
 * Reply with the app's name for points, a flag for whether live streams exist, and consultation
 * settings, where phoneFlag decides how url is read.
 */
package com.talrivel.saidi.entity;

/**
 * 积分名称与咨询配置
 */
public class IntegralNameEntity {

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

        private String integralName;//积分名称
        private boolean live;//是否有直播
        private String url;//咨询地址或电话
        /**
         * phoneFlag is a String, so it must be compared with "1" using equals, not ==; a null flag
         * means a phone number.
         */
        private String phoneFlag;//"1" 时 url 是网页，否则是电话号码

        public String getIntegralName() {
            return integralName;
        }

        public boolean isLive() {
            return live;
        }

        public String getUrl() {
            return url;
        }

        public String getPhoneFlag() {
            return phoneFlag;
        }
    }
}
