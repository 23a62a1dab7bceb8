/*
 * Holds one event record as plain fields that Gson reads from and writes to JSON, including a Date
 * for the day and a separate String for the time. Static methods pass remote fetch, query and
 * aggregate calls to APObject with Event.class. They pass cache calls to the manager from
 * APSDKSetup.getCacheManager, so no request or cache logic lives here. Scope names exist both as
 * Scopes constants and as keys of the static queryScopes map, which here also holds
 * events_for_month. Equality and hashing cover every mapped field plus the id.
 */
package com.branenia.sdk.leon_patient_app.models;

import com.branenia.rails_droid.IAPFutureCallback;
import com.branenia.rails_droid.ObjectId;
import com.branenia.rails_droid.RemoteRequestException;
import com.branenia.sdk.APObject;
import com.branenia.sdk.APSDKSetup;
import com.branenia.sdk.cache.IAPCachedRequest;
import com.branenia.sdk.query.QueryScope;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Model for an event on a given day: its address, time, contact, type and photo in one language,
 * mapped to JSON by Gson. Remote fetch, query and cache calls all delegate to APObject or the
 * cache manager with this class.
 */
public final class Event extends APObject {
  /**
   * Shared logger; in this class only deleteInCache writes to it, when there is no id.
   */
  private static Log log = LogFactory.getLog(Event.class);
  /**
   * Scope names usable in query and cache calls. Each one matches a key registered in queryScopes
   * in the static block.
   */
  public static class Scopes {

    /**
     * Each value equals the literal given to setName in the static block, so these names refer to
     * keys that queryScopes holds.
     */
    public static final String ALL = "all";

    public static final String COUNT = "count";

    public static final String COUNT_EXACT_MATCH = "count_exact_match";

    public static final String EXACT_MATCH = "exact_match";

    /**
     * The one scope Event has beyond the four common ones. Its constant and its setName call below
     * must change together.
     */
    public static final String EVENTS_FOR_MONTH = "events_for_month";

  }

  /**
   * Fixed at 1L; changing it makes Java serialization reject Event instances written under the old
   * value.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The id lives in this class, and getObjectId and setObjectId below are overridden to use this
   * field. The base-class accessors therefore return whatever Gson fills from the JSON key id.
   */
  @Expose
  @SerializedName("id")
  private ObjectId id;

  @Override
  public ObjectId getObjectId() {
    return id;
  }

  @Override
  public void setObjectId(ObjectId id) {
    this.id = id;
  }

  /**
   * getId and setId only forward to the ObjectId accessors, so there is a single storage slot for
   * the id.
   */
  public ObjectId getId() {
    return this.getObjectId();
  }

  public void setId(ObjectId id) {
    this.setObjectId(id);
  }

  /**
   * Turning the string into an ObjectId, including any handling of null or bad input, is left to
   * the ObjectId constructor.
   */
  public void setIdAsString(String id) {
    this.setObjectId(new ObjectId(id));
  }

  /**
   * Every mapped field is a nullable reference left null when its JSON key is absent; setters
   * store the argument unchecked. Here address_one and address_two are linked to camel-case fields
   * only by their annotations.
   */
  @Expose
  @SerializedName("address_one")
  private String addressOne;

  public String getAddressOne() {
    return this.addressOne;
  }

  public void setAddressOne(String addressOne) {
    this.addressOne = addressOne;
  }

  @Expose
  @SerializedName("address_two")
  private String addressTwo;

  public String getAddressTwo() {
    return this.addressTwo;
  }

  public void setAddressTwo(String addressTwo) {
    this.addressTwo = addressTwo;
  }

  @Expose
  @SerializedName("city")
  private String city;

