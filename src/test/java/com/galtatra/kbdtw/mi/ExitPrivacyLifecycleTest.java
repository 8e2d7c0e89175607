/*
 * Checks the game activity's exit dialogs, its link to the privacy policy, and the forwarding of
 * lifecycle, memory, configuration, focus and input calls to the Unity player. Forwarding is read
 * back from the lines that UnityPlayer and MobclickAgent log, one per call, so each assertion
 * counts calls by their prefix. The privacy activity is built by hand from the recorded intent,
 * since Robolectric only records the activities an app starts.
 */
package com.galtatra.kbdtw.mi;

import static com.galtatra.kbdtw.mi.AppDriver.idle;
import static com.galtatra.kbdtw.mi.AppDriver.unityCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galtatra.kbdtw.mi.privacyview.PrivacyPolicyActivity;
import com.galtatra.kbdtw.mi.unity.UnityPlayerActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ExitPrivacyLifecycleTest {

    private static List<String> analytics() {
        // Only page lines are kept, each "onResume" or "onPause" followed by the activity's simple
        // class name; other analytics calls log under the same tag.
        return ShadowLog.getLogsForTag(MobclickAgent.TAG).stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("onResume") || msg.startsWith("onPause")).collect(Collectors.toList());
    }

    @Test
    public void backAndShowQuitOpenExitDialogAndCancelKeepsGame() throws Exception {
        UnityPlayerActivity activity = (UnityPlayerActivity) AppDriver.launch().get();
        idle(1);

        // Back on key down is consumed and opens a confirmation. Its negative button keeps the
        // activity running and the process alive.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(back.isShowing());
        back.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1);
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // ADShowQuit opens a second, separate dialog with the same cancel behaviour.
        activity.ADShowQuit();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(quit != back && quit.isShowing());
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void privacyPolicyOpensShowsPolicyAndBackLeaves() throws Exception {
        UnityPlayerActivity activity = (UnityPlayerActivity) AppDriver.launch().get();
        activity.YinSiZhengCe();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());

        // The policy layout puts a ScrollView first in the content view, with a TextView holding
        // R.string.privacy_policy inside it.
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        ViewGroup content = policy.findViewById(android.R.id.content);
        TextView text = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy), text.getText().toString());

        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void lifecycleAndInputReachUnity() throws Exception {
        ActivityController<? extends Activity> controller = AppDriver.launch();
        UnityPlayerActivity activity = (UnityPlayerActivity) controller.get();
        // setup() runs create, start and resume. Over that pass the player is told to resume
        // twice, while analytics records one page resume.
        assertEquals(Arrays.asList("resume", "resume"), unityCalls("resume"));
        assertEquals(Arrays.asList("onResume UnityPlayerActivity"), analytics());

        // Pausing and stopping likewise gives two pause calls and one analytics page pause.
        controller.pause().stop();
        assertEquals(Arrays.asList("pause", "pause"), unityCalls("pause"));
        assertEquals(Arrays.asList("onResume UnityPlayerActivity", "onPause UnityPlayerActivity"), analytics());
        controller.start().resume();

        // Three memory callbacks give two lowMemory calls, so one of them is not passed on.
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(2, unityCalls("lowMemory").size());
        controller.configurationChange(new Configuration());
        assertEquals(1, unityCalls("configurationChanged").size());
        controller.windowFocusChanged(false);
        assertEquals(Arrays.asList("windowFocusChanged false"), unityCalls("windowFocusChanged"));

        // Key downs are not forwarded. The key up and the ACTION_MULTIPLE event carrying "ab" are,
        // and so are the touch and hover events, which makes four injections with the key up
        // first.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertTrue(unityCalls("injectEvent").isEmpty());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "ab", 0, 0)));
        long now = SystemClock.uptimeMillis();
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0)));
        List<String> injected = unityCalls("injectEvent");
        assertEquals(4, injected.size());
        assertTrue(injected.get(0).contains("ACTION_UP") && injected.get(1).contains("ACTION_MULTIPLE"));

        // A new intent replaces the one that getIntent returns.
        Intent intent = new Intent("again");
        controller.newIntent(intent);
        assertSame(intent, activity.getIntent());

        // The earlier stop did not make the player quit; destroy does, once.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("quit"), unityCalls("quit"));
    }
}
