// Stand-in for the game center's sign-in and exit dialog (a sign-in service, not rebuilt). Login
// answers on the main looper: with no active network -102, else 0 with a stand-in account. The exit
// dialog answers 10001 on confirm and 10002 on cancel.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiCommplatform {

    private static final int LOGIN_SUCCESS = 0;
    private static final int LOGIN_FAIL = -102;
    private static final int EXIT_CONFIRM = 10001;
    private static final int EXIT_CANCEL = 10002;

    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void miLogin( Activity activity, OnLoginProcessListener listener ) {
        NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                listener.finishLoginProcess(LOGIN_SUCCESS, new MiAccountInfo("stand-in-" + activity.getPackageName()));
            } else {
                listener.finishLoginProcess(LOGIN_FAIL, null);
            }
        });
    }

    public void miAppExit( Activity activity, OnExitListener listener ) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗?")
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(EXIT_CONFIRM))
                .setNegativeButton("取消", (dialog, which) -> listener.onExit(EXIT_CANCEL))
                .show();
    }
}
