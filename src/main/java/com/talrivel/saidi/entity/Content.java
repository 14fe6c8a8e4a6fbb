/*
 * Pairs a type tag with a string so one event class can carry different kinds of content; check
 * getType before using getContent.
 */
package com.talrivel.saidi.entity;

/**
 * 粘性事件：把一段内容（如搜索关键字）连同它的类型标记传给订阅者
 */
public class Content {

    private String type;//内容类型，如 Constant.SEARCH_CONTENT
    private String content;//内容

    public Content(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
