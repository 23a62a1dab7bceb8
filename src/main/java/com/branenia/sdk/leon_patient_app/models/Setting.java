package com.branenia.sdk.leon_patient_app.models;

import com.branenia.rails_droid.IAPFutureCallback;
import com.branenia.rails_droid.ObjectId;
import com.branenia.rails_droid.RemoteRequestException;
import com.branenia.sdk.APObject;
import com.branenia.sdk.APSDKSetup;
import com.branenia.sdk.acl.IAuthorizable;
import com.branenia.sdk.acl.Role;
import com.branenia.sdk.cache.IAPCachedRequest;
import com.branenia.sdk.query.QueryScope;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Setting object
 */

public final class Setting extends APObject implements IAuthorizable
{
private static final String TAG = Setting.class.getSimpleName();

	private static Log log = LogFactory.getLog(Setting.class);

private static final long serialVersionUID = 1L;
private static Map<String, QueryScope> queryScopes = new HashMap<String, QueryScope>();
private static Map<String, Role> roles = new HashMap<String, Role>();

/**
 * The first Role is built with full create only: read, update and delete are false and the three
 * field lists are null. Each role is stored under its own name, so a second Role with the same
 * name would replace the first.
 */
static
{
    // name, full create, full read, full update, full delete, create fields, read fields, update fields
    Role role0 = new Role("unauthenticated", true, false, false, false, null, null, null);
    roles.put(role0.getName(), role0);

    // Each scope is stored under the name set on it. These four names must match the Scopes
    // constants below, or a lookup by constant finds nothing.
    QueryScope queryScope1 = new QueryScope(); 
    queryScope1.setName("all");
    queryScopes.put(queryScope1.getName(), queryScope1);
    QueryScope queryScope2 = new QueryScope(); 
    queryScope2.setName("exact_match");
    queryScopes.put(queryScope2.getName(), queryScope2);
    QueryScope queryScope3 = new QueryScope(); 
    queryScope3.setName("count");
    queryScopes.put(queryScope3.getName(), queryScope3);
    QueryScope queryScope4 = new QueryScope(); 
    queryScope4.setName("count_exact_match");
    queryScopes.put(queryScope4.getName(), queryScope4);
}

/**
 * These are the scope names to pass to query, queryInBackground and the cache predicates. They
 * mirror the keys registered in the static block.
 */
public static class Scopes 
{
  public static final String ALL = "all";
  public static final String EXACT_MATCH = "exact_match";
  public static final String COUNT = "count";
  public static final String COUNT_EXACT_MATCH = "count_exact_match";
}
    

    /**
     * The SerializedName values are the JSON keys. Renaming a Java field keeps the mapping, but
     * editing an annotation value breaks reading and writing of that field. Expose marks the field
     * for a Gson instance built to honour that annotation.
     */
    @Expose
    @SerializedName("id")
    private ObjectId id;
    @Expose
    @SerializedName("admin_email")
    private String adminEmail;
    @Expose
    @SerializedName("admin_phone")
    private String adminPhone;
    @Expose
    @SerializedName("default_physician_image_url")
    private String defaultPhysicianImageUrl;
    @Expose
    @SerializedName("message_response_english")
    private String messageResponseEnglish;
    @Expose
    @SerializedName("message_response_spanish")
    private String messageResponseSpanish;
    @Expose
    @SerializedName("patient_portal_image_english")
    private String patientPortalImageEnglish;
    @Expose
    @SerializedName("patient_portal_image_spanish")
    private String patientPortalImageSpanish;
    @Expose
    @SerializedName("patient_portal_message_english")
    private String patientPortalMessageEnglish;
    @Expose
    @SerializedName("patient_portal_message_spanish")
    private String patientPortalMessageSpanish;
    
    
    /**
     * The id field is the only storage for the object id. getId, setId and setIdAsString all route
     * through this getter and the setter below.
     */
    @Override
    public ObjectId getObjectId()
    {
      return this.id;
    }

    @Override
    public void setObjectId(ObjectId objectId)
    {
      this.id = objectId;
    }
    
        /**
         * Get the ID
         *
         * @return Setting id
         */
        public ObjectId getId()
        {
            return this.getObjectId();
        }

        /**
         * Set the ID
         *
         * @param id Setting id
         */
        public void setId(ObjectId id)
        {
            this.setObjectId(id);
        }
        
