/*
 * Maps the reply read before login. Success and message report the outcome, and entity holds the
 * public key and the sign value, or is null when the reply omits it.
 */
package com.talrivel.saidi.entity;

/**
 * 登录前取 RSA 公钥和签名的返回
 */
public class RsaEntity {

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

        private String publicKey;//加密密码用的公钥
        private String sign;//登录时作为 rsaSign 回传

        public String getPublicKey() {
            return publicKey;
        }

        public String getSign() {
            return sign;
        }
    }
}
