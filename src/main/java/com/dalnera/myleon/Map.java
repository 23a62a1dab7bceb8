/*
 * Turns an address string into a LatLng off the main thread and gives the first match to the
 * listener on the main thread. If the device has no geocoder, or nothing matches, it only logs a
 * message and the listener is never called.
 */
package com.dalnera.myleon;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Map
{
   public static void getLatLong(final Context context, final String location, final OnReceivedListener listener)
   {
      if (!Geocoder.isPresent()) {
         // no geocoder available
         Log.v("MAP", "Geocoder is not enabled on this device");
      }
      else
      {
         Log.v("MAP", "Looking up " + location);

         // The application context is used so the geocoder holds no reference to the calling
         // activity.
         final Geocoder coder = new Geocoder(context.getApplicationContext());

         AsyncTask<String, Void, Address> lookupTask = new AsyncTask<String, Void, Address>()
         {
            @Override
            protected Address doInBackground(String... locationName)
            {
               try
               {
                  // Asks for at most one match and uses it.
                  List<Address> results = coder.getFromLocationName(locationName[0], 1);
                  if (results != null && results.size() != 0)
                  {
                     Address address = results.get(0);
                     Log.v("MAP", "Address found at " + address.getLatitude() + ", " + address.getLongitude());
                     return address;
                  }
               }
               catch (Exception ex)
               {
                  // Any exception, such as a network failure, is printed and treated as no match.
                  ex.printStackTrace();
               }

               // nothing found: cancelling routes to onCancelled instead of onPostExecute
               cancel(true);

               return null;
            }

            @Override
            protected void onCancelled()
            {
               super.onCancelled();

               Log.v("MAP", "No address found.");
            }

            @Override
            protected void onPostExecute(Address result)
            {
               super.onPostExecute(result);

               // Runs on the main thread, so the listener may update views and the map directly.
               listener.onReceived(new LatLng(result.getLatitude(), result.getLongitude()));
            }
         };

         lookupTask.execute(location);
      }
   }

   /**
    * Receives the coordinates of a successful lookup; it is not called when the lookup fails.
    */
   public interface OnReceivedListener
   {
      void onReceived(LatLng latlng);
   }
}
