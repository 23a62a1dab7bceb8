/*
 * A Button subclass that works as a single-choice picker. Each constructor installs a click
 * listener that builds an AlertDialog from the current items' labels. Choosing a row calls
 * setItem, which updates the button text, and then notifies the OnChangeListener. Labels come from
 * getItemLabel and the title from getPrompt, and subclasses can override both. Items are copied
 * when set, and the current item need not be among them.
 */
package com.branenia.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

/**
 * A button that picks one of its items: a tap opens a list dialog of the items' labels, and a pick
 * makes that item the current one (shown by its label) and tells the OnChangeListener.
 */
public class GenericPopupList<T> extends Button {

    public interface OnChangeListener<T> {
        void onChange(T item);
    }

    /**
     * Starts empty, so a tap before setItems opens a dialog with no rows.
     */
    private List<T> mItems = new ArrayList<T>();
    /**
     * setItems does not clear it, so a chosen item stays current even when it is no longer
     * offered.
     */
    private T mItem;
    private OnChangeListener<T> mOnChangeListener;

    public GenericPopupList(Context context) {
        super(context);
        setUp();
    }

    public GenericPopupList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public GenericPopupList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp();
    }

    private void setUp() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    private void showList() {
        // setItems replaces the list, so this dialog keeps picking from the items it shows.
        final List<T> items = mItems;
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // Labels are computed when the dialog opens; a label that changes afterwards shows
            // only when the dialog is opened again.
            labels[i] = getItemLabel(items.get(i));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getPrompt());
        builder.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes the captured list, in the same order as the labels.
                T item = items.get(which);
                // setItem runs before the listener, so a listener that calls getItem sees the new
                // choice.
                setItem(item);
                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(item);
                }
            }
        });
        builder.show();
    }

    public void setItems(List<T> items) {
        // The copy keeps later edits to the caller's list from changing the choices.
        mItems = new ArrayList<T>(items);
    }

    /**
     * Makes item the current one and shows its label; does not call the OnChangeListener.
     */
    public void setItem(T item) {
        mItem = item;
        // A null item clears the button's text.
        setText(item == null ? "" : getItemLabel(item));
    }

    public T getItem() {
        return mItem;
    }

    public String getItemLabel(T item) {
        return String.valueOf(item);
    }

    public void setOnChangeListener(OnChangeListener<T> listener) {
        mOnChangeListener = listener;
    }

    /**
     * The dialog's title; none here.
     */
    protected CharSequence getPrompt() {
        return null;
    }
}
