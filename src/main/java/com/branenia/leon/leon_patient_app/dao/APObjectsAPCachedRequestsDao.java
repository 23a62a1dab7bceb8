/*
 * Maps rows of the link table to APObjectsAPCachedRequests objects for greenDAO. The static
 * methods create and drop the table, bindValues copies an entity's two ids into a prepared
 * statement, and the readEntity methods build a new entity or refill an existing one from a cursor
 * row. The table has no key column, so the DAO's key type is Void and each key method returns
 * null.
 */
package com.branenia.leon.leon_patient_app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "APOBJECTS_APCACHED_REQUESTS".
*/
public class APObjectsAPCachedRequestsDao extends AbstractDao<APObjectsAPCachedRequests, Void> {

    public static final String TABLENAME = "APOBJECTS_APCACHED_REQUESTS";

    /**
     * Properties of entity APObjectsAPCachedRequests.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position within the entity's columns, the same offset
         * that readEntity adds to its start offset; false marks neither column as the primary key.
         */
        public final static Property ApObjectId = new Property(0, Long.class, "apObjectId", false, "AP_OBJECT_ID");
        public final static Property ApCachedRequestId = new Property(1, Long.class, "apCachedRequestId", false, "AP_CACHED_REQUEST_ID");
    };


    public APObjectsAPCachedRequestsDao(DaoConfig config) {
        super(config);
    }
    
    public APObjectsAPCachedRequestsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it when
        // the table already exists does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'APOBJECTS_APCACHED_REQUESTS' (" + //
                "'AP_OBJECT_ID' INTEGER," + // 0: apObjectId
                "'AP_CACHED_REQUEST_ID' INTEGER);"); // 1: apCachedRequestId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'APOBJECTS_APCACHED_REQUESTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, APObjectsAPCachedRequests entity) {
        // A null id skips its bind below, so clearing first makes that parameter bind as NULL
        // instead of keeping a value from an earlier use of the same statement.
        stmt.clearBindings();
 
        Long apObjectId = entity.getApObjectId();
        if (apObjectId != null) {
            // Statement parameters are 1-based: 1 is AP_OBJECT_ID and 2 is AP_CACHED_REQUEST_ID.
            stmt.bindLong(1, apObjectId);
        }

        Long apCachedRequestId = entity.getApCachedRequestId();
        if (apCachedRequestId != null) {
            stmt.bindLong(2, apCachedRequestId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public APObjectsAPCachedRequests readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 0 the columns
        // read are 0 and 1. isNull is checked first so that a NULL column becomes a null Long
        // rather than a number.
        APObjectsAPCachedRequests entity = new APObjectsAPCachedRequests( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // apObjectId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // apCachedRequestId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, APObjectsAPCachedRequests entity, int offset) {
        entity.setApObjectId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setApCachedRequestId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(APObjectsAPCachedRequests entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(APObjectsAPCachedRequests entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
