/*
 * A drawer popup list styled with the drawer text appearance whose button always shows the fixed
 * language caption. The caption is set in setup and written again after every item choice, so the
 * chosen item never replaces it.
 */
package com.dalnera.myleon.view;

import android.content.Context;
import android.util.AttributeSet;

import com.branenia.library.StringPopupList;
import com.dalnera.myleon.R;

public class DrawerSpinner extends StringPopupList {

	public DrawerSpinner(Context context) {
		super(context);
        setup();
	}

	public DrawerSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
        setup();
	}

	public DrawerSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        setup();
	}

    private void setup() {
        setTextAppearance(getContext(), R.style.DrawerTextView);
        setText(getContext().getString(R.string.drawer_btn_language));
    }

    @Override
    public void setItem(String item) {
        // The parent's setItem runs first and the caption is then reset over whatever text it set.
        super.setItem(item);
        setText(getContext().getString(R.string.drawer_btn_language));
    }
}
