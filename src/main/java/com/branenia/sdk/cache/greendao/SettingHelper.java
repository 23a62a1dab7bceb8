/*
 * Converts the Setting model between the SDK object and its greenDAO entity and runs the cache's
 * Setting queries: insert, update, delete and fetch. Writes build an entity through createObject
 * and copyToDao. Fetches read DAO rows as a greenDAO LazyList and turn them into new SDK objects
 * through getCloneObjects, which closes the list. Each query method takes its DaoSession from the
 * CacheManager singleton, so that session must exist before any call. Only the scope fetch and
 * loadAllInCache check for a missing SettingDao first. Cached rows are tied to cached requests
 * through the APOBJECTS_APCACHED_REQUESTS join table, and the scope fetch reads only rows linked
 * to the newest request of type "setting", the lowercased simple class name.
 */
package com.branenia.sdk.cache.greendao;

import com.branenia.leon.leon_patient_app.dao.APCachedRequest;
import com.branenia.leon.leon_patient_app.dao.APObject;
import com.branenia.leon.leon_patient_app.dao.APObjectsAPCachedRequests;
import com.branenia.leon.leon_patient_app.dao.DaoSession;
import com.branenia.leon.leon_patient_app.dao.SettingDao;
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
 * Helper class to map the DAO objects.
 */
class SettingHelper implements IGreenDAOHelper
{
    /**
     * Shared by all instances and used for debug dumps, query errors and the notice that the ORM
     * is not ready.
     */
    private static Log log = LogFactory.getLog(SettingHelper.class);

    /**
     * Builds a new, unsaved entity from an SDK Setting; sourceObj must be that model class or the
     * cast throws ClassCastException. copyToDao fills objectId from getId(), and the next step
     * replaces it with getObjectId() when that is set, so getObjectId wins when both exist. The
     * entity's id, scope and cached request stay unset, and its cache timestamp is the current
     * time.
     */
    @Override
    public APObject createObject(com.branenia.sdk.APObject sourceObj)
    {
        com.branenia.leon.leon_patient_app.dao.Setting obj = copyToDao((com.branenia.sdk.leon_patient_app.models.Setting) sourceObj);
        if (sourceObj.getObjectId() != null)
        {
            obj.setObjectId(sourceObj.getObjectId().stringify());
        }
        obj.set_cacheUpdatedAt(new Date());
        return obj;
    }

    /**
     * Returns a LazyList of rows whose objectId equals the object's stringified id, and the caller
     * must close it, as updateObject does. A null getObjectId() makes the stringify call throw
     * NullPointerException.
     */
    @Override
    public List<? extends APObject> getObjectsByObjectId(com.branenia.sdk.APObject obj)
    {
        return ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getSettingDao().queryBuilder().where(SettingDao.Properties.ObjectId.eq(obj.getObjectId().stringify())).listLazy();
    }

    /**
     * Under the OVERWRITE strategy, a row whose key already exists is replaced. Any other strategy
     * uses a plain insert, which SQLite rejects when the key already exists. Returns the row id
     * greenDAO reports.
     */
    @Override
    public Long insertObject(APObject obj)
    {
        if (Config.getInstance().getCacheStrategy() == Config.CacheStrategy.OVERWRITE)
        {
          return ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getSettingDao().insertOrReplace((com.branenia.leon.leon_patient_app.dao.Setting)obj);
        }
        return ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getSettingDao().insert((com.branenia.leon.leon_patient_app.dao.Setting)obj);
    }

    /**
     * Only the first row matching the objectId is rewritten, and any further rows with the same
     * objectId are left as they are. With no match nothing is written. The lazy result list is
     * closed in the finally block even when the update throws.
     */
    @Override
    public void updateObject(com.branenia.sdk.APObject sourceObj)
    {
        List<? extends APObject> results = getObjectsByObjectId(sourceObj);
        try
        {
            if (!results.isEmpty())
            {
                com.branenia.leon.leon_patient_app.dao.Setting existingObj = (com.branenia.leon.leon_patient_app.dao.Setting) results.get(0);
                // The row takes the object's values and keeps its id, scope and request.
                com.branenia.leon.leon_patient_app.dao.Setting fresh = (com.branenia.leon.leon_patient_app.dao.Setting) createObject(sourceObj);
                // Copying these three values back keeps the update on the same primary key and
                // keeps the row linked to the scope and cached request that createObject leaves
                // empty.
                fresh.setId(existingObj.getId());
                fresh.setScope(existingObj.getScope());
                fresh.setApCachedRequestId(existingObj.getApCachedRequestId());
                ((DaoSession) CacheManager.getInstance().getDAOSession().getRaw()).getSettingDao().update(fresh);
            }
        }
        finally
        {
           if(results != null) ((LazyList) results).close();
        }
    }

