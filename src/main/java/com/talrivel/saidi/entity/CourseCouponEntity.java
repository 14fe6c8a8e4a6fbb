/*
 * Maps the coupon list response. EntityBean declares no fields, so each element carries no data
 * and only success, message and the list's size can be used.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 课程可用的优惠券列表；领取优惠券时也返回此类型
 */
public class CourseCouponEntity {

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
    }
}
