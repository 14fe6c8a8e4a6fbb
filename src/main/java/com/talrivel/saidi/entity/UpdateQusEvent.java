/*
 * Immutable event whose three values are fixed in the constructor and only read back through
 * getters, so a receiver cannot alter what the sender posted.
 */
package com.talrivel.saidi.entity;

/**
 * 目录选中章节后通知问答区：是否可提问、讲师 id、章节 id
 */
public class UpdateQusEvent {

    private boolean qa;
    private int teacherId;
    private int catalogId;

    public UpdateQusEvent(boolean qa, int teacherId, int catalogId) {
        this.qa = qa;
        this.teacherId = teacherId;
        this.catalogId = catalogId;
    }

    public boolean isQa() {
        return qa;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public int getCatalogId() {
        return catalogId;
    }
}
