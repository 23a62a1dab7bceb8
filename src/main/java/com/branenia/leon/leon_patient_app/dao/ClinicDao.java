/*
 * Maps Clinic to the CLINIC SQLite table for greenDAO's AbstractDao: createTable and dropTable
 * manage the schema, bindValues writes an entity's 18 fields into statement parameters, and
 * readKey and readEntity rebuild keys and entities from cursor rows. The Properties ordinal, the
 * CREATE TABLE position, the bind index minus one and the cursor step all name the same column, so
 * adding or moving a field means changing all four together with the Clinic constructor order. It
 * keeps the DaoSession and hands it to each entity it attaches, which is what lets Clinic resolve
 * its APCachedRequest link and run delete, update and refresh.
 */
package com.branenia.leon.leon_patient_app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CLINIC".
*/
public class ClinicDao extends AbstractDao<Clinic, Long> {

    public static final String TABLENAME = "CLINIC";

    /**
     * Properties of entity Clinic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run 0 to 17 and must match the createTable order; Id is the only primary-key
         * property and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ObjectId = new Property(1, String.class, "objectId", false, "OBJECT_ID");
        public final static Property _cacheUpdatedAt = new Property(2, java.util.Date.class, "_cacheUpdatedAt", false, "_CACHE_UPDATED_AT");
        public final static Property Scope = new Property(3, String.class, "scope", false, "SCOPE");
        public final static Property Administrator = new Property(4, String.class, "administrator", false, "ADMINISTRATOR");
        public final static Property City = new Property(5, String.class, "city", false, "CITY");
        public final static Property ClinicType = new Property(6, String.class, "clinicType", false, "CLINIC_TYPE");
        public final static Property Details = new Property(7, String.class, "details", false, "DETAILS");
        public final static Property LanguageId = new Property(8, String.class, "languageId", false, "LANGUAGE_ID");
        public final static Property Latitude = new Property(9, Float.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(10, Float.class, "longitude", false, "LONGITUDE");
        public final static Property Name = new Property(11, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(12, String.class, "phone", false, "PHONE");
        public final static Property Photo = new Property(13, String.class, "photo", false, "PHOTO");
        public final static Property State = new Property(14, String.class, "state", false, "STATE");
        public final static Property Street = new Property(15, String.class, "street", false, "STREET");
        public final static Property Zip = new Property(16, String.class, "zip", false, "ZIP");
        /**
         * Holds the foreign key to APCACHED_REQUEST's _id; createTable declares no REFERENCES
         * constraint, so SQLite does not check it.
         */
        public final static Property ApCachedRequestId = new Property(17, Long.class, "apCachedRequestId", false, "AP_CACHED_REQUEST_ID");
    };

    /**
     * Null when the single-argument constructor is used; attachEntity then passes null to each
     * Clinic, leaving it detached.
     */
    private DaoSession daoSession;


    public ClinicDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session as well as passing it to AbstractDao, because attachEntity needs it for
     * every entity.
     */
    public ClinicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets createTable run on a database that already has the table without an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes _id the SQLite rowid, so an insert with no bound id
        // receives a new one that updateKeyAfterInsert copies back.
        db.execSQL("CREATE TABLE " + constraint + "'CLINIC' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'OBJECT_ID' TEXT," + // 1: objectId
                "'_CACHE_UPDATED_AT' INTEGER," + // 2: _cacheUpdatedAt
                "'SCOPE' TEXT," + // 3: scope
                "'ADMINISTRATOR' TEXT," + // 4: administrator
                "'CITY' TEXT," + // 5: city
                "'CLINIC_TYPE' TEXT," + // 6: clinicType
                "'DETAILS' TEXT," + // 7: details
                "'LANGUAGE_ID' TEXT," + // 8: languageId
                "'LATITUDE' REAL," + // 9: latitude
                "'LONGITUDE' REAL," + // 10: longitude
                "'NAME' TEXT," + // 11: name
                "'PHONE' TEXT," + // 12: phone
                "'PHOTO' TEXT," + // 13: photo
                "'STATE' TEXT," + // 14: state
                "'STREET' TEXT," + // 15: street
                "'ZIP' TEXT," + // 16: zip
                "'AP_CACHED_REQUEST_ID' INTEGER);"); // 17: apCachedRequestId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CLINIC'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Clinic entity) {
        // Cleared first because a null field is simply not bound below; without the clear a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // On insert a null id stays unbound, leaving SQLite to choose the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(2, objectId);
        }
 
        java.util.Date _cacheUpdatedAt = entity.get_cacheUpdatedAt();
        if (_cacheUpdatedAt != null) {
            // Stored as epoch milliseconds: getTime() of 86400000 is written as 86400000 and read
            // back as new Date(86400000).
            stmt.bindLong(3, _cacheUpdatedAt.getTime());
        }
 
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(4, scope);
        }
 
        String administrator = entity.getAdministrator();
        if (administrator != null) {
            stmt.bindString(5, administrator);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }
 
        String clinicType = entity.getClinicType();
        if (clinicType != null) {
            stmt.bindString(7, clinicType);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(8, details);
        }
 
        String languageId = entity.getLanguageId();
        if (languageId != null) {
            stmt.bindString(9, languageId);
        }
 
        Float latitude = entity.getLatitude();
        if (latitude != null) {
            // The Float is widened to double for the REAL column; 0.1f is stored as
            // 0.10000000149011612 and getFloat in readEntity narrows it back to 0.1f.
            stmt.bindDouble(10, latitude);
        }
 
        Float longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(11, longitude);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(13, phone);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(14, photo);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(15, state);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(16, street);
        }
 
        String zip = entity.getZip();
        if (zip != null) {
            stmt.bindString(17, zip);
        }
 
        Long apCachedRequestId = entity.getApCachedRequestId();
        if (apCachedRequestId != null) {
            // Bind index 18 is ordinal 17 plus one, the last of the 18 columns.
            stmt.bindLong(18, apCachedRequestId);
        }
    }

    @Override
    protected void attachEntity(Clinic entity) {
        // The base class runs first, then the entity receives this DAO's session so its lazy
        // relation and its delete, update and refresh methods work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column; the isNull check keeps a NULL _id as a null key rather than
        // whatever getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Clinic readEntity(Cursor cursor, int offset) {
        // Builds a new Clinic by passing each column by position: cursor offset + n feeds
        // constructor parameter n, so with offset 3 the name (n = 11) comes from cursor column 14.
        Clinic entity = new Clinic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // objectId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // _cacheUpdatedAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scope
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // administrator
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // city
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // clinicType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // details
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // languageId
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // latitude
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // longitude
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // phone
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // photo
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // state
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // street
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // zip
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // apCachedRequestId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Clinic entity, int offset) {
        // Fills an existing Clinic in place, setting every field including nulls for NULL columns,
        // so no stale value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setObjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.set_cacheUpdatedAt(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setScope(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAdministrator(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClinicType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDetails(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLanguageId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLatitude(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setLongitude(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPhone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPhoto(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setState(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStreet(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setZip(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Only the key column is refreshed; a cached aPCachedRequest stays until
        // getAPCachedRequest sees the key differ from its resolved key.
        entity.setApCachedRequestId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Clinic entity, long rowId) {
        // Writes the SQLite row id into the entity and returns it as the key, so an inserted
        // Clinic can be updated, deleted or refreshed afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Clinic entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows AbstractDao's update calls for Clinic.
        return true;
    }
    
}
