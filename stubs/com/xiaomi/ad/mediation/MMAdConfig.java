// Stand-in for the ad SDK's request parameters (an ad service, not rebuilt): the values the activity
// sets, and the container that banner and template ads show in. Full-screen ads show in the activity
// handed to showAd, so the activity set here is not kept.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {

    public boolean supportDeeplink;
    public int imageWidth, imageHeight;
    public int viewWidth, viewHeight;
    public int rewardCount;
    public String rewardName;
    public String userId;

    private ViewGroup container;

    public void setBannerContainer( ViewGroup container ) {
        this.container = container;
    }

    public void setTemplateContainer( ViewGroup container ) {
        this.container = container;
    }

    public void setBannerActivity( Activity activity ) {
    }

    public void setInsertActivity( Activity activity ) {
    }

    public void setRewardVideoActivity( Activity activity ) {
    }

    public ViewGroup getContainer() {
        return container;
    }
}
