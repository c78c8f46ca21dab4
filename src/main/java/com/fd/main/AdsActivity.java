/*
 * Hosts the game's ads. onCreate sets up the SDK with this activity, lays a full-screen overlay
 * over the window and builds the banner, interstitial and rewarded-video wrappers; the other
 * methods forward to these wrappers. Interstitial and rewarded shows go ahead only when the unit
 * reports ready, and they are posted to the UI thread. The rewarded wrapper reports back through
 * onRewarded, which turns the reward type into coins, a free spin or prop counts in Setting.
 */
package com.fd.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.dbtsdk.common.DBTSDKConfigure;
import com.fd.main.ad.Banner;
import com.fd.main.ad.Interstitial;
import com.fd.main.ad.RewardedHandler;
import com.fd.main.ad.RewardedVideo;
import com.fd.resource.Setting;
import com.fd.ui.container.TurntablePanel;
import com.xs.findobject.R;

public class AdsActivity extends AndroidApplication implements RewardedHandler{

    private Banner mBanner;
    private Interstitial mInterstitial;
    private RewardedVideo mRewardedVideo;
    /**
     * Package-visible so the game activity in this package can re-add the overlay after its
     * content view is replaced.
     */
    View mView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DBTSDKConfigure.initMainAct(this);
        // Inflated with no parent, so the view has no layout params until addContentView attaches
        // the MATCH_PARENT params below; FindSomethingActivity later reuses them through
        // getLayoutParams.
        mView = getLayoutInflater().inflate(R.layout.banner_layout, null);
        addContentView(mView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout banner_point = (RelativeLayout) mView.findViewById(R.id.point_show_banner);

        mBanner = new Banner(this, banner_point);
        mInterstitial = new Interstitial(this);
        mRewardedVideo = new RewardedVideo(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mBanner.onDestroy();
        mInterstitial.onDestroy();
    }

    public void showInterstitial() {
        // show interstitial
        if(mInterstitial.isReady()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInterstitial.show();
                }
            });
        }
    }

    public void showBanner() {
        mBanner.show();
    }

    public void hideBanner() {
        mBanner.hide();
    }

    public boolean isVideoReady() {
        // Returns false instead of throwing when called before onCreate has built the wrapper.
        return mRewardedVideo!=null &&mRewardedVideo.isReady();
    }

    /**
     * type is final so the UI-thread runnable can capture it; when the video is not ready, the
     * call does nothing.
     */
    public void showRewardedVideo(final int type) {
        if(mRewardedVideo.isReady()){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRewardedVideo.show(type);
                }
            });
        }
    }

    public void showVideoToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AdsActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mRewardedVideo!=null){
            // Results from activities started by the rewarded video are handed to its wrapper.
            mRewardedVideo.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRewarded(int type) {
        // Grants the reward that matches the watched video type.
        switch (type) {
            case Reward_Coin:
                Setting.purchaseCoins(800);
                break;
            case Reward_Free_Spin:
                // A free spin is granted only while the turntable group exists and is not paused;
                // otherwise this reward is dropped. onPlay is posted to the libGDX thread because
                // it touches game objects.
                if(TurntablePanel.turntableGrp!=null&&!TurntablePanel.turntableGrp.isPause)
                {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            TurntablePanel.turntableGrp.turntable.onPlay();
                        }
                    });
                }
                break;
            case Reward_Prop_Eye:
                Setting.propEye_Num++;
                break;
            case Reward_Prop_Timer:
                Setting.propTime_Num++;
                break;
            case Reward_Prop_Cleaner:
                Setting.propWipe_Num++;
                break;
            // One bomb reward raises both the bomb count and the life count by one.
            case Reward_Prop_Bomb:
                Setting.propBomb_Num++;
                Setting.propLive_Num++;
                break;
            case Reward_Prop_Potion:
                Setting.propLive_Num++;
                break;

        }

    }
}
