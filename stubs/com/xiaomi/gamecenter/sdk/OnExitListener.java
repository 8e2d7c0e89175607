// Stand-in for the game center's exit dialog callback (a sign-in service, not rebuilt).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListener {

    void onExit( int code );
}
