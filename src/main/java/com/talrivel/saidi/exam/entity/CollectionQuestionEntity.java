/*
 * Holds one page of collected questions, using the same question bean as exam pages so existing
 * question views can render them.
 */
package com.talrivel.saidi.exam.entity;

import java.util.List;

/**
 * 收藏的试题，分页。
 */
public class CollectionQuestionEntity {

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
         * Shares ExamQuestionEntity's item type, so answers, options and analysis have the same
         * format as in reports.
         */
        private List<ExamQuestionEntity.EntityBean.ListBean> list;
        /**
         * Compare with the requested page number to decide whether more pages can be loaded.
         */
        private int pages;//总页数

        public List<ExamQuestionEntity.EntityBean.ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }
    }
}
