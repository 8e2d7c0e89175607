// Stand-in for the ad SDK's interstitial loader (an ad service, not rebuilt): see StandInAdLoader.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAdLoader;

public class MMAdFullScreenInterstitial extends StandInAdLoader {

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded( MMFullScreenInterstitialAd ad );

        void onFullScreenInterstitialAdLoadError( MMAdError error );
    }

    public MMAdFullScreenInterstitial( Context context, String adId ) {
        super(context, adId);
    }

    public void load( MMAdConfig config, FullScreenInterstitialAdListener listener ) {
        answer(() -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()),
                listener::onFullScreenInterstitialAdLoadError);
    }
}
