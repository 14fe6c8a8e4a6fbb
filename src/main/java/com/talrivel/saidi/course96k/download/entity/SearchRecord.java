package com.talrivel.saidi.course96k.download.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地搜索记录（greenDAO 表 SEARCH_RECORD），id 按保存先后递增。
 */
@Entity
public class SearchRecord {

    @Id(autoincrement = true)
    private Long id;
    private String content;//搜索关键词

    @Generated(hash = 1762799274)
    public SearchRecord(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    @Generated(hash = 1479149637)
    public SearchRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
