/*
 * Post holds one row of the POST table as plain fields, plus a lazily loaded link to an
 * APCachedRequest row through apCachedRequestId. PostDao builds and fills Post instances from
 * cursor rows. When PostDao attaches a Post, it passes in a DaoSession through __setDaoSession,
 * and from then on the Post can resolve its APCachedRequest and run delete, update and refresh on
 * itself. A Post made with new stays detached, so those calls throw DaoException until a DAO
 * attaches it. aPCachedRequest__resolvedKey keeps the cached related object in step with the
 * foreign key.
 */
package com.branenia.leon.leon_patient_app.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "POST".
 */
public class Post extends APObject {

    /**
     * Primary key for the _id column. It is null before the first insert;
     * PostDao.updateKeyAfterInsert then writes the SQLite row id back here.
     */
    private Long id;
    private String objectId;
    /**
     * This timestamp is declared by APObject, as the overrides below show. PostDao stores it as
     * epoch milliseconds in an INTEGER column.
     */
    private java.util.Date _cacheUpdatedAt;
    private String scope;
    private String content;
    private java.util.Date date;
    private String excerpt;
    private String featuredImage;
    private String languageId;
    private String title;
    /**
     * Foreign key of the to-one APCachedRequest relation; getAPCachedRequest loads the related row
     * by this value.
     */
    private Long apCachedRequestId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PostDao myDao;

    private APCachedRequest aPCachedRequest;
    /**
     * Holds the key that aPCachedRequest was last loaded or set for. When it differs from
     * apCachedRequestId, the cached object is stale.
     */
    private Long aPCachedRequest__resolvedKey;


    public Post() {
    }

    /**
     * The arguments follow the table's column order, which PostDao.readEntity relies on when it
     * builds a Post straight from a cursor row.
     */
    public Post(Long id, String objectId, java.util.Date _cacheUpdatedAt, String scope, String content, java.util.Date date, String excerpt, String featuredImage, String languageId, String title, Long apCachedRequestId) {
        this.id = id;
        this.objectId = objectId;
        this._cacheUpdatedAt = _cacheUpdatedAt;
        this.scope = scope;
        this.content = content;
        this.date = date;
        this.excerpt = excerpt;
        this.featuredImage = featuredImage;
        this.languageId = languageId;
        this.title = title;
        this.apCachedRequestId = apCachedRequestId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which leaves the entity detached again.
        myDao = daoSession != null ? daoSession.getPostDao() : null;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getApCachedRequestId() {
        return apCachedRequestId;
    }

    public void setApCachedRequestId(Long apCachedRequestId) {
        // Changing the key here leaves aPCachedRequest untouched. The next getAPCachedRequest sees
        // the key differ from aPCachedRequest__resolvedKey and reloads.
        this.apCachedRequestId = apCachedRequestId;
    }

    /** To-one relationship, resolved on first access. */
    public APCachedRequest getAPCachedRequest() {
        Long __key = this.apCachedRequestId;
        // Reloads only when nothing has been resolved yet or the key has changed. For example, a
        // resolved key of 5 with apCachedRequestId now 7 triggers load(7), while 7 and 7 returns
        // the cached object without a query.
        if (aPCachedRequest__resolvedKey == null || !aPCachedRequest__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            APCachedRequestDao targetDao = daoSession.getAPCachedRequestDao();
            // The load runs outside the lock. Only the two cache fields are written under it, so
            // the object and its key are always replaced as a pair.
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
            // If the given APCachedRequest has no id yet, the foreign key also becomes null.
            apCachedRequestId = aPCachedRequest == null ? null : aPCachedRequest.getId();
            // Recording the matching key means a following getAPCachedRequest returns this object
            // without querying.
            aPCachedRequest__resolvedKey = apCachedRequestId;
        }
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, which PostDao.attachEntity calls for the entities
        // it loads or stores.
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
