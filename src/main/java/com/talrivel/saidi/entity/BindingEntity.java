/*
 * Third-party binding status. entity has one AccountBean per provider, QQ and WEIXIN, which is
 * null for a side that is not bound. A bound side carries only its account name, so callers test
 * each getter for null before calling getName.
 */
package com.talrivel.saidi.entity;

/**
 * 第三方账号绑定情况，未绑定的一方为 null
 */
public class BindingEntity {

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

        private AccountBean QQ;
        private AccountBean WEIXIN;

        public AccountBean getQQ() {
            return QQ;
        }

        public AccountBean getWEIXIN() {
            return WEIXIN;
        }
    }

    /**
     * Shared by both providers, so it sits at top level rather than inside EntityBean.
     */
    public static class AccountBean {

        private String name;//绑定的账号名称

        public String getName() {
            return name;
        }
    }
}
