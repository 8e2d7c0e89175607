// Stand-in for the Unity engine's player view (the engine is not rebuilt): a plain view in one solid
// colour in place of the game's picture. Each call the activity makes is written to the log.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public static final String TAG = "UnityPlayer";

    public UnityPlayer( Context context ) {
        super(context);
        setBackgroundColor(0xFF1B5E20);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** Unity 场景中的 GameObject 接收消息 */
    public static void UnitySendMessage( String gameObject, String method, String arg ) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + arg + ")");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void quit() {
        Log.i(TAG, "quit");
    }

    public void lowMemory() {
        Log.i(TAG, "lowMemory");
    }

    public void configurationChanged( Configuration newConfig ) {
        Log.i(TAG, "configurationChanged " + newConfig);
    }

    public void windowFocusChanged( boolean hasFocus ) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent( InputEvent event ) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }
}
