/*
 * Searchable physician directory. The activity hosts a PhysiciansListFragment and turns each edit
 * of the search box into a filter on it. The lowercased query is matched against name, clinic or
 * the language-specific specialty, and clearing the box removes the filter.
 */
package com.dalnera.myleon;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.branenia.library.BraneNiaActivity;
import com.branenia.library.BraneNiaListFragment;
import com.branenia.sdk.leon_patient_app.models.Physician;

import java.util.Locale;

/**
 * An activity representing a searchable list of Physicians.
 */
public class PhysiciansActivity extends BraneNiaActivity {

    /**
     * Must point at the fragment in the content frame, because the search listener calls setFilter
     * on it.
     */
    PhysiciansListFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physician_lookup);

        FakeActionbar.load(this);

        if (savedInstanceState == null) {
            mFragment = new PhysiciansListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, mFragment).commit();
        } else {
            // On recreation the fragment manager has already restored the fragment, so it is
            // looked up rather than created again.
            mFragment = (PhysiciansListFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        }


        EditText search = (EditText) findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Only afterTextChanged acts; lowercasing with Locale.US makes matching
                // case-insensitive whatever the device locale is.
                final String text = s.toString().toLowerCase(Locale.US);
                if (text.isEmpty()) {
                    // An empty query clears the filter with null rather than building a new one.
                    mFragment.setFilter(null);
                }
                else {
                    mFragment.setFilter(new BraneNiaListFragment.Filter<Physician>() {
                        @Override
                        public boolean inFilter(Physician item) {
                            // A substring match on any of three fields, so typing "card" matches a
                            // specialty of "Cardiology". The specialty is getSpecialty for
                            // language "en" and getSpecialtyEs otherwise, and the language is read
                            // for each item checked.
                            return item.getName().toLowerCase(Locale.US).contains(text)
                                    || item.getClinic().toLowerCase(Locale.US).contains(text)
                                    || (LeonSettings.getLanguage(PhysiciansActivity.this.getContext()).equals("en") ? item.getSpecialty() : item.getSpecialtyEs())
                                            .toLowerCase(Locale.US).contains(text);
                        }
                    });
                }
            }
        });
    }
}
