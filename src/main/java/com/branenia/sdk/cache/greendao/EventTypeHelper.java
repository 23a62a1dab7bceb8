/*
 * Keeps EventType models in the local greenDAO cache: it converts them to and from EventType rows
 * and runs the cache's inserts, updates, deletes and fetches through the DaoSession that
 * CacheManager hands out. Writes turn a model into a row with copyToDao/createObject and then
 * insert or update it. Reads query rows, often through the APOBJECTS_APCACHED_REQUESTS join table
 * that ties rows to a cached request, and turn each row back into a new model via getCloneObjects,
 * which also closes the lazy list. Scope and params fetches first find the newest cached request
 * of type "eventtype", then select the rows joined to it, filtered by params and paged by limit
 * and offset.
 */
package com.branenia.sdk.cache.greendao;

import com.branenia.leon.leon_patient_app.dao.APCachedRequest;
import com.branenia.leon.leon_patient_app.dao.APCachedRequestDao;
import com.branenia.leon.leon_patient_app.dao.APObject;
import com.branenia.leon.leon_patient_app.dao.APObjectsAPCachedRequests;
import com.branenia.leon.leon_patient_app.dao.DaoSession;
import com.branenia.leon.leon_patient_app.dao.EventType;
import com.branenia.leon.leon_patient_app.dao.EventTypeDao;
import com.branenia.rails_droid.CopyException;
import com.branenia.rails_droid.Inflector;
import com.branenia.rails_droid.Utilities;
import com.branenia.sdk.APSDKSetup;
import com.branenia.sdk.cache.IAPCachedRequest;
import com.branenia.sdk.config.Config;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("unchecked")
class EventTypeHelper implements IGreenDAOHelper {
	
	private static Log log = LogFactory.getLog(EventTypeHelper.class);
	
	/**
	 * Builds a new, unsaved row from the model and stamps its cache time. The object id is set
	 * twice: copyToDao takes it from getId, and then a non-null getObjectId overwrites it.
	 */
	public APObject createObject(com.branenia.sdk.APObject object) {
		EventType daoObject = copyToDao((com.branenia.sdk.leon_patient_app.models.EventType)object);
		if(object.getObjectId() != null) { 
			daoObject.setObjectId(object.getObjectId().stringify());
		}
		daoObject.set_cacheUpdatedAt(new Date());
		return daoObject;
	}
	
