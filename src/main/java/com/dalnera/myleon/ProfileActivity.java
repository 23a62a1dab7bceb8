/*
 * Shows the profile layout, then loads the bar; load must come after setContentView, or it finds
 * none of the bar's views.
 */
package com.dalnera.myleon;

import android.os.Bundle;

/**
 * The patient's profile screen; it only shows its layout and the shared fake action bar.
 */
public class ProfileActivity extends UserActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        FakeActionbar.load(this);
    }

}
