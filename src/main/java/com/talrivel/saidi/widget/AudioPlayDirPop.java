/*
 * Shows a popup with the chapter directory of one course at a time out of a list of courses. For
 * the package type it adds previous and next controls to move between courses. generateDatas turns
 * the directory entity into one flat list of top-level catalog items per course, each carrying its
 * sub catalogs as children, and index picks which list the adapter shows. A click on an entry
 * reaches onDirClick, which tells the listener, marks the entry as checked and closes the popup.
 * setUpDateUI lets outside code mark an entry and jump to its course.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.CourseDetailDirectoryAdapter;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 音频播放目录pop
 */
public class AudioPlayDirPop extends BasePopupWindow implements View.OnClickListener, CourseDetailDirectoryAdapter.OnDirClickListener {

    private List<MultiItemEntity> dirDatas;
    private final CourseDetailDirectoryAdapter courseDetailDirectoryAdapter;
    /**
     * Reused by generateDatas, which clears and refills it with one inner list per course, in the
     * same order as directoryEntity.getEntity().
     */
    private ArrayList<ArrayList<MultiItemEntity>> dirsDatas;
    /**
     * Holds the list generateDatas returns; nextCourse, lastCourse and setUpDateUI take the shown
     * course's items from it by index.
     */
    private ArrayList<ArrayList<MultiItemEntity>> dirsList;
    private final CourseDetailEntity.DirectoryEntity directoryEntity;
    private final LinearLayoutManager manager;
    private final TextView courseNameTv;
    /**
     * Position of the course whose catalog is shown. It is also sent to the listener as the course
     * argument.
     */
    private int index = 0;
    /**
     * Id from the last click that was passed on to the listener; it stays -1 until the first such
     * click.
     */
    private int catalogId = -1;
    private OnDirItemClickLister listener;

    /**
     * courseIndex must be a valid position in entity.getEntity(), because setDirData reads the
     * course name at that index before anything else.
     */
    public AudioPlayDirPop(final Context context, String type, CourseDetailEntity.DirectoryEntity entity, int courseIndex) {
        super(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setAutoLocatePopup(true);
        this.directoryEntity = entity;
        if (dirDatas == null) {
            dirDatas = new ArrayList<>();
        } else {
            dirDatas.clear();
        }

        this.index = courseIndex;

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.popup_audio_dir_recyclerView);
        RelativeLayout directoryTitle = (RelativeLayout) findViewById(R.id.directory_title);
        ImageView dirTitleLast = (ImageView) findViewById(R.id.dir_title_last);
        TextView dirTitleLastTv = (TextView) findViewById(R.id.dir_title_last_tv);
        courseNameTv = (TextView) findViewById(R.id.dir_courseName);
        ImageView dirTitleNext = (ImageView) findViewById(R.id.dir_title_next);
        TextView dirTitleNextTv = (TextView) findViewById(R.id.dir_title_next_tv);

        dirTitleLast.setOnClickListener(this);
        dirTitleLastTv.setOnClickListener(this);
        dirTitleNext.setOnClickListener(this);
        dirTitleNextTv.setOnClickListener(this);

        // The previous/next title bar appears only for the package type; for any other type the
        // popup shows just the list for courseIndex.
        if (type.equals(Constant.PACKAGE)) {
            directoryTitle.setVisibility(View.VISIBLE);
        } else {
            directoryTitle.setVisibility(View.GONE);
        }

        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The adapter starts on the empty dirDatas list, and setDirData below swaps in the items
        // of the chosen course.
        courseDetailDirectoryAdapter = new CourseDetailDirectoryAdapter(dirDatas);
        courseDetailDirectoryAdapter.setOnDirClickListener(this);
        recyclerView.setAdapter(courseDetailDirectoryAdapter);

        recyclerView.setLayoutManager(manager);
        courseDetailDirectoryAdapter.expandAll();

        setDirData();
    }

    /**
     * Rebuilds every per-course list and shows the one at index. If there are no courses the
     * adapter keeps its data, though the name lookup on the line before already needs index to
     * exist.
     */
    private void setDirData() {
        courseNameTv.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
        dirsList = generateDatas();
        if (!dirsList.isEmpty()) {
            courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
            courseDetailDirectoryAdapter.expandAll();
        }
    }

