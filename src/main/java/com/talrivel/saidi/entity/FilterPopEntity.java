/*
 * Collects up to four optional filter choices, each a FlowEntity, through a builder that drops any
 * choice whose entity name is empty. Callers chain the builder's setters and then call build,
 * which copies the four slots into a new FilterPopEntity. A slot that is left unset or given an
 * empty name ends up null, so null means no filter for that choice. The outer class's own setters
 * store values without the empty-name check.
 */
package com.talrivel.saidi.entity;

import android.text.TextUtils;

public class FilterPopEntity {
    private FlowEntity keyWord;//关键字
    private FlowEntity typeName;//分类
    private FlowEntity teach;//教师
    private FlowEntity year;//年份

    /**
     * Copies the builder's current slots. Later changes to the builder don't reach this instance,
     * but the FlowEntity objects themselves are shared.
     */
    public FilterPopEntity(FilterPopEntityBuilder builder) {
        keyWord = builder.keyWord;
        typeName = builder.typeName;
        teach = builder.teach;
        year = builder.year;
    }

    public FlowEntity getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(FlowEntity keyWord) {
        this.keyWord = keyWord;
    }

    public FlowEntity getTypeName() {
        return typeName;
    }

    public void setTypeName(FlowEntity typeName) {
        this.typeName = typeName;
    }

    public FlowEntity getTeach() {
        return teach;
    }

    public void setTeach(FlowEntity teach) {
        this.teach = teach;
    }

    public FlowEntity getYear() {
        return year;
    }

    public void setYear(FlowEntity year) {
        this.year = year;
    }

    public static class FilterPopEntityBuilder {
        private FlowEntity keyWord;
        private FlowEntity typeName;
        private FlowEntity teach;
        private FlowEntity year;

        public FilterPopEntityBuilder() {
        }

        /**
         * TextUtils.isEmpty is true for a null or zero-length name, so such an entity clears the
         * slot, and a null argument throws NullPointerException at getEntityName. For example,
         * setKeyWord(a) followed by setKeyWord(b), where b's name is empty, leaves keyWord null
         * rather than a.
         */
        public FilterPopEntityBuilder setKeyWord(FlowEntity typeName) {
            if (TextUtils.isEmpty(typeName.getEntityName())) {
                keyWord = null;
            } else {
                this.keyWord = typeName;
            }
            return this;
        }

        public FilterPopEntityBuilder setType(FlowEntity typeName) {
            if (TextUtils.isEmpty(typeName.getEntityName())) {
                this.typeName = null;
            } else {
                this.typeName = typeName;
            }
            return this;
        }

        public FilterPopEntityBuilder setTeach(FlowEntity typeName) {
            if (TextUtils.isEmpty(typeName.getEntityName())) {
                teach = null;
            } else {
                this.teach = typeName;
            }
            return this;
        }

        public FilterPopEntityBuilder setYear(FlowEntity typeName) {
            if (TextUtils.isEmpty(typeName.getEntityName())) {
                year = null;
            } else {
                this.year = typeName;
            }
            return this;
        }

        /**
         * Can be called more than once; each call yields a separate instance that reflects the
         * builder's state at that moment.
         */
        public FilterPopEntity build() {
            return new FilterPopEntity(this);
        }
    }
}
