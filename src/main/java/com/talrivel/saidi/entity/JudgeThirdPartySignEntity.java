/*
 * Holds the third-party login switches as strings. QQ and WX are null when the reply omits them,
 * so compare by calling equals on the "ON" constant, not on the field.
 */
package com.talrivel.saidi.entity;

/**
 * 第三方登录开关，QQ 和 WX 为 "ON" 时显示对应的登录按钮
 */
public class JudgeThirdPartySignEntity {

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

        private String QQ;
        private String WX;

        public String getQQ() {
            return QQ;
        }

        public String getWX() {
            return WX;
        }
    }
}
