/*
 * Gives model classes static remote reads. Each call builds the model's URL from the configured
 * base URL and the class's simple name, sends a GET through RemoteRailsConfig, and parses the body
 * with Gson into the model class. A query first turns a scope and a parameter map into a query
 * string, using the model's static getQueryScopes found by reflection. When a cache manager has
 * been set, the query records a cached request and links every returned object to it. Each
 * blocking call has a background twin that runs it on the shared executor and reports through a
 * callback on the main thread. Subclasses supply the object id and their own cache writes.
 */
package com.branenia.sdk;

import android.os.Handler;
import android.os.Looper;

import com.branenia.rails_droid.IAPFutureCallback;
import com.branenia.rails_droid.Inflector;
import com.branenia.rails_droid.ObjectId;
import com.branenia.rails_droid.RemoteObject;
import com.branenia.rails_droid.RemoteRailsConfig;
import com.branenia.rails_droid.RemoteRequestException;
import com.branenia.sdk.cache.IAPCachedRequest;
import com.branenia.sdk.cache.ICacheManager;
import com.branenia.sdk.query.QueryField;
import com.branenia.sdk.query.QueryScope;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the SDK's models. A model class is a resource under the app URL, named by its plural
 * snake case simple name (EventType -> event_types): GET resource?query lists objects, GET
 * resource/id gets one. Query results are also saved in the cache when a cache manager is set.
 */
public abstract class APObject extends RemoteObject {
  private static final long serialVersionUID = 1L;
  private static Log log = LogFactory.getLog(APObject.class);

  /**
   * Each parameter goes into the query string under its own name.
   */
  private static final String QUERY_PREFIX = "%s";

  /**
   * Only query and deleteAllInCache read this field, and only setCacheManager sets it; while it is
   * null, nothing is cached.
   */
  private static ICacheManager cacheManager;

  public abstract ObjectId getObjectId();

  public abstract void setObjectId(ObjectId objectId);

  public abstract void saveInCache(String cacheToken);

  /**
   * query calls this once for each fetched object, after the request row has been saved.
   */
  public abstract void saveInCacheWithRequest(IAPCachedRequest request);

  /**
   * Wraps the string in an ObjectId and hands it to the subclass's setObjectId.
   */
  public void setObjectIdAsString(String objectId) {
    setObjectId(new ObjectId(objectId));
  }

  public static void setCacheManager(ICacheManager manager) {
    cacheManager = manager;
  }

  public static <T extends APObject> T fetch(String objectId, Class<T> clazz) throws RemoteRequestException {
    // The id is appended as one path segment, giving the resource URL followed by /id.
    String body = get(resourceUrl(clazz) + "/" + objectId);
    try {
      // A fetched object is not written to the cache. A malformed body becomes a
      // RemoteRequestException that keeps the Gson error as its cause.
      return getGson().fromJson(body, clazz);
    } catch (JsonParseException e) {
      throw new RemoteRequestException("Bad JSON for " + clazz.getSimpleName() + " " + objectId, e);
    }
  }

  public static <T extends APObject> T fetchInBackground(final String objectId, final Class<T> clazz,
                                                         IAPFutureCallback<T> callback) {
    // Any failure of fetch, including RemoteRequestException, goes to callback.onFailure.
    inBackground(new Callable<T>() {
      public T call() throws Exception {
        return fetch(objectId, clazz);
      }
    }, callback);
    // The return value is always null; the object reaches the caller only through the callback.
    return null;
  }

  /**
   * The query string is the scope's (QueryField.processQueryFields) plus offset and limit when
   * given. With a cache manager set, the objects are saved under a new cached request whose
   * parameter is that query string without offset and limit.
   */
  public static <T extends APObject> List<T> query(String scope, Map<String, String> params, Integer offset,
                                                   Integer limit, Class<T> clazz) throws RemoteRequestException {
    // This string is what the cache stores as the request parameter, so it is built before offset
    // and limit are added.
    String queryString = queryString(scope, params, clazz);
    String url = resourceUrl(clazz) + "?" + queryString;
    // For offset 20 and limit 10 the URL ends in ?<query>&offset=20&limit=10. Pages of one query
    // therefore share a cache parameter, although each call still saves its own request row.
    if (offset != null) url += "&offset=" + offset;
    if (limit != null) url += "&limit=" + limit;

    List<T> objects;
    try {
      // The parameterized TypeToken makes Gson build a List whose elements are of clazz, not
      // generic maps.
      objects = getGson().fromJson(get(url), TypeToken.getParameterized(List.class, clazz).getType());
    } catch (JsonParseException e) {
      throw new RemoteRequestException("Bad JSON for " + url, e);
    }

    // A body of JSON null parses to a null list; then nothing is cached and null is returned.
    if (cacheManager != null && objects != null) {
      IAPCachedRequest request = cacheManager.createAPCachedRequest();
      // The type is the lower-cased simple name, so EventType gives eventtype. CacheManager
      // matches on the same form.
      request.setType(clazz.getSimpleName().toLowerCase());
      request.setScope(scope);
      request.setParameter(queryString);
      // The timestamp lets CacheManager choose the newest request when several match.
      request.set_cacheUpdatedAt(new Date());
      // The request is inserted before the objects so that the join rows can refer to its id.
      cacheManager.saveAPCachedRequest(request);
      for (T object : objects) {
        object.saveInCacheWithRequest(request);
      }
    }
    return objects;
  }

