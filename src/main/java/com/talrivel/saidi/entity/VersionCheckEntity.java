/*
 * Parsed Android version-check response: a success flag, a message, and an entity with the latest
 * version string, the release notes and the package download URL.
 */
package com.talrivel.saidi.entity;

/**
 * 安卓版本检查的返回
 */
public class VersionCheckEntity {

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
         * The version is kept as a string, so comparing versions needs splitting on the dots;
         * plain string comparison would rank "1.10.0" below "1.9.0".
         */
        private String anVersion;//最新版本号，如 "1.2.0"
        private String anDepict;//更新说明
        private String anUrl;//安装包下载地址

        public String getAnVersion() {
            return anVersion;
        }

        public String getAnDepict() {
            return anDepict;
        }

        public String getAnUrl() {
            return anUrl;
        }
    }
}
