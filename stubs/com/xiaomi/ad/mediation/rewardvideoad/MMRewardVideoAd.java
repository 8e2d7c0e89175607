// Stand-in for the ad SDK's rewarded video (an ad service, not rebuilt): a red block in a full-screen
// dialog; closing the dialog completes the video and grants the reward. A finishing activity fails to
// show it.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.app.Dialog;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAdView;

public class MMRewardVideoAd {

    public interface RewardVideoAdInteractionListener {
        void onAdShown( MMRewardVideoAd ad );

        void onAdClicked( MMRewardVideoAd ad );

        void onAdError( MMRewardVideoAd ad, MMAdError error );

        void onAdVideoComplete( MMRewardVideoAd ad );

        void onAdClosed( MMRewardVideoAd ad );

        void onAdReward( MMRewardVideoAd ad, MMAdReward reward );

        void onAdVideoSkipped( MMRewardVideoAd ad );
    }

    private RewardVideoAdInteractionListener listener;
    private Dialog dialog;

    MMRewardVideoAd() {
    }

    public void setInteractionListener( RewardVideoAdInteractionListener listener ) {
        this.listener = listener;
    }

    public void showAd( Activity activity ) {
        dialog = StandInAdView.showFullScreen(activity, StandInAdView.REWARD_COLOUR, () -> {
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward());
            listener.onAdClosed(this);
        });
        if (dialog == null) {
            listener.onAdError(this, new MMAdError(-1, "activity is finishing"));
        } else {
            listener.onAdShown(this);
        }
    }

    public void destroy() {
        StandInAdView.close(dialog);
    }
}
