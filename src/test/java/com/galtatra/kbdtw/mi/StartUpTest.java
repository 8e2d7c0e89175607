/*
 * Times the start-up sequence from launch by stepping the main looper's clock. The phone-state
 * permission request comes first, then at about 2 s the first Unity message and the interstitial,
 * then the analytics set-up, and last the banner. Without a network the login fails, but the game
 * still gets its message and no ads appear.
 */
package com.galtatra.kbdtw.mi;

import static com.galtatra.kbdtw.mi.AppDriver.container;
import static com.galtatra.kbdtw.mi.AppDriver.idle;
import static com.galtatra.kbdtw.mi.AppDriver.unityCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.galtatra.kbdtw.mi.unity.UnityPlayerActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    private static final int BOTTOM_CENTRE = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

    @Test
    public void loginEntersGameThenInterstitialThenBanner() throws Exception {
        Activity activity = AppDriver.launch().get();
        assertTrue(activity instanceof UnityPlayerActivity);

        // By 1.9 s the permission has been asked for, but nothing has reached Unity and no dialog
        // is shown yet; 0.2 s later both have happened.
        idle(1.9);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        assertTrue(unityCalls("UnitySendMessage").isEmpty());
        assertNull(ShadowDialog.getLatestDialog());

        idle(0.2);
        assertEquals(Arrays.asList("UnitySendMessage ADEMPTY.SetAdTagToTrue()"), unityCalls("UnitySendMessage"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowLog.getLogsForTag(UMConfigure.TAG).isEmpty());

        // Analytics is set up within the next second with two calls, while the banner appears only
        // within the following 10 s.
        idle(1);
        assertEquals(2, ShadowLog.getLogsForTag(UMConfigure.TAG).size());
        assertNull(container(activity, BOTTOM_CENTRE));

        idle(10);
        FrameLayout banner = container(activity, BOTTOM_CENTRE);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void withoutNetworkTheGameStillEnters() throws Exception {
        // The network is off before launch, so the login fails and neither an interstitial nor a
        // banner appears.
        AppDriver.online(false);
        Activity activity = AppDriver.launch().get();

        idle(15);
        assertTrue(ShadowLog.getLogsForTag(UnityPlayerActivity.TAG).stream()
                .anyMatch(log -> log.msg.contains("MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL")));
        assertEquals(Arrays.asList("UnitySendMessage ADEMPTY.SetAdTagToTrue()"), unityCalls("UnitySendMessage"));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(container(activity, BOTTOM_CENTRE));
    }
}
