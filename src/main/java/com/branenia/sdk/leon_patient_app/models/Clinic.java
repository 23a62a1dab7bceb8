/*
 * Holds one clinic record as plain fields that Gson reads from and writes to JSON under the keys
 * given by each SerializedName. The static methods pass every remote fetch, query and aggregate
 * call to APObject with Clinic.class as the target type. They pass every cache call to the manager
 * returned by APSDKSetup.getCacheManager, so no request or cache logic lives here. Scope names are
 * kept twice, as Scopes constants and as keys in the static queryScopes map, and the two must stay
 * in step. Equality and hashing cover every mapped field plus the id.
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
 * Model for a clinic: its type, address, coordinates, phone, photo and details in one language,
 * mapped to JSON by Gson. Remote fetch, query and cache calls all delegate to APObject or the
 * cache manager with this class.
 */
public final class Clinic extends APObject {
  /**
   * One logger is shared by all instances; its only use in this class is the message deleteInCache
   * writes when there is no id to delete by.
   */
  private static Log log = LogFactory.getLog(Clinic.class);
  /**
   * Scope names usable in query and cache calls. Each one matches a key registered in queryScopes
   * in the static block.
   */
  public static class Scopes {

    /**
     * Each constant's value is the same literal passed to setName in the static block, so callers
     * using these names refer to a key that queryScopes holds.
     */
    public static final String ALL = "all";

    public static final String COUNT = "count";

    public static final String COUNT_EXACT_MATCH = "count_exact_match";

    /**
     * Renaming any of these values without the matching setName call in the static block leaves
     * the constant naming a scope the map does not contain.
     */
    public static final String EXACT_MATCH = "exact_match";

  }

  /**
   * Held at 1L; changing it makes Java serialization reject Clinic instances written under the old
   * value.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The id is stored in this class rather than inherited, and the overridden getObjectId and
   * setObjectId below read and write this field. Whatever Gson fills from the JSON key id is
   * therefore the value the base-class accessors return.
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
   * getId and setId are aliases that go through getObjectId and setObjectId, so the id has a
   * single storage slot however it is set.
   */
  public ObjectId getId() {
    return this.getObjectId();
  }

  public void setId(ObjectId id) {
    this.setObjectId(id);
  }

  /**
   * Parsing of the string, and what happens with null or malformed input, is left entirely to the
   * ObjectId constructor.
   */
  public void setIdAsString(String id) {
    this.setObjectId(new ObjectId(id));
  }

  /**
   * Every mapped field below is a nullable reference that stays null when the JSON omits its key.
   * Its getter returns it as stored, and its setter overwrites it with no checks.
   */
  @Expose
  @SerializedName("administrator")
  private String administrator;

  public String getAdministrator() {
    return this.administrator;
  }

