/*
 * A shop goods entry with an added "free" button that, when the entry can respond, calls
 * FindSomethingGame.showRewarded with an id derived from its index and plays the purchase sound.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.main.FindSomethingGame;
import com.fd.resource.AudioProcess;
import com.fd.world.Goods;

public class PropGoodsElement extends GoodsElement{
    ExtendHitButton freeBtn;
    int mIndex;
    public PropGoodsElement(int index,float x, float y, float w, float h, Goods good, Screen playScreen) {
        super(x, y, w, h, good, playScreen);
        mIndex = index;
        init();

    }

    protected void init() {
        freeBtn = ExtendHitButton.generateBtn(38, 60, "sp_free1", "sp_free2");
        // Enlarges the free button's hit area by the given margins, 300 on the last.
        freeBtn.setExtend(40,40,10,300);
        freeBtn.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                if(isCanResopnse()) {
                    // The id is the index plus 10, so index 2 sends 12.
                    FindSomethingGame.showRewarded(mIndex +10);
                    AudioProcess.playSound("audio/shopbuy.ogg",1);
                }
                // The base click handling runs whether or not the entry could respond.
                super.clicked(event, x, y);
            }

        });
        addActor(freeBtn);
    }
}
