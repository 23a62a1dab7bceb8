/*
 * Shows the admin email and phone from the first Setting, using one callback for both cached
 * settings and a background server query. The cache is read first: a hit fills the text at once
 * and sets mCacheLoaded, while a miss shows a progress dialog that the next callback result
 * dismisses. A server failure shows a toast only when the cache supplied nothing.
 */
package com.dalnera.myleon;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.branenia.library.BraneNiaCallback;
import com.branenia.rails_droid.IAPFutureCallback;
import com.branenia.sdk.leon_patient_app.models.Setting;

import java.util.List;

public class ContactUsActivity extends UserActivity {
	private ProgressDialog mDialog;
	private TextView mInfo;

    /**
     * Set only on a cache hit; it decides whether a server failure is worth telling the user
     * about.
     */
    private boolean mCacheLoaded = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        
        FakeActionbar.load(this);

        mInfo = (TextView) findViewById(R.id.info);
        
        IAPFutureCallback<List<Setting>> callback = createCallback();

        // The cache must run first so mCacheLoaded and mDialog are set before any server result
        // reaches the shared callback.
        loadCache(callback);
        loadServer(callback);
	}
	
	private BraneNiaCallback<List<Setting>> createCallback() {
		return new BraneNiaCallback<List<Setting>>() {

			@Override
			public void success(List<Setting> object) {
				// An empty list leaves the text unchanged but still dismisses the dialog.
				if(object.size() > 0){
					Setting s = object.get(0);
					mInfo.setText(getString(R.string.contact_msg_main, s.getAdminEmail(), s.getAdminPhone()));
				}
				
				cancelDialog();
			}

			@Override
			public void failure(Throwable ex) {
				super.failure(ex);
				cancelDialog();
                if(!mCacheLoaded) {
                    Toast.makeText(getContext(), R.string.server_failed, Toast.LENGTH_SHORT).show();
                }
			}

			// dismiss can throw IllegalArgumentException, which is caught; mDialog is nulled so a
			// second result does not dismiss it again.
			private void cancelDialog() {
				if (mDialog != null) {
					if (mDialog.isShowing()) {
						try {
							mDialog.dismiss();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						}
					}
					mDialog = null;
				}
			}
		};
	}

	public void loadCache(IAPFutureCallback<List<Setting>> callback) {
		List<Setting> list = Setting.fetchInCacheWithLatestAPCachedRequestPredicate("all", null, 0, Integer.MAX_VALUE);
		if(list != null && list.size() > 0){
            mCacheLoaded = true;
			callback.onSuccess(list);
		} else {
			// The loading dialog appears only when the cache returned null or no settings.
			mDialog = ProgressDialog.show(getContext(), "",
					getString(R.string.ap_msg_loading), true);
			mDialog.show();
		}
	}

	public void loadServer(IAPFutureCallback<List<Setting>> callback) {
		Setting.queryInBackground("all", callback);
	}
}
