/*
 * Holds one physician record as plain fields that Gson reads from and writes to JSON, with the
 * specialty kept in two separate fields. Static methods pass remote fetch, query and aggregate
 * calls to APObject with Physician.class. They pass cache calls to the manager from
 * APSDKSetup.getCacheManager, so no request or cache logic lives here. Scope names are kept as
 * Scopes constants and as keys of the static queryScopes map, which must agree. Equality and
 * hashing cover every mapped field plus the id.
 */
package com.branenia.sdk.leon_patient_app.models;

import com.branenia.rails_droid.IAPFutureCallback;
import com.branenia.rails_droid.ObjectId;
import com.branenia.rails_droid.RemoteRequestException;
import com.branenia.sdk.APObject;
import com.branenia.sdk.APSDKSetup;
import com.branenia.sdk.cache.IAPCachedRequest;
import com.branenia.sdk.query.QueryScope;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Model for a physician: name, clinic, specialty in English and Spanish, address, phone and photo,
 * mapped to JSON by Gson. Remote fetch, query and cache calls all delegate to APObject or the
 * cache manager with this class.
 */
public final class Physician extends APObject {
  /**
   * Shared logger; in this class only deleteInCache uses it, when there is no id.
   */
  private static Log log = LogFactory.getLog(Physician.class);
  /**
   * Scope names usable in query and cache calls. Each one matches a key registered in queryScopes
   * in the static block.
   */
  public static class Scopes {

    /**
     * Each value is the literal given to setName in the static block, so these names refer to keys
     * that queryScopes holds.
     */
    public static final String ALL = "all";

    public static final String COUNT = "count";

    public static final String COUNT_EXACT_MATCH = "count_exact_match";

    /**
     * Changing any of these values without the matching setName call leaves the constant naming a
     * scope the map does not hold.
     */
    public static final String EXACT_MATCH = "exact_match";

  }

  /**
   * Fixed at 1L; changing it makes Java serialization reject Physician instances written under the
   * old value.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The id is held here, and getObjectId and setObjectId are overridden to use it. The base-class
   * accessors therefore return what Gson reads from the JSON key id.
   */
  @Expose
  @SerializedName("id")
  private ObjectId id;

  @Override
  public ObjectId getObjectId() {
    return id;
  }

  @Override
  public void setObjectId(ObjectId id) {
    this.id = id;
  }

  /**
   * getId and setId forward to the ObjectId accessors, so there is one storage slot for the id.
   */
  public ObjectId getId() {
    return this.getObjectId();
  }

  public void setId(ObjectId id) {
    this.setObjectId(id);
  }

  /**
   * Building an ObjectId from the string, and any handling of null or bad input, is up to the
   * ObjectId constructor.
   */
  public void setIdAsString(String id) {
    this.setObjectId(new ObjectId(id));
  }

  /**
   * Every mapped field is a nullable reference left null when its JSON key is missing; setters
   * store values unchecked.
   */
  @Expose
  @SerializedName("address")
  private String address;

