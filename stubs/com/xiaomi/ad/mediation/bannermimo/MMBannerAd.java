// Stand-in for the ad SDK's banner (an ad service, not rebuilt): a blue block of the configured view
// size in the banner container; a tap dismisses it.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInAdView;

public class MMBannerAd {

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail( int code, String message );
    }

    private final MMAdConfig config;
    private View view;

    MMBannerAd( MMAdConfig config ) {
        this.config = config;
    }

    public void show( AdBannerActionListener listener ) {
        view = StandInAdView.attach(config.getContainer(), StandInAdView.BANNER_COLOUR,
                config.viewWidth, config.viewHeight, listener::onAdDismissed);
        listener.onAdShow();
    }

    public void destroy() {
        StandInAdView.detach(view);
    }
}
