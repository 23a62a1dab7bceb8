/*
 * Maps Physician entities to and from the PHYSICIAN SQLite table through greenDAO's AbstractDao.
 * Each field has a fixed position shared by four places: the Properties list, the column order in
 * createTable, the statement index in bindValues (position plus one) and the cursor column in the
 * readEntity methods (offset plus position). attachEntity passes this DAO's session to every
 * entity it hands out, which enables the entity's relation lookup and its delete, update and
 * refresh. Adding or reordering a column means updating all of these and the Physician constructor
 * together.
 */
package com.branenia.leon.leon_patient_app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PHYSICIAN".
*/
public class PhysicianDao extends AbstractDao<Physician, Long> {

    public static final String TABLENAME = "PHYSICIAN";

    /**
     * Properties of entity Physician.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Position 0 is the primary key, stored as _id; the true flag is what marks it as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ObjectId = new Property(1, String.class, "objectId", false, "OBJECT_ID");
        /**
         * Stored as an INTEGER of milliseconds; bindValues binds getTime() and readEntity rebuilds
         * the Date from that long.
         */
        public final static Property _cacheUpdatedAt = new Property(2, java.util.Date.class, "_cacheUpdatedAt", false, "_CACHE_UPDATED_AT");
        public final static Property Scope = new Property(3, String.class, "scope", false, "SCOPE");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property City = new Property(5, String.class, "city", false, "CITY");
        public final static Property Clinic = new Property(6, String.class, "clinic", false, "CLINIC");
        public final static Property ImgUrl = new Property(7, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(9, String.class, "phone", false, "PHONE");
        public final static Property Specialty = new Property(10, String.class, "specialty", false, "SPECIALTY");
        public final static Property SpecialtyEs = new Property(11, String.class, "specialtyEs", false, "SPECIALTY_ES");
        public final static Property State = new Property(12, String.class, "state", false, "STATE");
        public final static Property Zip = new Property(13, String.class, "zip", false, "ZIP");
        /**
         * Last position, 14, so it is bound at statement index 15 and read from cursor column
         * offset plus 14.
         */
        public final static Property ApCachedRequestId = new Property(14, Long.class, "apCachedRequestId", false, "AP_CACHED_REQUEST_ID");
    };

    /**
     * Stays null when the one-argument constructor is used; attachEntity then gives entities a
     * null session, and their active operations throw.
     */
    private DaoSession daoSession;


    public PhysicianDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Only this constructor supplies the session that attached entities need for relations and
     * active operations.
     */
    public PhysicianDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The IF NOT EXISTS clause makes a second call a no-op instead of an error; without it,
        // creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PHYSICIAN' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'OBJECT_ID' TEXT," + // 1: objectId
                "'_CACHE_UPDATED_AT' INTEGER," + // 2: _cacheUpdatedAt
                "'SCOPE' TEXT," + // 3: scope
                "'ADDRESS' TEXT," + // 4: address
                "'CITY' TEXT," + // 5: city
                "'CLINIC' TEXT," + // 6: clinic
                "'IMG_URL' TEXT," + // 7: imgUrl
                "'NAME' TEXT," + // 8: name
                "'PHONE' TEXT," + // 9: phone
                "'SPECIALTY' TEXT," + // 10: specialty
                "'SPECIALTY_ES' TEXT," + // 11: specialtyEs
                "'STATE' TEXT," + // 12: state
                "'ZIP' TEXT," + // 13: zip
                "'AP_CACHED_REQUEST_ID' INTEGER);"); // 14: apCachedRequestId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, execSQL throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PHYSICIAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Physician entity) {
        // Resets all parameters to NULL so that any null field skipped below is written as NULL,
        // not as a value left over from an earlier binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement indexes start at 1, one above the Property position. A null id stays
            // unbound, so SQLite picks the row id on insert.
            stmt.bindLong(1, id);
        }
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(2, objectId);
        }
 
        java.util.Date _cacheUpdatedAt = entity.get_cacheUpdatedAt();
        if (_cacheUpdatedAt != null) {
            // Only the millisecond count is stored, so the time zone of the Date plays no part.
            stmt.bindLong(3, _cacheUpdatedAt.getTime());
        }
 
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(4, scope);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }
 
        String clinic = entity.getClinic();
        if (clinic != null) {
            stmt.bindString(7, clinic);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(8, imgUrl);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(10, phone);
        }
 
        String specialty = entity.getSpecialty();
        if (specialty != null) {
            stmt.bindString(11, specialty);
        }
 
        String specialtyEs = entity.getSpecialtyEs();
        if (specialtyEs != null) {
            stmt.bindString(12, specialtyEs);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(13, state);
        }
 
        String zip = entity.getZip();
        if (zip != null) {
            // zip has position 13, so it goes to index 14; any column placed before it would shift
            // this and every later index.
            stmt.bindString(14, zip);
        }
 
        Long apCachedRequestId = entity.getApCachedRequestId();
        if (apCachedRequestId != null) {
            stmt.bindLong(15, apCachedRequestId);
        }
    }

    @Override
    protected void attachEntity(Physician entity) {
        super.attachEntity(entity);
        // Called after the superclass attach so the entity holds this DAO's session before any
        // caller uses it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the start of the entity's columns, because id is position 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Physician readEntity(Cursor cursor, int offset) {
        // Reads the fifteen columns starting at offset; with offset 2, id is column 2, name column
        // 10 and apCachedRequestId column 16. NULL columns become null fields, and dates are
        // rebuilt from their stored milliseconds.
        Physician entity = new Physician( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // objectId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // _cacheUpdatedAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scope
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // city
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // clinic
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imgUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // phone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // specialty
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // specialtyEs
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // state
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // zip
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // apCachedRequestId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Physician entity, int offset) {
        // Refills an existing instance in the same column order; a NULL column sets the matching
        // field to null rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setObjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.set_cacheUpdatedAt(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setScope(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClinic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImgUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSpecialty(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSpecialtyEs(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setState(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setZip(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setApCachedRequestId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Physician entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, which SQLite uses as the row id, so storing rowId
        // here makes the entity's id match its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Physician entity) {
        // Returns null for a null entity, and also for an entity that has not been inserted yet,
        // since its id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always true, so update and refresh are not rejected for Physician entities.
        return true;
    }
    
}
