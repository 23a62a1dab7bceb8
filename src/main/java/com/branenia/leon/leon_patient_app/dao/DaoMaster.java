/*
 * Ties the database schema together. The static methods create or drop every entity table in one
 * pass, and OpenHelper creates them when Android first opens the database file. The DaoMaster
 * instance registers each DAO class so that newSession can give every session the same map of
 * per-DAO configs. SCHEMA_VERSION is passed both to SQLiteOpenHelper and to AbstractDaoMaster, so
 * raising it makes Android call onUpgrade on a device that holds an older database.
 */
package com.branenia.leon.leon_patient_app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 21): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 21;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        APCachedRequestDao.createTable(db, ifNotExists);
        APObjectsAPCachedRequestsDao.createTable(db, ifNotExists);
        ClinicDao.createTable(db, ifNotExists);
        EventDao.createTable(db, ifNotExists);
        EventTypeDao.createTable(db, ifNotExists);
        PhysicianDao.createTable(db, ifNotExists);
        PostDao.createTable(db, ifNotExists);
        SettingDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        APCachedRequestDao.dropTable(db, ifExists);
        APObjectsAPCachedRequestsDao.dropTable(db, ifExists);
        ClinicDao.dropTable(db, ifExists);
        EventDao.dropTable(db, ifExists);
        EventTypeDao.dropTable(db, ifExists);
        PhysicianDao.dropTable(db, ifExists);
        PostDao.dropTable(db, ifExists);
        SettingDao.dropTable(db, ifExists);
    }
    
    /**
     * This class leaves onUpgrade to subclasses, which is why it is abstract; DevOpenHelper below
     * supplies one.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because onCreate runs only for a new database file, where no table
            // can exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreating right after dropping leaves the database at the new schema with empty
            // tables, so all cached rows are lost.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig entry keyed by that class in daoConfigMap.
        // DaoSession looks up exactly these keys, so a DAO left out here would make the session
        // constructor fail.
        registerDaoClass(APCachedRequestDao.class);
        registerDaoClass(APObjectsAPCachedRequestsDao.class);
        registerDaoClass(ClinicDao.class);
        registerDaoClass(EventDao.class);
        registerDaoClass(EventTypeDao.class);
        registerDaoClass(PhysicianDao.class);
        registerDaoClass(PostDao.class);
        registerDaoClass(SettingDao.class);
    }
    
    public DaoSession newSession() {
        // Uses a session-wide identity scope; the overload below lets the caller choose another
        // type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
