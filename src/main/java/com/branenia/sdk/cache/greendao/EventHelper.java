/*
 * Converts between the SDK's Event model and the greenDAO Event entity, and runs the offline
 * cache's inserts, updates, deletes and reads for that entity. Writes build an entity with
 * copyToDao or createObject and then persist it through the EventDao. Reads query the EventDao
 * directly, by a join with APOBJECTS_APCACHED_REQUESTS, or by ids, and pass the resulting lazy
 * lists to getCloneObjects, which turns each row back into a model through copyFromDao and closes
 * the list. Every method fetches the DaoSession again from the CacheManager singleton, so the
 * class keeps no state besides its logger.
 */
package com.branenia.sdk.cache.greendao;

import com.branenia.leon.leon_patient_app.dao.APCachedRequest;
import com.branenia.leon.leon_patient_app.dao.APCachedRequestDao;
import com.branenia.leon.leon_patient_app.dao.APObject;
import com.branenia.leon.leon_patient_app.dao.APObjectsAPCachedRequests;
import com.branenia.leon.leon_patient_app.dao.DaoSession;
import com.branenia.leon.leon_patient_app.dao.Event;
import com.branenia.leon.leon_patient_app.dao.EventDao;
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

/**
 * Stateless helper: each call gets its DAO from CacheManager, so one instance can serve any number
 * of calls, and no call has to come before another.
 */
class EventHelper implements IGreenDAOHelper {
    
	/**
	 * Shared by all instances; the static copy and param methods use it too.
	 */
	private static Log log = LogFactory.getLog(EventHelper.class);
	
	/**
	 * The argument must be a models.Event, or the cast throws. copyToDao fills objectId from
	 * getId(), and it is then overwritten from getObjectId() when that is non-null. The result is
	 * unsaved and has no row id.
	 */
	public APObject createObject(com.branenia.sdk.APObject object) {
	  Event _object = copyToDao((com.branenia.sdk.leon_patient_app.models.Event) object);
	  if (object.getObjectId()!=null) {
	    _object.setObjectId(object.getObjectId().stringify());
    }
	  // Stamped on every build, so an updated row records its latest write time.
	  _object.set_cacheUpdatedAt(new Date());
    return _object;    
  }
	
	/**
	 * getObjectId() must be non-null, or stringify throws. The result is a LazyList holding an
	 * open cursor, which the caller must close.
	 */
	public List<? extends APObject> getObjectsByObjectId(com.branenia.sdk.APObject object) {
		return ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventDao().queryBuilder()
								.where(EventDao.Properties.ObjectId.eq(object.getObjectId().stringify())).listLazy();
		
	}

  public Long insertObject(APObject apObject) {
  	Long id;
  	
  	// OVERWRITE uses insertOrReplace, so a row with the same primary key is replaced. Any other
  	// strategy does a plain insert. Either way, the returned value is the row id.
  	if (Config.getInstance().getCacheStrategy()==Config.CacheStrategy.OVERWRITE) {
  		id = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventDao()
  						.insertOrReplace((Event) apObject);
  	} else {
  		id = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventDao()
  						.insert((Event) apObject);
  	}
  	
  	return id;
  }

