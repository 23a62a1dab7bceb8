/*
 * Gives every screen a logout(View) handler that a layout can bind directly. Sign-out runs on the
 * shared executor, away from the UI thread, and the move back to the login screen is posted to the
 * main looper, because starting and finishing activities must happen there.
 */
package com.dalnera.myleon;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.branenia.library.BraneNiaActivity;
import com.branenia.rails_droid.RemoteRailsConfig;
import com.branenia.rails_droid.RemoteRequestException;
import com.branenia.sdk.acl.AuthManagerFactory;

/**
 * Base of the app's screens; any of them can sign the user out.
 */
public class UserActivity extends BraneNiaActivity {

    /**
     * Signs out in the background, then returns to the login screen in a fresh task, so no screen
     * of the signed-out user stays behind it. A failed sign-out is logged and returns all the same.
     */
    public void logout(View v) {
        // The handler is created here so the background task has a way to post back to the UI
        // thread.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        RemoteRailsConfig.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs off the UI thread because it makes a remote request, which can fail
                    // with RemoteRequestException.
                    AuthManagerFactory.getInstance().signOut();
                } catch (RemoteRequestException e) {
                    Log.w("UserActivity", "Sign-out failed", e);
                }
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // Finishes this screen as well, though the flags on the intent already
                        // clear the rest of the task.
                        finish();
                    }
                });
            }
        });
    }
}
