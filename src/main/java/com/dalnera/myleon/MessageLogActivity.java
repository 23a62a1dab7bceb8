package com.dalnera.myleon;

import android.os.Bundle;

/**
 * The patient portal's message log screen, opened by openMessageLog; it shows only its layout and
 * the shared fake action bar.
 */
public class MessageLogActivity extends UserActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_log);
        FakeActionbar.load(this);
    }
}
