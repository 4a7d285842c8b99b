/*
 * Shows the jokes of one category as a shuffled, horizontally scrolling list, with a banner ad
 * when online and copy and share actions on each joke. onCreate reads the DBNAME and TITLE extras
 * and loads the jokes through MyDatabase. It then shuffles them and binds them to
 * HorizontalAdapter, which reports taps back through onCopyClick and onShareClick. Both tap
 * handlers advance one tap counter kept in the MYPREF preferences, so the cycle carries on across
 * activity instances and app restarts. When that counter is zero and the device is online,
 * loadInterstitialAd puts up a blocking dialog, and its ad listener takes the dialog down again.
 */
package com.bramerix.uniquejokes;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerix.uniquejokes.database.MyDatabase;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Receives copy and share taps from HorizontalAdapter and brings up an interstitial ad with
 * every third tap.
 */
public class MainActivity extends AppCompatActivity implements HorizontalAdapter.ClickInterface {

    /**
     * Tag for every log call here, including the counter traces in the tap handlers.
     */
    private static final String TAG = "MainActivity";

    private Intent intent;
    private String dbname;
    private String category;
    /**
     * Built in onCreate from the two intent extras and read only there.
     */
    private MyDatabase myDatabase;
    ArrayList<JokeModel> jokeModels;
    /**
     * Both preference fields are fetched again on every copy or share tap rather than once in
     * onCreate.
     */
    private SharedPreferences sharedPreferences;
    /**
     * A new instance replaces this each time loadInterstitialAd runs, and the listener callbacks
     * read the ad through this field.
     */
    private InterstitialAd mInterstitialAd;
    private SharedPreferences.Editor editor;
    private AdView mAdView;
    private LinearLayout mFbBannerAdContainer;
    /**
     * Created by showLoadingDialog and dismissed only by the interstitial listener, once the ad
     * shows, closes or fails to load.
     */
    Dialog processdialog;
    String[] titles = {"There\'s an Air Force guy driving from McChord to Ft Lewis, and an Army guy driving from Ft Lewis to McChord. \nIn the middle of the night with no other cars on the road they hit each other head on and both cars go flying off in different direction" +
            "s.\nThe Air Force guy manages to climb out of his car and surveys the damage. \nHe looks at his twisted car and says, \"Man, I am really lucky to be alive!\"\nLikewise the Army guy scrambles out of his car and looks at his wreckage. \nHe too says to himself, " +
            "\"I can\'t believe I survived this wreck!\"\nThe Army guy walks over to the Air Force guy and says, \"Hey man, I think this is a sign from God that we should put away our petty differences and live as friends instead of archrivals\"\nThe Air Force guy thinks for a moment and says, \"You know, you\'re absolutely right! We should be friends. \nNow I\'m gonna see what else survived this wreck\"\nSo the Air Force guy pops open his trunk and finds a full, unopened bottle of Jack Daniels.\nHe says to the Army guy, \"I think this is another sign from God that we should toast to our new found understanding and friendship\"\nThe Army guy replies, \"You\'re damn right!\" and he grabs the bottle and starts sucking down Jack Daniels. After putting away nearly half the bottle the Army guy hands it back to the Air Force guy and says, \"Your turn!\"\nThe Air Force guy twists the cap back on the bottle and says, \"Nahh, I think I\'ll wait for the cops to come.\"",
            "Beta", "Cupcake", "Donut", "Eclair", "Froyo", "Gingerbread", "Honeycomb", "Ice Cream Sandwich", "Jelly Bean", "KitKat", "Lollipop", "Marshmallow", "Nougat", "Oreo"};

