/*
 * Shows the privacy policy from a string resource in a TextView whose LinkMovementMethod makes the
 * links in that text respond to taps.
 */
package com.dalnera.myleon;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class PrivacyPolicyActivity extends UserActivity {

    private TextView mInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        FakeActionbar.load(this);

        mInfo = (TextView) findViewById(R.id.info);
        mInfo.setMovementMethod(LinkMovementMethod.getInstance());
        mInfo.setText(R.string.policy_msg_main);
    }

}
