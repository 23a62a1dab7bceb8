/*
 * Bridges the SDK's Post model and the greenDAO Post entity kept in the local cache, fetching the
 * DAO from CacheManager's session on every call. Writes turn SDK objects into entities with
 * copyToDao before inserting or updating, and reads turn entities back with copyFromDao through
 * getCloneObjects, which also closes the lazy result lists. Rows can be found by objectId, local
 * row id, cached request, or scope plus params. The scope fetch first finds the newest cached
 * request of type "post", then joins the link table APOBJECTS_APCACHED_REQUESTS to select that
 * request's posts, filtered and paged.
 */
package com.branenia.sdk.cache.greendao;

import com.branenia.leon.leon_patient_app.dao.APCachedRequest;
import com.branenia.leon.leon_patient_app.dao.APCachedRequestDao;
import com.branenia.leon.leon_patient_app.dao.APObject;
import com.branenia.leon.leon_patient_app.dao.APObjectsAPCachedRequests;
import com.branenia.leon.leon_patient_app.dao.DaoSession;
import com.branenia.leon.leon_patient_app.dao.Post;
import com.branenia.leon.leon_patient_app.dao.PostDao;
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

import java.lang.reflect.Field;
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
 * Stateless apart from the shared logger, so one instance can serve every call; each method asks
 * CacheManager for the current session itself.
 */
class PostHelper implements IGreenDAOHelper {

    /**
     * Shared by the static helpers as well as the instance methods, for debug tracing and error
     * reports.
     */
    private static Log log = LogFactory.getLog(PostHelper.class);

    @Override
    public APObject createObject(com.branenia.sdk.APObject object) {
        // copyToDao fills objectId from the model's getId(); the check below then overwrites it
        // from getObjectId() when that is set.
        Post _object = copyToDao((com.branenia.sdk.leon_patient_app.models.Post) object);

        if (object.getObjectId() != null) {
            _object.setObjectId(object.getObjectId().stringify());
        }
        // Stamps the build time, so every entity made here carries the moment it was created,
        // including those used only for updates.
        _object.set_cacheUpdatedAt(new Date());

        return _object;
    }

    @Override
    public List<? extends  com.branenia.leon.leon_patient_app.dao.APObject> getObjectsByObjectId(com.branenia.sdk.APObject object) {
        // Returns an open LazyList backed by a cursor, so callers must close it, as updateObject
        // does. The model's objectId must be non-null because stringify is called on it.
        return ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getPostDao().queryBuilder()
                    .where(PostDao.Properties.ObjectId.eq(object.getObjectId().stringify()))
                    .listLazy();
    }

    @Override
    public Long insertObject(com.branenia.leon.leon_patient_app.dao.APObject apObject) {
        Long objectDaoId;
        // OVERWRITE uses insertOrReplace so a row with the same key is replaced. Any other
        // strategy calls plain insert. Either way the new row id is returned.
        if (Config.getInstance().getCacheStrategy() == Config.CacheStrategy.OVERWRITE) {
            objectDaoId = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getPostDao().insertOrReplace((Post) apObject);
        } else {
            objectDaoId = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getPostDao().insert((Post) apObject);
        }

        return objectDaoId;
    }

    @Override
    public void updateObject(com.branenia.sdk.APObject object) {
        // Only the first row with this objectId is updated; any further duplicates are left as
        // they were.
        List<? extends  com.branenia.leon.leon_patient_app.dao.APObject> objects = getObjectsByObjectId(object);
        try {
            if (!objects.isEmpty()) {
                Post _object = (Post)objects.get(0);
                // The row takes the object's values and keeps its id, scope and request.
                Post fresh = (Post)createObject(object);
                // greenDAO's update targets a row by primary key, so the fresh entity needs the
                // cached row's id or it would not point at the existing row.
                fresh.setId(_object.getId());
                fresh.setScope(_object.getScope());
                fresh.setApCachedRequestId(_object.getApCachedRequestId());
                ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getPostDao().update(fresh);
            }
        } finally {
            // The list came from listLazy, so it is closed here even when the update throws,
            // releasing its cursor.
            if (objects != null) {
                ((LazyList<? extends  com.branenia.leon.leon_patient_app.dao.APObject>) objects).close();
            }
        }
    }

