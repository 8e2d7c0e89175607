// Shared part of the ad SDK stand-in's ads (an ad service, not rebuilt): each ad is a solid block in
// its own colour with the word 广告, in a container or full screen; a tap on it dismisses it.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class StandInAdView {

    public static final int BANNER_COLOUR = 0xFF1565C0;
    public static final int INTERSTITIAL_COLOUR = 0xFF6A1B9A;
    public static final int TEMPLATE_COLOUR = 0xFFE65100;
    public static final int REWARD_COLOUR = 0xFFB71C1C;

    private StandInAdView() {
    }

    private static TextView block( Context context, int colour ) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextSize(20);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        return view;
    }

    /** Adds the block to the container; a tap takes it away again and calls dismissed. */
    public static View attach( ViewGroup container, int colour, int width, int height, Runnable dismissed ) {
        TextView view = block(container.getContext(), colour);
        view.setOnClickListener(v -> {
            detach(v);
            dismissed.run();
        });
        container.addView(view, new ViewGroup.LayoutParams(width, height));
        return view;
    }

    public static void detach( View view ) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Shows the block full screen, closed by a tap or Back; null when the activity is finishing or destroyed. */
    public static Dialog showFullScreen( Activity activity, int colour, Runnable closed ) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = block(activity, colour);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
        return dialog;
    }

    /** Takes a full-screen ad away without calling its close callback. */
    public static void close( Dialog dialog ) {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }
}
