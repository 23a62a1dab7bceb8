/*
 * Fills in the bar each screen's layout includes: it copies the activity's current title into the
 * title text and makes the left image close the activity. The two views are looked up separately
 * and each is skipped when missing, so a layout may contain either one, both, or neither.
 */
package com.dalnera.myleon;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * The bar that each screen's layout carries in place of an action bar (@layout/fake_actionbar):
 * the activity's title, and a left image that closes the screen.
 */
public class FakeActionbar {

    /**
     * Call after setContentView (and after setTitle, if the screen sets its own). A layout without
     * the bar's views is left alone.
     */
    public static void load(final Activity activity) {
        TextView title = (TextView) activity.findViewById(R.id.actionbar_title);
        if (title != null) {
            title.setText(activity.getTitle());
        }

        View left = activity.findViewById(R.id.actionbar_left_image);
        if (left != null) {
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing closes only this activity, so the user returns to the screen
                    // beneath it in the back stack.
                    activity.finish();
                }
            });
        }
    }
}
