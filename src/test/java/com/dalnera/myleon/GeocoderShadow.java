/*
 * Stands in for Geocoder in tests, backed by a static map from an exact address string to a fixed
 * point that put fills.
 */
package com.dalnera.myleon;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow of the device's geocoder (use with @Config(shadows = GeocoderShadow.class)): Robolectric's
 * own ShadowGeocoder lacks the synchronous getFromLocationName(String, int) that Map calls. It knows
 * only the addresses a test gives it with {@link #put}; any other name finds nothing.
 */
@Implements(Geocoder.class)
public class GeocoderShadow {
  /**
   * Static, and nothing in this class clears it, so entries stay for later tests in the same JVM.
   */
  private static final Map<String, Address> ADDRESSES = new HashMap<>();

  public static void put(String name, double latitude, double longitude) {
    Address address = new Address(Locale.US);
    address.setLatitude(latitude);
    address.setLongitude(longitude);
    ADDRESSES.put(name, address);
  }

  @Implementation
  protected static boolean isPresent() {
    // Reports the geocoder as available, so code that checks isPresent goes on to the lookup.
    return true;
  }

  @Implementation
  protected List<Address> getFromLocationName(String name, int maxResults) {
    List<Address> found = new ArrayList<>();
    // Only an exact name match is found, giving at most one result. A maxResults of zero or less
    // gives an empty list.
    if (ADDRESSES.containsKey(name) && maxResults > 0) found.add(ADDRESSES.get(name));
    return found;
  }
}
