/*
 * BraneNiaListFragment and BraneNiaPopupList use anonymous subclasses of it that implement only
 * success, so their request errors are only logged.
 */
package com.branenia.library;

import android.util.Log;

import com.branenia.rails_droid.IAPFutureCallback;

/**
 * IAPFutureCallback for screens: a result goes to success, an error to failure, which only logs
 * unless overridden.
 */
public abstract class BraneNiaCallback<T> implements IAPFutureCallback<T> {

    private static final String TAG = "BraneNiaCallback";

    @Override
    public void onSuccess(T result) {
        success(result);
    }

    @Override
    public void onFailure(Throwable t) {
        failure(t);
    }

    public abstract void success(T object);

    public void failure(Throwable ex) {
        Log.e(TAG, "Request failed", ex);
    }
}
