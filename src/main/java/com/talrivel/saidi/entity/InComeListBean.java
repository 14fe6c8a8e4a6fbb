/*
 * Wraps a single list of InComeListEntity.EntityBean items; the getter returns the stored
 * reference, which is null until set.
 */
package com.talrivel.saidi.entity;

import java.util.List;

public class InComeListBean {

    private List<InComeListEntity.EntityBean> list;

    public List<InComeListEntity.EntityBean> getList() {
        return list;
    }

    public void setList(List<InComeListEntity.EntityBean> list) {
        this.list = list;
    }
}