	/**
	 * Returns an open lazy list of the rows whose object id matches, and the caller must close it,
	 * as updateObject does; the model's object id must not be null.
	 */
	public List<? extends APObject> getObjectsByObjectId(com.branenia.sdk.APObject object) {
		List<? extends APObject> daoObjects =
		((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventTypeDao().queryBuilder().
			where(EventTypeDao.Properties.ObjectId.eq(object.getObjectId().stringify())).
			listLazy();
			
		return daoObjects;
	}
	/**
	 * Under the OVERWRITE strategy a row with the same key is replaced; otherwise a plain insert
	 * is made. The returned value is the row id from the DAO.
	 */
	public Long insertObject(APObject object) {
		Long retValue = null;
		if(Config.getInstance().getCacheStrategy() == Config.CacheStrategy.OVERWRITE) {
			retValue = 
				((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).
					getEventTypeDao().insertOrReplace((EventType)object);
		}
		else {
			retValue =
				((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).
				getEventTypeDao().insert((EventType)object);
		}
		return retValue;
	}
	/**
	 * Only the first matching row is updated, and with no match nothing is written. The finally
	 * block closes the lazy list even if the update throws.
	 */
	public void updateObject(com.branenia.sdk.APObject object) {
		List<? extends APObject> daoObjects =
			getObjectsByObjectId(object);
			
		try {
			if(!daoObjects.isEmpty()) {
				EventType daoObject = (EventType)daoObjects.get(0);
	
				// The row takes the object's values and keeps its id, scope and request.
				EventType fresh = (EventType)createObject(object);
				// greenDAO's update finds the row by this primary key, so the fresh object must
				// carry the stored row's id.
				fresh.setId(daoObject.getId());
				fresh.setScope(daoObject.getScope());
				fresh.setApCachedRequestId(daoObject.getApCachedRequestId());
				((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventTypeDao().update(fresh);
			}
		} finally {
			if (daoObjects != null)
				((LazyList<?>)daoObjects).close();
		}
	}
	
	/**
	 * For each given row, copies the object's fields over it, ties it to the request, saves it and
	 * records the row and request pair in the join table. A CopyException skips that row with no
	 * log.
	 */
	public void updateEachObject(APObject object, IAPCachedRequest request, List<? extends APObject> daoObjects) {
		for(EventType daoObject : (List<EventType>)daoObjects) {
			try {
				Long origId = daoObject.getId();
				Utilities.shallowCopyObjects(daoObject, object);
				// The shallow copy may overwrite the id, and restoring it keeps the update aimed
				// at the existing row.
				daoObject.setId(origId);
				daoObject.setAPCachedRequest((APCachedRequest)request.getRaw());
				
				((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).
				getEventTypeDao().update(daoObject);
				
				// Add the APObject id with the APCachedRequest id into the
				// join table to be able to correlate when fetching
				CacheManager.getInstance().addToAPCachedRequests(daoObject.getId(), ((APCachedRequest)request.getRaw()).getId());
	
				if(APSDKSetup.DEBUG_MODE) {
					log.info(ReflectionToStringBuilder.toString(daoObject));
				}
				
			} catch (CopyException e) {
			}
		}
	}
	/**
	 * Bulk delete in SQL; entities already loaded into the session's identity scope are not
	 * detached and stay in memory.
	 */
	public void deleteAllInCacheWithObjectIdPredicate(String objectId) {
		((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventTypeDao().queryBuilder().
			where(EventTypeDao.Properties.ObjectId.eq(objectId)).buildDelete().
			executeDeleteWithoutDetachingEntities();
	}
	@Deprecated
	public void deleteAllInCacheWithScopePredicate(String scope) {
		((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventTypeDao().queryBuilder().
			where(EventTypeDao.Properties.Scope.eq(scope)).buildDelete().
			executeDeleteWithoutDetachingEntities();
	}

	/**
	 * Removes every EventType row; join table rows are not touched here.
	 */
	public void deleteAllInCache() {
		((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventTypeDao().deleteAll();
	}

	/**
	 * greenDAO prefixes the raw text with "SELECT T.* FROM" the entity table as T, so the leading
	 * comma adds the join table to the FROM list and the ? is bound to the request's id.
	 */
	public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithAPCachedRequestPredicate(IAPCachedRequest request) {
		List<T> retObjects = new ArrayList<T>();
		List<EventType> daoObjects = null;
		
		// TODO -- STRING DEPENDENCY
		String where = ", " +
			"APOBJECTS_APCACHED_REQUESTS R WHERE T._ID=R.AP_OBJECT_ID " +
			"AND R.AP_CACHED_REQUEST_ID=?";
		daoObjects =
		((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventTypeDao().queryRawCreate(
			where,
			((APCachedRequest)request.getRaw()).getId()
			).listLazy();
			
		retObjects.addAll((List<T>) getCloneObjects(daoObjects));
		return retObjects;
	}
	
	/**
	 * With no scope, offset or limit, this reads the rows of the newest EventType request of any
	 * scope.
	 */
	public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithPredicates(Map<String, String> params) {
		return fetchInCacheWithScopePredicate(null, params, null, null);
	}
	
	public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithObjectIdPredicate(String objectId) {
		List<T> retObjects = new ArrayList<T>();
		List<EventType> daoObjects = null;
		
		daoObjects =
		((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventTypeDao().queryBuilder().
			where(EventTypeDao.Properties.ObjectId.eq(objectId)).listLazy();
			
		retObjects.addAll((List<T>) getCloneObjects(daoObjects));
		return retObjects;
	}
	
	/**
	 * Returns an empty list when the DAO is not ready, when no cached request of this type exists,
	 * when a param cannot be mapped or when no join row is found; otherwise it returns the rows of
	 * the newest matching request.
	 */
	public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithScopePredicate(String scope, Map<String, String> params, Integer offset, Integer limit) {
		List<T> retObjects = new ArrayList<T>();
		
		// If I don't have a handle on the ORM then don't even try to query
		if(!isDaoSetup()) {
			return retObjects;
		}
		
		// Process parameters to pass to APCachedRequest
		Map<String, String> requestParams = new HashMap<String, String>();
		if(scope != null) { requestParams.put("Scope", scope); }
		
		List<WhereCondition> whereConditions = new ArrayList<WhereCondition>();
		// The request lookup is ordered newest first and is used here only to check that any
		// request exists and to log it.
		GreenDAOUtility.processAPCachedRequestParams(whereConditions, requestParams);
		List<APCachedRequest> apCachedRequests =
			((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).
			getAPCachedRequestDao().queryBuilder().
				where(
					APCachedRequestDao.Properties.Type.eq(com.branenia.sdk.leon_patient_app.models.EventType.class.getSimpleName().toLowerCase()),
					whereConditions.toArray(new WhereCondition[0])).
				orderDesc(APCachedRequestDao.Properties._cacheUpdatedAt).
			listLazy();
			
		if(APSDKSetup.DEBUG_MODE) {
			log.info("There are " + apCachedRequests.size() + " APCachedRequests");
		}
		for(APCachedRequest apCachedRequest : apCachedRequests) {
			log.info("  APCachedRequests " + ReflectionToStringBuilder.reflectionToString(apCachedRequest));
		}
		
		try {
			List<APObjectsAPCachedRequests> apObjectsApCachedRequests = null;
			// Get the latest APCachedRequest within the scope if applicable
			if (apCachedRequests != null && !apCachedRequests.isEmpty()) {
				// The subquery keeps just the newest request id of this type, and of this scope
				// when given, via LIMIT 1, so every join row returned belongs to that one request.
				if(scope != null) {
					apObjectsApCachedRequests = ((DaoSession)CacheManager.getInstance().
						getDAOSession().getRaw()).getAPObjectsAPCachedRequestsDao().queryRawCreate(
								" WHERE T.AP_CACHED_REQUEST_ID IN (SELECT R._ID FROM APCACHED_REQUEST R " +
									"WHERE R.TYPE=? AND R.SCOPE=? ORDER BY R._CACHE_UPDATED_AT DESC LIMIT 1) ",
								com.branenia.sdk.leon_patient_app.models.EventType.class.getSimpleName().toLowerCase(),
								scope)
								.listLazy();
					}
					else {
						apObjectsApCachedRequests = ((DaoSession)CacheManager.getInstance().
								getDAOSession().getRaw()).getAPObjectsAPCachedRequestsDao().queryRawCreate(
									" WHERE T.AP_CACHED_REQUEST_ID IN (SELECT R._ID FROM APCACHED_REQUEST R " +
										"WHERE R.TYPE=? ORDER BY R._CACHE_UPDATED_AT DESC LIMIT 1) ",
									com.branenia.sdk.leon_patient_app.models.EventType.class.getSimpleName().toLowerCase())
									.listLazy();
					}
					
					// fetch it from the join list
					try {
						if(APSDKSetup.DEBUG_MODE) {
							for(APObjectsAPCachedRequests apObjectsApCachedRequest : apObjectsApCachedRequests) {
								log.info("Searching in cache with: (scope=" + scope + "),(apObjectsApCachedRequests=" + ReflectionToStringBuilder.reflectionToString(apObjectsApCachedRequest));
							}
						}
						
						List<WhereCondition> paramConditions = new ArrayList<WhereCondition>();
						// Goes on when params is null or processParams reports no error; an
						// unmapped key makes processParams return true, and the result stays
						// empty.
						if(params != null ? !processParams(paramConditions, params) : true) {
							try {
								// There should only be one
								if(!apObjectsApCachedRequests.isEmpty()) {
									APObjectsAPCachedRequests apObjectsApCachedRequest = apObjectsApCachedRequests.get(0);
									StringBuilder conditions = new StringBuilder();
									List<Object> whereValues = new ArrayList<Object>();
									// The request id is bound first to match the first ? in the
									// where text, and each condition then appends its own values
									// in the order its text is added.
									whereValues.add(apObjectsApCachedRequest.getApCachedRequestId());
									for(WhereCondition paramCondition : paramConditions) {
										if(conditions.length() > 0) { conditions.append(" AND "); }
										// Passing "T" qualifies each condition's column with the
										// entity table's alias.
										paramCondition.appendTo(conditions, "T");
										paramCondition.appendValuesTo(whereValues);
									}
									// TODO -- STRING DEPENDENCY
									String where = ", " +
										"APOBJECTS_APCACHED_REQUESTS AR " +
										"WHERE AR.AP_OBJECT_ID=T._ID " +
										"AND AR.AP_CACHED_REQUEST_ID=?  ";
		
									if(!conditions.toString().isEmpty()) {
										where = ", " +
											"APOBJECTS_APCACHED_REQUESTS AR " + 
											"WHERE AR.AP_OBJECT_ID=T._ID " + 
											"AND AR.AP_CACHED_REQUEST_ID=?  " +
											" AND " + conditions.toString();
									}
									
									// In SQLite, OFFSET needs a LIMIT, and LIMIT -1 means no
									// limit. For example, offset 20 with no limit gives " LIMIT -1
									// OFFSET 20", and limit 10 with no offset gives " LIMIT 10".
									if(limit != null || offset != null) {
										where = where + " LIMIT " + (limit != null ? limit.toString() : "-1");
									}
									if(offset != null) {
										where = where + " OFFSET " + offset.toString();
									}
									
									if(APSDKSetup.DEBUG_MODE) {
										log.info("Raw query: " + where);
									}
									
									// The rows are not kept in the identity scope, and
									// getCloneObjects closes this list after copying.
									List<EventType> daoObjects = ((DaoSession)CacheManager.getInstance().
										getDAOSession().getRaw()).getEventTypeDao().queryRawCreate(
										where,
										whereValues.toArray())
											.listLazyUncached();
									
									retObjects.addAll((List<T>) getCloneObjects(daoObjects));
								}
							}
							catch(Exception e) {
								// The error is only logged; since addAll is the last step, the
								// caller gets the list as it was before this query.
								log.error("Unable to query for data: " + e.getMessage(), e);
							}
						}
					}
					finally {
						if (apObjectsApCachedRequests != null)
							((LazyList<?>)apObjectsApCachedRequests).close();
					}
				}
			}
		finally {
			if (apCachedRequests != null)
				((LazyList<?>)apCachedRequests).close();
		}

		return retObjects;
	}

	/**
	 * Selects rows by primary key; the lazy list is closed by getCloneObjects.
	 */
	public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithIds(Set<Long> objectIds) {
		QueryBuilder<EventType> daoObjects =
		((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventTypeDao().queryBuilder().
			where(EventTypeDao.Properties.Id.in(objectIds));
			
		return (List<T>) getCloneObjects(daoObjects.listLazy());
	}
	
	/**
	 * Returns an empty list when the EventType DAO is not ready.
	 */
	public <T extends com.branenia.sdk.APObject> List<T> loadAllInCache() {
		List<T> retObjects = new ArrayList<T>();
		
		if(isDaoSetup()) {
			retObjects.addAll((List<T>) getCloneObjects(((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventTypeDao().queryBuilder().listLazy()));
		}
		return retObjects;
	}
	
    /**
     * Copies only the object id and the English and Spanish names; any null field is left unset on
     * the new model.
     */
    public final static com.branenia.sdk.leon_patient_app.models.EventType copyFromDao(EventType orig)
    {
    	com.branenia.sdk.leon_patient_app.models.EventType newObject = new com.branenia.sdk.leon_patient_app.models.EventType();
        if(orig.getObjectId() != null) { newObject.setObjectIdAsString(orig.getObjectId().toString()); }
        if(orig.getEnglishName() != null) { newObject.setEnglishName(orig.getEnglishName().toString()); }
        if(orig.getSpanishName() != null) { newObject.setSpanishName(orig.getSpanishName().toString()); }
        return newObject;
        }
    /**
     * Maps the model's getId to the row's object id and copies the two names; the row's primary
     * key stays null, so an insert gets a new one.
     */
    public final static EventType copyToDao(com.branenia.sdk.leon_patient_app.models.EventType orig)
        {
                EventType newObject = new EventType();
                if(orig.getId() != null) { newObject.setObjectId(orig.getId().stringify()); }
                if(orig.getEnglishName() != null) { newObject.setEnglishName(orig.getEnglishName().toString()); }
                if(orig.getSpanishName() != null) { newObject.setSpanishName(orig.getSpanishName().toString()); }
                return newObject;
                }

	// PRIVATE METHODS
	
	// Copies the DAO objects into model objects; never returns null
	private static List<com.branenia.sdk.leon_patient_app.models.EventType> getCloneObjects(List<EventType> daoObjects) {
		List<com.branenia.sdk.leon_patient_app.models.EventType> retObjects = null;
		
		try {
			retObjects = shallowCloneList(daoObjects);
		}
		finally {
			// If shallowCloneList throws, this still runs, but the exception keeps propagating.
			if(retObjects == null) { retObjects = new ArrayList<com.branenia.sdk.leon_patient_app.models.EventType>(); }
		}
		
		return retObjects;
	}
	/**
	 * The list must be a LazyList, because it is cast and closed in the finally block even when a
	 * copy fails.
	 */
	private static List<com.branenia.sdk.leon_patient_app.models.EventType> shallowCloneList(List<EventType> daoObjects) {
		List<com.branenia.sdk.leon_patient_app.models.EventType> retObjects = new ArrayList<com.branenia.sdk.leon_patient_app.models.EventType>();
		
		try {
			// Copy each DAO object into a model object
			for(EventType daoObject : daoObjects) {
				com.branenia.sdk.leon_patient_app.models.EventType newObject = copyFromDao(daoObject);
				retObjects.add(newObject);
			}
		}
		finally {
			if (daoObjects != null)
				((LazyList<?>)daoObjects).close();
		}
		
		return retObjects;
	}

	/**
	 * Builds literal SQL conditions joined by AND. Each key must name a Property field on
	 * EventTypeDao.Properties once camelized, entries with null values are skipped, and the first
	 * failure stops the loop and returns true.
	 */
	private static boolean processParamsIntoStringBuffer(StringBuilder conditions, Map<String, String> params) {
		boolean error = false;
		
		for (Map.Entry<String, String> param : params.entrySet()) {
	    	if(param.getValue() == null) { continue; }
	    	try {
	    		
				String value = GreenDAOUtility.parsedValue(
						((Property)EventTypeDao.Properties.class.getField(Inflector.camelize(param.getKey(), true)).get(null)).type,
						param.getValue());
				if(value != null) {
					if(!conditions.toString().isEmpty()) { conditions = conditions.append(" AND "); }
					conditions = conditions.append(" T." + Inflector.underscore(param.getKey()).toUpperCase() + "=" + value);
				}
			} catch (SecurityException e) {
				error = true;
				e.printStackTrace();
				break;
			} catch (NoSuchFieldException e) {
				error = true;
				log.error("The field " + param.getKey() + " does not map to any property on the model.", e);
				break;
			} catch (IllegalArgumentException e) {
				error = true;
				e.printStackTrace();
				break;
			} catch (IllegalAccessException e) {
				error = true;
				e.printStackTrace();
				break;
			}
	    }
		
		return error;
	}
	
	/**
	 * Turns each non-null param into a WhereCondition through the matching EventTypeDao.Properties
	 * field. It returns true at the first failure, and any conditions added before that stay in
	 * the list.
	 */
	private static Boolean processParams(List<WhereCondition> whereConditions, Map<String, String> params) {
	    Boolean error = false;
	    
	    for (Map.Entry<String, String> param : params.entrySet()) {
	    	if(param.getValue() == null) { continue; }
	    	try {
				WhereCondition whereCondition = GreenDAOUtility.processParams(
					EventTypeDao.Properties.class.getField(Inflector.camelize(param.getKey(), true)),
					param.getValue()
					);
				if(whereCondition != null) {
					whereConditions.add(whereCondition);
				}
			} catch (SecurityException e) {
				error = true;
				e.printStackTrace();
				break;
			} catch (NoSuchFieldException e) {
				error = true;
				log.error("The field " + param.getKey() + " does not map to any property on the model.", e);
				break;
			} catch (IllegalArgumentException e) {
				error = true;
				e.printStackTrace();
				break;
			} catch (IllegalAccessException e) {
				error = true;
				e.printStackTrace();
				break;
			}
	    }
	    
	    return error;
	}

	/**
	 * Treats a null EventType DAO as a database not yet set up; the session itself is assumed
	 * non-null.
	 */
	private Boolean isDaoSetup() {
		Boolean retValue;
		DaoSession session = (DaoSession)CacheManager.getInstance().getDAOSession().getRaw();
		
		// if I can't grab a connection then the database wasn't setup yet
		if(session.getEventTypeDao() == null) {
			retValue = false;
			log.info("The ORM has not been setup yet.");
		}
		else {
			retValue = true;
		}
		
		return retValue;
	}

}
