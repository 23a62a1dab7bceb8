/*
 * Holds one news post whose fields Gson reads from and writes to the JSON keys named in the
 * annotations. Each remote call and each cache call is a static pass-through that adds Post.class,
 * so APObject and the cache manager know which type to build. The static block fills the scope
 * registry once, when the class loads, from the same names held in Scopes. equals and hashCode
 * cover all six content fields plus the object id, so two Posts loaded separately compare equal
 * whenever their values match.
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

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Model for a news post: title, excerpt, HTML content, date and featured image in one language,
 * mapped to JSON by Gson. Remote fetch, query and cache calls all delegate to APObject or the
 * cache manager with this class.
 */
public final class Post extends APObject {
  /**
   * Shared by all instances; deleteInCache is the only method that writes to it.
   */
  private static Log log = LogFactory.getLog(Post.class);
  /**
   * Scope names usable in query and cache calls. Each one matches a key registered in queryScopes
   * in the static block.
   */
  public static class Scopes {

    /**
     * These literals are repeated, not referenced, in the static block, so a name changed in only
     * one place leaves getQueryScopes() without a key for that constant.
     */
    public static final String ALL = "all";

    public static final String COUNT = "count";

    public static final String COUNT_EXACT_MATCH = "count_exact_match";

    public static final String EXACT_MATCH = "exact_match";

    public static final String POSTS_BY_LANGUAGE = "posts_by_language";

  }

  private static final long serialVersionUID = 1L;

  /**
   * This field is the only place the id is stored: getId, setId and setIdAsString all go through
   * the overridden accessors below.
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

  public ObjectId getId() {
    return this.getObjectId();
  }

  public void setId(ObjectId id) {
    this.setObjectId(id);
  }

  /**
   * The id's text form comes back from ObjectId.stringify(), and deleteInCache passes that text to
   * the object-id predicate.
   */
  public void setIdAsString(String id) {
    this.setObjectId(new ObjectId(id));
  }

  @Expose
  @SerializedName("content")
  private String content;