    private ArrayList<ArrayList<MultiItemEntity>> generateDatas() {
        if (dirsDatas == null) {
            dirsDatas = new ArrayList<>();
        } else {
            dirsDatas.clear();
        }
        List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
        for (int i = 0; i < entity.size(); i++) {
            ArrayList<MultiItemEntity> beans = new ArrayList<>();
            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = entity.get(i).getCourse().getCatalogList();
            if (catalogList != null) {
                for (int j = 0; j < catalogList.size(); j++) {
                    beans.add(catalogList.get(j));

                    // Sub catalogs are copied into an item's child list only when it has none yet,
                    // so calling generateDatas again does not add the same children twice.
                    // expandAll later shows these children beneath their parent.
                    if (catalogList.get(j).getSubCatalogList() != null && !catalogList.get(j).hasSubItem()) {
                        for (int k = 0; k < catalogList.get(j).getSubCatalogList().size(); k++) {
                            catalogList.get(j).addSubItem(catalogList.get(j).getSubCatalogList().get(k));
                        }
                    }
                }
            }
            // A course whose catalog list is null still gets an empty list, which keeps the
            // positions in dirsDatas matched to the course positions.
            dirsDatas.add(beans);
        }
        return dirsDatas;
    }

    // 下一个课程
    private void nextCourse() {
        // With three courses and index 2, only the toast shows and nothing changes. With index 0,
        // index becomes 1 and that course's name and items replace the current ones.
        if (index == dirsList.size() - 1) {
            ToastUtil.showShort("已经是最后一个课程!");
        } else if (index < dirsList.size() - 1) {
            index++;
            courseNameTv.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
            courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
            courseDetailDirectoryAdapter.expandAll();
        }
    }

    //    上一个
    private void lastCourse() {
        // Mirrors nextCourse: at index 0 only a toast is shown; otherwise index steps back and the
        // previous course is loaded.
        if (index == 0) {
            ToastUtil.showShort("已经是第一个课程!");
        } else if (index > 0) {
            index--;
            courseNameTv.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
            courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
            courseDetailDirectoryAdapter.expandAll();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dir_title_next:
            case R.id.dir_title_next_tv:
                nextCourse();
                break;
            case R.id.dir_title_last:
            case R.id.dir_title_last_tv:
                lastCourse();
                break;
        }
    }


    @Override
    public void onDirClick(boolean isCatalog, int position, int parentPos, int subCatalogId, String title, String type, String path, boolean checkType, int pos, int viewType) {
        // An empty type means the entry has no content: only a toast is shown, with no listener
        // call and no check mark, but the popup still closes below.
        if (!TextUtils.isEmpty(type)) {
            // 前后两次点击的catalogId不一样,才可以重新请求数据,文章的除外
            if (catalogId != subCatalogId || type.equals(Constant.ARTICLE)) {
                // The listener is called without a null check, so setOnOnDirItemClickLister must
                // be called before the first click. position and parentPos are passed through as
                // received.
                listener.onDirItemClick(isCatalog, index, position, parentPos, subCatalogId, title, type);
                // For a top-level entry, position indexes getCatalogList(). For a sub entry,
                // position is the parent catalog and parentPos the index within its
                // getSubCatalogList(). The id is always read from the course currently shown.
                if (isCatalog) {
                    courseDetailDirectoryAdapter.setCheckId(directoryEntity.getEntity().get(index).getCourse().getCatalogList().get(position).getId());
                } else {
                    courseDetailDirectoryAdapter.setCheckId(directoryEntity.getEntity().get(index).getCourse().getCatalogList().get(position).getSubCatalogList().get(parentPos).getId());
                }
                courseDetailDirectoryAdapter.notifyDataSetChanged();
                courseDetailDirectoryAdapter.expandAll();
                // Stored only after a click that was passed on, so a repeated click on the same
                // entry is dropped until another entry is chosen, except for articles.
                catalogId = subCatalogId;
            }
        } else {
            ToastUtil.showShort("该节未上传任何内容");
        }

        dismiss();
    }

    /**
     * Brings the popup in line with outside state. isCatalog takes Constant.ISCATALOG_NO or
     * ISCATALOG_YES; any other value leaves the check id unchanged but still switches to
     * courseIndex. dirsList must already be built, which the constructor does.
     */
    public void setUpDateUI(int isCatalog, int courseIndex, int position, int parentPos) {
        if (isCatalog == Constant.ISCATALOG_NO) {
            courseDetailDirectoryAdapter.setCheckId(directoryEntity.getEntity().get(courseIndex).getCourse().getCatalogList().get(position).getSubCatalogList().get(parentPos).getId());
        } else if (isCatalog == Constant.ISCATALOG_YES) {
            courseDetailDirectoryAdapter.setCheckId(directoryEntity.getEntity().get(courseIndex).getCourse().getCatalogList().get(position).getId());
        }
        index = courseIndex;
        courseNameTv.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
        courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
        courseDetailDirectoryAdapter.notifyDataSetChanged();
        courseDetailDirectoryAdapter.expandAll();
    }

    public void setOnOnDirItemClickLister(OnDirItemClickLister listener) {
        this.listener = listener;
    }

    public interface OnDirItemClickLister {
        void onDirItemClick(boolean isCatalog, int course, int position, int parentPos, int catalogId, String title, String type);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_audio_play_dir);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }


}
