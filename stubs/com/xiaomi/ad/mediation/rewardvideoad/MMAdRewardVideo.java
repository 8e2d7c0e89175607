// Stand-in for the ad SDK's rewarded video loader (an ad service, not rebuilt): see StandInAdLoader.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAdLoader;

public class MMAdRewardVideo extends StandInAdLoader {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded( MMRewardVideoAd ad );

        void onRewardVideoAdLoadError( MMAdError error );
    }

    public MMAdRewardVideo( Context context, String adId ) {
        super(context, adId);
    }

    /**
     * This stub ignores config, unlike the real SDK, which reads its request settings.
     */
    public void load( MMAdConfig config, RewardVideoAdListener listener ) {
        answer(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()), listener::onRewardVideoAdLoadError);
    }
}
