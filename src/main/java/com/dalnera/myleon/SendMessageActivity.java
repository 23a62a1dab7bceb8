/*
 * Shows the send-message screen by inflating its layout and attaching the fake action bar when
 * created.
 */
package com.dalnera.myleon;

import android.os.Bundle;

public class SendMessageActivity extends UserActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);
        FakeActionbar.load(this);
    }

}
