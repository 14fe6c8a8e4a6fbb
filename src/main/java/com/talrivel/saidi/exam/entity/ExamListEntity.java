/*
 * Holds a page of past papers. Each paper carries the purchase or sign-up status that decides
 * which action its row offers.
 */
package com.talrivel.saidi.exam.entity;

import java.util.List;

/**
 * 真题列表，分页。每套真题带购买/报名状态。
 */
public class ExamListEntity {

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
         * One page of papers, in server order.
         */
        private List<ListBean> list;
        private int pages;//总页数

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public static class ListBean {

            private int id;//试卷id
            private String name;//试卷名称
            /**
             * May be absent. The list adapter then shows the purchase action.
             */
            private ExamBuyStatusBean examBuyStatus;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public ExamBuyStatusBean getExamBuyStatus() {
                return examBuyStatus;
            }

            /**
             * 购买/报名状态。
             */
            public static class ExamBuyStatusBean {

                /**
                 * Checked before freeBuyBut, so a paper already bought is never offered a free
                 * sign-up.
                 */
                private boolean buy;//已购买或已报名
                /**
                 * Only used when buy is false.
                 */
                private boolean freeBuyBut;//可免费报名
                /**
                 * A string passed through to createFreeOrder.
                 */
                private String payType;//报名时的支付方式
                /**
                 * An int, while the presenter methods take string ids.
                 */
                private int recordId;//报名用的记录id

                public boolean isBuy() {
                    return buy;
                }

                public boolean isFreeBuyBut() {
                    return freeBuyBut;
                }

                public String getPayType() {
                    return payType;
                }

                public int getRecordId() {
                    return recordId;
                }
            }
        }
    }
}
