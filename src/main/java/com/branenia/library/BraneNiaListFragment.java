/*
 * Shows server objects of one class in a ListFragment. onActivityCreated first loads whatever the
 * cache holds for the scope's latest request, then starts a background query whose answer loads
 * again. load copies and sorts the items and informs the listener; show filters them into a new
 * list and either creates the adapter or passes it the new list. Scope, params, sort and listener
 * must be set before onActivityCreated to shape these loads, while the filter can change at any
 * time.
 */
package com.branenia.library;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.branenia.sdk.APObject;
import com.branenia.sdk.APSDKSetup;
import com.branenia.sdk.cache.ICacheManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A list of getClazz() objects for one query scope and its parameters ("all" and none unless
 * setQueryScope says otherwise). The objects of the latest cached request of that scope show
 * first, then the server's answer replaces them. Each result is sorted by the sort comparator,
 * handed to the OnLoadListener, narrowed by the filter and shown through createAdapter.
 */
public abstract class BraneNiaListFragment<T extends APObject> extends ListFragment {

    public interface OnLoadListener<T> {
        void onLoad(List<T> items);
    }

    public interface Filter<T> {
        boolean inFilter(T item);
    }

    private String mScope = "all";
    /**
     * Null means the query has no parameters; it is passed as is to both the cache lookup and the
     * server query.
     */
    private Map<String, String> mParams;
    private Comparator<T> mSort;
    private OnLoadListener<T> mOnLoadListener;
    private Filter<T> mFilter;

    /**
     * The last loaded list, sorted; null until something has loaded.
     */
    private List<T> mItems;
    /**
     * Starts empty, so getList never returns null. Each show replaces it with a new list rather
     * than changing it in place, so a list returned earlier by getList stays as it was.
     */
    private ArrayList<T> mShown = new ArrayList<T>();
    private BraneNiaAdapter<T> mAdapter;

    protected abstract BraneNiaAdapter<T> createAdapter(List<T> items);

    protected abstract Class<T> getClazz();

    /**
     * Called when a row is tapped.
     */
    protected void onItemSelected(T item) {
    }

    public void setQueryScope(String scope, Map<String, String> params) {
        mScope = scope;
        mParams = params;
    }

    public void setSort(Comparator<T> sort) {
        mSort = sort;
    }

    public void setOnLoadListener(OnLoadListener<T> listener) {
        mOnLoadListener = listener;
    }

    /**
     * Narrows the shown list to the items in the filter; null shows them all. Takes effect at once
     * on what has loaded.
     */
    public void setFilter(Filter<T> filter) {
        mFilter = filter;
        if (mItems != null) {
            show();
        }
    }

    /**
     * The list as shown, after the filter.
     */
    public ArrayList<T> getList() {
        return mShown;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ICacheManager cacheManager = APSDKSetup.getCacheManager();
        if (cacheManager != null) {
            List<T> cached = cacheManager.fetchInCacheWithLatestAPCachedRequestPredicate(getClazz(), mScope, mParams, null, null);
            // An empty cache result is not loaded, leaving mItems null and no adapter set until
            // the server answers.
            if (cached != null && !cached.isEmpty()) {
                load(cached);
            }
        }

        // Runs whether or not the cache had objects. A failure is only logged, so a cached list
        // stays shown.
        APObject.queryInBackground(mScope, mParams, null, null, getClazz(), new BraneNiaCallback<List<T>>() {
            @Override
            public void success(List<T> object) {
                // Skips an answer that arrives after the fragment has left its activity.
                if (isAdded()) {
                    load(object);
                }
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position indexes mShown, the filtered list the adapter shows, not mItems.
        onItemSelected(mShown.get(position));
    }

    private void load(List<T> items) {
        // Copied, so sorting leaves the caller's list, such as the cache's result, untouched.
        mItems = new ArrayList<T>(items);
        if (mSort != null) {
            Collections.sort(mItems, mSort);
        }
        if (mOnLoadListener != null) {
            // The listener gets mItems itself, sorted but unfiltered; setFilter later filters this
            // same list.
            mOnLoadListener.onLoad(mItems);
        }
        show();
    }

    /**
     * Called only once mItems is set, by load or behind setFilter's null check.
     */
    private void show() {
        ArrayList<T> shown = new ArrayList<T>();
        for (T item : mItems) {
            if (mFilter == null || mFilter.inFilter(item)) {
                shown.add(item);
            }
        }
        mShown = shown;

        // The adapter is created once, on the first load, and later loads and filter changes only
        // replace its list. For example, a cached load of 20 items and then a server load of 25
        // leave one adapter showing 25.
        if (mAdapter == null) {
            mAdapter = createAdapter(mShown);
            setListAdapter(mAdapter);
        } else {
            mAdapter.updateAdapter(mShown);
        }
    }
}