        /**
         * Set the ID
         *
         * @param id Setting id
         */
        public void setIdAsString(String id)
        {
            // The string is handed to the ObjectId constructor as given.
            this.setObjectId(new ObjectId(id));
        }
        
    /**
     * Get the ADMIN_EMAIL
     *
     * @return Setting ADMIN_EMAIL
     */
    public String getAdminEmail()
    {
      return this.adminEmail;
    }

    /**
     * Set the ADMIN_EMAIL
     *
     * @param adminEmail Setting ADMIN_EMAIL
     */
    public void setAdminEmail(String adminEmail)
    {
      this.adminEmail = adminEmail;
    }
    
    /**
     * Get the ADMIN_PHONE
     *
     * @return Setting ADMIN_PHONE
     */
    public String getAdminPhone()
    {
      return this.adminPhone;
    }

    /**
     * Set the ADMIN_PHONE
     *
     * @param adminPhone Setting ADMIN_PHONE
     */
    public void setAdminPhone(String adminPhone)
    {
      this.adminPhone = adminPhone;
    }
    
    /**
     * Get the DEFAULT_PHYSICIAN_IMAGE_URL
     *
     * @return Setting DEFAULT_PHYSICIAN_IMAGE_URL
     */
    public String getDefaultPhysicianImageUrl()
    {
      return this.defaultPhysicianImageUrl;
    }

    /**
     * Set the DEFAULT_PHYSICIAN_IMAGE_URL
     *
     * @param defaultPhysicianImageUrl Setting DEFAULT_PHYSICIAN_IMAGE_URL
     */
    public void setDefaultPhysicianImageUrl(String defaultPhysicianImageUrl)
    {
      this.defaultPhysicianImageUrl = defaultPhysicianImageUrl;
    }
    
    /**
     * Get the MESSAGE_RESPONSE_ENGLISH
     *
     * @return Setting MESSAGE_RESPONSE_ENGLISH
     */
    public String getMessageResponseEnglish()
    {
      return this.messageResponseEnglish;
    }

    /**
     * Set the MESSAGE_RESPONSE_ENGLISH
     *
     * @param messageResponseEnglish Setting MESSAGE_RESPONSE_ENGLISH
     */
    public void setMessageResponseEnglish(String messageResponseEnglish)
    {
      this.messageResponseEnglish = messageResponseEnglish;
    }
    
    /**
     * Get the MESSAGE_RESPONSE_SPANISH
     *
     * @return Setting MESSAGE_RESPONSE_SPANISH
     */
    public String getMessageResponseSpanish()
    {
      return this.messageResponseSpanish;
    }

    /**
     * Set the MESSAGE_RESPONSE_SPANISH
     *
     * @param messageResponseSpanish Setting MESSAGE_RESPONSE_SPANISH
     */
    public void setMessageResponseSpanish(String messageResponseSpanish)
    {
      this.messageResponseSpanish = messageResponseSpanish;
    }
    
    /**
     * Get the PATIENT_PORTAL_IMAGE_ENGLISH
     *
     * @return Setting PATIENT_PORTAL_IMAGE_ENGLISH
     */
    public String getPatientPortalImageEnglish()
    {
      return this.patientPortalImageEnglish;
    }

    /**
     * Set the PATIENT_PORTAL_IMAGE_ENGLISH
     *
     * @param patientPortalImageEnglish Setting PATIENT_PORTAL_IMAGE_ENGLISH
     */
    public void setPatientPortalImageEnglish(String patientPortalImageEnglish)
    {
      this.patientPortalImageEnglish = patientPortalImageEnglish;
    }
    
    /**
     * Get the PATIENT_PORTAL_IMAGE_SPANISH
     *
     * @return Setting PATIENT_PORTAL_IMAGE_SPANISH
     */
    public String getPatientPortalImageSpanish()
    {
      return this.patientPortalImageSpanish;
    }

    /**
     * Set the PATIENT_PORTAL_IMAGE_SPANISH
     *
     * @param patientPortalImageSpanish Setting PATIENT_PORTAL_IMAGE_SPANISH
     */
    public void setPatientPortalImageSpanish(String patientPortalImageSpanish)
    {
      this.patientPortalImageSpanish = patientPortalImageSpanish;
    }
    
    /**
     * Get the PATIENT_PORTAL_MESSAGE_ENGLISH
     *
     * @return Setting PATIENT_PORTAL_MESSAGE_ENGLISH
     */
    public String getPatientPortalMessageEnglish()
    {
      return this.patientPortalMessageEnglish;
    }

