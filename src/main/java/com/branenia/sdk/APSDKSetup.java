/*
 * Static settings read by the rest of the SDK: APObject checks the debug flag on every request,
 * and setupOrm passes the chosen store type to the registered cache manager. The class holds only
 * static state and cannot be instantiated. Call setCacheManager, and setDBStoreType if needed,
 * before setupOrm or disableOrm.
 */
package com.branenia.sdk;

import android.content.Context;

import com.branenia.sdk.cache.DBStoreType;
import com.branenia.sdk.cache.ICacheManager;
import com.branenia.sdk.config.Config;

/**
 * Holds the SDK's settings: the backend URLs (kept by Config), the debug flag, the store type and
 * the cache manager.
 */
public final class APSDKSetup {

  /**
   * When set, requests and cache work are logged.
   */
  public static boolean DEBUG_MODE = false;

  /**
   * DATABASE is the default and, in DBStoreType, the only value.
   */
  private static DBStoreType dbStoreType = DBStoreType.DATABASE;
  /**
   * Separate from APObject's cache manager field; setting one does not set the other.
   */
  private static ICacheManager cacheManager;

  /**
   * A private constructor, so the class cannot be instantiated.
   */
  private APSDKSetup() {
  }

  /**
   * Hands the URLs to Config (the password callback URL is the sign-in URL); a null one is left as
   * it was. A base URL is set first, so the other URLs may be given relative to it.
   */
  public static void setup(String appUrl, String passwordCallbackUrl, String signOutUrl, String subscribeUrl,
                           String unsubscribeUrl, String baseUrl) {
    Config config = Config.getInstance();
    if (baseUrl != null) config.setBaseUrl(baseUrl);
    if (appUrl != null) config.setAppUrl(appUrl);
    if (passwordCallbackUrl != null) config.setAuthUrl(passwordCallbackUrl);
    if (signOutUrl != null) config.setDeauthUrl(signOutUrl);
    if (subscribeUrl != null) config.setSubscribeUrl(subscribeUrl);
    if (unsubscribeUrl != null) config.setUnsubscribeUrl(unsubscribeUrl);
  }

  public static DBStoreType getDBStoreType() {
    return dbStoreType;
  }

  public static void setDBStoreType(DBStoreType storeType) {
    dbStoreType = storeType;
  }

  public static ICacheManager getCacheManager() {
    return cacheManager;
  }

  public static void setCacheManager(ICacheManager manager) {
    cacheManager = manager;
  }

  /**
   * The cache manager already holds its context; it is set up for the current store type.
   */
  public static void setupOrm(Context context) {
    // The store type is read at call time, so setDBStoreType must come before this call.
    cacheManager.setupOrm(getDBStoreType());
  }

  public static void disableOrm() {
    // Uses the manager registered through setCacheManager, which must have been set.
    cacheManager.disableOrm();
  }
}
