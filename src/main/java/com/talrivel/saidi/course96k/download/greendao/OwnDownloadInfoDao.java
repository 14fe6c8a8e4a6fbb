/*
 * Maps OwnDownloadInfo objects to rows of the OWN_DOWNLOAD_INFO table and back for greenDAO.
 * Column order is fixed in three places that must agree: the ordinals in Properties, the 1-based
 * bind indexes in bindValues, and the cursor offsets in readEntity. For example, courseIndex is
 * property 4, bind index 5 and cursor column offset + 4. On insert, a null id is left for SQLite
 * to assign, and the new row id is then copied back into the entity.
 */
package com.talrivel.saidi.course96k.download.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.saidi.course96k.download.entity.OwnDownloadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OWN_DOWNLOAD_INFO".
 */
public class OwnDownloadInfoDao extends AbstractDao<OwnDownloadInfo, Long> {

    public static final String TABLENAME = "OWN_DOWNLOAD_INFO";

    /**
     * Properties of entity OwnDownloadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal used for cursor reads; the last is
         * the SQL column name used in generated queries, here _id as Android cursor adapters
         * expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownloadId = new Property(1, String.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property CourseId = new Property(2, String.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(3, String.class, "courseName", false, "COURSE_NAME");
        /**
         * Primitive int and boolean properties map to NOT NULL columns, so every row carries a
         * value for them.
         */
        public final static Property CourseIndex = new Property(4, int.class, "courseIndex", false, "COURSE_INDEX");
        public final static Property CatalogId = new Property(5, String.class, "catalogId", false, "CATALOG_ID");
        public final static Property CatalogName = new Property(6, String.class, "catalogName", false, "CATALOG_NAME");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        /**
         * Booleans are stored as INTEGER 1 or 0.
         */
        public final static Property IsVideo = new Property(8, boolean.class, "isVideo", false, "IS_VIDEO");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
        public final static Property IsCheck = new Property(10, boolean.class, "isCheck", false, "IS_CHECK");
    }


    public OwnDownloadInfoDao(DaoConfig config) {
        super(config);
    }

    public OwnDownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, a second call on the same database fails because the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row, so new ids only grow.
        db.execSQL("CREATE TABLE " + constraint + "\"OWN_DOWNLOAD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DOWNLOAD_ID\" TEXT," + // 1: downloadId
                "\"COURSE_ID\" TEXT," + // 2: courseId
                "\"COURSE_NAME\" TEXT," + // 3: courseName
                "\"COURSE_INDEX\" INTEGER NOT NULL ," + // 4: courseIndex
                "\"CATALOG_ID\" TEXT," + // 5: catalogId
                "\"CATALOG_NAME\" TEXT," + // 6: catalogName
                "\"URL\" TEXT," + // 7: url
                "\"IS_VIDEO\" INTEGER NOT NULL ," + // 8: isVideo
                "\"STATUS\" INTEGER NOT NULL ," + // 9: status
                "\"IS_CHECK\" INTEGER NOT NULL );"); // 10: isCheck
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OWN_DOWNLOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OwnDownloadInfo entity) {
        // The statement is reused and null fields are skipped rather than bound, so without
        // clearing, a null field would keep the previous entity's value instead of becoming SQL
        // NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so SQLite assigns the next key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindString(2, downloadId);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(4, courseName);
        }
        // Bind indexes are 1-based, one above the property ordinal: courseIndex has ordinal 4 and
        // binds at 5.
        stmt.bindLong(5, entity.getCourseIndex());

        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(6, catalogId);
        }

        String catalogName = entity.getCatalogName();
        if (catalogName != null) {
            stmt.bindString(7, catalogName);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
        // true is written as 1L and false as 0L, matching the != 0 test in readEntity.
        stmt.bindLong(9, entity.getIsVideo() ? 1L : 0L);
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getIsCheck() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OwnDownloadInfo entity) {
        // Same binding as the DatabaseStatement overload, but for the plain Android statement
        // type; both must change together when a column is added.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindString(2, downloadId);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(4, courseName);
        }
        stmt.bindLong(5, entity.getCourseIndex());

        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(6, catalogId);
        }

        String catalogName = entity.getCatalogName();
        if (catalogName != null) {
            stmt.bindString(7, catalogName);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
        stmt.bindLong(9, entity.getIsVideo() ? 1L : 0L);
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getIsCheck() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id rather than 0, so a missing key is not mistaken for row 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OwnDownloadInfo readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway into a cursor row, as in a joined query;
        // each column is read at offset plus its ordinal.
        OwnDownloadInfo entity = new OwnDownloadInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // downloadId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseName
                cursor.getInt(offset + 4), // courseIndex
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // catalogId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // catalogName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url
                cursor.getShort(offset + 8) != 0, // isVideo
                cursor.getInt(offset + 9), // status
                cursor.getShort(offset + 10) != 0 // isCheck
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OwnDownloadInfo entity, int offset) {
        // Fills an existing object instead of creating one, refreshing it in place; the field
        // order and conversions match the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownloadId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Has no null check because the column is declared NOT NULL.
        entity.setCourseIndex(cursor.getInt(offset + 4));
        entity.setCatalogId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCatalogName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsVideo(cursor.getShort(offset + 8) != 0);
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setIsCheck(cursor.getShort(offset + 10) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(OwnDownloadInfo entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so hasKey is true afterwards and a
        // later update or delete targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OwnDownloadInfo entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OwnDownloadInfo entity) {
        // An entity without an id counts as not yet stored; a null entity throws
        // NullPointerException here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO write the assigned key back into the entity after insert and update rows
        // by key.
        return true;
    }

}
