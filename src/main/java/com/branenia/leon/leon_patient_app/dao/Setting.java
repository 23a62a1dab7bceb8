/*
 * Setting holds one row of the SETTING table, mostly text values with separate English and Spanish
 * columns, plus a lazily resolved link to an APCachedRequest row through apCachedRequestId.
 * SettingDao builds instances from cursor rows and attaches them by calling __setDaoSession. That
 * gives the entity its DaoSession for relation lookups and its SettingDao for delete, update and
 * refresh. A Setting made with new is detached until a DAO attaches it, and every
 * session-dependent call throws DaoException before then. aPCachedRequest__resolvedKey records
 * which key the cached APCachedRequest belongs to, so changing the foreign key forces a reload on
 * the next read.
 */
package com.branenia.leon.leon_patient_app.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "SETTING".
 */
public class Setting extends APObject {

    /**
     * Maps to _id. It is null until the first insert, after which SettingDao.updateKeyAfterInsert
     * copies in the row id SQLite assigned.
     */
    private Long id;
    private String objectId;
    /**
     * Declared by APObject; stored as epoch milliseconds in an INTEGER column.
     */
    private java.util.Date _cacheUpdatedAt;
    private String scope;
    private String adminEmail;
    private String adminPhone;
    private String defaultPhysicianImageUrl;
    /**
     * English and Spanish variants sit in separate columns, and this class never picks between
     * them.
     */
    private String messageResponseEnglish;
    private String messageResponseSpanish;
    private String patientPortalImageEnglish;
    private String patientPortalImageSpanish;
    private String patientPortalMessageEnglish;
    private String patientPortalMessageSpanish;
    /**
     * Foreign key read by getAPCachedRequest; setting it alone does not load anything.
     */
    private Long apCachedRequestId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SettingDao myDao;

    private APCachedRequest aPCachedRequest;
    /**
     * Key the cached aPCachedRequest was resolved for. A mismatch with apCachedRequestId means the
     * cache no longer applies.
     */
    private Long aPCachedRequest__resolvedKey;


    public Setting() {
    }

    /**
     * The arguments follow the SETTING column order, which SettingDao.readEntity relies on when it
     * builds a Setting from a cursor row.
     */
    public Setting(Long id, String objectId, java.util.Date _cacheUpdatedAt, String scope, String adminEmail, String adminPhone, String defaultPhysicianImageUrl, String messageResponseEnglish, String messageResponseSpanish, String patientPortalImageEnglish, String patientPortalImageSpanish, String patientPortalMessageEnglish, String patientPortalMessageSpanish, Long apCachedRequestId) {
        this.id = id;
        this.objectId = objectId;
        this._cacheUpdatedAt = _cacheUpdatedAt;
        this.scope = scope;
        this.adminEmail = adminEmail;
        this.adminPhone = adminPhone;
        this.defaultPhysicianImageUrl = defaultPhysicianImageUrl;
        this.messageResponseEnglish = messageResponseEnglish;
        this.messageResponseSpanish = messageResponseSpanish;
        this.patientPortalImageEnglish = patientPortalImageEnglish;
        this.patientPortalImageSpanish = patientPortalImageSpanish;
        this.patientPortalMessageEnglish = patientPortalMessageEnglish;
        this.patientPortalMessageSpanish = patientPortalMessageSpanish;
        this.apCachedRequestId = apCachedRequestId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both references, which makes every session-dependent method throw
        // again.
        myDao = daoSession != null ? daoSession.getSettingDao() : null;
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

    public String getAdminEmail() {
        return adminEmail;
    }

    public void setAdminEmail(String adminEmail) {
        this.adminEmail = adminEmail;
    }

    public String getAdminPhone() {
        return adminPhone;
    }

    public void setAdminPhone(String adminPhone) {
        this.adminPhone = adminPhone;
    }

    public String getDefaultPhysicianImageUrl() {
        return defaultPhysicianImageUrl;
    }

    public void setDefaultPhysicianImageUrl(String defaultPhysicianImageUrl) {
        this.defaultPhysicianImageUrl = defaultPhysicianImageUrl;
    }

    public String getMessageResponseEnglish() {
        return messageResponseEnglish;
    }

    public void setMessageResponseEnglish(String messageResponseEnglish) {
        this.messageResponseEnglish = messageResponseEnglish;
    }

    public String getMessageResponseSpanish() {
        return messageResponseSpanish;
    }

    public void setMessageResponseSpanish(String messageResponseSpanish) {
        this.messageResponseSpanish = messageResponseSpanish;
    }

    public String getPatientPortalImageEnglish() {
        return patientPortalImageEnglish;
    }

    public void setPatientPortalImageEnglish(String patientPortalImageEnglish) {
        this.patientPortalImageEnglish = patientPortalImageEnglish;
    }

    public String getPatientPortalImageSpanish() {
        return patientPortalImageSpanish;
    }

    public void setPatientPortalImageSpanish(String patientPortalImageSpanish) {
        this.patientPortalImageSpanish = patientPortalImageSpanish;
    }

    public String getPatientPortalMessageEnglish() {
        return patientPortalMessageEnglish;
    }

    public void setPatientPortalMessageEnglish(String patientPortalMessageEnglish) {
        this.patientPortalMessageEnglish = patientPortalMessageEnglish;
    }

    public String getPatientPortalMessageSpanish() {
        return patientPortalMessageSpanish;
    }

    public void setPatientPortalMessageSpanish(String patientPortalMessageSpanish) {
        this.patientPortalMessageSpanish = patientPortalMessageSpanish;
    }

    public Long getApCachedRequestId() {
        return apCachedRequestId;
    }

    public void setApCachedRequestId(Long apCachedRequestId) {
        // The cached related object is left as it is; getAPCachedRequest notices that the key
        // changed and queries again.
        this.apCachedRequestId = apCachedRequestId;
    }

    /** To-one relationship, resolved on first access. */
    public APCachedRequest getAPCachedRequest() {
        Long __key = this.apCachedRequestId;
        // For example, a resolved key of 3 with apCachedRequestId still 3 returns the cache
        // without a query. Setting the id to 9 makes the keys differ, so load(9) runs.
        if (aPCachedRequest__resolvedKey == null || !aPCachedRequest__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            APCachedRequestDao targetDao = daoSession.getAPCachedRequestDao();
            // The query runs outside the lock. Only the assignment of the object and its key is
            // synchronized, so the two are replaced together.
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
            // If the related object has not been inserted and so has no id, the foreign key
            // becomes null.
            apCachedRequestId = aPCachedRequest == null ? null : aPCachedRequest.getId();
            // Marking the new key as resolved prevents a needless reload on the next
            // getAPCachedRequest.
            aPCachedRequest__resolvedKey = apCachedRequestId;
        }
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is filled only by __setDaoSession, which SettingDao.attachEntity calls; a Setting
        // created with new fails here.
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
