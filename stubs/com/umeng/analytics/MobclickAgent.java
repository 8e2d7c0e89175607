// Stand-in for the analytics SDK's page and process statistics (no registry serves it): each call is
// written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static final String TAG = "MobclickAgent";

    public enum PageMode {
        LEGACY_MANUAL
    }

    public static void setPageCollectionMode( PageMode mode ) {
        Log.i(TAG, "setPageCollectionMode " + mode);
    }

    public static void onResume( Context context ) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause( Context context ) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void onKillProcess( Context context ) {
        Log.i(TAG, "onKillProcess");
    }
}
