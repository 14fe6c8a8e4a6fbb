/*
 * Holds a list of agent user records with a total count, and each record may carry a nested income
 * object. The Gson annotation maps the JSON key "total" onto totalCount, while the other fields
 * have no annotation, so under Gson they match keys by their own names. All three classes are
 * plain holders: getters return the stored field and setters overwrite it, with no checks or
 * derived values.
 */
package com.talrivel.saidi.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgentUserListBean {

    /**
     * Named "total" in the serialized form but totalCount in Java; the Java field can be renamed
     * freely, but changing the annotation string stops that key from being read.
     */
    @SerializedName("total")
    private int totalCount;
    /**
     * Null until setList or deserialization supplies it; getList hands back this same reference,
     * so changes the caller makes to the list show up here.
     */
    private List<AgentUserBean> list;

    public List<AgentUserBean> getList() {
        return list;
    }

    public void setList(List<AgentUserBean> list) {
        this.list = list;
    }

    /**
     * Nothing here compares totalCount with list.size(), so the two may differ and neither should
     * be inferred from the other.
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Overwrites only the count and leaves the list as it was.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Per-agent record; its primitive fields start at 0 or false, so a value absent from the input
     * reads as zero rather than as missing.
     */
    public static class AgentUserBean {

        private int userId;
        private int userType;
        private int divideType;
        /**
         * oneScale, twoScale and bonusScale are doubles, so arithmetic on them is binary floating
         * point; for example 0.1 + 0.2 yields 0.30000000000000004, which matters when formatting
         * or comparing.
         */
        private double oneScale;
        private double twoScale;
        private double bonusScale;
        private int settType;
        private int createFrom;
        private int parentId;
        private int customerNum;
        private int sunNum;
        /**
         * Exposed through isHasSettlement, following the boolean getter convention; Gson reads the
         * field itself, so the method name does not change the JSON key.
         */
        private boolean hasSettlement;
        private int days;
        private int id;
        /**
         * Kept as the received text; nothing here parses or validates it.
         */
        private String createTime;
        private String agentUserName;
        private String mobile;
        /**
         * An int here, while AgentIncome.status is a String, so a value cannot pass from one to
         * the other without conversion.
         */
        private int status;
        /**
         * Object reference that stays null when not set, so callers must check it before reading
         * its amounts.
         */
        private AgentIncome agentIncome;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setAgentUserName(String agentUserName) {
            this.agentUserName = agentUserName;
        }

        public String getAgentUserName() {
            return agentUserName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getUserType() {
            return userType;
        }

        public void setDivideType(int divideType) {
            this.divideType = divideType;
        }

        public int getDivideType() {
            return divideType;
        }

        public void setOneScale(double oneScale) {
            this.oneScale = oneScale;
        }

        public double getOneScale() {
            return oneScale;
        }

        public void setTwoScale(double twoScale) {
            this.twoScale = twoScale;
        }

        public double getTwoScale() {
            return twoScale;
        }

        public void setBonusScale(double bonusScale) {
            this.bonusScale = bonusScale;
        }

        public double getBonusScale() {
            return bonusScale;
        }

        public void setSettType(int settType) {
            this.settType = settType;
        }

        public int getSettType() {
            return settType;
        }

        public void setCreateFrom(int createFrom) {
            this.createFrom = createFrom;
        }

        public int getCreateFrom() {
            return createFrom;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getParentId() {
            return parentId;
        }

        public void setCustomerNum(int customerNum) {
            this.customerNum = customerNum;
        }

        public int getCustomerNum() {
            return customerNum;
        }

        public void setSunNum(int sunNum) {
            this.sunNum = sunNum;
        }

        public int getSunNum() {
            return sunNum;
        }

        public boolean isHasSettlement() {
            return hasSettlement;
        }

        public void setHasSettlement(boolean hasSettlement) {
            this.hasSettlement = hasSettlement;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public AgentIncome getAgentIncome() {
            return agentIncome;
        }

        /**
         * Replaces the reference; passing null detaches the income object.
         */
        public void setAgentIncome(AgentIncome agentIncome) {
            this.agentIncome = agentIncome;
        }
    }

    /**
     * Income figures attached to one agent record; the counts are ints and every amount is a
     * double.
     */
    public static class AgentIncome {

        private int id;
        /**
         * Text status, unlike the int status on AgentUserBean.
         */
        private String status;
        /**
         * createTime and updateTime are stored as plain strings, and no ordering between them is
         * enforced.
         */
        private String createTime;
        private String updateTime;
        private int agentUserId;
        private int orderNum;
        /**
         * The six price fields are independent doubles; nothing here sums them or checks one
         * against another, so incomeSumPrice is not computed from endIncomeSumPrice and
         * notEndIncomeSumPrice.
         */
        private double orderSumPrice;
        private double incomeSumPrice;
        private double spreadIncomePrice;
        private double bountyIncomePrice;
        private double endIncomeSumPrice;
        private double notEndIncomeSumPrice;
        private int cycleNum;
        /**
         * Stored separately from AgentUserBean.agentUserName, and nothing keeps the two in step.
         */
        private String agentUserName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getAgentUserId() {
            return agentUserId;
        }

        public void setAgentUserId(int agentUserId) {
            this.agentUserId = agentUserId;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public double getOrderSumPrice() {
            return orderSumPrice;
        }

        public void setOrderSumPrice(double orderSumPrice) {
            this.orderSumPrice = orderSumPrice;
        }

        public double getIncomeSumPrice() {
            return incomeSumPrice;
        }

        public void setIncomeSumPrice(double incomeSumPrice) {
            this.incomeSumPrice = incomeSumPrice;
        }

        public double getSpreadIncomePrice() {
            return spreadIncomePrice;
        }

        public void setSpreadIncomePrice(double spreadIncomePrice) {
            this.spreadIncomePrice = spreadIncomePrice;
        }

        public double getBountyIncomePrice() {
            return bountyIncomePrice;
        }

        public void setBountyIncomePrice(double bountyIncomePrice) {
            this.bountyIncomePrice = bountyIncomePrice;
        }

        public double getEndIncomeSumPrice() {
            return endIncomeSumPrice;
        }

        public void setEndIncomeSumPrice(double endIncomeSumPrice) {
            this.endIncomeSumPrice = endIncomeSumPrice;
        }

        public double getNotEndIncomeSumPrice() {
            return notEndIncomeSumPrice;
        }

        public void setNotEndIncomeSumPrice(double notEndIncomeSumPrice) {
            this.notEndIncomeSumPrice = notEndIncomeSumPrice;
        }

        public int getCycleNum() {
            return cycleNum;
        }

        public void setCycleNum(int cycleNum) {
            this.cycleNum = cycleNum;
        }

        public String getAgentUserName() {
            return agentUserName;
        }

        public void setAgentUserName(String agentUserName) {
            this.agentUserName = agentUserName;
        }
    }
}
