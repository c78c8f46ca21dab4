/*
 * Flashes a warning image by stepping its alpha through a fixed fade-in and fade-out table,
 * replaying a warning sound at the start of each cycle. startAniamtion(true) starts only when the
 * image is not already showing, so repeated calls do not restart the cycle or the sound. isPause
 * freezes the stepping without hiding the image.
 */
package com.fd.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;

public class EndTimeWarnAnimation extends Actor {
	TextureRegion tex;
	int apha_id = 0;
	float [] aphas = {0f,0.3f,0.6f,1f,0.6f,0.3f,0f};
	public boolean isShow = false;
	float time = 0;
	public boolean isPause;
	public EndTimeWarnAnimation(float x,float y, float w,float h){
		setX(x);
		setY(y);
		setWidth(w);
		setHeight(h);
		tex = Resource.getTexRegionByName("timewarn");
		
	}
	public void startAniamtion(boolean isShow){
		if(isShow == false){
			this.isShow = false;
		}else{
			if(this.isShow == false){
				this.isShow = true;
				time = 0;
				apha_id = 0;
				AudioProcess.playSound("audio/timeWraning.ogg", 1f);
			}
		}
	}
	
	public void act(float delta){
		if(!isShow || isPause){
			
		}else{
			// Each alpha step lasts just over 0.14s; after the seventh entry it wraps to 0 and
			// replays the sound, so one cycle takes about one second.
			if(time <= 0.14f){
				time+=delta;
			}else{
				time = 0;
				apha_id++;
				if(apha_id > aphas.length-1){
					apha_id = 0;
					AudioProcess.playSound("audio/timeWraning.ogg", 1f);
				}
			}
		}
		
		super.act(delta);
	}
	
	public void draw(SpriteBatch batch, float parentAlpha){
		if(isShow){
			// The batch colour is kept and restored around the draw, so the alpha applies only to
			// this image.
			Color temp = batch.getColor();
			getColor().a = aphas[apha_id];
			batch.setColor(getColor());
			batch.draw(tex, getX(), getY(),getWidth(),getHeight());
			batch.setColor(temp);
		}
		super.draw(batch, parentAlpha);
	}
}