    /**
     * Overwrites each given row with source's fields, links it to apCachedRequest, and records the
     * pairing in the join table through the CacheManager. Items in resultList must be Setting
     * entities and apCachedRequest.getRaw() must be an APCachedRequest, or the casts throw. An
     * exception other than CopyException stops the loop, leaving earlier rows already updated.
     */
    @Override
    public void updateEachObject(APObject source, IAPCachedRequest apCachedRequest, List<? extends APObject> resultList)
    {
        for (Object result : resultList)
        {
          com.branenia.leon.leon_patient_app.dao.Setting daoResult = (com.branenia.leon.leon_patient_app.dao.Setting)result;
          try {
            // The id is saved before the copy and restored after it, so the update still targets
            // this row's primary key whatever the copy wrote.
            Long origId = daoResult.getId();
            Utilities.shallowCopyObjects(daoResult, source);
            daoResult.setId(origId);
            daoResult.setAPCachedRequest((APCachedRequest) apCachedRequest.getRaw());
            ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getSettingDao().update(daoResult);
            // Pairs the row's id with the request's id to add the link row, which
            // fetchInCacheWithAPCachedRequestPredicate and the scope fetch later join on.
            CacheManager.getInstance().addToAPCachedRequests(daoResult.getId(), ((APCachedRequest)apCachedRequest.getRaw()).getId());
            if (APSDKSetup.DEBUG_MODE)
            {
                log.info(ReflectionToStringBuilder.toString(daoResult));
            }
        } catch (CopyException e) {
            // objects that cannot be copied are skipped
        }

        }
    }

