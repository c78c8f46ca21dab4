// Stand-in for the ad SDK's banner listener.
package com.dbtsdk.ad.listener;

public abstract class DbtBannerListener {
    public void onShowAd() {
    }

    public void onReceiveAdSuccess() {
    }

    public void onReceiveAdFailed(String error) {
    }

    public void onCloseAd() {
    }

    public void onClickAd() {
    }
}
