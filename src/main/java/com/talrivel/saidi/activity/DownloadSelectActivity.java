/*
 * Lets the user tick chapters of a course, or of one course in a package chosen with
 * previous/next, and queues them for download. startDownload walks the catalog tree in display
 * order and fills a FIFO queue of {id, name, previous id} triples. requestNext takes one triple at
 * a time and asks the presenter for a play code; onCodeSuccess and showDataError both advance the
 * queue, so only one request is in flight. Video and audio codes go to the download service and
 * other types are skipped with a toast. Adapter callbacks addBrother/removeBrother keep the
 * selection, and the downloading count is refreshed on resume, on download events and when the
 * queue empties.
 */
package com.talrivel.saidi.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.DownloadNewAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.binder.DownloadBinder;
import com.talrivel.saidi.contract.DownloadSelectContract;
import com.talrivel.saidi.course96k.Message.DownloadMessage;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.entity.CourseDetailEntity.DirectoryEntity;
import com.talrivel.saidi.entity.PlayCodeInfoEntity;
import com.talrivel.saidi.model.DownloadModel;
import com.talrivel.saidi.presenter.DownloadSelectPresenter;
import com.talrivel.saidi.util.Constant;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择要下载的章节：套餐可切换课程，勾选后逐个取下载码加入下载；底部显示下载中的数量，点了去下载中页面
 */
