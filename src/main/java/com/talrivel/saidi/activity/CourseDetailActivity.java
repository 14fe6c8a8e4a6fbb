package com.talrivel.saidi.activity;

import android.content.Intent;

import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.CourseDetailEntity.DirectoryEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;

import java.util.HashMap;
import java.util.List;

/**
 * 课程详情（旧入口）：就是 CourseDetailV2Activity，另外给目录、评价区块提供评价入口和按章节播放
 */
public class CourseDetailActivity extends CourseDetailV2Activity {

    /**
     * 与音频页返回播放页相同的请求码、结果码：章节切换走同一个入口
     */
    private static final int DIR_REQUEST_CODE = 603;
    private static final int DIR_RESULT_CODE = 604;

    /**
     * 评价当前章节，与底部“评价”按钮相同（需登录、需已开始学习）
     */
    public void feedback() {
        onViewClicked(findViewById(R.id.course_comment));
    }

    /**
     * 播放目录中选中的章节：courseIndex 为套餐内第几门课，catalogIndex 为第几章，
     * subIndex 为章内第几节（isCatalog 为 true 时播放章本身）
     */
    public void playCatalog(DirectoryEntity directoryEntity, int courseIndex, int catalogIndex, int subIndex, boolean isCatalog) {
        DirectoryEntity.EntityBean.CourseBean course = directoryEntity.getEntity().get(courseIndex).getCourse();
        List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = course.getCatalogList();
        DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog = catalogList.get(catalogIndex);
        int catalogId;
        String catalogName;
        int prevCatalogId;
        if (isCatalog) {
            catalogId = catalog.getId();
            catalogName = catalog.getCatalogName();
            prevCatalogId = lastCatalogIdBefore(catalogList, catalogIndex);
        } else {
            DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sub = catalog.getSubCatalogList().get(subIndex);
            catalogId = sub.getId();
            catalogName = sub.getCatalogName();
            prevCatalogId = subIndex > 0 ? catalog.getSubCatalogList().get(subIndex - 1).getId() : lastCatalogIdBefore(catalogList, catalogIndex);
        }
        HashMap<String, Integer> dirIndex = new HashMap<>();
        dirIndex.put(Constant.DIR_LEVEL_1, courseIndex);
        dirIndex.put(Constant.DIR_LEVEL_2, catalogIndex);
        dirIndex.put(Constant.DIR_LEVEL_3, isCatalog ? 0 : subIndex);
        dirIndex.put(Constant.DIR_LEVEL_ISCATALOG, isCatalog ? Constant.ISCATALOG_YES : Constant.ISCATALOG_NO);
        Intent data = new Intent();
        data.putExtra(Constant.DIR_INDEX_INFO, dirIndex);
        data.putExtra(Constant.CATALOG_ID, catalogId);
        data.putExtra(Constant.COURSE_NAME, catalogName);
        data.putExtra("times", 0);
        data.putExtra("isContinue", false);
        onActivityResult(DIR_REQUEST_CODE, DIR_RESULT_CODE, data);
        packCourseId = directoryEntity.getEntity().get(courseIndex).getId();
        mPresenter.checkPlay(String.valueOf(packCourseId), String.valueOf(catalogId), String.valueOf(courseId), String.valueOf(prevCatalogId));
    }

    /**
     * 第 catalogIndex 章之前的最后一个章节：前一章有节时取它的最后一节，否则取前一章；第一章之前为 0
     */
    private int lastCatalogIdBefore(List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList, int catalogIndex) {
        if (catalogIndex == 0) {
            return 0;
        }
        DirectoryEntity.EntityBean.CourseBean.CatalogListBean prev = catalogList.get(catalogIndex - 1);
        if (prev.getSubCatalogList() != null && !prev.getSubCatalogList().isEmpty()) {
            return prev.getSubCatalogList().get(prev.getSubCatalogList().size() - 1).getId();
        }
        return prev.getId();
    }
}
