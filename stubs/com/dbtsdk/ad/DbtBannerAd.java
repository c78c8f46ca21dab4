// Stand-in for the ad SDK's banner: a plain labelled view in the given layout, shown and hidden
// on request. No ad service is reached.
package com.dbtsdk.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dbtsdk.ad.listener.DbtBannerListener;

public class DbtBannerAd {
    private final RelativeLayout layout;
    private final TextView view;
    private final DbtBannerListener listener;

    public DbtBannerAd(Activity activity, RelativeLayout layout, DbtBannerListener listener) {
        this.layout = layout;
        this.listener = listener;
        view = new TextView(activity);
        view.setText("Banner ad");
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setVisibility(View.GONE);
        layout.addView(view, new RelativeLayout.LayoutParams(320, 50));
        listener.onReceiveAdSuccess();
    }

    public void showBanner() {
        view.setVisibility(View.VISIBLE);
        listener.onShowAd();
    }

    public void hideBanner() {
        view.setVisibility(View.GONE);
    }

    public void destroy() {
        layout.removeView(view);
    }
}
