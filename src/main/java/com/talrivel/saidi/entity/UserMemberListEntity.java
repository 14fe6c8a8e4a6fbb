/*
 * Parsed membership-package response in which entity is a list directly, not a wrapper object.
 * Each package has an id, a name and a price, plus a local check flag for the selection UI.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 可开通的会员套餐列表
 */
public class UserMemberListEntity {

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

    public static class EntityBean {

        private int id;
        private String memberName;
        private double price;
        private boolean check;//是否选中，只在本地使用

        public int getId() {
            return id;
        }

        public String getMemberName() {
            return memberName;
        }

        public double getPrice() {
            return price;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * The only setter. It lets the screen mark packages as selected without touching the
         * parsed fields.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
