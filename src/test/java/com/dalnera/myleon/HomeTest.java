/*
 * Tests the launcher screen against the sample backend. It covers the call button once it is
 * enabled, the language dialog restarting the activity in Spanish, the call button confirming
 * before it dials, and the description toggle. It also covers the patient portal button, which
 * picks between the installed portal app, the market link and a web store link according to what
 * the package manager reports.
 */
package com.dalnera.myleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start, language, call button, description and patient portal button. */
public class HomeTest extends AppTestCase {
  /**
   * The link the portal button opens when the portal package is not installed.
   */
  private static final String STORE = "market://details?id=epic.mychart.android";

  @Test
  public void startShowsTheHomePageAndEnablesTheCallButton() {
    final LoginActivity activity = startApp();
    final View call = activity.findViewById(R.id.call);
    // The button becomes enabled in the background, so the test polls for it.
    await("the call button", new Condition() {
      public boolean holds() { return call.isEnabled(); }
    });
    assertTrue(activity.findViewById(R.id.description).isShown());
  }

  @Test
  public void languagePickerRestartsInSpanishWithTheDrawerOpen() {
    LoginActivity activity = startApp();
    activity.findViewById(R.id.language).performClick();
    // Item 1 of the language dialog picks Spanish. The activity finishes and starts itself again.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    assertTrue(activity.isFinishing());

    LoginActivity restarted = next(activity, LoginActivity.class);
    DrawerLayout drawer = (DrawerLayout) restarted.findViewById(R.id.drawer_layout);
    // The restarted activity opens with its drawer showing.
    assertTrue(drawer.isDrawerOpen(restarted.findViewById(R.id.left_drawer)));
    assertTrue(text(restarted, R.id.description).startsWith("Bienvenido"));
  }

  @Test
  public void callButtonAsksThenDials() {
    LoginActivity activity = startApp();
    View call = activity.findViewById(R.id.call);
    await("the call button", call::isEnabled);
    call.performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(shadowOf(dialog).getMessage().toString().contains("555-0100"));
    // The first tap only asks, showing the number. Nothing is started until the positive button is
    // pressed.
    assertNull(shadowOf(activity).getNextStartedActivity());

    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Runs any main-thread work the confirmation queued before the dial intent is read.
    ShadowLooper.idleMainLooper();
    Intent dial = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals(Uri.parse("tel:555-0100"), dial.getData());
  }

  @Test
  public void descriptionTapTogglesBetweenWelcomeAndAbout() {
    LoginActivity activity = startApp();
    View description = activity.findViewById(R.id.description);
    description.performClick();
    assertEquals(activity.getString(R.string.about_msg), text(activity, R.id.description));
    description.performClick();
    // A second tap switches back to the welcome text.
    assertEquals(activity.getString(R.string.home_asdf), text(activity, R.id.description));
  }

  @Test
  public void patientPortalButtonOpensTheStoreWithoutMyChart() {
    LoginActivity activity = startApp();
    click(activity, R.string.title_patient_portal);
    assertEquals(Uri.parse(STORE), shadowOf(activity).getNextStartedActivity().getData());
  }

  @Test
  public void patientPortalButtonOpensMyChartWhenInstalled() {
    PackageInfo myChart = new PackageInfo();
    myChart.packageName = "epic.mychart.android";
    // With this package known to the package manager, the button deep-links into the app instead
    // of the store.
    shadowOf(context.getPackageManager()).installPackage(myChart);
    LoginActivity activity = startApp();
    click(activity, R.string.title_patient_portal);
    assertEquals(Uri.parse("epicmychart://orgselect/orgID=598"), shadowOf(activity).getNextStartedActivity().getData());
  }

  @Test
  public void patientPortalButtonFallsBackToTheWebStore() {
    // With checkActivities on, starting an intent that nothing resolves throws. The market link
    // therefore fails, and the button falls back to the web link, which the registered browser
    // resolves.
    shadowOf((Application) context).checkActivities(true);
    String web = "http://play.google.com/store/apps/details?id=epic.mychart.android";
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new android.content.pm.ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "Browser";
    shadowOf(context.getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
    LoginActivity activity = startApp();
    click(activity, R.string.title_patient_portal);
    assertEquals(Uri.parse(web), shadowOf(activity).getNextStartedActivity().getData());
  }

  private static String text(LoginActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
