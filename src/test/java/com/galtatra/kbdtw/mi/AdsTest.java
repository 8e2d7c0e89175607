/*
 * Drives the launched game activity through its ad entry points and checks the timing by moving
 * the main looper's clock with idle, often in pairs that straddle a deadline, such as 54.9 s then
 * 0.2 s around 55 s. Ads are found on screen by the gravity of their container over the Unity
 * view. Loads are counted from the ad loaders' log lines, and Unity messages and toasts are read
 * back through Robolectric. Network loss comes from AppDriver.online, which a loader reads at the
 * moment a load starts. Every test launches afresh, so times and counts are relative to that
 * launch.
 */
package com.galtatra.kbdtw.mi;

import static com.galtatra.kbdtw.mi.AppDriver.container;
import static com.galtatra.kbdtw.mi.AppDriver.idle;
import static com.galtatra.kbdtw.mi.AppDriver.unityCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.galtatra.kbdtw.mi.unity.UnityPlayerActivity;
import com.xiaomi.ad.mediation.StandInAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Gravity of the banner's container; the native ad's container is told apart by
     * Gravity.CENTER.
     */
    private static final int BOTTOM_CENTRE = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    /**
     * Prefix of the line UnityPlayer logs for a reward message; the argument follows in
     * parentheses, as in REWARD + "(x)".
     */
    private static final String REWARD = "UnitySendMessage ADEMPTY.ReceiveRewardFromAndroid";

    private UnityPlayerActivity activity;

    /** Starts the app and runs start-up through: the banner shows, the native ad is preloaded. */
    private void launchPastStartUp() throws Exception {
        activity = (UnityPlayerActivity) AppDriver.launch().get();
        idle(60);
        // Sixty seconds covers start-up. The interstitial it shows is dismissed so that later
        // dialogs can be told from it, and idle(0) runs what the dismissal posts without moving
        // the clock.
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
    }

    private void launch() throws Exception {
        activity = (UnityPlayerActivity) AppDriver.launch().get();
        // Three seconds is past the start-up interstitial, which appears at about 2.1 s, but
        // before the banner, which StartUpTest finds only by 13.1 s.
        idle(3);
    }

    private static long adLogs( String prefix ) {
        // Each answered load writes one line, "<loader class> loaded <id>" or "<loader class>
        // failed to load <id>", under this tag, so the count is the number of such answers so far.
        return ShadowLog.getLogsForTag(StandInAdLoader.TAG).stream().filter(log -> log.msg.startsWith(prefix)).count();
    }

    private FrameLayout banner() {
        // Null when no banner container is on screen; container never looks at the content view's
        // first child.
        return container(activity, BOTTOM_CENTRE);
    }

    private FrameLayout nativeAd() {
        return container(activity, Gravity.CENTER);
    }

    @Test
    public void bannerDismissedComesBackOnce55sLaterAndFailedRefreshIsRetried() throws Exception {
        launchPastStartUp();
        FrameLayout old = banner();
        // Showing again while a banner is up replaces its container instead of stacking a second
        // one.
        activity.ADShowBanner();
        idle(0);
        assertNull(old.getParent());
        assertEquals(1, banner().getChildCount());

        // A tap dismisses the banner, and the test expects its whole container to leave the
        // screen.
        banner().getChildAt(0).performClick();
        assertNull(banner());
        // Called twice on purpose: the count taken below allows exactly one banner load in the
        // next 175 s, so the second call must not add a second return.
        activity.DestroyBannerAdAndShowDelay();
        activity.DestroyBannerAdAndShowDelay();
        long loads = adLogs("MMAdBanner loaded");
        // 54.9 s then 0.2 s straddle the 55-second delay.
        idle(54.9);
        assertNull(banner());
        idle(0.2);
        assertEquals(1, banner().getChildCount());
        idle(120);
        assertEquals(loads + 1, adLogs("MMAdBanner loaded"));

        // In the second round the network is down when the 55-second return loads, so that load
        // fails. Coming back online does not show the banner by itself, but the retry 55 s later
        // does.
        banner().getChildAt(0).performClick();
        AppDriver.online(false);
        idle(55.1);
        AppDriver.online(true);
        assertNull(banner());
        idle(55.1);
        assertEquals(1, banner().getChildCount());
    }

    @Test
    public void disabledBannerDoesNotShowUntilEnabled() throws Exception {
        launchPastStartUp();
        // Disabling takes the current banner down at once and blocks both the delayed return and a
        // direct show until EnableShowBanner, which shows one without waiting.
        activity.DisableShowBanner();
        assertNull(banner());

        activity.DestroyBannerAdAndShowDelay();
        idle(60);
        activity.ADShowBanner();
        idle(1);
        assertNull(banner());

        activity.EnableShowBanner();
        idle(0);
        assertEquals(1, banner().getChildCount());
    }

    @Test
    public void interstitialRemovesBannerAndWaits45sAfterClosing() throws Exception {
        activity = (UnityPlayerActivity) AppDriver.launch().get();
        idle(60);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        idle(0);

        // Called right after the start-up interstitial closed: no new dialog appears and the
        // banner stays.
        activity.ADShowChaPing();
        idle(1);
        assertSame(first, ShadowDialog.getLatestDialog());
        assertEquals(1, banner().getChildCount());

        // 1 + 44 s puts the second call 45 s after the close, which is past the wait; the new
        // interstitial takes the banner down.
        idle(44);
        activity.ADShowChaPing();
        idle(0);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(banner());
    }

    @Test
    public void nativeShowsPreloadedAdThenWaits45sAndPreloadsNext() throws Exception {
        launchPastStartUp();
        long loads = adLogs("MMAdTemplate loaded");
        // The ad preloaded during start-up is shown without a new load, in a 1280 x 1080 container
        // with 100-pixel padding, and the banner is taken down.
        activity.ADShowNative();
        idle(0);
        FrameLayout container = nativeAd();
        assertEquals(1, container.getChildCount());
        assertEquals(loads, adLogs("MMAdTemplate loaded"));
        assertEquals(1280, container.getLayoutParams().width);
        assertEquals(1080, container.getLayoutParams().height);
        assertEquals(Arrays.asList(100, 100, 100, 100), Arrays.asList(container.getPaddingLeft(),
                container.getPaddingTop(), container.getPaddingRight(), container.getPaddingBottom()));
        assertNull(banner());

        // Closing the ad empties the container and starts the next preload within 10 s.
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
        idle(10);
        assertEquals(loads + 1, adLogs("MMAdTemplate loaded"));
        // Calls made 10 s and 44 s after the close show nothing; the call at 45 s shows the
        // preloaded ad without loading.
        activity.ADShowNative();
        idle(34);
        activity.ADShowNative();
        assertNull(nativeAd());

        idle(1);
        activity.ADShowNative();
        idle(0);
        FrameLayout preloaded = nativeAd();
        assertEquals(1, preloaded.getChildCount());
        assertEquals(loads + 1, adLogs("MMAdTemplate loaded"));

        // A call while a native ad is showing is not held by the wait. It replaces the container,
        // and because the preload was spent, one more load is counted.
        activity.ADShowNative();
        idle(0);
        assertNull(preloaded.getParent());
        assertEquals(1, nativeAd().getChildCount());
        assertEquals(loads + 2, adLogs("MMAdTemplate loaded"));
    }

    @Test
    public void nativeWithoutPreloadLoadsOneAndFailedPreloadIsRetried() throws Exception {
        launch();
        // Three seconds after launch this call loads an ad and shows it.
        activity.ADShowNative();
        idle(0);
        assertEquals(1, nativeAd().getChildCount());

        // A template load fails offline within 9.5 s of the show. It is retried, and the second
        // successful load lands between 18.9 and 19.1 s after the show.
        AppDriver.online(false);
        idle(9.5);
        assertEquals(1, adLogs("MMAdTemplate failed to load"));
        AppDriver.online(true);
        idle(9.4);
        assertEquals(1, adLogs("MMAdTemplate loaded"));
        idle(0.2);
        assertEquals(2, adLogs("MMAdTemplate loaded"));
    }

    @Test
    public void rewardReachesUnityThenSuccessToast() throws Exception {
        launch();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        // The reward ad opens its own dialog while the start-up interstitial is still up.
        activity.ADShowReward("x");
        idle(0);
        assertNotSame(interstitial, ShadowDialog.getLatestDialog());
        // Closing the reward ad sends the argument to Unity once. The success toast follows 2 s
        // later: it is absent at 1.9 s and present by 2.1 s.
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(Collections.singletonList(REWARD + "(x)"), unityCalls(REWARD));

        idle(1.9);
        assertEquals(0, ShadowToast.shownToastCount());
        idle(0.2);
        assertEquals("恭喜您,成功获取奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardThatFailsToLoadOrShowGivesFailureToast() throws Exception {
        launch();
        // Offline, the reward fails: the failure toast comes between 0.4 and 0.6 s, and Unity gets
        // no reward message.
        AppDriver.online(false);
        activity.ADShowReward("y");
        idle(0.4);
        assertEquals(0, ShadowToast.shownToastCount());
        idle(0.2);
        assertEquals("广告播放失败,很遗憾,您未获取奖励", ShadowToast.getTextOfLatestToast());
        assertTrue(unityCalls(REWARD).isEmpty());

        AppDriver.online(true);
        // The network is back, but with the activity finishing the ad is not shown. Unlike the
        // failed load, this path sends "fail" to Unity, and the failure toast appears a second
        // time.
        activity.finish();
        activity.ADShowReward("z");
        idle(0.6);
        assertEquals(Collections.singletonList(REWARD + "(fail)"), unityCalls(REWARD));
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
