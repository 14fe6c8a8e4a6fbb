/*
 * Models the response to a play-signature request: EntityBean carries the signature used to
 * request the chapter's play info, a needBuy code, and play and audition flags. Only needBuy 0
 * means playable, but a missing field also reads as 0, and play and audition read false when
 * absent.
 */
package com.talrivel.saidi.entity;

/**
 * 请求播放签名的返回
 */
public class PlayInfoEntity {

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

        private String sign;//换取播放码用的签名
        private int needBuy;//0 可播放，1 未购买，2 已过期，3 已停售
        private boolean play;
        private boolean audition;

        public String getSign() {
            return sign;
        }

        public int getNeedBuy() {
            return needBuy;
        }

        public boolean isPlay() {
            return play;
        }

        public boolean isAudition() {
            return audition;
        }
    }
}
