/*
 * Tests the privacy policy, about us and contact us screens, each opened by a button on the home
 * page. Contact us shows the email and phone from the settings, taken from the cache or the
 * backend. The three contact tests cover a load with an empty cache behind a progress dialog, a
 * server failure with nothing cached (toast and empty text), and a failure after the home page has
 * already loaded (text at once, no dialog, no toast).
 */
package com.dalnera.myleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.branenia.sdk.APObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Privacy policy, about us and contact us, each opened from the home page. */
public class InfoScreensTest extends AppTestCase {

  @Test
  public void privacyPolicyShowsThePolicy() {
    LoginActivity home = startApp();
    click(home, R.string.title_privacy_policy);
    PrivacyPolicyActivity policy = next(home, PrivacyPolicyActivity.class);
    assertEquals(home.getString(R.string.title_privacy_policy), text(policy, R.id.actionbar_title));
    assertEquals(home.getString(R.string.policy_msg_main), text(policy, R.id.info));
  }

  @Test
  public void aboutUsShowsTheAboutText() {
    LoginActivity home = startApp();
    click(home, R.string.title_about_us);
    AboutUsActivity about = next(home, AboutUsActivity.class);
    assertEquals(home.getString(R.string.about_msg), text(about, R.id.info));
    // The action bar's left image acts as back and finishes the screen.
    about.findViewById(R.id.actionbar_left_image).performClick();
    assertTrue(about.isFinishing());
  }

  @Test
  public void contactUsShowsTheSettingsEmailAndPhoneAfterLoading() {
    LoginActivity home = startApp();
    // Lets the home page's start-up loading finish before the cache is emptied.
    awaitCallButton(home);
    // With nothing cached the screen loads behind a dialog.
    APObject.deleteAllInCache();
    click(home, R.string.title_contact_us);
    ContactUsActivity contact = next(home, ContactUsActivity.class);
    Dialog loading = ShadowDialog.getLatestDialog();
    assertTrue(loading instanceof ProgressDialog);
    // The dialog closes once the settings arrive.
    await("the contact text", () -> !loading.isShowing());
    assertEquals(home.getString(R.string.contact_msg_main, "help@clinic.example", "555-0100"), text(contact, R.id.info));
    // A successful load shows no toast.
    assertNull(ShadowToast.getLatestToast());
  }

  @Test
  public void contactUsToastsWhenTheServerFailsWithNothingCached() {
    // The server is down from the start, so no request in this test succeeds.
    server.stop();
    LoginActivity home = startApp();
    click(home, R.string.title_contact_us);
    ContactUsActivity contact = next(home, ContactUsActivity.class);
    // Taken before the failure, so the assert below sees this same dialog closed.
    Dialog loading = ShadowDialog.getLatestDialog();
    await("the failure toast", () -> ShadowToast.getLatestToast() != null);
    assertEquals(home.getString(R.string.server_failed), ShadowToast.getTextOfLatestToast());
    assertFalse(loading.isShowing());
    assertEquals("", text(contact, R.id.info));
  }

  @Test
  public void contactUsShowsCachedSettingsWithoutAToastWhenTheServerFails() {
    LoginActivity home = startApp();
    // The enabled call button shows that the home page's data has loaded, and the test relies on
    // that to find the settings cached.
    awaitCallButton(home);
    server.stop();
    click(home, R.string.title_contact_us);
    ContactUsActivity contact = next(home, ContactUsActivity.class);
    assertEquals(home.getString(R.string.contact_msg_main, "help@clinic.example", "555-0100"), text(contact, R.id.info));
    // With cached settings the text shows at once and no progress dialog appears.
    assertNull(ShadowDialog.getLatestDialog());
    // The failure shows no toast, so it is detected through the log tag.
    await("the server's failure", () -> !ShadowLog.getLogsForTag("BraneNiaCallback").isEmpty());
    assertNull(ShadowToast.getLatestToast());
  }

  private static void awaitCallButton(LoginActivity home) {
    // The method reference is bound to the call button found now and is polled by await.
    await("the call button", home.findViewById(R.id.call)::isEnabled);
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
