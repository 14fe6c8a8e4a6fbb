/*
 * Image-upload reply. entity is a plain map, so looking up a key that is absent returns null, and
 * the iteration order is whatever the filled map provides.
 */
package com.talrivel.saidi.entity;

import java.util.Map;

/**
 * 图片上传的返回，entity 以序号 "1"、"2"… 为键，值为上传后的图片地址
 */
public class ImgEntity {

    private boolean success;
    private String message;
    private Map<String, String> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getEntity() {
        return entity;
    }
}
