/*
 * Holds one row of the APOBJECTS_APCACHED_REQUESTS link table, which pairs an object id with a
 * cached request id. APObjectsAPCachedRequestsDao fills it from a cursor and writes it back to the
 * database.
 */
package com.branenia.leon.leon_patient_app.dao;

/**
 * Entity mapped to table "APOBJECTS_APCACHED_REQUESTS".
 */
public class APObjectsAPCachedRequests {

    /**
     * Either id may be null; the DAO then leaves that column as SQL NULL.
     */
    private Long apObjectId;
    private Long apCachedRequestId;

    public APObjectsAPCachedRequests() {
    }

    public APObjectsAPCachedRequests(Long apObjectId, Long apCachedRequestId) {
        this.apObjectId = apObjectId;
        this.apCachedRequestId = apCachedRequestId;
    }

    public Long getApObjectId() {
        return apObjectId;
    }

    public void setApObjectId(Long apObjectId) {
        this.apObjectId = apObjectId;
    }

    public Long getApCachedRequestId() {
        return apCachedRequestId;
    }

    public void setApCachedRequestId(Long apCachedRequestId) {
        this.apCachedRequestId = apCachedRequestId;
    }

}