  public String getCity() {
    return this.city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  /**
   * contact_name and contact_phone map to camel-case fields only through SerializedName. Changing
   * the annotation value changes the JSON key read and written.
   */
  @Expose
  @SerializedName("contact_name")
  private String contactName;

  public String getContactName() {
    return this.contactName;
  }

  public void setContactName(String contactName) {
    this.contactName = contactName;
  }

  @Expose
  @SerializedName("contact_phone")
  private String contactPhone;

  public String getContactPhone() {
    return this.contactPhone;
  }

  public void setContactPhone(String contactPhone) {
    this.contactPhone = contactPhone;
  }

  /**
   * The field and its JSON key are both desc.
   */
  @Expose
  @SerializedName("desc")
  private String desc;

  public String getDesc() {
    return this.desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  /**
   * How the JSON value is turned into a Date depends on the date settings of the Gson instance in
   * use. The getter returns the stored Date itself, so a caller that mutates it changes this event
   * and its hashCode too.
   */
  @Expose
  @SerializedName("event_day")
  private Date eventDay;

  public Date getEventDay() {
    return this.eventDay;
  }

  public void setEventDay(Date eventDay) {
    this.eventDay = eventDay;
  }

  /**
   * Held as a plain String, not as an ObjectId.
   */
  @Expose
  @SerializedName("event_type_id")
  private String eventTypeId;

  public String getEventTypeId() {
    return this.eventTypeId;
  }

  public void setEventTypeId(String eventTypeId) {
    this.eventTypeId = eventTypeId;
  }

  @Expose
  @SerializedName("language_id")
  private String languageId;

  public String getLanguageId() {
    return this.languageId;
  }

  public void setLanguageId(String languageId) {
    this.languageId = languageId;
  }

  @Expose
  @SerializedName("photo")
  private String photo;

  public String getPhoto() {
    return this.photo;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  @Expose
  @SerializedName("state")
  private String state;

  public String getState() {
    return this.state;
  }

  public void setState(String state) {
    this.state = state;
  }

  /**
   * Kept as free text separate from eventDay; nothing here combines or checks the two against each
   * other.
   */
  @Expose
  @SerializedName("time")
  private String time;

  public String getTime() {
    return this.time;
  }

  public void setTime(String time) {
    this.time = time;
  }

  @Expose
  @SerializedName("title")
  private String title;

  public String getTitle() {
    return this.title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Expose
  @SerializedName("zip")
  private String zip;

  public String getZip() {
    return this.zip;
  }

  public void setZip(String zip) {
    this.zip = zip;
  }

  /**
   * Static and process-wide, filled by the static block when the class is initialised, before any
   * static method runs.
   */
  private static Map<String, QueryScope> queryScopes = new HashMap<String, QueryScope>();

  static {
    // Each entry is stored under its own getName, so key and name cannot differ.
    QueryScope allQueryScope = new QueryScope();
    allQueryScope.setName("all");
    queryScopes.put(allQueryScope.getName(), allQueryScope);

    QueryScope countQueryScope = new QueryScope();
    countQueryScope.setName("count");
    queryScopes.put(countQueryScope.getName(), countQueryScope);

    QueryScope countExactMatchQueryScope = new QueryScope();
    countExactMatchQueryScope.setName("count_exact_match");
    queryScopes.put(countExactMatchQueryScope.getName(), countExactMatchQueryScope);

    QueryScope exactMatchQueryScope = new QueryScope();
    exactMatchQueryScope.setName("exact_match");
    queryScopes.put(exactMatchQueryScope.getName(), exactMatchQueryScope);

    // Registered last, with the same literal as Scopes.EVENTS_FOR_MONTH; the put order does not
    // matter in a HashMap.
    QueryScope eventsForMonthQueryScope = new QueryScope();
    eventsForMonthQueryScope.setName("events_for_month");
    queryScopes.put(eventsForMonthQueryScope.getName(), eventsForMonthQueryScope);

  }

  /**
   * Hands out the live map, so any change a caller makes is seen everywhere.
   */
  public static Map<String, QueryScope> getQueryScopes() {
    return queryScopes;
  }

  /**
   * Blocking; remote failures come back as RemoteRequestException.
   */
  public static Event fetch(String objectId) throws RemoteRequestException {
    return APObject.fetch(objectId, Event.class);
  }

  /**
   * Forwards the callback untouched and returns whatever APObject.fetchInBackground returns.
   */
  public static Event fetchInBackground(String objectId, IAPFutureCallback<Event> futureCallback) {
    return APObject.fetchInBackground(objectId, Event.class, futureCallback);
  }

  /**
   * The shorter overloads pass null for omitted params, offset and limit.
   */
  public static List<Event> query(String scope) throws RemoteRequestException {
    // For example, query("events_for_month") becomes query("events_for_month", null, null, null),
    // then APObject.query with Event.class. Any params that scope needs must come through a longer
    // overload.
    return query(scope, null, null, null);
  }

  /**
   * All blocking query overloads end here.
   */
  public static List<Event> query(String scope, Map<String, String> params, Integer offset, Integer limit) throws RemoteRequestException {
    return APObject.query(scope, params, offset, limit, Event.class);
  }

  public static List<Event> query(String scope, Map<String, String> params) throws RemoteRequestException {
    return query(scope, params, null, null);
  }

  /**
   * Goes straight to APObject with null offset and limit, the same as calling the five-argument
   * overload.
   */
  public static List<Event> queryInBackground(String scope, Map<String, String> params, IAPFutureCallback<List<Event>> futureCallback) {
    return APObject.queryInBackground(scope, params, null, null, Event.class, futureCallback);
  }

  public static List<Event> queryInBackground(String scope, IAPFutureCallback<List<Event>> futureCallback) {
    // params, offset and limit all go on as null.
    return queryInBackground(scope, null, null, null, futureCallback);
  }

  public static List<Event> queryInBackground(String scope, Integer offset, Integer limit, IAPFutureCallback<List<Event>> futureCallback) {
    return queryInBackground(scope, null, offset, limit, futureCallback);
  }

  public static List<Event> queryInBackground(String scope, Map<String, String> params, Integer offset, Integer limit, IAPFutureCallback<List<Event>> futureCallback) {
    // The only other background query overloads funnel into this call.
    return APObject.queryInBackground(scope, params, offset, limit, Event.class, futureCallback);
  }

  /**
   * Returns the result as a string rather than as a list of objects.
   */
  public static String aggregateQuery(String scope, Map<String, String> params) throws RemoteRequestException {
    // Blocking, with remote failure reported through RemoteRequestException.
    return APObject.aggregateQuery(scope, params, Event.class);
  }

  public static void aggregateQueryInBackground(String scope, Map<String, String> params, IAPFutureCallback<String> futureCallback) {
    // Void, so the result is available only through the callback.
    APObject.aggregateQueryInBackground(scope, params, Event.class, futureCallback);
  }

  public static void deleteAllInCache() {
    // Removes cached Event entries for every scope and id.
    APSDKSetup.getCacheManager().deleteAllInCache(Event.class);
  }

  public static List<Event> loadAllInCache() {
    return APSDKSetup.getCacheManager().loadAllInCache(Event.class);
  }

  public void updateInCache() {
    APSDKSetup.getCacheManager().updateInCache(Event.class, this);
  }

  public void saveInCache() {
    // Delegates with a null cache token.
    saveInCache(null);
  }

  // Saves this object in the cache
  @Override
  public void saveInCache(String cacheToken) {
    // Receives null as cacheToken when called through the no-argument saveInCache.
    APSDKSetup.getCacheManager().saveInCache(Event.class, this, cacheToken);
  }

  // Saves this object in the cache keyed to a cached request
  @Override
  public void saveInCacheWithRequest(IAPCachedRequest cachedRequest) {
    APSDKSetup.getCacheManager().saveInCacheWithRequest(Event.class, this, cachedRequest);
  }

  // Delete this object from the cache
  public void deleteInCache() {
    // An event with no id has nothing to match cached entries against, so the method logs and
    // skips the cache manager.
    if(getObjectId() != null) {
      // Deletes every cached Event whose id string matches, through the static predicate method.
      deleteAllInCacheWithObjectIdPredicate(getObjectId().stringify());
    }
    else {
      log.info("Cannot delete in local cache since the objectId is not set");
    }
  }

  public static List<Event> fetchInCacheWithObjectIdPredicate(String objectId) {
    return APSDKSetup.getCacheManager().fetchInCacheWithObjectIdPredicate(Event.class, objectId);
  }

  public static List<Event> fetchInCacheWithParameterPredicate(String parameter, Map<String, String> params) {
    return APSDKSetup.getCacheManager().fetchInCacheWithParameterPredicate(Event.class, parameter, params);
  }

  public static List<Event> fetchInCacheWithScopePredicate(String scope, Integer offset, Integer limit) {
    // Passes null params to the four-argument form.
    return fetchInCacheWithScopePredicate(scope, null, offset, limit);
  }

  public static List<Event> fetchInCacheWithScopePredicate(String scope) {
    // For example, fetchInCacheWithScopePredicate("all") becomes ("all", null, null) and then
    // ("all", null, null, null).
    return fetchInCacheWithScopePredicate(scope, null, null);
  }

  public static List<Event> fetchInCacheWithScopePredicate(String scope, Map<String, String> params) {
    return fetchInCacheWithScopePredicate(scope, params, null, null);
  }

  public static List<Event> fetchInCacheWithScopePredicate(String scope, Map<String, String> params, Integer offset, Integer limit) {
    // Every scope-predicate overload ends here with Event.class and its nulls unchanged.
    return APSDKSetup.getCacheManager().fetchInCacheWithScopePredicate(Event.class, scope, params, offset, limit);
  }

  public static List<Event> fetchInCacheWithAPCachedRequestPredicate(IAPCachedRequest cachedRequest) {
    return APSDKSetup.getCacheManager().fetchInCacheWithAPCachedRequestPredicate(Event.class, cachedRequest);
  }

  public static List<Event> fetchInCacheWithLatestAPCachedRequestPredicate(String scope, Map<String, String> params, Integer offset, Integer limit) {
    // Takes the same arguments as a query so the cache manager can match them to the latest cached
    // request.
    return APSDKSetup.getCacheManager().fetchInCacheWithLatestAPCachedRequestPredicate(Event.class, scope, params, offset, limit);
  }

  public static List<Event> fetchInCacheWithPredicates(Map<String, String> params) {
    return APSDKSetup.getCacheManager().fetchInCacheWithPredicates(Event.class, params);
  }

  public static void deleteAllInCacheWithObjectIdPredicate(String objectId) {
    // Static, so it works from an id string alone; deleteInCache uses it.
    APSDKSetup.getCacheManager().deleteAllInCacheWithObjectIdPredicate(Event.class, objectId);
  }

  public static void deleteAllInCacheWithScopePredicate(String scope) {
    APSDKSetup.getCacheManager().deleteAllInCacheWithScopePredicate(Event.class, scope);
  }

  @Override
  public int hashCode() {
    // The seed and multiplier given to HashCodeBuilder are both odd. Fields are appended in the
    // same order as in equals. eventDay is a mutable Date, so mutating it after the event is
    // placed in a hash-based collection leaves the event under a stale hash.
    return new HashCodeBuilder(17, 37).

            append(addressOne).
            append(addressTwo).
            append(city).
            append(contactName).
            append(contactPhone).
            append(desc).
            append(eventDay).
            append(eventTypeId).
            append(languageId).
            append(photo).
            append(state).
            append(time).
            append(title).
            append(zip).
            append(this.getObjectId()).
            toHashCode();
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity short cut before any field comparison.
    if(obj == this) {
      return true;
    }
    // getClass comparison lets only another Event match; null is rejected before the cast.
    if((obj == null) || (obj.getClass() != this.getClass())) {
      return false;
    }
    final Event rhs = (Event)obj;
    // Date fields compare by their millisecond value through equals. A field added to the class
    // must be appended here and in hashCode together.
    return new EqualsBuilder().
            append(this.addressOne, rhs.addressOne).
            append(this.addressTwo, rhs.addressTwo).
            append(this.city, rhs.city).
            append(this.contactName, rhs.contactName).
            append(this.contactPhone, rhs.contactPhone).
            append(this.desc, rhs.desc).
            append(this.eventDay, rhs.eventDay).
            append(this.eventTypeId, rhs.eventTypeId).
            append(this.languageId, rhs.languageId).
            append(this.photo, rhs.photo).
            append(this.state, rhs.state).
            append(this.time, rhs.time).
            append(this.title, rhs.title).
            append(this.zip, rhs.zip).
            append(this.getObjectId(), rhs.getObjectId()).
            isEquals();
  }
}
