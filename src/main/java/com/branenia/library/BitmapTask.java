/*
 * Fetches a bitmap from a URL on AsyncTask's shared thread pool and sets it on an ImageView back
 * on the main thread. executeAsync is the entry point. doInBackground turns every failure into a
 * null result, and onPostExecute applies a result only when it is non-null and isCurrent still
 * agrees. BraneNiaAdapter overrides isCurrent to drop images for rows that were recycled.
 */
package com.branenia.library;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image off the main thread and sets it on the ImageView. A null URL, a failed
 * download or an undecodable image leaves the view's image as it was.
 */
public class BitmapTask extends AsyncTask<Void, Void, Bitmap> {

    private static final String TAG = "BitmapTask";

    private final ImageView mImageView;
    private final String mUrl;

    public BitmapTask(ImageView imageView, String url) {
        mImageView = imageView;
        mUrl = url;
    }

    /**
     * Starts the download on the shared thread pool, so several images load side by side.
     */
    public void executeAsync() {
        if (mUrl != null) {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            InputStream in = new URL(mUrl).openStream();
            try {
                // decodeStream returns null for data it cannot decode, which onPostExecute then
                // ignores.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // The catch covers a malformed URL, a failed connection or read, and a failing close.
            // A close error therefore drops even a bitmap that decoded.
            Log.w(TAG, "Could not load " + mUrl, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // This runs on the main thread after the download, so isCurrent judges the view as it is
        // now and not as it was at the start.
        if (bitmap != null && isCurrent()) {
            mImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Whether the view still wants this image when it arrives; a recycled list row does not.
     */
    protected boolean isCurrent() {
        return true;
    }
}