    @Override
    public void updateEachObject(APObject remoteObject, IAPCachedRequest apCachedRequest, List<? extends  com.branenia.leon.leon_patient_app.dao.APObject> cachedObjects) {
        // Every cached row passed in receives the remote values and is relinked to the given
        // request.
        for (com.branenia.leon.leon_patient_app.dao.APObject aCachedObject : cachedObjects) {
            // A CopyException from the copy skips the update and linking for that row, and the
            // loop moves on to the next one.
            try {
                Post cachedObject = (Post)aCachedObject;
                Long origId = cachedObject.getId();
                // The shallow copy also overwrites the row id, which is why it is saved just
                // before and restored just after. Without the restore, update would target the
                // remote object's id.
                Utilities.shallowCopyObjects(cachedObject, remoteObject);
                cachedObject.setId(origId);

                // Ties the row to the request whose results are being cached; the link-table entry
                // added below is what the request-based fetches join on.
                cachedObject.setAPCachedRequest(((APCachedRequest)apCachedRequest.getRaw()));
                ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getPostDao().update(cachedObject);

                // Update APCachedRequest list
                CacheManager.getInstance().addToAPCachedRequests(cachedObject.getId(), ((APCachedRequest)apCachedRequest.getRaw()).getId());

                if (APSDKSetup.DEBUG_MODE) {
                    log.info(ReflectionToStringBuilder.toString(cachedObject));
                }
            } catch (CopyException e) {}
        }
    }

