package com.caldalia.diarynotes.ui.activity.time;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TimingService ticks from its own thread (a real one-second sleep): run the main looper until a condition holds. */
final class TimingTestSupport {

    private TimingTestSupport() {
    }

    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 5_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no tick arrived in time", condition.getAsBoolean());
    }
}
