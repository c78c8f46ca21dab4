// Stand-in for the ad SDK's interstitial: always loaded; showing reports shown and closed at once.
package com.dbtsdk.ad;

import android.app.Activity;

import com.dbtsdk.ad.listener.DbtIntersListener;

public class DbtInterstitialAd {
    private final DbtIntersListener listener;

    public DbtInterstitialAd(Activity activity, DbtIntersListener listener) {
        this.listener = listener;
        listener.onReceiveAdSuccess();
    }

    public boolean isInterstitialReady() {
        return true;
    }

    public void showInterstitalView(String position) {
        listener.onShowAd();
        listener.onCloseAd();
    }

    public void destroy() {
    }
}
