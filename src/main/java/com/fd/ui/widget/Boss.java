/*
 * Animates an attacker icon that slides in from x=800 to x=600 at y=240, shakes vertically, and
 * then slides off and hides. When the slide-in ends, the shake starts, the boss sound plays and
 * the exit is queued. When the shake runs out in act, playPanel.attacked_ByBoss is called once.
 * The icon is drawn centred on the actor position plus the shake offset.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.ui.container.PlayPanel;

public class Boss extends Actor {
    TextureRegion tex;

    public Boss(PlayPanel playPanel) {
        this.playPanel =playPanel;
        setVisible(false);
    }

    public void attackAction_in(){
        // Reuses whatever tex already holds, such as the region picked by initState.
        attackAction_in(tex);
    }
    public void attackAction_in(TextureRegion tex){
        setBossIcon(tex);

        setVisible(true);
        setX(800);
        setY(240);
        this.addAction(Actions.sequence(
                Actions.moveTo(800 - 200, 240, 0.5f, Interpolation.swing),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        starShock(0.3f);
                        attackAction_leave();
                        AudioProcess.playSound("audio/boss.ogg",1);
                    }
                })

        ));
    }
    public void attackAction_leave(){
        // The 0.5-second delay outlasts the 0.3-second shake, so the panel is hit before the icon
        // starts moving off 500 pixels to the right.
        this.addAction(Actions.sequence(
                Actions.delay(0.5f,Actions.moveBy(500, 0, 0.5f, Interpolation.swing))
        ,
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setVisible(false);
                    }
                })));
    }

    public void setBossIcon(TextureRegion tex) {
        this.tex = tex;
    }

    float shockScale = 1;
    boolean isShock = false;
    float shockTime = 0.5f;
    float shockY=0;
    float time = 0;
    PlayPanel playPanel;

    private void starShock(float duration) {
        isShock = true;
        shockTime = duration;
        time = 0;
        shockY=0;
        shockScale=1;
    }

    private void actShock(float delta) {
        if (!isShock) return;
        if (time < shockTime) {
            time += delta;
            shockScale = 1 - time / shockTime;
            shockScale = 1;
            // With shockScale at 1 the amplitude stays 10 pixels, and the sine's argument runs
            // from 0 to 25.12 radians as time goes from 0 to shockTime.
            shockY = shockScale * 10 * MathUtils.sin(time * 25.12f / shockTime);
        } else {
            shockY=0;
            time = 0;
            shockScale = 1;
            isShock = false;
            playPanel.attacked_ByBoss();
        }
    }

    @Override
    public void act(float delta) {
        actShock(delta);
        super.act(delta);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // While hidden, neither the icon nor any children are drawn.
        if (!isVisible()) {

        } else {
            batch.draw(tex, getX() - tex.getRegionWidth() / 2, getY() - tex.getRegionHeight() / 2+shockY);
            super.draw(batch, parentAlpha);
        }


    }

    public void initState() {
        // MathUtils.random(1, 8) includes both ends, so one of sp_p1 to sp_p8 is chosen.
        tex = Resource.getTexRegionByName("sp_p" + MathUtils.random(1, 8));
    }
}
