/*
 * Carries catalog and material ids, a question id string and four flags; isAudio and isAuto are
 * fixed at construction, while the other fields also have setters.
 */
package com.talrivel.saidi.entity;

public class CheckExamEvent {
    private int catalogId;
    private int materialId;
    private String questionIds;//这里返回的是播放时间和该时间包含的试题id组成的 字符串，时间和id之间用"-"区分，多个时间之间_ 逗号区分开
    private boolean isCatalog;//是否带防作弊  boolean 为true  就说明章节考试带防作弊
    private boolean isSame;// true 证明记录成功 其他的也包括自动添加课程记录
    private boolean isAudio;//是否 是音频   audio true  音频播放   其他视频播放
    private boolean isAuto;//是否自动更新播放记录  true 自动更新 其他不更新

    /**
     * Four boolean parameters sit side by side in the order isCatalog, isSame, isAudio, isAuto, so
     * swapping two at a call site still compiles and silently changes meaning.
     */
    public CheckExamEvent(int catalogId, int materialId, String questionIds, boolean isCatalog, boolean isSame, boolean isAudio, boolean isAuto) {
        this.catalogId = catalogId;
        this.materialId = materialId;
        this.questionIds = questionIds;
        this.isCatalog = isCatalog;
        this.isSame = isSame;
        this.isAudio = isAudio;
        this.isAuto = isAuto;
    }

    public boolean isAuto() {
        return isAuto;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    /**
     * Returned exactly as passed in; nothing here parses or checks the time and id format.
     */
    public String getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(String questionIds) {
        this.questionIds = questionIds;
    }

    public boolean isCatalog() {
        return isCatalog;
    }

    /**
     * Bean-style names drop the is prefix, so the property is catalog while the field is
     * isCatalog; setSame follows the same pattern.
     */
    public void setCatalog(boolean catalog) {
        isCatalog = catalog;
    }

    public boolean isSame() {
        return isSame;
    }

    public void setSame(boolean same) {
        isSame = same;
    }
}