  public String getContent() {
    return this.content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  @Expose
  @SerializedName("date")
  private Date date;

  public Date getDate() {
    return this.date;
  }

  public void setDate(Date date) {
    this.date = date;
  }

  @Expose
  @SerializedName("excerpt")
  private String excerpt;

  public String getExcerpt() {
    return this.excerpt;
  }

  public void setExcerpt(String excerpt) {
    this.excerpt = excerpt;
  }

  @Expose
  @SerializedName("featured_image")
  private String featuredImage;

  public String getFeaturedImage() {
    return this.featuredImage;
  }

  public void setFeaturedImage(String featuredImage) {
    this.featuredImage = featuredImage;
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

  @Expose
  @SerializedName("title")
  private String title;

  public String getTitle() {
    return this.title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Written only in the static block; getQueryScopes returns this map itself, not a copy, so
   * callers share it and can change it.
   */
  private static Map<String, QueryScope> queryScopes = new HashMap<String, QueryScope>();

  static {
    // Each scope carries only its name, and is stored with that name as its key, so a lookup by a
    // Scopes constant finds it.
    QueryScope allQueryScope = new QueryScope();
    allQueryScope.setName("all");
    queryScopes.put(allQueryScope.getName(), allQueryScope);

    QueryScope countQueryScope = new QueryScope();
    countQueryScope.setName("count");
    queryScopes.put(countQueryScope.getName(), countQueryScope);

    QueryScope countExactMatchQueryScope = new QueryScope();
    countExactMatchQueryScope.setName("count_exact_match");
    queryScopes.put(countExactMatchQueryScope.getName(), countExactMatchQueryScope);

    QueryScope exactMatchQueryScope = new QueryScope();
    exactMatchQueryScope.setName("exact_match");
    queryScopes.put(exactMatchQueryScope.getName(), exactMatchQueryScope);

    QueryScope postsByLanguageQueryScope = new QueryScope();
    postsByLanguageQueryScope.setName("posts_by_language");
    queryScopes.put(postsByLanguageQueryScope.getName(), postsByLanguageQueryScope);

  }

  public static Map<String, QueryScope> getQueryScopes() {
    return queryScopes;
  }

  /**
   * Synchronous; the fetched object is returned directly, and a failed request surfaces as
   * RemoteRequestException.
   */
  public static Post fetch(String objectId) throws RemoteRequestException {
    return APObject.fetch(objectId, Post.class);
  }

  public static Post fetchInBackground(String objectId, IAPFutureCallback<Post> futureCallback) {
    return APObject.fetchInBackground(objectId, Post.class, futureCallback);
  }

  /**
   * The shorter overloads pass null for omitted params, offset and limit.
   */
  public static List<Post> query(String scope) throws RemoteRequestException {
    return query(scope, null, null, null);
  }

  /**
   * A null offset and limit ask for no paging. RemoteTest checks this path through Setting: with
   * two stored records, offset 1 and limit 1 return only the second.
   */
  public static List<Post> query(String scope, Map<String, String> params, Integer offset, Integer limit) throws RemoteRequestException {
    return APObject.query(scope, params, offset, limit, Post.class);
  }

  public static List<Post> query(String scope, Map<String, String> params) throws RemoteRequestException {
    return query(scope, params, null, null);
  }

  /**
   * Passes null offset and limit straight to APObject, which gives the same call as the
   * five-argument overload with nulls.
   */
  public static List<Post> queryInBackground(String scope, Map<String, String> params, IAPFutureCallback<List<Post>> futureCallback) {
    return APObject.queryInBackground(scope, params, null, null, Post.class, futureCallback);
  }

  /**
   * RemoteTest sees the callback of this path run on the main looper's thread, and a server that
   * cannot be reached arrive at onFailure.
   */
  public static List<Post> queryInBackground(String scope, IAPFutureCallback<List<Post>> futureCallback) {
    return queryInBackground(scope, null, null, null, futureCallback);
  }

  public static List<Post> queryInBackground(String scope, Integer offset, Integer limit, IAPFutureCallback<List<Post>> futureCallback) {
    return queryInBackground(scope, null, offset, limit, futureCallback);
  }

  public static List<Post> queryInBackground(String scope, Map<String, String> params, Integer offset, Integer limit, IAPFutureCallback<List<Post>> futureCallback) {
    return APObject.queryInBackground(scope, params, offset, limit, Post.class, futureCallback);
  }

  /**
   * Returns the result as a string rather than as a list of objects.
   */
  public static String aggregateQuery(String scope, Map<String, String> params) throws RemoteRequestException {
    // Used with the count scopes; RemoteTest gets "1" for one matching EventType, so callers parse
    // the number from the string themselves.
    return APObject.aggregateQuery(scope, params, Post.class);
  }

  public static void aggregateQueryInBackground(String scope, Map<String, String> params, IAPFutureCallback<String> futureCallback) {
    APObject.aggregateQueryInBackground(scope, params, Post.class, futureCallback);
  }

  /**
   * Removes Post rows only; CacheManagerTest shows that rows of other model types survive this
   * kind of call.
   */
  public static void deleteAllInCache() {
    APSDKSetup.getCacheManager().deleteAllInCache(Post.class);
  }

  public static List<Post> loadAllInCache() {
    return APSDKSetup.getCacheManager().loadAllInCache(Post.class);
  }

  public void updateInCache() {
    APSDKSetup.getCacheManager().updateInCache(Post.class, this);
  }

  /**
   * Saves with a null cache token.
   */
  public void saveInCache() {
    saveInCache(null);
  }

  // Saves this object in the cache
  @Override
  public void saveInCache(String cacheToken) {
    APSDKSetup.getCacheManager().saveInCache(Post.class, this, cacheToken);
  }

  // Saves this object in the cache keyed to a cached request
  @Override
  public void saveInCacheWithRequest(IAPCachedRequest cachedRequest) {
    // Links the saved row to the request, so the request-based fetches can find it. Saving the
    // same id again replaces the row and moves it to the newer request.
    APSDKSetup.getCacheManager().saveInCacheWithRequest(Post.class, this, cachedRequest);
  }

  // Delete this object from the cache
  public void deleteInCache() {
    // Without an id there is no key to delete by, so the row is left in place.
    if(getObjectId() != null) {
      deleteAllInCacheWithObjectIdPredicate(getObjectId().stringify());
    }
    else {
      log.info("Cannot delete in local cache since the objectId is not set");
    }
  }

  public static List<Post> fetchInCacheWithObjectIdPredicate(String objectId) {
    return APSDKSetup.getCacheManager().fetchInCacheWithObjectIdPredicate(Post.class, objectId);
  }

  public static List<Post> fetchInCacheWithParameterPredicate(String parameter, Map<String, String> params) {
    return APSDKSetup.getCacheManager().fetchInCacheWithParameterPredicate(Post.class, parameter, params);
  }

  /**
   * The shorter overloads all lead to the four-argument version, with null for whatever was left
   * out.
   */
  public static List<Post> fetchInCacheWithScopePredicate(String scope, Integer offset, Integer limit) {
    return fetchInCacheWithScopePredicate(scope, null, offset, limit);
  }

  public static List<Post> fetchInCacheWithScopePredicate(String scope) {
    return fetchInCacheWithScopePredicate(scope, null, null);
  }

  public static List<Post> fetchInCacheWithScopePredicate(String scope, Map<String, String> params) {
    return fetchInCacheWithScopePredicate(scope, params, null, null);
  }

  public static List<Post> fetchInCacheWithScopePredicate(String scope, Map<String, String> params, Integer offset, Integer limit) {
    return APSDKSetup.getCacheManager().fetchInCacheWithScopePredicate(Post.class, scope, params, offset, limit);
  }

  public static List<Post> fetchInCacheWithAPCachedRequestPredicate(IAPCachedRequest cachedRequest) {
    return APSDKSetup.getCacheManager().fetchInCacheWithAPCachedRequestPredicate(Post.class, cachedRequest);
  }

  /**
   * Reads rows saved under the latest cached request for the scope, keeps those whose fields match
   * params, then applies offset and limit. With three Clinics, two of them "en", offset 1 and
   * limit 1 return the second "en" row saved.
   */
  public static List<Post> fetchInCacheWithLatestAPCachedRequestPredicate(String scope, Map<String, String> params, Integer offset, Integer limit) {
    return APSDKSetup.getCacheManager().fetchInCacheWithLatestAPCachedRequestPredicate(Post.class, scope, params, offset, limit);
  }

  public static List<Post> fetchInCacheWithPredicates(Map<String, String> params) {
    return APSDKSetup.getCacheManager().fetchInCacheWithPredicates(Post.class, params);
  }

  public static void deleteAllInCacheWithObjectIdPredicate(String objectId) {
    APSDKSetup.getCacheManager().deleteAllInCacheWithObjectIdPredicate(Post.class, objectId);
  }

  /**
   * Removes only the rows cached under requests with this scope; rows cached under other scopes
   * stay.
   */
  public static void deleteAllInCacheWithScopePredicate(String scope) {
    APSDKSetup.getCacheManager().deleteAllInCacheWithScopePredicate(Post.class, scope);
  }

  @Override
  public int hashCode() {
    // 17 and 37 are the odd seeds that HashCodeBuilder takes. The fields hashed must be the same
    // ones equals compares, so equal Posts hash alike.
    return new HashCodeBuilder(17, 37).

            append(content).
            append(date).
            append(excerpt).
            append(featuredImage).
            append(languageId).
            append(title).
            append(this.getObjectId()).
            toHashCode();
  }

  @Override
  public boolean equals(final Object obj) {
    if(obj == this) {
      return true;
    }
    // Comparing classes rather than using instanceof means a Post is only ever equal to another
    // Post.
    if((obj == null) || (obj.getClass() != this.getClass())) {
      return false;
    }
    final Post rhs = (Post)obj;
    return new EqualsBuilder().
            append(this.content, rhs.content).
            append(this.date, rhs.date).
            append(this.excerpt, rhs.excerpt).
            append(this.featuredImage, rhs.featuredImage).
            append(this.languageId, rhs.languageId).
            append(this.title, rhs.title).
            append(this.getObjectId(), rhs.getObjectId()).
            isEquals();
  }
}