public class DownloadSelectActivity extends BaseActivity<DownloadSelectPresenter, CourseDetailEntity>
        implements DownloadSelectContract.View, DownloadNewAdapter.OnDownloadedClickListener {

    private DownloadSelectPresenter downloadSelectPresenter;
    private int courseId;
    private DirectoryEntity directoryEntity;
    /**
     * Position of the shown course within directoryEntity's list; reset to 0 in initData when out
     * of range.
     */
    private int index;
    private DownloadNewAdapter adapter;
    /**
     * Ticked ids as strings, duplicates refused by addBrother; emptied whenever the course changes
     * or a batch starts.
     */
    private final List<String> selectIds = new ArrayList<>();
    /**
     * 等着取下载码的章节：{章节 id, 名称, 前一章节 id}
     */
    private final LinkedList<String[]> pending = new LinkedList<>();
    /**
     * Triple being resolved right now; non-null means a batch is running, and startDownload
     * refuses to start another.
     */
    private String[] requesting;
    /**
     * 等着取下载码的章节所属课程的位置（其间可切换课程）
     */
    private int pendingIndex;
    private TextView courseNameView;
    private TextView startView;
    private TextView downloadingNum;
    private CheckBox selectAll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_select;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.download_select_list);
    }

    @Override
    public DownloadSelectPresenter getPresenter() {
        if (downloadSelectPresenter == null) {
            downloadSelectPresenter = new DownloadSelectPresenter(this);
        }
        return downloadSelectPresenter;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        downloadSelectPresenter.attachView(this, this);
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        directoryEntity = (DirectoryEntity) getIntent().getSerializableExtra(Constant.COURSE_DIR_DATA);
        index = getIntent().getIntExtra(Constant.COURSE_DIR_INDEX, 0);
        courseNameView = findViewById(R.id.download_select_course_name);
        startView = findViewById(R.id.download_select_start);
        downloadingNum = findViewById(R.id.download_select_downloading_num);
        selectAll = findViewById(R.id.download_select_all);
        RecyclerView listView = findViewById(R.id.download_select_list);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DownloadNewAdapter(new ArrayList<>());
        adapter.setCourseId(String.valueOf(courseId));
        adapter.setSelectMode(true);
        adapter.setOnDownloadedClickListener(this);
        listView.setAdapter(adapter);

        findViewById(R.id.download_select_back).setOnClickListener(v -> finish());
        findViewById(R.id.download_select_last).setOnClickListener(v -> switchCourse(index - 1));
        findViewById(R.id.download_select_next).setOnClickListener(v -> switchCourse(index + 1));
        findViewById(R.id.download_select_to_downloading).setOnClickListener(v -> startActivity(DownloadingActivity.class));
        selectAll.setOnClickListener(v -> adapter.selectAll(selectAll.isChecked()));
        startView.setOnClickListener(v -> startDownload());
    }

    @Override
    protected void initData() {
        // A missing directory or an empty course list shows the empty view and never reaches
        // showCourse.
        if (directoryEntity == null || directoryEntity.getEntity() == null || directoryEntity.getEntity().isEmpty()) {
            showEmptyView("没有可下载的章节");
            return;
        }
        // An out-of-range index from the caller falls back to the first course: index 3 with 2
        // courses shows course 0.
        if (index < 0 || index >= directoryEntity.getEntity().size()) {
            index = 0;
        }
        // The previous/next bar is shown only for packages with more than one course.
        findViewById(R.id.download_select_course_bar).setVisibility(directoryEntity.getEntity().size() > 1 ? View.VISIBLE : View.GONE);
        showCourse();
    }

    @Override
    protected void onResume() {
        super.onResume();
        downloadingNum.setText(String.valueOf(DownloadModel.getDownloadingNum()));
    }

    /**
     * Sticky, so the last message posted before registration is delivered as well; the null check
     * guards delivery before initView has built the adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage downloadMessage) {
        if (adapter != null) {
            downloadingNum.setText(String.valueOf(DownloadModel.getDownloadingNum()));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Out-of-range targets only show a toast and leave index unchanged.
     */
    private void switchCourse(int newIndex) {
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
     * 显示第 index 门课的章节，选择清空
     */
    private void showCourse() {
        DirectoryEntity.EntityBean.CourseBean course = directoryEntity.getEntity().get(index).getCourse();
        courseNameView.setText(course.getCourseName());
        List<MultiItemEntity> beans = new ArrayList<>();
        if (course.getCatalogList() != null) {
            for (DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog : course.getCatalogList()) {
                beans.add(catalog);
                // The catalog beans are reused from directoryEntity, so the hasSubItem check keeps
                // sections from being added twice when a course is shown again.
                if (catalog.getSubCatalogList() != null && !catalog.hasSubItem()) {
                    for (DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sub : catalog.getSubCatalogList()) {
                        catalog.addSubItem(sub);
                    }
                }
                // Reset to collapsed so the expandAll below starts each catalog from the same
                // state.
                catalog.setExpanded(false);
            }
        }
        // A selection belongs to one course, so switching clears it and checkEvent resets the
        // button label.
        selectIds.clear();
        adapter.clearSelect();
        adapter.setNewData(beans);
        adapter.expandAll();
        checkEvent();
    }

    /**
     * 按目录顺序把勾选的章节排队取下载码
     */
    private void startDownload() {
        if (selectIds.isEmpty()) {
            showShortToast("请选择要下载的章节");
            return;
        }
        if (requesting != null) {
            showShortToast("正在加入下载，请稍候");
            return;
        }
        // The batch remembers its course, because the user may switch courses while codes are
        // still being fetched.
        pendingIndex = index;
        List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = directoryEntity.getEntity().get(index).getCourse().getCatalogList();
        // prevId is the id of the item just before each one in flattened order, ticked or not, and
        // 0 for the first. Example: chapter 10 with sections 11 and 12, then chapter 20; ticking
        // 12 and 20 queues {12, name, 11} and {20, name, 12}.
        int prevId = 0;
        for (DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog : catalogList) {
            if (selectIds.contains(String.valueOf(catalog.getId()))) {
                pending.add(new String[]{String.valueOf(catalog.getId()), catalog.getCatalogName(), String.valueOf(prevId)});
            }
            prevId = catalog.getId();
            if (catalog.getSubCatalogList() != null) {
                for (DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sub : catalog.getSubCatalogList()) {
                    if (selectIds.contains(String.valueOf(sub.getId()))) {
                        pending.add(new String[]{String.valueOf(sub.getId()), sub.getCatalogName(), String.valueOf(prevId)});
                    }
                    prevId = sub.getId();
                }
            }
        }
        // The selection is cleared as soon as it is queued, so another tap cannot queue the same
        // chapters again.
        selectIds.clear();
        adapter.clearSelect();
        checkEvent();
        showLoadingView();
        requestNext();
    }

    private void requestNext() {
        // poll returns null on an empty queue, which ends the batch: requesting becomes null and
        // the list and counter are refreshed.
        requesting = pending.poll();
        if (requesting == null) {
            showContentView();
            adapter.notifyDataSetChanged();
            downloadingNum.setText(String.valueOf(DownloadModel.getDownloadingNum()));
            return;
        }
        // The sub-course id comes from the batch's course, not from the course currently shown.
        int subCourseId = directoryEntity.getEntity().get(pendingIndex).getId();
        downloadSelectPresenter.getResDownloadCode(String.valueOf(subCourseId), requesting[0], String.valueOf(courseId), requesting[2]);
    }

    @Override
    public void onCodeSuccess(PlayCodeInfoEntity codeInfoEntity) {
        String type = codeInfoEntity.getEntity().getMaterialTypeKey();
        if (Constant.VIDEO.equals(type) || Constant.AUDIO.equals(type)) {
            String courseName = directoryEntity.getEntity().get(pendingIndex).getCourse().getCourseName();
            // The last argument is true only for video and false for audio.
            DownloadBinder.getInstance(this).getDownloadService().callAddDownload(String.valueOf(courseId), courseName, pendingIndex,
                    requesting[0], requesting[1], codeInfoEntity.getEntity().getMaterial().getPlayUrl(), Constant.VIDEO.equals(type));
            showShortToast(requesting[1] + " 已加入下载");
        } else {
            showShortToast(requesting[1] + " 不支持下载");
        }
        // Moves on to the next item whatever the material type was.
        requestNext();
    }

    @Override
    public void showDataError(String msg) {
        // A logout message aborts the whole batch: the queue is dropped and requesting cleared, so
        // a new batch can start after logging in again.
        if (getResources().getString(R.string.logout).equals(msg)) {
            pending.clear();
            requesting = null;
            showContentView();
            showLogoutDialog();
            return;
        }
        showShortToast(msg);
        // Any other error skips only the failing item; errors that arrive outside a batch do not
        // touch the queue.
        if (requesting != null) {
            requestNext();
        }
    }

    @Override
    public void addBrother(String s) {
        if (!selectIds.contains(s)) {
            selectIds.add(s);
        }
    }

    @Override
    public void removeBrother(String s) {
        selectIds.remove(s);
    }

    /**
     * 更新“下载(n)”
     */
    @Override
    public void checkEvent() {
        startView.setText(selectIds.isEmpty() ? "下载" : "下载(" + selectIds.size() + ")");
        // Unticks select-all once nothing is selected, but never ticks it.
        if (selectIds.isEmpty()) {
            selectAll.setChecked(false);
        }
    }

    @Override
    public void onDirDownloadedClick(boolean isCatalog, boolean isCheckSon, int pos, String path, String url, String playerMode, String src, boolean isMt3u8) {

    }

    @Override
    public void onDeleteDownloadedClick(int position) {

    }
}
