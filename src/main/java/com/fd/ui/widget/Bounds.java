/*
 * Floats a "+N Coins" label at a point, holds it for 0.2 seconds, fades it out and then asks the
 * play panel's coin shine to start. startAnimation sets the state and queues the actions. draw
 * renders the text only while isBounds is true, borrowing the shared name font and restoring its
 * colour and scale afterwards.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fd.resource.Resource;
import com.fd.ui.container.PlayPanel;

/**
 * 获得金币动画
 * 
 */
public class Bounds extends Actor {
	int num = 0 ;
	boolean isBounds = false;
	public void setNum(int num){
		this.num = num ;
	}
	public void initActions(){
		this.clearActions();
	}
	public void startAnimation(final PlayPanel playPanel, float sx, float sy, int num){
		this.num = num;
		setX(sx) ; setY(sy) ;
		setScale(1);
		isBounds = true;
		getColor().a = 1 ;
		// moveTo the same point only waits 0.2 seconds. Scale was just set to 1, so scaleTo keeps
		// it at 1 during the exp10 fade, and the text is drawn at font scale 0.7.
		addAction(Actions.sequence(
				Actions.sequence(Actions.moveTo(sx, sy, 0.2f),
				Actions.parallel(Actions.fadeOut(0.7f, Interpolation.exp10), Actions.scaleTo(1f, 1f,0.7f, Interpolation.exp10))),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						isBounds = false ;
						playPanel.coinShine.startShineAnimation();
					}
				})));
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(isBounds){
			System.out.println("draw bounds..");
			Color tmp = batch.getColor();
			batch.setColor(getColor());
			Resource.nameFont.setColor(Color.YELLOW.r, Color.YELLOW.g, Color.YELLOW.b, getColor().a);
			Resource.nameFont.setScale(getScaleX() * 0.7f);
			// The same string is measured and drawn, so the label is centred on x and sits just
			// above y.
			BitmapFont.TextBounds bounds = Resource.nameFont.getBounds("+" + num + "Coins");
			Resource.nameFont.draw(batch, "+" + num + "Coins", getX() - bounds.width/2, getY() + bounds.height);
			Resource.nameFont.setColor(Color.WHITE);
			Resource.nameFont.setScale(1);
			batch.setColor(tmp);
		}
		super.draw(batch, parentAlpha);
	}
}
