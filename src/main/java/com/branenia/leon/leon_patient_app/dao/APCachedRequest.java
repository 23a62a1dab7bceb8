/*
 * Plain record of a cached request: a row key, three text fields named type, scope and parameter,
 * and a timestamp, with accessors that only store and return them. APCachedRequestDao maps it to a
 * table row, and Clinic and Event refer to it through their apCachedRequestId.
 */
package com.branenia.leon.leon_patient_app.dao;

/**
 * Entity mapped to table "APCACHED_REQUEST".
 */
public class APCachedRequest {

    /**
     * Row key; stays null until an insert through APCachedRequestDao writes the assigned row id
     * back.
     */
    private Long id;
    private String type;
    private String scope;
    private String parameter;
    private java.util.Date _cacheUpdatedAt;

    public APCachedRequest() {
    }

    public APCachedRequest(Long id, String type, String scope, String parameter, java.util.Date _cacheUpdatedAt) {
        this.id = id;
        this.type = type;
        this.scope = scope;
        this.parameter = parameter;
        this._cacheUpdatedAt = _cacheUpdatedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public java.util.Date get_cacheUpdatedAt() {
        return _cacheUpdatedAt;
    }

    public void set_cacheUpdatedAt(java.util.Date _cacheUpdatedAt) {
        this._cacheUpdatedAt = _cacheUpdatedAt;
    }

}
