/*
 * Models the most recent playback record: the course being studied, the catalog entry last played,
 * and how far playback got. Each part is its own nested bean under entity and stays null if the
 * reply omits it. A caller reading the cover therefore walks buyCourse → imageMap → mobileUrlMap →
 * large with a null check at each step. The played duration comes back as three numeric strings
 * rather than one number.
 */
package com.talrivel.saidi.entity;

/**
 * 最近一次播放记录
 */
public class LastPlayHistoryEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private BuyCourseBean buyCourse;//所学课程
        private CourseCatalogBean courseCatalog;//所学目录
        private DurationMapBean durationMap;//已播放时长

        public BuyCourseBean getBuyCourse() {
            return buyCourse;
        }

        public CourseCatalogBean getCourseCatalog() {
            return courseCatalog;
        }

        public DurationMapBean getDurationMap() {
            return durationMap;
        }

        public static class BuyCourseBean {

            /**
             * Course id, distinct from the catalog entry id in CourseCatalogBean.
             */
            private int id;
            private String courseName;
            private String courseTypeKey;
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public static class ImageMapBean {

                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public static class MobileUrlMapBean {

                    private String large;

                    public String getLarge() {
                        return large;
                    }
                }
            }
        }

        public static class CourseCatalogBean {

            /**
             * Catalog entry id, which identifies the lesson to resume within the course.
             */
            private int id;
            private String catalogName;

            public int getId() {
                return id;
            }

            public String getCatalogName() {
                return catalogName;
            }
        }

        /**
         * 时、分、秒，都是数字字符串
         */
        public static class DurationMapBean {

            /**
             * Strings, so converting to seconds needs parsing. For example, h "1", m "02", s "30"
             * gives 1×3600 + 2×60 + 30 = 3750.
             */
            private String h;
            private String m;
            private String s;

            public String getH() {
                return h;
            }

            public String getM() {
                return m;
            }

            public String getS() {
                return s;
            }
        }
    }
}
