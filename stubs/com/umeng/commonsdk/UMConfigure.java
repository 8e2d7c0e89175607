// Stand-in for the analytics SDK's configuration (no registry serves it): each call is written to
// the log.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final String TAG = "UMConfigure";
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init( Context context, String appKey, String channel, int deviceType, String pushSecret ) {
        Log.i(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setProcessEvent( boolean enable ) {
        Log.i(TAG, "setProcessEvent " + enable);
    }
}
