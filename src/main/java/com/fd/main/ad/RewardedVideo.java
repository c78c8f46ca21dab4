/*
 * Wraps a DbtVideoAd and turns the SDK's reward callback into a RewardedHandler call. show records
 * the reward type, the SDK later calls onVideoRewarded, which forwards that type, and the load
 * callbacks keep mAdLoaded up to date for isReady.
 */
package com.fd.main.ad;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dbtsdk.ad.DbtVideoAd;
import com.dbtsdk.ad.listener.DbtVideoListener;

public class RewardedVideo extends DbtVideoListener {
    private static String TAG = "RewardedVideo";
    private DbtVideoAd mVideoAd;
    private boolean mAdLoaded;
    private RewardedHandler mHandler;
    /**
     * Set only when show finds a video ready; stays 0 until then.
     */
    private int mRewardType;

    public RewardedVideo(Activity activity, RewardedHandler handler) {
        mAdLoaded = false;
        mVideoAd = new DbtVideoAd(activity, this);
        mHandler = handler;
    }

    public void show(int rewardType) {
        if (mVideoAd.isVideoReady()) {
            mRewardType = rewardType;
            mVideoAd.showVideo();
        }
    }

    @Override
    public void onVideoStarted() {
        Log.d(TAG, "onVideoStarted");
    }

    @Override
    public void onVideoRewarded(String reward) {
        Log.d(TAG, "onVideoRewarded");
        // With no handler the reward is dropped after logging, and the SDK's reward string is not
        // used.
        if (mHandler != null) {
            mHandler.onRewarded(mRewardType);
        }
    }

    @Override
    public void onVideoCompleted() {
        Log.d(TAG, "onVideoCompleted");
    }


    @Override
    public void onVideoAdLoaded() {
        Log.d(TAG, "onVideoAdLoaded");
        mAdLoaded = true;
    }

    @Override
    public void onVideoAdFailedToLoad(String error) {
        Log.d(TAG, "onVideoAdFailedToLoad error : " + error);
        mAdLoaded = false;
    }

    @Override
    public void onVideoAdClosed() {
        Log.d(TAG, "onVideoAdClosed");
    }

    public boolean isReady() {
        return (mAdLoaded && mVideoAd.isVideoReady());
    }

    /**
     * The host activity must forward its results here for the SDK to receive them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mVideoAd.onActivityResult(requestCode, resultCode, data);
    }
}
