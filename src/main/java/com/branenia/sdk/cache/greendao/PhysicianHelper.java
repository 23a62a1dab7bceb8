/*
 * Converts Physician models between the SDK model type and the greenDAO entity, and stores them in
 * a local SQLite cache where rows are tied to cached requests through a link table. Writes go
 * through createObject, which turns a model into an entity stamped with the cache time, followed
 * by insertObject or one of the update methods. Reads run greenDAO or raw SQL queries and turn
 * each entity back into a model with copyFromDao. Every DAO call goes through the DaoSession held
 * by the CacheManager singleton. Most queries return lazy lists whose cursors stay open until
 * closed, so each path closes them in a finally block or passes them to shallowCloneList, which
 * closes them after copying.
 */
package com.branenia.sdk.cache.greendao;

import com.branenia.leon.leon_patient_app.dao.APCachedRequestDao;
import com.branenia.leon.leon_patient_app.dao.APObject;
import com.branenia.leon.leon_patient_app.dao.DaoSession;
import com.branenia.leon.leon_patient_app.dao.Physician;
import com.branenia.leon.leon_patient_app.dao.PhysicianDao;
import com.branenia.rails_droid.CopyException;
import com.branenia.sdk.APSDKSetup;
import com.branenia.sdk.cache.IAPCachedRequest;
import com.branenia.sdk.config.Config;

import de.greenrobot.dao.Property;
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
 * Holds no state besides the logger, and each call reads the session from CacheManager again, so
 * the helper works with whatever session CacheManager holds at call time.
 */
class PhysicianHelper implements IGreenDAOHelper {

    private static Log log = LogFactory.getLog(PhysicianHelper.class);

    @Override
    public APObject createObject(com.branenia.sdk.APObject object) {

        // copyToDao sets the entity's objectId from the model's getId(), and the next step
        // replaces it with getObjectId() when that is set.
        Physician _object = PhysicianHelper.copyToDao((com.branenia.sdk.leon_patient_app.models.Physician) object);

        if(object.getObjectId() != null) {
            _object.setObjectId(object.getObjectId().stringify());
        }
        // Stamps the entity with the time it was cached. The scope-based fetch sorts requests by
        // the request's own _cacheUpdatedAt, not by this field.
        _object.set_cacheUpdatedAt(new Date());

        return _object;
    }

    @Override
    public List<? extends APObject> getObjectsByObjectId(com.branenia.sdk.APObject object) {
        // Returns a lazy list with an open cursor that the caller must close, as updateObject
        // does. The model's objectId must be non-null here.
        return ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getPhysicianDao().queryBuilder().where(PhysicianDao.Properties.ObjectId.eq(object.getObjectId().stringify())).listLazy();
    }

    @Override
    public Long insertObject(APObject object) {
        // Under OVERWRITE, insertOrReplace replaces a row that has the same primary key. Otherwise
        // a plain insert runs. Either way the new row id is returned.
        if(Config.getInstance().getCacheStrategy() == Config.CacheStrategy.OVERWRITE) {
            return ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getPhysicianDao().insertOrReplace((Physician) object);
        } else {
            return ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getPhysicianDao().insert((Physician) object);
        }
    }

    @Override
    public void updateObject(com.branenia.sdk.APObject object) {
        List<? extends APObject> objects = this.getObjectsByObjectId(object);

        try {
            // Only the first row with this objectId is updated, and any other rows that share the
            // objectId are left as they were.
            if (!objects.isEmpty()) {
                Physician _object = (Physician) objects.get(0);
                // The row takes the object's values and keeps its id, scope and request.
                Physician fresh = (Physician) createObject(object);
                // Without the id, update would have no row key to target. Scope and request id
                // would be blanked, because createObject never sets them.
                fresh.setId(_object.getId());
                fresh.setScope(_object.getScope());
                fresh.setApCachedRequestId(_object.getApCachedRequestId());
                ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getPhysicianDao().update(fresh);
            }
        } finally {
            // The cast relies on getObjectsByObjectId returning a LazyList, and closing it
            // releases the cursor.
            if (objects != null) {((de.greenrobot.dao.query.LazyList)objects).close();}
        }
    }