    /**
     * Set the PATIENT_PORTAL_MESSAGE_ENGLISH
     *
     * @param patientPortalMessageEnglish Setting PATIENT_PORTAL_MESSAGE_ENGLISH
     */
    public void setPatientPortalMessageEnglish(String patientPortalMessageEnglish)
    {
      this.patientPortalMessageEnglish = patientPortalMessageEnglish;
    }
    
    /**
     * Get the PATIENT_PORTAL_MESSAGE_SPANISH
     *
     * @return Setting PATIENT_PORTAL_MESSAGE_SPANISH
     */
    public String getPatientPortalMessageSpanish()
    {
      return this.patientPortalMessageSpanish;
    }

    /**
     * Set the PATIENT_PORTAL_MESSAGE_SPANISH
     *
     * @param patientPortalMessageSpanish Setting PATIENT_PORTAL_MESSAGE_SPANISH
     */
    public void setPatientPortalMessageSpanish(String patientPortalMessageSpanish)
    {
      this.patientPortalMessageSpanish = patientPortalMessageSpanish;
    }
    
         /**
          * A null argument throws NullPointerException on the first getter. Fields that are null
          * in the source stay null in the result, since a new Setting starts with all fields null.
          * Any field added to the class must also be added here, or copies will silently drop it.
          */
         public static final Setting copy(Setting orig)
    {
      
      // Create a new object to return
      Setting newObject = new Setting();
    
      
      // The id goes through the ObjectId constructor rather than being assigned directly.
      if (orig.getId() != null)
          newObject.setId(new ObjectId(orig.getId()));
        
      // This null check is required because new String(null) throws NullPointerException. Each
      // non-null string is rebuilt as a separate String object with the same characters. The same
      // applies to each field below.
      if (orig.getAdminEmail() != null)
          newObject.setAdminEmail(new String(orig.getAdminEmail()));
        
      if (orig.getAdminPhone() != null)
          newObject.setAdminPhone(new String(orig.getAdminPhone()));
        
      if (orig.getDefaultPhysicianImageUrl() != null)
          newObject.setDefaultPhysicianImageUrl(new String(orig.getDefaultPhysicianImageUrl()));
        
      if (orig.getMessageResponseEnglish() != null)
          newObject.setMessageResponseEnglish(new String(orig.getMessageResponseEnglish()));
        
      if (orig.getMessageResponseSpanish() != null)
          newObject.setMessageResponseSpanish(new String(orig.getMessageResponseSpanish()));
        
      if (orig.getPatientPortalImageEnglish() != null)
          newObject.setPatientPortalImageEnglish(new String(orig.getPatientPortalImageEnglish()));
        
      if (orig.getPatientPortalImageSpanish() != null)
          newObject.setPatientPortalImageSpanish(new String(orig.getPatientPortalImageSpanish()));
        
      if (orig.getPatientPortalMessageEnglish() != null)
          newObject.setPatientPortalMessageEnglish(new String(orig.getPatientPortalMessageEnglish()));
        
      if (orig.getPatientPortalMessageSpanish() != null)
          newObject.setPatientPortalMessageSpanish(new String(orig.getPatientPortalMessageSpanish()));
        
      
      return newObject;
    }

    /**
     * This is an instance method, but it replaces the static map shared by every Setting. A call
     * on any one object changes the scopes seen by all of them. The map passed in is stored as
     * given, not copied.
     */
    public void setQueryScopes(Map<String, QueryScope> queryScopes)
    {
        Setting.queryScopes = queryScopes;
    }

    /**
     * This returns the live static map, not a copy. Changes a caller makes to it change the scopes
     * for every Setting.
     */
    public static Map<String, QueryScope> getQueryScopes()
    {
        return queryScopes;
    }

    @Override
    public Map<String, Role> getRoles()
    {
        // This returns the shared static role map, so every instance reports the same roles, and
        // changes made through it affect all instances.
        return roles;
    }


    /**
     * @param id String id
     * @return Setting object with corresponding id
     *
     * @throws RemoteRequestException
     */
    public static Setting fetch(final String id) throws RemoteRequestException
    {
        // The class token tells the shared base fetch to return a Setting.
        return APObject.fetch(id, com.branenia.sdk.leon_patient_app.models.Setting.class);
    }

