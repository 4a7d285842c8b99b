/*
 * Hosts the Play in-app review flow in its own activity. onCreate opens preferences, then requests
 * review info and, on success, launches the flow. When the flow completes, it marks RATEUS_DIALOG
 * true in preferences and closes. The activity also finishes on back press and whenever it stops.
 */
package com.bramerix.uniquejokes.rate_us;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.bramerix.uniquejokes.R;

public class DialogActivtiyt extends Activity {


    /**
     * Key written as true in MYPREF once the review flow completes.
     */
    public static final String RATEUS_DIALOG = "rateus_dialog";
    public static final String MY_PREF = "MYPREF";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_activtiyt);
        sharedPreferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        // The editor must exist before the request starts, because the completion listener uses
        // it.
        editor = sharedPreferences.edit();
        GooglePlayRateAppDialog();

    }


    public void GooglePlayRateAppDialog() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(request1 -> {
            // On failure only a log is written, and the activity stays open until the user leaves
            // it.
            if (request1.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = request1.getResult();
                Task<Void> flow = manager.launchReviewFlow(DialogActivtiyt.this, reviewInfo);
                flow.addOnCompleteListener(task -> {
                    // Set whether or not the user actually rated, since completion of the review
                    // flow does not report that; apply saves in the background.
                    editor.putBoolean(RATEUS_DIALOG, true).apply();
                    // The flow has finished; no matter the result, close this screen.
                    finish();
                    Log.e("success", "rate_dialog");
                });
            } else {
                Log.e("Failed", "rate_dialog");
                // There was some problem, continue regardless of the result.
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means that leaving the screen ends it, so it is not kept in the back
        // stack.
        finish();
    }
}
