/*
 * Holds an immutable event value: all three fields are set once in the constructor and only read
 * afterwards, so a receiver sees exactly what the sender passed.
 */
package com.talrivel.saidi.entity;

/**
 * 直播目录选中章节后发给详情页的提问信息：章节 id、讲师 id、是否可提问
 */
public class QaEvent {

    private int liveCatalogId;
    private int liveTeacherId;
    private boolean liveQa;

    public QaEvent(int liveCatalogId, int liveTeacherId, boolean liveQa) {
        this.liveCatalogId = liveCatalogId;
        this.liveTeacherId = liveTeacherId;
        this.liveQa = liveQa;
    }

    public int getLiveCatalogId() {
        return liveCatalogId;
    }

    public int getLiveTeacherId() {
        return liveTeacherId;
    }

    public boolean isLiveQa() {
        return liveQa;
    }
}
