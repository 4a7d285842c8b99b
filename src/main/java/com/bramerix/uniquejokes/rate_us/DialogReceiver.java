/*
 * Schedules the rating screen one minute after any broadcast this receiver gets, whether boot or
 * another action. Both branches post the same delayed launch, and only the boot branch logs. Each
 * launch checks ApiClient._RateDialog when the delay ends, not when the broadcast arrives.
 */
package com.bramerix.uniquejokes.rate_us;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.bramerix.uniquejokes.api_work.ApiClient;

public class DialogReceiver extends BroadcastReceiver {

    private static final String TAG = "DialogReceiver";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // 60000 ms is 60 seconds, the same delay in both branches.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            /*
             * Launch the activity after 1 min
             * */
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Read at run time, so a change to the flag during the minute takes effect.
                    if (ApiClient._RateDialog) {
                        Intent launchIntent = new Intent(context,DialogActivtiyt.class);
                        // NEW_TASK is needed because the receiver's context is not an activity.
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launchIntent);
                        Log.e(TAG, "run: service called");
                    }
                }
            }, 60000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ApiClient._RateDialog) {
                        Intent launchIntent = new Intent(context,DialogActivtiyt.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launchIntent);
                    }
                }
            }, 60000);
        }
    }
}
