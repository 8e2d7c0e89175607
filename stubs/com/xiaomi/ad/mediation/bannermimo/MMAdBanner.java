// Stand-in for the ad SDK's banner loader (an ad service, not rebuilt): see StandInAdLoader.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdBanner extends StandInAdLoader {

    public interface BannerAdListener {
        void onBannerAdLoaded( List<MMBannerAd> ads );

        void onBannerAdLoadError( MMAdError error );
    }

    public MMAdBanner( Context context, String adId ) {
        super(context, adId);
    }

    public void load( MMAdConfig config, BannerAdListener listener ) {
        answer(() -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config))),
                listener::onBannerAdLoadError);
    }
}
