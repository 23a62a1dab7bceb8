/*
 * Wraps a subclass's content view in a FrameLayout beside a centred ProgressBar, built again on
 * each onCreateView. The progress bar is added first and the content second, so the content is
 * drawn above it. setViewShown sets one of the two to GONE and the other to VISIBLE, so exactly
 * one is visible. The content starts shown.
 */
package com.branenia.library;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A support Fragment whose content comes from inflateView. The content sits in a frame beside a
 * progress indicator; setViewShown swaps one for the other.
 */
public abstract class BraneNiaFragment extends Fragment {

    /**
     * Null until onCreateView has run, so setViewShown throws a NullPointerException before then.
     */
    private View mContentView;
    private View mProgressView;

    protected abstract View inflateView(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getContext());

        mProgressView = new ProgressBar(getContext());
        frame.addView(mProgressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The returned view must not already have a parent, since addView rejects a child that has
        // one.
        mContentView = inflateView(savedInstanceState);
        frame.addView(mContentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        setViewShown(true);
        return frame;
    }

    /**
     * Shows the content (true) or the progress indicator in its place (false). Only valid once the
     * view has been created.
     */
    public void setViewShown(boolean shown) {
        mContentView.setVisibility(shown ? View.VISIBLE : View.GONE);
        mProgressView.setVisibility(shown ? View.GONE : View.VISIBLE);
    }
}
