/*
 * Holds one DAO per entity for a single session, all on the same database handle. The constructor
 * copies each DAO's config from the master's map, gives the copy its own identity scope of the
 * requested type, builds the DAO on it, and registers that DAO by entity class so the base
 * session's generic methods can find it. clear empties every identity scope, and the getters
 * return the DAOs built in the constructor.
 */
package com.branenia.leon.leon_patient_app.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the DAOs of all entities.
 * @see de.greenrobot.dao.AbstractDaoSession
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * These are private copies of the master's configs, and each carries this session's identity
     * scope, so cached entities are not shared with other sessions.
     */
    private final DaoConfig aPCachedRequestDaoConfig;
    private final DaoConfig aPObjectsAPCachedRequestsDaoConfig;
    private final DaoConfig clinicDaoConfig;
    private final DaoConfig eventDaoConfig;
    private final DaoConfig eventTypeDaoConfig;
    private final DaoConfig physicianDaoConfig;
    private final DaoConfig postDaoConfig;
    private final DaoConfig settingDaoConfig;

    /**
     * Each DAO is created once in the constructor and returned unchanged by its getter, so every
     * caller within this session uses the same instance.
     */
    private final APCachedRequestDao aPCachedRequestDao;
    private final APObjectsAPCachedRequestsDao aPObjectsAPCachedRequestsDao;
    private final ClinicDao clinicDao;
    private final EventDao eventDao;
    private final EventTypeDao eventTypeDao;
    private final PhysicianDao physicianDao;
    private final PostDao postDao;
    private final SettingDao settingDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone is needed because the map belongs to DaoMaster and is passed to every session;
        // setting up the scope on the shared config would make all sessions share one entity
        // cache. If a class is missing from the map, get returns null and this line throws.
        aPCachedRequestDaoConfig = daoConfigMap.get(APCachedRequestDao.class).clone();
        aPCachedRequestDaoConfig.initIdentityScope(type);

        aPObjectsAPCachedRequestsDaoConfig = daoConfigMap.get(APObjectsAPCachedRequestsDao.class).clone();
        aPObjectsAPCachedRequestsDaoConfig.initIdentityScope(type);

        clinicDaoConfig = daoConfigMap.get(ClinicDao.class).clone();
        clinicDaoConfig.initIdentityScope(type);

        eventDaoConfig = daoConfigMap.get(EventDao.class).clone();
        eventDaoConfig.initIdentityScope(type);

        eventTypeDaoConfig = daoConfigMap.get(EventTypeDao.class).clone();
        eventTypeDaoConfig.initIdentityScope(type);

        physicianDaoConfig = daoConfigMap.get(PhysicianDao.class).clone();
        physicianDaoConfig.initIdentityScope(type);

        postDaoConfig = daoConfigMap.get(PostDao.class).clone();
        postDaoConfig.initIdentityScope(type);

        settingDaoConfig = daoConfigMap.get(SettingDao.class).clone();
        settingDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because each DAO
        // takes its config when it is constructed.
        aPCachedRequestDao = new APCachedRequestDao(aPCachedRequestDaoConfig, this);
        aPObjectsAPCachedRequestsDao = new APObjectsAPCachedRequestsDao(aPObjectsAPCachedRequestsDaoConfig, this);
        clinicDao = new ClinicDao(clinicDaoConfig, this);
        eventDao = new EventDao(eventDaoConfig, this);
        eventTypeDao = new EventTypeDao(eventTypeDaoConfig, this);
        physicianDao = new PhysicianDao(physicianDaoConfig, this);
        postDao = new PostDao(postDaoConfig, this);
        settingDao = new SettingDao(settingDaoConfig, this);

        // Registering by entity class lets base-session calls such as insert(entity) pick the
        // matching DAO from the object's class.
        registerDao(APCachedRequest.class, aPCachedRequestDao);
        registerDao(APObjectsAPCachedRequests.class, aPObjectsAPCachedRequestsDao);
        registerDao(Clinic.class, clinicDao);
        registerDao(Event.class, eventDao);
        registerDao(EventType.class, eventTypeDao);
        registerDao(Physician.class, physicianDao);
        registerDao(Post.class, postDao);
        registerDao(Setting.class, settingDao);
    }
    
    public void clear() {
        // Only the in-memory entity caches are emptied and database rows are untouched, so later
        // loads build fresh objects from the database.
        aPCachedRequestDaoConfig.getIdentityScope().clear();
        aPObjectsAPCachedRequestsDaoConfig.getIdentityScope().clear();
        clinicDaoConfig.getIdentityScope().clear();
        eventDaoConfig.getIdentityScope().clear();
        eventTypeDaoConfig.getIdentityScope().clear();
        physicianDaoConfig.getIdentityScope().clear();
        postDaoConfig.getIdentityScope().clear();
        settingDaoConfig.getIdentityScope().clear();
    }

    public APCachedRequestDao getAPCachedRequestDao() {
        return aPCachedRequestDao;
    }

    public APObjectsAPCachedRequestsDao getAPObjectsAPCachedRequestsDao() {
        return aPObjectsAPCachedRequestsDao;
    }

    public ClinicDao getClinicDao() {
        return clinicDao;
    }

    public EventDao getEventDao() {
        return eventDao;
    }

    public EventTypeDao getEventTypeDao() {
        return eventTypeDao;
    }

    public PhysicianDao getPhysicianDao() {
        return physicianDao;
    }

    public PostDao getPostDao() {
        return postDao;
    }

    public SettingDao getSettingDao() {
        return settingDao;
    }

}
