/*
 * Lists unfinished media downloads grouped under course headers and shows how much space cached
 * downloads use and how much storage is free. While the screen is started it stays bound to
 * DownloadService and registers itself as a status listener, and it drops both in onStop. initData
 * fills the space labels and then builds the list. It builds the list by taking the undone
 * downloads and, for each course group from DownloadModelProvider, placing under that course the
 * downloads whose ids appear in its records.
 */
package com.talrivel.saidi.mediadownload;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.koo96.sdk.DownloadInfo;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saidi.course96k.video.Const96k;
import com.talrivel.saidi.mediadownload.adapter.DownloadingListAdapter;
import com.talrivel.saidi.mediadownload.model.DownloadModelSection;
import com.talrivel.saidi.mediadownload.service.DownloadService;
import com.talrivel.saidi.mediadownload.service.DownloadStatusListener;
import com.talrivel.saidi.mediadownload.utils.DownloadModelProvider;
import com.talrivel.saidi.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaDownloadingActivity extends BaseActivity implements DownloadStatusListener {
    @BindView(R.id.downloading_recyclerView)
    RecyclerView listView;
    @BindView(R.id.caching_size)
    TextView cacheSize;
    @BindView(R.id.usable_size)
    TextView usableSize;
    @BindView(R.id.downloading_edit)
    TextView editList;
    @BindView(R.id.downloading_del)
    TextView delete;
    /**
     * Null until the service connection reports in, so code running before that callback must
     * check it.
     */
    private DownloadService downloadService;

    private DownloadingListAdapter listAdapter;

    /**
     * The binder is cast to DownloadService.DownloadBinder, which works only when the bound
     * service returns that binder type in this process.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadService.DownloadBinder downloadBinder = (DownloadService.DownloadBinder) service;
            downloadService = downloadBinder.getService();
            downloadService.addOnDownloadStatusListener(MediaDownloadingActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadService.removeOnDownloadStatusListener(MediaDownloadingActivity.this);
        }
    };

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_downloading;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding in onStart and unbinding in onStop keep the connection tied to the visible
        // period of the screen.
        bindService(connection);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop can run before onServiceConnected has set the service, so the listener is removed
        // only when a service is present.
        if (downloadService != null) {
            downloadService.removeOnDownloadStatusListener(this);
        }
        unbindService(connection);
    }

    @Override
    protected void initView() {
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new DownloadingListAdapter();
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        setSpaceData();
        loadData();
    }

    /**
     * Takes the undone downloads and hands the sectioned list to the adapter, replacing what it
     * showed before.
     */
    private void loadData() {
        List<DownloadInfo> downloadUneceives = DownloadModelProvider.load96kDownloadUndone();


        listAdapter.setNewData(formatData(downloadUneceives));
    }

    /**
     * Builds a flat list of headers and items. For each course group a header is added only if
     * that group's download id is not finished, then every undone download whose id matches one of
     * the course's records is added. Example: undone [A, B] and a course with records [B] give
     * header, B. Items keep the order of the undone list.
     */
    private List<DownloadModelSection> formatData(List<DownloadInfo> downloads) {
        List<DownloadModelSection> data = new ArrayList<>();
        List<OwnDownloadInfo> groupDownloads = DownloadModelProvider.loadDownloadGroupByCourseId();
        for (OwnDownloadInfo info : groupDownloads) {
            if (!DownloadModelProvider.downloaded(info.getDownloadId())) {
                data.add(new DownloadModelSection(true, info.getCourseName()));
            }
            List<OwnDownloadInfo> subDownloads = DownloadModelProvider.loadDownloadByCourseId(info.getCourseId());
            for (DownloadInfo info1 : downloads) {
                for (OwnDownloadInfo info2 : subDownloads) {
                    if (info2.getDownloadId().equals(info1.getId())) {
                        data.add(new DownloadModelSection(info1));
                        // Stops after the first matching record so a download is added at most
                        // once for this course.
                        break;
                    }
                }
            }
        }
        return data;
    }

    @Override
    public void onDownloadStatus(DownloadInfo downloadInfo) {
        // Status updates are only logged; the list is not refreshed from them.
        Log.i("wtf", "onDownloadStatus");
    }

    /**
     * The first label is the total size of the download folder and the second is the free space
     * that StorageUtils reports, both formatted as readable sizes.
     */
    private void setSpaceData() {
        cacheSize.setText(StorageUtils.convertFileSize(StorageUtils.getFolderSize(new File(Const96k.DOWNLOAD_PATH))));
        usableSize.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
    }

    /**
     * Uses BIND_AUTO_CREATE, which creates the service if it is not running so the connection can
     * complete.
     */
    private void bindService(ServiceConnection connection) {
        Intent intent = new Intent(this, DownloadService.class);
        bindService(intent, connection, BIND_AUTO_CREATE);
    }
}
