/*
 * The outer class has no members and serves only as a namespace. The nested category bean, with an
 * id and a subject name, is the part in use.
 */
package com.talrivel.saidi.entity;

import java.io.Serializable;

/**
 * 职业（专业）分类；只用到其中的分类项
 */
public class VocationNewEntity {

    /**
     * 一个专业分类。父 id 到子分类列表的 HashMap 放进 Intent 传递，所以要可序列化
     */
    public static class chilllBean implements Serializable {

        private int id;
        private String subjectName;

        public int getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
