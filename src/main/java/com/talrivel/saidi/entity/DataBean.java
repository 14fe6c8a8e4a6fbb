/*
 * Holds the data for one list row. A DataBean pairs a caller-chosen integer item type with one
 * payload picked by its constructor: a title, a hot-course record, a teacher record, a free-live
 * record, or only an empty-state flag. Afterwards only the empty flag can be changed. The item
 * type is never checked against the payload, so a caller must pass a type that matches the
 * constructor it picks. The nested OpenLiveBean tree is a separate set of plain getter/setter
 * holders for placement, image, course, price and teacher data, with no logic of its own.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * Each constructor sets itemType plus at most one payload, so at most one of titleBean, hotBean,
 * teacherListBean and entity is non-null, and getters for the others return null.
 */
public class DataBean {
    /**
     * The only field that tells which payload getter will return non-null; nothing here validates
     * it, and it has no setter, so it is fixed for the life of the instance.
     */
    private int itemType;
    private TitleBean titleBean;//  标题type
    private StudyNewEntity.EntityBean.HotCourseListBean hotBean;//  热门课程bean
    private StudyNewEntity.EntityBean.TeacherListBean teacherListBean;//  名师bean
    /**
     * Read through getLiveBean rather than a getter named after the field, and non-null only when
     * built with the free-live constructor.
     */
    private StudyNewFreeLiveEntity.EntityBean entity;//    免费直播bean
    /**
     * False after every constructor except DataBean(int, boolean), and it can be changed later
     * only through setEmpty.
     */
    private boolean isEmpty;//   是否为无数据状态

