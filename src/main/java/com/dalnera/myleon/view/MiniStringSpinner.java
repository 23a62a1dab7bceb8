/*
 * A string popup list that shows the change-patient icon to the left of its text, set once by
 * every constructor through setup.
 */
package com.dalnera.myleon.view;

import android.content.Context;
import android.util.AttributeSet;

import com.branenia.library.StringPopupList;
import com.dalnera.myleon.R;

public class MiniStringSpinner extends StringPopupList {

	public MiniStringSpinner(Context context) {
		super(context);
        setup();
	}

	public MiniStringSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
        setup();
	}

	public MiniStringSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        setup();
	}

    private void setup() {
        // Zeros mean no drawable on the top, right or bottom edges.
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.change_patient_icon, 0, 0, 0);
    }

}
