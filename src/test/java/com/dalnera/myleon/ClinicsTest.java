/*
 * Drives the clinics screen against the sample backend data: the seven-row list with its type
 * headers and call buttons, opening a clinic's details, and the map pin. The pin comes either from
 * stored coordinates or from GeocoderShadow. Screen access goes through helpers inherited from
 * ScreenTestCase.
 */
package com.dalnera.myleon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.branenia.sdk.leon_patient_app.models.Clinic;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The clinics list and the clinic details. */
public class ClinicsTest extends ScreenTestCase {
  @Test
  public void listOrdersTypesWithHeadersCallsAndOpensDetails() {
    ClinicsActivity clinics = open(R.string.title_clinics, ClinicsActivity.class);
    ListView list = listOf(clinics, 7);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < 7; i++) {
      View row = list.getAdapter().getView(i, null, list);
      // Each row becomes "[header] title", with the header only when it is visible and " (no
      // phone)" only when the call button is hidden.
      rows.add((row.findViewById(R.id.header).getVisibility() == View.VISIBLE ? "[" + text(row, R.id.header) + "] " : "")
          + text(row, R.id.title) + (row.findViewById(R.id.call).getVisibility() == View.VISIBLE ? "" : " (no phone)"));
    }
    // A header appears only on the first row of each type, so Central Clinic shares Bay Clinic's
    // group, and the last group's header is empty.
    assertEquals("[[Leon Medical Centers] Bay Clinic, Central Clinic, [Leon Hospital Service Centers] West Service Center, "
        + "[Leon Healthy Living Centers] East Living Center (no phone), [Medical Centers] North Medical Center, "
        + "[Wellness Centers] South Wellness Center, [] Walk-in Clinic]", rows.toString());

    // Row 1 is Central Clinic. Its call button gives a dial action for its number.
    assertEquals(Intent.ACTION_DIAL + " tel:555-0180", dial(clinics, list.getAdapter().getView(1, null, list).findViewById(R.id.call)));

    // Tapping row 1 opens Central Clinic's details, with its name as the action bar title.
    shadowOf(list).performItemClick(1);
    assertEquals("Central Clinic", text(next(clinics, ClinicsDetailsActivity.class), R.id.actionbar_title));
  }

  @Test
  public void detailsShowThePinAtTheStoredCoordinatesThePhotoAndTheTexts() {
    final ClinicsDetailsActivity details = openClinic("North Medical Center");
    Marker pin = mapOf(details).getMarkers().get(0);
    // North Medical Center has stored coordinates, so the pin is there at once, without waiting
    // for a lookup.
    assertEquals(39.799, pin.getPosition().latitude, 1e-4);
    assertEquals(-89.644, pin.getPosition().longitude, 1e-4);
    assertEquals("100 Main Street, Springfield 62701 IL", pin.getTitle());
    assertEquals(15, mapOf(details).getCamera().getZoom(), 0);
    assertEquals("100 Main Street, Springfield 62701 IL|Dana Park|Open Monday to Friday, 8 AM to 5 PM.",
        text(details, R.id.address) + "|" + text(details, R.id.administrator) + "|" + text(details, R.id.details));
    awaitPhoto((ImageView) details.findViewById(R.id.image), 0xff2962a3);
  }

  @Test
  public void aClinicWithoutCoordinatesIsGeocoded() {
    // South Wellness Center has no stored coordinates, so its address is given to the geocoder
    // shadow first. The pin appears only after the lookup, hence the await.
    GeocoderShadow.put("200 Oak Avenue, Springfield 62704 IL", 39.78, -89.65);
    ClinicsDetailsActivity details = openClinic("South Wellness Center");
    final GoogleMap map = mapOf(details);
    await("the geocoded pin", () -> !map.getMarkers().isEmpty());
    assertEquals(39.78, map.getMarkers().get(0).getPosition().latitude, 1e-9);
    assertEquals(-89.65, map.getCamera().getTarget().longitude, 1e-9);
  }

  private ClinicsDetailsActivity openClinic(String name) {
    ClinicsActivity clinics = open(R.string.title_clinics, ClinicsActivity.class);
    ListView list = listOf(clinics, 7);
    for (int i = 0; i < 7; i++) {
      // Clicks whichever row holds the named clinic. next then picks up the details activity that
      // the click started.
      if (((Clinic) list.getAdapter().getItem(i)).getName().equals(name)) shadowOf(list).performItemClick(i);
    }
    return next(clinics, ClinicsDetailsActivity.class);
  }
}
