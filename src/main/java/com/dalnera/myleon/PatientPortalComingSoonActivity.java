/*
 * Hosts the coming-soon portal screen: it sets the layout and action bar, then adds a
 * PatientPortalComingSoonFragment to the content frame only on first creation.
 */
package com.dalnera.myleon;

import android.os.Bundle;

public class PatientPortalComingSoonActivity extends UserActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_portal_coming_soon);

        FakeActionbar.load(this);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new PatientPortalComingSoonFragment())
                    .commit();
        }
    }
}
