/*
 * Builds an ExplodingListView in a bare activity with a small adapter whose rows and exploded
 * cards are plain TextViews, so the test can read which item a card shows. It taps the second row,
 * checks the overlay and its card, and then touches at two heights to see which touch is swallowed
 * and which closes the card. The test relies on the view's children: child 0 is the list, and
 * child 1 is the overlay that holds the card.
 */
package com.dalnera.myleon.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.branenia.sdk.leon_patient_app.models.EventType;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tap on a row shows its exploded card over the list; a touch outside hides it. */
@RunWith(RobolectricTestRunner.class)
public class ExplodingListViewTest {

    @Test
    public void tapShowsCardOfThatRowAndTouchOutsideHidesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExplodingListView view = new ExplodingListView(activity);
        activity.setContentView(view);
        view.setAdapter(new Adapter(activity, Arrays.asList(type("Talk"), type("Walk"))));
        // Lets the list create its row views before one of them is tapped.
        idle();

        ListView list = (ListView) view.getChildAt(0);
        // Goes through the list's item-click path with the row view, position 1 and id 1, as a
        // real tap would.
        list.performItemClick(list.getChildAt(1), 1, 1);
        idle();

        ViewGroup overlay = (ViewGroup) view.getChildAt(1);
        TextView card = (TextView) overlay.getChildAt(0);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Card: Walk", card.getText().toString());

        // A touch on the card is swallowed; one below it, on the dimmed overlay, closes it.
        touch(view, card.getY() + 1);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The last pixel row of the view lies below the card, on the dimmed overlay.
        touch(view, view.getHeight() - 1);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    private static void touch(View view, float y) {
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same moment and the same point make a tap, sent to the outer
        // view so that it decides where the touch goes.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    private static void idle() {
        // Runs everything queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EventType type(String name) {
        EventType t = new EventType();
        // Only the English name is set, because the adapter below reads nothing else.
        t.setEnglishName(name);
        return t;
    }

    /**
     * Follows the adapter's four hooks: an inflate method creates a view, and an update method
     * binds an item to it, for rows and for the exploded card alike.
     */
    private static class Adapter extends ExplodingListView.ExplodingAdapter<EventType> {
        Adapter(Context context, List<EventType> items) {
            super(context, items);
        }

        @Override public View inflateView() {
            return new TextView(getContext());
        }

        @Override public void updateView(View row, EventType item) {
            ((TextView) row).setText(item.getEnglishName());
        }

        @Override public View inflateExplodedView() {
            return new TextView(getContext());
        }

        @Override public void updateExplodedView(View card, EventType item) {
            ((TextView) card).setText("Card: " + item.getEnglishName());
        }
    }
}
