/*
 * Nested static classes map the responses behind the course detail screens, each as a success
 * flag, a message and a payload. DetailEntity carries the course, its buying state, its teachers,
 * a share link, a consultation contact and the subscription state side by side. DirectoryEntity
 * and DirectoryNewCatalogEntity share one chapter type, CatalogListBean, so a package's directory
 * and a single course's directory hold the same tree of chapters and sections. Chapters and
 * sections also serve as expandable list rows through getItemType and getLevel, and they carry
 * index fields the client fills in to place a section within its chapter and course.
 */
package com.talrivel.saidi.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情相关的返回：详情（DetailEntity）、目录（DirectoryEntity，按课程分组，套餐课有多组）、
 * 单个课程的目录（DirectoryNewCatalogEntity）和评价（FeedBackEntity）
 */
public class CourseDetailEntity {

    /**
     * 课程详情
     */
    public static class DetailEntity {

        /**
         * Test success before reading entity or any of the objects next to it.
         */
        private boolean success;
        private String message;
        private EntityBean entity;
        /**
         * shareUrl, customerUrl and subScript sit next to entity, not inside it, so they are read
         * from DetailEntity itself.
         */
        private String shareUrl;//分享地址
        private CustomerUrlBean customerUrl;//咨询
        private SubScriptBean subScript;//订阅状态

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public EntityBean getEntity() {
            return entity;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        /**
         * An object field left unset stays null, so check it before reading context or type.
         */
        public CustomerUrlBean getCustomerUrl() {
            return customerUrl;
        }

        /**
         * Check for null before calling getStatus.
         */
        public SubScriptBean getSubScript() {
            return subScript;
        }

        /**
         * The course itself. Nested objects such as imageMap, courseBuyStatus and teacherList are
         * separate fields, and each stays null if it is never set.
         */
        public static class EntityBean {

            /**
             * Numeric course id, unlike couType, which is an id kept as a String.
             */
            private int id;
            private String couType;//课程专业（分类）id
            private String couTypeName;//课程专业名称
            private int createUserId;
            /**
             * 1 上架，2 下架，3 过期
             */
            private int status;
            private String courseName;
            private List<String> courselabelNameList;//课程标签
            /**
             * 有效期类型：1 购买后 validDay 天内有效，2 到 validTime 为止
             */
            private int validType;
            /**
             * A day count kept as a String. With validType 1, a value of "30" means 30 days after
             * purchase, so parse it before doing arithmetic.
             */
            private String validDay;
            /**
             * Meaningful when validType is 2. It is kept as the raw string sent, so parse it
             * before comparing times.
             */
            private String validTime;
            private String details;//课程详情（HTML）
            private int courseNum;
            private int useNum;
            /**
             * Holds large and small image addresses under mobileUrlMap. Either level can be null,
             * so check imageMap and getMobileUrlMap() before reading a size.
             */
            private ImageMapBean imageMap;
            private CourseBuyStatusBean courseBuyStatus;//购买状态
            /**
             * Each teacher reuses this bean's ImageMapBean, so teacher images are read the same
             * way as course images.
             */
            private List<TeacherListBeanX> teacherList;

            public int getId() {
                return id;
            }

            public String getCouType() {
                return couType;
            }

            public String getCouTypeName() {
                return couTypeName;
            }

            public int getCreateUserId() {
                return createUserId;
            }

            public int getStatus() {
                return status;
            }

            public String getCourseName() {
                return courseName;
            }

            public List<String> getCourselabelNameList() {
                return courselabelNameList;
            }

            public int getValidType() {
                return validType;
            }

            public String getValidDay() {
                return validDay;
            }

            public String getValidTime() {
                return validTime;
            }

            public String getDetails() {
                return details;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public int getUseNum() {
                return useNum;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public CourseBuyStatusBean getCourseBuyStatus() {
                return courseBuyStatus;
            }

            public List<TeacherListBeanX> getTeacherList() {
                return teacherList;
            }

            /**
             * Separate from CourseListEntity's ImageMapBean of the same name, which holds only
             * large; the two types can't be used in place of each other.
             */
            public static class ImageMapBean {

                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public static class MobileUrlMapBean {

                    private String large;
                    private String small;

                    public String getLarge() {
                        return large;
                    }

                    public String getSmall() {
                        return small;
                    }
                }
            }

            /**
             * Buying state as independent flags: buy, free and member can each be true on their
             * own, and record describes the purchase when one exists.
             */
            public static class CourseBuyStatusBean {

                private boolean buy;//已购买（已加入）
                private boolean free;//免费课
                private boolean member;//会员可免费学习
                private RecordBean record;//购买记录

                public boolean isBuy() {
                    return buy;
                }

                public boolean isFree() {
                    return free;
                }

                public boolean isMember() {
                    return member;
                }

                public RecordBean getRecord() {
                    return record;
                }

                /**
                 * An order record. Its status is an int code compared against 1, not a boolean.
                 */
                public static class RecordBean {

                    private int id;
                    private String orderNo;//订单号
                    private int status;//1 已生效

                    public int getId() {
                        return id;
                    }

                    public String getOrderNo() {
                        return orderNo;
                    }

                    public int getStatus() {
                        return status;
                    }
                }
            }

            /**
             * One teacher's profile with counts and question settings. All counts are ints and
             * stay 0 when never set.
             */
            public static class TeacherListBeanX {

                private int id;
                private String teacherName;
                private String depict;//简介
                private ImageMapBean imageMap;
                private int userNum;//学生数
                private int questionNum;//问题数
                private int questionFee;//提问费用
                /**
                 * An int rather than a boolean, so test isQuestion == 1. Any other value,
                 * including 0 when unset, means questions are not taken.
                 */
                private int isQuestion;//1 可提问
                private int courseNum;//课程数

                public int getId() {
                    return id;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public String getDepict() {
                    return depict;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                public int getUserNum() {
                    return userNum;
                }

                public int getQuestionNum() {
                    return questionNum;
                }

                public int getQuestionFee() {
                    return questionFee;
                }

                public int getIsQuestion() {
                    return isQuestion;
                }

                public int getCourseNum() {
                    return courseNum;
                }
            }
        }

        /**
         * type is a String, so compare with "1".equals(type); == on strings compares references
         * and can fail.
         */
        public static class CustomerUrlBean {

            private String context;//咨询地址或电话
            private String type;//"1" 时 context 是网页

            public String getContext() {
                return context;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Both fields are Strings, so test status with "1".equals(status) rather than ==.
         */
        public static class SubScriptBean {

            private String id;//订阅 id
            private String status;//"1" 已订阅，"2" 未订阅

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }
        }
    }

    /**
     * 课程目录：每个 EntityBean 是一门课程及其章节。要放进 Bundle，所以整棵树可序列化
     */
    public static class DirectoryEntity implements Serializable {

        /**
         * Unlike the other wrappers here, this one has setters, so the client can build or rewrite
         * a directory, e.g. by giving a course the chapter list from a single-course response.
         */
        private boolean success;
        private String message;
        private List<EntityBean> entity;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<EntityBean> getEntity() {
            return entity;
        }

        public void setEntity(List<EntityBean> entity) {
            this.entity = entity;
        }

        /**
         * One directory group. Its id and course are both settable, so a group can be assembled on
         * the client.
         */
        public static class EntityBean implements Serializable {

            private int id;//课程 id
            private CourseBean course;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public CourseBean getCourse() {
                return course;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            /**
             * 课程。套餐课的 packageCourseList 里每项的 course 是套餐内的一门课
             */
            public static class CourseBean implements Serializable {

                /**
                 * A course node that refers to its own type twice, through course and
                 * packageCourseList, so a package nests courses below it. Serializing a node walks
                 * the whole nesting.
                 */
                private int id;
                private String courseName;
                private String courseTypeKey;//VIDEO、PACKAGE 等
                private CourseBean course;
                private List<CourseBean> packageCourseList;
                /**
                 * The setter accepts the entity list from DirectoryNewCatalogEntity directly,
                 * since both lists hold CatalogListBean.
                 */
                private List<CatalogListBean> catalogList;

                public int getId() {
                    return id;
                }

                public String getCourseName() {
                    return courseName;
                }

                public String getCourseTypeKey() {
                    return courseTypeKey;
                }

                public CourseBean getCourse() {
                    return course;
                }

                public List<CourseBean> getPackageCourseList() {
                    return packageCourseList;
                }

                public List<CatalogListBean> getCatalogList() {
                    return catalogList;
                }

                public void setCatalogList(List<CatalogListBean> catalogList) {
                    this.catalogList = catalogList;
                }

                /**
                 * 章（可展开，子项为节）
                 */
                public static class CatalogListBean extends AbstractExpandableItem<CatalogListBean.SubCatalogListBean>
                        implements MultiItemEntity, Serializable {

                    /**
                     * Chapter id. As an AbstractExpandableItem, the chapter also keeps its own sub
                     * item list and expanded flag, separate from subCatalogList.
                     */
                    private int id;
                    private String catalogName;
                    private int materialId;//大于 0 时本章自身可播放
                    private String materialTypeKey;//VIDEO、AUDIO、LIVE、ARTICLE
                    /**
                     * The same MaterialBean type that sections use; check for null before reading
                     * it.
                     */
                    private MaterialBean material;
                    /**
                     * Sections as sent in the response. An expandable adapter shows the
                     * AbstractExpandableItem sub items instead, so sections appear on expand only
                     * after they are added there, e.g. with addSubItem.
                     */
                    private List<SubCatalogListBean> subCatalogList;
                    private int catalogIndex;//章在课程中的下标，客户端设置

                    public int getId() {
                        return id;
                    }

                    public String getCatalogName() {
                        return catalogName;
                    }

                    public int getMaterialId() {
                        return materialId;
                    }

                    public String getMaterialTypeKey() {
                        return materialTypeKey;
                    }

                    public MaterialBean getMaterial() {
                        return material;
                    }

                    public List<SubCatalogListBean> getSubCatalogList() {
                        return subCatalogList;
                    }

                    public int getCatalogIndex() {
                        return catalogIndex;
                    }

                    /**
                     * Stays 0 until this is called, so chapters that were never set all read as
                     * the first one. Example: the third chapter in catalogList, at position 2,
                     * gets setCatalogIndex(2).
                     */
                    public void setCatalogIndex(int catalogIndex) {
                        this.catalogIndex = catalogIndex;
                    }

                    @Override
                    public int getItemType() {
                        // Row type 0 marks a chapter and 1 a section, so an adapter that switches
                        // on these needs a layout for each.
                        return 0;
                    }

                    @Override
                    public int getLevel() {
                        // Level 0 puts chapters at the top of the expand tree, above their
                        // sections.
                        return 0;
                    }

                    /**
                     * 节
                     */
                    public static class SubCatalogListBean implements MultiItemEntity, Serializable {

                        /**
                         * Section id. A section implements only MultiItemEntity, not an expandable
                         * type, so it is a leaf row that can't expand.
                         */
                        private int id;
                        private String catalogName;
                        private int materialId;//大于 0 时本节有内容
                        private String materialTypeKey;//VIDEO、AUDIO、LIVE、ARTICLE
                        /**
                         * The same MaterialBean as chapters; check for null before reading
                         * teacherId.
                         */
                        private MaterialBean material;
                        private int catalogIndex;//节在章中的下标，客户端设置
                        /**
                         * Example: for a chapter at index 2 whose sections are A and B, B gets
                         * catalogIndex 1, parentCatalogIndex 2 and parentName set to the chapter's
                         * catalogName.
                         */
                        private int parentCatalogIndex;//所属章的下标，客户端设置
                        private String parentName;//所属章的名称，客户端设置

                        public int getId() {
                            return id;
                        }

                        public String getCatalogName() {
                            return catalogName;
                        }

                        public int getMaterialId() {
                            return materialId;
                        }

                        public String getMaterialTypeKey() {
                            return materialTypeKey;
                        }

                        public MaterialBean getMaterial() {
                            return material;
                        }

                        public int getCatalogIndex() {
                            return catalogIndex;
                        }

                        public void setCatalogIndex(int catalogIndex) {
                            this.catalogIndex = catalogIndex;
                        }

                        public int getParentCatalogIndex() {
                            return parentCatalogIndex;
                        }

                        public void setParentCatalogIndex(int parentCatalogIndex) {
                            this.parentCatalogIndex = parentCatalogIndex;
                        }

                        public String getParentName() {
                            return parentName;
                        }

                        public void setParentName(String parentName) {
                            this.parentName = parentName;
                        }

                        @Override
                        public int getItemType() {
                            // Row type 1, the section counterpart of a chapter's 0.
                            return 1;
                        }
                    }

                    /**
                     * 章节的素材
                     */
                    public static class MaterialBean implements Serializable {

                        private int teacherId;//答疑老师

                        /**
                         * Returns 0 when no teacher id was set.
                         */
                        public int getTeacherId() {
                            return teacherId;
                        }
                    }
                }
            }
        }
    }

    /**
     * 单个课程的目录
     */
    public static class DirectoryNewCatalogEntity {

        /**
         * A single course's chapters with no course wrapper. The wrapper is not Serializable,
         * though its CatalogListBean elements are.
         */
        private boolean success;
        private String message;
        /**
         * The same CatalogListBean type as DirectoryEntity, so chapters from either response go
         * through the same adapter and index setters.
         */
        private List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> entity;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> getEntity() {
            return entity;
        }
    }

    /**
     * 课程评价（分页）
     */
    public static class FeedBackEntity {

        /**
         * Same success-then-entity pattern; entity holds one page of reviews plus the total.
         */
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

            /**
             * The total across all pages, so it can exceed the current list: size 25 with 10
             * entries in list leaves 15 on later pages.
             */
            private int size;//评价总数
            /**
             * Only the current page's reviews.
             */
            private List<ListBean> list;

            public int getSize() {
                return size;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String content;//评价内容
                private String createTime;
                /**
                 * An object field left unset stays null, so check it before reading the nickname
                 * or avatar.
                 */
                private UserBean user;//评价人

                public String getContent() {
                    return content;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public UserBean getUser() {
                    return user;
                }

                public static class UserBean {

                    private String nickname;
                    private String avatar;

                    public String getNickname() {
                        return nickname;
                    }

                    public String getAvatar() {
                        return avatar;
                    }
                }
            }
        }
    }
}
