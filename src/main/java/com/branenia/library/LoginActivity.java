/*
 * Base activity for signing in. login creates a Handler on the main looper, runs the sign-in on
 * RemoteRailsConfig's executor, and then posts one callback back to the main thread. A
 * RemoteRequestException and a null result both end in onLoginFailed. Subclasses implement the two
 * callbacks.
 */
package com.branenia.library;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.branenia.rails_droid.RemoteRailsConfig;
import com.branenia.rails_droid.RemoteRequestException;
import com.branenia.sdk.acl.AuthManagerFactory;
import com.branenia.sdk.acl.IAuthenticatable;

/**
 * A screen that signs a user in: login runs the auth manager's sign-in off the main thread and
 * answers on the main thread with onLoginSuccess or onLoginFailed.
 */
public abstract class LoginActivity extends BraneNiaActivity {

    private static final String TAG = "LoginActivity";

    public void login(final String username, final String password) {
        // Bound to the main looper explicitly, so the answer reaches the main thread even when
        // login is called from a background thread.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        RemoteRailsConfig.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                IAuthenticatable user = null;
                try {
                    user = AuthManagerFactory.getInstance().signIn(username, password);
                } catch (RemoteRequestException e) {
                    Log.w(TAG, "Sign-in failed", e);
                }

                // A final copy, so the inner Runnable can read the result.
                final IAuthenticatable signedIn = user;
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (signedIn != null) {
                            onLoginSuccess(signedIn);
                        } else {
                            onLoginFailed();
                        }
                    }
                });
            }
        });
    }

    public abstract void onLoginSuccess(IAuthenticatable user);

    public abstract void onLoginFailed();
}
