package com.galtatra.kbdtw.mi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app under Robolectric and plays the main looper 70 s forward, printing the log:
 * the login, the permission requests, the message to Unity, the interstitial, the banner and the
 * native preload. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Sending the log to standard output is the whole point of this run; it makes no
        // assertions.
        ShadowLog.stream = System.out;
        AppDriver.launch();
        // Seventy seconds is enough for start-up to reach the native preload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
    }
}
