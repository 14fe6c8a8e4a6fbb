/*
 * Keeps chapter downloads in a local greenDAO table and drives the shared 96K Downloader from it.
 * Adding a chapter inserts a row marked as downloading before the transfer starts. Pause, resume
 * and the downloader's own callback then change that row's status through updateStatus. Each
 * status change posts a sticky download message on EventBus and calls the registered status
 * listeners; deleting a batch posts one message and calls no listener. Rows are found by their
 * download id, which is the course id and the chapter id joined by an underscore.
 */
package com.talrivel.saidi.service;

import android.net.Uri;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.Downloader;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.course96k.Message;
import com.talrivel.saidi.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saidi.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saidi.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saidi.course96k.video.Const96k;
import com.talrivel.saidi.mediadownload.service.DownloadStatusListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 章节下载：每个任务在本地库（OwnDownloadInfo）里记一条，状态随下载变化。
 * 文件由 96K 下载器从播放码的课件地址（服务器的 media/播放码）取来，存到 Const96k.DOWNLOAD_PATH。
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

    private final Downloader downloader = Downloader.getInstance();
    private final List<DownloadStatusListener> statusListeners = new ArrayList<>();

    public ImplDownloadService() {
        // The downloader's report is reduced to two outcomes. A finished report stores 4 and posts
        // DOWNLOAD_FINISH; any other status stores 5, the failure state, and posts
        // DOWNLOAD_UPDATE.
        downloader.setListener(info -> {
            boolean finished = info.getStatus() == Downloader.STATUS_FINISHED;
            updateStatus(info.getId(), finished ? STATUS_FINISHED : STATUS_ERROR,
                    finished ? Message.Cons.DOWNLOAD_FINISH : Message.Cons.DOWNLOAD_UPDATE);
        });
    }

    /**
     * 下载好的文件
     */
    public static File getDownloadFile(String downloadId, boolean isVideo) {
        // The extension follows the media kind. For example, id "12_345" as video maps to
        // DOWNLOAD_PATH/12_345.mp4 and as audio to 12_345.mp3. Deletion rebuilds the same name
        // from the stored isVideo flag.
        return new File(Const96k.DOWNLOAD_PATH, downloadId + (isVideo ? ".mp4" : ".mp3"));
    }

    /**
     * 播放码的课件地址
     */
    private static String source(String playCode) {
        // Uri.encode percent-encodes reserved characters, "/" included, so any play code stays a
        // single path segment after "media/".
        return Address.HOST + "media/" + Uri.encode(playCode);
    }

    /**
     * 新加一个章节的下载（同一课程的同一章节只加一次）；courseId 是打开的课程（套餐为套餐 id），
     * courseIndex 是章节所在的课程在目录里的下标
     */
    public void callAddDownload(String courseId, String courseName, int courseIndex, String catalogId, String catalogName,
                                String url, boolean isVideo) {
        // For example, course "12" and chapter "345" give "12_345". The same chapter opened under
        // a different course id, such as a package id, gets a row of its own.
        String downloadId = courseId + "_" + catalogId;
        if (find(downloadId) != null) {
            return;
        }
        OwnDownloadInfo info = new OwnDownloadInfo(null, downloadId, courseId, courseName, courseIndex, catalogId, catalogName,
                url, isVideo, STATUS_DOWNLOADING, false);
        // The row is inserted and listeners are told before the transfer starts, so a fast
        // completion callback already finds a row to update.
        getDao().insert(info);
        notifyStatus(downloadId, Message.Cons.DOWNLOAD_UPDATE);
        downloader.start(downloadId, source(url), getDownloadFile(downloadId, isVideo));
    }

    /**
     * 暂停
     */
    public void callPauseDownload(String downloadId, String url, boolean isVideo) {
        downloader.stop(downloadId);
        // The row is marked as paused after the downloader is stopped, and the change is announced
        // like any other status change.
        updateStatus(downloadId, STATUS_PAUSE, Message.Cons.DOWNLOAD_UPDATE);
    }

    /**
     * 继续下载（暂停或失败的任务）
     */
    public void callGoOnDownload(String downloadId, String url, boolean isVideo) {
        // The row goes back to downloading before the transfer restarts, so listeners see the new
        // state even if the downloader reports again at once.
        updateStatus(downloadId, STATUS_DOWNLOADING, Message.Cons.DOWNLOAD_UPDATE);
        downloader.start(downloadId, source(url), getDownloadFile(downloadId, isVideo));
    }

    /**
     * 删除任务，连同已下载的文件
     */
    public void calldeleteDownloadInfo(List<String> downloadIds) {
        // Each download is stopped first, so the downloader is no longer writing when the file and
        // its ".tmp" sibling are removed. Ids with no row are still stopped but otherwise skipped.
        for (String downloadId : downloadIds) {
            downloader.stop(downloadId);
            OwnDownloadInfo info = find(downloadId);
            if (info != null) {
                File file = getDownloadFile(downloadId, info.getIsVideo());
                file.delete();
                new File(file.getPath() + ".tmp").delete();
                getDao().delete(info);
            }
        }
        // One sticky message covers the whole batch and is posted even for an empty list; status
        // listeners are not called on deletion.
        EventBus.getDefault().postSticky(downloadMessage(Message.Cons.DOWNLOAD_UPDATE));
    }

    /**
     * 下载中列表编辑时勾选或取消一个任务
     */
    public void callUpdateLocalDb(boolean isCheck, String downloadId) {
        // Only the stored check flag changes here; no message is posted and no listener is called.
        OwnDownloadInfo info = find(downloadId);
        if (info != null) {
            info.setIsCheck(isCheck);
            getDao().update(info);
        }
    }

    public void addOnStatusListener(DownloadStatusListener listener) {
        // Duplicates are detected with equals, so registering the same listener twice still gives
        // one call per change.
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removeOnStatusListener(DownloadStatusListener listener) {
        statusListeners.remove(listener);
    }

    private void updateStatus(String downloadId, int status, int messageType) {
        OwnDownloadInfo info = find(downloadId);
        // Unknown ids are ignored without any notification, for example a task deleted while the
        // downloader was still reporting on it.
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
        // Listeners are iterated over a copy, so a listener that removes itself inside its
        // callback does not cause a ConcurrentModificationException.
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
        // greenDAO's unique() returns null when no row matches and throws when several match. The
        // duplicate check in callAddDownload keeps each id to one row.
        return getDao().queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(downloadId)).unique();
    }

    private OwnDownloadInfoDao getDao() {
        return GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
    }
}
