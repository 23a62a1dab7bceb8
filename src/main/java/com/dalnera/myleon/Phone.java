/*
 * Provides the admin phone number from settings and a confirm-then-dial action. getPhoneNumber
 * hands one callback first to the cached settings and then to a background server query. That
 * callback passes the first Setting's admin phone to the listener. call shows a confirmation
 * dialog before opening the dialer.
 */
package com.dalnera.myleon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import com.branenia.library.BraneNiaCallback;
import com.branenia.rails_droid.IAPFutureCallback;
import com.branenia.sdk.leon_patient_app.models.Setting;

import java.util.List;

public class Phone {

    public static void getPhoneNumber(OnReceivedListener listener) {
        IAPFutureCallback<List<Setting>> callback = createCallback(listener);

        // The cached list, if there is one, is handed to the callback synchronously before the
        // server query is even started.
        loadCache(callback);
        loadServer(callback);
    }

    private static BraneNiaCallback<List<Setting>> createCallback(final OnReceivedListener listener) {
        return new BraneNiaCallback<List<Setting>>() {

            @Override
            public void success(List<Setting> object) {
                // An empty list produces no callback; only the first Setting's admin phone is
                // reported.
                if (object.size() > 0) {
                    Setting s = object.get(0);
                    listener.onReceived(s.getAdminPhone());
                }
            }

        };
    }

    private static void loadCache(IAPFutureCallback<List<Setting>> callback) {
        List<Setting> list = Setting.fetchInCacheWithLatestAPCachedRequestPredicate("all", null, 0, Integer.MAX_VALUE);

        // A null or empty cache is skipped, leaving the server query as the only source.
        if (list != null && list.size() > 0) {
            callback.onSuccess(list);
        }

    }

    private static void loadServer(IAPFutureCallback<List<Setting>> callback) {
        Setting.queryInBackground("all", callback);
    }

    public static void call(final Context context, final String number) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null number is shown as an empty formatted string in the message.
        builder.setMessage(context.getString(R.string.msg_call, PhoneNumberUtils.formatNumber(number == null ? "" : number)));
        builder.setPositiveButton(R.string.call_btn_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL opens the dialer with the number filled in, and the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + number));
                context.startActivity(intent);
            }
        });
        // Cancel has no listener, so it only dismisses the dialog.
        builder.setNegativeButton(R.string.call_btn_cancel, null);
        builder.show();
    }

    public interface OnReceivedListener {
        void onReceived(String number);
    }

}
