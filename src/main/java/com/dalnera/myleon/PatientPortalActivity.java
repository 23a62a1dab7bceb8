/*
 * Portal home screen. A header shows the selected user name, picked from a two-entry spinner that
 * a separate selector view also opens. A PatientPortalHomeFragment fills the content frame. Each
 * open handler launches a sub-screen; appointments and medications both go to the coming-soon
 * screen, and logout is passed to the inherited logout.
 */
package com.dalnera.myleon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.branenia.library.GenericPopupList;
import com.dalnera.myleon.view.MiniStringSpinner;

import java.util.Arrays;

public class PatientPortalActivity extends UserActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_portal);

        FakeActionbar.load(this);

        View selector = findViewById(R.id.selector);
        final TextView username = (TextView) findViewById(R.id.username);
        final MiniStringSpinner usernameSelector = (MiniStringSpinner) findViewById(R.id.username_selector);
        usernameSelector.setItems(Arrays.asList("Alex", "Jordan"));
        usernameSelector.setItem("Alex");
        // The listener is attached after setItem, so only later selections update the header
        // through it.
        usernameSelector.setOnChangeListener(new GenericPopupList.OnChangeListener<String>() {
            @Override
            public void onChange(String item) {
                username.setText(item);
            }
        });

        selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards taps on the selector view to the spinner, opening its list as if the
                // spinner itself were tapped.
                usernameSelector.performClick();
            }
        });

        // Added only on first creation, because on recreation the fragment manager restores the
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new PatientPortalHomeFragment()).commit();
        }
    }

    /**
     * Appointments and medications both open the same coming-soon screen.
     */
    public void openAppointments(View v) {
        startActivity(new Intent(getContext(), PatientPortalComingSoonActivity.class));
    }

    public void openMeds(View v) {
        startActivity(new Intent(getContext(), PatientPortalComingSoonActivity.class));
    }

    public void openMessageLog(View v) {
        startActivity(new Intent(getContext(), MessageLogActivity.class));
    }

    public void openSendAMessage(View v) {
        startActivity(new Intent(getContext(), SendMessageActivity.class));
    }

    public void openMyProfile(View v) {
        startActivity(new Intent(getContext(), ProfileActivity.class));
    }

    public void openLogout(View v) {
        // Delegates to the inherited logout with a null View argument.
        logout(null);
    }

}
