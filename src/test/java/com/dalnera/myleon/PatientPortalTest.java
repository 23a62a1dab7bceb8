/*
 * Drives login, the patient portal and its coming-soon screen through the running app, using await
 * to wait for background work. Most tests begin with portal(), which logs in and returns the
 * portal screen; the others start from the login screen or build the coming-soon screen directly.
 * The checks cover the loading dialog, toasts, the signed-in user held by AuthManagerFactory, the
 * activities each button starts, and which URL the coming-soon web view loads for each language
 * and whether it loads at all.
 */
package com.dalnera.myleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.branenia.sdk.acl.AuthManagerFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Login, the patient portal and its coming-soon screen. */
public class PatientPortalTest extends AppTestCase {
  private static final String ENGLISH_PAGE = "http://www.clinic.example/English/portal.html";

  @Test
  public void loginOpensThePatientPortal() {
    LoginActivity home = startApp();
    home.login("patient", "patient123");
    // The progress dialog shows at once, before the request finishes, and is kept here so that its
    // dismissal can be checked later.
    Dialog loading = ShadowDialog.getLatestDialog();
    assertTrue(loading.isShowing());
    // A successful login finishes the login screen, so isFinishing marks when the login is done.
    await("the portal", home::isFinishing);
    next(home, PatientPortalActivity.class);
    assertFalse(loading.isShowing());
    assertNotNull(AuthManagerFactory.getInstance().getUser());
  }

  @Test
  public void failedLoginToastsAndASecondCallWhileOneRunsIsIgnored() {
    LoginActivity home = startApp();
    home.login("patient", "wrong");
    Dialog loading = ShadowDialog.getLatestDialog();
    // A second login while the first still runs must start nothing new, so the latest dialog is
    // still the first one.
    home.login("patient", "patient123");
    assertSame(loading, ShadowDialog.getLatestDialog());
    await("the failure toast", () -> ShadowToast.getLatestToast() != null);
    assertEquals(home.getString(R.string.login_msg_login_failed), ShadowToast.getTextOfLatestToast());
    assertFalse(loading.isShowing());
    // A failed login leaves the login screen open.
    assertFalse(home.isFinishing());
  }

  @Test
  public void portalSwitchesPatientAndOpensItsScreens() {
    PatientPortalActivity portal = portal();
    portal.findViewById(R.id.selector).performClick();
    // Picks the second entry of the patient chooser, which changes the name shown in the header.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    assertEquals("Jordan", ((TextView) portal.findViewById(R.id.username)).getText().toString());

    // Each tap is followed by next, which takes the activity that the tap started, so each screen
    // is checked in turn from the same portal.
    click(portal, R.string.title_message_log);
    next(portal, MessageLogActivity.class);
    click(portal, R.string.title_send_message);
    next(portal, SendMessageActivity.class);
    click(portal, R.string.title_profile);
    next(portal, ProfileActivity.class);
  }

  @Test
  public void logoutSignsOutAndReturnsToTheLoginScreen() {
    PatientPortalActivity portal = portal();
    click(portal, R.string.portal_btn_logout);
    // Logout finishes the portal asynchronously, clears the user and starts the login screen in a
    // cleared task, so Back cannot return to the portal.
    await("the login screen", portal::isFinishing);
    assertNull(AuthManagerFactory.getInstance().getUser());
    // peekNextStartedActivity leaves the intent in place, so next can still take it below.
    Intent intent = shadowOf(portal).peekNextStartedActivity();
    assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    next(portal, LoginActivity.class);
  }

  @Test
  public void comingSoonLoadsThePageOnceSettingsArriveAndShowsLoadErrors() {
    PatientPortalActivity portal = portal();
    click(portal, R.string.portal_btn_meds);
    // Meds and appointments both open the coming-soon screen, and only the second screen is kept
    // and checked.
    next(portal, PatientPortalComingSoonActivity.class);
    click(portal, R.string.portal_btn_appointments);
    PatientPortalComingSoonActivity screen = next(portal, PatientPortalComingSoonActivity.class);
    WebView web = (WebView) screen.findViewById(R.id.web_content);
    // The page is loaded only once the settings have arrived, so the test waits until a URL has
    // been loaded.
    await("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
    assertEquals(ENGLISH_PAGE, shadowOf(web).getLastLoadedUrl());
    assertTrue(web.isShown());

    // Feeds a host-lookup failure to the screen's own WebViewClient, and the screen must then swap
    // the web view for the error text.
    shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", ENGLISH_PAGE);
    TextView error = (TextView) screen.findViewById(R.id.error_text);
    assertTrue(error.isShown());
    assertEquals(screen.getString(R.string.error_web_content), error.getText().toString());
    assertFalse(web.isShown());
  }

  @Test
  public void comingSoonLoadsTheDefaultPageInSpanish() {
    // The language is stored before the app starts, so the default page chosen is the Spanish one,
    // not the English page.
    LeonSettings.setLanguage(context, "es");
    startApp();
    // Built directly with Robolectric instead of through the portal, so no login is needed to
    // reach this screen.
    PatientPortalComingSoonActivity screen = Robolectric.buildActivity(PatientPortalComingSoonActivity.class).setup().get();
    WebView web = (WebView) screen.findViewById(R.id.web_content);
    await("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
    assertEquals("http://www.clinic.example/portal.html", shadowOf(web).getLastLoadedUrl());
  }

  @Test
  public void comingSoonStaysLoadingWithoutSettings() {
    // With the server stopped, every settings request fails.
    server.stop();
    startApp();
    PatientPortalComingSoonActivity screen = Robolectric.buildActivity(PatientPortalComingSoonActivity.class).setup().get();
    // Both the home page's and this screen's settings requests fail.
    await("the failures", () -> ShadowLog.getLogsForTag("BraneNiaCallback").size() == 2);
    WebView web = (WebView) screen.findViewById(R.id.web_content);
    // Without settings no URL is ever loaded, and the web view stays hidden.
    assertNull(shadowOf(web).getLastLoadedUrl());
    assertFalse(web.isShown());
  }

  private PatientPortalActivity portal() {
    LoginActivity home = startApp();
    home.login("patient", "patient123");
    await("the portal", home::isFinishing);
    return next(home, PatientPortalActivity.class);
  }
}
