/*
 * Activity that reads one item from its launching Intent under the key ITEM and casts it to the
 * type parameter without a check.
 */
package com.branenia.library;

/**
 * A screen about one item, which its caller puts into the Intent as the "item" extra (a String, a
 * model, a list of models: anything Serializable).
 */
public class BraneNiaItemActivity<T> extends BraneNiaActivity {

    public static final String ITEM = "item";

    private T mItem;

    /**
     * Read once and kept, so every call gives the same object.
     */
    @SuppressWarnings("unchecked")
    public T getItem() {
        // A null extra is not cached, so a missing item is looked up again on every call.
        if (mItem == null) {
            mItem = (T) getIntent().getSerializableExtra(ITEM);
        }
        return mItem;
    }
}