    /**
     * @param id String id
     * @return Setting object with corresponding id
     *
     */
    public static Setting fetchInBackground(final String id, final IAPFutureCallback<Setting> callback)
    {
        return APObject.fetchInBackground(id, com.branenia.sdk.leon_patient_app.models.Setting.class, callback);
    }
    
    /**
     * @param scope String scope
     * @return List of Setting objects that match query
     *
     * @throws RemoteRequestException
     */
    public static List<Setting> query(String scope) throws RemoteRequestException
    {
        // This passes null for custom parameters, offset and page size.
        return query(scope, null, null, null);
    }

    /**
     * @param scope String scope
     * @param custom_parameters Map of custom parameters for the query
     * @param offset Integer offset of results for pagination
     * @param page_size Integer page size for pagination
     * @return List of Setting objects that match query
     *
     * @throws RemoteRequestException
     */
    public static List<Setting> query(String scope, Map<String, String> custom_parameters, Integer offset, Integer page_size) throws RemoteRequestException
    {
        // The other query overloads all end here or in the matching background call, each passing
        // the Setting class token.
        return APObject.query(scope, custom_parameters, offset, page_size, com.branenia.sdk.leon_patient_app.models.Setting.class);
    }
    
    /**
     * @param scope String scope
     * @param custom_parameters Map of custom parameters for the query
     * @return List of Setting objects that match query
     *
     * @throws RemoteRequestException
     */
    public static List<Setting> query(String scope, Map<String, String> custom_parameters) throws RemoteRequestException
    {
        return query(scope, custom_parameters, null, null);
    }

    /**
     * @param scope String scope
     * @param custom_parameters Map of custom parameters for the query
     * @return List of Setting objects that match query
     *
     */
    public static List<Setting> queryInBackground(String scope, Map<String, String> custom_parameters, final IAPFutureCallback<List<Setting>> callback)
    {
        // Offset and page size are passed as null here.
        return APObject.queryInBackground(scope, custom_parameters, null, null, com.branenia.sdk.leon_patient_app.models.Setting.class, callback);
    }

    /**
     * @param scope String scope
     * @return List of Setting objects that match query
     *
     */
    public static List<Setting> queryInBackground(String scope, IAPFutureCallback<List<Setting>> futureCallback)
    {
        // This passes null for custom parameters, offset and page size. That resolves to the
        // five-argument overload below.
        return queryInBackground(scope, null, null, null, futureCallback);
    }

    /**
     * @param scope String scope
     * @param offset Integer offset of results for pagination
     * @param page_size Integer page size for pagination
     * @return List of Setting objects that match query
     *
     */
    public static List<Setting> queryInBackground(String scope, Integer offset, Integer page_size, final IAPFutureCallback<List<Setting>> futureCallback)
    {
        // Custom parameters are passed as null, while the paging values are forwarded as given.
        return queryInBackground(scope, null, offset, page_size, futureCallback);
    }


    /**
     * @param scope String scope
     * @param custom_parameters Map of custom parameters for the query
     * @param offset Integer offset of results for pagination
     * @param page_size Integer page size for pagination
     * @return List of Setting objects that match query
     *
     */
    public static List<Setting> queryInBackground(final String scope, final Map<String, String> custom_parameters, final Integer offset, final Integer page_size, final IAPFutureCallback<List<Setting>> callback)
    {
        return APObject.queryInBackground(scope, custom_parameters, offset, page_size, com.branenia.sdk.leon_patient_app.models.Setting.class, callback);
    }

    /**
     * @param scope String scope
     * @param custom_parameters Map of custom parameters for the query
     * @return aggregate query result as a string
     *
     * @throws RemoteRequestException
     */
    public static String aggregateQuery(String scope, Map<String, String> custom_parameters) throws RemoteRequestException
    {
        // This returns the result as a string rather than a list of Setting objects. The count
        // scopes are registered for this kind of call.
        return APObject.aggregateQuery(scope, custom_parameters, com.branenia.sdk.leon_patient_app.models.Setting.class);
    }

    public static void aggregateQueryInBackground(String scope, Map<String, String> custom_parameters, final IAPFutureCallback<String> callback)
    {
        APObject.aggregateQueryInBackground(scope, custom_parameters, com.branenia.sdk.leon_patient_app.models.Setting.class, callback);
    }
    
