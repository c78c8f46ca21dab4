/*
 * Draws a fog patch made of three textures that scales up, sways left and right in timed steps for
 * lastTime seconds, fades out over its final two seconds and then stops itself. Drawing applies
 * the group transform, so the pieces sit around the group origin. act advances actions only while
 * running, and the two fog textures are static and loaded once.
 */
package com.fd.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.fd.resource.Resource;
import com.fd.ui.container.PictureContainerGroup;

public class SwayAnimation extends Group{
	static TextureRegion fogTex1;
	static TextureRegion fogTex2;
	public boolean isStartAnimation;
	float dx = 0;
	float dy = 0;
	float lastTime = 0;
	public SwayAnimation(PictureContainerGroup pParent){
		if(fogTex1 == null){
			fogTex1  = Resource.getTexRegionByName("play_fog1");
			fogTex2 = Resource.getTexRegionByName("play_fog2");
		}
		setParent(pParent);
	}
	
	public void startAnimation(float x,float y,float lastTime){
		setX(x);
		setY(y);
		isStartAnimation = true;
		this.lastTime = lastTime;
		setRotation(0);
		clearActions();
		setScale(1.0f);
		// The alpha is reset because a previous run's fade leaves it at 0.
		getColor().a = 1f;
		// Each sway step lasts 2s and moves 200 units.
		addAction(generateAnimation(this.lastTime,2f,200));
	}
	
	private Action generateAnimation(float pAllTime, float pSingTime,float dx){
		// With pAllTime 9 and pSingTime 2, num is 4 and lastSingTime is 1.
		int num = (int) (pAllTime / pSingTime);
		float lastSingTime = pAllTime - num * pSingTime;
		// Slot 0 holds the scale, slots 1..num the full steps, and the last slot the leftover
		// partial step.
		Action [] items = new Action[num + 2];
		ScaleToAction scaleAction = Actions.scaleTo(2, 2, 0.5f);
		items[0] = scaleAction;
		// The pattern -dx, +dx, +dx, -dx nets zero every four steps, so the patch swings around
		// its start point.
		for(int i = 0;i < num;i++){
			int nid = i%4;
			if(nid == 0){
				items[i+1] = Actions.moveBy(-dx, 0, pSingTime);
			}
			if(nid == 1){
				items[i+1] = Actions.moveBy(dx, 0, pSingTime);
			}
			if(nid == 2){
				items[i+1] = Actions.moveBy(dx, 0, pSingTime);
			}
			if(nid == 3){
				items[i+1] = Actions.moveBy(-dx, 0, pSingTime);
			}
		}
		// For 9s this moves -100 over 1s, a left move in proportion to its share of a full step.
		items[num+1] = Actions.moveBy(-dx * lastSingTime / pSingTime, 0, lastSingTime);
		// The moves total 0.5 + pAllTime seconds, and the fade ends at lastTime, so the run step
		// fires after the longer move sequence ends.
		return Actions.sequence(
				Actions.parallel(
						Actions.sequence(items),
						Actions.delay(lastTime-2f, Actions.fadeOut(2f,Interpolation.pow5))
						),

				Actions.run(new Runnable(){
					public void run() {
						isStartAnimation = false;
					}
				})
				
				);
	}
	

	public void act(float delta){
		if(isStartAnimation){
			super.act(delta);
		}else{
			
		}
	}
	
	
	public void draw(SpriteBatch batch, float parentAlpha){
		if(isStartAnimation){
			
			Color tempColor = batch.getColor();
			batch.setColor(getColor());
			// Drawing in local space lets the group's scale and alpha act on all three fog pieces
			// together.
			applyTransform(batch, computeTransform());
			batch.draw(fogTex1,  -fogTex1.getRegionWidth()+50, -fogTex1.getRegionHeight()+50, fogTex1.getRegionWidth(), fogTex1.getRegionHeight());
			
			batch.draw(fogTex2,  -fogTex2.getRegionWidth()/2+100, -fogTex2.getRegionHeight()/2+30, fogTex2.getRegionWidth(), fogTex2.getRegionHeight());
			
			batch.draw(fogTex2,  -fogTex2.getRegionWidth()+20, 50, fogTex2.getRegionWidth(), fogTex2.getRegionHeight());
			resetTransform(batch);
			batch.setColor(tempColor);
		}
	}
	
	public void cleanUp_Somke(){
		isStartAnimation = false;
		clearActions();
	}
	public boolean isHashDirty(){
		return isStartAnimation;
	}
}
