/*
 * Wraps a DbtInterstitialAd and tracks whether the SDK has reported a loaded ad. The load
 * callbacks set or clear mAdLoaded, and isReady combines that flag with the SDK's own readiness
 * check.
 */
package com.fd.main.ad;

import android.app.Activity;
import android.util.Log;

import com.dbtsdk.ad.DbtInterstitialAd;
import com.dbtsdk.ad.listener.DbtIntersListener;

public class Interstitial extends DbtIntersListener {
    private static String TAG = "Interstitial";
    private DbtInterstitialAd mInterstitialAd;
    private boolean mAdLoaded;

    public Interstitial(Activity activity) {
        mAdLoaded = false;
        mInterstitialAd = new DbtInterstitialAd(activity, this);
    }

    public boolean isReady() {
        // Both must hold: before any load callback the flag is false, so this returns false even
        // if the SDK reports ready.
        return (mAdLoaded && mInterstitialAd.isInterstitialReady());
    }

    public void show() {
        // Checks only the SDK's readiness, not mAdLoaded, and does nothing when not ready.
        if (mInterstitialAd.isInterstitialReady()) {
            mInterstitialAd.showInterstitalView("play");
        }
    }

    public void onDestroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }

    @Override
    public void onShowAd() {
        Log.d(TAG, "onShowAd");
    }

    @Override
    public void onReceiveAdSuccess() {
        Log.d(TAG, "onReceiveAdSuccess");
        mAdLoaded = true;
    }

    @Override
    public void onReceiveAdFailed(String error) {
        Log.d(TAG, "onReceiveAdFailed error : " + error);
        mAdLoaded = false;
    }

    @Override
    public void onCloseAd() {
        Log.d(TAG, "onCloseAd");
    }

    @Override
    public void onClickAd() {
        Log.d(TAG, "onClickAd");
    }
}
