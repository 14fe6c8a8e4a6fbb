/*
 * Reply for one news item, holding its title, issue date, HTML body and share URL under entity.
 */
package com.talrivel.saidi.entity;

/**
 * 资讯详情
 */
public class InformationDetailEntity {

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

        private String title;
        /**
         * The underscored name is kept in both the field and its getter, getIssue_date.
         */
        private String issue_date;//发布日期
        /**
         * Raw HTML markup, so it needs an HTML-capable view to render rather than plain text.
         */
        private String content;//HTML
        private String shareUrl;

        public String getTitle() {
            return title;
        }

        public String getIssue_date() {
            return issue_date;
        }

        public String getContent() {
            return content;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
