/*
 * Shows the directory of a course, or of one course at a time inside a package, as chapters with
 * their sections expanded. The directory and share info arrive as sticky EventBus messages.
 * locateCatalog jumps to a chapter from play history. A click on a chapter or section records the
 * selection in catalogId and isQa, broadcasts it, and asks the host activity to play it. The
 * bottom buttons check login and whether a chapter is selected before they download, evaluate, ask
 * or share. EventBus registration happens in initData and is undone in unRegisterSomething.
 */
package com.talrivel.saidi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.DownloadSelectActivity;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.PutQuestionActivity;
import com.talrivel.saidi.adapter.CourseDetailDirectoryAdapter;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.entity.CourseDetailToOtherMessage;
import com.talrivel.saidi.entity.CourseMessage;
import com.talrivel.saidi.entity.DirectoryMessage;
import com.talrivel.saidi.entity.UpdateQusEvent;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.ToastUtil;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saidi.widget.BottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程目录：套餐课可切换上一门、下一门课；点章节交给宿主播放，并通知评价区块当前章节；
 * 底部有下载、评价、提问、分享、咨询。
 */
public class CourseDetailDirectoryFragment extends BaseFragment {

    @BindView(R.id.course_detail_directory_recyclerView)
    RecyclerView courseDetailDirectoryRecyclerView;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_question_rbt)
    RadioButton course_detail_directory_question_rbt;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    @BindView(R.id.dir_courseName)
    TextView dirCourseName;
    @BindView(R.id.directory_title)
    RelativeLayout directoryTitle;

    private int courseId;
    private String courseType;
    /**
     * directoryEntity is null until the first DirectoryMessage arrives. Paging and locateCatalog
     * check it before they index into it.
     */
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private CourseDetailDirectoryAdapter directoryAdapter;
    /**
     * This list is only the adapter's starting data; showCourse replaces it with setNewData.
     */
    private final List<MultiItemEntity> dirDatas = new ArrayList<>();
    /**
     * 当前显示的是套餐内第几门课
     */
    private int index;
    /**
     * 选中的章节，0 为还没选
     */
    private int catalogId;
    /**
     * 选中章节的答疑老师 id 加 1，0 表示不能提问
     */
    private int isQa;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_detail_directory;
    }

    @Override
    protected int injectTarget() {
        return R.id.course_detail_directory_recyclerView;
    }

    @Override
    protected void initView() {
        // The arguments must contain the course id and type. courseId is later passed to the
        // download page.
        courseId = getArguments().getInt(Constant.COURSEID);
        courseType = getArguments().getString(Constant.COURSE_TYPE_KEY, "");
        // The previous/next course title bar is shown only for package courses.
        directoryTitle.setVisibility(Constant.PACKAGE.equals(courseType) ? View.VISIBLE : View.GONE);
        courseDetailDirectoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        directoryAdapter = new CourseDetailDirectoryAdapter(dirDatas);
        directoryAdapter.setOnDirClickListener(this::onDirClick);
        courseDetailDirectoryRecyclerView.setAdapter(directoryAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The guard avoids registering twice. Because the subscribers are sticky, the most recent
        // directory and share messages are delivered right after registering, even if they were
        // posted before this fragment existed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user id is re-read on every resume, so coming back from the login page unlocks the
        // buttons.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
    }

    @Override
    protected void doRetry() {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage message) {
        // The current course index survives a refresh and is reset only when it falls outside the
        // new list. For example, index 3 with a list of 2 courses becomes 0.
        if (message.what == Constant.SEND_DIRECTORY && message.directoryEntity != null) {
            directoryEntity = message.directoryEntity;
            if (index >= directoryEntity.getEntity().size()) {
                index = 0;
            }
            showCourse();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage message) {
        if (message.what == Constant.TO_OTHER_SHARE) {
            // The share message is kept for the share button and for the order number passed to
            // downloads.
            this.courseDetailToOtherMessage = message;
        }
    }

    /**
     * 播放历史所在的章节：切到那门课并选中它
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locateCatalog(CourseMessage courseMessage) {
        // This subscriber is not sticky, so a locate message that arrives before the directory is
        // simply dropped.
        if (courseMessage.flag != Constant.SEND_CATALOGID || directoryEntity == null) {
            return;
        }
        index = courseMessage.courseIndex;
        showCourse();
        // For a chapter, -1 makes selectCatalog read the chapter's own material instead of a
        // section's.
        selectCatalog(courseMessage.parentIndex, courseMessage.isCatalog ? -1 : courseMessage.subIndex, courseMessage.id);
    }

    /**
     * 显示第 index 门课的目录，章下的节全部展开
     */
    private void showCourse() {
        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course = directoryEntity.getEntity().get(index).getCourse();
        dirCourseName.setText(course.getCourseName());
        List<MultiItemEntity> beans = new ArrayList<>();
        if (course.getCatalogList() != null) {
            for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog : course.getCatalogList()) {
                beans.add(catalog);
                // Sections are added as sub-items only once per chapter, so calling showCourse
                // again for the same course does not duplicate them.
                if (catalog.getSubCatalogList() != null && !catalog.hasSubItem()) {
                    for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sub : catalog.getSubCatalogList()) {
                        catalog.addSubItem(sub);
                    }
                }
                // Every chapter is reset to collapsed, and expandAll then opens them all, so every
                // section is visible.
                catalog.setExpanded(false);
            }
        }
        directoryAdapter.setNewData(beans);
        directoryAdapter.expandAll();
    }

    private void onDirClick(boolean isCatalog, int position, int parentPos, int subCatalogId, String title, String type, String path,
                            boolean checkType, int pos, int viewType) {
        // An empty type means the item has no content. This is checked before login, so a
        // logged-out user sees this toast first.
        if (TextUtils.isEmpty(type)) {
            ToastUtil.showShort("该节未上传任何内容");
            return;
        }
        // USERDEFAULTID marks a logged-out user, who is sent to the login page instead.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        // The selection is recorded and broadcast before the host starts playing, so the
        // evaluation and question areas get this chapter.
        selectCatalog(position, isCatalog ? -1 : parentPos, subCatalogId);
        ((CourseDetailV2Activity) getActivity()).playCatalog(index, position, parentPos, isCatalog, subCatalogId, title);
    }

    /**
     * 选中一个章节（subIndex 为 -1 时是章本身），并把它告诉评价、提问
     */
    private void selectCatalog(int catalogIndex, int subIndex, int id) {
        // Only the material decides whether questions are allowed. If there is no material,
        // teacherId is 0.
        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog =
                directoryEntity.getEntity().get(index).getCourse().getCatalogList().get(catalogIndex);
        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.MaterialBean material = subIndex < 0
                ? catalog.getMaterial() : catalog.getSubCatalogList().get(subIndex).getMaterial();
        int teacherId = material == null ? 0 : material.getTeacherId();
        catalogId = id;
        // The teacher id is shifted by one so that 0 can mean "no questions". For example, teacher
        // 7 is stored as 8 and read back as 8-1=7 when asking. Teacher 0 is stored as 0.
        isQa = teacherId > 0 ? teacherId + 1 : 0;
        directoryAdapter.setCheckId(id);
        directoryAdapter.notifyDataSetChanged();

        // The Message carries the chapter id in obj, the course index in arg1 and isQa in arg2.
        // UpdateQusEvent sends the same chapter with a flag for whether questions are allowed.
        Message message = new Message();
        message.what = Constant.SEND_CATALOGID;
        message.obj = id;
        message.arg1 = index;
        message.arg2 = isQa;
        EventBus.getDefault().post(message);
        EventBus.getDefault().post(new UpdateQusEvent(teacherId > 0, teacherId, id));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dir_title_last:
            case R.id.dir_title_last_tv:
                if (directoryEntity == null) {
                    return;
                }
                // Paging stops at both ends with a toast. With 3 courses, index moves only within
                // 0..2, and the last index is size-1.
                if (index == 0) {
                    ToastUtil.showShort("已经是第一个课程!");
                } else {
                    index--;
                    showCourse();
                }
                break;
            case R.id.dir_title_next:
            case R.id.dir_title_next_tv:
                if (directoryEntity == null) {
                    return;
                }
                if (index == directoryEntity.getEntity().size() - 1) {
                    ToastUtil.showShort("已经是最后一个课程!");
                } else {
                    index++;
                    showCourse();
                }
                break;
            case R.id.course_detail_directory_download_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.COURSEID, courseId);
                    // The download page gets the whole directory and the current course index. The
                    // order number is null if no share message has arrived yet.
                    bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                    bundle.putInt(Constant.COURSE_DIR_INDEX, index);
                    bundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage == null ? null : courseDetailToOtherMessage.orderNo);
                    startActivity(DownloadSelectActivity.class, bundle);
                }
                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else if (catalogId < 1) {
                    showShortToast("请选择章节后再评价!");
                } else {
                    ((CourseDetailV2Activity) getActivity()).feedback();
                }
                break;
            case R.id.course_detail_directory_question_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else if (catalogId < 1) {
                    showShortToast("请选择章节后再提问!");
                } else if (isQa == 0) {
                    showShortToast("该章节不允许提问!");
                } else {
                    CourseDetailV2Activity activity = (CourseDetailV2Activity) getActivity();
                    Intent intent = new Intent(getActivity(), PutQuestionActivity.class);
                    // isQa - 1 recovers the teacher id that selectCatalog stored.
                    intent.putExtra(Constant.TEACHERID_KEY, isQa - 1);
                    // For a package, the inner course id goes in "courseId" and the activity's
                    // courseId goes in "packageId".
                    if (Constant.PACKAGE.equals(courseType)) {
                        intent.putExtra("courseId", activity.packCourseId);
                        intent.putExtra("packageId", activity.courseId);
                    } else {
                        intent.putExtra("courseId", activity.courseId);
                    }
                    intent.putExtra("catalogId", String.valueOf(catalogId));
                    startActivity(intent);
                }
                break;
            case R.id.course_detail_directory_share_rbt:
                // Until the share message arrives, tapping share does nothing.
                if (courseDetailToOtherMessage != null) {
                    new BottomDialog(courseDetailToOtherMessage.shareUrl,
                            courseDetailToOtherMessage.courseName,
                            courseDetailToOtherMessage.courseDes,
                            courseDetailToOtherMessage.courseImageUrl).show(getActivity(), 0);
                }
                break;
            case R.id.course_detail_directory_advisory:
                ((CourseDetailV2Activity) requireActivity()).openAdvisory();
                break;
        }
    }

    @Override
    public void unRegisterSomething() {
        // This mirrors the guarded registration, so calling it twice, or before registering, is
        // harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
