package com.branenia;

import android.content.Context;

import com.branenia.rails_droid.RemoteRailsConfig;
import com.branenia.sdk.APObject;
import com.branenia.sdk.APSDKSetup;
import com.branenia.sdk.cache.DBStoreType;
import com.branenia.sdk.cache.greendao.CacheManager;
import com.branenia.sdk.config.Config;

/**
 * Static entry point used to configure/setup the SDK framework
 *
 */
public final class APSetup {

    /**
     * Sets the api url, the password callback url and the sign-out url
     *
     * {@hide}
     */
    public static void setup() {
        // Argument order follows the Javadoc above: API base URL, password callback URL, then
        // sign-out URL. The last three arguments are passed as null.
        APSDKSetup.setup("https://patient-backend.example/api/v21", "https://patient-backend.example/auth/password/callback", "https://patient-backend.example/auth/signout", null, null,null);
    }

    /**
     * {@hide}
     */
    public static void setBaseUrl(String url) {
        Config.getInstance().setBaseUrl(url);
    }

    /**
     * Enables the SDK debug mode.
     */
    public static void enableDebugMode() {
        // DEBUG_MODE is a static flag, so it affects the whole process and stays set until
        // disableDebugMode is called.
        APSDKSetup.DEBUG_MODE = true;
    }

    /**
     * Disables the SDK debug mode.
     */
    public static void disableDebugMode() {
        APSDKSetup.DEBUG_MODE = false;
    }

    /**
     * Shuts down the services of the remote rails configuration.
     *
     * {@hide}
     */
    public static void shutdownServices() {
        RemoteRailsConfig.getInstance().shutdownServices();
    }

    /**
     * Set the database storage type.
     *
     * {@hide}
     * @param storeType The type of storage to be managed.
     */
    public static void setDBStoreType(DBStoreType storeType) {
        APSDKSetup.setDBStoreType(storeType);
    }

    /**
     * Get the database storage type (database).
     *
     * {@hide}
     */
    public static DBStoreType getDBStoreType() {
        return APSDKSetup.getDBStoreType();
    }

    /**
     * Sets up the cache manager and registers it with the SDK
     *
     * @param context used to grab the android context
     */
    public static void setupOrm(final Context context) {
        final CacheManager cacheManager = CacheManager.getInstance();
        // The name and context are set before the manager is registered and before
        // setupOrm(context) runs.
        cacheManager.setDatabaseName("patient_app_db");
        cacheManager.setAndroidContext(context);

        // register the cache manager with the SDK setup
        APSDKSetup.setCacheManager(cacheManager);

        // register the cache manager with the SDK's APObject
        APObject.setCacheManager(cacheManager);

        // This runs last, so the cache manager is already registered with both APSDKSetup and
        // APObject when the ORM is set up.
        APSDKSetup.setupOrm(context);
    }

    /**
     * Disable ORM functionality
     *
     * {@hide}
     */
    public static void disableOrm() {
        APSDKSetup.disableOrm();
    }
}
