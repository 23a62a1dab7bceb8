/*
 * Detail screen for one Event taken from getItem, which EventsActivity supplies under the "item"
 * extra. The event's address string is geocoded through Map.getLatLong; when coordinates arrive, a
 * marker is placed and the camera zooms in, and tapping the marker's info window opens driving
 * directions on the maps website. The photo, address, time, RSVP phone and a scrollable
 * description are filled in at the same time.
 */
package com.dalnera.myleon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.branenia.library.BraneNiaItemActivity;
import com.branenia.library.BitmapTask;
import com.branenia.sdk.leon_patient_app.models.Event;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalnera.myleon.view.RoundedImageView;

public class EventsDetailsActivity extends BraneNiaItemActivity<Event>
{
   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // The layout is the one shared with the clinics detail screen, so it must provide the map,
      // image, address, administrator and details ids.
      setContentView(R.layout.activity_clinics_details);
      FakeActionbar.load(this);

      // Same "first line, city zip state" form the list row sends to MapActivity.
      final String address = getItem().getAddressOne() + ", " + getItem().getCity() + " " + getItem().getZip() + " " + getItem().getState();
      final SupportMapFragment maps = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
      Map.getLatLong(getContext(), address, new Map.OnReceivedListener()
      {
         public void onReceived(LatLng latlng)
         {
            // getMap returns null when the map is not available, in which case no marker or camera
            // change is made.
            GoogleMap map = maps.getMap();
            if (map != null)
            {
               map.addMarker(new MarkerOptions()
               .position(latlng)
               .title(address));
               map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener()
               {
                  @Override
                  public void onInfoWindowClick(Marker marker)
                  {
                     // The address is URI-encoded so its commas and spaces stay inside the daddr
                     // parameter.
                     Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?f=d&daddr=" + Uri.encode(address)));
                     intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     startActivity(intent);   
                  }
               });

               // Zoom level 15 is close enough to show nearby streets around the marker.
               CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latlng, 15);
               map.moveCamera(update);
            }
         }
      });

      RoundedImageView image = (RoundedImageView) findViewById(R.id.image);
      image.setScaleType(ImageView.ScaleType.CENTER_CROP);
      image.setCornerRadius(10);
      image.setBorderWidth(4);
      image.setBorderColor(getContext().getResources().getColor(R.color.actionbar_color));
      image.setRoundBackground(true);
      image.setOval(true);
      image.setImageResource(R.drawable.default_icon_events);
      // The photo loads asynchronously over the default icon set just above.
      new BitmapTask(image, getItem().getPhoto()).executeAsync();

      TextView add = (TextView) findViewById(R.id.address);
      add.setText(address);

      TextView admin = (TextView) findViewById(R.id.administrator);
      String text = getItem().getTime();
      // A newline follows the time only when there is one, so an empty time leaves no blank line.
      if (!text.isEmpty()) text += "\n";
      // The RSVP line is added only when a contact phone exists, so the text can be just the time,
      // or empty.
      text += getItem().getContactPhone() != null && !getItem().getContactPhone().isEmpty() ? getString(R.string.event_rsvp_phone, getItem().getContactPhone()) : "";
      admin.setText(text);

      TextView details = (TextView) findViewById(R.id.details);
      // Lets a long description scroll inside its TextView.
      details.setMovementMethod(new ScrollingMovementMethod());
      details.setText(getItem().getDesc());
   }
}
