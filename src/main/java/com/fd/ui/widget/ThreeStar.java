/*
 * Draws a row of three star slots for one level of a scene. It fills as many slots as
 * Setting.getStar reports for that scene and level id, and it reads this value again every frame
 * so the row follows saved progress.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.ui.container.SceneMapPanel;

public class ThreeStar extends Actor{
	TextureRegion star;
	TextureRegion unStar;
	
	int offsetWidth = 16;
	/**
	 * Slots are 16 units apart horizontally, and the middle one sits 3 units lower than the outer
	 * two.
	 */
	int[] offsetY = new int[]{10,7,10};
	
	int num;
	public int id;
	
	SceneMapPanel sceneMapPanel;
	public ThreeStar(float x,float y,int w ,int h , int num,int id ,SceneMapPanel sceneMapPanel){
		setX(x);
		setY(y);
		setWidth(w);
		setHeight(h);
		
		this.num = num;
		this.id = id;
		
		this.sceneMapPanel = sceneMapPanel;
		
		star = Resource.getTexRegionByName("sm_star");
		unStar = Resource.getTexRegionByName("sm_unstar");
	}
	
	public void setLoc(float x, float y) {
		setX(x);
		setY(y);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		
		num = Setting.getStar(sceneMapPanel.sceneId, id);
		// Nothing is drawn for a level id above Setting.scene_levels_per. With num 2, the first
		// two slots use sm_star and the third uses sm_unstar.
		if (Setting.scene_levels_per >= id) {
			for(int i = 0 ; i < 3 ; i ++){
				if (i <= num -1 ) {
					batch.draw(star, getX()+offsetWidth*i, getY()+offsetY[i],star.getRegionWidth() ,star.getRegionHeight());
				}else{
					batch.draw(unStar, getX()+offsetWidth*i, getY()+offsetY[i],unStar.getRegionWidth(),unStar.getRegionHeight());
				}
			}
			super.draw(batch, parentAlpha);
		}
	}
}
