/*
 * Maps APCachedRequest to the APCACHED_REQUEST SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues turns an entity into statement
 * parameters, and readKey and the two readEntity methods turn cursor rows back into keys and
 * entities. Each column keeps one position across the Properties ordinal, the CREATE TABLE list,
 * the bind index and the cursor step, so a new column must go in the same place in all four. After
 * an insert the row id is copied into the entity.
 */
package com.branenia.leon.leon_patient_app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "APCACHED_REQUEST".
*/
public class APCachedRequestDao extends AbstractDao<APCachedRequest, Long> {

    public static final String TABLENAME = "APCACHED_REQUEST";

    /**
     * Properties of entity APCachedRequest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 follow the createTable column order; the bind index is ordinal plus one
         * and the cursor position is offset plus ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Scope = new Property(2, String.class, "scope", false, "SCOPE");
        public final static Property Parameter = new Property(3, String.class, "parameter", false, "PARAMETER");
        public final static Property _cacheUpdatedAt = new Property(4, java.util.Date.class, "_cacheUpdatedAt", false, "_CACHE_UPDATED_AT");
    };


    public APCachedRequestDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to AbstractDao but is not kept here, and attachEntity is not overridden, so
     * APCachedRequest entities never receive a session.
     */
    public APCachedRequestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so it runs without
        // error on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes _id the SQLite rowid, so an insert that leaves it unbound
        // gets a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "'APCACHED_REQUEST' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TYPE' TEXT," + // 1: type
                "'SCOPE' TEXT," + // 2: scope
                "'PARAMETER' TEXT," + // 3: parameter
                "'_CACHE_UPDATED_AT' INTEGER);"); // 4: _cacheUpdatedAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'APCACHED_REQUEST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, APCachedRequest entity) {
        // Cleared first because a null field is simply not bound below; without the clear a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(3, scope);
        }
 
        String parameter = entity.getParameter();
        if (parameter != null) {
            stmt.bindString(4, parameter);
        }
 
        java.util.Date _cacheUpdatedAt = entity.get_cacheUpdatedAt();
        if (_cacheUpdatedAt != null) {
            // Dates are stored as epoch milliseconds: a Date with getTime() 1500 is written as
            // 1500 and readEntity rebuilds it as new Date(1500).
            stmt.bindLong(5, _cacheUpdatedAt.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public APCachedRequest readEntity(Cursor cursor, int offset) {
        APCachedRequest entity = new APCachedRequest( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scope
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parameter
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // _cacheUpdatedAt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, APCachedRequest entity, int offset) {
        // Overwrites every field of an existing instance, setting nulls for NULL columns, instead
        // of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScope(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParameter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.set_cacheUpdatedAt(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(APCachedRequest entity, long rowId) {
        // Copies the SQLite row id into the entity so later update, delete and refresh calls can
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(APCachedRequest entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
