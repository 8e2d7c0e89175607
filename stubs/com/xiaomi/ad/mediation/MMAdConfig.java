// Stand-in for the ad SDK's request parameters (an ad service, not rebuilt): the values the activity
// sets, and the container or activity each kind of ad shows in.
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
    private Activity activity;

    public void setBannerContainer( ViewGroup container ) {
        this.container = container;
    }

    public void setTemplateContainer( ViewGroup container ) {
        this.container = container;
    }

    public void setBannerActivity( Activity activity ) {
        this.activity = activity;
    }

    public void setInsertActivity( Activity activity ) {
        this.activity = activity;
    }

    public void setRewardVideoActivity( Activity activity ) {
        this.activity = activity;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public Activity getActivity() {
        return activity;
    }
}