  public static <T extends APObject> List<T> queryInBackground(final String scope, final Map<String, String> params,
                                                               final Integer offset, final Integer limit,
                                                               final Class<T> clazz, IAPFutureCallback<List<T>> callback) {
    inBackground(new Callable<List<T>>() {
      public List<T> call() throws Exception {
        return query(scope, params, offset, limit, clazz);
      }
    }, callback);
    // Always returns null; the list arrives through the callback.
    return null;
  }

  /**
   * Returns the body of the answer as it is, e.g. the number a count scope gives.
   */
  public static <T extends APObject> String aggregateQuery(String scope, Map<String, String> params, Class<T> clazz)
      throws RemoteRequestException {
    // The body is neither parsed nor cached.
    return get(resourceUrl(clazz) + "?" + queryString(scope, params, clazz));
  }

  public static <T extends APObject> void aggregateQueryInBackground(final String scope, final Map<String, String> params,
                                                                     final Class<T> clazz, IAPFutureCallback<String> callback) {
    inBackground(new Callable<String>() {
      public String call() throws Exception {
        return aggregateQuery(scope, params, clazz);
      }
    }, callback);
  }

  public static void deleteAllInCache() {
    if (cacheManager != null) {
      cacheManager.deleteAllInCache();
    }
  }

  private static String resourceUrl(Class<?> clazz) {
    // Snake casing comes before pluralizing, so only the last word of the name is pluralized.
    return RemoteRailsConfig.getInstance().getUrl() + "/"
        + Inflector.pluralize(Inflector.underscore(clazz.getSimpleName()));
  }

  /**
   * The model's static getQueryScopes() gives the scopes that strict field checks go by. The cache
   * finds a query's objects again by this string.
   */
  @SuppressWarnings("unchecked")
  public static String queryString(String scope, Map<String, String> params, Class<?> clazz)
      throws RemoteRequestException {
    Map<String, QueryScope> queryScopes;
    try {
      // invoke(null) needs a public static method. A missing method, an instance method, or an
      // exception thrown inside it all end up as RemoteRequestException.
      queryScopes = (Map<String, QueryScope>) clazz.getMethod("getQueryScopes").invoke(null);
    } catch (Exception e) {
      throw new RemoteRequestException(clazz.getSimpleName() + " has no query scopes", e);
    }
    // The same arguments always give the same string, which lets CacheManager find a query's
    // cached request again.
    return QueryField.processQueryFields(QUERY_PREFIX, scope, queryScopes, params);
  }

  private static String get(String url) throws RemoteRequestException {
    // The flag is read on every request, so switching it takes effect at once.
    if (APSDKSetup.DEBUG_MODE) {
      log.info("GET " + url);
    }
    // The GET carries no body; a failed request surfaces as RemoteRequestException from
    // RemoteRailsConfig.
    return RemoteRailsConfig.getInstance().request("GET", url, null);
  }

  /**
   * Runs the call on RemoteRailsConfig's executor and hands its result or failure to the callback
   * on the main thread.
   */
  private static <R> void inBackground(final Callable<R> call, final IAPFutureCallback<R> callback) {
    // The Handler is bound to the main looper, so the callback runs on the main thread from
    // whatever thread this is called on.
    final Handler main = new Handler(Looper.getMainLooper());
    RemoteRailsConfig.getInstance().getExecutor().execute(new Runnable() {
      public void run() {
        try {
          // Only Exception is caught; in that case exactly one of onSuccess or onFailure is
          // posted.
          final R result = call.call();
          main.post(new Runnable() {
            public void run() {
              callback.onSuccess(result);
            }
          });
        } catch (final Exception e) {
          main.post(new Runnable() {
            public void run() {
              callback.onFailure(e);
            }
          });
        }
      }
    });
  }
}
