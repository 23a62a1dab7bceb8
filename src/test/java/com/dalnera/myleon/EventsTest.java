/*
 * Tests the events calendar: paging between months (which loads each month's events in the
 * background), picking a day, the type filter, falling back to cached months when the server is
 * down, and the event details. december brings the calendar to December 2026 wherever it opens.
 * settle waits until the request executor has been idle for 100 ms, so that no late answer for
 * another month replaces the list on show.
 */
package com.dalnera.myleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.branenia.rails_droid.RemoteRailsConfig;
import com.branenia.sdk.leon_patient_app.models.Event;
import com.dalnera.myleon.view.CalendarDateTextView;
import com.dalnera.myleon.view.CalendarView;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The events calendar and the event details. The sample events are in December 2026. */
public class EventsTest extends ScreenTestCase {
  @Test
  public void pagingLoadsTheMonthADayShowsItsEventsWithIndicatorsAndTheTypeFilterNarrows() {
    EventsActivity events = december();
    CalendarView calendar = (CalendarView) events.findViewById(R.id.calendar);
    // Dec 17 has no events. The list is empty for it.
    day(calendar, 17).performClick();
    assertEquals("Thursday Dec 17, 2026", text(events, R.id.day));
    assertEquals("[]", titles(events));
    // A day with events shows a bitmap background as its indicator, and a day without events does
    // not.
    assertTrue(day(calendar, 18).getBackground() instanceof BitmapDrawable);
    assertFalse(day(calendar, 19).getBackground() instanceof BitmapDrawable);

    day(calendar, 18).performClick();
    assertEquals("[Winter Health Fair, Stretching Class]", titles(events));
    // A row of an event without a phone, reused for one with a phone, shows the call button again.
    ListView list = (ListView) events.findViewById(R.id.list);
    View row = list.getAdapter().getView(1, null, list);
    assertEquals(View.GONE, row.findViewById(R.id.call).getVisibility());
    assertEquals(View.VISIBLE, list.getAdapter().getView(0, row, list).findViewById(R.id.call).getVisibility());
    events.findViewById(R.id.filter).performClick();
    // Item 2 of the type filter dialog keeps only the stretching class.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
    assertEquals("[Stretching Class]", titles(events));

    // After filtering, row 0 is Stretching Class.
    shadowOf(list).performItemClick(0);
    assertEquals("Stretching Class", next(events, EventsDetailsActivity.class).getItem().getTitle());
  }

  @Test
  public void aMonthPagedBackToComesFromTheCacheWhileTheServerIsDown() {
    EventsActivity events = december();
    CalendarView calendar = (CalendarView) events.findViewById(R.id.calendar);
    // Paging to January and settling moves December out of view. Once the server stops, paging
    // back can fill December only from the data cached by the earlier load.
    calendar.findViewById(R.id.right).performClick();
    settle();
    server.stop();
    calendar.findViewById(R.id.left).performClick();
    day(calendar, 18).performClick();
    assertEquals("[Winter Health Fair, Stretching Class]", titles(events));
  }

  @Test
  public void detailsShowThePinThePhotoTheTimeAndRsvpAndTheDescription() {
    // The event's address is given to the geocoder shadow before the details open, because the pin
    // depends on that lookup.
    GeocoderShadow.put("100 Main Street, Springfield 62701 IL", 39.8, -89.64);
    EventsActivity events = december();
    day((CalendarView) events.findViewById(R.id.calendar), 18).performClick();
    shadowOf((ListView) events.findViewById(R.id.list)).performItemClick(0);
    EventsDetailsActivity details = next(events, EventsDetailsActivity.class);
    final GoogleMap map = mapOf(details);
    await("the pin", () -> !map.getMarkers().isEmpty());
    assertEquals("100 Main Street, Springfield 62701 IL", map.getMarkers().get(0).getTitle());
    assertEquals(39.8, map.getCamera().getTarget().latitude, 1e-9);
    assertEquals("100 Main Street, Springfield 62701 IL", text(details, R.id.address));
    assertEquals("10:00 AM - 2:00 PM\nRSVP: 555-0150", text(details, R.id.administrator));
    assertEquals("Free screenings for the whole family.", text(details, R.id.details));
    awaitPhoto((ImageView) details.findViewById(R.id.image), 0xff2962a3);
  }

  /** Opens the events, pages the calendar to January 2027 and back to December 2026. */
  private EventsActivity december() {
    EventsActivity events = open(R.string.title_events, EventsActivity.class);
    CalendarView calendar = (CalendarView) events.findViewById(R.id.calendar);
    settle();
    int months;
    // months is the distance in months from the shown month to January 2027 (Calendar.MONTH counts
    // from 0). For June 2026: 2027*12 - (2026*12 + 5) = 7, so the loop pages right seven times. A
    // negative value pages left.
    while ((months = 2027 * 12 - (shown(calendar).get(Calendar.YEAR) * 12 + shown(calendar).get(Calendar.MONTH))) != 0) {
      calendar.findViewById(months > 0 ? R.id.right : R.id.left).performClick();
      settle();
    }
    // One step left from January 2027 reaches December 2026.
    calendar.findViewById(R.id.left).performClick();
    settle();
    return events;
  }

  /** The eighth cell always lies in the month on display (the first row starts in the one before). */
  private static Calendar shown(CalendarView calendar) {
    return calendar.getVisibleDays().get(7).getDate();
  }

  private static CalendarDateTextView day(CalendarView calendar, int dayOfMonth) {
    for (CalendarDateTextView day : calendar.getVisibleDays()) {
      // Cells from the neighbouring months share day numbers, so only cells in the shown month
      // count.
      if (day.getDate().get(Calendar.MONTH) == shown(calendar).get(Calendar.MONTH)
          && day.getDate().get(Calendar.DAY_OF_MONTH) == dayOfMonth) return day;
    }
    throw new AssertionError("no day " + dayOfMonth);
  }

  private static String titles(EventsActivity events) {
    ListView list = (ListView) events.findViewById(R.id.list);
    List<String> titles = new ArrayList<>();
    // Titles are read in adapter order, which is the order the list shows them.
    for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(((Event) list.getAdapter().getItem(i)).getTitle());
    return titles.toString();
  }

  /**
   * Lets the background requests land, so no late answer for another month comes after: none may
   * run for 100 ms on end (a request just handed on may not have started yet).
   */
  private static void settle() {
    // One-element array, so the lambda can move the start of the idle period.
    final long[] idleSince = {System.currentTimeMillis()};
    await("the requests", () -> {
      // Any running worker restarts the idle clock. A request queued but not yet started does not
      // count, which is why 100 ms of quiet is required.
      if (((ThreadPoolExecutor) RemoteRailsConfig.getInstance().getExecutor()).getActiveCount() > 0) {
        idleSince[0] = System.currentTimeMillis();
      }
      return System.currentTimeMillis() - idleSince[0] >= 100;
    });
    // Runs the main-thread callbacks that the last answers posted.
    ShadowLooper.idleMainLooper();
  }
}
