/*
 * A popup filter list of EventType records, loaded with the "all" query scope. Setup picks the
 * label field by app language and adds a permanent "all" option. The button shows the filter
 * prompt, followed by the chosen type's label unless that option or nothing is chosen.
 */
package com.dalnera.myleon.view;

import android.content.Context;
import android.util.AttributeSet;

import com.branenia.library.BraneNiaPopupList;
import com.branenia.sdk.leon_patient_app.models.EventType;
import com.dalnera.myleon.LeonSettings;
import com.dalnera.myleon.R;

import java.util.Arrays;

public class EventTypeSpinner extends BraneNiaPopupList<EventType> {

    public EventTypeSpinner(Context context) {
        super(context);
        setup();
    }

    public EventTypeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public EventTypeSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        // Exactly "en" shows english_name; every other language code shows spanish_name.
        setLabel(LeonSettings.getLanguage(getContext()).equals("en") ? "english_name" : "spanish_name");
        setPrompt(getContext().getString(R.string.event_btn_filter));

        EventType all = new EventType();
        all.setEnglishName(getContext().getString(R.string.event_option_all));
        all.setSpanishName(getContext().getString(R.string.event_option_all));
        // The id "-1" marks this as the "all" choice, which setItem recognises to show no suffix.
        all.setObjectIdAsString("-1");

        setPermanentItems(Arrays.asList(all));
        setQueryScope("all");
    }

    @Override
    protected Class<EventType> getClazz() {
        // Tells the parent list which model class its query loads.
        return EventType.class;
    }

    @Override
    public void setItem(EventType item) {
        super.setItem(item);
        // For example, choosing a type labelled "Checkup" shows the prompt plus ": Checkup", while
        // null or the "-1" option shows the prompt alone.
        setText(getContext().getString(R.string.event_btn_filter) + ((item == null || item.getObjectId().stringify().equals("-1")) ? "" : (": " + getItemLabel(item))));
    }
}
