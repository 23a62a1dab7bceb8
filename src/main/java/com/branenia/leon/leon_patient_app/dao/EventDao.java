/*
 * Maps Event to the EVENT SQLite table for greenDAO's AbstractDao: createTable and dropTable
 * manage the schema, bindValues turns the 19 fields into statement parameters, and readKey and
 * readEntity rebuild keys and entities from cursor rows. Each column keeps one position across the
 * Properties ordinal, the CREATE TABLE list, the bind index (ordinal plus one) and the cursor step
 * (offset plus ordinal), and the Event constructor takes its arguments in that same order, so all
 * five must change together. It keeps the DaoSession and gives it to every entity it attaches,
 * which Event needs for its lazy APCachedRequest link and for delete, update and refresh.
 */
package com.branenia.leon.leon_patient_app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EVENT".
*/
public class EventDao extends AbstractDao<Event, Long> {

    public static final String TABLENAME = "EVENT";

    /**
     * Properties of entity Event.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 18 mirror the createTable column order; Id is the only primary-key
         * property and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ObjectId = new Property(1, String.class, "objectId", false, "OBJECT_ID");
        public final static Property _cacheUpdatedAt = new Property(2, java.util.Date.class, "_cacheUpdatedAt", false, "_CACHE_UPDATED_AT");
        public final static Property Scope = new Property(3, String.class, "scope", false, "SCOPE");
        public final static Property AddressOne = new Property(4, String.class, "addressOne", false, "ADDRESS_ONE");
        public final static Property AddressTwo = new Property(5, String.class, "addressTwo", false, "ADDRESS_TWO");
        public final static Property City = new Property(6, String.class, "city", false, "CITY");
        public final static Property ContactName = new Property(7, String.class, "contactName", false, "CONTACT_NAME");
        public final static Property ContactPhone = new Property(8, String.class, "contactPhone", false, "CONTACT_PHONE");
        public final static Property Desc = new Property(9, String.class, "desc", false, "DESC");
        /**
         * EventDay is a Date property stored as epoch milliseconds in an INTEGER column, while
         * Time is a separate TEXT column.
         */
        public final static Property EventDay = new Property(10, java.util.Date.class, "eventDay", false, "EVENT_DAY");
        public final static Property ObjectEventTypeId = new Property(11, String.class, "objectEventTypeId", false, "OBJECT_EVENT_TYPE_ID");
        public final static Property LanguageId = new Property(12, String.class, "languageId", false, "LANGUAGE_ID");
        public final static Property Photo = new Property(13, String.class, "photo", false, "PHOTO");
        public final static Property State = new Property(14, String.class, "state", false, "STATE");
        public final static Property Time = new Property(15, String.class, "time", false, "TIME");
        public final static Property Title = new Property(16, String.class, "title", false, "TITLE");
        public final static Property Zip = new Property(17, String.class, "zip", false, "ZIP");
        /**
         * Foreign key to APCACHED_REQUEST's _id; the table declares no REFERENCES constraint, so
         * SQLite does not check it.
         */
        public final static Property ApCachedRequestId = new Property(18, Long.class, "apCachedRequestId", false, "AP_CACHED_REQUEST_ID");
    };

    /**
     * Null when the single-argument constructor is used; attachEntity then hands null to every
     * Event, leaving it detached.
     */
    private DaoSession daoSession;


    public EventDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Stores the session besides passing it to AbstractDao, because attachEntity reads it for each
     * entity.
     */
    public EventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated createTable run without error instead of failing on the
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is the SQLite rowid, so an insert without an id gets a new one,
        // which updateKeyAfterInsert copies into the entity.
        db.execSQL("CREATE TABLE " + constraint + "'EVENT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'OBJECT_ID' TEXT," + // 1: objectId
                "'_CACHE_UPDATED_AT' INTEGER," + // 2: _cacheUpdatedAt
                "'SCOPE' TEXT," + // 3: scope
                "'ADDRESS_ONE' TEXT," + // 4: addressOne
                "'ADDRESS_TWO' TEXT," + // 5: addressTwo
                "'CITY' TEXT," + // 6: city
                "'CONTACT_NAME' TEXT," + // 7: contactName
                "'CONTACT_PHONE' TEXT," + // 8: contactPhone
                "'DESC' TEXT," + // 9: desc
                "'EVENT_DAY' INTEGER," + // 10: eventDay
                "'OBJECT_EVENT_TYPE_ID' TEXT," + // 11: objectEventTypeId
                "'LANGUAGE_ID' TEXT," + // 12: languageId
                "'PHOTO' TEXT," + // 13: photo
                "'STATE' TEXT," + // 14: state
                "'TIME' TEXT," + // 15: time
                "'TITLE' TEXT," + // 16: title
                "'ZIP' TEXT," + // 17: zip
                "'AP_CACHED_REQUEST_ID' INTEGER);"); // 18: apCachedRequestId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists avoids an SQLite error when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EVENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Event entity) {
        // Cleared first because null fields are skipped below; a reused statement would otherwise
        // carry the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // On insert a null id stays unbound, leaving SQLite to pick the rowid.
            stmt.bindLong(1, id);
        }
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(2, objectId);
        }
 
        java.util.Date _cacheUpdatedAt = entity.get_cacheUpdatedAt();
        if (_cacheUpdatedAt != null) {
            // _cacheUpdatedAt goes in as epoch milliseconds; a Date with getTime() 2000 is written
            // as 2000.
            stmt.bindLong(3, _cacheUpdatedAt.getTime());
        }
 
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(4, scope);
        }
 
        String addressOne = entity.getAddressOne();
        if (addressOne != null) {
            stmt.bindString(5, addressOne);
        }
 
        String addressTwo = entity.getAddressTwo();
        if (addressTwo != null) {
            stmt.bindString(6, addressTwo);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
 
        String contactName = entity.getContactName();
        if (contactName != null) {
            stmt.bindString(8, contactName);
        }
 
        String contactPhone = entity.getContactPhone();
        if (contactPhone != null) {
            stmt.bindString(9, contactPhone);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(10, desc);
        }
 
        java.util.Date eventDay = entity.getEventDay();
        if (eventDay != null) {
            // eventDay uses the same millisecond encoding; readEntity rebuilds it with new
            // Date(long), so the value comes back exactly.
            stmt.bindLong(11, eventDay.getTime());
        }
 
        String objectEventTypeId = entity.getObjectEventTypeId();
        if (objectEventTypeId != null) {
            stmt.bindString(12, objectEventTypeId);
        }
 
        String languageId = entity.getLanguageId();
        if (languageId != null) {
            stmt.bindString(13, languageId);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(14, photo);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(15, state);
        }
 
        String time = entity.getTime();
        if (time != null) {
            // time is bound as text at index 16 and is never combined with eventDay here.
            stmt.bindString(16, time);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(17, title);
        }
 
        String zip = entity.getZip();
        if (zip != null) {
            stmt.bindString(18, zip);
        }
 
        Long apCachedRequestId = entity.getApCachedRequestId();
        if (apCachedRequestId != null) {
            // Index 19 is ordinal 18 plus one, the last of the 19 columns.
            stmt.bindLong(19, apCachedRequestId);
        }
    }

    @Override
    protected void attachEntity(Event entity) {
        // The base class attaches first, then the Event receives this DAO's session for its
        // relation and its delete, update and refresh methods.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id; the isNull check keeps a NULL _id as a null key rather than whatever
        // getLong gives for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Event readEntity(Cursor cursor, int offset) {
        // Creates a new Event from columns passed by position: cursor offset + n feeds parameter
        // n, so with offset 2 the desc value (n = 9) comes from cursor column 11.
        Event entity = new Event( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // objectId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // _cacheUpdatedAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scope
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // addressOne
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // addressTwo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // city
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contactName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // contactPhone
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // desc
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // eventDay
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // objectEventTypeId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // languageId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // photo
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // state
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // time
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // title
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // zip
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18) // apCachedRequestId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Event entity, int offset) {
        // Overwrites every field of an existing Event, setting nulls for NULL columns so no stale
        // value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setObjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.set_cacheUpdatedAt(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setScope(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddressOne(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddressTwo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContactName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContactPhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDesc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEventDay(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setObjectEventTypeId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLanguageId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPhoto(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setState(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTitle(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setZip(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Only the key changes here; a cached aPCachedRequest is replaced on the next
        // getAPCachedRequest once the key differs from its resolved key.
        entity.setApCachedRequestId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Event entity, long rowId) {
        // Copies the SQLite row id into the entity and returns it as the key, so the inserted
        // Event can later be updated, deleted or refreshed.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Event entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao's update calls run for Event.
        return true;
    }
    
}
