/*
 * Lists finished downloads and, while tasks are still running, shows an entry with their count
 * that opens DownloadingActivity. initList does every refresh. It reads the running count from
 * DownloadModel, shows or hides the entry and download_view, rebuilds downloadedListData from
 * DownloadModel's downloaded map and hands that list to the adapter. It runs from initData, on
 * every onResume and on each DOWNLOAD_FINISH event, which is delivered sticky on the main thread.
 * Tapping a row opens DownloadedNewActivity with the row's course id, name and index.
 */
package com.talrivel.saidi.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.DownloadedNewActivity;
import com.talrivel.saidi.activity.DownloadingActivity;
import com.talrivel.saidi.adapter.DownloadedAdapter;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.course96k.Message.Cons;
import com.talrivel.saidi.course96k.Message.DownloadMessage;
import com.talrivel.saidi.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saidi.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saidi.entity.DownloadedEntity;
import com.talrivel.saidi.model.DownloadModel;
import com.talrivel.saidi.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.download_view)
    View downloadView;
    @BindView(R.id.my_downloading)
    LinearLayout myDownloading;
    @BindView(R.id.downloaded_recyclerView)
    RecyclerView downloadedRecyclerView;
    @BindView(R.id.downloading_num)
    TextView downloadingNum;
    private DownloadedAdapter downloadedAdapter;
    /**
     * handleData replaces this on each refresh, so the adapter sees the current rows only after
     * initList calls setNewData.
     */
    private ArrayList<DownloadedEntity> downloadedListData;
    private ArrayList<OwnDownloadInfo> ownDownloadList;
    private List<OwnDownloadInfo> ownDownloadInfos;
    private ArrayList<String> downloadedIds;
    private OwnDownloadInfoDao downloadInfoDao;
    public static DownloadFragment getInstance() {
        return new DownloadFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_download;
    }

    @Override
    protected void initView() {
        downloadedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Keeps a single list if initView runs again, emptied so the adapter starts with no rows
        // until initList fills it.
        if (downloadedListData==null) {
            downloadedListData = new ArrayList<>();
        }else {
            downloadedListData.clear();
        }
        downloadedAdapter = new DownloadedAdapter(R.layout.item_downloaded_course, downloadedListData);
        // The adapter shows this layout whenever the list has no rows, for example before any
        // download has finished.
        downloadedAdapter.setEmptyView(R.layout.download_empty_layout, downloadedRecyclerView);
        downloadedAdapter.setOnItemClickListener(this);
        downloadedRecyclerView.setAdapter(downloadedAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up changes made while another screen, such as DownloadingActivity,
        // was in front.
        initList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initList uses downloadedAdapter and the bound views, so it must run after initView has
        // set them up.
        initList();
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public void setAdapter() {

    }

    /**
     * Because the subscription is sticky, the last DownloadMessage posted before registration is
     * delivered as soon as the fragment registers. Only DOWNLOAD_FINISH causes a refresh; every
     * other type is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage downloadMessage) {
        if (downloadMessage.type == Cons.DOWNLOAD_FINISH) {
            //有下载任务完成，刷新本地列表数据
            initList();
        }

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {


    }

    @OnClick(R.id.my_downloading)
    public void onViewClicked() {
        startActivity(DownloadingActivity.class);
    }

    public void initList() {
        // This local int hides the downloadingNum TextView field, which is why the field is
        // reached through this below.
        int downloadingNum = DownloadModel.getDownloadingNum();
        // A count of 0 hides both the entry and download_view. A count of 3 shows them and sets
        // the text to "3".
        if (downloadingNum == 0) {
            myDownloading.setVisibility(View.GONE);
            downloadView.setVisibility(View.GONE);
        } else {
            myDownloading.setVisibility(View.VISIBLE);
            downloadView.setVisibility(View.VISIBLE);
            this.downloadingNum.setText(String.valueOf(downloadingNum));
        }
        handleData();
        // handleData builds a new list instead of filling the old one, so setNewData has to point
        // the adapter at it.
        downloadedAdapter.setNewData(downloadedListData);
    }

    private void handleData() {
        //获取已下载完成的集合数据
        downloadedListData = new ArrayList<>(DownloadModel.getDownloadedData().values());
        Log.i("zqdown", downloadedListData.size() + "已完成的集合数据");


    }

    /**
     * description: 开启查看视频界面
     *
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DownloadedEntity ownDownloadInfos = (DownloadedEntity) adapter.getItem(position);
        ownDownloadInfos.getCourseName();
        Bundle bundle = new Bundle();
        // These three values are the only data DownloadedNewActivity receives about the tapped
        // course; the course index travels under COURSE_DIR_INDEX.
        bundle.putString(Constant.COURSEID, ownDownloadInfos.getCourseId());
        bundle.putString(Constant.COURSE_NAME, ownDownloadInfos.getCourseName());
        bundle.putInt(Constant.COURSE_DIR_INDEX, ownDownloadInfos.getCourseIndex());
        startActivity(DownloadedNewActivity.class, bundle);
    }

    @Override
    public void applyResult() {

    }
}
