// Shared part of the ad SDK stand-in's loaders (an ad service, not rebuilt): a load answers on the
// main looper, with an error when onCreate was not called first or there is no active network, else
// with the ad.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public abstract class StandInAdLoader {

    public static final String TAG = "MMAd";
    private static final int ERROR_NO_NETWORK = -300;
    private static final int ERROR_NOT_CREATED = -301;

    protected final Context context;
    protected final String adId;
    private boolean created;

    protected StandInAdLoader( Context context, String adId ) {
        this.context = context;
        this.adId = adId;
    }

    public void onCreate() {
        created = true;
        Log.i(TAG, getClass().getSimpleName() + ".onCreate " + adId);
    }

    protected void answer( Runnable loaded, Consumer<MMAdError> failed ) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i(TAG, getClass().getSimpleName() + (created && online ? " loaded " : " failed to load ") + adId);
            if (!created) {
                failed.accept(new MMAdError(ERROR_NOT_CREATED, "onCreate was not called"));
            } else if (online) {
                loaded.run();
            } else {
                failed.accept(new MMAdError(ERROR_NO_NETWORK, "no active network"));
            }
        });
    }
}