    /**
     * Deletes matching rows in SQL without detaching them from the session, so entities already
     * loaded in memory stay in greenDAO's identity scope.
     */
    @Override
    public void deleteAllInCacheWithObjectIdPredicate(String objectId)
    {
        ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getSettingDao().queryBuilder()
            .where(SettingDao.Properties.ObjectId.eq(objectId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Same delete as the objectId variant, but matched on the Scope column.
     */
    @Override
    @Deprecated
    public void deleteAllInCacheWithScopePredicate(String scope)
    {
        ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getSettingDao().queryBuilder().where(SettingDao.Properties.Scope.eq(scope)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Removes every Setting row. Rows in the APOBJECTS_APCACHED_REQUESTS join table are not
     * deleted by this call.
     */
    @Override
    public void deleteAllInCache()
    {
        ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getSettingDao().deleteAll();
    }

    @Override
    public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithAPCachedRequestPredicate(IAPCachedRequest apCachedRequest)
    {
        List<T> returnList = new ArrayList<T>();
        // greenDAO puts its SELECT from the Setting table, aliased T, before this text, so the
        // leading comma joins the link table as R and the WHERE keeps only rows linked to the
        // given request id.
        String query = ", APOBJECTS_APCACHED_REQUESTS R WHERE T._ID=R.AP_OBJECT_ID AND R.AP_CACHED_REQUEST_ID=?";
        // apCachedRequest.getRaw() must be an APCachedRequest or the cast throws.
        List<com.branenia.leon.leon_patient_app.dao.Setting> objects = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getSettingDao().queryRawCreate(query, ((APCachedRequest) apCachedRequest.getRaw()).getId()).listLazy();
        // getCloneObjects turns the entities into SDK objects and closes the lazy list.
        returnList.addAll((List<T>) getCloneObjects(objects));
        return returnList;
    }

    /**
     * Passes no scope, offset or batch size, so the predicates are matched within the newest
     * cached request of the setting type, whatever its scope.
     */
    @Override
    public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithPredicates(Map<String, String> predicates)
    {
        return fetchInCacheWithScopePredicate(null, predicates, null, null);
    }

    @Override
    public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithObjectIdPredicate(String objectId)
    {
        List<T> returnList = new ArrayList<T>();
        // Unlike the scope fetch, this skips isDaoSetup and matches rows by objectId whether or
        // not they are linked to any cached request.
        List<com.branenia.leon.leon_patient_app.dao.Setting> objects =  ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getSettingDao().queryBuilder().where(com.branenia.leon.leon_patient_app.dao.SettingDao.Properties.ObjectId.eq(objectId)).listLazy();
        returnList.addAll((List<T>) getCloneObjects(objects));
        return returnList;
    }

    /**
     * Reads the Setting rows linked to the newest cached request of the setting type, optionally
     * limited to one scope, filters them by params and pages them with offset and batchSize.
     * Returns an empty list when the DAO is not set up, when no request matches, when
     * processParamsIntoStringBuffer reports an error, or when the final query throws.
     */
    @Override
    public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithScopePredicate(String scope, Map<String, String> params, Integer offset, Integer batchSize)
    {
        List<T> returnList = new ArrayList<T>();
        if (!isDaoSetup())
        {
            return returnList;
        }
        Map<String, String> apcrParams = new HashMap<String, String>();
        // add in anything on the scope
        if (scope != null)
        {
            // The "Scope" key is passed to GreenDAOUtility.processAPCachedRequestParams, which
            // fills whereConds from this map.
            apcrParams.put("Scope", scope);
        }
        // build the conditions for the cached request lookup
        List<WhereCondition> whereConds = new ArrayList<WhereCondition>();
        GreenDAOUtility.processAPCachedRequestParams(whereConds, apcrParams);
        //first find all AP_CACHED_REQUESTS that match the criteria
        List<com.branenia.leon.leon_patient_app.dao.APCachedRequest> apCachedRequests = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getAPCachedRequestDao().queryBuilder().where(com.branenia.leon.leon_patient_app.dao.APCachedRequestDao.Properties.Type.eq(com.branenia.sdk.leon_patient_app.models.Setting.class.getSimpleName().toLowerCase()), whereConds.toArray(new WhereCondition[0])).orderDesc(com.branenia.leon.leon_patient_app.dao.APCachedRequestDao.Properties._cacheUpdatedAt).listLazy();
        if (APSDKSetup.DEBUG_MODE)
        {
            log.info("There are " + apCachedRequests.size() + " APCachedRequests");
        }
        // Logs every request even when DEBUG_MODE is off.
        for(com.branenia.leon.leon_patient_app.dao.APCachedRequest r : apCachedRequests)
        {
            log.info("  APCachedRequests " + ReflectionToStringBuilder.reflectionToString(r));
        }
        try
        {
            // only proceed if we have some
            if (apCachedRequests != null && !apCachedRequests.isEmpty())
            {
                List<APObjectsAPCachedRequests> apObjectsApCachedRequests =  null;
                if (scope != null)
                {
                    // The subquery keeps only the single newest request of this type and scope
                    // (ORDER BY _CACHE_UPDATED_AT DESC LIMIT 1), so every join row returned
                    // belongs to that one request.
                    apObjectsApCachedRequests = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getAPObjectsAPCachedRequestsDao().queryRawCreate(" WHERE T.AP_CACHED_REQUEST_ID IN (SELECT R._ID FROM APCACHED_REQUEST R WHERE R.TYPE=? AND R.SCOPE=? ORDER BY R._CACHE_UPDATED_AT DESC LIMIT 1) ", com.branenia.sdk.leon_patient_app.models.Setting.class.getSimpleName().toLowerCase(), scope).listLazy();
                }
                else
                {
                    // Without a scope, the newest request of the type is taken whatever its scope.
                    apObjectsApCachedRequests = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getAPObjectsAPCachedRequestsDao().queryRawCreate(" WHERE T.AP_CACHED_REQUEST_ID IN (SELECT R._ID FROM APCACHED_REQUEST R WHERE R.TYPE=? ORDER BY R._CACHE_UPDATED_AT DESC LIMIT 1) ", com.branenia.sdk.leon_patient_app.models.Setting.class.getSimpleName().toLowerCase()).listLazy();
                }
                try
                {
                    if (APSDKSetup.DEBUG_MODE)
                    {
                        for(APObjectsAPCachedRequests o : apObjectsApCachedRequests)
                        {
                            log.info("Searching in cache with: (scope=" + scope + "),(apObjectsApCachedRequests=" + ReflectionToStringBuilder.reflectionToString(o));
                        }
                    }
                    //find the object based on the entries we've found in APObjectsAPCachedRequests
                    StringBuilder rawQuery = new StringBuilder();
                    // processParamsIntoStringBuffer returns true on error, so the query runs only
                    // when params is null or when every entry was handled without a reflection
                    // failure. A bad key therefore yields an empty result rather than an
                    // unfiltered one.
                    if (params == null || !processParamsIntoStringBuffer(rawQuery, params))
                    {
                        try
                        {
                          // An empty join list means the newest request has no linked objects, so
                          // nothing is returned.
                          if (!apObjectsApCachedRequests.isEmpty())
                          {
                            //use the latest APCachedRequest found for this scope
                            APObjectsAPCachedRequests apObjectsApCachedRequest = apObjectsApCachedRequests.get(0);
                            // Any join row will do, since all of them share the one request id
                            // from the subquery, and that id fills the ? placeholder.
                            String query = ", APOBJECTS_APCACHED_REQUESTS AR WHERE AR.AP_OBJECT_ID=T._ID AND AR.AP_CACHED_REQUEST_ID=?  ";
                            if (!rawQuery.toString().isEmpty())
                            {
                              // rawQuery holds conditions of the form T.COLUMN=value joined by
                              // AND, so they narrow the rows already matched to the request.
                              query = ", APOBJECTS_APCACHED_REQUESTS AR WHERE AR.AP_OBJECT_ID=T._ID AND AR.AP_CACHED_REQUEST_ID=?   AND " + rawQuery.toString();
                            }
                            if (batchSize != null || offset != null)
                            {
                              query = query + " LIMIT " + (batchSize != null ? batchSize.toString() : "-1");
                            }
                            // SQLite accepts OFFSET only after LIMIT, so LIMIT must be appended
                            // first; an offset with no batchSize takes LIMIT -1, SQLite's "no
                            // limit". Example: batchSize 20 and offset 40 give "LIMIT 20 OFFSET
                            // 40", which is rows 41 to 60.
                            if (offset != null)
                            {
                              query = query + " OFFSET " + offset.toString();
                            }
                            if (APSDKSetup.DEBUG_MODE)
                            {
                                log.info("Raw query: " + query);
                            }
                            // listLazyUncached builds each entity when it is read without keeping
                            // it in the list, and getCloneObjects then copies the entities and
                            // closes the list.
                            List<com.branenia.leon.leon_patient_app.dao.Setting> cachedObjects = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getSettingDao().queryRawCreate(query, apObjectsApCachedRequest.getApCachedRequestId()).listLazyUncached();
                            returnList.addAll((List<T>) getCloneObjects(cachedObjects));
                          }
                        }
                        catch (Exception e)
                        {
                            // The failure is logged and the method goes on to return what
                            // returnList holds, which is empty unless the failure came after the
                            // copy.
                            log.error("Unable to query for data: " +  e.getMessage(), e);
                        }
                    }
                }
                finally
                {
                    ((LazyList) apObjectsApCachedRequests).close();
                }
            }
        }
        finally
        {
            ((LazyList) apCachedRequests).close();
        }
        return returnList;
    }

    @Override
    public <T extends com.branenia.sdk.APObject> List<T> fetchInCacheWithIds(Set<Long> ids)
    {
        // ids are matched against the primary key with an SQL IN clause, and no isDaoSetup check
        // is made first.
        QueryBuilder<com.branenia.leon.leon_patient_app.dao.Setting> qb = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getSettingDao().queryBuilder();
        qb.where(SettingDao.Properties.Id.in(ids));
        return (List<T>) getCloneObjects(qb.listLazy());
    }

    /**
     * Returns SDK copies of every Setting row, or an empty list when the SettingDao is missing.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends com.branenia.sdk.APObject> List<T> loadAllInCache()
    {
        List<T> retList =  new ArrayList<T>();
        if (!isDaoSetup())
        {
            return retList;
        }
        QueryBuilder<com.branenia.leon.leon_patient_app.dao.Setting> qb = ((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getSettingDao().queryBuilder();
        retList.addAll((List<T>) getCloneObjects(qb.listLazy()));
        return retList;
    }

    /**
     * Copies objectId and nine other fields from the entity to a new SDK model, converting each
     * with toString. Null fields are skipped, so the model keeps whatever its constructor set for
     * them. The entity's row id, scope, cached request and cache timestamp are not carried over.
     */
    public static final com.branenia.sdk.leon_patient_app.models.Setting copyFromDao(com.branenia.leon.leon_patient_app.dao.Setting source)
    {
        com.branenia.sdk.leon_patient_app.models.Setting newObj = new com.branenia.sdk.leon_patient_app.models.Setting();
        if ( source.getObjectId() != null)
        {
            newObj.setObjectIdAsString(source.getObjectId().toString());
        }
        if ( source.getAdminEmail() != null)
        {
            newObj.setAdminEmail(source.getAdminEmail().toString());
        }
        if ( source.getAdminPhone() != null)
        {
            newObj.setAdminPhone(source.getAdminPhone().toString());
        }
        if ( source.getDefaultPhysicianImageUrl() != null)
        {
            newObj.setDefaultPhysicianImageUrl(source.getDefaultPhysicianImageUrl().toString());
        }
        if ( source.getMessageResponseEnglish() != null)
        {
            newObj.setMessageResponseEnglish(source.getMessageResponseEnglish().toString());
        }
        if ( source.getMessageResponseSpanish() != null)
        {
            newObj.setMessageResponseSpanish(source.getMessageResponseSpanish().toString());
        }
        if ( source.getPatientPortalImageEnglish() != null)
        {
            newObj.setPatientPortalImageEnglish(source.getPatientPortalImageEnglish().toString());
        }
        if ( source.getPatientPortalImageSpanish() != null)
        {
            newObj.setPatientPortalImageSpanish(source.getPatientPortalImageSpanish().toString());
        }
        if ( source.getPatientPortalMessageEnglish() != null)
        {
            newObj.setPatientPortalMessageEnglish(source.getPatientPortalMessageEnglish().toString());
        }
        if ( source.getPatientPortalMessageSpanish() != null)
        {
            newObj.setPatientPortalMessageSpanish(source.getPatientPortalMessageSpanish().toString());
        }
        return newObj;
    }

    /**
     * Mirror of copyFromDao for the same nine fields, with null fields left unset and objectId
     * taken from source.getId(). No row id is set, so the result is a new entity until a caller
     * sets one, as updateObject does.
     */
    public static final com.branenia.leon.leon_patient_app.dao.Setting copyToDao(com.branenia.sdk.leon_patient_app.models.Setting source)
    {
        com.branenia.leon.leon_patient_app.dao.Setting newObj = new com.branenia.leon.leon_patient_app.dao.Setting();
        if ( source.getId() != null)
        {
            newObj.setObjectId(source.getId().stringify());
        }
        if ( source.getAdminEmail() != null)
        {
            newObj.setAdminEmail(source.getAdminEmail().toString());
        }
        if ( source.getAdminPhone() != null)
        {
            newObj.setAdminPhone(source.getAdminPhone().toString());
        }
        if ( source.getDefaultPhysicianImageUrl() != null)
        {
            newObj.setDefaultPhysicianImageUrl(source.getDefaultPhysicianImageUrl().toString());
        }
        if ( source.getMessageResponseEnglish() != null)
        {
            newObj.setMessageResponseEnglish(source.getMessageResponseEnglish().toString());
        }
        if ( source.getMessageResponseSpanish() != null)
        {
            newObj.setMessageResponseSpanish(source.getMessageResponseSpanish().toString());
        }
        if ( source.getPatientPortalImageEnglish() != null)
        {
            newObj.setPatientPortalImageEnglish(source.getPatientPortalImageEnglish().toString());
        }
        if ( source.getPatientPortalImageSpanish() != null)
        {
            newObj.setPatientPortalImageSpanish(source.getPatientPortalImageSpanish().toString());
        }
        if ( source.getPatientPortalMessageEnglish() != null)
        {
            newObj.setPatientPortalMessageEnglish(source.getPatientPortalMessageEnglish().toString());
        }
        if ( source.getPatientPortalMessageSpanish() != null)
        {
            newObj.setPatientPortalMessageSpanish(source.getPatientPortalMessageSpanish().toString());
        }
        return newObj;
    }

    /**
     * Turns a lazy list of entities into SDK models through shallowCloneList, which also closes
     * the source, and returns a non-null list when the copy finishes.
     */
    private static List<com.branenia.sdk.leon_patient_app.models.Setting> getCloneObjects(List<com.branenia.leon.leon_patient_app.dao.Setting> source)
    {
        List<com.branenia.sdk.leon_patient_app.models.Setting> newObjects = null;
        try
        {
            newObjects = shallowCloneList(source);
        }
        finally
        {
            if (newObjects == null)
            {
                newObjects =  new ArrayList<com.branenia.sdk.leon_patient_app.models.Setting>();
            }
        }
        return newObjects;
    }

  /**
   * source must be a greenDAO LazyList, because the finally block casts it in order to close it.
   * Every caller in this class passes a listLazy or listLazyUncached result.
   */
  private static List<com.branenia.sdk.leon_patient_app.models.Setting> shallowCloneList(List<com.branenia.leon.leon_patient_app.dao.Setting> source)
  {
    List<com.branenia.sdk.leon_patient_app.models.Setting> newObjects = new ArrayList<com.branenia.sdk.leon_patient_app.models.Setting>();
        try
        {
          for(com.branenia.leon.leon_patient_app.dao.Setting o : source)
          {
              com.branenia.sdk.leon_patient_app.models.Setting newObj = copyFromDao(o);
              newObjects.add(newObj);
          }
      }
      finally
      {
        // Closing here releases the list's cursor even when copyFromDao throws partway through.
        if (source != null)
        {
          ((LazyList) source).close();
        }
      }
        return newObjects;
  }

    /**
     * Process param entries for fields on the <code>SettingDao</code>
     * @param rawQuery the where query to append the params to
     * @param params the map containing the parameters to process the request
     * @return boolean indicating if there was an error or not
     */
    private static boolean processParamsIntoStringBuffer(StringBuilder rawQuery, Map<String, String> params)
    {
         // Each key names a property. Camelized, the key must match a public field of
         // SettingDao.Properties, and underscored and upper-cased it becomes the column after T.
         // GreenDAOUtility.parsedValue formats the value for the property's type, and the result
         // goes straight into the SQL text. A null result drops the entry. The first reflection
         // failure stops the loop and returns true, leaving earlier conditions in rawQuery.
         for (Map.Entry<String, String> entry : params.entrySet())
         {
             //process null values the same as a not valid param.
             if (entry.getValue() == null)
             {
                continue;
             }
             try
             {
                 Field f = SettingDao.Properties.class.getField(Inflector.camelize(entry.getKey(), true));
                 Property prop = (Property) f.get(null);
                 String val = GreenDAOUtility.parsedValue(prop.type, entry.getValue());
                 if ( val != null)
                 {
                   // A separator is added only after the first condition, so two entries give "
                   // T.X=v1 AND  T.Y=v2".
                   if (!rawQuery.toString().isEmpty())
                   {
                     rawQuery.append(" AND ");
                   }
                   rawQuery.append(" T." + Inflector.underscore(entry.getKey()).toUpperCase() + "=" + val);
                 }
             }
             catch (SecurityException e)
             {
                 e.printStackTrace();
                 return true;
             }
             catch (NoSuchFieldException e)
             {
                 log.error("The field " + entry.getKey() + " does not map to any property on the model.", e);
                 return true;
             }
             catch (IllegalArgumentException e)
             {
                 e.printStackTrace();
                 return true;
             }
             catch (IllegalAccessException e)
             {
                 e.printStackTrace();
                 return true;
             }
         }
        return false;
    }

    /**
     * Process param entries for fields on the <code>SettingDao</code>
     * @param whereConds the where query to append the params to
     * @param params the map containing the parameters to process the request
     * @return boolean indicating if there was an error or not
     */
    @SuppressWarnings("unused")
    private static Boolean processParams(List<WhereCondition> whereConds, Map<String, String> params)
    {
         // Walks the entries the same way as processParamsIntoStringBuffer and uses the same
         // true-on-error result. It collects greenDAO WhereConditions from
         // GreenDAOUtility.processParams instead of SQL text, and entries that produce a null
         // condition add nothing.
         for (Map.Entry<String, String> entry : params.entrySet())
         {
             //process null values the same as a not valid param.
             if (entry.getValue() == null)
             {
                continue;
             }
             try
             {
                 WhereCondition cond = GreenDAOUtility.processParams(SettingDao.Properties.class.getField(Inflector.camelize(entry.getKey(), true)), entry.getValue());
                 if (cond != null)
                 {
                     whereConds.add(cond);
                 }
             }
             catch (SecurityException e)
             {
                 e.printStackTrace();
                 return true;
             }
             catch (NoSuchFieldException e)
             {
                 log.error("The field " + entry.getKey() + " does not map to any property on the model.", e);
                 return true;
             }
             catch (IllegalArgumentException e)
             {
                 e.printStackTrace();
                 return true;
             }
             catch (IllegalAccessException e)
             {
                 e.printStackTrace();
                 return true;
             }
         }
        return false;
    }

    /**
     * Checks whether the db has been initialized yet
     * @return Boolean
     */
    private Boolean isDaoSetup()
    {
        // A null SettingDao from the current DaoSession means the cache is not ready. The session
        // itself must be non-null, or this call throws NullPointerException.
        if (((DaoSession)CacheManager.getInstance().getDAOSession().getRaw()).getSettingDao() == null)
        {
            log.info("The ORM has not been setup yet.");
            return false;
        }
        return true;
    }
}
