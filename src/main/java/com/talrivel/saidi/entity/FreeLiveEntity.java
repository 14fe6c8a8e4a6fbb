/*
 * Models one page of the open-class (past live) list: pageNum echoes the current page and list
 * holds the entries for that page.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 公开课（历史直播）分页列表
 */
public class FreeLiveEntity {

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
         * Page number as reported by the reply, separate from any page index the caller keeps
         * itself.
         */
        private int pageNum;//当前页
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
        }
    }
}
