/*
 * A pool of Coin objects that generate builds, startAnimaiton scatters from one point, and act and
 * draw update while isShow is set. startAnimaiton records the panel and the reward count for the
 * coins to use.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fd.ui.container.PlayPanel;

import java.util.ArrayList;

public class BoundCoins {
    public int boundCoinNum = 0;
    public ArrayList<Coin> coins = new ArrayList<>();
    int num;

    public void generate(int n) {
        for (int i = 0; i < n; i++) {
            coins.add(new Coin(this));
        }
        // Each generate call adds to the list, but num keeps only the latest count.
        num = n;
    }

    PlayPanel playPanel;

    public void startAnimaiton(PlayPanel playPanel, float x, float y, int boundCoinNum) {
        this.boundCoinNum = boundCoinNum;
        this.playPanel = playPanel;
        isShow = true;
        for (int i = 0; i < coins.size(); i++) {
            Coin temp = coins.get(i);
            if (toggleCount++ % 2 == 0) {
                temp.setRandom(x, y, i, true);
            } else {
                temp.setRandom(x, y, i, true);
            }
        }
    }

    int toggleCount = 0;

    public void act(float dt) {
        // Nothing here clears isShow, so once an animation starts the coins keep updating and
        // drawing.
        if (!isShow) return;

        for (Coin coin : coins) {
            coin.act(dt);
        }


    }

    public boolean isShow = false;

    public void draw(SpriteBatch batch, float parentAlpha) {
        if (!isShow) return;
        for (Coin coin : coins) {
            coin.draw(batch, parentAlpha);
        }

    }
}
