// Stand-in for the ad SDK's native template loader (an ad service, not rebuilt): see StandInAdLoader.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate extends StandInAdLoader {

    public interface TemplateAdListener {
        void onTemplateAdLoaded( List<MMTemplateAd> ads );

        void onTemplateAdLoadError( MMAdError error );
    }

    public MMAdTemplate( Context context, String adId ) {
        super(context, adId);
    }

    public void load( MMAdConfig config, TemplateAdListener listener ) {
        answer(() -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config))),
                listener::onTemplateAdLoadError);
    }
}
