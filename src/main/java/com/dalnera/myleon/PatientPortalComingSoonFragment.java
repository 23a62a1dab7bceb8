/*
 * Shows an external portal web page inside the app. inflateView builds a WebView with JavaScript
 * enabled and a client that swaps it for an error message when loading fails. onActivityCreated
 * keeps the view hidden until Settings.getSettings reports back. It then loads either the English
 * page or the default page, depending on the stored language.
 */
package com.dalnera.myleon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.branenia.library.BraneNiaFragment;
import com.branenia.sdk.leon_patient_app.models.Setting;

public class PatientPortalComingSoonFragment extends BraneNiaFragment {

    /**
     * Both fields are set in inflateView and used later by the settings callback and the error
     * handler.
     */
    private WebView mWebView;
    private TextView mErrorText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view stays hidden until the settings callback runs, which shows it again before
        // loading the page.
        setViewShown(false);
        Settings.getSettings(new Settings.OnReceivedListener() {
            @Override
            public void onReceived(Setting setting) {
                setViewShown(true);
                // Only the exact code "en" selects the English page; every other language gets the
                // default page.
                if (LeonSettings.getLanguage(getContext()).equals("en")) {
                    mWebView.loadUrl("http://www.clinic.example/English/portal.html");
                } else {
                    mWebView.loadUrl("http://www.clinic.example/portal.html");
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        View rootView = View.inflate(getContext(), R.layout.fragment_patient_portal_coming_soon, null);
        mWebView = (WebView) rootView.findViewById(R.id.web_content);
        mWebView.setVisibility(View.VISIBLE);
        mErrorText = (TextView) rootView.findViewById(R.id.error_text);
        mErrorText.setVisibility(View.GONE);

        // Enable JavaScript
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.canGoBack();

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode,
                                        String description, String failingUrl) {

                // On any load error the web view is hidden and the localized error text is shown
                // in its place; the super call then keeps the base behavior.
                mWebView.setVisibility(View.GONE);
                mErrorText.setVisibility(View.VISIBLE);
                mErrorText.setText(getResources().getString(R.string.error_web_content));
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        return rootView;
    }

}
