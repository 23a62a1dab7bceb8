/*
 * Clinic record held in the CLINIC table, with address, contact, language, coordinates and a link
 * to an APCachedRequest row through apCachedRequestId. ClinicDao fills it from cursors and, in
 * attachEntity, calls __setDaoSession, which gives the entity a session and its own ClinicDao.
 * That session is required before getAPCachedRequest can load the linked row and before delete,
 * update or refresh can run; otherwise each throws DaoException. The linked object is cached with
 * the key it was loaded for and reloaded once apCachedRequestId changes.
 */
package com.branenia.leon.leon_patient_app.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "CLINIC".
 */
public class Clinic extends APObject {

    private Long id;
    private String objectId;
    private java.util.Date _cacheUpdatedAt;
    private String scope;
    private String administrator;
    private String city;
    private String clinicType;
    private String details;
    private String languageId;
    private Float latitude;
    private Float longitude;
    private String name;
    private String phone;
    private String photo;
    private String state;
    private String street;
    private String zip;
    /**
     * Stored foreign key to APCachedRequest's _id; aPCachedRequest below is only a cache of the
     * row it points to.
     */
    private Long apCachedRequestId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ClinicDao myDao;

    /**
     * Cached related object; valid only while aPCachedRequest__resolvedKey equals
     * apCachedRequestId.
     */
    private APCachedRequest aPCachedRequest;
    /**
     * Key the cached object was loaded for; null means nothing is resolved yet, so
     * getAPCachedRequest loads again.
     */
    private Long aPCachedRequest__resolvedKey;


    public Clinic() {
    }

    /**
     * Argument order matches the CLINIC column order, which ClinicDao.readEntity relies on when it
     * passes cursor values by position.
     */
    public Clinic(Long id, String objectId, java.util.Date _cacheUpdatedAt, String scope, String administrator, String city, String clinicType, String details, String languageId, Float latitude, Float longitude, String name, String phone, String photo, String state, String street, String zip, Long apCachedRequestId) {
        this.id = id;
        this.objectId = objectId;
        this._cacheUpdatedAt = _cacheUpdatedAt;
        this.scope = scope;
        this.administrator = administrator;
        this.city = city;
        this.clinicType = clinicType;
        this.details = details;
        this.languageId = languageId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.phone = phone;
        this.photo = photo;
        this.state = state;
        this.street = street;
        this.zip = zip;
        this.apCachedRequestId = apCachedRequestId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, detaching the entity so delete, update and refresh
        // throw.
        myDao = daoSession != null ? daoSession.getClinicDao() : null;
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

    public String getAdministrator() {
        return administrator;
    }

    public void setAdministrator(String administrator) {
        this.administrator = administrator;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClinicType() {
        return clinicType;
    }

    public void setClinicType(String clinicType) {
        this.clinicType = clinicType;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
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
        // Read once into a local so the comparison and the load below use the same value.
        Long __key = this.apCachedRequestId;
        // Loads when nothing is resolved or the key has changed: after setApCachedRequestId(7)
        // with a resolved key of 5, the next call loads row 7 and later calls return the cache. A
        // null key leaves resolvedKey null, so that case loads on every call.
        if (aPCachedRequest__resolvedKey == null || !aPCachedRequest__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            APCachedRequestDao targetDao = daoSession.getAPCachedRequestDao();
            // The load runs outside the lock; only the two assignments are synchronized, so
            // setAPCachedRequest on another thread cannot interleave between the object and its
            // key.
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
            // The key comes from the given object's own id; an object not yet inserted has a null
            // id, which clears the key and leaves the cache unresolved, while a non-null id lets
            // the next get return this object without a load.
            apCachedRequestId = aPCachedRequest == null ? null : aPCachedRequest.getId();
            aPCachedRequest__resolvedKey = apCachedRequestId;
        }
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, so a Clinic built with a constructor and
        // never attached by ClinicDao fails here.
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
        // Writes every column from this entity to the row whose _id equals getId().
        myDao.update(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads all fields from the row with the same _id, overwriting unsaved changes.
        myDao.refresh(this);
    }

}