  public String getAddress() {
    return this.address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  @Expose
  @SerializedName("city")
  private String city;

  public String getCity() {
    return this.city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  /**
   * Stored as a plain String; nothing in this class resolves it to another object.
   */
  @Expose
  @SerializedName("clinic")
  private String clinic;

  public String getClinic() {
    return this.clinic;
  }

  public void setClinic(String clinic) {
    this.clinic = clinic;
  }

  /**
   * The JSON key img_url maps to this camel-case field only through SerializedName.
   */
  @Expose
  @SerializedName("img_url")
  private String imgUrl;

  public String getImgUrl() {
    return this.imgUrl;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  @Expose
  @SerializedName("name")
  private String name;

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Expose
  @SerializedName("phone")
  private String phone;

  public String getPhone() {
    return this.phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  @Expose
  @SerializedName("specialty")
  private String specialty;

  public String getSpecialty() {
    return this.specialty;
  }

  public void setSpecialty(String specialty) {
    this.specialty = specialty;
  }

  /**
   * specialty_es is read and written independently of specialty; neither is derived from or
   * checked against the other.
   */
  @Expose
  @SerializedName("specialty_es")
  private String specialtyEs;

  public String getSpecialtyEs() {
    return this.specialtyEs;
  }

  public void setSpecialtyEs(String specialtyEs) {
    this.specialtyEs = specialtyEs;
  }

  @Expose
  @SerializedName("state")
  private String state;

  public String getState() {
    return this.state;
  }

  public void setState(String state) {
    this.state = state;
  }

  @Expose
  @SerializedName("zip")
  private String zip;

  public String getZip() {
    return this.zip;
  }

  public void setZip(String zip) {
    this.zip = zip;
  }

  /**
   * Static and process-wide, filled by the static block when the class is initialised.
   */
  private static Map<String, QueryScope> queryScopes = new HashMap<String, QueryScope>();

  static {
    // Each entry goes in under its own getName, so key and name stay identical.
    QueryScope allQueryScope = new QueryScope();
    allQueryScope.setName("all");
    queryScopes.put(allQueryScope.getName(), allQueryScope);

    QueryScope countQueryScope = new QueryScope();
    countQueryScope.setName("count");
    queryScopes.put(countQueryScope.getName(), countQueryScope);

    QueryScope countExactMatchQueryScope = new QueryScope();
    countExactMatchQueryScope.setName("count_exact_match");
    queryScopes.put(countExactMatchQueryScope.getName(), countExactMatchQueryScope);

    // A new scope needs a block like this plus a matching Scopes constant.
    QueryScope exactMatchQueryScope = new QueryScope();
    exactMatchQueryScope.setName("exact_match");
    queryScopes.put(exactMatchQueryScope.getName(), exactMatchQueryScope);

  }

  /**
   * Returns the live map, so a caller's changes are seen by every later caller.
   */
  public static Map<String, QueryScope> getQueryScopes() {
    return queryScopes;
  }

  /**
   * Blocking; failures of the remote call arrive as RemoteRequestException.
   */
  public static Physician fetch(String objectId) throws RemoteRequestException {
    return APObject.fetch(objectId, Physician.class);
  }

  /**
   * The callback is passed on unchanged, and the method returns whatever
   * APObject.fetchInBackground returns.
   */
  public static Physician fetchInBackground(String objectId, IAPFutureCallback<Physician> futureCallback) {
    return APObject.fetchInBackground(objectId, Physician.class, futureCallback);
  }

  /**
   * The shorter overloads pass null for omitted params, offset and limit.
   */
  public static List<Physician> query(String scope) throws RemoteRequestException {
    // For example, query("exact_match") becomes query("exact_match", null, null, null), then
    // APObject.query with Physician.class.
    return query(scope, null, null, null);
  }

  /**
   * Every blocking query overload ends here.
   */
  public static List<Physician> query(String scope, Map<String, String> params, Integer offset, Integer limit) throws RemoteRequestException {
    return APObject.query(scope, params, offset, limit, Physician.class);
  }

  public static List<Physician> query(String scope, Map<String, String> params) throws RemoteRequestException {
    return query(scope, params, null, null);
  }

  public static List<Physician> queryInBackground(String scope, Map<String, String> params, IAPFutureCallback<List<Physician>> futureCallback) {
    // Calls APObject directly with null offset and limit, the same as the five-argument overload.
    return APObject.queryInBackground(scope, params, null, null, Physician.class, futureCallback);
  }

  public static List<Physician> queryInBackground(String scope, IAPFutureCallback<List<Physician>> futureCallback) {
    // params, offset and limit go on as null.
    return queryInBackground(scope, null, null, null, futureCallback);
  }

  public static List<Physician> queryInBackground(String scope, Integer offset, Integer limit, IAPFutureCallback<List<Physician>> futureCallback) {
    return queryInBackground(scope, null, offset, limit, futureCallback);
  }

  public static List<Physician> queryInBackground(String scope, Map<String, String> params, Integer offset, Integer limit, IAPFutureCallback<List<Physician>> futureCallback) {
    // The remaining background query overloads funnel into this call.
    return APObject.queryInBackground(scope, params, offset, limit, Physician.class, futureCallback);
  }

  /**
   * Returns the result as a string rather than as a list of objects.
   */
  public static String aggregateQuery(String scope, Map<String, String> params) throws RemoteRequestException {
    return APObject.aggregateQuery(scope, params, Physician.class);
  }

  public static void aggregateQueryInBackground(String scope, Map<String, String> params, IAPFutureCallback<String> futureCallback) {
    // Void; the aggregate result reaches the caller only through the callback.
    APObject.aggregateQueryInBackground(scope, params, Physician.class, futureCallback);
  }

  public static void deleteAllInCache() {
    // Removes every cached Physician regardless of scope or id.
    APSDKSetup.getCacheManager().deleteAllInCache(Physician.class);
  }

  public static List<Physician> loadAllInCache() {
    return APSDKSetup.getCacheManager().loadAllInCache(Physician.class);
  }

  public void updateInCache() {
    APSDKSetup.getCacheManager().updateInCache(Physician.class, this);
  }

  public void saveInCache() {
    // Delegates with a null cache token.
    saveInCache(null);
  }

  // Saves this object in the cache
  @Override
  public void saveInCache(String cacheToken) {
    // cacheToken is null when reached from the no-argument saveInCache.
    APSDKSetup.getCacheManager().saveInCache(Physician.class, this, cacheToken);
  }

  // Saves this object in the cache keyed to a cached request
  @Override
  public void saveInCacheWithRequest(IAPCachedRequest cachedRequest) {
    APSDKSetup.getCacheManager().saveInCacheWithRequest(Physician.class, this, cachedRequest);
  }

  // Delete this object from the cache
  public void deleteInCache() {
    // Without an id there is nothing to match cached entries on, so the method logs and returns.
    if(getObjectId() != null) {
      // Removes every cached Physician whose id string matches, not only this instance.
      deleteAllInCacheWithObjectIdPredicate(getObjectId().stringify());
    }
    else {
      log.info("Cannot delete in local cache since the objectId is not set");
    }
  }

  public static List<Physician> fetchInCacheWithObjectIdPredicate(String objectId) {
    return APSDKSetup.getCacheManager().fetchInCacheWithObjectIdPredicate(Physician.class, objectId);
  }

  public static List<Physician> fetchInCacheWithParameterPredicate(String parameter, Map<String, String> params) {
    return APSDKSetup.getCacheManager().fetchInCacheWithParameterPredicate(Physician.class, parameter, params);
  }

  public static List<Physician> fetchInCacheWithScopePredicate(String scope, Integer offset, Integer limit) {
    return fetchInCacheWithScopePredicate(scope, null, offset, limit);
  }

  public static List<Physician> fetchInCacheWithScopePredicate(String scope) {
    // For example, ("all") becomes ("all", null, null) and then ("all", null, null, null).
    return fetchInCacheWithScopePredicate(scope, null, null);
  }

  public static List<Physician> fetchInCacheWithScopePredicate(String scope, Map<String, String> params) {
    return fetchInCacheWithScopePredicate(scope, params, null, null);
  }

  public static List<Physician> fetchInCacheWithScopePredicate(String scope, Map<String, String> params, Integer offset, Integer limit) {
    // All scope-predicate overloads end here, passing Physician.class and any nulls straight
    // through.
    return APSDKSetup.getCacheManager().fetchInCacheWithScopePredicate(Physician.class, scope, params, offset, limit);
  }

  public static List<Physician> fetchInCacheWithAPCachedRequestPredicate(IAPCachedRequest cachedRequest) {
    return APSDKSetup.getCacheManager().fetchInCacheWithAPCachedRequestPredicate(Physician.class, cachedRequest);
  }

  public static List<Physician> fetchInCacheWithLatestAPCachedRequestPredicate(String scope, Map<String, String> params, Integer offset, Integer limit) {
    // Takes a query's scope, params, offset and limit so the cache manager can match the latest
    // cached request for them.
    return APSDKSetup.getCacheManager().fetchInCacheWithLatestAPCachedRequestPredicate(Physician.class, scope, params, offset, limit);
  }

  public static List<Physician> fetchInCacheWithPredicates(Map<String, String> params) {
    return APSDKSetup.getCacheManager().fetchInCacheWithPredicates(Physician.class, params);
  }

  public static void deleteAllInCacheWithObjectIdPredicate(String objectId) {
    // Static so it works from an id string alone; deleteInCache calls it.
    APSDKSetup.getCacheManager().deleteAllInCacheWithObjectIdPredicate(Physician.class, objectId);
  }

  public static void deleteAllInCacheWithScopePredicate(String scope) {
    APSDKSetup.getCacheManager().deleteAllInCacheWithScopePredicate(Physician.class, scope);
  }

  @Override
  public int hashCode() {
    // The seed and multiplier given to HashCodeBuilder are both odd. The fields are appended in
    // the same order as in equals, so equal physicians hash alike. Mutating a field while the
    // instance is a HashMap key or HashSet element strands it under its old hash.
    return new HashCodeBuilder(17, 37).

            append(address).
            append(city).
            append(clinic).
            append(imgUrl).
            append(name).
            append(phone).
            append(specialty).
            append(specialtyEs).
            append(state).
            append(zip).
            append(this.getObjectId()).
            toHashCode();
  }

  @Override
  public boolean equals(final Object obj) {
    // Same reference is equal with no field comparison.
    if(obj == this) {
      return true;
    }
    // getClass equality lets only another Physician match; null is rejected before the cast.
    if((obj == null) || (obj.getClass() != this.getClass())) {
      return false;
    }
    final Physician rhs = (Physician)obj;
    // Strings compare by equals, so specialty values differing only in case are unequal. A field
    // added to the class must go both here and into hashCode.
    return new EqualsBuilder().
            append(this.address, rhs.address).
            append(this.city, rhs.city).
            append(this.clinic, rhs.clinic).
            append(this.imgUrl, rhs.imgUrl).
            append(this.name, rhs.name).
            append(this.phone, rhs.phone).
            append(this.specialty, rhs.specialty).
            append(this.specialtyEs, rhs.specialtyEs).
            append(this.state, rhs.state).
            append(this.zip, rhs.zip).
            append(this.getObjectId(), rhs.getObjectId()).
            isEquals();
  }
}
