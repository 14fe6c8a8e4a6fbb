/*
 * Models the live course catalog for an expandable list. entity is a list of chapters (EntityBean,
 * item type 0, level 0), each holding its sections (ChildCourseCatalogListBean, item type 1).
 * Chapters and sections share the same schedule strings, play state, replay flag and MaterialBean,
 * so a row at either level can stand for a lesson. Each chapter's childCourseCatalogList is parsed
 * data, kept apart from the sub-item list in AbstractExpandableItem, and must be added to it
 * before the chapter can expand. sort is the only field written after parsing.
 */
package com.talrivel.saidi.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 直播课目录：章（可展开）及其下的节
 */
public class LiveCourseDetailCatalogEntity {

    private boolean success;
    private String message;
    /**
     * Here entity is a bare list of chapters, not a wrapper object holding a list.
     */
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
     * 章
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildCourseCatalogListBean> implements MultiItemEntity {

        private int id;
        private int courseId;
        private String catalogName;
        private String lessonStartTime;//yyyy-MM-dd HH:mm:ss
        private String lessonEndTime;//yyyy-MM-dd HH:mm:ss
        /**
         * 1 正在直播，2 未开始，3 已结束，4 可提前进入
         */
        private int livePlayState;
        private int replay;//1 有回放
        private MaterialBean material;
        private List<ChildCourseCatalogListBean> childCourseCatalogList;//节

        public int getId() {
            return id;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public String getLessonStartTime() {
            return lessonStartTime;
        }

        public String getLessonEndTime() {
            return lessonEndTime;
        }

        public int getLivePlayState() {
            return livePlayState;
        }

        public int getReplay() {
            return replay;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public List<ChildCourseCatalogListBean> getChildCourseCatalogList() {
            return childCourseCatalogList;
        }

        /**
         * Type 0 selects the chapter row layout; sections use 1.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Chapters are level 0, the top and only expandable level.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * 节
         */
        public static class ChildCourseCatalogListBean implements MultiItemEntity {

            private int id;
            private int courseId;
            private String catalogName;
            /**
             * Same format as the chapter's start and end times.
             */
            private String lessonStartTime;
            private String lessonEndTime;
            private int livePlayState;
            private int replay;
            private MaterialBean material;
            private int sort;//在章内的下标，客户端设置

            public int getId() {
                return id;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public String getLessonStartTime() {
                return lessonStartTime;
            }

            public String getLessonEndTime() {
                return lessonEndTime;
            }

            public int getLivePlayState() {
                return livePlayState;
            }

            public int getReplay() {
                return replay;
            }

            public MaterialBean getMaterial() {
                return material;
            }

            public int getSort() {
                return sort;
            }

            /**
             * This is the only setter in the file, because sort is the one value the client fills
             * in itself.
             */
            public void setSort(int sort) {
                this.sort = sort;
            }

            /**
             * Sections are type 1 and define no getLevel, so they cannot be expanded further.
             */
            @Override
            public int getItemType() {
                return 1;
            }
        }

        /**
         * 章节的素材
         */
        public static class MaterialBean {

            /**
             * An int, so it reads 0 when the reply omits it, which cannot be told apart from a
             * real id of 0.
             */
            private int teacherId;//答疑老师
            /**
             * A primitive boolean, so it reads false when the reply omits it.
             */
            private boolean teacherQuestion;//是否可向老师提问

            public int getTeacherId() {
                return teacherId;
            }

            public boolean isTeacherQuestion() {
                return teacherQuestion;
            }
        }
    }
}