    public static void deleteAllInCache()
    {
        APSDKSetup.getCacheManager().deleteAllInCache(Setting.class);
    }
    
    
    /**
     * @return List of Setting objects all objects stored in cache
     */
    public static List<Setting> loadAllInCache()
    {
        return APSDKSetup.getCacheManager().loadAllInCache(com.branenia.sdk.leon_patient_app.models.Setting.class);
    }
    
    /**
     * Not supported; always returns null.
     *
     * @param offset Integer offset of results for pagination
     * @param page_size Integer page size for pagination
     * @return null
     */
    public static List<Setting> loadInCache(Integer offset, Integer page_size)
    {
        return null;
    }


    /**
     * Updates or stores the object in the local cache
     */
    public void updateInCache()
    {
        // Unlike saveInCache, this takes no etag or request argument.
        APSDKSetup.getCacheManager().updateInCache(Setting.class, this);
    }

    /**
     * Stores the object in the local cache
     */
    public void saveInCache()
    {
        // This saves with a null etag.
        saveInCache(null);
    }

    /**
     * Stores the object in the local cache
     *
     * @param etag
     */
    @Override
    public void saveInCache(String etag)
    {
        APSDKSetup.getCacheManager().saveInCache(Setting.class, this, etag);
    }
    
    /**
     * Stores the object in the local cache
     *
     * @param request
     */
    @Override
    public void saveInCacheWithRequest(IAPCachedRequest request)
    {
        APSDKSetup.getCacheManager().saveInCacheWithRequest(Setting.class, this, request);
    }

    /**
     * Deletes the object in the local cache
     */
    public void deleteInCache()
    {
        // The cache is keyed by the stringified object id. Without an id this only logs at info
        // level and returns, so the caller gets no exception and nothing is removed.
        if (this.getObjectId() != null) {
            // Every cached entry with this id is removed, not only this instance.
            deleteAllInCacheWithObjectIdPredicate(this.getObjectId().stringify());
        } else {
            log.info("Cannot delete in local cache since the objectId is not set");
        }
    }

    /**
     * Fetch from cache a set of objects with a given objectId
     *
     * @param objectId The objectId of the objects to fetch
     * @return List of Setting objects matching the objectId
     */
    public static List<Setting> fetchInCacheWithObjectIdPredicate(String objectId)
    {
        return APSDKSetup.getCacheManager().fetchInCacheWithObjectIdPredicate(Setting.class, objectId);
    }

    /**
     * Fetch from cache a set of objects related to a given scope (queryName) and custom_parameters (query predicate)
     *
     * @param queryName The query scope
     * @param custom_parameters The paramaters and values to use to query the cache
     * @return List of Setting objects matching the predicate
     */
    public static List<Setting> fetchInCacheWithParameterPredicate(String queryName, Map<String, String> custom_parameters)
    {
        return APSDKSetup.getCacheManager().fetchInCacheWithParameterPredicate(Setting.class, queryName, custom_parameters);
    }

    /**
     * Fetch from cache a set of objects related to a given scope (queryName)
     *
     * @param queryName The query scope
     * @param offset Integer offset of results for pagination
     * @param page_size Integer page size for pagination
     * @return List of Setting objects all objects in the current scope
     */
    public static List<Setting> fetchInCacheWithScopePredicate(String queryName, Integer offset, Integer page_size)
    {
        // Custom parameters are passed as null.
        return fetchInCacheWithScopePredicate(queryName, null, offset, page_size);
    }

    /**
     * Fetch from cache a set of objects related to a given scope (queryName)
     *
     * @param queryName The query scope
     * @return List of Setting objects all objects in the current scope
     */
    public static List<Setting> fetchInCacheWithScopePredicate(String queryName)
    {
        // Custom parameters, offset and page size are all passed as null.
        return fetchInCacheWithScopePredicate(queryName, null, null);
    }

    /**
     * Fetch from cache a set of objects related to a given scope (queryName) and custom_parameters (query predicate)
     *
     * @param queryName The query scope
     * @param custom_parameters The paramaters and values to use to query the cache
     * @return List of Setting objects all objects in the current scope
     */
    public static List<Setting> fetchInCacheWithScopePredicate(String queryName, Map<String, String> custom_parameters)
    {
        // Offset and page size are passed as null.
        return fetchInCacheWithScopePredicate(queryName, custom_parameters, null, null);
    }

