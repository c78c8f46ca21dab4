/*
 * A pop-up that shows one of five prop images with an "x1" label over the turntable panel. onShow
 * picks the image, centres it and runs a springy zoom, then holds, fades and shrinks; at the end
 * it hides itself and calls the panel's onBack. onHide drops that sequence and fades out without
 * the callback. draw renders the texture and label itself under the group's transform.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fd.resource.Resource;
import com.fd.ui.container.TurntablePanel;

public class PropBound extends Group{
    /**
     * Filled from textures play_prop1 to play_prop5, so a propsId used by onShow must be 0 to 4.
     */
    TextureRegion[] props = new TextureRegion[5];
    int propsId = 0;
    TurntablePanel turntablePanel;
    public PropBound(float x,float y,float w,float h,TurntablePanel turntablePanel){
        setX(x);
        setY(y);
        setWidth(w);
        setHeight(h);
        this.turntablePanel=turntablePanel;
        initUIs();
        setVisible(false);
        setParent(turntablePanel);
        // Set after initUIs has resized the group, so scaling grows and shrinks about the
        // texture's centre.
        setOrigin(getWidth() / 2, getHeight() / 2);
    }
    public void initUIs(){
        for (int i = 0; i <props.length ; i++) {
            props[i] = Resource.getTexRegionByName("play_prop" + (i + 1));
        }
        // The first texture's size replaces the w and h passed in.
        setWidth(props[0].getRegionWidth());
        setHeight(props[0].getRegionHeight());
    }
    public void onShow(int propId){
        propsId=propId;
        setVisible(true);
        // Centres the box on the point (400, 240) in parent coordinates.
        setX(400-getWidth()/2);
        setY(240-getHeight()/2);
        setScale(0);
        // Restores full opacity, which a previous fade-out left at 0.
        getColor().a=1;
        // Overshoots to 2.5x in 0.5 s, drops to 1.5x, settles at 2x, waits 2 s, then fades and
        // shrinks over 0.5 s, about 3.3 s in all.
        addAction(Actions.sequence(Actions.scaleTo(2.5f, 2.5f, 0.5f,
                Interpolation.pow5), Actions.scaleTo(1.5f, 1.5f, 0.2f,
                Interpolation.pow2), Actions.scaleTo(2.0f, 2.0f, 0.1f,
                Interpolation.pow2), Actions.delay(2f,
                Actions.parallel(Actions.fadeOut(0.5f, Interpolation.pow2),
                        Actions.scaleTo(0f, 0f, 0.5f, Interpolation.pow2))),
                Actions.run(new Runnable() {
                    public void run() {
                        setVisible(false);
                        turntablePanel.onBack();
                    }
                })));
    }
    public void onHide(){

        // Unlike onShow, this does not call onBack, so a pending onShow sequence is dropped.
        clearActions();
        // After 0.2 s it fades and shrinks over 0.5 s, then hides.
        addAction(Actions.sequence(
                Actions.delay(0.2f,Actions.parallel(Actions.fadeOut(0.5f, Interpolation.pow2),
                        Actions.scaleTo(0f, 0f, 0.5f, Interpolation.pow2))),
                Actions.run(new Runnable() {
                    public void run() {
                        setVisible(false);

                    }
                })));
    }
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {

        if(isVisible())
        {
            // Drawing at local (0,0) then follows the group's position and its scale about the
            // origin.
            applyTransform(batch, computeTransform());
            // Saves the batch colour so it can be restored after drawing.
            Color color = batch.getColor();
            batch.setColor(getColor());
            drawBg(batch,parentAlpha);
            drawText(batch,parentAlpha);
            resetTransform(batch);
            super.draw(batch, parentAlpha);
            batch.setColor(color);
        }
    }
    private void drawBg(SpriteBatch batch,float parentAlpha){
        batch.draw(props[propsId],0,0);
    }
    private void drawText(SpriteBatch batch,float parentAlpha){
        Resource.numFont.setColor(Color.WHITE);
        Resource.numFont.setScale(0.8f);
        // The label sits at the texture's right edge, its baseline at the height of "x" plus 10.
        Resource.numFont.draw(batch,"x1",props[0].getRegionWidth(),Resource.numFont.getBounds("x").height+10);
        Resource.numFont.setColor(Color.WHITE);
        // numFont is a shared static, so its colour and scale are reset for other users.
        Resource.numFont.setScale(1f);
    }
}
