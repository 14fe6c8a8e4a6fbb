/*
 * Reads and updates the local download table through greenDAO, splitting rows by status:
 * STATUS_FINISHED rows are finished and every other status counts as still downloading. Finished
 * rows collapse to one DownloadedEntity per course id, while unfinished rows become a
 * header-plus-items list for the downloading page. The check flag lives on the rows, so
 * setDownloadingListAllChecked and getDownloadingCheckDatas share state only through the database.
 * Each call opens the DAO from the GreenDaoManager session anew.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saidi.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saidi.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saidi.entity.DownloadedEntity;
import com.talrivel.saidi.entity.DownloadingNewEntity;
import com.talrivel.saidi.entity.DownloadingSection;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地下载数据（greenDAO 表 OWN_DOWNLOAD_INFO）：已下载的课程、下载中的任务及其编辑选中状态。
 */
public class DownloadModel {

    /**
     * 下载完成的状态值（OwnDownloadInfo.status 取值同下载 SDK），其余状态都算下载中
     */
    private static final int STATUS_FINISHED = 4;

    /**
     * 下载中页面的列表。每次 getDownloadingSectionList 都就地刷新这同一个列表，页面的适配器一直持有它。
     */
    private static final List<DownloadingSection> downloadingSectionList = new ArrayList<>();

    /**
     * 未完成的下载任务数
     */
    public static int getDownloadingNum() {
        // Uses the same status filter as the list methods, so the count matches the item rows
        // getDownloadingSectionList builds; greenDAO's long count is cast to int.
        return (int) downloadingQuery().count();
    }

    /**
     * 已下载完成的课程，按课程 id 归并，顺序为各课程第一次下载的先后
     */
    public static Map<String, DownloadedEntity> getDownloadedData() {
        List<OwnDownloadInfo> finished = getDao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.Status.eq(STATUS_FINISHED))
                .orderAsc(OwnDownloadInfoDao.Properties.Id)
                .list();
        Map<String, DownloadedEntity> courses = new LinkedHashMap<>();
        for (OwnDownloadInfo info : finished) {
            // Only a course's first finished row supplies its name and index; later rows with the
            // same course id are skipped, so three finished items of one course give one entry.
            if (!courses.containsKey(info.getCourseId())) {
                courses.put(info.getCourseId(), new DownloadedEntity(info.getCourseId(), info.getCourseName(), info.getCourseIndex()));
            }
        }
        return courses;
    }

    /**
     * 下载中的任务按课程分组：每门课一个标题行（课程名），其后是该课的任务
     */
    public static List<DownloadingSection> getDownloadingSectionList(boolean isShowDel) {
        // Grouping keeps first-seen order: ids 1 (course A), 2 (course B), 3 (course A) give
        // A:[1,3], B:[2], so A's header and both its items come before B even though its rows are
        // not adjacent.
        Map<String, List<OwnDownloadInfo>> courses = new LinkedHashMap<>();
        for (OwnDownloadInfo info : downloadingQuery().orderAsc(OwnDownloadInfoDao.Properties.Id).list()) {
            List<OwnDownloadInfo> infos = courses.get(info.getCourseId());
            if (infos == null) {
                infos = new ArrayList<>();
                courses.put(info.getCourseId(), infos);
            }
            infos.add(info);
        }
        // Clearing happens after the query, and an empty result leaves the shared list empty.
        downloadingSectionList.clear();
        for (List<OwnDownloadInfo> infos : courses.values()) {
            // A course's list always has at least one row, because a key is created only when a
            // row is added, so get(0) has an element and its course name heads the group.
            downloadingSectionList.add(new DownloadingSection(true, infos.get(0).getCourseName()));
            for (OwnDownloadInfo info : infos) {
                DownloadingNewEntity entity = new DownloadingNewEntity(info.getDownloadId(), info.getUrl(), info.getIsVideo(), info.getStatus());
                entity.setShowDel(isShowDel);
                downloadingSectionList.add(new DownloadingSection(entity));
            }
        }
        return downloadingSectionList;
    }

    /**
     * 把所有下载中的任务设为选中或不选中
     */
    public static void setDownloadingListAllChecked(boolean checked) {
        OwnDownloadInfoDao dao = getDao();
        List<OwnDownloadInfo> infos = downloadingQuery().list();
        for (OwnDownloadInfo info : infos) {
            info.setIsCheck(checked);
        }
        // All unfinished rows are written back in one transaction, so the next
        // getDownloadingCheckDatas query sees the new flag.
        dao.updateInTx(infos);
    }

    /**
     * 下载中且被选中的任务 id
     */
    public static ArrayList<String> getDownloadingCheckDatas() {
        ArrayList<String> ids = new ArrayList<>();
        List<OwnDownloadInfo> checked = downloadingQuery()
                .where(OwnDownloadInfoDao.Properties.IsCheck.eq(true))
                .orderAsc(OwnDownloadInfoDao.Properties.Id)
                .list();
        for (OwnDownloadInfo info : checked) {
            ids.add(info.getDownloadId());
        }
        return ids;
    }

    private static QueryBuilder<OwnDownloadInfo> downloadingQuery() {
        return getDao().queryBuilder().where(OwnDownloadInfoDao.Properties.Status.notEq(STATUS_FINISHED));
    }

    private static OwnDownloadInfoDao getDao() {
        return GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
    }
}