  public void updateObject(com.branenia.sdk.APObject object) {
  	// Every row sharing the objectId is found, but only the first one is rewritten.
  	List<? extends APObject> objects = getObjectsByObjectId(object);
  	try {
    	if (!objects.isEmpty()) {
    		Event _object = (Event) objects.get(0);
    		// The row takes the object's values and keeps its id, scope and request.
    		Event fresh = (Event) createObject(object);
    		// greenDAO's update finds the row by its primary key, and the freshly built entity has
    		// none, so without this line no stored row would be matched.
    		fresh.setId(_object.getId());
    		fresh.setScope(_object.getScope());
    		fresh.setApCachedRequestId(_object.getApCachedRequestId());
    		((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventDao().update(fresh);
    	}
  	} finally {
  		// Runs even when the cast or the update throws, so the cursor from getObjectsByObjectId
  		// never stays open.
  		if(objects != null) {
  			((LazyList) objects).close();
  		}
  	}
  }

	/**
	 * Rewrites every given row in place with the incoming object's fields and ties each row to the
	 * request, both on the entity and in the join table. existingObjects must hold Event entities.
	 */
	public void updateEachObject(APObject object, IAPCachedRequest request, List<? extends APObject> existingObjects) {
		for(Event tobject : ((List<Event>)existingObjects)) {
			try {
				Long origId = tobject.getId();
        // The shallow copy may carry over the source's id as well, so the row id is saved first
        // and put back next.
        Utilities.shallowCopyObjects(tobject, object);
        tobject.setId(origId);
        tobject.setAPCachedRequest((APCachedRequest)request.getRaw());
        ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventDao().update(tobject);
        // Records the row-to-request link so that fetchInCacheWithAPCachedRequestPredicate and the
        // scope query can find this row.
        CacheManager.getInstance().addToAPCachedRequests(tobject.getId(), ((APCachedRequest)request.getRaw()).getId());
        
        if (APSDKSetup.DEBUG_MODE) {
				 	log.info(ReflectionToStringBuilder.toString(tobject));
				}
			} catch (CopyException e) { }
		}
  }

  /* Delete with where predicate objectId */
  public void deleteAllInCacheWithObjectIdPredicate(String objectId){
    ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventDao().queryBuilder()
      .where(EventDao.Properties.ObjectId.eq(objectId)).buildDelete().executeDeleteWithoutDetachingEntities();
  }
  
  /**
   * Removes only Event rows whose Scope column equals the argument. Entities already loaded are
   * not detached.
   */
  @Deprecated
  public void deleteAllInCacheWithScopePredicate(String scope) {
  	((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventDao().queryBuilder()
      .where(EventDao.Properties.Scope.eq(scope)).buildDelete().executeDeleteWithoutDetachingEntities();
  }

  /**
   * Clears the Event table only. Request rows and join rows are not touched here.
   */
  public void deleteAllInCache() {
  	((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventDao().deleteAll();
  }

  /* Read with where predicate apCachedRequest */
  public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithAPCachedRequestPredicate(IAPCachedRequest apCachedRequest){
    List<T> objects = new ArrayList<T>();
    List<Event> cachedObjects;
    // Appended after the select that greenDAO builds for table alias T, which joins each Event row
    // to its join rows. The ? is bound to the request's id.
    String query = ", APOBJECTS_APCACHED_REQUESTS R WHERE T._ID=R.AP_OBJECT_ID AND R.AP_CACHED_REQUEST_ID=?";
    cachedObjects = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventDao()
											.queryRawCreate(query, ((APCachedRequest)apCachedRequest.getRaw()).getId()).listLazy();
    objects.addAll((List<T>) getCloneObjects(cachedObjects));
    
    return objects;
  }

  /* Read with where predicate */
  public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithPredicates(Map<String, String> predicates) {
  	// With a null scope, offset and limit, the scope query reads from the newest "event" request
  	// of any scope.
  	return fetchInCacheWithScopePredicate(null, predicates, null, null);
  }

  /* Read with where predicate objectId */
  public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithObjectIdPredicate(String objectId){
    List<T> objects = new ArrayList<T>();
    List<Event> cachedObjects;
    
    cachedObjects = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventDao()
          .queryBuilder().where(EventDao.Properties.ObjectId.eq(objectId)).listLazy();
    objects.addAll((List<T>) getCloneObjects(cachedObjects));
    
    return objects;
  }
  
  /** Read with where predicate scope */
  public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithScopePredicate(String scope, Map<String, String> predicates, Integer offset, Integer limit){
    // Returns the objects linked to the newest cached request of type "event", restricted to the
    // given scope when it is non-null. Optional column predicates, offset and limit are also
    // applied. An unset DAO, no matching request, a bad predicate or a query error all give an
    // empty list, never null.
    List<T> objects = new ArrayList<T>();
    if (isDaoSetup()) {
    	Map<String, String> scopeParams = new HashMap<String, String>();
    	
      // A null scope leaves scopeParams empty, so no scope condition is added.
      if (scope!=null) { scopeParams.put("Scope", scope); }
      
      List<WhereCondition> whereConditions = new ArrayList<WhereCondition>();
      // The where conditions built from scopeParams are added to the type filter on the request
      // query below.
      GreenDAOUtility.processAPCachedRequestParams(whereConditions, scopeParams);
      
      // The type value is the lower-cased simple class name, "event". This list only decides
      // whether any request exists and supplies debug logging. The ids actually used come from the
      // next query.
      List<APCachedRequest> cachedRequests = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getAPCachedRequestDao().queryBuilder()
        .where(APCachedRequestDao.Properties.Type.eq(com.branenia.sdk.leon_patient_app.models.Event.class.getSimpleName().toLowerCase()),
                                                            whereConditions.toArray(new WhereCondition[0]))
        .orderDesc(APCachedRequestDao.Properties._cacheUpdatedAt)
        .listLazy();
      
      if (APSDKSetup.DEBUG_MODE) {
				log.info("There are " + cachedRequests.size() + " APCachedRequests");
			}
      
      for (APCachedRequest apCachedRequest : cachedRequests) {
      	// Logged for every request whatever DEBUG_MODE is, so this loop walks the whole lazy list
      	// on each call.
      	log.info("  APCachedRequests " + ReflectionToStringBuilder.reflectionToString(apCachedRequest));
      }
      
      try {
      	if (cachedRequests!=null && !cachedRequests.isEmpty()) {
		      List<APObjectsAPCachedRequests> idsListResults;
		      
		      // The subquery keeps, with LIMIT 1, only the single most recent request of this type
		      // (and scope). So all join rows returned here point to that one request.
		      if (scope != null) {
		      	idsListResults = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getAPObjectsAPCachedRequestsDao()
			      	.queryRawCreate(" WHERE " +
			      			"T.AP_CACHED_REQUEST_ID IN (" +
			      				"SELECT R._ID FROM " + "APCACHED_REQUEST R " +
			      				"WHERE R.TYPE=? AND R.SCOPE=? " +
			      						"ORDER BY R._CACHE_UPDATED_AT DESC LIMIT 1) ",
			              	com.branenia.sdk.leon_patient_app.models.Event.class.getSimpleName().toLowerCase(),
			              	scope).listLazy();
		      } else {
		      	idsListResults = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getAPObjectsAPCachedRequestsDao()
			      	.queryRawCreate(" WHERE " +
			      			"T.AP_CACHED_REQUEST_ID IN (" +
			      				"SELECT R._ID FROM " + "APCACHED_REQUEST R " +
			      				"WHERE R.TYPE=? " +
			      						"ORDER BY R._CACHE_UPDATED_AT DESC LIMIT 1) ",
			              	com.branenia.sdk.leon_patient_app.models.Event.class.getSimpleName().toLowerCase()).listLazy();
		      }
		      
		      try {
		      	if (APSDKSetup.DEBUG_MODE) {
		      		for (APObjectsAPCachedRequests apObjectsApCachedRequests : idsListResults) {
		      			log.info("Searching in cache with: (scope=" + scope + 
													"),(apObjectsApCachedRequests=" + 
													ReflectionToStringBuilder.reflectionToString(apObjectsApCachedRequests));
		      		}
			      }
		      	
		      	StringBuilder builder = new StringBuilder();
		      	// A null predicate map skips filtering. Otherwise processParamsIntoStringBuffer
		      	// returns true on any key that has no matching property, and the whole read is
		      	// then skipped.
		      	if ((predicates!=null ? !processParamsIntoStringBuffer(builder, predicates) : true)) {
		      		try {
		      			if (!idsListResults.isEmpty()) {
		      				// Only the first join row's request id is used. That is enough because
		      				// every returned join row shares the same request id.
		      				APObjectsAPCachedRequests apObjectsApCachedRequests = idsListResults.get(0);
		      				String rawQuery = ", APOBJECTS_APCACHED_REQUESTS AR WHERE AR.AP_OBJECT_ID=T._ID AND AR.AP_CACHED_REQUEST_ID=?  ";
		      				// Predicate clauses are ANDed after the join condition, and the
		      				// columns use the T alias of the Event table.
		      				if (!builder.toString().isEmpty()) {
		      					rawQuery = ", APOBJECTS_APCACHED_REQUESTS AR WHERE AR.AP_OBJECT_ID=T._ID AND AR.AP_CACHED_REQUEST_ID=?   AND " + builder.toString();
		      				}
		      				// SQLite needs LIMIT before OFFSET, and -1 means no limit. For
		      				// example, offset 20 with a null limit gives " LIMIT -1 OFFSET 20",
		      				// while limit 10 with a null offset gives " LIMIT 10".
		      				if (limit != null || offset != null) {
		      					rawQuery += " LIMIT " + (limit != null ? limit.toString() : "-1");
		      				}
	      					if (offset != null) {
	      						rawQuery += " OFFSET " + offset.toString();
	      					}
	      					if (APSDKSetup.DEBUG_MODE) {
	    				 	    log.info("Raw query: " + rawQuery);
	    				 	  }
		      				// listLazyUncached loads rows without greenDAO's identity scope, so
		      				// each read gets fresh entities. getCloneObjects closes the cursor
		      				// afterwards.
		      				objects.addAll((List<T>) getCloneObjects(((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventDao()
				        										.queryRawCreate(rawQuery, apObjectsApCachedRequests.getApCachedRequestId()).listLazyUncached()));
			    				}
		      		} catch (Exception e) {
			      		// Errors are logged and not rethrown, so the caller gets whatever was
			      		// collected, which is normally an empty list.
			      		log.error("Unable to query for data: " + e.getMessage(), e);
			      	}
		      	}
		      } finally {
		      	((LazyList) idsListResults).close();
		      }
	      }
      } finally {
      	((LazyList) cachedRequests).close();
      }
    }
    
    // The finally blocks above close both lazy lists, even when an exception is thrown.
    return objects;
  }

  /**
   * Unlike the other reads, this one does not check isDaoSetup first. The ids are row primary
   * keys, not objectIds.
   */
  public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithIds(Set<Long> objectIds){
  	QueryBuilder<Event> queryBuilder = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventDao().queryBuilder()
			.where(EventDao.Properties.Id.in(objectIds));
		
  	return (List<T>) getCloneObjects(queryBuilder.listLazy());
  }
  
  /* Read all objects in cache*/
  public <T extends com.branenia.sdk.APObject> List<T> loadAllInCache() {
  	List<T> objects = new ArrayList<T>();
  	// When the DAO is not set up yet, this returns an empty list rather than failing.
  	if (isDaoSetup()) {
  		objects.addAll((List<T>) getCloneObjects(((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventDao()
  			.queryBuilder().listLazy()));
  	}
  	return objects;
  }
  
  /**
   * Builds a new SDK model from a stored row, copying only non-null columns, so model fields whose
   * column is null keep the model's defaults. The entity's ObjectEventTypeId maps to the model's
   * EventTypeId.
   */
  public static final com.branenia.sdk.leon_patient_app.models.Event copyFromDao(Event orig) {
    com.branenia.sdk.leon_patient_app.models.Event newObject = new com.branenia.sdk.leon_patient_app.models.Event();
    if (orig.getObjectId()!=null) {newObject.setObjectIdAsString(orig.getObjectId().toString());};
    if (orig.getAddressOne()!=null) {newObject.setAddressOne(orig.getAddressOne().toString());};
    if (orig.getAddressTwo()!=null) {newObject.setAddressTwo(orig.getAddressTwo().toString());};
    if (orig.getCity()!=null) {newObject.setCity(orig.getCity().toString());};
    if (orig.getContactName()!=null) {newObject.setContactName(orig.getContactName().toString());};
    if (orig.getContactPhone()!=null) {newObject.setContactPhone(orig.getContactPhone().toString());};
    if (orig.getDesc()!=null) {newObject.setDesc(orig.getDesc().toString());};
    // A new Date is built so that the model and the entity never share one mutable instance.
    if (orig.getEventDay()!=null) {newObject.setEventDay(new Date(orig.getEventDay().getTime()));};
    if (orig.getObjectEventTypeId()!=null) {newObject.setEventTypeId(orig.getObjectEventTypeId().toString());};
    if (orig.getLanguageId()!=null) {newObject.setLanguageId(orig.getLanguageId().toString());};
    if (orig.getPhoto()!=null) {newObject.setPhoto(orig.getPhoto().toString());};
    if (orig.getState()!=null) {newObject.setState(orig.getState().toString());};
    if (orig.getTime()!=null) {newObject.setTime(orig.getTime().toString());};
    if (orig.getTitle()!=null) {newObject.setTitle(orig.getTitle().toString());};
    if (orig.getZip()!=null) {newObject.setZip(orig.getZip().toString());};
    
    return newObject;
  }
  
  /**
   * The reverse of copyFromDao. The model's id becomes the entity's objectId, the row id is left
   * unset, and EventTypeId is stored as ObjectEventTypeId.
   */
  public static final Event copyToDao(com.branenia.sdk.leon_patient_app.models.Event orig) {
    Event newObject = new Event();
    if (orig.getId()!=null) {newObject.setObjectId(orig.getId().stringify());};
    if (orig.getAddressOne()!=null) {newObject.setAddressOne(orig.getAddressOne().toString());};
    if (orig.getAddressTwo()!=null) {newObject.setAddressTwo(orig.getAddressTwo().toString());};
    if (orig.getCity()!=null) {newObject.setCity(orig.getCity().toString());};
    if (orig.getContactName()!=null) {newObject.setContactName(orig.getContactName().toString());};
    if (orig.getContactPhone()!=null) {newObject.setContactPhone(orig.getContactPhone().toString());};
    if (orig.getDesc()!=null) {newObject.setDesc(orig.getDesc().toString());};
    if (orig.getEventDay()!=null) {newObject.setEventDay(new Date(orig.getEventDay().getTime()));};
    if (orig.getEventTypeId()!=null) {newObject.setObjectEventTypeId(orig.getEventTypeId().toString());};
    if (orig.getLanguageId()!=null) {newObject.setLanguageId(orig.getLanguageId().toString());};
    if (orig.getPhoto()!=null) {newObject.setPhoto(orig.getPhoto().toString());};
    if (orig.getState()!=null) {newObject.setState(orig.getState().toString());};
    if (orig.getTime()!=null) {newObject.setTime(orig.getTime().toString());};
    if (orig.getTitle()!=null) {newObject.setTitle(orig.getTitle().toString());};
    if (orig.getZip()!=null) {newObject.setZip(orig.getZip().toString());};
    
    return newObject;
  }
  
  /**
   * On a normal return the result is never null. If copying throws, the exception still propagates
   * after the finally block.
   */
  private static List<com.branenia.sdk.leon_patient_app.models.Event> getCloneObjects(List<Event> objects) {
  	List<com.branenia.sdk.leon_patient_app.models.Event> clonedObjects = null;
  	try {
  		clonedObjects = shallowCloneList(objects);
  	} finally {
  		if (clonedObjects == null) { clonedObjects = new ArrayList<com.branenia.sdk.leon_patient_app.models.Event>(); }
  	}
  	
  	return clonedObjects;
  }
  
  /**
   * The input must be a LazyList, because it is cast and closed in the finally block. This
   * consumes the caller's cursor, so the list cannot be read again afterwards.
   */
  private static List<com.branenia.sdk.leon_patient_app.models.Event> shallowCloneList(List<Event> objects) {
  	List<com.branenia.sdk.leon_patient_app.models.Event> newObjects = new ArrayList<com.branenia.sdk.leon_patient_app.models.Event>();

  	try {
  		com.branenia.sdk.leon_patient_app.models.Event newObject;
      for (Event object : objects) {
      	newObject = EventHelper.copyFromDao(object);
        newObjects.add(newObject);
      }
    } finally {
    	if(objects!=null) {
    		((LazyList) objects).close();
    	}
    }

    return newObjects;
  }
  
  /**
   * Appends " T.COLUMN=value" clauses to builder, joined by " AND ". The column name is the key
   * put through Inflector.underscore and upper-cased. The camelized key must name a field of
   * EventDao.Properties, whose type decides how GreenDAOUtility formats the value.
   */
  private static boolean processParamsIntoStringBuffer(StringBuilder builder, Map<String, String> paramsHash) {
	 	for (Map.Entry<String, String> entry : paramsHash.entrySet()) {
	  	// Entries with a null value are skipped, and so are values that parse to null, so neither
	  	// adds a clause.
	  	if (entry.getValue() != null) {
	  		try {
	  			String parsedValue = GreenDAOUtility.parsedValue(
        		((Property)EventDao.Properties.class.getField(
              Inflector.camelize(entry.getKey(), true)).get(null)).type, entry.getValue());

	  			if (parsedValue!=null) {
	  				if (!builder.toString().isEmpty()) { builder.append(" AND "); }
	  				builder.append(" T." + Inflector.underscore(entry.getKey()).toUpperCase() + "=" + parsedValue); 
	  			}
          
        } catch (SecurityException e) {
           e.printStackTrace();
           // Returning true means failure; the caller then drops the whole query, even if clauses
           // were already appended.
           return true;
        } catch (NoSuchFieldException e) {
           log.error("The field " + entry.getKey() + " does not map to " +
                 "any property on the model.", e);
           return true;
        } catch (IllegalArgumentException e) {
           e.printStackTrace();
           return true;
        } catch (IllegalAccessException e) {
           e.printStackTrace();
           return true;
        }
	  	}
	  }
	 	
	 	// False means every entry either produced a clause or was skipped.
	 	return false;
  }
  
  /**
   * Same key-to-property lookup as processParamsIntoStringBuffer, but it collects greenDAO
   * WhereCondition objects instead of SQL text. True again means a lookup failed.
   */
  private static Boolean processParams(List<WhereCondition> whereConditions, Map<String, String> paramsHash) {
  	for (Map.Entry<String, String> entry : paramsHash.entrySet()) {
    	if (entry.getValue() != null) {
    		try {
        	WhereCondition whereCondition = GreenDAOUtility.processParams(
        			EventDao.Properties.class.getField(
        					Inflector.camelize(entry.getKey(), true)), entry.getValue());
          
        	if (whereCondition!=null) {whereConditions.add(whereCondition);}
          
        } catch (SecurityException e) {
           e.printStackTrace();
           return true;
        } catch (NoSuchFieldException e) {
           log.error("The field " + entry.getKey() + " does not map to " +
                   "any property on the model.", e);
           return true;
        } catch (IllegalArgumentException e) {
           e.printStackTrace();
           return true;
        } catch (IllegalAccessException e) {
           e.printStackTrace();
           return true;
        }
    	}
    }

  	return false;
  }
  
  /**
   * A null EventDao from the session means the ORM has not been set up yet. Callers then return
   * empty results instead of querying.
   */
  private Boolean isDaoSetup() {
  	if (((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getEventDao() == null) {
  		log.info("The ORM has not been setup yet.");
  		return false;
  	}
  	
  	return true;
  }
}
