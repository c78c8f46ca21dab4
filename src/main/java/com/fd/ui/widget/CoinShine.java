/*
 * Flashes a shine sprite. startShineAnimation fades it in from transparent over 0.3 s and hides it
 * as soon as the fade ends. Coin starts the flash only when isShine is false, so a running flash
 * is not restarted.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fd.resource.Resource;

public class CoinShine extends Actor{
	TextureRegion shineReg;
	boolean isShine = false;
	public CoinShine(float x,float y){
		setX(x);
		setY(y);
    	shineReg = Resource.getTexRegionByName("coin_shine");
	}
	
	public void startShineAnimation(){
		isShine = true;
		// Alpha is zeroed first so each fade starts from invisible, even after a previous run left
		// it at 1.
		getColor().a = 0;
        addAction(Actions.sequence(
        		Actions.fadeIn(0.3f, Interpolation.pow2),
        		Actions.run(new Runnable() {
        			public void run() {
        				isShine = false;
        			}
        		})));
	}
	public void init(){
	}
	
	public void draw(SpriteBatch batch,float parentAlpha){
    	if(isShine){
    		// Drawn centred on the actor's position, with its alpha so the fade-in shows.
    		Color color = getColor();
    		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
    		batch.draw(shineReg,getX()-shineReg.getRegionWidth()/2,getY()-shineReg.getRegionHeight()/2,shineReg.getRegionWidth(),shineReg.getRegionHeight());
    		// Restores the batch tint so later draws are not faded.
    		batch.setColor(Color.WHITE);
    	}
    	
    	super.draw(batch, parentAlpha);
    }
}
