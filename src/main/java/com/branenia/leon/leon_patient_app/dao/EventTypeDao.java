/*
 * Maps EventType entities to and from the EVENT_TYPE SQLite table through greenDAO's AbstractDao.
 * Properties fixes each field's column position, and createTable lays the columns out in that same
 * order. bindValues writes an entity into a statement at position plus one, and both readEntity
 * methods read a cursor row at offset plus position. A column added or moved must change all four
 * in step.
 */
package com.branenia.leon.leon_patient_app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EVENT_TYPE".
*/
public class EventTypeDao extends AbstractDao<EventType, Long> {

    public static final String TABLENAME = "EVENT_TYPE";

    /**
     * Properties of entity EventType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position that readKey and readEntity add to the cursor
         * offset; the true flag marks id as the primary key mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ObjectId = new Property(1, String.class, "objectId", false, "OBJECT_ID");
        /**
         * Dates are stored as INTEGER milliseconds: bindValues writes getTime() and readEntity
         * wraps the stored long in a new Date.
         */
        public final static Property _cacheUpdatedAt = new Property(2, java.util.Date.class, "_cacheUpdatedAt", false, "_CACHE_UPDATED_AT");
        public final static Property Scope = new Property(3, String.class, "scope", false, "SCOPE");
        public final static Property EnglishName = new Property(4, String.class, "englishName", false, "ENGLISH_NAME");
        public final static Property SpanishName = new Property(5, String.class, "spanishName", false, "SPANISH_NAME");
        public final static Property ApCachedRequestId = new Property(6, Long.class, "apCachedRequestId", false, "AP_CACHED_REQUEST_ID");
    };

    /**
     * Kept only to hand to entities in attachEntity; it stays null with the single-argument
     * constructor, which leaves attached entities unable to use delete, update, refresh or the
     * relation.
     */
    private DaoSession daoSession;


    public EventTypeDao(DaoConfig config) {
        super(config);
    }
    
    public EventTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds when the table already exists, so repeated
        // calls do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EVENT_TYPE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'OBJECT_ID' TEXT," + // 1: objectId
                "'_CACHE_UPDATED_AT' INTEGER," + // 2: _cacheUpdatedAt
                "'SCOPE' TEXT," + // 3: scope
                "'ENGLISH_NAME' TEXT," + // 4: englishName
                "'SPANISH_NAME' TEXT," + // 5: spanishName
                "'AP_CACHED_REQUEST_ID' INTEGER);"); // 6: apCachedRequestId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EVENT_TYPE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EventType entity) {
        // Clearing first sets every parameter to NULL, so a field skipped below because it is null
        // is stored as NULL rather than keeping a value bound earlier.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLiteStatement parameters count from 1, so each index is the Property position plus
            // one. A null id stays NULL, letting SQLite assign the row id for the INTEGER PRIMARY
            // KEY.
            stmt.bindLong(1, id);
        }
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(2, objectId);
        }
 
        java.util.Date _cacheUpdatedAt = entity.get_cacheUpdatedAt();
        if (_cacheUpdatedAt != null) {
            stmt.bindLong(3, _cacheUpdatedAt.getTime());
        }
 
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(4, scope);
        }
 
        String englishName = entity.getEnglishName();
        if (englishName != null) {
            stmt.bindString(5, englishName);
        }
 
        String spanishName = entity.getSpanishName();
        if (spanishName != null) {
            stmt.bindString(6, spanishName);
        }
 
        Long apCachedRequestId = entity.getApCachedRequestId();
        if (apCachedRequestId != null) {
            stmt.bindLong(7, apCachedRequestId);
        }
    }

    @Override
    protected void attachEntity(EventType entity) {
        super.attachEntity(entity);
        // Runs after the superclass attach, so the entity gets this DAO's session and can then
        // resolve its relation and call delete, update and refresh.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, because id has position 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EventType readEntity(Cursor cursor, int offset) {
        // Columns are read starting at offset: with offset 3, id comes from column 3 and
        // apCachedRequestId from column 9. Each NULL column becomes a null field.
        EventType entity = new EventType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // objectId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // _cacheUpdatedAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scope
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // englishName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // spanishName
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // apCachedRequestId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EventType entity, int offset) {
        // Overwrites every field of an existing instance from the row, including setting a field
        // back to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setObjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.set_cacheUpdatedAt(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setScope(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnglishName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSpanishName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setApCachedRequestId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EventType entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite uses as the row id, so the row id returned
        // by the insert is the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EventType entity) {
        // A null entity yields a null key rather than an exception.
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
