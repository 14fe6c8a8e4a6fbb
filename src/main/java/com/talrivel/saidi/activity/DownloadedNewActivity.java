/*
 * Lists the downloaded chapters of one course by loading its directory through the presenter and
 * filtering it against the local download records for that course id. showCourse rebuilds the list
 * from scratch each time: a chapter appears if it or any of its sections has a record, and a
 * section appears only if it has one. Package courses switch with previous/next once the directory
 * has loaded. Tapping an item opens the local player with the file path and the whole shown list;
 * deleting removes every record of that catalog id through the download service and rebuilds the
 * list.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.DownloadNewAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.binder.DownloadBinder;
import com.talrivel.saidi.contract.DownloadedNewContract;
import com.talrivel.saidi.course96k.LocalVideoPlayActivity;
import com.talrivel.saidi.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saidi.entity.CourseDetailEntity.DirectoryEntity;
import com.talrivel.saidi.mediadownload.utils.DownloadModelProvider;
import com.talrivel.saidi.presenter.DownloadedNewPresenter;
import com.talrivel.saidi.service.ImplDownloadService;
import com.talrivel.saidi.util.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一门课已下载的章节：按课程目录排列，点了离线播放，可删除；套餐可切换课程
 */
public class DownloadedNewActivity extends BaseActivity<DownloadedNewPresenter, DirectoryEntity>
        implements DownloadedNewContract.View, DownloadNewAdapter.OnDownloadedClickListener {

    private DownloadedNewPresenter downloadedNewPresenter;
    /**
     * Read as a string extra; it is also the key for the local download lookup.
     */
    private String courseId;
    private int index;
    private DirectoryEntity directoryEntity;
    private DownloadNewAdapter adapter;
    private TextView courseNameView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloaded_new;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.downloaded_new_list);
    }

    @Override
    public DownloadedNewPresenter getPresenter() {
        if (downloadedNewPresenter == null) {
            downloadedNewPresenter = new DownloadedNewPresenter(this);
        }
        return downloadedNewPresenter;
    }

    @Override
    protected void reloadActivity() {
        // Retry simply requests the directory again.
        initData();
    }

    @Override
    protected void initView() {
        downloadedNewPresenter.attachView(this, this);
        courseId = getIntent().getStringExtra(Constant.COURSEID);
        index = getIntent().getIntExtra(Constant.COURSE_DIR_INDEX, 0);
        ((TextView) findViewById(R.id.downloaded_new_title)).setText(getIntent().getStringExtra(Constant.COURSE_NAME));
        courseNameView = findViewById(R.id.downloaded_new_course_name);
        findViewById(R.id.downloaded_new_back).setOnClickListener(v -> finish());
        findViewById(R.id.downloaded_new_last).setOnClickListener(v -> switchCourse(index - 1));
        findViewById(R.id.downloaded_new_next).setOnClickListener(v -> switchCourse(index + 1));
        RecyclerView listView = findViewById(R.id.downloaded_new_list);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DownloadNewAdapter(new ArrayList<>());
        adapter.setCourseId(courseId);
        adapter.setSelectMode(false);
        adapter.setOnDownloadedClickListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        downloadedNewPresenter.getCourseDirectory(courseId, "");
    }

    @Override
    public void showDataSuccess(DirectoryEntity entity) {
        directoryEntity = entity;
        // An out-of-range index falls back to the first course: index 5 with 3 courses shows
        // course 0.
        if (index < 0 || index >= directoryEntity.getEntity().size()) {
            index = 0;
        }
        findViewById(R.id.downloaded_new_course_bar).setVisibility(directoryEntity.getEntity().size() > 1 ? View.VISIBLE : View.GONE);
        showCourse();
    }

    @Override
    public void showDataError(String msg) {
        if (getResources().getString(R.string.logout).equals(msg)) {
            showLogoutDialog();
        } else {
            showShortToast(msg);
        }
    }

    private void switchCourse(int newIndex) {
        // The buttons work before the directory arrives; switching waits until showDataSuccess has
        // stored it.
        if (directoryEntity == null) {
            return;
        }
        if (newIndex < 0) {
            showShortToast("已经是第一个课程!");
        } else if (newIndex >= directoryEntity.getEntity().size()) {
            showShortToast("已经是最后一个课程!");
        } else {
            index = newIndex;
            showCourse();
        }
    }

    /**
     * 第 index 门课里有下载记录的章节：下载了节时带上它所在的章
     */
    private void showCourse() {
        DirectoryEntity.EntityBean.CourseBean course = directoryEntity.getEntity().get(index).getCourse();
        courseNameView.setText(course.getCourseName());
        // Keyed by catalog id string; when several records share an id only the last is kept,
        // which is enough for the presence checks below.
        Map<String, OwnDownloadInfo> records = new HashMap<>();
        for (OwnDownloadInfo info : DownloadModelProvider.loadDownloadByCourseId(courseId)) {
            records.put(info.getCatalogId(), info);
        }
        List<MultiItemEntity> beans = new ArrayList<>();
        if (course.getCatalogList() != null) {
            for (DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog : course.getCatalogList()) {
                List<MultiItemEntity> subs = new ArrayList<>();
                if (catalog.getSubCatalogList() != null) {
                    for (DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sub : catalog.getSubCatalogList()) {
                        if (records.containsKey(String.valueOf(sub.getId()))) {
                            subs.add(sub);
                        }
                    }
                }
                // Example: chapter 10 without a record but with downloaded section 11 is shown as
                // 10 then 11; chapter 20 with its own record and no downloaded sections is shown
                // alone.
                if (records.containsKey(String.valueOf(catalog.getId())) || !subs.isEmpty()) {
                    beans.add(catalog);
                    // Sections are placed flat after their chapter rather than as expandable
                    // children.
                    beans.addAll(subs);
                }
            }
        }
        adapter.setNewData(beans);
        // Deleting the last item lands here and switches to the empty view.
        if (beans.isEmpty()) {
            showEmptyView("没有已下载的章节");
        } else {
            showContentView();
        }
    }

    @Override
    public void onDirDownloadedClick(boolean isCatalog, boolean isCheckSon, int pos, String path, String url, String playerMode, String src, boolean isMt3u8) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.DOWNLOAD_URL, path);
        bundle.putString(Constant.COURSE_NAME, src);
        // Copied into an ArrayList so the list can travel in the Bundle as Serializable; the
        // player receives every shown item, not only the tapped one.
        bundle.putSerializable(Constant.COURSE_DIR_DATA, new ArrayList<>(adapter.getData()));
        startActivity(LocalVideoPlayActivity.class, bundle);
    }

    @Override
    public void onDeleteDownloadedClick(int position) {
        MultiItemEntity item = adapter.getItem(position);
        // Rows are either chapters or sections; instanceof picks the matching getter for the id.
        int catalogId = item instanceof DirectoryEntity.EntityBean.CourseBean.CatalogListBean
                ? ((DirectoryEntity.EntityBean.CourseBean.CatalogListBean) item).getId()
                : ((DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean) item).getId();
        // Every record with that catalog id is deleted, one service call per record.
        for (OwnDownloadInfo info : DownloadModelProvider.loadDownloadByCourseId(courseId)) {
            if (String.valueOf(catalogId).equals(info.getCatalogId())) {
                ImplDownloadService service = DownloadBinder.getInstance(this).getDownloadService();
                service.calldeleteDownloadInfo(Collections.singletonList(info.getDownloadId()));
            }
        }
        // Rebuilds from the local records instead of removing one row, so the chapter and section
        // grouping is worked out again.
        showCourse();
    }

    @Override
    public void addBrother(String s) {

    }

    @Override
    public void removeBrother(String s) {

    }

    @Override
    public void checkEvent() {

    }
}
