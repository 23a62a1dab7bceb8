/*
 * A month-grid date picker that inflates a fixed layout of week rows holding CalendarDateTextView
 * cells. It fills the cells for the month held in mCalendar and highlights the cell matching
 * mSelected. The arrow buttons shift mCalendar by one month and rebuild the grid through
 * setupCalendar, which brackets each rebuild with the page-change listener's two calls. Clicking a
 * cell clears every highlight, selects that cell and reports its date. Both calendars survive
 * state saving through SavedState, and the child add/remove overrides do nothing so the inflated
 * grid stays in place.
 */
package com.dalnera.myleon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.myleon.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarView extends LinearLayout {

    /**
     * Null-safe, and it compares only day, month and year, so 09:00 and 23:00 on the same date
     * count as equal.
     */
    public static boolean sameDay(Calendar c1, Calendar c2) {
        return c1 != null && c2 != null &&
                c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH) &&
                c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
                c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

    public interface OnDateSelectListener {
        public void onDateSelect(Calendar c);
    }

    public interface OnPageChangeListener {
        public void onPageChange();
        public void afterPageChange();
    }

    private final TextView mYear;
    private final LinearLayout mDays;
    private final ImageButton mLeft, mRight;

    private final Calendar mCalendar;
    private Calendar mSelected;

    /**
     * Every day cell found in the layout, collected once by setClickListener whether or not its
     * week row is later hidden.
     */
    private final List<CalendarDateTextView> mVisibleDays = new ArrayList<CalendarDateTextView>(35);

    private OnPageChangeListener mOnPageChangeListener;
    private OnDateSelectListener mOnDateSelectListener;

    public CalendarView(Context context) {
        super(context);

        // Each constructor repeats this order: views are looked up before setupNavigation and
        // setupCalendar use them. Both calendars start at the current time, so today is shown and
        // selected at first.
        inflate(context, R.layout.calendar_view, this);

        mYear = (TextView) findViewById(R.id.year);
        mDays = (LinearLayout) findViewById(R.id.days);
        mLeft = (ImageButton) findViewById(R.id.left);
        mRight = (ImageButton) findViewById(R.id.right);

        mCalendar = Calendar.getInstance(Locale.US);
        mSelected = Calendar.getInstance(Locale.US);

        setupNavigation();
        setupCalendar(mCalendar);

        setClickListener();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.calendar_view, this);

        mYear = (TextView) findViewById(R.id.year);
        mDays = (LinearLayout) findViewById(R.id.days);
        mLeft = (ImageButton) findViewById(R.id.left);
        mRight = (ImageButton) findViewById(R.id.right);

        mCalendar = Calendar.getInstance(Locale.US);
        mSelected = Calendar.getInstance(Locale.US);

        setupNavigation();
        setupCalendar(mCalendar);

        setClickListener();
    }

    @SuppressLint("NewApi")
    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.calendar_view, this);

        mYear = (TextView) findViewById(R.id.year);
        mDays = (LinearLayout) findViewById(R.id.days);
        mLeft = (ImageButton) findViewById(R.id.left);
        mRight = (ImageButton) findViewById(R.id.right);

        mCalendar = Calendar.getInstance(Locale.US);
        mSelected = Calendar.getInstance(Locale.US);

        setupNavigation();
        setupCalendar(mCalendar);

        setClickListener();
    }

    /**
     * Rebuilds the whole grid for the month of the given calendar. It walks every cell in row
     * order from the Sunday picked by resetCalendar, giving each cell one consecutive date and
     * restoring its selection look.
     */
    private void setupCalendar(Calendar calendar) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageChange();
        }

        // Month name comes from the device locale; only the upper-casing uses US rules.
        mYear.setText(new SimpleDateFormat("MMMM yyyy", getResources().getConfiguration().locale).format(calendar.getTime()).toUpperCase(Locale.US));

        // Works on a clone so that stepping through days never moves the month being shown.
        Calendar c = (Calendar) calendar.clone();
        resetCalendar(c);

        boolean newRow = true;

        for (int i = 0; i < mDays.getChildCount(); ++i) {
            if (mDays.getChildAt(i) instanceof LinearLayout) {
                LinearLayout week = (LinearLayout) mDays.getChildAt(i);

                // Rows hidden on an earlier page are shown again before being checked for this
                // month.
                week.setVisibility(VISIBLE);

                // The first row is never hidden, because it always starts in the previous month;
                // in later rows only the first cell is checked.
                boolean newColumn = newRow ? false : true;

                for (int j = 0; j < week.getChildCount(); ++j) {
                    if (week.getChildAt(j) instanceof CalendarDateTextView) {
                        final CalendarDateTextView day = (CalendarDateTextView) week.getChildAt(j);

                        // A later row whose Sunday already falls past the month is hidden, yet its
                        // cells are still filled and the date keeps advancing.
                        if (newColumn && c.get(Calendar.MONTH) != calendar.get(Calendar.MONTH)) {
                            week.setVisibility(GONE);
                        }

                        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
                        day.setText(Integer.toString(dayOfMonth));
                        day.setDate((Calendar) c.clone());
                        // The cell uses this to grey out dates from neighbouring months.
                        day.setMonth(calendar.get(Calendar.MONTH));

                        // Selecting here also fires the date-select listener every time a page
                        // containing the selected day is rebuilt.
                        if (sameDay(day.getDate(), mSelected)) {
                            setSelected(day);
                        } else {
                            day.setSelected(false);
                        }

                        c.add(Calendar.DAY_OF_MONTH, 1);

                        newColumn = false;
                    }
                }

                newRow = false;
            }
        }

        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.afterPageChange();
        }
    }

    private void setupNavigation() {
        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each arrow changes mCalendar in place, and the grid is rebuilt from it.
                mCalendar.add(Calendar.MONTH, -1);
                setupCalendar(mCalendar);
            }
        });
        mRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendar.add(Calendar.MONTH, 1);
                setupCalendar(mCalendar);
            }
        });
    }

    /**
     * This no-op overload, together with removeAllViews, removeView and removeViewAt below, means
     * those calls leave the calendar's children unchanged.
     */
    @Override
    public void addView(View child) {}

    /**
     * Moves c to the Sunday on or before the last day of the previous month. Example: 15 March
     * 2024 minus 15 days is Thursday 29 February (DAY_OF_WEEK 5); adding SUNDAY(1) minus 5, that
     * is -4, gives Sunday 25 February.
     */
    private void resetCalendar(Calendar c) {
        c.add(Calendar.DAY_OF_MONTH, -c.get(Calendar.DAY_OF_MONTH));

        c.add(Calendar.DATE, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK) );
    }

    public void setOnDateSelectListener(OnDateSelectListener dateSelectListener) {
        this.mOnDateSelectListener = dateSelectListener;
    }

    /**
     * Runs once after inflation: it registers each cell in mVisibleDays and gives it a listener
     * that makes it the only selected cell.
     */
    private void setClickListener() {
        for (int i = 0; i < mDays.getChildCount(); ++i) {
            if (mDays.getChildAt(i) instanceof LinearLayout) {
                LinearLayout week = (LinearLayout) mDays.getChildAt(i);

                for (int j = 0; j < week.getChildCount(); ++j) {
                    if (week.getChildAt(j) instanceof CalendarDateTextView) {
                        final CalendarDateTextView day = (CalendarDateTextView) week.getChildAt(j);
                        mVisibleDays.add(day);

                        day.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing first keeps at most one cell highlighted, since
                                // setSelected does not clear others.
                                unselectAll();
                                setSelected(day);
                            }
                        });
                    }
                }
            }
        }
    }

    private void unselectAll() {
        for (int i = 0; i < mDays.getChildCount(); ++i) {
            if (mDays.getChildAt(i) instanceof LinearLayout) {
                LinearLayout week = (LinearLayout) mDays.getChildAt(i);

                for (int j = 0; j < week.getChildCount(); ++j) {
                    if (week.getChildAt(j) instanceof CalendarDateTextView) {
                        ((CalendarDateTextView) week.getChildAt(j)).setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * Highlights the cell without clearing other cells. mSelected then refers to the same Calendar
     * object the cell holds.
     */
    public void setSelected(CalendarDateTextView day) {
        day.setSelected(true);
        mSelected = day.getDate();

        if (mOnDateSelectListener != null) {
            mOnDateSelectListener.onDateSelect(day.getDate());
        }
    }

    public OnPageChangeListener getPageChangeListener() {
        return mOnPageChangeListener;
    }

    public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.mOnPageChangeListener = pageChangeListener;
    }

    @Override
    public void removeAllViews() {}

    @Override
    public void removeView(View child) {}

    @Override
    public void removeViewAt(int child) {}

    /**
     * mSelected is set in every constructor, so this never returns null.
     */
    public Date getSelectedDate() {
        return mSelected.getTime();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public List<CalendarDateTextView> getVisibleDays() {
        return mVisibleDays;
    }

    /**
     * The parcel carries the shown month and the selection as two millisecond longs, read back in
     * the same order writeToParcel writes them.
     */
    private static class SavedState extends BaseSavedState {

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);

            mCalendar = Calendar.getInstance(Locale.US);
            mCalendar.setTimeInMillis(in.readLong());
            mSelected = Calendar.getInstance(Locale.US);
            mSelected.setTimeInMillis(in.readLong());
        }

        private Calendar mCalendar;
        private Calendar mSelected;

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(mCalendar.getTimeInMillis());
            out.writeLong(mSelected.getTimeInMillis());
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Force our ancestor class to save its state
        Parcelable superState = super.onSaveInstanceState();
        // Holds references to the live calendars; they become millis only when the state is
        // written to a parcel.
        SavedState ss = new SavedState(superState);
        ss.mCalendar = mCalendar;
        ss.mSelected = mSelected;

        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the state produced by onSaveInstanceState above; any other Parcelable throws
        // ClassCastException.
        SavedState s = (SavedState) state;
        super.onRestoreInstanceState(s.getSuperState());

        // mCalendar is final, so its time is copied in rather than replaced; the grid is then
        // rebuilt for the restored month.
        this.mCalendar.setTimeInMillis(s.mCalendar.getTimeInMillis());
        this.mSelected = s.mSelected;

        setupCalendar(mCalendar);
    }
}
