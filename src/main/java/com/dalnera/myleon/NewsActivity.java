/*
 * Hosts the news list: it sets the layout and action bar, then places a NewsListFragment in the
 * content frame.
 */
package com.dalnera.myleon;

import android.os.Bundle;

public class NewsActivity extends UserActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        FakeActionbar.load(this);

        // The fragment is added only on first creation, because on recreation the fragment manager
        // restores it and adding it again would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new NewsListFragment()).commit();
        }
    }
}
