/*
 * Declares the cache operations the SDK relies on: selecting or disabling the ORM backend, saving
 * objects against a query or a cached request, updating a cached record by object ID, fetching by
 * scope, parameters, object ID or cached request, deleting, and creating and saving the request
 * and join records. Fetches are typed by the APObject subclass passed in and return lists of that
 * type. Deletion comes in three widths: everything, one class, or one class narrowed by object ID
 * or scope.
 */
package com.branenia.sdk.cache;

import com.branenia.sdk.APObject;

import java.util.List;
import java.util.Map;

public interface ICacheManager {
	/**
	 * Selects the backing store; the greenDAO helpers expect it to have been called before they
	 * query.
	 */
	public void setupOrm(DBStoreType dbstoreType);
	public void disableOrm();
	public <T extends APObject> void saveInCache(Class<T> klass,
			APObject apobjectsToCache, String query);
	public <T extends APObject> void saveInCacheWithRequest(Class<T> klass,
			APObject obj, IAPCachedRequest apCachedRequest);
	/**
	 * This API call will update the record in the cache that is already present and that
	 * matches the database record (as defined by the object ID).
	 */
	public <T extends APObject> void updateInCache(Class<T> klass,
			APObject apobjectsToUpdate);

	public <T extends APObject> List<T> fetchInCacheWithScopePredicate(Class<T> clazz,
			String scope, Map<String, String> parameters, Integer offset, Integer limit);

	public <T extends APObject> List<T> fetchInCacheWithPredicates(Class<T> clazz,
			Map<String, String> parameters);

	public <T extends APObject> List<T> fetchInCacheWithObjectIdPredicate(
			Class<T> clazz, String objectId);

	public <T extends APObject> List<T> fetchInCacheWithLatestAPCachedRequestPredicate(
			Class<T> clazz, String scope, Map<String, String> parameters, Integer offset,
			Integer limit);

	public <T extends APObject> List<T> fetchInCacheWithParameterPredicate(
			Class<T> clazz, String scope, Map<String, String> parameters);

	public <T extends APObject> List<T> fetchInCacheWithAPCachedRequestPredicate(
			Class<T> clazz, IAPCachedRequest apCachedRequests);

	public <T extends APObject> List<T> loadAllInCache(Class<T> clazz);

	/**
	 * Wipes out ALL records from the database.
	 */
	public void deleteAllInCache();

	/**
	 * Deletes every cached row of the class.
	 */
	public <T extends APObject> void deleteAllInCache(Class<T> clazz);

	public <T extends APObject> void deleteAllInCacheWithObjectIdPredicate(Class<T> clazz,
			String objectId);

	public <T extends APObject> void deleteAllInCacheWithScopePredicate(Class<T> clazz, String scope);

	public IAPCachedRequest createAPCachedRequest();

	public IAPObjectsAPCachedRequests createAPObjectsAPCachedRequests();

	public void saveAPCachedRequest(IAPCachedRequest apCachedRequest);

	/**
	 * The greenDAO helpers cast this session's getRaw() to DaoSession to reach each entity's DAO.
	 */
	public IDAOSession getDAOSession();
}