    /**
     * Returns the free-live payload reference itself, not a copy, so edits made through it show up
     * in this row.
     */
    public StudyNewFreeLiveEntity.EntityBean getLiveBean() {
        return entity;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * The only mutator on the outer class; it clears no payload, so a row built with a title or
     * course can still report empty after this call.
     */
    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    /**
     * Builds a payload-free row: all four payload getters return null, and only itemType and the
     * flag carry meaning.
     */
    public DataBean(int itemType, boolean isEmpty) {
        this.itemType = itemType;
        this.isEmpty = isEmpty;
    }

    /**
     * Title-row constructor; a null TitleBean is accepted and stored as is, so
     * getTitleBean().getTitle() would then fail on the caller's side.
     */
    public DataBean(int itemType, TitleBean titleBean) {
        this.itemType = itemType;
        this.titleBean = titleBean;
    }

    /**
     * Hot-course constructor; only hotBean is set, and isEmpty stays false.
     */
    public DataBean(int itemType, StudyNewEntity.EntityBean.HotCourseListBean hotBean) {
        this.itemType = itemType;
        this.hotBean = hotBean;

    }


    /**
     * Free-live constructor. Because four overloads take a reference as the second argument, a
     * bare null literal there is ambiguous and will not compile, so callers must cast null to the
     * intended type.
     */
    public DataBean(int itemType, StudyNewFreeLiveEntity.EntityBean entity) {
        this.itemType = itemType;
        this.entity = entity;
    }

    /**
     * Teacher constructor; the teacher record is stored by reference with no copy or null check.
     */
    public DataBean(int itemType, StudyNewEntity.EntityBean.TeacherListBean teacherListBean) {
        this.itemType = itemType;
        this.teacherListBean = teacherListBean;
    }

    /**
     * Returns the value given at construction; it never changes, since no setter exists for it.
     */
    public int getItemType() {
        return itemType;
    }

    /**
     * Null unless the row was built with the TitleBean constructor.
     */
    public TitleBean getTitleBean() {
        return titleBean;
    }

    /**
     * Null unless the row was built with the hot-course constructor.
     */
    public StudyNewEntity.EntityBean.HotCourseListBean getHotBean() {
        return hotBean;
    }

    /**
     * Null unless the row was built with the teacher constructor.
     */
    public StudyNewEntity.EntityBean.TeacherListBean getTeacherListBean() {
        return teacherListBean;
    }

    /**
     * Immutable title holder: the text is set once in the constructor and has no setter, so a
     * changed title needs a new TitleBean and thus a new row.
     */
    public static class TitleBean {
        private String title;

        public TitleBean(String title) {

            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }


    /**
     * Mutable holder with only the implicit no-argument constructor, so a new instance starts with
     * all ints at 0 and all references null and is filled through its setters.
     */
    public static class OpenLiveBean {

        private int id;
        /**
         * Both timestamps are raw strings that nothing here parses or compares, so any ordering by
         * time must parse them first.
         */
        private String createTime;
        private String updateTime;
        private int dataId;
        private String dataType;
        private String placeKey;
        /**
         * Stored only; no comparator or sort in this class reads it.
         */
        private int sort;
        private int couType;
        /**
         * Null until setDataTypeMap is called, so getDataTypeMap().getImageMap() fails on a fresh
         * instance.
         */
        private DataTypeMapBean dataTypeMap;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getDataId() {
            return dataId;
        }

        public void setDataId(int dataId) {
            this.dataId = dataId;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getPlaceKey() {
            return placeKey;
        }

        public void setPlaceKey(String placeKey) {
            this.placeKey = placeKey;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getCouType() {
            return couType;
        }

        public void setCouType(int couType) {
            this.couType = couType;
        }

        /**
         * Returns the stored reference, so changes to the returned object change this bean's
         * nested data too.
         */
        public DataTypeMapBean getDataTypeMap() {
            return dataTypeMap;
        }

        public void setDataTypeMap(DataTypeMapBean dataTypeMap) {
            this.dataTypeMap = dataTypeMap;
        }

        /**
         * Keeps both a raw imageJson string and a structured imageMap; nothing here derives one
         * from the other, so updating one leaves the other unchanged.
         */
        public static class DataTypeMapBean {

            private int id;
            private int status;
            /**
             * Not filled from imageMap or parsed into it by any code in this class.
             */
            private String imageJson;
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getImageJson() {
                return imageJson;
            }

            public void setImageJson(String imageJson) {
                this.imageJson = imageJson;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public void setImageMap(ImageMapBean imageMap) {
                this.imageMap = imageMap;
            }

            /**
             * Mixes image metadata (creation time, file name, PC and mobile URL maps) with course,
             * price, count and region fields in one flat holder.
             */
            public static class ImageMapBean {

                private String createTime;
                private String fileName;
                /**
                 * Inside this class the type name resolves to ImageMapBean.pcUrlMapBean, which has
                 * small and large, not to the same-named class under TeachListBean.imageMapBean,
                 * which has only large.
                 */
                private pcUrlMapBean pcUrlMap;
                private mobileUrlMapBean mobileUrlMap;
                private int createUserId;
                /**
                 * Kept as one unsplit string; any list of ids must be split by the reader.
                 */
                private String subjectIds;
                private String courseName;
                /**
                 * Prices are doubles, so arithmetic on them carries binary rounding; for example
                 * 0.1 + 0.2 yields 0.30000000000000004, so sums should be rounded before display.
                 */
                private double orPrice;
                private double realPrice;
                private double memberCourse;
                private double memberPrice;
                private int validType;
                private int validDay;
                private String courseLabels;
                private String courseTypeKey;
                /**
                 * Stored apart from teacherList; no code here keeps the id string and the list
                 * consistent.
                 */
                private String teacherIds;
                /**
                 * Null until setTeacherList is called; code that iterates it must handle null.
                 */
                private List<TeachListBean> teacherList;
                private int courseNum;
                private int nodeNum;
                private int buyNum;
                private int initBuyNum;
                private int testNum;
                private int useNum;
                private int allow;
                private int provinceId;
                private int cityId;
                private int townId;
                private String company;
                private int hotrate;
                private int liveType;
                private String customLink;
                private String summary;
                private int contextStatus;
                private int studyLimit;
                private double scorePercent;
                /**
                 * Held as a string, not a number, so comparisons on it are textual, for example
                 * "9" sorts after "10".
                 */
                private String year;
                private int createClass;
                private int limitDay;
                private String audition;

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public mobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public void setMobileUrlMap(mobileUrlMapBean mobileUrlMap) {
                    this.mobileUrlMap = mobileUrlMap;
                }

                public pcUrlMapBean getPcUrlMap() {
                    return pcUrlMap;
                }

                public void setPcUrlMap(pcUrlMapBean pcUrlMap) {
                    this.pcUrlMap = pcUrlMap;
                }

                public int getCreateUserId() {
                    return createUserId;
                }

                public void setCreateUserId(int createUserId) {
                    this.createUserId = createUserId;
                }

                public String getSubjectIds() {
                    return subjectIds;
                }

                public void setSubjectIds(String subjectIds) {
                    this.subjectIds = subjectIds;
                }

                public String getCourseName() {
                    return courseName;
                }

                public void setCourseName(String courseName) {
                    this.courseName = courseName;
                }

                public double getOrPrice() {
                    return orPrice;
                }

                public void setOrPrice(double orPrice) {
                    this.orPrice = orPrice;
                }

                public double getRealPrice() {
                    return realPrice;
                }

                public void setRealPrice(double realPrice) {
                    this.realPrice = realPrice;
                }

                public double getMemberCourse() {
                    return memberCourse;
                }

                public void setMemberCourse(double memberCourse) {
                    this.memberCourse = memberCourse;
                }

                public double getMemberPrice() {
                    return memberPrice;
                }

                public void setMemberPrice(double memberPrice) {
                    this.memberPrice = memberPrice;
                }

                public int getValidType() {
                    return validType;
                }

                public void setValidType(int validType) {
                    this.validType = validType;
                }

                public int getValidDay() {
                    return validDay;
                }

                public void setValidDay(int validDay) {
                    this.validDay = validDay;
                }

                public String getCourseLabels() {
                    return courseLabels;
                }

                public void setCourseLabels(String courseLabels) {
                    this.courseLabels = courseLabels;
                }

                public String getCourseTypeKey() {
                    return courseTypeKey;
                }

                public void setCourseTypeKey(String courseTypeKey) {
                    this.courseTypeKey = courseTypeKey;
                }

                public String getTeacherIds() {
                    return teacherIds;
                }

                public void setTeacherIds(String teacherIds) {
                    this.teacherIds = teacherIds;
                }

                public int getCourseNum() {
                    return courseNum;
                }

                public void setCourseNum(int courseNum) {
                    this.courseNum = courseNum;
                }

                public int getNodeNum() {
                    return nodeNum;
                }

                public void setNodeNum(int nodeNum) {
                    this.nodeNum = nodeNum;
                }

                public int getBuyNum() {
                    return buyNum;
                }

                public void setBuyNum(int buyNum) {
                    this.buyNum = buyNum;
                }

                public int getInitBuyNum() {
                    return initBuyNum;
                }

                public void setInitBuyNum(int initBuyNum) {
                    this.initBuyNum = initBuyNum;
                }

                public int getTestNum() {
                    return testNum;
                }

                public void setTestNum(int testNum) {
                    this.testNum = testNum;
                }

                public int getUseNum() {
                    return useNum;
                }

                public void setUseNum(int useNum) {
                    this.useNum = useNum;
                }

                public int getAllow() {
                    return allow;
                }

                public void setAllow(int allow) {
                    this.allow = allow;
                }

                public int getProvinceId() {
                    return provinceId;
                }

                public void setProvinceId(int provinceId) {
                    this.provinceId = provinceId;
                }

                public int getCityId() {
                    return cityId;
                }

                public void setCityId(int cityId) {
                    this.cityId = cityId;
                }

                public int getTownId() {
                    return townId;
                }

                public void setTownId(int townId) {
                    this.townId = townId;
                }

                public String getCompany() {
                    return company;
                }

                public void setCompany(String company) {
                    this.company = company;
                }

                public int getHotrate() {
                    return hotrate;
                }

                public void setHotrate(int hotrate) {
                    this.hotrate = hotrate;
                }

                public int getLiveType() {
                    return liveType;
                }

                public void setLiveType(int liveType) {
                    this.liveType = liveType;
                }

                public String getCustomLink() {
                    return customLink;
                }

                public void setCustomLink(String customLink) {
                    this.customLink = customLink;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public int getContextStatus() {
                    return contextStatus;
                }

                public void setContextStatus(int contextStatus) {
                    this.contextStatus = contextStatus;
                }

                public int getStudyLimit() {
                    return studyLimit;
                }

                public void setStudyLimit(int studyLimit) {
                    this.studyLimit = studyLimit;
                }

                public double getScorePercent() {
                    return scorePercent;
                }

                public void setScorePercent(double scorePercent) {
                    this.scorePercent = scorePercent;
                }

                public String getYear() {
                    return year;
                }

                public void setYear(String year) {
                    this.year = year;
                }

                public int getCreateClass() {
                    return createClass;
                }

                public void setCreateClass(int createClass) {
                    this.createClass = createClass;
                }

                public int getLimitDay() {
                    return limitDay;
                }

                public void setLimitDay(int limitDay) {
                    this.limitDay = limitDay;
                }

                public String getAudition() {
                    return audition;
                }

                public void setAudition(String audition) {
                    this.audition = audition;
                }

                /**
                 * Returns the list reference itself, so adding or removing entries through it
                 * changes this bean.
                 */
                public List<TeachListBean> getTeacherList() {
                    return teacherList;
                }

                /**
                 * Stores the caller's list without copying, so later changes to that list by the
                 * caller show through here.
                 */
                public void setTeacherList(List<TeachListBean> teacherList) {
                    this.teacherList = teacherList;
                }

                /**
                 * Repeats the placement fields of OpenLiveBean (id, times, dataId, dataType,
                 * placeKey, sort, couType) and adds teacher fields. No inheritance links the two,
                 * so a change to one class does not carry over to the other.
                 */
                public static class TeachListBean {

                    private int id;
                    private String createTime;
                    private String updateTime;
                    private int dataId;
                    private String dataType;
                    private String placeKey;
                    private int sort;
                    private int couType;
                    private String imageJson;
                    private int userNum;
                    private String subjectIds;
                    /**
                     * The lowercase type imageMapBean is the class nested below in TeachListBean,
                     * distinct from the capitalized ImageMapBean that encloses this class; it
                     * holds only creation time, file name and two URL maps.
                     */
                    private imageMapBean imageMap;
                    private String depict;
                    private String teacherName;
                    private int isQuestion;
                    private int qaTypeId;
                    private int teacherType;
                    private int courseNum;
                    /**
                     * An int, unlike the double price fields of ImageMapBean, so any fractional
                     * value cannot be held here.
                     */
                    private int questionFee;
                    private int questionNum;
                    private int sysUserId;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }

                    public int getDataId() {
                        return dataId;
                    }

                    public void setDataId(int dataId) {
                        this.dataId = dataId;
                    }

                    public String getDataType() {
                        return dataType;
                    }

                    public void setDataType(String dataType) {
                        this.dataType = dataType;
                    }

                    public String getPlaceKey() {
                        return placeKey;
                    }

                    public void setPlaceKey(String placeKey) {
                        this.placeKey = placeKey;
                    }

                    public int getSort() {
                        return sort;
                    }

                    public void setSort(int sort) {
                        this.sort = sort;
                    }

                    public int getCouType() {
                        return couType;
                    }

                    public void setCouType(int couType) {
                        this.couType = couType;
                    }

                    public String getImageJson() {
                        return imageJson;
                    }

                    public void setImageJson(String imageJson) {
                        this.imageJson = imageJson;
                    }

                    public int getUserNum() {
                        return userNum;
                    }

                    public void setUserNum(int userNum) {
                        this.userNum = userNum;
                    }

                    public String getSubjectIds() {
                        return subjectIds;
                    }

                    public void setSubjectIds(String subjectIds) {
                        this.subjectIds = subjectIds;
                    }

                    public imageMapBean getImageMap() {
                        return imageMap;
                    }

                    public void setImageMap(imageMapBean imageMap) {
                        this.imageMap = imageMap;
                    }

                    public String getDepict() {
                        return depict;
                    }

                    public void setDepict(String depict) {
                        this.depict = depict;
                    }

                    public String getTeacherName() {
                        return teacherName;
                    }

                    public void setTeacherName(String teacherName) {
                        this.teacherName = teacherName;
                    }

                    public int getIsQuestion() {
                        return isQuestion;
                    }

                    public void setIsQuestion(int isQuestion) {
                        this.isQuestion = isQuestion;
                    }

                    public int getQaTypeId() {
                        return qaTypeId;
                    }

                    public void setQaTypeId(int qaTypeId) {
                        this.qaTypeId = qaTypeId;
                    }

                    public int getTeacherType() {
                        return teacherType;
                    }

                    public void setTeacherType(int teacherType) {
                        this.teacherType = teacherType;
                    }

                    public int getCourseNum() {
                        return courseNum;
                    }

                    public void setCourseNum(int courseNum) {
                        this.courseNum = courseNum;
                    }

                    public int getQuestionFee() {
                        return questionFee;
                    }

                    public void setQuestionFee(int questionFee) {
                        this.questionFee = questionFee;
                    }

                    public int getQuestionNum() {
                        return questionNum;
                    }

                    public void setQuestionNum(int questionNum) {
                        this.questionNum = questionNum;
                    }

                    public int getSysUserId() {
                        return sysUserId;
                    }

                    public void setSysUserId(int sysUserId) {
                        this.sysUserId = sysUserId;
                    }

                    /**
                     * Smaller image record used only for teachers. Its URL map types are nested
                     * inside it and shadow the same-named classes of ImageMapBean within this
                     * scope.
                     */
                    public static class imageMapBean {

                        private String createTime;
                        private String fileName;
                        /**
                         * Resolves to the pcUrlMapBean declared inside this class, which has only
                         * large, so no small URL can be read here.
                         */
                        private pcUrlMapBean pcUrlMap;
                        private mobileUrlMapBean mobileUrlMap;

                        public String getCreateTime() {
                            return createTime;
                        }

                        public void setCreateTime(String createTime) {
                            this.createTime = createTime;
                        }

                        public String getFileName() {
                            return fileName;
                        }

                        public void setFileName(String fileName) {
                            this.fileName = fileName;
                        }

                        public mobileUrlMapBean getMobileUrlMap() {
                            return mobileUrlMap;
                        }

                        public void setMobileUrlMap(mobileUrlMapBean mobileUrlMap) {
                            this.mobileUrlMap = mobileUrlMap;
                        }

                        public pcUrlMapBean getPcUrlMap() {
                            return pcUrlMap;
                        }

                        public void setPcUrlMap(pcUrlMapBean pcUrlMap) {
                            this.pcUrlMap = pcUrlMap;
                        }

                        /**
                         * Has only a large URL; code written against ImageMapBean.pcUrlMapBean
                         * that calls getSmall will not compile against this type.
                         */
                        public static class pcUrlMapBean {

                            private String large;

                            public String getLarge() {
                                return large;
                            }

                            public void setLarge(String large) {
                                this.large = large;
                            }
                        }

                        /**
                         * Like the PC map above, it keeps only a large URL.
                         */
                        public static class mobileUrlMapBean {

                            private String large;

                            public String getLarge() {
                                return large;
                            }

                            public void setLarge(String large) {
                                this.large = large;
                            }
                        }
                    }
                }

                /**
                 * Has both small and large URLs; each is null until its setter is called, so a
                 * caller falling back from one to the other must check for null.
                 */
                public static class pcUrlMapBean {

                    private String small;
                    private String large;

                    public String getSmall() {
                        return small;
                    }

                    public void setSmall(String small) {
                        this.small = small;
                    }

                    public String getLarge() {
                        return large;
                    }

                    public void setLarge(String large) {
                        this.large = large;
                    }
                }

                /**
                 * Holds the same two URLs as the PC map above, with the fields declared in reverse
                 * order, which has no effect on behavior.
                 */
                public static class mobileUrlMapBean {

                    private String large;
                    private String small;

                    public String getLarge() {
                        return large;
                    }

                    public void setLarge(String large) {
                        this.large = large;
                    }

                    public String getSmall() {
                        return small;
                    }

                    public void setSmall(String small) {
                        this.small = small;
                    }
                }
            }
        }
    }
}
