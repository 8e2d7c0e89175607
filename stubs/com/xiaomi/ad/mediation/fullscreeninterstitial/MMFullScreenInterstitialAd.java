// Stand-in for the ad SDK's interstitial (an ad service, not rebuilt): a purple block in a
// full-screen dialog; closing the dialog closes the ad. A finishing activity fails to render it.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.app.Dialog;

import com.xiaomi.ad.mediation.StandInAdView;

public class MMFullScreenInterstitialAd {

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown( MMFullScreenInterstitialAd ad );

        void onAdClicked( MMFullScreenInterstitialAd ad );

        void onAdVideoComplete( MMFullScreenInterstitialAd ad );

        void onAdClosed( MMFullScreenInterstitialAd ad );

        void onAdVideoSkipped( MMFullScreenInterstitialAd ad );

        void onAdRenderFail( MMFullScreenInterstitialAd ad, int code, String message );
    }

    private FullScreenInterstitialAdInteractionListener listener;
    private Dialog dialog;

    MMFullScreenInterstitialAd() {
    }

    public void setInteractionListener( FullScreenInterstitialAdInteractionListener listener ) {
        this.listener = listener;
    }

    public void showAd( Activity activity ) {
        dialog = StandInAdView.showFullScreen(activity, StandInAdView.INTERSTITIAL_COLOUR, () -> listener.onAdClosed(this));
        if (dialog == null) {
            listener.onAdRenderFail(this, -1, "activity is finishing");
        } else {
            listener.onAdShown(this);
        }
    }

    public void onDestroy() {
        StandInAdView.close(dialog);
    }
}
