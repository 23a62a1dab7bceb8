/*
 * PostDao maps Post objects to the POST SQLite table for the AbstractDao base class, which runs
 * the queries and calls back into this class. bindValues writes an entity's fields into a prepared
 * statement. readEntity and readKey turn a cursor row back into a Post, and updateKeyAfterInsert
 * stores the new row id in the entity. attachEntity hands the DaoSession to each entity the base
 * class manages, so that relations and active-entity calls work. The column order in createTable,
 * the Properties ordinals, the bind indexes and the cursor offsets must all stay in step: bind
 * indexes are one-based and cursor positions are zero-based.
 */
package com.branenia.leon.leon_patient_app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "POST".
*/
public class PostDao extends AbstractDao<Post, Long> {

    public static final String TABLENAME = "POST";

    /**
     * Properties of entity Post.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal. Cursor reads use offset plus this value, and
         * bindValues uses this value plus one, so Title at ordinal 9 is cursor column offset+9 and
         * bind slot 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ObjectId = new Property(1, String.class, "objectId", false, "OBJECT_ID");
        public final static Property _cacheUpdatedAt = new Property(2, java.util.Date.class, "_cacheUpdatedAt", false, "_CACHE_UPDATED_AT");
        public final static Property Scope = new Property(3, String.class, "scope", false, "SCOPE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property Excerpt = new Property(6, String.class, "excerpt", false, "EXCERPT");
        public final static Property FeaturedImage = new Property(7, String.class, "featuredImage", false, "FEATURED_IMAGE");
        public final static Property LanguageId = new Property(8, String.class, "languageId", false, "LANGUAGE_ID");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        /**
         * The last ordinal, 10, matches the eleventh column created by createTable and bind slot
         * 11.
         */
        public final static Property ApCachedRequestId = new Property(10, Long.class, "apCachedRequestId", false, "AP_CACHED_REQUEST_ID");
    };

    /**
     * This stays null when the single-argument constructor is used. Entities attached by such a
     * DAO get no session, so their delete, update, refresh and relation lookup throw DaoException.
     */
    private DaoSession daoSession;


    public PostDao(DaoConfig config) {
        super(config);
    }
    
    public PostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS 'POST' (...), so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Dates go into INTEGER columns as epoch milliseconds. The _id column, declared INTEGER
        // PRIMARY KEY, is SQLite's alias for the row id, so an insert without an id gets one
        // assigned.
        db.execSQL("CREATE TABLE " + constraint + "'POST' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'OBJECT_ID' TEXT," + // 1: objectId
                "'_CACHE_UPDATED_AT' INTEGER," + // 2: _cacheUpdatedAt
                "'SCOPE' TEXT," + // 3: scope
                "'CONTENT' TEXT," + // 4: content
                "'DATE' INTEGER," + // 5: date
                "'EXCERPT' TEXT," + // 6: excerpt
                "'FEATURED_IMAGE' TEXT," + // 7: featuredImage
                "'LANGUAGE_ID' TEXT," + // 8: languageId
                "'TITLE' TEXT," + // 9: title
                "'AP_CACHED_REQUEST_ID' INTEGER);"); // 10: apCachedRequestId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // This drops the table together with all its rows. With ifExists false, a missing table
        // makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Post entity) {
        // The statement is reused between calls, so old values are cleared first. Any slot left
        // unbound below because its field is null is then written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 unbound, which on insert lets SQLite choose the row id.
            stmt.bindLong(1, id);
        }
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(2, objectId);
        }
 
        java.util.Date _cacheUpdatedAt = entity.get_cacheUpdatedAt();
        if (_cacheUpdatedAt != null) {
            // Dates are stored as their getTime() milliseconds; for example, a Date 1500 ms after
            // the epoch binds the number 1500.
            stmt.bindLong(3, _cacheUpdatedAt.getTime());
        }
 
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(4, scope);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date.getTime());
        }
 
        String excerpt = entity.getExcerpt();
        if (excerpt != null) {
            stmt.bindString(7, excerpt);
        }
 
        String featuredImage = entity.getFeaturedImage();
        if (featuredImage != null) {
            stmt.bindString(8, featuredImage);
        }
 
        String languageId = entity.getLanguageId();
        if (languageId != null) {
            stmt.bindString(9, languageId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
 
        Long apCachedRequestId = entity.getApCachedRequestId();
        if (apCachedRequestId != null) {
            stmt.bindLong(11, apCachedRequestId);
        }
    }

    @Override
    protected void attachEntity(Post entity) {
        // The base class registers the entity first. Handing over the session afterwards enables
        // the entity's own delete, update, refresh and relation loading.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the row may start with
        // columns belonging to something else. With offset 0, the key is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Post readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first, so a missing value becomes null rather than a
        // default number or string. A stored 1500 in DATE becomes new Date(1500).
        Post entity = new Post( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // objectId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // _cacheUpdatedAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scope
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // excerpt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // featuredImage
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // languageId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // apCachedRequestId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Post entity, int offset) {
        // Overwrites every field of an existing Post, including ones that become null, so the
        // entity matches the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setObjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.set_cacheUpdatedAt(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setScope(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setExcerpt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFeaturedImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLanguageId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setApCachedRequestId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Post entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Writing it back lets later update and
        // delete calls find that same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Post entity) {
        if(entity != null) {
            // Returns null both for a null entity and for one that has not been inserted yet.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that Post rows may be changed after insertion.
        return true;
    }
    
}
