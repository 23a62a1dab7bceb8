/*
 * Builds the start page's view by inflating its layout with a null root. The inflated root is
 * therefore returned unattached, for the base fragment to place.
 */
package com.dalnera.myleon;

import android.os.Bundle;
import android.view.View;

import com.branenia.library.BraneNiaFragment;

/**
 * The patient portal's start page. Its buttons call PatientPortalActivity's open... methods through
 * android:onClick, which resolves on the activity because the view is inflated with its context.
 */
public class PatientPortalHomeFragment extends BraneNiaFragment {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.fragment_patient_portal_home, null);
    }
}
