package com.dalnera.myleon;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

/** Jobs 1 and 3: the start and the home page's call button. */
public class HomeTest extends AppTestCase {
  @Test
  public void startShowsTheHomePageAndEnablesTheCallButton() {
    final LoginActivity activity = startApp();
    final View call = activity.findViewById(R.id.call);
    await("the call button", new Condition() {
      public boolean holds() { return call.isEnabled(); }
    });
    assertTrue(activity.findViewById(R.id.description).isShown());
  }
}
