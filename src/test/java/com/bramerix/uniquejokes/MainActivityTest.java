/*
 * Drives MainActivity under Robolectric, started with DBNAME jokes.db and TITLE Office, and checks
 * its joke cards, its copy and share taps, its banner and its up button, with and without a
 * network. Each test calls start first. The card, jokeOf and clipboardText helpers read the first
 * card on screen and the primary clip, and assertShared checks the share intent. The AdView and
 * InterstitialAd shown never load an ad; they post onAdFailedToLoad(3) to the main looper instead.
 */
package com.bramerix.uniquejokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerix.uniquejokes.database.MyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);

    private MainActivity start(boolean online) {
        // Robolectric reports a connected network by default, so only the offline case needs
        // setting up. Clearing the active network info makes a check of the active network find
        // none.
        if (!online) {
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
        // The extras name the database to read and the title for the toolbar. The first test
        // checks that the title shown comes from TITLE.
        Intent intent = new Intent(app, MainActivity.class).putExtra("DBNAME", "jokes.db").putExtra("TITLE", "Office");
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // list is laid out and has a first child when card is called.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static View card(MainActivity activity) {
        // Child 0 is whichever card is laid out first. The tests compare against that card's own
        // text rather than a fixed joke.
        return ((RecyclerView) activity.findViewById(R.id.first_recycler_view)).getChildAt(0);
    }

    private static String jokeOf(View card) {
        return ((TextView) card.findViewById(R.id.joke_text)).getText().toString();
    }

    private String clipboardText() {
        // Returns null when nothing has been copied yet, so an assertEquals against a joke fails
        // instead of throwing.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    @Test
    public void showsTheTitleAndACardForEachShippedJoke() {
        MainActivity activity = start(true);
        assertEquals("Office", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        // Sets are compared rather than lists, so the order and any repeats of the jokes don't
        // matter. jokes.db must hold 5 distinct texts.
        Set<String> shipped = new HashSet<>();
        for (JokeModel joke : new MyDatabase(app, "jokes.db").getJokes()) {
            // getJokes leaves categoryName unset for every row.
            assertNull(joke.categoryName);
            shipped.add(joke.getJokeText());
        }
        assertEquals(5, shipped.size());
        RecyclerView list = activity.findViewById(R.id.first_recycler_view);
        HorizontalAdapter adapter = (HorizontalAdapter) list.getAdapter();
        Set<String> shown = new HashSet<>();
        // Each position is bound into a fresh holder rather than read from the screen, because a
        // RecyclerView only lays out the cards that fit in view.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            HorizontalAdapter.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            shown.add(holder.jokeText.getText().toString());
        }
        assertEquals(shipped, shown);
        assertTrue(shipped.contains(jokeOf(card(activity))));
    }

    @Test
    public void copyOnlineShowsTheAdEveryThirdTapAndCopiesOnTheOthers() {
        MainActivity activity = start(true);
        View card = card(activity);
        View copy = card.findViewById(R.id.copy);

        // The first online tap shows a loading dialog. Once the main looper runs its posted work,
        // the dialog is gone and the joke is on the clipboard.
        copy.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        assertEquals(jokeOf(card), clipboardText());

        // Taps 2 and 3 copy at once and show a Copied toast. The clip is cleared before each tap,
        // so each check proves a fresh copy.
        for (int tap = 2; tap <= 3; tap++) {
            ShadowToast.reset();
            clipboard.clearPrimaryClip();
            copy.performClick();
            assertEquals("Copied", ShadowToast.getTextOfLatestToast());
            assertEquals(jokeOf(card), clipboardText());
        }

        // Tap 4 opens a dialog again, distinct from the first one. The ad taps therefore fall at
        // 1, 4 and so on, three apart.
        copy.performClick();
        assertNotSame(loading, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineCopyAndShareActAtOnce() {
        MainActivity activity = start(false);
        View card = card(activity);

        card.findViewById(R.id.copy).performClick();
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        assertEquals(jokeOf(card), clipboardText());
        // No dialog was created offline, so the copy never went through the ad path.
        assertNull(ShadowDialog.getLatestDialog());

        // Resets the AD_VIEW_COUNT_IMAGE counter in MYPREF to 0 before the share tap. Even so, the
        // share intent is expected at once while offline.
        app.getSharedPreferences("MYPREF", 0).edit().putInt("AD_VIEW_COUNT_IMAGE", 0).commit();
        card.findViewById(R.id.share).performClick();
        assertShared(activity, jokeOf(card));
    }

    @Test
    public void shareOnlineShowsTheAdAndShares() {
        MainActivity activity = start(true);
        View share = card(activity).findViewById(R.id.share);

        // Online, the first share tap shows a dialog and still starts a send intent. The second
        // tap starts another send intent.
        share.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertShared(activity, jokeOf(card(activity)));

        share.performClick();
        assertShared(activity, jokeOf(card(activity)));
    }

    private static void assertShared(MainActivity activity, String joke) {
        // getNextStartedActivity consumes the intent it returns, so each call checks a different
        // share.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(joke, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bannerIsAskedForOnlyOnlineAndGoneWhenItFails() {
        MainActivity online = start(true);
        assertEquals(View.GONE, online.findViewById(R.id.adView).getVisibility());
        // The banner is hidden after its load fails, and the failure is the first MainActivity log
        // entry.
        assertEquals("onAdFailedToLoad: google banner ad failed", ShadowLog.getLogsForTag("MainActivity").get(0).msg);

        ShadowLog.clear();
        MainActivity offline = start(false);
        assertEquals(View.GONE, offline.findViewById(R.id.adView).getVisibility());
        // Offline the banner is also hidden, but nothing is logged under MainActivity, so the
        // failure callback never ran.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").isEmpty());
    }

    @Test
    public void upClosesTheScreen() {
        MainActivity activity = start(true);
        // android.R.id.home is the id the framework gives the toolbar's up button.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hasUsbHostFeatureReportsTheDeclaredFeature() {
        // FEATURE_USB_HOST is set true and then false, so the method must follow the package
        // manager rather than return a fixed value.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_USB_HOST, true);
        assertTrue(MainActivity.hasUsbHostFeature(app));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_USB_HOST, false);
        assertFalse(MainActivity.hasUsbHostFeature(app));
    }
}
