/*
 * Shows a month calendar of events with a list of the events on the selected day. loadCache and
 * loadServer each pass a month's events to update, which keeps the full list, applies the
 * event-type filter into mEvents and calls refresh. refresh reads the calendar's selected day,
 * fills the list adapter with that day's events, writes the day header and marks the other visible
 * days that have events. Selecting a date, paging the calendar and changing the filter each
 * re-enter this path, and tapping a row opens EventsDetailsActivity for that event.
 */
package com.dalnera.myleon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branenia.library.BraneNiaAdapter;
import com.branenia.library.BraneNiaCallback;
import com.branenia.library.GenericPopupList;
import com.branenia.sdk.leon_patient_app.models.Event;
import com.branenia.sdk.leon_patient_app.models.EventType;
import com.dalnera.myleon.view.CalendarDateTextView;
import com.dalnera.myleon.view.CalendarView;
import com.dalnera.myleon.view.EventTypeSpinner;
import com.dalnera.myleon.view.RoundedImageView;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EventsActivity extends UserActivity
{
   private CalendarView mCalendar;
   private TextView mDayView;
   private BraneNiaAdapter<Event> mAdapter;
   /**
    * Last list received from the cache or the server, kept so a filter change can re-filter
    * without loading again.
    */
   private List<Event> mUnfilteredEvents = new ArrayList<>();
   /**
    * Filtered view of mUnfilteredEvents that getEvents reads; when no filter applies it is the
    * very same list object.
    */
   private List<Event> mEvents = new ArrayList<>();
   /**
    * Selected event type; null until the filter first changes, and an id of "-1" is also treated
    * as no filter in update.
    */
   private EventType mFilter;
   /**
    * Day header format: full weekday name, short month, two-digit day and four-digit year.
    */
   private Format mDateFormat;

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_events);
      FakeActionbar.load(this);

      // The resources' locale is the one LoginActivity sets from the chosen language, so weekday
      // and month names follow the app language.
      mDateFormat = new SimpleDateFormat("EEEE MMM dd, yyyy", getResources().getConfiguration().locale);
      mCalendar = (CalendarView) findViewById(R.id.calendar);
      // Picking a date only redraws from events already loaded; no query is made.
      mCalendar.setOnDateSelectListener(new CalendarView.OnDateSelectListener() {
         @Override
         public void onDateSelect(Calendar date)
         {
            refresh();
         }
      });
      mCalendar.setOnPageChangeListener(new CalendarView.OnPageChangeListener()
      {
         @Override public void onPageChange()
         {
         }

         @Override public void afterPageChange()
         {
            // After a page change, loading uses the date of the second row's first cell, which
            // always lies in the month on display (the first cell lies in the month before). The
            // cache is shown first and the server answer replaces it when it arrives.
            Date date = mCalendar.getVisibleDays().get(7).getDate().getTime();
            loadCache(date);
            loadServer(date);
         }
      });

      mDayView = (TextView) findViewById(R.id.day);

      EventTypeSpinner filterView = (EventTypeSpinner) findViewById(R.id.filter);
      filterView.setOnChangeListener(new GenericPopupList.OnChangeListener<EventType>()
      {
         @Override
         public void onChange(EventType item)
         {
            mFilter = item;
            update(mUnfilteredEvents);
         }
      });
      // The filter is wired but hidden, so mFilter stays null and update keeps every event unless
      // the view is made visible.
      filterView.setVisibility(View.GONE);

      ListView list = (ListView) findViewById(R.id.list);
      // Starts empty; refresh replaces its contents through updateAdapter.
      mAdapter = new Adapter(getContext(), new ArrayList<Event>());
      list.setAdapter(mAdapter);
      list.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
         public void onItemClick(AdapterView<?> parent, View view, int position, long id)
         {
            Intent intent = new Intent(getContext(), EventsDetailsActivity.class);
            // The event travels as the "item" extra.
            intent.putExtra("item", mAdapter.getItem(position));
            startActivity(intent);
         }
      });

      // The first load keys the month on the current date and time.
      Date date = new Date();
      loadCache(date);
      loadServer(date);
   }


   /**
    * Linear scan of mEvents that keeps each event whose day is the same calendar day as date, as
    * decided by CalendarView.sameDay. Events with no day are skipped, and one Calendar instance is
    * reused for every comparison. refresh calls this once for the selected day and once per
    * visible cell.
    */
   private List<Event> getEvents(Calendar date)
   {
      List<Event> filtered = new ArrayList<>();
      Calendar c = Calendar.getInstance();
      for (Event e: mEvents)
      {
         if (e.getEventDay() != null)
         {
            c.setTime(e.getEventDay());
            if (CalendarView.sameDay(c, date))
            {
               filtered.add(e);
            }
         }
      }
      return filtered;
   }

   /**
    * Synchronous read from the local cache with the same scope and parameters as loadServer. A
    * null or empty result leaves the current list on screen instead of clearing it.
    */
   public void loadCache(Date date)
   {
      final String scope = "events_for_month";
      java.util.Map<String, String> params = new HashMap<>();
      // The day is sent as Date.toString() text, which carries the time and time zone as well as
      // the day.
      params.put("event_day", date.toString());
      params.put("language_id", LeonSettings.getLanguage(getContext()));

      List<Event> cache = Event.fetchInCacheWithParameterPredicate(scope, params);
      if (cache != null && cache.size() > 0)
      {
         update(cache);
      }
   }

   /**
    * Asynchronous query whose result replaces whatever the cache showed. update is called only on
    * success, so a failed query leaves the earlier list in place.
    */
   public void loadServer(Date date)
   {
      final String scope = "events_for_month";
      java.util.Map<String, String> params = new HashMap<>();
      params.put("event_day", date.toString());
      params.put("language_id", LeonSettings.getLanguage(getContext()));

      Event.queryInBackground(scope, params, new BraneNiaCallback<List<Event>>()
      {
         public void success(List<Event> object)
         {
            update(object);
         }
      });
   }

   /**
    * With no filter, or a filter id of "-1", mEvents becomes the received list itself. Otherwise a
    * new list holds only the events whose type id string equals the filter's id string; a filter
    * id of "3" keeps events with type id "3" and drops all others.
    */
   private void update(List<Event> object)
   {
      mUnfilteredEvents = object;
      mEvents = object;
      if (mFilter != null && !mFilter.getObjectId().stringify().equals("-1"))
      {
         mEvents = new ArrayList<>();
         for (Event e: mUnfilteredEvents)
         {
            if (e.getEventTypeId().equals(mFilter.getObjectId().stringify()))
            {
               mEvents.add(e);
            }
         }
      }

      // Must come last so the adapter and the day markers read the new mEvents.
      refresh();
   }

   /**
    * The selected cell's background is left alone so its selection look is kept. Every other
    * visible cell is set to the indicator or to transparent, which also clears markers left from
    * earlier data.
    */
   private void refresh()
   {
      mAdapter.updateAdapter(getEvents(mCalendar.getSelectedCalendar()));
      // Spanish day and month names come out in lowercase, so the header goes through capitalize.
      mDayView.setText(capitalize(mDateFormat.format(mCalendar.getSelectedCalendar().getTime())));
      for (CalendarDateTextView d: mCalendar.getVisibleDays())
      {
         if (!d.isSelected())
         {
            if (getEvents(d.getDate()).size() > 0)
            {
               d.setBackgroundResource(R.drawable.calen_indicator);
            }
            else
            {
               d.setBackgroundResource(R.color.transparent);
            }
         }
      }
   }

   /**
    * Uppercases the first character of the string and each character that follows whitespace, and
    * copies all others unchanged; "hello big world" becomes "Hello Big World". Digits and
    * uppercase letters pass through, and an empty string gives an empty result.
    */
   private String capitalize(String line)
   {
      String result = "";
      boolean wasWhitespace = true;
      for(int i = 0; i < line.length(); i++)
      {
         if(Character.isWhitespace(line.charAt(i)))
         {
            wasWhitespace = true;
            result = result + line.charAt(i);
         }
         else
         {
            if (wasWhitespace)
            {
               result = result + Character.toUpperCase(line.charAt(i));
            }
            else
            {
               result = result + line.charAt(i);
            }

            wasWhitespace = false;
         }
      }
      return result;
   }


   /**
    * Row binder for the event list: inflateView makes a row from list_item_events and updateView
    * fills it. Every field, listener and visibility is set on each call, so nothing from an event
    * shown earlier in the same view remains.
    */
   public static class Adapter extends BraneNiaAdapter<Event>
   {
      public Adapter(Context context, List<Event> objects)
      {
         super(context, objects);
      }

      public View inflateView()
      {
         return View.inflate(getContext(), R.layout.list_item_events, null);
      }

      public void updateView(View convertView, final Event object)
      {
         RoundedImageView image = (RoundedImageView) convertView.findViewById(R.id.image);
         image.setScaleType(ImageView.ScaleType.CENTER_CROP);
         image.setCornerRadius(10);
         image.setBorderWidth(4);
         image.setBorderColor(getContext().getResources().getColor(R.color.actionbar_color));
         image.setRoundBackground(true);
         image.setOval(true);
         // The default icon is set before grabImage, so a view never keeps the image of the event
         // it showed before.
         image.setImageResource(R.drawable.default_icon_events);
         grabImage(convertView, image, object.getPhoto());

         TextView title = (TextView) convertView.findViewById(R.id.title);
         title.setText(object.getTitle());

         TextView desc = (TextView) convertView.findViewById(R.id.desc);
         // The second address part is appended with a comma only when it is non-null and
         // non-empty: "A" and "B" give "A, B", and "A" with no second part gives "A".
         desc.setText(object.getAddressOne() + (object.getAddressTwo() != null && !object.getAddressTwo().isEmpty() ? ", " + object.getAddressTwo() : ""));

         TextView time = (TextView) convertView.findViewById(R.id.time);
         time.setText(object.getTime());

         View map = convertView.findViewById(R.id.map);
         map.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               Intent intent = new Intent(getContext(), MapActivity.class);
               // The map screen gets one address string, first line then city, zip and state, in
               // the same form EventsDetailsActivity builds.
               intent.putExtra("item", object.getAddressOne() + ", " + object.getCity() + " " + object.getZip() + " " + object.getState());
               getContext().startActivity(intent);
            }
         });
         // The map and info buttons get listeners but stay hidden; making the buttons
         // non-focusable keeps the row itself clickable for the list's item click.
         map.setVisibility(View.GONE);
         map.setFocusable(false);

         View phone = convertView.findViewById(R.id.call);
         phone.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               Phone.call(getContext(), object.getContactPhone());
            }
         });
         // Visibility is set both ways because the view may have shown the call button for an
         // earlier event.
         if (object.getContactPhone() == null || object.getContactPhone().isEmpty())
         {
            phone.setVisibility(View.GONE);
         }
         else
         {
            phone.setVisibility(View.VISIBLE);
         }
         phone.setFocusable(false);

         View info = convertView.findViewById(R.id.info);
         info.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
               builder.setMessage(object.getTitle());
               builder.setPositiveButton(android.R.string.ok, null);
               builder.show();
            }
         });
         info.setVisibility(View.GONE);
         info.setFocusable(false);
      }
   }
}