    @Override
    public void updateEachObject(APObject object, IAPCachedRequest request, List<? extends APObject> existingObjects) {
        // Each row already cached for this object is overwritten from the model and then
        // reattached to the given request.
        for(Physician tobject : (List<Physician>)existingObjects) {
            // A CopyException for one row skips that row's update and link, and the loop goes on
            // with the next row.
            try {
                Long origId = tobject.getId();
                // The shallow copy can overwrite the row's own key, so the original id is saved
                // first and restored afterwards, before update runs.
                com.branenia.rails_droid.Utilities.shallowCopyObjects(tobject, object);
                tobject.setId(origId);
                tobject.setAPCachedRequest((com.branenia.leon.leon_patient_app.dao.APCachedRequest) request.getRaw());
                ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getPhysicianDao().update(tobject);
                // Records the row and request pair in the link table, which the request-based
                // fetches join on.
                CacheManager.getInstance().addToAPCachedRequests(tobject.getId(), ((com.branenia.leon.leon_patient_app.dao.APCachedRequest) request.getRaw()).getId());

                if(APSDKSetup.DEBUG_MODE){
                    log.info(ReflectionToStringBuilder.toString(tobject));
                }

            } catch (CopyException e) {
            }
        }
    }

    /**
     * Deletes directly in SQL without detaching entities, so copies already loaded into the
     * session's entity cache can outlive their rows.
     */
    @Override
    public void deleteAllInCacheWithObjectIdPredicate(String objectId) {
        ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getPhysicianDao().queryBuilder().where(PhysicianDao.Properties.ObjectId.eq(objectId))
            .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    @Deprecated
    public void deleteAllInCacheWithScopePredicate(String scope) {
        ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getPhysicianDao().queryBuilder().where(PhysicianDao.Properties.Scope.eq(scope))
            .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteAllInCache() {
        ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getPhysicianDao().deleteAll();
    }

    @Override
    public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithAPCachedRequestPredicate(IAPCachedRequest request) {
        List<T> objects = new ArrayList<T>();
        // greenDAO places this text after its own SELECT from the physician table aliased T. The
        // leading comma therefore joins the link table as R, and the single placeholder takes the
        // request's id.
        String query = ", APOBJECTS_APCACHED_REQUESTS R WHERE T._ID=R.AP_OBJECT_ID AND R.AP_CACHED_REQUEST_ID=?";


        List<Physician> cachedObjects = ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getPhysicianDao().queryRawCreate(query, ((com.branenia.leon.leon_patient_app.dao.APCachedRequest) request.getRaw()).getId())
            .listLazy();

        // getCloneObjects closes the lazy list once the copies are made, so no cursor is left open
        // here.
        objects.addAll((List<T>) getCloneObjects(cachedObjects));
        return objects;
    }

    @Override
    public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithPredicates(Map<String, String> predicates) {
        // With null scope, offset and limit, the newest physician request of any scope is used and
        // every row linked to it is returned.
        return fetchInCacheWithScopePredicate(null, predicates, null, null);
    }

    @Override
    public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithObjectIdPredicate(String objectId) {
        List<T> objects = new ArrayList<T>();
        List<Physician> cachedObjects = ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getPhysicianDao().queryBuilder()
            .where(PhysicianDao.Properties.ObjectId.eq(objectId)).listLazy();

        objects.addAll((List<T>) getCloneObjects(cachedObjects));
        return objects;
    }

    @Override
    public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithScopePredicate(String scope, Map<String, String> predicates, Integer offset, Integer limit) {
        List<T> objects = new ArrayList<T>();
        // When the DAO is not set up yet, the method returns an empty list instead of querying.
        if(isDaoSetup()) {

            Map<String, String> scopeParams = new HashMap<String, String>();
            if(scope != null) {
                // The key Scope lets GreenDAOUtility build the matching condition on the request
                // table. With no scope, the map stays empty.
                scopeParams.put("Scope", scope);
            }

            List<WhereCondition> whereConditions = new ArrayList<WhereCondition>();
            GreenDAOUtility.processAPCachedRequestParams(whereConditions, scopeParams);

            // Requests are filtered by type, which is the lowercase simple class name "physician",
            // and sorted newest first. This list only decides whether any request exists, because
            // the link query below picks its own newest request.
            List<com.branenia.leon.leon_patient_app.dao.APCachedRequest> cachedRequests = ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getAPCachedRequestDao().queryBuilder().where(
                APCachedRequestDao.Properties.Type.eq(com.branenia.sdk.leon_patient_app.models.Physician.class.getSimpleName().toLowerCase()),
                whereConditions.toArray(new WhereCondition[]{})).orderDesc(APCachedRequestDao.Properties._cacheUpdatedAt).listLazy();

            if(APSDKSetup.DEBUG_MODE) {
                log.info("There are " + cachedRequests.size() + " APCachedRequests");
            }
            // This loop logs each request at info level even when debug mode is off.
            for (com.branenia.leon.leon_patient_app.dao.APCachedRequest request : cachedRequests) {
                log.info("  APCachedRequests " + ReflectionToStringBuilder.reflectionToString(request));
            }

            try {
                // When no cached request exists, the link query is skipped and the result stays
                // empty.
                if (cachedRequests != null && !cachedRequests.isEmpty()) {
                    List<com.branenia.leon.leon_patient_app.dao.APObjectsAPCachedRequests> apObjectsRequests;
                    if(scope != null) {
                        // The subquery's LIMIT 1 picks the single newest request for this type and
                        // scope, so every link row returned shares one request id.
                        apObjectsRequests = ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw())
                            .getAPObjectsAPCachedRequestsDao()
                            .queryRawCreate(" WHERE T.AP_CACHED_REQUEST_ID IN " +
                                "(SELECT R._ID FROM APCACHED_REQUEST R " +
                                "WHERE R.TYPE=? AND R.SCOPE=? " +
                                "ORDER BY R._CACHE_UPDATED_AT DESC LIMIT 1) ", com.branenia.sdk.leon_patient_app.models.Physician.class.getSimpleName().toLowerCase(), scope)
                            .listLazy();
                    } else {
                        // Same as the scoped query but without the scope test, so it picks the
                        // newest request of this type across all scopes.
                        apObjectsRequests = ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw())
                            .getAPObjectsAPCachedRequestsDao()
                            .queryRawCreate(" WHERE T.AP_CACHED_REQUEST_ID IN " +
                                "(SELECT R._ID FROM APCACHED_REQUEST R " +
                                "WHERE R.TYPE=? " +
                                "ORDER BY R._CACHE_UPDATED_AT DESC LIMIT 1) ", com.branenia.sdk.leon_patient_app.models.Physician.class.getSimpleName().toLowerCase())
                            .listLazy();
                    }

                    try {
                        if(APSDKSetup.DEBUG_MODE) {
                            for (com.branenia.leon.leon_patient_app.dao.APObjectsAPCachedRequests apObjectsRequest : apObjectsRequests) {
                                log.info("Searching in cache with: (scope=" + scope + "),(apObjectsApCachedRequests=" + ReflectionToStringBuilder.reflectionToString(apObjectsRequest));
                            }
                        }

                        StringBuilder stringBuffer = new StringBuilder();
                        List<WhereCondition> predicateConditions = new ArrayList<WhereCondition>();
                        // processParams returns true when a predicate key cannot be mapped, and
                        // then nothing is fetched and the result stays empty. With null
                        // predicates, the query runs with the request filter alone.
                        if(predicates != null ? !PhysicianHelper.processParams(predicateConditions, predicates) : true) {
                            try {
                                // An empty link list means the newest request has no cached
                                // physicians, which gives an empty result.
                                if(!apObjectsRequests.isEmpty()) {

                                    // Only the request id is needed from this link row, and all
                                    // link rows share it.
                                    com.branenia.leon.leon_patient_app.dao.APObjectsAPCachedRequests apObjectsRequest = apObjectsRequests.get(0);

                                    List<Object> queryValues = new ArrayList<Object>();
                                    // The request id goes first because AR.AP_CACHED_REQUEST_ID=?
                                    // is the first placeholder. Each condition's values are
                                    // appended in the same order as its SQL, so placeholders and
                                    // values line up.
                                    queryValues.add(apObjectsRequest.getApCachedRequestId());
                                    for (WhereCondition condition : predicateConditions) {
                                        if(stringBuffer.length() > 0) {
                                            stringBuffer.append(" AND ");
                                        }
                                        // Conditions are written against alias T, the physician
                                        // table in greenDAO's generated select.
                                        condition.appendTo(stringBuffer, "T");
                                        condition.appendValuesTo(queryValues);
                                    }

                                    String rawQuery = ", APOBJECTS_APCACHED_REQUESTS AR WHERE AR.AP_OBJECT_ID=T._ID " +
                                        "AND AR.AP_CACHED_REQUEST_ID=? " +
                                        " ";

                                    // With two conditions, for example, the clause becomes the
                                    // request test AND the first condition AND the second, and
                                    // queryValues holds the request id followed by each
                                    // condition's values.
                                    if(!stringBuffer.toString().isEmpty()) {
                                        rawQuery = ", APOBJECTS_APCACHED_REQUESTS AR WHERE AR.AP_OBJECT_ID=T._ID " +
                                            "AND AR.AP_CACHED_REQUEST_ID=? " +
                                            "  AND " + stringBuffer.toString();
                                    }
                                    // SQLite needs a LIMIT before an OFFSET, and LIMIT -1 means no
                                    // limit. Offset 20 with no limit gives " LIMIT -1 OFFSET 20",
                                    // and limit 10 with no offset gives " LIMIT 10".
                                    if(limit != null || offset != null) {
                                        rawQuery += " LIMIT " + (limit != null ? limit.toString() : "-1");
                                    }
                                    if(offset != null) {
                                        rawQuery += " OFFSET " + offset.toString();
                                    }

                                    if(APSDKSetup.DEBUG_MODE) {
                                        PhysicianHelper.log.info("Raw query: " + rawQuery);
                                    }

                                    // listLazyUncached loads each entity from the cursor as it is
                                    // read without keeping it in the list. getCloneObjects then
                                    // copies the entities and closes the cursor.
                                    List<com.branenia.leon.leon_patient_app.dao.Physician> cachedObjects = ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getPhysicianDao()
                                        .queryRawCreate(rawQuery, queryValues.toArray()).listLazyUncached();

                                    objects.addAll((List<T>) getCloneObjects(cachedObjects));
                                }
                            } catch (Exception e) {
                                // A failed query is logged, and the list built so far is returned,
                                // which is empty at this point.
                                PhysicianHelper.log.error("Unable to query for data: " + e.getMessage(), e);
                            }
                        }

                    } finally {
                        ((de.greenrobot.dao.query.LazyList)apObjectsRequests).close();
                    }
                }
            } finally {
                ((de.greenrobot.dao.query.LazyList)cachedRequests).close();
            }
        }
        return objects;
    }

