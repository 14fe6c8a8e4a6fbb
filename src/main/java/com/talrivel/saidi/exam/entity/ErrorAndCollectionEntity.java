/*
 * Holds a page of error-book or collection items plus the overall question count.
 */
package com.talrivel.saidi.exam.entity;

import java.util.List;

/**
 * 错题/收藏：题目总数和按试卷分的列表，分页。
 */
public class ErrorAndCollectionEntity {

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
         * The total across all pages, not the size of this page's list.
         */
        private int questionNum;//题目总数
        private List<ListBean> list;
        /**
         * Compare with the requested page number to decide whether to request more.
         */
        private int pages;//总页数

        public int getQuestionNum() {
            return questionNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public static class ListBean {

            /**
             * Passed to findQuestion to open that question's analysis.
             */
            private int id;//题目id
            private int examId;//所属试卷id
            /**
             * Displayed as-is in the list row.
             */
            private String name;//题干或试卷名称

            public int getId() {
                return id;
            }

            public int getExamId() {
                return examId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
