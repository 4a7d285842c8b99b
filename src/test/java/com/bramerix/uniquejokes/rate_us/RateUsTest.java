/*
 * Checks the rate-us flow. A boot broadcast, or one sent straight to DialogReceiver, starts
 * DialogActivtiyt as a new task 60 seconds later, unless ApiClient._RateDialog is false.
 * DialogActivtiyt itself, once its posted work has run, records rateus_dialog as true in MYPREF
 * and finishes.
 */
package com.bramerix.uniquejokes.rate_us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bramerix.uniquejokes.api_work.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RateUsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootOrAnyOtherBroadcastStartsTheRateScreenAMinuteLater() {
        // Both broadcasts are checked in turn. After each, 59 seconds pass with nothing started,
        // and one more second starts the screen.
        for (Intent broadcast : new Intent[]{new Intent(Intent.ACTION_BOOT_COMPLETED), new Intent(app, DialogReceiver.class)}) {
            app.sendBroadcast(broadcast);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
            assertNull(shadowOf(app).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(DialogActivtiyt.class.getName(), started.getComponent().getClassName());
            // The flags equal FLAG_ACTIVITY_NEW_TASK and nothing else. Starting an activity from a
            // context that is not an activity needs that flag.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        }
    }

    @Test
    public void nothingStartsWhileRateDialogIsOff() {
        // _RateDialog is a shared static, so it is restored in finally. Leaving it false would
        // stop the screen from starting in the other tests.
        ApiClient._RateDialog = false;
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            ApiClient._RateDialog = true;
        }
    }

    @Test
    public void rateScreenRecordsTheReviewAndCloses() {
        DialogActivtiyt activity = Robolectric.buildActivity(DialogActivtiyt.class).setup().get();
        // Idling runs the work the screen posted to the main looper before the preference and the
        // finishing state are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences("MYPREF", 0).getBoolean("rateus_dialog", false));
        assertTrue(activity.isFinishing());
    }
}
