/*
 * A GenericPopupList of APObjects whose choices come from two sources: a fixed list set with
 * setPermanentItems, and the result of an asynchronous server query. Each query answer replaces
 * the choices with the permanent items followed by the fetched ones. Calling setPermanentItems
 * after that answer drops the fetched objects until another query answers. Labels are read by
 * turning the item into a JSON tree with the shared Gson, so only exposed fields can label an
 * item.
 */
package com.branenia.library;

import android.content.Context;
import android.util.AttributeSet;

import com.branenia.rails_droid.RemoteObject;
import com.branenia.sdk.APObject;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of getClazz() objects: the permanent items first, then the objects that the query
 * scope returns from the server. Each is labelled by the value of one of its JSON fields.
 */
public abstract class BraneNiaPopupList<T extends APObject> extends GenericPopupList<T> {

    private String mLabel;
    private CharSequence mPrompt;
    private List<T> mPermanentItems = new ArrayList<T>();

    public BraneNiaPopupList(Context context) {
        super(context);
    }

    public BraneNiaPopupList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BraneNiaPopupList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected abstract Class<T> getClazz();

    /**
     * The JSON field (e.g. "english_name") whose value labels an item.
     */
    public void setLabel(String label) {
        mLabel = label;
    }

    /**
     * The dialog's title, also shown on the button while no item is chosen.
     */
    public void setPrompt(CharSequence prompt) {
        mPrompt = prompt;
        // Once an item is chosen, its label stays on the button and the new prompt only titles the
        // dialog.
        if (getItem() == null) {
            setText(prompt);
        }
    }

    @Override
    protected CharSequence getPrompt() {
        return mPrompt;
    }

    public void setPermanentItems(List<T> items) {
        // Copied, so later changes to the caller's list do not reach the popup; this also resets
        // the choices to the permanent items alone.
        mPermanentItems = new ArrayList<T>(items);
        setItems(mPermanentItems);
    }

    /**
     * Loads the scope's objects in the background; they follow the permanent items.
     */
    public void setQueryScope(String scope) {
        APObject.queryInBackground(scope, null, null, null, getClazz(), new BraneNiaCallback<List<T>>() {
            @Override
            public void success(List<T> object) {
                // Uses mPermanentItems as they are when the answer arrives; for example, 2
                // permanent items and 5 fetched ones give 7 choices.
                List<T> items = new ArrayList<T>(mPermanentItems);
                items.addAll(object);
                setItems(items);
            }
        });
    }

    @Override
    public String getItemLabel(T item) {
        if (mLabel == null) {
            return super.getItemLabel(item);
        }
        // getAsJsonObject expects the item to serialize to a JSON object. A field that is absent
        // or JSON null gives an empty label.
        JsonElement value = RemoteObject.getGson().toJsonTree(item).getAsJsonObject().get(mLabel);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
