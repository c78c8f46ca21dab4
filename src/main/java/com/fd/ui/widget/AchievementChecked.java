/*
 * Draws the "sp_selected" region as a check stamp that scales about its own centre, and animates
 * it landing. show(group) places the stamp at a fixed point, starts it at three times its size,
 * eases it to normal size over 0.3 seconds, and then clears the group's isAnimation flag.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fd.resource.Resource;
import com.fd.ui.container.AchievementShowGroup;

public class AchievementChecked extends Actor{
    TextureRegion ch_get;
    public AchievementChecked(){
        ch_get =   Resource.getTexRegionByName("sp_selected");
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Offsetting by half the lost size keeps the centre fixed: at scale 3 a 40-pixel region is
        // drawn 120 wide, starting 40 pixels left of getX.
        batch.draw(ch_get,getX()+ch_get.getRegionWidth()*(1-getScaleX())/2,
                getY()+ch_get.getRegionHeight()*(1-getScaleY())/2,ch_get.getRegionWidth()*getScaleX(),ch_get.getRegionHeight()*getScaleY());
        super.draw(batch, parentAlpha);
    }
    public  void show(){

    }
    public void show(final AchievementShowGroup achShowGroup){
        setVisible(true);
        setX(615);
        setY(200);
        setScale(3);
        addAction(Actions.sequence(
                Actions.scaleTo(1,1,0.3f, Interpolation.exp10),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // This runs only after scaleTo has finished, so the flag stays set for the
                        // whole shrink.
                        achShowGroup.isAnimation=false;
                    }
                })
        ));
    }
}
