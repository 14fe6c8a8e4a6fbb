/*
 * Makes category entries fit the section adapter's two row kinds: header rows that carry only a
 * name, and content rows that each carry one EntityBean.
 */
package com.talrivel.saidi.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 小班课分类筛选的 section：头部为一级分类名，内容为可选的子分类
 */
public class ClassRoomKindSection extends SectionEntity<ClassRoomKindEntity.EntityBean> {

    public ClassRoomKindSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ClassRoomKindSection(ClassRoomKindEntity.EntityBean entityBean) {
        super(entityBean);
    }
}
