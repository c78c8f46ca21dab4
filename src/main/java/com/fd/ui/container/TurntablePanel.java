/*
 * A sliding panel that holds the turntable group, a close button and a buy button, and draws the
 * player's coin count and floating reward text above its children. onShow slides it in from x =
 * -800 and resets the turntable, and onHide slides it back out, then hides it. Rewards arrive
 * through showBounds, and star particles are spawned in timed bursts that act drives.
 * Setting.canPlay is set by onBuy and read by canPlay.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.main.FindSomethingGame;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.MenuScreen;
import com.fd.ui.manager.BoundCoinTextManager;
import com.fd.ui.widget.ExtendHitButton;
import com.fd.ui.widget.PropBound;
import com.fd.ui.widget.SemicircleButton;
import com.fd.utils.DrawStringUtil;

/**
 * 轮盘ui显示
 */
public class TurntablePanel extends FDGroup {

    /**
     * Static, so it is replaced each time a panel is built and always points at the turntable of
     * the most recently built panel.
     */
    public static TurntableGroup turntableGrp;
    SemicircleButton closeBtn;
    ExtendHitButton freeBtn;
    ExtendHitButton buyBtn; // 购买免费轮盘按钮
    PropBound propBound;

    TextureRegion coinTex, hashCoinTex, buyBg; // 硬币
    BoundCoinTextManager boundCoinTextManager; // 奖励金币文字的管理

    int costCoin = 1000; // 花费金币
    long dataTime = 86400000L;
    Screen screen;

    public TurntablePanel(float x, float y, float width, float height, Screen screen) {
        super(x, y, width, height);
        this.screen = screen;
        initUIs();
        initStates();
        boundCoinTextManager = new BoundCoinTextManager();
    }

