/*
 * Base for screen tests. open starts the app at the login screen, taps a home page button and
 * returns the activity it starts; the static helpers then read lists, photos, maps and text from
 * that activity. listOf and awaitPhoto block in await until background loading has produced the
 * expected row count or pixel colour, so callers can assert straight after them. dial drives the
 * call confirmation and returns the started intent as text, for one-line asserts.
 */
package com.dalnera.myleon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.makeramen.RoundedDrawable;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Screen tests that start at a home page button; the geocoder answers from the test's addresses, and
 * native graphics draw the photos, so a test can tell a loaded photo by its colour.
 */
@Config(shadows = GeocoderShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ScreenTestCase extends AppTestCase {
  /** Taps the home page button with that title and returns the screen it opens. */
  protected <T extends Activity> T open(int title, Class<T> clazz) {
    LoginActivity home = startApp();
    click(home, title);
    return next(home, clazz);
  }

  /** The list of the screen's list fragment, once it shows {@code count} rows. */
  protected static ListView listOf(FragmentActivity activity, final int count) {
    // The screen's ListFragment must sit in R.id.content_frame.
    final ListView list = ((ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)).getListView();
    // The adapter arrives only with the data, so both a null adapter and a different count mean
    // the list is still loading.
    await(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    return list;
  }

  /** Waits until the image shows the photo of that colour (the sample photos are plain colours). */
  protected static void awaitPhoto(final ImageView image, final int color) {
    // Samples the pixel at (24, 24) of the rounded drawable's bitmap. The image's drawable must be
    // a RoundedDrawable, and native graphics are needed for the pixel to hold the real colour.
    await("the photo", () -> ((RoundedDrawable) image.getDrawable()).toBitmap().getPixel(24, 24) == color);
  }

  /** Taps a call button, confirms, and returns the intent started: "action data". */
  protected static String dial(Activity activity, View call) {
    call.performClick();
    // The positive button of the confirm dialog makes the call, and idling runs any posted work
    // before the intent is read.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    // getNextStartedActivity removes the intent it returns, so a later call sees the next one.
    Intent intent = shadowOf(activity).getNextStartedActivity();
    return intent.getAction() + " " + intent.getData();
  }

  protected static GoogleMap mapOf(FragmentActivity activity) {
    // The map fragment must have the id R.id.map.
    return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
  }

  protected static String text(Object in, int id) {
    // The search root may be a view or an activity; anything else throws a ClassCastException.
    View view = in instanceof View ? ((View) in).findViewById(id) : ((Activity) in).findViewById(id);
    return ((TextView) view).getText().toString();
  }
}
