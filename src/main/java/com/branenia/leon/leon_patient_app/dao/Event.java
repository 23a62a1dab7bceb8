/*
 * Event record held in the EVENT table: address, contact, description, a day kept as a Date, a
 * separate time string, type and language ids, and a link to an APCachedRequest row via
 * apCachedRequestId. EventDao builds and fills it from cursors and, in attachEntity, calls
 * __setDaoSession, which supplies the session and EventDao that getAPCachedRequest, delete, update
 * and refresh need; without them those methods throw DaoException. The linked object is cached
 * with the key it was loaded for and reloaded once apCachedRequestId no longer matches.
 */
package com.branenia.leon.leon_patient_app.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "EVENT".
 */
public class Event extends APObject {

    private Long id;
    private String objectId;
    private java.util.Date _cacheUpdatedAt;
    private String scope;
    private String addressOne;
    private String addressTwo;
    private String city;
    private String contactName;
    private String contactPhone;
    private String desc;
    /**
     * Persisted as epoch milliseconds; time below is a separate String column and is not derived
     * from this Date.
     */
    private java.util.Date eventDay;
    private String objectEventTypeId;
    private String languageId;
    private String photo;
    private String state;
    private String time;
    private String title;
    private String zip;
    /**
     * Stored foreign key to APCachedRequest's _id; aPCachedRequest is only a cache of the row it
     * points to.
     */
    private Long apCachedRequestId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EventDao myDao;

    /**
     * Valid only while aPCachedRequest__resolvedKey equals apCachedRequestId.
     */
    private APCachedRequest aPCachedRequest;
    /**
     * Key the cache was loaded for; null means unresolved, so getAPCachedRequest loads again.
     */
    private Long aPCachedRequest__resolvedKey;


    public Event() {
    }

    /**
     * Parameter order follows the EVENT column order, which EventDao.readEntity depends on when
     * passing cursor values by position.
     */
    public Event(Long id, String objectId, java.util.Date _cacheUpdatedAt, String scope, String addressOne, String addressTwo, String city, String contactName, String contactPhone, String desc, java.util.Date eventDay, String objectEventTypeId, String languageId, String photo, String state, String time, String title, String zip, Long apCachedRequestId) {
        this.id = id;
        this.objectId = objectId;
        this._cacheUpdatedAt = _cacheUpdatedAt;
        this.scope = scope;
        this.addressOne = addressOne;
        this.addressTwo = addressTwo;
        this.city = city;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        this.desc = desc;
        this.eventDay = eventDay;
        this.objectEventTypeId = objectEventTypeId;
        this.languageId = languageId;
        this.photo = photo;
        this.state = state;
        this.time = time;
        this.title = title;
        this.zip = zip;
        this.apCachedRequestId = apCachedRequestId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also nulls myDao, leaving the entity detached so delete, update and
        // refresh throw.
        myDao = daoSession != null ? daoSession.getEventDao() : null;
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

    public String getAddressOne() {
        return addressOne;
    }

    public void setAddressOne(String addressOne) {
        this.addressOne = addressOne;
    }

    public String getAddressTwo() {
        return addressTwo;
    }

    public void setAddressTwo(String addressTwo) {
        this.addressTwo = addressTwo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public java.util.Date getEventDay() {
        return eventDay;
    }

    public void setEventDay(java.util.Date eventDay) {
        this.eventDay = eventDay;
    }

    public String getObjectEventTypeId() {
        return objectEventTypeId;
    }

    public void setObjectEventTypeId(String objectEventTypeId) {
        this.objectEventTypeId = objectEventTypeId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public Long getApCachedRequestId() {
        return apCachedRequestId;
    }

    public void setApCachedRequestId(Long apCachedRequestId) {
        this.apCachedRequestId = apCachedRequestId;
    }

    /** To-one relationship, resolved on first access. */
    public APCachedRequest getAPCachedRequest() {
        // Read once into a local so the comparison and the load below use one value.
        Long __key = this.apCachedRequestId;
        // Loads when nothing is resolved or the key changed: with a resolved key of 3 and
        // apCachedRequestId 4 it loads row 4, and repeated calls with 4 then return the cache. A
        // null key leaves resolvedKey null, so that case loads on each call.
        if (aPCachedRequest__resolvedKey == null || !aPCachedRequest__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            APCachedRequestDao targetDao = daoSession.getAPCachedRequestDao();
            // The load happens before taking the lock; only the two assignments are synchronized,
            // so setAPCachedRequest on another thread cannot interleave between the object and key
            // assignments.
            APCachedRequest aPCachedRequestNew = targetDao.load(__key);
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
            // The key comes from the object's own id; an object not yet inserted has a null id,
            // which clears the key and leaves the cache unresolved, while a non-null id lets the
            // next get skip the load.
            apCachedRequestId = aPCachedRequest == null ? null : aPCachedRequest.getId();
            aPCachedRequest__resolvedKey = apCachedRequestId;
        }
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao comes only from __setDaoSession, so an Event created with new and never attached
        // by EventDao fails here.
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
        // Writes all 19 columns from this entity to the row matched by its id.
        myDao.update(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads every column from the row with this id, discarding unsaved changes.
        myDao.refresh(this);
    }

}