    @Override
    public void initUIs() {
        coinTex = Resource.getTexRegionByName("sp_coincost");
        hashCoinTex = Resource.getTexRegionByName("play_frCoin");
        buyBg = Resource.getTexRegionByName("tb_buy2");

        // 初始化转盘
        turntableGrp = new TurntableGroup(0, 0, 800, 480, screen);
        addActor(turntableGrp);

        // 关闭
        closeBtn = new SemicircleButton(0, 400, 80, 82, 0, "sp_close");
        closeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onBack();
                super.clicked(event, x, y);
            }
        });
        addActor(closeBtn);

        buyBtn = ExtendHitButton.generateBtn(20, 40, "tb_buy1", "tb_buy2");
        buyBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // onBuy resumes the turntable and sets Setting.canPlay before the rewarded video
                // is requested.
                onBuy();
                FindSomethingGame.showRewarded(2);
                super.clicked(event, x, y);
            }
        });
        addActor(buyBtn);

        propBound = new PropBound(0, 0, 0, 0, this);
        addActor(propBound);
    }

    public void onShow() {
        setVisible(true);
        // The panel starts one screen width off to the left, and the move below brings it to 0,0
        // in 0.5 seconds.
        setX(-800);
        setOrigin(400, 240);
        turntableGrp.initStates();
        // When a video is ready, the buy button is shown and the turntable is paused. Otherwise
        // the button is hidden and the buy background flag is set.
        setBuyBtnVisible(FindSomethingGame.isVideoReady()); //视频是否准备完毕
        addAction(Actions.moveTo(0, 0, 0.5f, Interpolation.exp10));
        AudioProcess.playSound("audio/shopshow.ogg", 1);
    }

    public void onHide() {
        addAction(Actions.sequence(Actions.moveTo(-800, 0, 0.5f, Interpolation.swing), Actions.run(new Runnable() {
            @Override
            public void run() {
                setVisible(false);
                // Scale is put back to 1 only after the slide-out has finished.
                setScale(1);
            }
        })));
    }

    boolean isDrawBuybg = false;

    @Override
    public void act(float delta) {
        // The reward text and the star timer advance before the children act.
        boundCoinTextManager.act(delta);
        act_stars(delta);
        super.act(delta);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The coin count and reward text are drawn after the children, so they appear on top.
        super.draw(batch, parentAlpha);
        drawHashCoin(batch, Setting.coinNum);
        boundCoinTextManager.draw(batch, parentAlpha);
    }

    public void drawCostCoins(SpriteBatch batch) {
        batch.draw(coinTex, getX() + 62, getY() + 4, coinTex.getRegionWidth(), coinTex.getRegionHeight());
        Resource.numFont.setColor(1f, 0.7411765f, 0f, 1f);
        Resource.numFont.setScale(0.7f);
        // The cost text is centred in a 50 by 25 box that starts 28 px right of the coin icon.
        DrawStringUtil.drawString_mid(Resource.numFont, batch, getX() + 62 + 28, getY() + 4 + 4, 50, 25, "" + costCoin);
    }

    private void drawHashCoin(SpriteBatch batch, int coinNum) {
        batch.draw(hashCoinTex, getX() + 604, getY() + 416);
        Resource.numFont.setScale(0.8f);
        Resource.numFont.setColor(0.95686275f, 0.3647059f, 0.12941177f, 1f);
        BitmapFont.TextBounds bound = Resource.numFont.getBounds("" + coinNum);
        // Centres the number in a 100 px slot starting at x + 658. For example, text 40 px wide
        // starts 30 px into the slot.
        Resource.numFont.draw(batch, "" + coinNum, getX() + 658 + (100 - bound.width) / 2f, getY() + 426 + bound.height);
        // numFont is shared, so its colour is reset to black after use.
        Resource.numFont.setColor(0f, 0f, 0f, 1f);
    }

    /**
     * 设置购买按钮的可见
     * @param visible
     */
    public void setBuyBtnVisible(boolean visible) {
        // In this branch the turntable is paused even when the video check fails and the button
        // stays hidden.
        if(visible) {
            if(FindSomethingGame.isVideoReady()) {
                buyBtn.setVisible(true);
            }
            isDrawBuybg = false;
            turntableGrp.onPause();
        } else {
            buyBtn.setVisible(false);
            isDrawBuybg = true;
        }
    }

    /**
     * 加入多少币
     * @param coinAmount
     */
    public void applayBoundText(int coinAmount) {
        boundCoinTextManager.applyAboundCoin_scale(400, 240, coinAmount, true, 1.5f, 2.5f);
        showStars();
    }

    public void showBounds(int bound) {
        // Values from 1 to 5 become prop indexes 0 to 4. Any larger value is treated as a coin
        // amount.
        if(bound <=5){
            propBound.onShow(bound - 1);
            showStars();
            return;
        }
        boundCoinTextManager.applyAboundCoin_scale(400, 240, bound, true, 1.5f, 2.5f);
        applayStars(400, 280);
        // After 1.2 seconds this calls onBack, which leaves the panel only if the turntable has
        // stopped rotating.
        addAction(Actions.sequence(Actions.delay(1.2f), Actions.run(new Runnable() {
            @Override
            public void run() {
                onBack();
            }
        })));
    }

    public void showCostCoin(int coinAmount) {
        boundCoinTextManager.applyAboundCoin_scale(108, 108, coinAmount, false, 1.5f, 2.5f);
    }

    public boolean canPlay() {
        if(Setting.canPlay) return true;
        else return false;
    }

    public void onBuy() {
        turntableGrp.onResume();
        setBuyBtnVisible(false);
        Setting.canPlay = true;
        AudioProcess.playSound("audio/tbBuy.ogg", 1);
    }

    public void onBack() {
        // Leaving is skipped while the turntable spins, but the button sound still plays.
        if(!turntableGrp.isRotationg()){
            if(screen instanceof MenuScreen) {
                ((MenuScreen) screen).onTurntable_back();
            }
        }
        AudioProcess.playSound("audio/btnout.ogg", 1);
    }

    //粒子特效
    int curNum = 1;
    /**
     * This only matters once showStars has run, and showStars sets it to 0.5.
     */
    float star_spanTime = 1f;
    boolean isStartShowStar = false;

    public void showStars() {
        isStartShowStar =true;
        curNum = 1;
        star_spanTime = 0.5f;
        starTime = 0;
        applayStars(MathUtils.random(200, 400), MathUtils.random(300, 400));
    }

    float starTime = 0;
    private void act_stars(float delta) {
        // Trace: showStars fires the first burst at once with curNum 1. At starTime 0.5 curNum
        // becomes 2 and a burst fires at x 400 to 500. At 1.0 curNum becomes 3 and a burst fires
        // at x 300 to 400. On the next frame the else branch clears the flag.
        if(curNum < 3&&isStartShowStar) {
            if (starTime >= curNum * star_spanTime) {
                curNum++;
                if(curNum == 2) {
                    applayStars(MathUtils.random(400, 500), MathUtils.random(300, 400));
                } else {
                    applayStars(MathUtils.random(300, 400), MathUtils.random(300, 400));
                }
            }
            starTime+=delta;
        } else {
            isStartShowStar = false;
        }
    }

    public void applayStars(float x, float y) {
        // Particles appear only when the host screen is a MenuScreen, and otherwise nothing
        // happens.
        if(screen instanceof MenuScreen) {
            ((MenuScreen) screen).applayParitcle(x, y);
        }
    }

    /**
     * Empty. Turntable state is reset in onShow instead, through turntableGrp.initStates.
     */
    @Override
    public void initStates() {

    }
}
