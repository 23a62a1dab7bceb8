/*
 * Activity that sets its layout and fake action bar, then puts a ClinicsListFragment in the
 * content frame on first creation only.
 */
package com.dalnera.myleon;

import android.os.Bundle;

public class ClinicsActivity extends UserActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clinics);

		FakeActionbar.load(this);

		// A non-null state means the system is restoring the earlier fragment, so adding another
		// here would stack a second list.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content_frame, new ClinicsListFragment())
					.commit();
		}
	}

}
