/*
 * Maps the free live class list. Unlike most replies here, entity is a list directly, with one
 * EntityBean per class. playType decides which connection fields apply: CC classes read
 * liveAccount, while other classes read tliveParams, which has its own roomId alongside the outer
 * one.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 首页公开课（免费直播）列表
 */
public class StudyNewFreeLiveEntity {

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
     * 一场公开课
     */
    public static class EntityBean {

        private int id;
        /**
         * Any playStatus outside 1 to 3, including 0 when the field is absent, falls into none of
         * the listed states.
         */
        private int playStatus;//1 直播中，2 未开始，3 已结束
        /**
         * Matched as the exact string CC; null or any other value selects the other provider.
         */
        private String playType;//"CC" 为 CC 直播，其他为三体云
        private String roomId;
        private String studentCode;
        private String liveAccount;//CC 直播账号
        private TliveParamsBean tliveParams;//三体云直播参数
        private String courseName;//公开课名称
        private String imageUrl;//封面图片地址
        private String liveTime;//开播时间，yyyy-MM-dd HH:mm

        public int getId() {
            return id;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public String getPlayType() {
            return playType;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getStudentCode() {
            return studentCode;
        }

        public String getLiveAccount() {
            return liveAccount;
        }

        public TliveParamsBean getTliveParams() {
            return tliveParams;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLiveTime() {
            return liveTime;
        }

        public static class TliveParamsBean {

            private String roomId;
            private String userId;
            /**
             * A string, so it needs Integer.parseInt before use: "7200" becomes 7200 seconds, two
             * hours. A non-numeric value makes parseInt throw NumberFormatException.
             */
            private String expiresIn;//有效期（秒），数字字符串
            private String safeKey;
            private String timeStamp;

            public String getRoomId() {
                return roomId;
            }

            public String getUserId() {
                return userId;
            }

            public String getExpiresIn() {
                return expiresIn;
            }

            public String getSafeKey() {
                return safeKey;
            }

            public String getTimeStamp() {
                return timeStamp;
            }
        }
    }
}
