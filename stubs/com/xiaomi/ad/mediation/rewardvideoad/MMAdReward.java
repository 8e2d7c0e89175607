// Stand-in for the ad SDK's reward (an ad service, not rebuilt): the activity reads nothing from it.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