    @Override
    public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithIds(Set<Long> objectIds) {
        // Matches on the local primary key, not on objectId. The models returned do not carry that
        // key.
        QueryBuilder<Physician> queryBuilder = ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getPhysicianDao().queryBuilder()
            .where(PhysicianDao.Properties.Id.in(objectIds));

        List<Physician> cachedObjects = queryBuilder.listLazy();

        return (List<T>) getCloneObjects(cachedObjects);
    }

    @Override
    public <T extends com.branenia.sdk.APObject> List<T> loadAllInCache() {
        List<T> objects = new ArrayList<T>();
        if(isDaoSetup()) {
            // Returns every cached physician regardless of request or scope.
            objects.addAll((List<T>) getCloneObjects(((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getPhysicianDao().queryBuilder().listLazy()));
        }
        return objects;

    }

    /**
     * Null fields are left unset on the model. The local row id, scope and request link are not
     * carried over, so the model knows the row only by its objectId.
     */
    public final static com.branenia.sdk.leon_patient_app.models.Physician copyFromDao(Physician orig) {
        com.branenia.sdk.leon_patient_app.models.Physician newObject = new com.branenia.sdk.leon_patient_app.models.Physician();


        if(orig.getObjectId() != null) {
            newObject.setObjectIdAsString(orig.getObjectId().toString());
        }

        if(orig.getAddress() != null) {
            newObject.setAddress(orig.getAddress().toString());
        }

        if(orig.getCity() != null) {
            newObject.setCity(orig.getCity().toString());
        }

        if(orig.getClinic() != null) {
            newObject.setClinic(orig.getClinic().toString());
        }

        if(orig.getImgUrl() != null) {
            newObject.setImgUrl(orig.getImgUrl().toString());
        }

        if(orig.getName() != null) {
            newObject.setName(orig.getName().toString());
        }

        if(orig.getPhone() != null) {
            newObject.setPhone(orig.getPhone().toString());
        }

        if(orig.getSpecialty() != null) {
            newObject.setSpecialty(orig.getSpecialty().toString());
        }

        if(orig.getSpecialtyEs() != null) {
            newObject.setSpecialtyEs(orig.getSpecialtyEs().toString());
        }

        if(orig.getState() != null) {
            newObject.setState(orig.getState().toString());
        }

        if(orig.getZip() != null) {
            newObject.setZip(orig.getZip().toString());
        }

        return newObject;
    }

    /**
     * The model's getId() becomes the entity's objectId. The local row id, scope, request and
     * cache time stay unset, which is why createObject and updateObject fill some of them in.
     */
    public final static Physician copyToDao(com.branenia.sdk.leon_patient_app.models.Physician orig) {
        Physician newObject = new Physician();


        if(orig.getId() != null) {
            newObject.setObjectId(orig.getId().stringify());
        }

        if(orig.getAddress() != null) {
            newObject.setAddress(orig.getAddress().toString());
        }

        if(orig.getCity() != null) {
            newObject.setCity(orig.getCity().toString());
        }

        if(orig.getClinic() != null) {
            newObject.setClinic(orig.getClinic().toString());
        }

        if(orig.getImgUrl() != null) {
            newObject.setImgUrl(orig.getImgUrl().toString());
        }

        if(orig.getName() != null) {
            newObject.setName(orig.getName().toString());
        }

        if(orig.getPhone() != null) {
            newObject.setPhone(orig.getPhone().toString());
        }

        if(orig.getSpecialty() != null) {
            newObject.setSpecialty(orig.getSpecialty().toString());
        }

        if(orig.getSpecialtyEs() != null) {
            newObject.setSpecialtyEs(orig.getSpecialtyEs().toString());
        }

        if(orig.getState() != null) {
            newObject.setState(orig.getState().toString());
        }

        if(orig.getZip() != null) {
            newObject.setZip(orig.getZip().toString());
        }


        return newObject;
    }

    /**
     * Returns the cloned models. If cloning throws, the finally block still runs and the exception
     * then propagates to the caller.
     */
    private static List<com.branenia.sdk.leon_patient_app.models.Physician> getCloneObjects(List<Physician> objects) {
        List<com.branenia.sdk.leon_patient_app.models.Physician> clonedObjects = null;

        try {
            clonedObjects = PhysicianHelper.shallowCloneList(objects);
        } finally {
            if(clonedObjects == null) {
                clonedObjects = new ArrayList<com.branenia.sdk.leon_patient_app.models.Physician>();
            }
        }
        return clonedObjects;
    }

    /**
     * The argument must be a greenDAO LazyList, because the finally block casts it in order to
     * close its cursor, and it is closed even when a copy throws. The models keep the list's
     * order.
     */
    private static List<com.branenia.sdk.leon_patient_app.models.Physician> shallowCloneList(List<Physician> objects) {
        List<com.branenia.sdk.leon_patient_app.models.Physician> newObjects = new ArrayList<com.branenia.sdk.leon_patient_app.models.Physician>();
        try {
            for (Physician object : objects) {
                com.branenia.sdk.leon_patient_app.models.Physician newObject = PhysicianHelper.copyFromDao(object);

                newObjects.add(newObject);
            }
        } finally {
            if (objects != null) {
                ((de.greenrobot.dao.query.LazyList)objects).close();
            }
        }

        return newObjects;
    }

    /**
     * Builds SQL text with the values written in directly rather than as placeholders. Each key is
     * camelized to find its property in PhysicianDao.Properties, and the value is parsed for that
     * property's type. The column name is the key underscored and uppercased. Null values and
     * values the parser returns as null are skipped, and any failed lookup returns true.
     */
    private static boolean processParamsIntoStringBuffer(StringBuilder stringBuffer, Map<String, String> predicates) {
        try {
            for (Map.Entry<String, String> entry : predicates.entrySet()) {
                if(entry.getValue() == null) {
                    continue;
                }

                try {
                    String value = GreenDAOUtility.parsedValue(((Property) PhysicianDao.Properties.class.getField(com.branenia.rails_droid.Inflector.camelize(entry.getKey(), true)).get(null)).type, entry.getValue());
                    if(value != null) {
                        if(!stringBuffer.toString().isEmpty()) {
                            stringBuffer = stringBuffer.append(" AND ");
                        }
                        stringBuffer = stringBuffer.append(" T." + com.branenia.rails_droid.Inflector.underscore(entry.getKey()).toUpperCase() + "=" + value);
                    }

                } catch (SecurityException e) {
                    e.printStackTrace();
                    return true;
                } catch (NoSuchFieldException e) {
                    log.error("The field " + entry.getKey() + " does not map to any property on the model.", e);
                    return true;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return true;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return true;
                }
            }
        } finally {
        }

        return false;
    }

    /**
     * Returns true as soon as one key fails to resolve, and conditions added before that key stay
     * in the list. Entries with null values are skipped. False means every non-null entry was
     * processed.
     */
    private static Boolean processParams(List<WhereCondition> whereConditions, Map<String, String> predicates) {
        try {
            for (Map.Entry<String, String> entry : predicates.entrySet()) {
                if(entry.getValue() == null) {
                    continue;
                }

                try {
                    // The camelized key must name a field of PhysicianDao.Properties, such as
                    // ObjectId or Scope. GreenDAOUtility turns that field and the string value
                    // into a condition, or into null, which adds nothing.
                    WhereCondition condition = GreenDAOUtility.processParams(PhysicianDao.Properties.class.getField(com.branenia.rails_droid.Inflector.camelize(entry.getKey(), true)), entry.getValue());
                    if(condition != null) {
                        whereConditions.add(condition);
                    }

                } catch (SecurityException e) {
                    e.printStackTrace();
                    return true;
                } catch (NoSuchFieldException e) {
                    log.error("The field " + entry.getKey() + " does not map to any property on the model.", e);
                    return true;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return true;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return true;
                }
            }
        } finally {
        }

        return false;
    }

    /**
     * The DAO is null until the session is set up, so fetch methods use this check to return an
     * empty list instead of querying.
     */
    private Boolean isDaoSetup() {
        Boolean response = true;
        if(((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getPhysicianDao() == null) {
            log.info("The ORM has not been setup yet.");
            response = false;
        }
        return response;
    }
}
