// Stand-in for the ad SDK's rewarded video: always loaded; a shown video reports started,
// completed and rewarded at once, then closed.
package com.dbtsdk.ad;

import android.app.Activity;
import android.content.Intent;

import com.dbtsdk.ad.listener.DbtVideoListener;

public class DbtVideoAd {
    private final DbtVideoListener listener;

    public DbtVideoAd(Activity activity, DbtVideoListener listener) {
        this.listener = listener;
        listener.onVideoAdLoaded();
    }

    public boolean isVideoReady() {
        return true;
    }

    public void showVideo() {
        listener.onVideoStarted();
        listener.onVideoCompleted();
        listener.onVideoRewarded("reward");
        listener.onVideoAdClosed();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
