/*
 * Maps the SDK's Clinic model to and from the greenDAO Clinic entity and runs all Clinic cache
 * reads, writes and deletes through the DaoSession held by CacheManager. Writes go through
 * createObject, which calls copyToDao, then insertObject, updateObject or updateEachObject. Reads
 * query the Clinic table, often joined through APOBJECTS_APCACHED_REQUESTS to the cached request
 * that produced the rows, and hand back new model objects built by copyFromDao. Lazy lists are
 * closed in finally blocks, either directly or inside shallowCloneList.
 * fetchInCacheWithScopePredicate and loadAllInCache check isDaoSetup first and return an empty
 * list when no ClinicDao exists.
 */
package com.branenia.sdk.cache.greendao;

import com.branenia.leon.leon_patient_app.dao.APCachedRequest;
import com.branenia.leon.leon_patient_app.dao.APCachedRequestDao;
import com.branenia.leon.leon_patient_app.dao.APObject;
import com.branenia.leon.leon_patient_app.dao.APObjectsAPCachedRequests;
import com.branenia.leon.leon_patient_app.dao.Clinic;
import com.branenia.leon.leon_patient_app.dao.ClinicDao;
import com.branenia.leon.leon_patient_app.dao.DaoSession;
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
 * Cache helper functions for the Clinic greenDAO entity.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class ClinicHelper implements IGreenDAOHelper {
	private static Log log = LogFactory.getLog(ClinicHelper.class);

	// Builds an unsaved entity from the model and stamps _cacheUpdatedAt with the current time;
	// copyToDao sets no primary key, so the row id comes from insertObject.
	@Override
	public APObject createObject(com.branenia.sdk.APObject apobject) {
		Clinic _object = copyToDao((com.branenia.sdk.leon_patient_app.models.Clinic) apobject);
		// Replaces the objectId copyToDao took from getId() with the one from getObjectId(), when
		// that is present.
		if (apobject.getObjectId() != null) {
			_object.setObjectId(apobject.getObjectId().stringify());
		}
		_object.set_cacheUpdatedAt(new Date());
		return _object;
	}

	// Returns an open lazy list of every row with the model's objectId; the caller must close it,
	// as updateObject does.
	@Override
	public List<? extends APObject> getObjectsByObjectId(
			com.branenia.sdk.APObject apobject) {
		return ((DaoSession) CacheManager.getInstance().getDAOSession()
				.getRaw()).getClinicDao().queryBuilder()
				.where(ClinicDao.Properties.ObjectId.eq(apobject.getObjectId().stringify())).listLazy();
	}

	// Under OVERWRITE, insertOrReplace replaces any row sharing the primary key; otherwise plain
	// insert is used. Either way the new row id is returned.
	@Override
	public Long insertObject(APObject apobject) {
		if (Config.getInstance().getCacheStrategy() == Config.CacheStrategy.OVERWRITE) {
			return ((DaoSession) CacheManager.getInstance().getDAOSession()
					.getRaw()).getClinicDao().insertOrReplace((Clinic) apobject);
		} else {
			return ((DaoSession) CacheManager.getInstance().getDAOSession()
					.getRaw()).getClinicDao().insert((Clinic) apobject);
		}
	}
	
	// Only the first row with a matching objectId is rewritten; if none match, nothing is written.
	@Override
	public void updateObject(com.branenia.sdk.APObject apobject) {
		List<? extends APObject> objects = getObjectsByObjectId(apobject);
		try {
			if (!objects.isEmpty()) {
				Clinic _object = (Clinic) objects.get(0);
				// The row takes the object's values and keeps its id, scope and request.
				Clinic fresh = (Clinic) createObject(apobject);
				fresh.setId(_object.getId());
				fresh.setScope(_object.getScope());
				fresh.setApCachedRequestId(_object.getApCachedRequestId());
				((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getClinicDao().update(fresh);
			}
		} finally {
			if (objects != null) {
				((LazyList<? extends APObject>)objects).close();
			}
		}
	}
	
	// Overwrites each given row with obj's fields, relinks it to the cached request, saves it and
	// records the row-to-request link through CacheManager.
	@Override
	public void updateEachObject(APObject obj, IAPCachedRequest apCachedRequest, List<? extends APObject> apobjects) {
		for (Clinic tobject : (List<Clinic>) apobjects) {
            // A CopyException skips that row without saving it, and the loop goes on with the
            // rest.
            try {
                // The primary key is saved first because the shallow copy may overwrite id with
                // obj's value.
                Long origId = tobject.getId();
				Utilities.shallowCopyObjects(tobject, obj);
                tobject.setId(origId);
				// The request must already be saved, because its id is used for the join row.
				tobject.setAPCachedRequest((APCachedRequest) apCachedRequest.getRaw());
                ((DaoSession) CacheManager.getInstance().getDAOSession()
                        .getRaw()).getClinicDao().update(tobject);
                CacheManager.getInstance().addToAPCachedRequests(
                        tobject.getId(), ((APCachedRequest) apCachedRequest.getRaw()).getId());
				if (APSDKSetup.DEBUG_MODE) {
					log.info(ReflectionToStringBuilder.toString(tobject));
				}
			} catch (CopyException e) {
			}
		}
	}

	// Deletes in SQL without detaching, so entities already loaded into the session stay in its
	// identity scope.
	@Override
	public void deleteAllInCacheWithObjectIdPredicate(String objectId) {
		((DaoSession) CacheManager.getInstance().getDAOSession().getRaw())
				.getClinicDao().queryBuilder()
				.where(ClinicDao.Properties.ObjectId.eq(objectId)).buildDelete()
				.executeDeleteWithoutDetachingEntities();
	}

	@Deprecated
	@Override
	public void deleteAllInCacheWithScopePredicate(String scope) {
		((DaoSession) CacheManager.getInstance().getDAOSession().getRaw())
				.getClinicDao().queryBuilder()
				.where(ClinicDao.Properties.Scope.eq(scope)).buildDelete()
				.executeDeleteWithoutDetachingEntities();
	}

	// Clears the whole Clinic table and leaves the cached-request and join tables untouched.
	@Override
	public void deleteAllInCache() {
		((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getClinicDao().deleteAll();
	}

	@Override
	public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithAPCachedRequestPredicate(
			IAPCachedRequest apCachedRequest) {
		List<T> objects = new ArrayList<T>();

		// greenDAO prefixes its own SELECT over the Clinic table aliased T, so this suffix joins
		// the link table and keeps rows linked to the given request id.
		String query = ", APOBJECTS_APCACHED_REQUESTS R WHERE T._ID=R.AP_OBJECT_ID AND R.AP_CACHED_REQUEST_ID=?";
		List<Clinic> cachedObjects = ((DaoSession) CacheManager.getInstance()
				.getDAOSession().getRaw()).getClinicDao()
				.queryRawCreate(query, ((APCachedRequest)apCachedRequest.getRaw()).getId()).listLazy();
		objects.addAll((List<T>) getCloneObjects(cachedObjects));
		return objects;
	}

	@Override
	public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithPredicates(
			Map<String, String> parameters) {
		// A null scope filters requests by type only, and null offset and limit add no LIMIT
		// clause.
		return fetchInCacheWithScopePredicate(null, parameters, null, null);
	}

	@Override
	public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithObjectIdPredicate(
			String objectId) {
		List<T> objects = new ArrayList<T>();
		List<Clinic> cachedObjects = ((DaoSession) CacheManager.getInstance()
				.getDAOSession().getRaw()).getClinicDao().queryBuilder()
				.where(ClinicDao.Properties.ObjectId.eq(objectId)).listLazy();
		objects.addAll((List<T>) getCloneObjects(cachedObjects));
		return objects;
	}

	// Finds the newest cached request of type "clinic" (the lowercased simple class name),
	// narrowed by scope when one is given, and returns the Clinic rows linked to it, filtered by
	// parameters and paged by limit and offset. Returns an empty list when the ORM is not set up,
	// no request matches, a parameter maps to no model property, or the final query throws.
	@Override
	public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithScopePredicate(
			String scope, Map<String, String> parameters, Integer offset, Integer limit) {
		List<T> result = new ArrayList<T>();

		if (isDaoSetup()) {
			Map<String, String> scopeParams = new HashMap<String, String>();
			// With a null scope the map stays empty, so only the type condition applies.
			if (scope != null) {
				scopeParams.put("Scope", scope);
			}
			/*
			 * Create a list of WhereConditions for the APCachedRequests table
			 * using type and scope
			 */
			List<WhereCondition> whereConditions = new ArrayList<WhereCondition>();
			GreenDAOUtility.processAPCachedRequestParams(whereConditions,
					scopeParams);
			/* Retrieves a list of cached requests */
			List<APCachedRequest> cachedRequests = ((DaoSession) CacheManager
					.getInstance().getDAOSession().getRaw())
					.getAPCachedRequestDao()
					.queryBuilder()
					.where(APCachedRequestDao.Properties.Type.eq(com.branenia.sdk.leon_patient_app.models.Clinic.class
							.getSimpleName().toLowerCase()),
							whereConditions.toArray(new WhereCondition[0]))
					.orderDesc(APCachedRequestDao.Properties._cacheUpdatedAt)
					.listLazy();
			try {
				if (APSDKSetup.DEBUG_MODE) {
					log.info("There are " + cachedRequests.size()
							+ " APCachedRequests");
				}

				for (APCachedRequest cachedRequest : cachedRequests) {
					log.info("  APCachedRequests "
							+ ReflectionToStringBuilder
							.reflectionToString(cachedRequest));
				}
				if (cachedRequests != null && !cachedRequests.isEmpty()) {
					/* Use the cached requests to load a list of join objects */

					StringBuilder builder = new StringBuilder();
					/* Retrieves a list of join objects */
					List<APObjectsAPCachedRequests> objectsCachedRequests;
					// The LIMIT 1 subquery picks the single newest request of this type and scope,
					// so every join row returned belongs to that one request even when several are
					// cached.
					if (scope != null) {
						objectsCachedRequests = ((DaoSession) CacheManager
								.getInstance().getDAOSession().getRaw())
								.getAPObjectsAPCachedRequestsDao()
								.queryRawCreate(
										" WHERE T.AP_CACHED_REQUEST_ID IN (SELECT R._ID FROM APCACHED_REQUEST R WHERE R.TYPE=? AND R.SCOPE=? ORDER BY R._CACHE_UPDATED_AT DESC LIMIT 1) ",
										com.branenia.sdk.leon_patient_app.models.Clinic.class
												.getSimpleName().toLowerCase(),
										scope).listLazy();
					} else {
						objectsCachedRequests = ((DaoSession) CacheManager
								.getInstance().getDAOSession().getRaw())
								.getAPObjectsAPCachedRequestsDao()
								.queryRawCreate(
										" WHERE T.AP_CACHED_REQUEST_ID IN (SELECT R._ID FROM APCACHED_REQUEST R WHERE R.TYPE=? ORDER BY R._CACHE_UPDATED_AT DESC LIMIT 1) ",
										com.branenia.sdk.leon_patient_app.models.Clinic.class
												.getSimpleName().toLowerCase())
								.listLazy();
					}

					try {
						if (APSDKSetup.DEBUG_MODE) {
							for (APObjectsAPCachedRequests objectsCachedRequest : objectsCachedRequests) {
								log.info("Searching in cache with: (scope="
										+ scope
										+ "),(apObjectsApCachedRequests="
										+ ReflectionToStringBuilder
												.reflectionToString(objectsCachedRequest));
							}
						}

						// A parameter that fails to map skips the query and leaves the result
						// empty; null parameters add no filter.
						if (parameters == null || !processParamsIntoStringBuffer(
								builder, parameters)) {
							try {
								/*
								 * If the list returned from the query has any
								 * records in it then get the first one. The
								 * variable is used below to create a query to
								 * find objects based on the cached request ID.
								 */

								if (!objectsCachedRequests.isEmpty()) {
									APObjectsAPCachedRequests objectsCachedRequest = objectsCachedRequests
											.get(0);
									String query = ", APOBJECTS_APCACHED_REQUESTS AR WHERE AR.AP_OBJECT_ID=T._ID AND AR.AP_CACHED_REQUEST_ID=?  ";

									// Parameter clauses are ANDed after the request-id condition,
									// e.g. ' AND  T.CITY=...' for one mapped key.
									if (!builder.toString().isEmpty()) {
										query = ", APOBJECTS_APCACHED_REQUESTS AR WHERE AR.AP_OBJECT_ID=T._ID AND AR.AP_CACHED_REQUEST_ID=?   AND "
												+ builder.toString();
									}
									// SQLite needs LIMIT before OFFSET, so an offset alone gets
									// LIMIT -1, meaning no limit: offset 20 alone yields " LIMIT
									// -1 OFFSET 20", while limit 10 with offset 20 yields " LIMIT
									// 10 OFFSET 20".
									if (limit != null || offset != null) {
										query += " LIMIT " + (limit != null ? limit.toString() : "-1");
									}
									if (offset != null) {
										query += " OFFSET " + offset.toString();
									}
									if (APSDKSetup.DEBUG_MODE) {
										log.info("Raw query: " + query);
									}
									// getCloneObjects turns each row into a new model and closes
									// the uncached lazy list.
									result.addAll((List<T>) getCloneObjects(((DaoSession) CacheManager.getInstance().getDAOSession().getRaw())
											.getClinicDao().queryRawCreate(query, objectsCachedRequest.getApCachedRequestId()).listLazyUncached()));
								}
							} catch (Exception e) {
								// A query or copy failure is logged and an empty list is returned,
								// since addAll runs last.
								log.error("Unable to query for data: " + e.getMessage(), e);
							}
						}
					} finally {
						if (objectsCachedRequests != null) {
							((LazyList<?>)objectsCachedRequests).close();
						}
					}
				}
			} finally {
				if (cachedRequests != null) {
					((LazyList<?>)cachedRequests).close();
				}
			}
		}
		return result;
	}

	// Matches on the local primary key _ID, not on objectId as the other fetches do.
	@Override
	public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithIds(
	        Set<Long> objectIds) {
    	QueryBuilder<Clinic> queryBuilder = ((DaoSession) CacheManager.getInstance()
                .getDAOSession().getRaw()).getClinicDao()
                .queryBuilder().where(ClinicDao.Properties.Id.in(objectIds));
        return (List<T>) getCloneObjects(queryBuilder.listLazy());
    }

	@Override
	public <T extends com.branenia.sdk.APObject> List<T> loadAllInCache() {
		List<T> objects = new ArrayList<T>();
		// Without a ClinicDao the method returns an empty list instead of querying.
		if (isDaoSetup()) {
			objects.addAll((List<T>) getCloneObjects(((DaoSession) CacheManager
					.getInstance().getDAOSession().getRaw()).getClinicDao()
					.queryBuilder().listLazy()));
		}
		return objects;
	}
	
	// Builds a new model from the entity, copying only non-null columns so unset model fields keep
	// their defaults; latitude and longitude are rebuilt by parsing their string form.
	public final static com.branenia.sdk.leon_patient_app.models.Clinic copyFromDao(Clinic orig) {
		com.branenia.sdk.leon_patient_app.models.Clinic newObject = new com.branenia.sdk.leon_patient_app.models.Clinic();
		if (orig.getObjectId() != null) {
			newObject.setObjectIdAsString(orig.getObjectId().toString());
		}
		if (orig.getAdministrator() != null) {
			newObject.setAdministrator(orig.getAdministrator().toString());
		}
		if (orig.getCity() != null) {
			newObject.setCity(orig.getCity().toString());
		}
		if (orig.getClinicType() != null) {
			newObject.setClinicType(orig.getClinicType().toString());
		}
		if (orig.getDetails() != null) {
			newObject.setDetails(orig.getDetails().toString());
		}
		if (orig.getLanguageId() != null) {
			newObject.setLanguageId(orig.getLanguageId().toString());
		}
		if (orig.getLatitude() != null) {
			newObject.setLatitude(new Float(orig.getLatitude().toString()));
		}
		if (orig.getLongitude() != null) {
			newObject.setLongitude(new Float(orig.getLongitude().toString()));
		}
		if (orig.getName() != null) {
			newObject.setName(orig.getName().toString());
		}
		if (orig.getPhone() != null) {
			newObject.setPhone(orig.getPhone().toString());
		}
		if (orig.getPhoto() != null) {
			newObject.setPhoto(orig.getPhoto().toString());
		}
		if (orig.getState() != null) {
			newObject.setState(orig.getState().toString());
		}
		if (orig.getStreet() != null) {
			newObject.setStreet(orig.getStreet().toString());
		}
		if (orig.getZip() != null) {
			newObject.setZip(orig.getZip().toString());
		}
		return newObject;
	}
	
	// Copies model fields into a new entity, taking objectId from getId().stringify(); primary
	// key, scope and request link are left unset, which is why updateObject copies them from the
	// existing row.
	public final static Clinic copyToDao(com.branenia.sdk.leon_patient_app.models.Clinic orig) {
		Clinic newObject = new Clinic();
		if (orig.getId() != null) {
			newObject.setObjectId(orig.getId().stringify());
		}
		if (orig.getAdministrator() != null) {
			newObject.setAdministrator(orig.getAdministrator().toString());
		}
		if (orig.getCity() != null) {
			newObject.setCity(orig.getCity().toString());
		}
		if (orig.getClinicType() != null) {
			newObject.setClinicType(orig.getClinicType().toString());
		}
		if (orig.getDetails() != null) {
			newObject.setDetails(orig.getDetails().toString());
		}
		if (orig.getLanguageId() != null) {
			newObject.setLanguageId(orig.getLanguageId().toString());
		}
		if (orig.getLatitude() != null) {
			newObject.setLatitude(new Float(orig.getLatitude().floatValue()));
		}
		if (orig.getLongitude() != null) {
			newObject.setLongitude(new Float(orig.getLongitude().floatValue()));
		}
		if (orig.getName() != null) {
			newObject.setName(orig.getName().toString());
		}
		if (orig.getPhone() != null) {
			newObject.setPhone(orig.getPhone().toString());
		}
		if (orig.getPhoto() != null) {
			newObject.setPhoto(orig.getPhoto().toString());
		}
		if (orig.getState() != null) {
			newObject.setState(orig.getState().toString());
		}
		if (orig.getStreet() != null) {
			newObject.setStreet(orig.getStreet().toString());
		}
		if (orig.getZip() != null) {
			newObject.setZip(orig.getZip().toString());
		}
		return newObject;
	}

	/*
	 * Private helper functions
	 */
	private static List<com.branenia.sdk.leon_patient_app.models.Clinic> getCloneObjects(
			List<Clinic> objects) {
		// Converts entity rows to models; the input list is closed inside shallowCloneList.
		List<com.branenia.sdk.leon_patient_app.models.Clinic> ret = shallowCloneList(objects);
		ret = (ret == null) ? new ArrayList<com.branenia.sdk.leon_patient_app.models.Clinic>()
				: ret;
		return ret;
	}
	
    // The input must be a LazyList, since it is cast to close it, and it is closed even when a
    // copy throws.
    private static List<com.branenia.sdk.leon_patient_app.models.Clinic> shallowCloneList(List<Clinic> list) {
        List<com.branenia.sdk.leon_patient_app.models.Clinic> new_list = new ArrayList<com.branenia.sdk.leon_patient_app.models.Clinic>();

        try {
            for (Clinic obj : list) {
				com.branenia.sdk.leon_patient_app.models.Clinic newObj = copyFromDao(obj);
				new_list.add(newObj);
			}
        } finally {
            if (list != null) {
            	((LazyList<?>)list).close();
            }
        }

        return new_list;
    }

	/*
	 * Returns true if a parameter could not be mapped to a property of the model.
	 */
	private static boolean processParamsIntoStringBuffer(
			StringBuilder builder, Map<String, String> parameters) {
		boolean error = false;
		/*
		 * Iterates through the parameters and appends an equality clause for
		 * the matching model property of each key.
		 */
		for (Map.Entry<String, String> entry : parameters.entrySet()) {
			if (entry.getValue() != null) {
			    try {
                    Property field = (Property) ClinicDao.Properties
                            .class
                            .getField(Inflector
                                    .camelize(entry.getKey(), true)).get(null);
                    String clause = GreenDAOUtility.parsedValue(field.type, entry.getValue());
                    if (clause != null) {
                        // AND is placed only between clauses, never before the first one.
                        if (!builder.toString().isEmpty()) {
                            builder = builder.append(" AND ");
                        }
                        builder = builder.append(
                            " T." + Inflector.underscore(entry.getKey()).toUpperCase()
                                + "=" + clause
                        );
                    }
                } catch (SecurityException e) {
                    error = true;
                    e.printStackTrace();
                    // Stops at the first failing key and reports true, leaving earlier clauses in
                    // builder; the caller then skips the query.
                    break;
                } catch (NoSuchFieldException e) {
                    error = true;
                    log.error(
                        "The field " + entry.getKey()
                            + " does not map to any property on the model.", e);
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
		}
		return error;
	}

	// Same key lookup as processParamsIntoStringBuffer, but passes the reflected field to
	// GreenDAOUtility.processParams and collects the resulting WhereConditions; returns true at
	// the first key that fails.
	private static Boolean processParams(List<WhereCondition> conditions,
			Map<String, String> parameters) {
		Boolean error = false;
		// Iterates through the parameters and adds a condition for the
		// matching model property of each key.
		for (Map.Entry<String, String> entry : parameters.entrySet()) {
			if (entry.getValue() != null) {
				try {
					WhereCondition condition = GreenDAOUtility.processParams(
							ClinicDao.Properties
									.class.getField(Inflector.camelize(
									entry.getKey(), true)),
							entry.getValue());
					if (condition != null) {
						conditions.add(condition);
					}
				} catch (SecurityException e) {
					error = true;
					e.printStackTrace();
					break;
				} catch (NoSuchFieldException e) {
					error = true;
					log.error("The field "
							+ entry.getKey()
							+ " does not map to any property on the model.", e);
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
		}
		return error;
	}

	// Reports false when the session has no ClinicDao, so the fetches that call it return empty
	// lists instead of querying.
	private Boolean isDaoSetup() {
		Boolean result = true;
		if (((DaoSession) CacheManager.getInstance().getDAOSession().getRaw())
				.getClinicDao() == null) {
			log.info("The ORM has not been setup yet.");
			result = false;
		}
		return result;
	}
}
