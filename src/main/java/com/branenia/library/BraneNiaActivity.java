/*
 * Common base activity: LoginActivity and BraneNiaItemActivity extend it and inherit getContext,
 * which returns the activity itself.
 */
package com.branenia.library;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the SDK's screens: a support FragmentActivity that hands itself out as the Context, so
 * inner classes can write getContext() instead of Outer.this.
 */
public class BraneNiaActivity extends FragmentActivity {

    public Context getContext() {
        return this;
    }
}
