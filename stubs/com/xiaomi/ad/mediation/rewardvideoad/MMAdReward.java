package com.xiaomi.ad.mediation.rewardvideoad;

/** Stand-in for the reward a finished video grants: the request's name and count. */
public class MMAdReward {
    private final String name;
    private final int count;

    MMAdReward(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
