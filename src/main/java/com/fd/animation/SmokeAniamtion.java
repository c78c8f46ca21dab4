/*
 * Draws a smoke puff as four copies of one texture around the group origin, growing, spinning and
 * fading it through a scripted action sequence. startAnimation places the puff and queues the
 * actions. act runs them only while the puff is shown, and a final run step clears both flags so
 * drawing and acting stop. The texture and spacing offsets are static and shared by every
 * instance. isHashDirty reports whether a puff is still running, and cleanUp_Somke stops it at
 * once.
 */
package com.fd.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fd.resource.Resource;
import com.fd.ui.container.PictureContainerGroup;

public class SmokeAniamtion extends Group{
	public boolean isShow = false;
	public boolean isUsed = false;
	public float lastTime = 0;
	public Group  parentGroup;
	static TextureRegion tex;
	static float dy;
	static float dx;
	public boolean isStartAnimation;
	public SmokeAniamtion(PictureContainerGroup pParentGroup){
		// The texture is loaded on the first construction and reused by all later instances.
		if(tex == null){
			tex = Resource.getTexRegionByName("play_smoke");
			dy = tex.getRegionHeight()/5;
			dx = tex.getRegionWidth()/3;
		}
		setParent(pParentGroup);
	}
	public void startAnimation(float x,float y,float lastTime){
		isShow = true;
		setX(x);
		setY(y);
		this.lastTime = lastTime;
		isStartAnimation = true;
	
		// dx and dy are static, so this changes the spacing for every instance; integer division
		// means a height of 90 gives 4, not 4.5.
		dy = tex.getRegionHeight()/20;
		dx = tex.getRegionWidth()/20;
		setRotation(0);
		setScale(0.2f);
		clearActions();
		// The stages last 0.5s, lastTime-4 and 3s, for a total of lastTime-0.5; lastTime must be
		// at least 4 for the middle stage to have a nonnegative duration.
		addAction(
				Actions.sequence(
						Actions.parallel(
								Actions.fadeIn(0.5f),
								Actions.scaleTo(1.5f, 1.5f, 0.5f),
								Actions.rotateTo(30, 0.5f)
						),
						Actions.parallel(
								Actions.scaleTo(2.5f, 2.5f, this.lastTime-4),
								Actions.rotateTo(240, this.lastTime-4)
						),
						Actions.parallel(
								Actions.alpha(0.0f, 3.0f,Interpolation.pow5),
								Actions.scaleTo(2f, 2f, 3),
								Actions.rotateTo(300, 3)
						),
						Actions.run(new Runnable(){
							public void run() {
								isStartAnimation = false;
								isShow = false;
							}
						})
				)
				);
	
	}

	
	public void act(float delta){
		// While hidden, actions do not advance, so a sequence is suspended rather than finished.
		if(isShow){
			super.act(delta);
		}else{
			
		}
	}
	
	
	public void draw(SpriteBatch batch, float parentAlpha){
		if(isStartAnimation){

			Color tempColor = batch.getColor();
			batch.setColor(getColor());
			// Drawing happens in the group's local space, so position, scale and rotation apply to
			// all four copies; resetTransform must follow.
			applyTransform(batch, computeTransform());
			// The four copies sit above, left of, right of and below the origin, separated by dx
			// and dy. Each also turns about its own centre by a tenth of the group rotation.
			batch.draw(tex,  0-tex.getRegionWidth()/2, 0+dy/2, tex.getRegionWidth()/2,tex.getRegionHeight()/2, tex.getRegionWidth(), tex.getRegionHeight(),
					1f,1f,0.1f*getRotation());
			batch.draw(tex,  0-tex.getRegionWidth()-dx/2, 0-tex.getRegionHeight()/2, tex.getRegionWidth()/2,tex.getRegionHeight()/2, tex.getRegionWidth(), tex.getRegionHeight(),
					1f,1f,0.1f*getRotation());
			batch.draw(tex,  dx/2+0, 0-tex.getRegionHeight()/2, tex.getRegionWidth()/2,tex.getRegionHeight()/2, tex.getRegionWidth(), tex.getRegionHeight(),
					1f,1f,0.1f*getRotation());
			batch.draw(tex,  0-tex.getRegionWidth()/2, 0-tex.getRegionHeight()-dy/2, tex.getRegionWidth()/2,tex.getRegionHeight()/2, tex.getRegionWidth(), tex.getRegionHeight(),
					1f,1f,0.1f*getRotation());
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
