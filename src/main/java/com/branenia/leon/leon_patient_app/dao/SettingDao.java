/*
 * SettingDao maps Setting objects to the SETTING SQLite table for the AbstractDao base class,
 * which runs inserts, queries, updates and deletes and calls back into the methods here. On
 * writes, bindValues copies the entity's fields into a prepared statement, and
 * updateKeyAfterInsert stores the resulting row id in the entity. On reads, readKey, readEntity
 * and attachEntity turn a cursor row into a Setting that carries the session. The column list in
 * createTable, the Properties ordinals, the one-based bind indexes and the zero-based cursor
 * offsets describe the same fourteen columns, so a column cannot be moved in one of them without
 * moving it in all.
 */
package com.branenia.leon.leon_patient_app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SETTING".
*/
public class SettingDao extends AbstractDao<Setting, Long> {

    public static final String TABLENAME = "SETTING";

    /**
     * Properties of entity Setting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal used for cursor positions, and bind slots are the
         * ordinal plus one. True marks Id as the primary key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ObjectId = new Property(1, String.class, "objectId", false, "OBJECT_ID");
        public final static Property _cacheUpdatedAt = new Property(2, java.util.Date.class, "_cacheUpdatedAt", false, "_CACHE_UPDATED_AT");
        public final static Property Scope = new Property(3, String.class, "scope", false, "SCOPE");
        public final static Property AdminEmail = new Property(4, String.class, "adminEmail", false, "ADMIN_EMAIL");
        public final static Property AdminPhone = new Property(5, String.class, "adminPhone", false, "ADMIN_PHONE");
        public final static Property DefaultPhysicianImageUrl = new Property(6, String.class, "defaultPhysicianImageUrl", false, "DEFAULT_PHYSICIAN_IMAGE_URL");
        public final static Property MessageResponseEnglish = new Property(7, String.class, "messageResponseEnglish", false, "MESSAGE_RESPONSE_ENGLISH");
        public final static Property MessageResponseSpanish = new Property(8, String.class, "messageResponseSpanish", false, "MESSAGE_RESPONSE_SPANISH");
        public final static Property PatientPortalImageEnglish = new Property(9, String.class, "patientPortalImageEnglish", false, "PATIENT_PORTAL_IMAGE_ENGLISH");
        public final static Property PatientPortalImageSpanish = new Property(10, String.class, "patientPortalImageSpanish", false, "PATIENT_PORTAL_IMAGE_SPANISH");
        public final static Property PatientPortalMessageEnglish = new Property(11, String.class, "patientPortalMessageEnglish", false, "PATIENT_PORTAL_MESSAGE_ENGLISH");
        /**
         * Ordinal 12 is cursor column offset+12 and bind slot 13.
         */
        public final static Property PatientPortalMessageSpanish = new Property(12, String.class, "patientPortalMessageSpanish", false, "PATIENT_PORTAL_MESSAGE_SPANISH");
        /**
         * Last ordinal, 13, giving fourteen columns in total; it is bound at slot 14.
         */
        public final static Property ApCachedRequestId = new Property(13, Long.class, "apCachedRequestId", false, "AP_CACHED_REQUEST_ID");
    };

    /**
     * Only the two-argument constructor sets this. With the other constructor, attachEntity hands
     * null to each Setting, leaving it detached.
     */
    private DaoSession daoSession;


    public SettingDao(DaoConfig config) {
        super(config);
    }
    
    public SettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the SQL becomes CREATE TABLE IF NOT EXISTS 'SETTING' (...), which
        // is harmless if the table already exists; with false, execSQL fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, SQLite's alias for the row id, so inserting a row without an
        // id lets SQLite assign one. _CACHE_UPDATED_AT holds milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "'SETTING' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'OBJECT_ID' TEXT," + // 1: objectId
                "'_CACHE_UPDATED_AT' INTEGER," + // 2: _cacheUpdatedAt
                "'SCOPE' TEXT," + // 3: scope
                "'ADMIN_EMAIL' TEXT," + // 4: adminEmail
                "'ADMIN_PHONE' TEXT," + // 5: adminPhone
                "'DEFAULT_PHYSICIAN_IMAGE_URL' TEXT," + // 6: defaultPhysicianImageUrl
                "'MESSAGE_RESPONSE_ENGLISH' TEXT," + // 7: messageResponseEnglish
                "'MESSAGE_RESPONSE_SPANISH' TEXT," + // 8: messageResponseSpanish
                "'PATIENT_PORTAL_IMAGE_ENGLISH' TEXT," + // 9: patientPortalImageEnglish
                "'PATIENT_PORTAL_IMAGE_SPANISH' TEXT," + // 10: patientPortalImageSpanish
                "'PATIENT_PORTAL_MESSAGE_ENGLISH' TEXT," + // 11: patientPortalMessageEnglish
                "'PATIENT_PORTAL_MESSAGE_SPANISH' TEXT," + // 12: patientPortalMessageSpanish
                "'AP_CACHED_REQUEST_ID' INTEGER);"); // 13: apCachedRequestId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table and every stored Setting. With ifExists false, a missing table makes
        // execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SETTING'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Setting entity) {
        // Clearing first matters because the statement is reused. Without it, a field that is now
        // null would keep the previous entity's value instead of becoming SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 unbound, so an insert lets SQLite choose the key.
            stmt.bindLong(1, id);
        }
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(2, objectId);
        }
 
        java.util.Date _cacheUpdatedAt = entity.get_cacheUpdatedAt();
        if (_cacheUpdatedAt != null) {
            // The Date is written as getTime() milliseconds; for example, 2000 ms after the epoch
            // is stored as 2000.
            stmt.bindLong(3, _cacheUpdatedAt.getTime());
        }
 
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(4, scope);
        }
 
        String adminEmail = entity.getAdminEmail();
        if (adminEmail != null) {
            stmt.bindString(5, adminEmail);
        }
 
        String adminPhone = entity.getAdminPhone();
        if (adminPhone != null) {
            stmt.bindString(6, adminPhone);
        }
 
        String defaultPhysicianImageUrl = entity.getDefaultPhysicianImageUrl();
        if (defaultPhysicianImageUrl != null) {
            // Every text column follows the same pattern: bind the string when present, otherwise
            // leave the slot as NULL.
            stmt.bindString(7, defaultPhysicianImageUrl);
        }
 
        String messageResponseEnglish = entity.getMessageResponseEnglish();
        if (messageResponseEnglish != null) {
            stmt.bindString(8, messageResponseEnglish);
        }
 
        String messageResponseSpanish = entity.getMessageResponseSpanish();
        if (messageResponseSpanish != null) {
            stmt.bindString(9, messageResponseSpanish);
        }
 
        String patientPortalImageEnglish = entity.getPatientPortalImageEnglish();
        if (patientPortalImageEnglish != null) {
            stmt.bindString(10, patientPortalImageEnglish);
        }
 
        String patientPortalImageSpanish = entity.getPatientPortalImageSpanish();
        if (patientPortalImageSpanish != null) {
            stmt.bindString(11, patientPortalImageSpanish);
        }
 
        String patientPortalMessageEnglish = entity.getPatientPortalMessageEnglish();
        if (patientPortalMessageEnglish != null) {
            stmt.bindString(12, patientPortalMessageEnglish);
        }
 
        String patientPortalMessageSpanish = entity.getPatientPortalMessageSpanish();
        if (patientPortalMessageSpanish != null) {
            stmt.bindString(13, patientPortalMessageSpanish);
        }
 
        Long apCachedRequestId = entity.getApCachedRequestId();
        if (apCachedRequestId != null) {
            // The foreign key goes last, in slot 14, matching ordinal 13.
            stmt.bindLong(14, apCachedRequestId);
        }
    }

    @Override
    protected void attachEntity(Setting entity) {
        // The base class registers the entity before the session is set, and only then can the
        // Setting resolve its relation or delete, update and refresh itself.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row. For example, with offset 3
        // the key is read from column 3 and apCachedRequestId from column 16.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Setting readEntity(Cursor cursor, int offset) {
        // Each column is tested for NULL before it is read, so absent values come back as null
        // rather than as a default value. A stored 2000 in _CACHE_UPDATED_AT becomes new
        // Date(2000).
        Setting entity = new Setting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // objectId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // _cacheUpdatedAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scope
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // adminEmail
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // adminPhone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // defaultPhysicianImageUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // messageResponseEnglish
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // messageResponseSpanish
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // patientPortalImageEnglish
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // patientPortalImageSpanish
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // patientPortalMessageEnglish
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // patientPortalMessageSpanish
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // apCachedRequestId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Setting entity, int offset) {
        // Refills an existing instance from the row. Columns that are NULL overwrite current
        // values with null, so nothing from the previous state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setObjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.set_cacheUpdatedAt(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setScope(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAdminEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAdminPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDefaultPhysicianImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMessageResponseEnglish(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMessageResponseSpanish(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPatientPortalImageEnglish(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPatientPortalImageSpanish(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPatientPortalMessageEnglish(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPatientPortalMessageSpanish(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setApCachedRequestId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Setting entity, long rowId) {
        // rowId comes from the insert. Writing it into the entity keeps later update and delete
        // calls aimed at the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Setting entity) {
        // A null entity and a not-yet-inserted entity both give a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that stored Setting rows may be changed.
        return true;
    }
    
}