    /**
     * Each call builds a fresh dialog and replaces the field, with no title and a transparent
     * window background so only the dialog_advertisement layout is visible.
     */
    public void showLoadingDialog() {
        processdialog = new Dialog(this);
        processdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        processdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Not cancelable, so back presses and outside taps cannot remove it, and only the ad
        // listener callbacks close it.
        processdialog.setCancelable(false);
        processdialog.setContentView(R.layout.dialog_advertisement);
        processdialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow ends the activity, and the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The banner is requested only if a connection exists at creation. Offline, the ad views
        // are never looked up and the banner keeps its layout visibility.
        if (isOnline()) {
            mAdView = this.findViewById(R.id.adView);
            mFbBannerAdContainer = findViewById(R.id.fb_banner_container);

            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e(TAG, "onAdLoaded: google banner ad loaded");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.e(TAG, "onAdClosed: google banner ad closed");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e(TAG, "onAdFailedToLoad: google banner ad failed");
                    // Hiding with GONE rather than INVISIBLE frees the space the banner would
                    // take.
                    mAdView.setVisibility(View.GONE);
                }
            });
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Enables the up arrow that onOptionsItemSelected and onSupportNavigateUp handle.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The built-in title is hidden because the category is shown in the custom toolbar_title
        // view instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        jokeModels = new ArrayList<>();

        intent = getIntent();
        // DBNAME picks the database, while TITLE is both the toolbar label and the category handed
        // to MyDatabase.
        dbname = intent.getStringExtra("DBNAME");
        category = intent.getStringExtra("TITLE");
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(category);
        Log.e("TAG===", "Entity : " + dbname + "   " + category);
        myDatabase = new MyDatabase(this, dbname, category);
        // Replaces the empty list created just above.
        jokeModels = myDatabase.getJokes();
        // Shuffling gives a new joke order each time the activity is created.
        Collections.shuffle(jokeModels);

        // The activity is passed twice: once as the context and once as the ClickInterface that
        // receives the copy and share taps.
        HorizontalAdapter horizontalAdapter = new HorizontalAdapter(this, jokeModels, this);
        MultiSnapRecyclerView snapRecyclerView = findViewById(R.id.first_recycler_view);
        snapRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        snapRecyclerView.setAdapter(horizontalAdapter);

    }

    /**
     * Static, so it needs only a Context. It reports whether the device declares the USB host
     * system feature.
     */
    public static boolean hasUsbHostFeature(Context context) {
        PackageManager manager = context.getPackageManager();
        return manager.hasSystemFeature(PackageManager.FEATURE_USB_HOST);
    }

    /**
     * Without a default network, getActiveNetworkInfo returns null, which yields false here.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    @Override
    public void onCopyClick(JokeModel jokeModel) {
        // The counter cycles 0 -> 1 -> 2 -> 0; an interstitial is shown when it is 0 and the device is online
        sharedPreferences = getSharedPreferences("MYPREF", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The count defaults to 0 when it is unset, so the first tap after install takes the ad
        // path.
        int storedValue = sharedPreferences.getInt("AD_VIEW_COUNT_IMAGE", 0);
        Log.d(TAG, "onClick  1 = : " + storedValue);
        // Traced over taps 1, 2, 3, 4, the stored value goes 0→1 (ad), 1→2, 2→3 and is reset to 0,
        // then 0→1 (ad). When offline the count still advances, so a missed ad is skipped, not
        // retried later.
        if (storedValue == 0) {
            Log.d(TAG, "onClick  2 = : " + storedValue);
            storedValue++;
            editor.putInt("AD_VIEW_COUNT_IMAGE", storedValue).apply();
            if (isOnline()) {
                loadInterstitialAd();

            }
        } else {
            Log.d(TAG, "onClick  3 = : " + storedValue);
            if (++storedValue == 3) {
                Log.d(TAG, "onClick  4 = : " + storedValue);
                editor.putInt("AD_VIEW_COUNT_IMAGE", 0).apply();
                Log.d(TAG, "onClick  5: " + sharedPreferences.getInt("AD_VIEW_COUNT_IMAGE", 0));
                storedValue = 0;
            }
            // Writes the final value for both cases, so after a reset it stores 0 a second time.
            editor.putInt("AD_VIEW_COUNT_IMAGE", storedValue).apply();
        }
        // The toast and clipboard copy happen on every tap, whether or not an ad was triggered.
        Toast.makeText(MainActivity.this, "Copied", Toast.LENGTH_SHORT).show();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The jokeModel text is copied as plain text under a fixed clip label.
        ClipData clip = ClipData.newPlainText("label", jokeModel.getJokeText());
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public void onShareClick(JokeModel jokeModel) {

        sharedPreferences = getSharedPreferences("MYPREF", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Same shared counter and cycle as onCopyClick: 0 also loads the ad when online, and every
        // tap ends at the share sheet.
        int storedValue = sharedPreferences.getInt("AD_VIEW_COUNT_IMAGE", 0);
        Log.d(TAG, "onClick  1 = : " + storedValue);
        if (storedValue == 0) {
            Log.d(TAG, "onClick  2 = : " + storedValue);
            storedValue++;
            // Counting and resetting match onCopyClick step for step, so mixed copy and share taps
            // advance one shared cycle.
            editor.putInt("AD_VIEW_COUNT_IMAGE", storedValue).apply();
            if (isOnline()) {
                loadInterstitialAd();
            }
        } else {
            Log.d(TAG, "onClick  3 = : " + storedValue);
            if (++storedValue == 3) {
                Log.d(TAG, "onClick  4 = : " + storedValue);
                editor.putInt("AD_VIEW_COUNT_IMAGE", 0).apply();
                Log.d(TAG, "onClick  5: " + sharedPreferences.getInt("AD_VIEW_COUNT_IMAGE", 0));
                storedValue = 0;
            }
            editor.putInt("AD_VIEW_COUNT_IMAGE", storedValue).apply();
        }
        // An implicit ACTION_SEND with plain text lets the system offer every app that accepts
        // shared text.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, jokeModel.getJokeText());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);

    }

    /**
     * The loading dialog comes up first, so the screen stays blocked while the ad loads. The ad
     * unit id comes from string resources, and a new ad object is built on every call.
     */
    public void loadInterstitialAd() {
        showLoadingDialog();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.show();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is shown from the load callback only if it reports itself loaded, and the
                // dialog is dismissed only in that case.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // The isShowing check keeps a second dismiss harmless when a later close
                    // callback runs.
                    if (processdialog != null && processdialog.isShowing())
                        processdialog.dismiss();
                }
                Log.e(TAG, "onAdLoaded: google interstital ad loaded");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad also clears the dialog in case it is still up.
                if (processdialog != null && processdialog.isShowing())
                    processdialog.dismiss();
                Log.e(TAG, "onAdClosed: google interstitial ad closed");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // On failure the non-cancelable dialog is removed so the user is not left stuck.
                // No retry follows, because the counter has already moved past 0.
                if (processdialog != null && processdialog.isShowing())
                    processdialog.dismiss();
                Log.e(TAG, "onAdFailedToLoad: google interstitial ad failed");
            }
        });
    }

}
