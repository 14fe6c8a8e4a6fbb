/*
 * Lists a user's topics in pages with pull-to-refresh and load-more, opens a topic's detail screen
 * when it is tapped, and previews a topic's images. initData reads which from the arguments,
 * builds the adapter over topicList and requests page 1. Each success from the presenter appends
 * to topicList and redraws the list. Refresh clears the list, resets presenter.isMore and
 * currentPage, and asks for page 1 again; load-more raises currentPage only while isMore is true,
 * and an error on a later page lowers it again. Image taps go to photoPreviewWrapper, which asks
 * for storage permission when it is missing.
 */
package com.talrivel.saidi.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.ClassDetailsListAdapter;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.community.TopicDetailsActivity;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.ClassHotContract;
import com.talrivel.saidi.entity.ClassTopicListEntity;
import com.talrivel.saidi.presenter.ClassHotPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.RefreshUtil;
import com.talrivel.saidi.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MyTopicFragment extends BaseFragment<ClassHotPresenter, ClassTopicListEntity> implements ClassHotContract.View, BaseQuickAdapter.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.class_hot_nick_name)
    TextView classHotNickName;
    @BindView(R.id.class_hot_go_buy)
    TextView classHotGoBuy;
    @BindView(R.id.class_hot_empty_layout)
    LinearLayout classHotEmptyLayout;
    @BindView(R.id.class_hot_list)
    RecyclerView classHotListView;
    @BindView(R.id.class_hot_refresh)
    BGARefreshLayout classHotRefresh;
    /**
     * Created in getPresenter; initData, the refresh callbacks and doRetry all depend on it being
     * set first.
     */
    private ClassHotPresenter presenter;
    private ClassDetailsListAdapter adapter;
    /**
     * The same list object is given to the adapter, so the displayed rows change by clearing or
     * adding here and then notifying the adapter.
     */
    private List<ClassTopicListEntity.EntityBean.ListBean> topicList = new ArrayList<>();
    private int currentPage = 1;
    /**
     * Must match both the request code passed to requestPermissions and the value on the
     * annotation of photoPreviewWrapper.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;
    /**
     * Read from the "which" argument and sent unchanged with every getMyTopic request.
     */
    private int which;

    @Override
    public ClassHotPresenter getPresenter() {
        presenter = new ClassHotPresenter(getActivity());
        return presenter;
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_hot_list;
    }
    @Override
    protected int injectTarget() {
        return R.id.class_hot_refresh;
    }
    @Override
    protected void initView() {
        classHotRefresh.setDelegate(this);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        classHotRefresh.setRefreshViewHolder(refreshViewHolder);
        //去购买
        classHotGoBuy.setOnClickListener(view -> {
            ToastUtil.showShort("去选购");
        });
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The list is cleared and the page reset, so running initData again starts from page 1
        // without old rows.
        showLoadingView();
        topicList.clear();
        which = getArguments().getInt("which");
        currentPage = 1;
        presenter.attachView(this, getActivity());
        adapter = new ClassDetailsListAdapter(R.layout.item_topic_list, topicList, null);
        adapter.setOnItemClickListener(this);
        // Image taps inside a row go to the permission-checked preview and not to onItemClick.
        adapter.setOnImageClickListener(mNinePhotoLayout -> photoPreviewWrapper(mNinePhotoLayout));
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        classHotListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        classHotListView.setAdapter(adapter);
        presenter.getMyTopic(which, currentPage);
    }
    @Override
    public void setAdapter() {
    }

    @Override
    public void showDataSuccess(ClassTopicListEntity classTopicListEntity) {
        // Always appends; a refresh avoids duplicate rows by clearing topicList before it asks for
        // page 1.
        topicList.addAll(classTopicListEntity.getEntity().getList());
        adapter.notifyDataSetChanged();
    }
    @Override
    public void setUserName(String userType) {
    }
    @Override
    public void onDataEmpty(ClassTopicListEntity classTopicListEntity) {
    }
    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Steps back only from pages above 1, so a failed page 3 leaves currentPage at 2 and the
        // next load-more asks for 3 again.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    protected void doRetry() {
        // Asks for currentPage again, which showDataError has already moved back after a failed
        // later page.
        presenter.getMyTopic(which, currentPage);
    }
    @Override
    public void applyResult() {
        classHotRefresh.endRefreshing();
        classHotRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Rows are cleared and the adapter notified before the request, so old entries disappear
        // at once; isMore is set to true so load-more works again after an earlier last page.
        topicList.clear();
        adapter.notifyDataSetChanged();
        presenter.isMore = true;
        currentPage = 1;
        presenter.getMyTopic(which, currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Without isMore the page is not raised, and returning false tells the refresh layout that
        // no load-more started.
        if (presenter.isMore) {
            currentPage++;
            presenter.getMyTopic(which, currentPage);
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Entries are ListBean; the topic id goes to TopicDetailsActivity as a string under
        // TOPIC_ID.
        List data = adapter.getData();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.USER_HEAD_URL, ((ClassTopicListEntity.EntityBean.ListBean)data.get(position)).getCreateUser().getNickname());
        bundle.putString(Constant.TOPIC_ID, String.valueOf(((ClassTopicListEntity.EntityBean.ListBean)data.get(position)).getId()));
        startActivity(TopicDetailsActivity.class, bundle);
    }
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper(BGANinePhotoLayout bgaNinePhotoLayout) {
        // A null layout is ignored, so nothing is previewed.
        if (bgaNinePhotoLayout == null) {
            return;
        }
        // Preview images use this directory on external storage.
        File downloadDir = new File(Environment.getExternalStorageDirectory(), Address.PICCACHE);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // One image opens the single-photo preview with the clicked item; more than one passes
            // the whole list and the clicked position; zero images opens nothing.
            if (bgaNinePhotoLayout.getItemCount() == 1) {
                // 预览单张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), downloadDir,
                        bgaNinePhotoLayout.getCurrentClickItem()));
            } else if (bgaNinePhotoLayout.getItemCount() > 1) {
                // 预览多张图片
                startActivity(
                        BGAPhotoPreviewActivity.newIntent(getActivity(), downloadDir,
                                bgaNinePhotoLayout.getData(),
                                bgaNinePhotoLayout.getCurrentClickItemPosition()));
            }
        } else {
            // Without the permission, the preview is skipped and the permission is requested with
            // an explanation under REQUEST_CODE_PERMISSION_PHOTO_PREVIEW.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片",
                    REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }
}
