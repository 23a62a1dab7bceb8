/*
 * Holds one row of the PHYSICIAN table as a greenDAO entity: a local id, a string objectId, a
 * cache timestamp, a scope, address and contact fields, an image URL, name, specialty fields and
 * an optional key of an APCachedRequest row. PhysicianDao creates instances from cursor rows and
 * attaches them with a DaoSession. Only then can the entity load its APCachedRequest or delete,
 * update and refresh itself. The relation caches the loaded object together with the key it was
 * loaded for.
 */
package com.branenia.leon.leon_patient_app.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "PHYSICIAN".
 */
public class Physician extends APObject {

    /**
     * Row key in the _id column; it stays null until insertion, when
     * PhysicianDao.updateKeyAfterInsert stores the SQLite row id here.
     */
    private Long id;
    private String objectId;
    private java.util.Date _cacheUpdatedAt;
    private String scope;
    private String address;
    private String city;
    private String clinic;
    private String imgUrl;
    private String name;
    private String phone;
    private String specialty;
    private String specialtyEs;
    private String state;
    private String zip;
    /**
     * Foreign key behind getAPCachedRequest; changing it through setApCachedRequestId leaves the
     * cached object in place, but the next get sees a key mismatch and reloads.
     */
    private Long apCachedRequestId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PhysicianDao myDao;

    /**
     * Relation cache paired with aPCachedRequest__resolvedKey, the key value it was loaded for.
     */
    private APCachedRequest aPCachedRequest;
    private Long aPCachedRequest__resolvedKey;


    public Physician() {
    }

    /**
     * The fifteen arguments follow the column positions of PhysicianDao.Properties, 0 through 14,
     * which readEntity passes positionally.
     */
    public Physician(Long id, String objectId, java.util.Date _cacheUpdatedAt, String scope, String address, String city, String clinic, String imgUrl, String name, String phone, String specialty, String specialtyEs, String state, String zip, Long apCachedRequestId) {
        this.id = id;
        this.objectId = objectId;
        this._cacheUpdatedAt = _cacheUpdatedAt;
        this.scope = scope;
        this.address = address;
        this.city = city;
        this.clinic = clinic;
        this.imgUrl = imgUrl;
        this.name = name;
        this.phone = phone;
        this.specialty = specialty;
        this.specialtyEs = specialtyEs;
        this.state = state;
        this.zip = zip;
        this.apCachedRequestId = apCachedRequestId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null and every active operation throws
        // DaoException.
        myDao = daoSession != null ? daoSession.getPhysicianDao() : null;
    }

    /**
     * These id, objectId and _cacheUpdatedAt accessors override APObject members, so code typed
     * against APObject can read them.
     */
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClinic() {
        return clinic;
    }

    public void setClinic(String clinic) {
        this.clinic = clinic;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getSpecialtyEs() {
        return specialtyEs;
    }

    public void setSpecialtyEs(String specialtyEs) {
        this.specialtyEs = specialtyEs;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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
        Long __key = this.apCachedRequestId;
        // Reloads when nothing has been resolved yet or the foreign key moved. For example, with a
        // resolved key of 2 and apCachedRequestId now 7, row 7 is loaded; with both at 7, the
        // cached object is returned.
        if (aPCachedRequest__resolvedKey == null || !aPCachedRequest__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            APCachedRequestDao targetDao = daoSession.getAPCachedRequestDao();
            APCachedRequest aPCachedRequestNew = targetDao.load(__key);
            // The loaded object and its key are stored as one step under the lock so no thread
            // reads a cached object paired with another key.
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
            // Keeps the foreign key consistent with the object: assigning one with id 12 sets
            // apCachedRequestId to 12 and marks 12 as resolved, so no load follows. Assigning null
            // clears the key.
            apCachedRequestId = aPCachedRequest == null ? null : aPCachedRequest.getId();
            aPCachedRequest__resolvedKey = apCachedRequestId;
        }
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao comes only from __setDaoSession, so an entity never attached by PhysicianDao
        // cannot delete itself.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Writes the entity's current field values back to its row through the attached DAO.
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
