/*
 * GenericPopupList for strings with no overrides: labels come from String.valueOf, so each string
 * shows as itself, and the dialog has no title.
 */
package com.branenia.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A popup list of strings, each its own label.
 */
public class StringPopupList extends GenericPopupList<String> {

    public StringPopupList(Context context) {
        super(context);
    }

    public StringPopupList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StringPopupList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
