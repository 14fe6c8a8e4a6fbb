/*
 * Builds one working session from the master's per-DAO configs. Each config is cloned and given
 * its own identity scope, then wrapped in the matching DAO and registered by entity class. Callers
 * reach the two DAOs through the getters, and objects loaded through them share this session's
 * identity cache.
 */
package com.talrivel.saidi.course96k.download.greendao;

import com.talrivel.saidi.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saidi.course96k.download.entity.SearchRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig ownDownloadInfoDaoConfig;
    private final DaoConfig searchRecordDaoConfig;

    private final OwnDownloadInfoDao ownDownloadInfoDao;
    private final SearchRecordDao searchRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity cache apart from the master's config and from
        // other sessions; if the DAO class were not registered in DaoMaster, get would return null
        // and this line would throw.
        ownDownloadInfoDaoConfig = daoConfigMap.get(OwnDownloadInfoDao.class).clone();
        ownDownloadInfoDaoConfig.initIdentityScope(type);

        searchRecordDaoConfig = daoConfigMap.get(SearchRecordDao.class).clone();
        searchRecordDaoConfig.initIdentityScope(type);

        ownDownloadInfoDao = new OwnDownloadInfoDao(ownDownloadInfoDaoConfig, this);
        searchRecordDao = new SearchRecordDao(searchRecordDaoConfig, this);

        // Registering by entity class lets the generic session methods, such as insert or load,
        // find the right DAO for an object.
        registerDao(OwnDownloadInfo.class, ownDownloadInfoDao);
        registerDao(SearchRecord.class, searchRecordDao);
    }

    public OwnDownloadInfoDao getOwnDownloadInfoDao() {
        return ownDownloadInfoDao;
    }

    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

}
