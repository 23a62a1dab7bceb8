/*
 * A list that, when an item is tapped, shows an enlarged detail view of that item over a dimmed
 * overlay. The FrameLayout holds the ListView as child 0. The first click adds a LinearLayout
 * overlay as child 1, and later clicks reuse it. The adapter inflates the detail view once and
 * fills it for each tapped item. The view stays invisible until laid out, then is moved to centre
 * on the tapped row while staying inside the frame. Lifting a touch on the overlay hides it, while
 * touches on the detail view are consumed and keep it open.
 */
package com.dalnera.myleon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.branenia.library.BraneNiaAdapter;
import com.branenia.rails_droid.RemoteObject;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

public class ExplodingListView extends FrameLayout {

    private ListView mListView;

    public ExplodingListView(Context context) {
        super(context);
        setUp();
    }

    public ExplodingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public ExplodingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp();
    }

    @SuppressLint("NewApi")
    private void setUp() {
        mListView = new ListView(getContext());
        addView(mListView);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The adapter must be an ExplodingAdapter and its items RemoteObjects, because
                // both are cast without checks.
                final RemoteObject object = (RemoteObject) mListView.getAdapter().getItem(position);
                final ExplodingAdapter adapter = (ExplodingAdapter) mListView.getAdapter();

                final LinearLayout layout;

                // The overlay is found only by position, so nothing else may be added to this
                // frame after the ListView.
                if (getChildCount() == 1) {
                    layout = new LinearLayout(getContext());
                } else {
                    layout = (LinearLayout) getChildAt(1);
                }

                // A newly created overlay has no parent, so styling and the hide-on-release
                // listener are applied only once.
                if (layout.getParent() == null) {
                    int colors[] = new int[] {0xFF616261, 0xFF131313};
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                    gd.setCornerRadius(0f);
                    // Alpha 150 of 255 leaves the list partly visible through the gradient.
                    gd.setAlpha(150);

                    //noinspection deprecation
                    layout.setBackgroundDrawable(gd);

                    layout.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                layout.setVisibility(GONE);
                            }

                            // Returning true for every event keeps touches from reaching the list
                            // beneath while the overlay is shown.
                            return true;
                        }
                    });

                    addView(layout);
                } else {
                    layout.setVisibility(VISIBLE);
                }

                final View explodedView;

                // The detail view is inflated only once, then reused for every later click.
                if (layout.getChildCount() > 0) {
                    explodedView = layout.getChildAt(0);
                } else {
                    explodedView = adapter.inflateExplodedView();
                }

                if (explodedView.getParent() == null) {
                    explodedView.setLayoutParams(new FrameLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT));

                    explodedView.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Consuming touches here stops them from reaching the overlay, so
                            // tapping the detail view does not close it.
                            return true;
                        }
                    });

                    layout.addView(explodedView);
                }

                // Refilled on every click, including reuse, so it always shows the tapped item.
                adapter.updateExplodedView(explodedView, object);

                // Hidden until its height is known, so it never appears for a frame at the wrong
                // position.
                explodedView.setVisibility(INVISIBLE);
                explodedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call; older APIs only offer the
                        // removeGlobalOnLayoutListener spelling.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            explodedView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            explodedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        int height = explodedView.getHeight();
                        int middle = view.getTop() + (view.getBottom() - view.getTop()) / 2;

                        // Centres on the tapped row, then clamps to the frame. Example: frame
                        // 1000, detail 400, row spanning 900 to 1000 gives middle 950 and top 750,
                        // then min(600, 750) is 600. A detail taller than the frame clamps to 0.
                        int top = middle - height / 2;
                        top = Math.min(getHeight() - height, top);
                        top = Math.max(0, top);

                        // ViewHelper applies the translation through the nineoldandroids library,
                        // which also covers API levels without View.setTranslationY.
                        ViewHelper.setTranslationY(explodedView, top);
                        explodedView.setVisibility(VISIBLE);
                    }
                });
            }

        });
    }

    public void setAdapter(ExplodingAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    /**
     * Adapter contract: inflateExplodedView builds the detail view the first time a list item is
     * tapped, and updateExplodedView fills it for the tapped item on every click.
     */
    public static abstract class ExplodingAdapter<T extends RemoteObject> extends BraneNiaAdapter<T> {

        public ExplodingAdapter(Context context, List<T> objects) {
            super(context, objects);
        }

        public abstract View inflateExplodedView();

        public abstract void updateExplodedView(View view, T item);

    }

}
