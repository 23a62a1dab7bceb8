/*
 * A calendar day cell that keeps its own date, the month of the page it belongs to, and a
 * selection flag. setSelected recolours the cell: selected cells get the action-bar background
 * with white text. Unselected cells are transparent, grey when the date lies outside the page
 * month, and action-bar coloured otherwise.
 */
package com.dalnera.myleon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalnera.myleon.R;

import java.util.Calendar;

public class CalendarDateTextView extends TextView {

    private Calendar date;
    /**
     * Calendar.MONTH value (zero-based) of the page showing this cell, set by the owning calendar.
     */
    private int month;

    private boolean selected;

    public CalendarDateTextView(Context context) {
        super(context);
        // Only this constructor installs a highlight-on-click listener; a later
        // setOnClickListener, as CalendarView does, replaces it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundResource(R.color.actionbar_color);
                setTextColor(getResources().getColor(R.color.white));
            }
        });
    }

    public CalendarDateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CalendarDateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Overrides View's selection with the local field and does not call super. setDate must have
     * been called first, because the unselected branch reads getDate().
     */
    public void setSelected(boolean selected) {
        this.selected = selected;

        if (selected) {
            setBackgroundResource(R.color.actionbar_color);
            setTextColor(getResources().getColor(R.color.white));
        } else {
            setBackgroundResource(R.color.transparent);

            // For example, a 31 March cell on an April page (month 3) differs from its own month
            // 2, so it is drawn grey.
            if (getDate().get(Calendar.MONTH) != month) {
                setTextColor(getResources().getColor(R.color.grey));
            } else {
                setTextColor(getResources().getColor(R.color.actionbar_color));
            }
        }
    }

}
