/*
 * Reads the local greenDAO table of download records and answers queries about it. It can return
 * unfinished tasks, one task per course, all tasks of one course, or a single task by download id.
 * Each call builds a fresh query on the DAO taken from the current session. Every query that
 * returns a list sorts by record id in ascending order.
 */
package com.talrivel.saidi.mediadownload.utils;

import com.koo96.sdk.DownloadInfo;
import com.talrivel.saidi.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saidi.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saidi.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saidi.service.ImplDownloadService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从本地下载记录里取数据
 */
public class DownloadModelProvider {

    /**
     * 还没下载完的任务
     */
    public static List<DownloadInfo> load96kDownloadUndone() {
        List<DownloadInfo> list = new ArrayList<>();
        // Keeps every record whose status is not the finished code, so paused, downloading and
        // failed tasks all count as undone.
        for (OwnDownloadInfo info : getDao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.Status.notEq(ImplDownloadService.STATUS_FINISHED))
                .orderAsc(OwnDownloadInfoDao.Properties.Id).list()) {
            // Only the download id is copied; the new DownloadInfo carries none of the other
            // stored fields.
            list.add(new DownloadInfo(info.getDownloadId()));
        }
        return list;
    }

    /**
     * 每门课一条（该课最早加入的任务），按加入顺序
     */
    public static List<OwnDownloadInfo> loadDownloadGroupByCourseId() {
        // LinkedHashMap keeps courses in the order they are first seen. Because ids are read in
        // ascending order, that is the order their first task was added.
        Map<String, OwnDownloadInfo> courses = new LinkedHashMap<>();
        for (OwnDownloadInfo info : getDao().queryBuilder().orderAsc(OwnDownloadInfoDao.Properties.Id).list()) {
            // Keeps only the first record per course. For example, records 3 (course A), 5 (course
            // B) and 7 (course A) give 3 then 5.
            if (!courses.containsKey(info.getCourseId())) {
                courses.put(info.getCourseId(), info);
            }
        }
        return new ArrayList<>(courses.values());
    }

    /**
     * 该任务是否已下载完
     */
    public static boolean downloaded(String downloadId) {
        OwnDownloadInfo info = loadDownload(downloadId);
        // An unknown id gives false, and so does any status other than finished.
        return info != null && info.getStatus() == ImplDownloadService.STATUS_FINISHED;
    }

    /**
     * 一门课的所有任务
     */
    public static List<OwnDownloadInfo> loadDownloadByCourseId(String courseId) {
        return getDao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.CourseId.eq(courseId))
                .orderAsc(OwnDownloadInfoDao.Properties.Id).list();
    }

    public static OwnDownloadInfo loadDownload(String downloadId) {
        // unique returns null when nothing matches, and throws if more than one record shares the
        // download id.
        return getDao().queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(downloadId)).unique();
    }

    private static OwnDownloadInfoDao getDao() {
        return GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
    }
}
