/*
 * Represents a remote object with an id and English and Spanish name strings, mapped to JSON keys
 * through Gson @Expose and @SerializedName. Static helpers pass EventType.class to the generic
 * APObject fetch, query and aggregate calls and to the cache manager from APSDKSetup, so those
 * calls work with EventType values. Four query scopes are registered in a static map when the
 * class loads. equals and hashCode both use the two names and the object id, and copy builds a
 * separate duplicate.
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

public final class EventType extends APObject {
  private static final String TAG = "EventType";
  private static Log log = LogFactory.getLog(EventType.class);
  /**
   * These are string constants for scope names; each one is also a key that the static block
   * registers in queryScopes.
   */
  public static class Scopes {

    public static final String ALL = "all";

    public static final String COUNT = "count";

    public static final String COUNT_EXACT_MATCH = "count_exact_match";

    public static final String EXACT_MATCH = "exact_match";

  }

  private static final long serialVersionUID = 1L;

  /**
   * Serialized under the JSON key "id"; APObject reaches it through the getObjectId and
   * setObjectId overrides.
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
     * This is an alias of getObjectId, and setId and setIdAsString likewise end in setObjectId.
     */
    public ObjectId getId() {
    return this.getObjectId();
  }

  public void setId(ObjectId id) {
    this.setObjectId(id);
  }

    /**
     * Wraps the raw string in a new ObjectId before storing it.
     */
    public void setIdAsString(String id) {
    this.setObjectId(new ObjectId(id));
  }

  @Expose
  @SerializedName("english_name")
  private String englishName;

  public String getEnglishName() {
    return this.englishName;
  }

  public void setEnglishName(String englishName) {
    this.englishName = englishName;
  }

  @Expose
  @SerializedName("spanish_name")
  private String spanishName;

  public String getSpanishName() {
    return this.spanishName;
  }

  public void setSpanishName(String spanishName) {
    this.spanishName = spanishName;
  }

  /**
   * Keyed by scope name; the static block below fills it with the four scopes named in Scopes.
   */
  private static Map<String, QueryScope> queryScopes = new HashMap<String, QueryScope>();

  static {
    QueryScope allQueryScope = new QueryScope();
    allQueryScope.setName("all");
    queryScopes.put(allQueryScope.getName(), allQueryScope);

    QueryScope exactMatchQueryScope = new QueryScope();
    exactMatchQueryScope.setName("exact_match");
    queryScopes.put(exactMatchQueryScope.getName(), exactMatchQueryScope);

    QueryScope countQueryScope = new QueryScope();
    countQueryScope.setName("count");
    queryScopes.put(countQueryScope.getName(), countQueryScope);

    QueryScope countExactMatchQueryScope = new QueryScope();
    countExactMatchQueryScope.setName("count_exact_match");
    queryScopes.put(countExactMatchQueryScope.getName(), countExactMatchQueryScope);

  }

  /**
   * Builds a new EventType field by field, using new String instances and an ObjectId constructed
   * from the original. Null fields stay null in the copy. orig itself must not be null, because
   * its getters are called directly.
   */
  public static final EventType copy(EventType orig) {
      EventType newObject = new EventType();
      if (orig.getId() != null) {
        newObject.setId(new ObjectId(orig.getId()));
      }
    if (orig.getEnglishName() != null) {
      newObject.setEnglishName(new String(orig.getEnglishName()));
    }
    if (orig.getSpanishName() != null) {
      newObject.setSpanishName(new String(orig.getSpanishName()));
    }

    return newObject;
  }

  /**
   * Although it is called on an instance, this replaces the class-wide map, so getQueryScopes
   * returns the new map for every EventType.
   */
  public void setQueryScopes(Map<String, QueryScope> queryScopes) {
    EventType.queryScopes = queryScopes;
  }

  public static Map<String, QueryScope> getQueryScopes() {
    return queryScopes;
  }

  /**
   * Blocking fetch by id; a failed request surfaces as RemoteRequestException.
   */
  public static EventType fetch(String objectId) throws RemoteRequestException {
    return APObject.fetch(objectId, EventType.class);
  }

  /**
   * Non-blocking variant that passes futureCallback and the class on to
   * APObject.fetchInBackground.
   */
  public static EventType fetchInBackground(String objectId, IAPFutureCallback<EventType> futureCallback) {
    return APObject.fetchInBackground(objectId, EventType.class, futureCallback);
  }

  public static List<EventType> query(String scope) throws RemoteRequestException {
    // The shorter query overloads fill the arguments they omit with null before reaching
    // APObject.query.
    return query(scope, null, null, null);
  }

  /**
   * params, offset and limit are passed through unchanged, including null.
   */
  public static List<EventType> query(String scope, Map<String, String> params, Integer offset, Integer limit) throws RemoteRequestException {
    return APObject.query(scope, params, offset, limit, EventType.class);
  }

  public static List<EventType> query(String scope, Map<String, String> params) throws RemoteRequestException {
    return query(scope, params, null, null);
  }

  /**
   * Passes null offset and limit, which gives the same call as the five-argument overload without
   * paging.
   */
  public static List<EventType> queryInBackground(String scope, Map<String, String> params, IAPFutureCallback<List<EventType>> futureCallback) {
    return APObject.queryInBackground(scope, params, null, null, EventType.class, futureCallback);
  }

  public static List<EventType> queryInBackground(String scope, IAPFutureCallback<List<EventType>> futureCallback) {
    // Each shorter queryInBackground overload funnels into the five-argument one, with null for
    // the arguments it omits.
    return queryInBackground(scope, null, null, null, futureCallback);
  }

  public static List<EventType> queryInBackground(String scope, Integer offset, Integer limit, IAPFutureCallback<List<EventType>> futureCallback) {
    return queryInBackground(scope, null, offset, limit, futureCallback);
  }

  public static List<EventType> queryInBackground(String scope, Map<String, String> params, Integer offset, Integer limit, IAPFutureCallback<List<EventType>> futureCallback) {
    return APObject.queryInBackground(scope, params, offset, limit, EventType.class, futureCallback);
  }

  /**
   * Unlike query, this yields a single String result for the scope and params rather than a list
   * of EventType.
   */
  public static String aggregateQuery(String scope, Map<String, String> params) throws RemoteRequestException {
    return APObject.aggregateQuery(scope, params, EventType.class);
  }

  public static void aggregateQueryInBackground(String scope, Map<String, String> params, IAPFutureCallback<String> futureCallback) {
    APObject.aggregateQueryInBackground(scope, params, EventType.class, futureCallback);
  }

  /**
   * The cache helpers all go through the cache manager held by APSDKSetup, with EventType.class
   * identifying the type.
   */
  public static void deleteAllInCache() {
    APSDKSetup.getCacheManager().deleteAllInCache(EventType.class);
  }

  public static List<EventType> loadAllInCache() {
    return APSDKSetup.getCacheManager().loadAllInCache(EventType.class);
  }

  public static List<EventType> loadInCache(Integer offset, Integer limit) {
    return null;
  }

  public void updateInCache() {
    APSDKSetup.getCacheManager().updateInCache(EventType.class, this);
  }

  public void saveInCache() {
    // Saves with a null cache token.
    saveInCache(null);
  }

  // Saves this object in the cache
  @Override
  public void saveInCache(String cacheToken) {
    APSDKSetup.getCacheManager().saveInCache(EventType.class, this, cacheToken);
  }

  // Saves this object in the cache keyed to a cached request
  @Override
  public void saveInCacheWithRequest(IAPCachedRequest cachedRequest) {
    APSDKSetup.getCacheManager().saveInCacheWithRequest(EventType.class, this, cachedRequest);
  }

  // Delete this object from the cache
  public void deleteInCache() {
    // Deletes through deleteAllInCacheWithObjectIdPredicate using the stringified id. Without an
    // id it only logs a message and removes nothing.
    if(getObjectId() != null) {
      deleteAllInCacheWithObjectIdPredicate(getObjectId().stringify());
    }
    else {
      log.info("Cannot delete in local cache since the objectId is not set");
    }
  }

  public static List<EventType> fetchInCacheWithObjectIdPredicate(String objectId) {
    return APSDKSetup.getCacheManager().fetchInCacheWithObjectIdPredicate(EventType.class, objectId);
  }

  public static List<EventType> fetchInCacheWithParameterPredicate(String parameter, Map<String, String> params) {
    return APSDKSetup.getCacheManager().fetchInCacheWithParameterPredicate(EventType.class, parameter, params);
  }

  public static List<EventType> fetchInCacheWithScopePredicate(String scope, Integer offset, Integer limit) {
    // The scope-predicate overloads fill any missing params, offset or limit with null before the
    // four-argument form calls the cache manager.
    return fetchInCacheWithScopePredicate(scope, null, offset, limit);
  }

  public static List<EventType> fetchInCacheWithScopePredicate(String scope) {
    return fetchInCacheWithScopePredicate(scope, null, null);
  }

  public static List<EventType> fetchInCacheWithScopePredicate(String scope, Map<String, String> params) {
    return fetchInCacheWithScopePredicate(scope, params, null, null);
  }

  public static List<EventType> fetchInCacheWithScopePredicate(String scope, Map<String, String> params, Integer offset, Integer limit) {
    return APSDKSetup.getCacheManager().fetchInCacheWithScopePredicate(EventType.class, scope, params, offset, limit);
  }

  public static List<EventType> fetchInCacheWithAPCachedRequestPredicate(IAPCachedRequest cachedRequest) {
    return APSDKSetup.getCacheManager().fetchInCacheWithAPCachedRequestPredicate(EventType.class, cachedRequest);
  }

  public static List<EventType> fetchInCacheWithLatestAPCachedRequestPredicate(String scope, Map<String, String> params, Integer offset, Integer limit) {
    return APSDKSetup.getCacheManager().fetchInCacheWithLatestAPCachedRequestPredicate(EventType.class, scope, params, offset, limit);
  }

  public static List<EventType> fetchInCacheWithPredicates(Map<String, String> params) {
    return APSDKSetup.getCacheManager().fetchInCacheWithPredicates(EventType.class, params);
  }

  public static void deleteAllInCacheWithObjectIdPredicate(String objectId) {
    APSDKSetup.getCacheManager().deleteAllInCacheWithObjectIdPredicate(EventType.class, objectId);
  }

  public static void deleteAllInCacheWithScopePredicate(String scope) {
    APSDKSetup.getCacheManager().deleteAllInCacheWithScopePredicate(EventType.class, scope);
  }

  @Override
  public int hashCode() {
    // Hashes the same three values that equals compares, so objects that are equal get equal
    // hashes. 17 and 37 are the builder's initial value and multiplier.
    return new HashCodeBuilder(17, 37).
            append(englishName).
            append(spanishName).
            append(this.getObjectId()).
            toHashCode();
  }

  @Override
  public boolean equals(final Object obj) {
    if(obj == this) {
      return true;
    }
    // The exact class comparison is used here; because EventType is final, only EventType
    // instances can ever be equal to one another.
    if((obj == null) || (obj.getClass() != this.getClass())) {
      return false;
    }
    final EventType rhs = (EventType)obj;
    return new EqualsBuilder().
            append(this.englishName, rhs.englishName).
            append(this.spanishName, rhs.spanishName).
            append(this.getObjectId(), rhs.getObjectId()).
            isEquals();
    }
}
