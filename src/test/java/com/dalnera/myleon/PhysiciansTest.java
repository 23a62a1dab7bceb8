/*
 * Checks the physicians screen. The list must be sorted by name, and the search box must narrow it
 * by name, specialty or clinic, ignoring case and using the current language. A row's call button
 * must dial, and its map button must open the map screen. The map test first registers an address
 * with GeocoderShadow, so the marker's position comes from that entry; it then checks the marker,
 * the camera, and the directions intent started from the info window.
 */
package com.dalnera.myleon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The physicians list and the map screen. */
public class PhysiciansTest extends ScreenTestCase {
  @Test
  public void listIsSortedTheSearchNarrowsItAndARowCalls() {
    PhysiciansActivity physicians = open(R.string.title_physicians, PhysiciansActivity.class);
    ListView list = listOf(physicians, 3);
    assertEquals("[Aaron Webb Pediatrics Central Clinic, Alex Rivera Cardiology North Medical Center, "
        + "Blair Chen Family Medicine South Wellness Center]", rows(list).toString());
    // CARD matches a specialty and webb a surname, so matching ignores case; wellness matches a
    // clinic name.
    assertEquals("[Alex Rivera]", search(physicians, list, "CARD"));
    assertEquals("[Blair Chen]", search(physicians, list, "wellness"));
    assertEquals("[Aaron Webb]", search(physicians, list, "webb"));
    // An empty search brings back all three rows, counted by splitting the printed list on commas.
    assertEquals(3, search(physicians, list, "").split(",").length);

    // The first row's call button must dial that physician's number once the confirm dialog is
    // accepted.
    assertEquals(Intent.ACTION_DIAL + " tel:555-0200", dial(physicians, list.getAdapter().getView(0, null, list).findViewById(R.id.call)));
  }

  @Test
  public void inSpanishTheSearchMatchesTheSpanishSpecialty() {
    LeonSettings.setLanguage(context, "es");
    PhysiciansActivity physicians = open(R.string.title_physicians, PhysiciansActivity.class);
    ListView list = listOf(physicians, 3);
    // familiar matches only the Spanish name of the specialty, and that row shows the Spanish name
    // too.
    assertEquals("[Blair Chen]", search(physicians, list, "familiar"));
    assertEquals("Blair Chen Medicina Familiar South Wellness Center", rows(list).get(0));
  }

  @Test
  public void aRowsMapShowsTheGeocodedAddressAndItsInfoWindowGivesDirections() {
    // Sets the coordinates the geocoder returns for this exact address string, which must equal
    // the text the map screen looks up.
    GeocoderShadow.put("100 Main Street #4, Springfield 62701 IL", 39.8, -89.64);
    PhysiciansActivity physicians = open(R.string.title_physicians, PhysiciansActivity.class);
    ListView list = listOf(physicians, 3);
    list.getAdapter().getView(1, null, list).findViewById(R.id.map).performClick();
    MapActivity map = next(physicians, MapActivity.class);
    assertEquals("Alex Rivera", text(map, R.id.header));
    final GoogleMap googleMap = mapOf(map);
    // The marker is added after geocoding in the background, so the test waits for it.
    await("the marker", () -> !googleMap.getMarkers().isEmpty());
    Marker marker = googleMap.getMarkers().get(0);
    assertEquals("100 Main Street #4, Springfield 62701 IL", marker.getTitle());
    assertEquals(-89.64, marker.getPosition().longitude, 1e-9);
    // The camera must be centred on the marker, at zoom 15.
    assertEquals(marker.getPosition(), googleMap.getCamera().getTarget());
    assertEquals(15, googleMap.getCamera().getZoom(), 0);

    // Clicking the info window must start a view intent whose daddr query parameter carries the
    // address as the destination.
    googleMap.clickInfoWindow(marker);
    Intent directions = shadowOf(map).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW + " 100 Main Street #4, Springfield 62701 IL",
        directions.getAction() + " " + directions.getData().getQueryParameter("daddr"));
  }

  private static String search(PhysiciansActivity physicians, ListView list, String text) {
    ((EditText) physicians.findViewById(R.id.search)).setText(text);
    List<String> names = new ArrayList<>();
    // Keeps the text up to the second space as the name, so "A B C D" gives "A B"; this holds only
    // while names are two words long.
    for (String row : rows(list)) names.add(row.substring(0, row.indexOf(' ', row.indexOf(' ') + 1)));
    return names.toString();
  }

  private static List<String> rows(ListView list) {
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View row = list.getAdapter().getView(i, null, list);
      // Each row is read as title, desc and desc2 joined by spaces, that is name, specialty and
      // clinic.
      rows.add(text(row, R.id.title) + " " + text(row, R.id.desc) + " " + text(row, R.id.desc2));
    }
    return rows;
  }
}
