/*
 * Sets up each screen test. A local backend is started from a JSON data file, the app's own server
 * setting is pointed at the port the backend reports, and helpers start activities, tap buttons
 * and wait on background work. startBackend runs before each test and stopBackend after it, so a
 * test may stop the server part way through to make later requests fail.
 */
package com.dalnera.myleon;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import backend.BackendServer;
import com.dalnera.myleon.libs.BraneNiaSettings;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the screen tests: the backend stand-in with its sample data, the app pointed at it by its
 * own setting, and the app started as its host starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
  protected BackendServer server;
  protected Context context;

  @Before
  public void startBackend() throws Exception {
    server = BackendServer.start(0, new File("stubs/backend/data/data.json"));
    context = RuntimeEnvironment.getApplication();
    // Written before any activity starts, so the app's first requests already go to this server.
    BraneNiaSettings.setServer(context, "http://127.0.0.1:" + server.getPort());
    // Robolectric gives each test a new application, so the SDK is set up again for it.
    LoginActivity.ORM_SETUP = false;
  }

  @After
  public void stopBackend() {
    server.stop();
  }

  /** The launcher activity, created, started and resumed. */
  protected LoginActivity startApp() {
    return Robolectric.buildActivity(LoginActivity.class).setup().get();
  }

  /** The activity that {@code from} started last, created, started and resumed. */
  protected <T extends Activity> T next(Activity from, Class<T> clazz) {
    // Robolectric removes the intent from the queue as it hands it out, so a second next call for
    // the same start fails the assert.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertNotNull("no activity started", intent);
    return Robolectric.buildActivity(clazz, intent).setup().get();
  }

  /** Clicks the button that shows the given string, as a user taps it. */
  protected static void click(Activity activity, int text) {
    ArrayList<View> found = new ArrayList<View>();
    // Matches by the string's text in the current locale, so the button must show that exact text
    // on screen.
    activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
    for (View view : found) {
      // Matching text views that are not buttons are skipped, and only the first matching Button
      // is clicked.
      if (view instanceof Button) {
        view.performClick();
        return;
      }
    }
    fail("no button shows " + activity.getString(text));
  }

  /** Runs the main looper until the condition holds; background requests run on other threads. */
  protected static void await(String what, Condition condition) {
    // Ten-second deadline. Each pass runs queued main-thread work, checks the condition, then
    // sleeps 10 ms to give background threads time.
    long end = System.currentTimeMillis() + 10000;
    while (true) {
      ShadowLooper.idleMainLooper();
      if (condition.holds()) return;
      // fail throws, which ends the loop.
      if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        // An interrupt becomes a test failure instead of a silent return.
        throw new AssertionError(e);
      }
    }
  }

  protected interface Condition {
    boolean holds();
  }
}
