// Stand-in for the ad SDK's native template ad (an ad service, not rebuilt): an orange block filling
// the template container; a tap dismisses it.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAdView;

public class MMTemplateAd {

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError( MMAdError error );

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    private final MMAdConfig config;
    private View view;

    MMTemplateAd( MMAdConfig config ) {
        this.config = config;
    }

    public void showAd( TemplateAdInteractionListener listener ) {
        view = StandInAdView.attach(config.getContainer(), StandInAdView.TEMPLATE_COLOUR,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, listener::onAdDismissed);
        listener.onAdShow();
    }

    public void destroy() {
        StandInAdView.detach(view);
    }
}
