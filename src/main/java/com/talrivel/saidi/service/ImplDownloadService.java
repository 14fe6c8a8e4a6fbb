package com.talrivel.saidi.service;

import com.koo96.sdk.DownloadInfo;
import com.talrivel.saidi.course96k.Message;
import com.talrivel.saidi.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saidi.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saidi.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saidi.course96k.video.Const96k;
import com.talrivel.saidi.mediadownload.service.DownloadStatusListener;
import com.talrivel.saidi.util.NSKUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 章节下载：每个任务在本地库（OwnDownloadInfo）里记一条，状态随下载变化。
 * 下载时先把 96K 播放码解析成地址，再把文件存到 Const96k.DOWNLOAD_PATH。
 * 状态每次变化都发一条粘性 DownloadMessage，并通知状态监听者。
 */
public class ImplDownloadService {

    /**
     * 任务状态：2 已暂停，3 下载中，4 已完成，5 下载失败
     */
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_DOWNLOADING = 3;
    public static final int STATUS_FINISHED = 4;
    public static final int STATUS_ERROR = 5;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * 正在传输的任务
     */
    private final Map<String, Disposable> tasks = new HashMap<>();
    private final List<DownloadStatusListener> statusListeners = new ArrayList<>();

    /**
     * 下载好的文件
     */
    public static File getDownloadFile(String downloadId, boolean isVideo) {
        return new File(Const96k.DOWNLOAD_PATH, downloadId + (isVideo ? ".mp4" : ".mp3"));
    }

    /**
     * 新加一个章节的下载（同一课程的同一章节只加一次）；courseId 是打开的课程（套餐为套餐 id），
     * courseIndex 是章节所在的课程在目录里的下标
     */
    public void callAddDownload(String courseId, String courseName, int courseIndex, String catalogId, String catalogName,
                                String url, boolean isVideo) {
        String downloadId = courseId + "_" + catalogId;
        if (find(downloadId) != null) {
            return;
        }
        OwnDownloadInfo info = new OwnDownloadInfo(null, downloadId, courseId, courseName, courseIndex, catalogId, catalogName,
                url, isVideo, STATUS_DOWNLOADING, false);
        getDao().insert(info);
        notifyStatus(downloadId, Message.Cons.DOWNLOAD_UPDATE);
        start(downloadId, url);
    }

    /**
     * 暂停
     */
    public void callPauseDownload(String downloadId, String url, boolean isVideo) {
        cancel(downloadId);
        updateStatus(downloadId, STATUS_PAUSE, Message.Cons.DOWNLOAD_UPDATE);
    }

    /**
     * 继续下载（暂停或失败的任务）
     */
    public void callGoOnDownload(String downloadId, String url, boolean isVideo) {
        updateStatus(downloadId, STATUS_DOWNLOADING, Message.Cons.DOWNLOAD_UPDATE);
        start(downloadId, url);
    }

    /**
     * 删除任务，连同已下载的文件
     */
    public void calldeleteDownloadInfo(List<String> downloadIds) {
        for (String downloadId : downloadIds) {
            cancel(downloadId);
            OwnDownloadInfo info = find(downloadId);
            if (info != null) {
                File file = getDownloadFile(downloadId, info.getIsVideo());
                if (file.exists()) {
                    file.delete();
                }
                getDao().delete(info);
            }
        }
        EventBus.getDefault().postSticky(downloadMessage(Message.Cons.DOWNLOAD_UPDATE));
    }

    /**
     * 下载中列表编辑时勾选或取消一个任务
     */
    public void callUpdateLocalDb(boolean isCheck, String downloadId) {
        OwnDownloadInfo info = find(downloadId);
        if (info != null) {
            info.setIsCheck(isCheck);
            getDao().update(info);
        }
    }

    public void addOnStatusListener(DownloadStatusListener listener) {
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removeOnStatusListener(DownloadStatusListener listener) {
        statusListeners.remove(listener);
    }

    private void start(String downloadId, String code) {
        cancel(downloadId);
        NSKUtils.getInstance().setNskStandardResultUrlListener(new NSKUtils.NskStandardResultUrlListener() {
            @Override
            public void nskStandardResultUrl(String url) {
                OwnDownloadInfo info = find(downloadId);
                // 解析期间被暂停或删除了
                if (info == null || info.getStatus() != STATUS_DOWNLOADING) {
                    return;
                }
                File file = getDownloadFile(downloadId, info.getIsVideo());
                tasks.put(downloadId, Observable.fromCallable(() -> transfer(url, file))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(done -> {
                            tasks.remove(downloadId);
                            updateStatus(downloadId, STATUS_FINISHED, Message.Cons.DOWNLOAD_FINISH);
                        }, throwable -> {
                            tasks.remove(downloadId);
                            updateStatus(downloadId, STATUS_ERROR, Message.Cons.DOWNLOAD_UPDATE);
                        }));
            }

            @Override
            public void nskStandardError(String msg) {
                updateStatus(downloadId, STATUS_ERROR, Message.Cons.DOWNLOAD_UPDATE);
            }
        }, code);
    }

    /**
     * 把地址的内容存进文件：先写临时文件，完整后再改名
     */
    private File transfer(String url, File file) throws IOException {
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建下载目录");
        }
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("下载失败:" + response.code());
            }
            File temp = new File(file.getPath() + ".tmp");
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            } finally {
                out.close();
            }
            if (!temp.renameTo(file)) {
                throw new IOException("保存失败");
            }
            return file;
        } finally {
            response.close();
        }
    }

    private void cancel(String downloadId) {
        Disposable task = tasks.remove(downloadId);
        if (task != null) {
            task.dispose();
        }
    }

    private void updateStatus(String downloadId, int status, int messageType) {
        OwnDownloadInfo info = find(downloadId);
        if (info == null) {
            return;
        }
        info.setStatus(status);
        getDao().update(info);
        notifyStatus(downloadId, messageType);
    }

    private void notifyStatus(String downloadId, int messageType) {
        EventBus.getDefault().postSticky(downloadMessage(messageType));
        DownloadInfo downloadInfo = new DownloadInfo(downloadId);
        for (DownloadStatusListener listener : new ArrayList<>(statusListeners)) {
            listener.onDownloadStatus(downloadInfo);
        }
    }

    private Message.DownloadMessage downloadMessage(int type) {
        Message.DownloadMessage message = new Message.DownloadMessage();
        message.type = type;
        return message;
    }

    private OwnDownloadInfo find(String downloadId) {
        return getDao().queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(downloadId)).unique();
    }

    private OwnDownloadInfoDao getDao() {
        return GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
    }
}