    /**
     * Fetch from cache a set of objects related to a given scope (queryName) and custom_parameters (query predicate)
     *
     * @param queryName The query scope
     * @param custom_parameters The paramaters and values to use to query the cache
     * @param offset Integer offset of results for pagination
     * @param page_size Integer page size for pagination
     * @return List of Setting objects all objects in the current scope
     */
    public static List<Setting> fetchInCacheWithScopePredicate(String queryName, Map<String, String> custom_parameters, Integer offset, Integer page_size)
    {
        return APSDKSetup.getCacheManager().fetchInCacheWithScopePredicate(Setting.class, queryName, custom_parameters, offset, page_size);
    }

    /**
     * Fetch a set of objects based on given APCachedRequest parameters
     *
     * @param request The APCachedRequest object containing the predicate parameters
     */
    public static List<Setting> fetchInCacheWithAPCachedRequestPredicate(IAPCachedRequest request)
    {
        return APSDKSetup.getCacheManager().fetchInCacheWithAPCachedRequestPredicate(Setting.class, request);
    }

    /**
     * Fetch a set of objects based on the latest cached request matching the given parameters
     *
     * @param queryName The query scope
     * @param custom_parameters The paramaters and values of the request
     * @param offset Integer offset of results for pagination
     * @param page_size Integer page size for pagination
     */
    public static List<Setting> fetchInCacheWithLatestAPCachedRequestPredicate(String queryName, Map<String, String> custom_parameters, Integer offset, Integer page_size)
    {
        return APSDKSetup.getCacheManager().fetchInCacheWithLatestAPCachedRequestPredicate(Setting.class, queryName, custom_parameters, offset, page_size);
    }

    /**
     * Fetch a set of objects by parameter key/value pair. This applies to as many parameters as are in the map
     *
     * @param predicates The map of predicate / value pairs
     */
    public static List<Setting> fetchInCacheWithPredicates(Map<String, String> predicates)
    {
        return APSDKSetup.getCacheManager().fetchInCacheWithPredicates(Setting.class, predicates);
    }


    public static void deleteAllInCacheWithObjectIdPredicate(String objectId)
    {
        APSDKSetup.getCacheManager().deleteAllInCacheWithObjectIdPredicate(Setting.class, objectId);
    }

    public static void deleteAllInCacheWithScopePredicate(String scope)
    {
        // This removes every cached Setting stored under the given scope name.
        APSDKSetup.getCacheManager().deleteAllInCacheWithScopePredicate(Setting.class, scope);
    }

    
    @Override
    public int hashCode()
    {
      // This must cover the same fields as equals, or equal objects could hash differently in
      // hash-based collections. The library requires both seed numbers to be odd and non-zero, and
      // rejects even values with IllegalArgumentException. Changing either seed changes every hash
      // value produced.
      return new HashCodeBuilder(17, 37)
          .append(this.adminEmail)
          .append(this.adminPhone)
          .append(this.defaultPhysicianImageUrl)
          .append(this.messageResponseEnglish)
          .append(this.messageResponseSpanish)
          .append(this.patientPortalImageEnglish)
          .append(this.patientPortalImageSpanish)
          .append(this.patientPortalMessageEnglish)
          .append(this.patientPortalMessageSpanish)
          .append(this.getObjectId())
          .toHashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
      if (obj == this) return true;
      // The exact class is compared rather than using instanceof. Because Setting is final, the
      // two checks accept the same objects.
      if ((obj == null) || (obj.getClass() != this.getClass()))
      {
          return false;
      }
      
      Setting rhs = (Setting) obj;
      // All nine strings and the object id are compared, with nulls counted as equal to each
      // other. Two unsaved settings with no id and the same text are therefore equal.
      return new EqualsBuilder()
          .append(this.adminEmail, rhs.adminEmail)
          .append(this.adminPhone, rhs.adminPhone)
          .append(this.defaultPhysicianImageUrl, rhs.defaultPhysicianImageUrl)
          .append(this.messageResponseEnglish, rhs.messageResponseEnglish)
          .append(this.messageResponseSpanish, rhs.messageResponseSpanish)
          .append(this.patientPortalImageEnglish, rhs.patientPortalImageEnglish)
          .append(this.patientPortalImageSpanish, rhs.patientPortalImageSpanish)
          .append(this.patientPortalMessageEnglish, rhs.patientPortalMessageEnglish)
          .append(this.patientPortalMessageSpanish, rhs.patientPortalMessageSpanish)
          .append(this.getObjectId(), rhs.getObjectId())
          .isEquals();
    }
}
