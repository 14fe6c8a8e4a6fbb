/*
 * Opens the app's saidi.db lazily, once per process, and keeps a single DaoSession for all
 * callers. The first getInstance call opens the writable database on the calling thread, so that
 * call bears the open and any table-creation cost.
 */
package com.talrivel.saidi.course96k.download.greendao;

import com.talrivel.saidi.app.DemoApplication;

/**
 * 本地数据库（下载任务、搜索记录）的入口：进程内只打开一次，各处经 getSession() 取 DAO。
 */
public class GreenDaoManager {

    private static final String DB_NAME = "saidi.db";

    /**
     * volatile lets the double-checked lock below publish a fully built instance to other threads.
     */
    private static volatile GreenDaoManager instance;

    private final DaoSession daoSession;

    private GreenDaoManager() {
        // Using DevOpenHelper means a future schema version bump wipes the stored data.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(DemoApplication.getAppContext(), DB_NAME);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getSession() {
        return daoSession;
    }
}
