/*
 * Serves as one response shape for many requests, so each request fills only the fields it uses
 * and the rest stay null, 0 or false. sessionId and status belong to login, the agent fields hold
 * promotion data, and the personal fields hold the profile. EntityBean and its AgentIncomeBean are
 * Serializable while the outer response is not, so only the user bean can travel in a Bundle.
 */
package com.talrivel.saidi.entity;

import java.io.Serializable;

/**
 * 通用返回：登录、注册、验证码、用户信息、推广信息、免费下单等都用它
 */
public class PublicEntity {

    private boolean success;
    private String message;
    private String sessionId;//登录 token
    /**
     * Any value other than these two strings and null matches none of the listed steps.
     */
    private String status;//账号未完善时的下一步："MOBILE" 绑定手机，"SUBJECT" 选专业；已完善为 null
    /**
     * Compared as a string, so "On" or "on" do not match "ON".
     */
    private String agentSwitch;//"ON" 开启推广
    /**
     * Any value other than 1, including 0 when the field is absent, is outside the hide case.
     */
    private int selaSwitch;//1 时隐藏"我的会员"
    private String shareKey;//推广邀请码
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStatus() {
        return status;
    }

    public String getAgentSwitch() {
        return agentSwitch;
    }

    public int getSelaSwitch() {
        return selaSwitch;
    }

    public String getShareKey() {
        return shareKey;
    }

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * 用户（或推广员）信息。放进 Bundle 传给个人中心，所以要可序列化
     */
    public static class EntityBean implements Serializable {

        /**
         * The same field holds different ids depending on the request, so a caller must know which
         * request produced the bean before using it.
         */
        private int id;//用户 id（推广信息里是推广员 id）
        private String nickname;
        private String avatar;
        private String mobile;
        private String email;
        private String realName;
        /**
         * 0 is both "not filled" and the default for an absent field, so the two cases cannot be
         * told apart.
         */
        private int sex;//1 男，2 女，0 未填
        private String birthday;//yyyy-MM-dd
        private String address;
        private String sign;//个性签名
        private boolean agentUser;//是否推广员
        private boolean memberUser;//是否会员
        private String explain;//推广规则说明
        private String userKeyWord;//需完善信息的账号关键字
        private String userStatus;//需完善信息的账号状态
        private AgentIncomeBean agentIncome;
        private int customerNum;//客户数
        /**
         * Only 1 is a listed type; 0 is what an absent field gives.
         */
        private int userType;//推广员类型，1 可发展下级
        /**
         * Held as a string, e.g. "12", so it must be parsed before any arithmetic.
         */
        private String sunNum;//下级推广员数，直接显示
        private boolean invite;//能否邀请下级
        private String shareUrl;
        private String agentUserName;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getRealName() {
            return realName;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAddress() {
            return address;
        }

        public String getSign() {
            return sign;
        }

        public boolean isAgentUser() {
            return agentUser;
        }

        public boolean isMemberUser() {
            return memberUser;
        }

        public String getExplain() {
            return explain;
        }

        public String getUserKeyWord() {
            return userKeyWord;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public AgentIncomeBean getAgentIncome() {
            return agentIncome;
        }

        public int getCustomerNum() {
            return customerNum;
        }

        public int getUserType() {
            return userType;
        }

        public String getSunNum() {
            return sunNum;
        }

        public boolean isInvite() {
            return invite;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getAgentUserName() {
            return agentUserName;
        }

        /**
         * 推广收益汇总；两个值都直接显示，所以是字符串
         */
        public static class AgentIncomeBean implements Serializable {

            /**
             * Strings keep the server's formatting, e.g. "12.50" stays "12.50" where a double
             * would print 12.5.
             */
            private String incomeSumPrice;//累计收益
            private String orderNum;//推广订单数

            public String getIncomeSumPrice() {
                return incomeSumPrice;
            }

            public String getOrderNum() {
                return orderNum;
            }
        }
    }
}
