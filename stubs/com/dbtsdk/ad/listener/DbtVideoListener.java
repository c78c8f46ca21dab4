// Stand-in for the ad SDK's rewarded-video listener.
package com.dbtsdk.ad.listener;

public abstract class DbtVideoListener {
    public void onVideoStarted() {
    }

    public void onVideoRewarded(String reward) {
    }

    public void onVideoCompleted() {
    }

    public void onVideoAdLoaded() {
    }

    public void onVideoAdFailedToLoad(String error) {
    }

    public void onVideoAdClosed() {
    }
}
