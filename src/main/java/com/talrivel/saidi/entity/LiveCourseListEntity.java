/*
 * Models one page of a live-course list response: a success flag and a message wrap an EntityBean
 * that holds the page number, a has-next-page flag and the courses on that page. Each course
 * carries its name and label names. It also holds an image map whose mobile URL map gives the
 * large cover image, a profile with the actual buy count, and the initial buy count. Callers walk
 * from getEntity() down through getList() and the nested getters, and any object level is null
 * when the payload leaves it out.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 直播课列表（分页）
 */
public class LiveCourseListEntity {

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

        private int pageNum;//当前页
        /**
         * A payload without this field leaves it false, so it reads as the last page.
         */
        private boolean hasNextPage;//是否还有下一页
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String courseName;
            private ImageMapBean imageMap;
            private CourseProfileBean courseProfile;
            /**
             * This count and the profile's buyCount are kept as two separate ints; this class
             * never adds them together.
             */
            private int initBuyNum;//初始购买人数
            private List<String> courselabelNameList;//课程标签

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public CourseProfileBean getCourseProfile() {
                return courseProfile;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            public List<String> getCourselabelNameList() {
                return courselabelNameList;
            }

            public static class ImageMapBean {

                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public static class MobileUrlMapBean {

                    /**
                     * large is the only size held in the mobile URL map, and it is null when
                     * absent.
                     */
                    private String large;

                    public String getLarge() {
                        return large;
                    }
                }
            }

            public static class CourseProfileBean {

                private int buyCount;//实际购买人数

                public int getBuyCount() {
                    return buyCount;
                }
            }
        }
    }
}
