package com.galtatra.kbdtw.mi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Starts the app as Android does (the manifest's launcher activity, built from the launcher intent),
 * moves the main looper's clock, and reads what reached the Unity player and the screen.
 */
public final class AppDriver {

    /**
     * This holds the network that online(false) took away, so that online(true) can put it back.
     */
    private static NetworkInfo network;

    private AppDriver() {
    }

    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Starting from the launcher intent makes the manifest's launcher activity the one that
        // runs. setup() takes it through create, start and resume.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup();
    }

    public static void idle( double seconds ) {
        // Seconds become whole milliseconds, so 54.9 gives 54900 ms. Tasks that fall due while
        // idling, including newly posted ones, run in time order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Turns the active network off or back on. */
    public static void online( boolean online ) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The network is captured only when going offline, so each online(false) should be paired
        // with one online(true).
        if (!online) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    /** The calls that reached the Unity player, those starting with the prefix. */
    public static List<String> unityCalls( String prefix ) {
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream()
                .map(log -> log.msg).filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    /** The newest container added over the Unity view with this gravity, or null. */
    public static FrameLayout container( Activity activity, int gravity ) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The loop stops before index 0, so the Unity view is never returned, and it searches from
        // the newest child down.
        for (int i = content.getChildCount() - 1; i > 0; i--) {
            View child = content.getChildAt(i);
            // Every child of the content view is cast to FrameLayout.LayoutParams, and gravity
            // must match exactly.
            if (((FrameLayout.LayoutParams) child.getLayoutParams()).gravity == gravity) {
                return (FrameLayout) child;
            }
        }
        return null;
    }
}
