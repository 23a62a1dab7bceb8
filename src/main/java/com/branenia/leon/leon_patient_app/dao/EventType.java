/*
 * Holds one row of the EVENT_TYPE table as a greenDAO entity: a local id, a string objectId, a
 * cache timestamp, a scope, English and Spanish names, and an optional key of an APCachedRequest
 * row. EventTypeDao builds instances from cursor rows and attaches them, which hands over the
 * DaoSession. Only after that can the entity resolve its APCachedRequest or delete, update and
 * refresh itself.
 */
package com.branenia.leon.leon_patient_app.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "EVENT_TYPE".
 */
public class EventType extends APObject {

    /**
     * Row key stored in the _id column; it is null until the row is inserted, when
     * EventTypeDao.updateKeyAfterInsert fills it with the SQLite row id.
     */
    private Long id;
    private String objectId;
    private java.util.Date _cacheUpdatedAt;
    private String scope;
    private String englishName;
    private String spanishName;
    /**
     * Foreign key read by getAPCachedRequest; setting it directly makes the next get reload,
     * because it then differs from aPCachedRequest__resolvedKey.
     */
    private Long apCachedRequestId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EventTypeDao myDao;

    /**
     * Cached target of the to-one relation; it is valid only while aPCachedRequest__resolvedKey
     * equals apCachedRequestId.
     */
    private APCachedRequest aPCachedRequest;
    private Long aPCachedRequest__resolvedKey;


    public EventType() {
    }

    /**
     * Argument order follows the column order of EventTypeDao.Properties, since readEntity passes
     * cursor values to it by position.
     */
    public EventType(Long id, String objectId, java.util.Date _cacheUpdatedAt, String scope, String englishName, String spanishName, Long apCachedRequestId) {
        this.id = id;
        this.objectId = objectId;
        this._cacheUpdatedAt = _cacheUpdatedAt;
        this.scope = scope;
        this.englishName = englishName;
        this.spanishName = spanishName;
        this.apCachedRequestId = apCachedRequestId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh then throw DaoException.
        myDao = daoSession != null ? daoSession.getEventTypeDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getObjectId() {
        return objectId;
    }

    @Override
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @Override
    public java.util.Date get_cacheUpdatedAt() {
        return _cacheUpdatedAt;
    }

    @Override
    public void set_cacheUpdatedAt(java.util.Date _cacheUpdatedAt) {
        this._cacheUpdatedAt = _cacheUpdatedAt;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getSpanishName() {
        return spanishName;
    }

    public void setSpanishName(String spanishName) {
        this.spanishName = spanishName;
    }

    public Long getApCachedRequestId() {
        return apCachedRequestId;
    }

    public void setApCachedRequestId(Long apCachedRequestId) {
        this.apCachedRequestId = apCachedRequestId;
    }

    /** To-one relationship, resolved on first access. */
    public APCachedRequest getAPCachedRequest() {
        Long __key = this.apCachedRequestId;
        // Loads only when no key has been resolved yet or the foreign key has changed since. For
        // example, after the key moves from 4 to 9, the object cached for 4 is dropped and row 9
        // is loaded.
        if (aPCachedRequest__resolvedKey == null || !aPCachedRequest__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            APCachedRequestDao targetDao = daoSession.getAPCachedRequestDao();
            APCachedRequest aPCachedRequestNew = targetDao.load(__key);
            // Object and resolved key are written together under the lock so another thread never
            // sees one without the other; the database load itself runs outside the lock.
            synchronized (this) {
                aPCachedRequest = aPCachedRequestNew;
                aPCachedRequest__resolvedKey = __key;
            }
        }
        return aPCachedRequest;
    }

    public void setAPCachedRequest(APCachedRequest aPCachedRequest) {
        synchronized (this) {
            this.aPCachedRequest = aPCachedRequest;
            // Takes the key from the object: an APCachedRequest with id 5 sets both the foreign
            // key and the resolved key to 5, so the next get returns it without a load. A null
            // argument clears both.
            apCachedRequestId = aPCachedRequest == null ? null : aPCachedRequest.getId();
            aPCachedRequest__resolvedKey = apCachedRequestId;
        }
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Works only on an attached entity, because myDao is set only through __setDaoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
