/*
 * Adapts a List of items to an AdapterView. getView reuses a recycled row or makes a new one with
 * inflateView, then always calls updateView to fill it for the item at that position.
 * updateAdapter swaps the list and notifies the view. grabImage ties an image download to a row
 * through the row's tag, so only the latest request for a row may set its image.
 */
package com.branenia.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * List adapter over a list of items: inflateView makes a row, updateView fills it for an item.
 * Rows are recycled, so updateView must set everything it shows.
 */
public abstract class BraneNiaAdapter<T> extends BaseAdapter {

    private final Context mContext;
    /**
     * Held by reference, not copied, so changes the caller makes to the list show up here;
     * getCount reads its size on every call.
     */
    private List<T> mItems;

    public BraneNiaAdapter(Context context, List<T> objects) {
        mContext = context;
        mItems = objects;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract View inflateView();

    public abstract void updateView(View convertView, T object);

    /**
     * Shows the given items instead of the current ones.
     */
    public void updateAdapter(List<T> objects) {
        mItems = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so the same item can get a different id after updateAdapter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateView();
        }
        updateView(convertView, getItem(position));
        return convertView;
    }

    /**
     * Loads the image at url into imageView. The row is tagged with this request, so when the row
     * has been recycled for another item before the image arrives, the image is dropped.
     */
    protected void grabImage(final View row, ImageView imageView, String url) {
        // A fresh object per call gives each request its own identity. The next grabImage on the
        // same row replaces the tag, and the reference comparison in isCurrent then fails for the
        // older task.
        final Object request = new Object();
        row.setTag(request);
        new BitmapTask(imageView, url) {
            @Override
            protected boolean isCurrent() {
                return row.getTag() == request;
            }
        }.executeAsync();
    }
}
