/*
 * Keeps one class name for the app's layouts and screens to use. The three constructors match the
 * standard View constructors, so inflation from XML reaches the superclass with its attributes and
 * style. The int setters below convert their argument to float, so the screens' numbers are used
 * as pixels.
 */
package com.dalnera.myleon.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's rounded image view, joining com.makeramen's RoundedImageView (1.5.0) to the calls the
 * screens make.
 */
public class RoundedImageView extends com.makeramen.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rounds the background as well as the image (1.5.0 calls it mutateBackground).
     */
    public void setRoundBackground(boolean roundBackground) {
        mutateBackground(roundBackground);
    }

    /**
     * The screens pass pixels; 1.5.0 would read an int as a dimension resource id.
     */
    @Override
    public void setCornerRadius(int radius) {
        // The float cast selects the float overload, so the int is treated as a size in pixels.
        setCornerRadius((float) radius);
    }

    /**
     * The screens pass pixels; 1.5.0 would read an int as a dimension resource id.
     */
    @Override
    public void setBorderWidth(int width) {
        setBorderWidth((float) width);
    }
}
