/*
 * Defines the cache operations each model's helper provides. Writes work on greenDAO rows, while
 * fetches return new SDK model objects that are built from those rows. A join table that links
 * rows to cached requests lets a fetch read the rows of one request.
 */
package com.branenia.sdk.cache.greendao;

import com.branenia.leon.leon_patient_app.dao.APObject;
import com.branenia.sdk.cache.IAPCachedRequest;

import java.util.List;
import java.util.Map;
import java.util.Set;

interface IGreenDAOHelper {
	
	@SuppressWarnings("rawtypes")
	public APObject createObject(com.branenia.sdk.APObject object);
	public List<? extends APObject> getObjectsByObjectId(com.branenia.sdk.APObject object);
	public Long insertObject(APObject object);
	public void updateObject(com.branenia.sdk.APObject object);
	public void updateEachObject(APObject object, IAPCachedRequest request, List<? extends APObject> daoObjects);
	public void deleteAllInCacheWithObjectIdPredicate(String objectId);
	public void deleteAllInCacheWithScopePredicate(String scope);
	public void deleteAllInCache();
	
	public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithAPCachedRequestPredicate(IAPCachedRequest request);
	public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithPredicates(Map<String, String> params);
	public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithObjectIdPredicate(String objectId);
	/**
	 * In EventTypeHelper, a null scope means any scope, and offset and limit may each be null to
	 * skip paging.
	 */
	public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithScopePredicate(String scope, Map<String, String> params, Integer offset, Integer limit);
	public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithIds(Set<Long> objectIds);
	
	public <T extends com.branenia.sdk.APObject> List<T> loadAllInCache();

}
