/*
 * Draws the menu title image at a fixed screen spot. init loads twelve numbered topic textures and
 * computes a left-to-right layout for them.
 */
package com.fd.animation;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fd.resource.Resource;

public class MenuTopicAnimation extends Actor {
	TextureRegion title;
	float time ;
	public boolean isPause;
	static final int num = 12;
	TextureRegion[] tex = new TextureRegion[num];
	int curAniamtionLoc2 = 0;
	int curAnimationLoc1 = 0;
	int curY = 0;
	boolean isStartSecondAniamtion = false;
	int spanX = 1;
	int[] xs = new int[num];
	int[] ys = new int[num];
	public MenuTopicAnimation(){
		title = Resource.getTexRegionByName("findobjecttitle");
	}
	/**
	 * Each x is the running width of the earlier textures plus 1-unit gaps, offset by 190, with 12
	 * more for entries 4 to 10 and 25 more for entry 11; all y values are 400.
	 */
	private void init(){
		int startloc = 0;
		for(int i = 0;i < num;i++){
			tex[i] = Resource.getTexRegionByName("Topic"+(i+1));
			if(i >= 4 && i < 11){
				xs[i] = startloc + 190 + 12;
			}else if(i == 11){
				xs[i] = startloc + 190 + 12 + 13;
			}else{
				xs[i] = startloc + 190;
			}
			ys[i] = 400;
			startloc += spanX + tex[i].getRegionWidth();
		}
	}
	
	
	public void draw(SpriteBatch batch, float parentAlpha){
		// The position is fixed at 190,390 and ignores the actor's own position.
		batch.draw(title,190,390, title.getRegionWidth(), title.getRegionHeight());
		super.draw(batch, parentAlpha);
	}
}
