package com.branenia.leon.leon_patient_app.dao;

import java.util.Date;

/**
 * Base object from which all generated data model objects extend from
 */
public abstract class APObject {

    /**
     * Every generated entity must expose both a numeric row id and a string object id.
     */
    public abstract Long getId();

    public abstract String getObjectId();

    public abstract void setObjectId(String objectId);

    public abstract Date get_cacheUpdatedAt();

    public abstract void set_cacheUpdatedAt(Date updatedAt);

    public abstract void setScope(String scope);

}