  public void setAdministrator(String administrator) {
    this.administrator = administrator;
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
   * The JSON key clinic_type differs from the field name, so only the annotation links them. The
   * field can be renamed freely, but changing the annotation value changes the wire format.
   */
  @Expose
  @SerializedName("clinic_type")
  private String clinicType;

  public String getClinicType() {
    return this.clinicType;
  }

  public void setClinicType(String clinicType) {
    this.clinicType = clinicType;
  }

  @Expose
  @SerializedName("details")
  private String details;

  public String getDetails() {
    return this.details;
  }

  public void setDetails(String details) {
    this.details = details;
  }

  @Expose
  @SerializedName("language_id")
  private String languageId;

  public String getLanguageId() {
    return this.languageId;
  }

  public void setLanguageId(String languageId) {
    this.languageId = languageId;
  }

  /**
   * Boxed Float, so a clinic whose JSON lacks latitude yields null, and unboxing it into a float
   * throws NullPointerException. Float keeps about seven significant decimal digits, so a
   * coordinate with more digits is rounded when read.
   */
  @Expose
  @SerializedName("latitude")
  private Float latitude;

  public Float getLatitude() {
    return this.latitude;
  }

  public void setLatitude(Float latitude) {
    this.latitude = latitude;
  }

  /**
   * Same boxing and precision rules as latitude; the two are independent, so one may be null while
   * the other is set.
   */
  @Expose
  @SerializedName("longitude")
  private Float longitude;

  public Float getLongitude() {
    return this.longitude;
  }

  public void setLongitude(Float longitude) {
    this.longitude = longitude;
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
  @SerializedName("photo")
  private String photo;

  public String getPhoto() {
    return this.photo;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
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
  @SerializedName("street")
  private String street;

  public String getStreet() {
    return this.street;
  }

  public void setStreet(String street) {
    this.street = street;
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
   * Static and shared by every caller in the process. Filled once by the static block below when
   * the class is initialised, before any static method here can run.
   */
  private static Map<String, QueryScope> queryScopes = new HashMap<String, QueryScope>();

  static {
    // Each scope is built, named, and then stored under its own getName, so an entry's key can
    // never differ from its name.
    QueryScope allQueryScope = new QueryScope();
    allQueryScope.setName("all");
    queryScopes.put(allQueryScope.getName(), allQueryScope);

    QueryScope countQueryScope = new QueryScope();
    countQueryScope.setName("count");
    queryScopes.put(countQueryScope.getName(), countQueryScope);

    QueryScope countExactMatchQueryScope = new QueryScope();
    countExactMatchQueryScope.setName("count_exact_match");
    queryScopes.put(countExactMatchQueryScope.getName(), countExactMatchQueryScope);

    // Adding a scope means adding a block like this and a matching constant in Scopes; the order
    // of the put calls does not matter in a HashMap.
    QueryScope exactMatchQueryScope = new QueryScope();
    exactMatchQueryScope.setName("exact_match");
    queryScopes.put(exactMatchQueryScope.getName(), exactMatchQueryScope);

  }

  /**
   * Returns the map instance itself, not a copy, so an entry a caller adds or removes changes what
   * every later caller sees.
   */
  public static Map<String, QueryScope> getQueryScopes() {
    return queryScopes;
  }

  /**
   * Blocks until APObject.fetch returns; remote failures surface as the checked
   * RemoteRequestException.
   */
  public static Clinic fetch(String objectId) throws RemoteRequestException {
    return APObject.fetch(objectId, Clinic.class);
  }

  /**
   * Passes the callback through unchanged and returns whatever APObject.fetchInBackground returns.
   */
  public static Clinic fetchInBackground(String objectId, IAPFutureCallback<Clinic> futureCallback) {
    return APObject.fetchInBackground(objectId, Clinic.class, futureCallback);
  }

  /**
   * The shorter overloads pass null for omitted params, offset and limit.
   */
  public static List<Clinic> query(String scope) throws RemoteRequestException {
    // For example, query("all") becomes query("all", null, null, null), which calls
    // APObject.query("all", null, null, null, Clinic.class).
    return query(scope, null, null, null);
  }

  /**
   * Every blocking query overload ends here, so this is the one place that names Clinic.class for
   * remote queries.
   */
  public static List<Clinic> query(String scope, Map<String, String> params, Integer offset, Integer limit) throws RemoteRequestException {
    return APObject.query(scope, params, offset, limit, Clinic.class);
  }

  public static List<Clinic> query(String scope, Map<String, String> params) throws RemoteRequestException {
    return query(scope, params, null, null);
  }

  /**
   * Calls APObject directly with null offset and limit instead of going through the five-argument
   * overload; the effect is the same.
   */
  public static List<Clinic> queryInBackground(String scope, Map<String, String> params, IAPFutureCallback<List<Clinic>> futureCallback) {
    return APObject.queryInBackground(scope, params, null, null, Clinic.class, futureCallback);
  }

  public static List<Clinic> queryInBackground(String scope, IAPFutureCallback<List<Clinic>> futureCallback) {
    // With no params, offset or limit, each of the three is passed on as null.
    return queryInBackground(scope, null, null, null, futureCallback);
  }

  public static List<Clinic> queryInBackground(String scope, Integer offset, Integer limit, IAPFutureCallback<List<Clinic>> futureCallback) {
    return queryInBackground(scope, null, offset, limit, futureCallback);
  }

  public static List<Clinic> queryInBackground(String scope, Map<String, String> params, Integer offset, Integer limit, IAPFutureCallback<List<Clinic>> futureCallback) {
    // Every other background query overload except the three-argument one funnels into this call.
    return APObject.queryInBackground(scope, params, offset, limit, Clinic.class, futureCallback);
  }

  /**
   * Returns the result as a string rather than as a list of objects.
   */
  public static String aggregateQuery(String scope, Map<String, String> params) throws RemoteRequestException {
    // Like query, it blocks and reports remote failure through RemoteRequestException.
    return APObject.aggregateQuery(scope, params, Clinic.class);
  }

  /**
   * Returns nothing, so the aggregate result can reach the caller only through the callback.
   */
  public static void aggregateQueryInBackground(String scope, Map<String, String> params, IAPFutureCallback<String> futureCallback) {
    APObject.aggregateQueryInBackground(scope, params, Clinic.class, futureCallback);
  }

  /**
   * Clears cached Clinic entries of every scope and id, not only those of one query.
   */
  public static void deleteAllInCache() {
    APSDKSetup.getCacheManager().deleteAllInCache(Clinic.class);
  }

  public static List<Clinic> loadAllInCache() {
    return APSDKSetup.getCacheManager().loadAllInCache(Clinic.class);
  }

  public void updateInCache() {
    APSDKSetup.getCacheManager().updateInCache(Clinic.class, this);
  }

  public void saveInCache() {
    // A null token is what distinguishes this call from the one-argument overload.
    saveInCache(null);
  }

  // Saves this object in the cache
  @Override
  public void saveInCache(String cacheToken) {
    // cacheToken may be null, as the no-argument saveInCache passes.
    APSDKSetup.getCacheManager().saveInCache(Clinic.class, this, cacheToken);
  }

  // Saves this object in the cache keyed to a cached request
  @Override
  public void saveInCacheWithRequest(IAPCachedRequest cachedRequest) {
    APSDKSetup.getCacheManager().saveInCacheWithRequest(Clinic.class, this, cachedRequest);
  }

  // Delete this object from the cache
  public void deleteInCache() {
    // Without an id there is no key to match cached entries on, so the method logs and returns
    // instead of calling the cache manager.
    if(getObjectId() != null) {
      // The id is turned into its string form and handed to the static predicate delete. Every
      // cached Clinic whose id matches is removed, not just this instance.
      deleteAllInCacheWithObjectIdPredicate(getObjectId().stringify());
    }
    else {
      log.info("Cannot delete in local cache since the objectId is not set");
    }
  }

  public static List<Clinic> fetchInCacheWithObjectIdPredicate(String objectId) {
    return APSDKSetup.getCacheManager().fetchInCacheWithObjectIdPredicate(Clinic.class, objectId);
  }

  public static List<Clinic> fetchInCacheWithParameterPredicate(String parameter, Map<String, String> params) {
    return APSDKSetup.getCacheManager().fetchInCacheWithParameterPredicate(Clinic.class, parameter, params);
  }

  public static List<Clinic> fetchInCacheWithScopePredicate(String scope, Integer offset, Integer limit) {
    // Reaches the four-argument overload with params null.
    return fetchInCacheWithScopePredicate(scope, null, offset, limit);
  }

  public static List<Clinic> fetchInCacheWithScopePredicate(String scope) {
    // For example, fetchInCacheWithScopePredicate("all") calls the three-argument form with null
    // offset and limit. That form then calls the four-argument form with null params.
    return fetchInCacheWithScopePredicate(scope, null, null);
  }

  public static List<Clinic> fetchInCacheWithScopePredicate(String scope, Map<String, String> params) {
    return fetchInCacheWithScopePredicate(scope, params, null, null);
  }

  public static List<Clinic> fetchInCacheWithScopePredicate(String scope, Map<String, String> params, Integer offset, Integer limit) {
    // All scope-predicate overloads end here, passing Clinic.class and any nulls straight to the
    // cache manager.
    return APSDKSetup.getCacheManager().fetchInCacheWithScopePredicate(Clinic.class, scope, params, offset, limit);
  }

  public static List<Clinic> fetchInCacheWithAPCachedRequestPredicate(IAPCachedRequest cachedRequest) {
    return APSDKSetup.getCacheManager().fetchInCacheWithAPCachedRequestPredicate(Clinic.class, cachedRequest);
  }

  /**
   * Takes the same scope, params, offset and limit as a query so the cache manager can match them
   * to the latest cached request.
   */
  public static List<Clinic> fetchInCacheWithLatestAPCachedRequestPredicate(String scope, Map<String, String> params, Integer offset, Integer limit) {
    return APSDKSetup.getCacheManager().fetchInCacheWithLatestAPCachedRequestPredicate(Clinic.class, scope, params, offset, limit);
  }

  public static List<Clinic> fetchInCacheWithPredicates(Map<String, String> params) {
    return APSDKSetup.getCacheManager().fetchInCacheWithPredicates(Clinic.class, params);
  }

  /**
   * Static so it works from an id string alone; deleteInCache uses it after stringifying its own
   * id.
   */
  public static void deleteAllInCacheWithObjectIdPredicate(String objectId) {
    APSDKSetup.getCacheManager().deleteAllInCacheWithObjectIdPredicate(Clinic.class, objectId);
  }

  public static void deleteAllInCacheWithScopePredicate(String scope) {
    APSDKSetup.getCacheManager().deleteAllInCacheWithScopePredicate(Clinic.class, scope);
  }

  @Override
  public int hashCode() {
    // HashCodeBuilder takes an odd seed and an odd multiplier. The fields are appended in the same
    // order as in equals, so objects that are equal give equal hashes. Changing any field after
    // storing an instance in a HashSet or as a HashMap key strands it under its old hash.
    return new HashCodeBuilder(17, 37).

            append(administrator).
            append(city).
            append(clinicType).
            append(details).
            append(languageId).
            append(latitude).
            append(longitude).
            append(name).
            append(phone).
            append(photo).
            append(state).
            append(street).
            append(zip).
            append(this.getObjectId()).
            toHashCode();
  }

  @Override
  public boolean equals(final Object obj) {
    // Same reference is equal without comparing fields.
    if(obj == this) {
      return true;
    }
    // getClass equality instead of instanceof means only another Clinic can match, and null is
    // handled before the cast.
    if((obj == null) || (obj.getClass() != this.getClass())) {
      return false;
    }
    final Clinic rhs = (Clinic)obj;
    // Boxed Floats are compared with equals, so two NaN latitudes count as equal while 0.0f and
    // -0.0f do not. A field added to the class must be appended here and in hashCode, or equal
    // objects could hash differently.
    return new EqualsBuilder().
            append(this.administrator, rhs.administrator).
            append(this.city, rhs.city).
            append(this.clinicType, rhs.clinicType).
            append(this.details, rhs.details).
            append(this.languageId, rhs.languageId).
            append(this.latitude, rhs.latitude).
            append(this.longitude, rhs.longitude).
            append(this.name, rhs.name).
            append(this.phone, rhs.phone).
            append(this.photo, rhs.photo).
            append(this.state, rhs.state).
            append(this.street, rhs.street).
            append(this.zip, rhs.zip).
            append(this.getObjectId(), rhs.getObjectId()).
            isEquals();
  }
}
