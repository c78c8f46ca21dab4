/*
 * Wraps a DbtBannerAd placed in the given layout and acts as its own listener, so the SDK's banner
 * callbacks land on this object. Those callbacks only log, while show, hide and onDestroy pass
 * straight through to the SDK object.
 */
package com.fd.main.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.dbtsdk.ad.DbtBannerAd;
import com.dbtsdk.ad.listener.DbtBannerListener;

public class Banner extends DbtBannerListener {
    private static String TAG = "Banner";
    private DbtBannerAd mBannerAd;

    public Banner(Activity activity, RelativeLayout layout) {
        // Passing this registers the callbacks below with the SDK before any show or hide call.
        mBannerAd = new DbtBannerAd(activity, layout, this);
    }

    public void show() {
        mBannerAd.showBanner();
    }

    public void hide() {
        mBannerAd.hideBanner();
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        mBannerAd.destroy();
    }

    @Override
    public void onShowAd() {
        Log.d(TAG, "onShowAd");
    }

    @Override
    public void onReceiveAdSuccess() {
        Log.d(TAG, "onReceiveAdSuccess");
    }

    @Override
    public void onReceiveAdFailed(String error) {
        Log.d(TAG, "onReceiveAdFailed error : " + error);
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
