/*
 * Models one page of the news list. pages is the total page count, so a caller can stop loading
 * once its page index reaches it, and list holds this page's items.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 资讯列表（分页）
 */
public class InformationListEntity {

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

        private int pages;//总页数
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * The id here is a string, unlike the int ids in the other replies, and the field name
             * is all upper case, read through getGUID.
             */
            private String GUID;//资讯 id
            private String title;
            /**
             * Same underscored naming as in the news detail reply.
             */
            private String issue_date;//发布日期

            public String getGUID() {
                return GUID;
            }

            public String getTitle() {
                return title;
            }

            public String getIssue_date() {
                return issue_date;
            }
        }
    }
}
