/*
 * Shows a texture centred on a given point that fades out over 0.7 seconds. startAnimation resets
 * the colour to opaque and restarts an exp10 fade-out. A final run action then stops drawing it.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fd.resource.Resource;

public class Wrong extends Actor{
	boolean isStartAnimation = false;
	TextureRegion tex;
	
	public Wrong(){
		this.tex = Resource.getTexRegionByName("play_ecw");
	}

	public void startAnimation(float x, float y){
		setX(x);
		setY(y);
		this.isStartAnimation = true;
		setColor(1, 1, 1, 1);
		// Clearing earlier actions lets a new call restart the fade rather than be cut short by an
		// older sequence's final action.
		clearActions();
		addAction(
				Actions.sequence(
						Actions.fadeOut(0.7f,Interpolation.exp10)
						,Actions.run(new Runnable() {
							
							@Override
							public void run() {
								isStartAnimation = false;
							}
						})
				)
		);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(isStartAnimation){
			// The batch colour is saved and restored, so the fading alpha only tints this texture;
			// the shared nameFont is left white at scale 1.
			Color color = batch.getColor();
			batch.setColor(getColor());
			Resource.nameFont.setColor(Color.RED);
			Resource.nameFont.setColor(
					Color.RED.r,
					Color.RED.g,
					Color.RED.b,
					getColor().a
					);
			Resource.nameFont.setScale(0.7f);
			batch.draw(tex, getX()-tex.getRegionWidth()/2, getY()-tex.getRegionHeight()/2, tex.getRegionWidth(),tex.getRegionHeight());
			Resource.nameFont.setColor(Color.WHITE);
			Resource.nameFont.setScale(1f);
			batch.setColor(color);
		}
		super.draw(batch, parentAlpha);
	}
}
