/*
 * Mutable name/id pair for a filter tag. The no-arg constructor leaves the name null and the id 0
 * until the setters run, while the two-argument constructor sets both at once.
 */
package com.talrivel.saidi.entity;

/**
 * 筛选弹窗里的一个标签：显示名称和对应的 id
 */
public class FlowEntity {

    private String entityName;//名称
    private int id;

    public FlowEntity() {
    }

    public FlowEntity(String entityName, int id) {
        this.entityName = entityName;
        this.id = id;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
