/*
 * Shows the about text, with tappable links, under the shared bar. FakeActionbar.load runs after
 * setContentView because it looks up views in that layout.
 */
package com.dalnera.myleon;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class AboutUsActivity extends UserActivity {

    private TextView mInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        FakeActionbar.load(this);

        mInfo = (TextView) findViewById(R.id.info);
        // Lets links in the text respond to taps.
        mInfo.setMovementMethod(LinkMovementMethod.getInstance());
        mInfo.setText(R.string.about_msg);
    }

}