    /**
     * Delete object that is in the cache that has the same objectId.
     * @param objectId the object id to query object with.
     */
    @Override
    public void deleteAllInCacheWithObjectIdPredicate(String objectId) {
        ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getPostDao().queryBuilder()
                    .where(PostDao.Properties.ObjectId.eq(objectId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
    }
        
    /**
     * Removes rows whose Scope column equals the argument. Entities already loaded in the session
     * are not detached, so cached instances may outlive their rows.
     */
    @Override
    @Deprecated
    public void deleteAllInCacheWithScopePredicate(String scope) {
        ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getPostDao().queryBuilder()
                    .where(PostDao.Properties.Scope.eq(scope))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Clears only the Post table; this call does not touch rows in the link table or the request
     * table.
     */
    @Override
    public void deleteAllInCache() {
        ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getPostDao().deleteAll();
    }

   
    
    @Override
    public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithAPCachedRequestPredicate(IAPCachedRequest apCachedRequest) {
        List<T> objects = new ArrayList<T>();
        
        // Joins the link table to select the objects of the given cached request.
        String tableName = "APOBJECTS_APCACHED_REQUESTS R";

        // greenDAO puts its own SELECT over table alias T in front of this text, so the leading
        // comma adds link table R to the FROM list. The single ? is bound to the request's row id.
        // For example, with request id 7 only posts whose _ID appears in a link row with
        // AP_CACHED_REQUEST_ID 7 come back.
        final String fetchRawQuery = ", " + tableName  + " WHERE T._ID=R.AP_OBJECT_ID AND " + "R.AP_CACHED_REQUEST_ID=?";

        List<Post> cachedObjects = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getPostDao()
                    .queryRawCreate(fetchRawQuery, ((APCachedRequest)apCachedRequest.getRaw()).getId()).listLazy();
        // Converts to SDK models and closes the lazy list in the same step.
        objects.addAll((List<T>) getCloneObjects(cachedObjects));
        
        return objects;
    }

    @Override
    public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithPredicates(Map<String, String> params) {
        // With a null scope and no offset or limit, this reads the newest post request of any
        // scope, filtered by params and not paged.
        return fetchInCacheWithScopePredicate(null, params, null, null);
    }

    @Override
    public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithObjectIdPredicate(String objectId) {
        // Matches on the remote objectId string, not the local row id; several rows can share one
        // objectId.
        List<T> objects = new ArrayList<T>();
        List<Post> cachedObjects = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getPostDao().queryBuilder()
                    .where(PostDao.Properties.ObjectId.eq(objectId))
                    .listLazy();
        objects.addAll((List<T>) getCloneObjects(cachedObjects));
        
        return objects;
    }
    
    @Override
    public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithScopePredicate(String scope, Map<String, String> params, Integer offset, Integer limit) {
        final List<T> result = new ArrayList<T>();

        // Without a PostDao the method returns the empty list at once.
        if (this.isDaoSetup()) { // DAO is setup.
            final Map<String, String> apCachedRequestParams = new HashMap<String, String>();
            // Handle scoping.
            if (scope != null) {
                // This map is turned into request conditions by GreenDAOUtility; without a scope
                // it stays empty and only the type filter applies.
                apCachedRequestParams.put("Scope", scope);
            }

            final List<WhereCondition> apCachedRequestConds = new ArrayList<WhereCondition>();
            GreenDAOUtility.processAPCachedRequestParams(apCachedRequestConds, apCachedRequestParams);

            // Lists requests of type "post" newest first. The list only decides whether any exist
            // and feeds the logging; the request actually used is picked by the subquery below.
            List<APCachedRequest> apCachedRequests = ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getAPCachedRequestDao().queryBuilder()
                                            .where(APCachedRequestDao.Properties.Type.eq(com.branenia.sdk.leon_patient_app.models.Post.class.getSimpleName().toLowerCase()), apCachedRequestConds.toArray(new WhereCondition[0]))
                                            .orderDesc(APCachedRequestDao.Properties._cacheUpdatedAt)
                                            .listLazy();

            if (APSDKSetup.DEBUG_MODE) {
                log.info("There are "  + apCachedRequests.size() + " APCachedRequests");
            }
            for (APCachedRequest acr : apCachedRequests) {

                log.info("  APCachedRequests " + ReflectionToStringBuilder.reflectionToString(acr));
            }
            try {
                // No matching request means no cached page of posts, so the result stays empty.
                if (apCachedRequests != null && !apCachedRequests.isEmpty()) {
                    String fetchRawQuery;
                    if (scope!=null) {
                        // The subquery keeps only the single newest request of this type and
                        // scope; the outer query returns its link rows. For example, if requests 3
                        // and 5 share scope "feed" and 5 is newer, only the link rows of request 5
                        // are returned.
                        fetchRawQuery = " WHERE T.AP_CACHED_REQUEST_ID IN (SELECT R._ID FROM APCACHED_REQUEST R WHERE R.TYPE=? AND R.SCOPE=? ORDER BY R._CACHE_UPDATED_AT DESC LIMIT 1) ";
                    } else {
                        fetchRawQuery = " WHERE T.AP_CACHED_REQUEST_ID IN (SELECT R._ID FROM APCACHED_REQUEST R WHERE R.TYPE=? ORDER BY R._CACHE_UPDATED_AT DESC LIMIT 1) ";
                    }
                    List<APObjectsAPCachedRequests> apObjectsAPCachedRequests;
                    if (scope!=null) {
                         apObjectsAPCachedRequests = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getAPObjectsAPCachedRequestsDao()
                                    .queryRawCreate(fetchRawQuery, com.branenia.sdk.leon_patient_app.models.Post.class.getSimpleName().toLowerCase(), scope)
                                    .listLazy();
                    } else {
                        apObjectsAPCachedRequests = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getAPObjectsAPCachedRequestsDao()
                                    .queryRawCreate(fetchRawQuery, com.branenia.sdk.leon_patient_app.models.Post.class.getSimpleName().toLowerCase())
                                    .listLazy();
                    }
                    try {
                        if (APSDKSetup.DEBUG_MODE) {
                            for (APObjectsAPCachedRequests requestApObject : apObjectsAPCachedRequests) {
                                log.info("Searching in cache with: (scope="
                                        + scope + "),(apObjectsApCachedRequests="
                                        + ReflectionToStringBuilder.reflectionToString(requestApObject));
                            }
                        }
                        // Build the conditions from the params.
                        StringBuilder conditions = new StringBuilder();
                        // The table APOBJECTS_APCACHED_REQUESTS is joined to match the model with its APCachedRequest.

                        List<WhereCondition> paramConditions = new ArrayList<WhereCondition>();
                        List<Object> queryArgs = new ArrayList<Object>();
                        // processParams returns true for malformed input, so it is negated here.
                        // Null params count as valid and add no conditions.
                        boolean validParams =   ((params != null) ? !processParams(paramConditions, params) : true);
                        for (WhereCondition paramCondition : paramConditions) {
                            if (conditions.length() > 0) {
                                conditions.append(" AND ");
                            }
                            // Each condition is written against alias T with ? placeholders;
                            // appendValuesTo later supplies their values in the same order.
                            paramCondition.appendTo(conditions, "T");
                        }
                        if (validParams) {
                            try {
                                if (!apObjectsAPCachedRequests.isEmpty()) {
                                    // Every link row from the subquery points to the same newest
                                    // request, so the first one gives the request id.
                                    APObjectsAPCachedRequests apObjectsAPCachedRequest = apObjectsAPCachedRequests.get(0);
                                    // The request id goes first because its ? comes before the
                                    // param placeholders in the query text; changing this order
                                    // would bind values to the wrong columns.
                                    queryArgs.add(apObjectsAPCachedRequest.getApCachedRequestId());
                                    for (WhereCondition paramCondition : paramConditions) {
                                        paramCondition.appendValuesTo(queryArgs);
                                    }
                                    String rawQuery = ", APOBJECTS_APCACHED_REQUESTS AR WHERE AR.AP_OBJECT_ID=T._ID AND AR.AP_CACHED_REQUEST_ID=?  ";
                                    if (!conditions.toString().isEmpty()) {
                                        rawQuery = ", APOBJECTS_APCACHED_REQUESTS AR WHERE AR.AP_OBJECT_ID=T._ID AND AR.AP_CACHED_REQUEST_ID=?  " +
                                                " AND " + conditions.toString();
                                    }
                                    // SQLite allows OFFSET only after a LIMIT, and -1 means no
                                    // limit. For example, offset 20 alone gives " LIMIT -1 OFFSET
                                    // 20", and limit 10 with offset 20 gives " LIMIT 10 OFFSET
                                    // 20".
                                    if(limit != null || offset != null){
                                        rawQuery += " LIMIT " + (limit != null ? limit.toString() : "-1");
                                    }
                                    if (offset != null) {
                                        rawQuery += " OFFSET " + offset.toString();
                                    }

                                    if (APSDKSetup.DEBUG_MODE) {
                                        log.info("Raw query: " + rawQuery);
                                    }

                                    // listLazyUncached does not place the loaded entities in the
                                    // session's identity scope; getCloneObjects copies them and
                                    // closes the list.
                                    result.addAll((List<T>) getCloneObjects((((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getPostDao()
                                            .queryRawCreate(rawQuery, queryArgs.toArray()).listLazyUncached())));

                                }
                            } catch (Exception e) {
                                // A query error is logged and the method goes on to return
                                // whatever result holds, normally the empty list.
                                log.error("Unable to query for data: " + e.getMessage(), e);
                            }
                        }

                    } finally {
                        ((LazyList<APObjectsAPCachedRequests>) apObjectsAPCachedRequests).close();
                    }
                }
            } finally {
                ((LazyList<APCachedRequest>) apCachedRequests).close();
            }
        }
        return result;
    }

    @Override
    public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithIds(Set<Long> objectIds) {
        QueryBuilder<Post> qb =((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getPostDao().queryBuilder();
        // Matches local primary keys, not the remote objectId strings.
        qb.where(PostDao.Properties.Id.in(objectIds));
        return (List<T>) getCloneObjects((qb).listLazy());
    }

    @Override
    public <T extends com.branenia.sdk.APObject> List<T> loadAllInCache() {
        List<T> objects = new ArrayList<T>();
        
        if (this.isDaoSetup()) {
            objects.addAll((List<T>) getCloneObjects(((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getPostDao().queryBuilder().listLazy()));
        }
        return objects;
    }

    
    /**
     * Builds a new SDK model copying only the non-null fields. The Date gets a new instance so the
     * model and the entity do not share one mutable object. Row id, scope, request link and cache
     * time are not carried over.
     */
    public static final com.branenia.sdk.leon_patient_app.models.Post copyFromDao(Post orig) {
        com.branenia.sdk.leon_patient_app.models.Post newObject = new com.branenia.sdk.leon_patient_app.models.Post();

        if (orig.getObjectId() != null) {
            newObject.setObjectIdAsString(orig.getObjectId().toString());
        }
        if (orig.getContent() != null) {
            newObject.setContent(orig.getContent().toString());
        }
        if (orig.getDate() != null) {
            newObject.setDate(new Date(orig.getDate().getTime()));
        }
        if (orig.getExcerpt() != null) {
            newObject.setExcerpt(orig.getExcerpt().toString());
        }
        if (orig.getFeaturedImage() != null) {
            newObject.setFeaturedImage(orig.getFeaturedImage().toString());
        }
        if (orig.getLanguageId() != null) {
            newObject.setLanguageId(orig.getLanguageId().toString());
        }
        if (orig.getTitle() != null) {
            newObject.setTitle(orig.getTitle().toString());
        }
        return  newObject;
    }

    /**
     * The reverse copy; the entity's objectId comes from the model's getId(). No row id is set, so
     * this entity has no key of its own until a caller assigns one or the database supplies one on
     * insert.
     */
    public static final Post copyToDao(com.branenia.sdk.leon_patient_app.models.Post orig) {
        Post newObject = new Post();

        if (orig.getId() != null) {
            newObject.setObjectId(orig.getId().stringify());
        }
        if (orig.getContent() != null) {
            newObject.setContent(orig.getContent().toString());
        }
        if (orig.getDate() != null) {
            newObject.setDate(new Date(orig.getDate().getTime()));
        }
        if (orig.getExcerpt() != null) {
            newObject.setExcerpt(orig.getExcerpt().toString());
        }
        if (orig.getFeaturedImage() != null) {
            newObject.setFeaturedImage(orig.getFeaturedImage().toString());
        }
        if (orig.getLanguageId() != null) {
            newObject.setLanguageId(orig.getLanguageId().toString());
        }
        if (orig.getTitle() != null) {
            newObject.setTitle(orig.getTitle().toString());
        }
        return  newObject;
    }

    /**
     * Guarantees a non-null list on normal return. If shallowCloneList throws, the exception still
     * propagates after the finally block runs.
     */
    private static List<com.branenia.sdk.leon_patient_app.models.Post> getCloneObjects(List<Post> objects) {
        List<com.branenia.sdk.leon_patient_app.models.Post> clonedObjects = null;
        try {
            clonedObjects = shallowCloneList(objects);
        } finally {
            if (clonedObjects == null) {
                clonedObjects = new ArrayList<com.branenia.sdk.leon_patient_app.models.Post>();
            }
        }
        return clonedObjects;
    }
    
    /**
     * Iterating the lazy list loads each row as it is read. The cast in the finally assumes a
     * LazyList, which is what each caller in this class passes from listLazy or listLazyUncached.
     */
    private static List<com.branenia.sdk.leon_patient_app.models.Post>  shallowCloneList(List<Post> objects) {
        List<com.branenia.sdk.leon_patient_app.models.Post> newObjects = new ArrayList<com.branenia.sdk.leon_patient_app.models.Post>();
        
        try {
            for (Post object : objects) {
                com.branenia.sdk.leon_patient_app.models.Post newObject = copyFromDao(object);
                newObjects.add(newObject);
            }
        } finally {
            if (objects != null) {
                ((LazyList<Post>) objects).close();
            }
        }
        return newObjects;
    }

    /**
     * Builds literal SQL text of the form "T.COLUMN=value" for each param, skipping null values.
     * It stops at the first key that does not resolve and returns true to flag malformed params;
     * text appended before that point stays in the builder.
     */
    private static boolean processParamsIntoStringBuffer(StringBuilder conditions, Map<String, String> params) {
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        boolean malformedParams = false;

        for (Map.Entry<String, String> entry : entrySet) {
            if (entry.getValue() == null) {
                continue;
            }
            // Maps the param name to the camelized DAO property name.

            try {
                // The camelized key must equal the name of a static field on PostDao.Properties,
                // such as ObjectId; otherwise NoSuchFieldException marks the params malformed.
                Field field = PostDao.Properties.class.getField(Inflector.camelize(entry.getKey(),true));
                // Properties fields are static, so no instance is passed to get.
                Property fieldProperty = (Property) field.get(null); // No object.

                String parsedValue = GreenDAOUtility.parsedValue(fieldProperty.type, entry.getValue());

                // A value that GreenDAOUtility cannot parse for the property's type adds no
                // condition and no separator.
                if (parsedValue != null) {
                    if (!conditions.toString().isEmpty()) {
                        conditions.append(" AND ");
                    }
                    conditions.append(" T." + Inflector.underscore(entry.getKey()).toUpperCase() + "=" +  parsedValue);
                }

            } catch (SecurityException e) {
                malformedParams = true;
                e.printStackTrace();
                break;
            } catch (NoSuchFieldException e) {
                malformedParams = true;
                log.error("The field " + entry.getKey() + " does not map to any property on the model.", e);
                break;
            } catch (IllegalArgumentException e) {
                malformedParams = true;
                e.printStackTrace();
                break;
            } catch (IllegalAccessException e) {
                malformedParams = true;
                e.printStackTrace();
                break;
            }
        }
        return malformedParams;
    }


    /**
     * Same key lookup as above, but GreenDAOUtility builds a WhereCondition with bound values
     * instead of literal text. Conditions added before a failing key stay in the list, and the
     * loop stops at that key and returns true.
     */
    private static Boolean processParams(List<WhereCondition> conditions, Map<String, String> params) {
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        Boolean malformedParams = false;

        for (Map.Entry<String, String> entry : entrySet) {
            if (entry.getValue() == null) {
                continue;
            }
            // Maps the param name to the camelized DAO property name.

            try {
                Field field = PostDao.Properties.class.getField(Inflector.camelize(entry.getKey(),true));
                WhereCondition foundCondition = GreenDAOUtility.processParams(field, entry.getValue());

                // A null condition from GreenDAOUtility is dropped without marking the params
                // malformed.
                if (foundCondition != null) {
                    conditions.add(foundCondition);
                }
            } catch (SecurityException e) {
                malformedParams = true;
                e.printStackTrace();
                break;
            } catch (NoSuchFieldException e) {
                malformedParams = true;
                log.error("The field " + entry.getKey() + " does not map to any property on the model.", e);
                break;
            } catch (IllegalArgumentException e) {
                malformedParams = true;
                e.printStackTrace();
                break;
            } catch (IllegalAccessException e) {
                malformedParams = true;
                e.printStackTrace();
                break;
            }
        }
        return malformedParams;
    }

    /**
     * Treats the ORM as ready exactly when the current session returns a PostDao; the read methods
     * guarded by it return empty lists otherwise.
     */
    private Boolean isDaoSetup() {
        if (((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getPostDao() == null) {
            log.info("The ORM has not been setup yet.");
            return false;
        }
        return true;
    }

}
