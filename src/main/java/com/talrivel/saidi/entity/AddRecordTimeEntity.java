/*
 * Holds one study-time record: a long total time plus course, catalog, pack course and material
 * ids, all set through the constructor.
 */
package com.talrivel.saidi.entity;

public class AddRecordTimeEntity {
    private long totalTime;//缓存的时间
    private int catalogId;//章节id
    private int packCourseId;//套餐id
    private int courseId;//课程id
    private int materialId;//课件id
    /**
     * Parameters run courseId, catalogId, packCourseId, totalTime, materialId, which is not the
     * field order; four of them are int, so swapping two ids at a call site still compiles.
     */
    public AddRecordTimeEntity(int courseId, int catalogId, int packCourseId, long totalTime, int materialId){
        this.courseId=courseId;
        this.catalogId=catalogId;
        this.packCourseId=packCourseId;
        this.totalTime=totalTime;
        this.materialId=materialId;
    }
    /**
     * totalTime and materialId have no setters, so they keep the values given to the constructor.
     */
    public long getTotalTime() {
        return totalTime;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public int getPackCourseId() {
        return packCourseId;
    }

    public void setPackCourseId(int packCourseId) {
        this.packCourseId = packCourseId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getMaterialId() {
        return materialId;
    }
}
