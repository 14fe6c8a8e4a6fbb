/*
 * Serves two responses with one class: a list of news categories and a list of publication years
 * for one category. Each EntityBean fills only the pair of fields its response sends. For a
 * category, the year fields stay null and 0; for a year, name and guid stay null.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 资讯分类列表，或某分类下的发布年份列表（两个请求共用）
 */
public class NewsEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    /**
     * 分类用 name、guid；年份用 year_name、total
     */
    public static class EntityBean {

        private String name;//分类名
        private String guid;//分类 id（labelId）
        private String year_name;//年份，如 "2019"
        private int total;//该年资讯数

        public String getName() {
            return name;
        }

        public String getGuid() {
            return guid;
        }

        public String getYear_name() {
            return year_name;
        }

        public int getTotal() {
            return total;
        }
    }
}
