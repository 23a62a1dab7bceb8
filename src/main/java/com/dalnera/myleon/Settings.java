/*
 * Delivers the first Setting record to a listener by feeding one callback from two sources. First
 * the locally cached "all" query runs synchronously, then the same query is started against the
 * server in the background. The same callback handles both results, so the listener can be reached
 * once from cache and again when fresh data arrives. Only the first element of a non-empty list is
 * passed on.
 */
package com.dalnera.myleon;

import com.branenia.library.BraneNiaCallback;
import com.branenia.rails_droid.IAPFutureCallback;
import com.branenia.sdk.leon_patient_app.models.Setting;

import java.util.List;

public class Settings {

    public interface OnReceivedListener {
        public void onReceived(Setting setting);
    }

    /**
     * The cache is read before the server query starts, so cached data is offered first.
     */
    public static void getSettings(OnReceivedListener listener) {
        IAPFutureCallback<List<Setting>> callback = createCallback(listener);
        loadCache(callback);
        loadServer(callback);
    }

    private static BraneNiaCallback<List<Setting>> createCallback(final OnReceivedListener listener) {
        return new BraneNiaCallback<List<Setting>>() {
            @Override
            public void success(List<Setting> object) {
                // An empty result is ignored, so the listener gets nothing rather than a null
                // setting.
                if (object.size() > 0) {
                    Setting s = object.get(0);
                    listener.onReceived(s);
                }
            }
        };
    }

    private static void loadCache(IAPFutureCallback<List<Setting>> callback) {
        List<Setting> list = Setting.fetchInCacheWithLatestAPCachedRequestPredicate("all", null, 0, Integer.MAX_VALUE);

        // A null or empty cache skips the callback entirely, leaving the server result as the only
        // delivery.
        if (list != null && list.size() > 0) {
            callback.onSuccess(list);
        }
    }

    private static void loadServer(IAPFutureCallback<List<Setting>> callback) {
        Setting.queryInBackground("all", callback);
    }

}
