/*
 * Draws a row of five item slots, each an icon, a frame and a count, and picks where the counts
 * come from by the type of the owning screen. A versus screen supplies its own propNums array,
 * while any other screen reads the five counters kept in Setting. Textures are fetched once in the
 * constructor, so Resource must already hold them when the bar is built.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.VSPlayScreen;
import com.fd.utils.DrawStringUtil;

public class PropNumsBar extends Actor{
	final int propNum = 5;
	/**
	 * Horizontal offset of each slot from the bar's x, one entry per slot; they are 100 apart, so
	 * slot 3 starts at x + 300.
	 */
	float[] propNum_x = {0, 100, 200, 300, 400};
	float propNum_y = 0;
	TextureRegion[] propTexs = new TextureRegion[propNum];
	TextureRegion propFr;

	/**
	 * Offset of the count cell from the slot origin, so slot 0's number is centred in a 40 by 26
	 * cell at (x + 48, y + 17).
	 */
	float spanX = 48, spanY = 17;
	Screen screen;
	
	float cellHeight = 26, cellWidth = 40;
	
	public PropNumsBar(float x, float y, float width, float height, Screen screen){
		this.screen = screen;
		this.setX(x);
		this.setY(y);
		this.setWidth(width);
		this.setHeight(height);
		initUIs();
	}
	
	public void initUIs(){
		for(int i=0; i<propNum; i++){
			propTexs[i] = Resource.getTexRegionByName("play_prop" + (i + 1));
		}
		propFr = Resource.getTexRegionByName("sp_propFr");
	}
	
	// 在双人模式中画道具
	private void drawPropNum_vsMode(SpriteBatch spriteBatch, VSPlayScreen screen){
		final int propNum = 5;
		for(int i=0; i<propNum; i++){
			spriteBatch.draw(propFr, 
					this.getX() + propNum_x[i] + 40, 
					this.getY() + propNum_y + 15, propFr.getRegionWidth(), propFr.getRegionHeight());
			spriteBatch.draw(propTexs[i], propNum_x[i] + this.getX(), propNum_y + this.getY(), 50, 50);
		}
		// 道具数量
		for(int i=0; i<screen.propNums.length; i++){
			Resource.font_chinese.setColor(Color.GRAY);
			int num = screen.propNums[i];
			DrawStringUtil.drawString_mid(Resource.font_chinese, spriteBatch, 
					this.getX() + propNum_x[i] + spanX, 
					this.getY() + propNum_y + spanY, 
					cellWidth, cellHeight, num + "");
			// The font is shared through Resource, so its colour and scale go back to white and
			// 1.0 for whoever draws with it next.
			Resource.font_chinese.setColor(Color.WHITE);
			Resource.font_chinese.setScale(1.0f);
		}
	}
	
	// 在单人模式中画道具
	private void drawPropNum_aloneMode(SpriteBatch spriteBatch){
		final int propNum = 5;
		for(int i=0; i<propNum; i++){
			spriteBatch.draw(propFr, 
					this.getX() + propNum_x[i] + 40, 
					this.getY() + propNum_y + 15, propFr.getRegionWidth(), propFr.getRegionHeight());
			spriteBatch.draw(propTexs[i], propNum_x[i] + this.getX(), propNum_y + this.getY(), 50, 50);
		}
		// 道具数量
		for(int i=0; i<propNum; i++){
			Resource.font_chinese.setColor(Color.GRAY);
			// Slot order fixes the counter (eye, time, wipe, bomb, then live), in the same order
			// as the icons loaded in initUIs.
			int num = i == 0 ? Setting.propEye_Num: 
					i == 1 ? Setting.propTime_Num: 
					i == 2 ? Setting.propWipe_Num: 
					i == 3 ? Setting.propBomb_Num: 
					i == 4 ? Setting.propLive_Num: 0;
			DrawStringUtil.drawString_mid(Resource.font_chinese, spriteBatch, 
					this.getX() + propNum_x[i] + spanX, 
					this.getY() + propNum_y + spanY, 
					cellWidth, cellHeight, num + "");
			Resource.font_chinese.setColor(Color.WHITE);
			Resource.font_chinese.setScale(1.0f);
		}
	}
	
	private void drawPropNum(SpriteBatch spriteBatch){
		if(screen instanceof VSPlayScreen){
			drawPropNum_vsMode(spriteBatch, (VSPlayScreen) screen);
		}else{
			drawPropNum_aloneMode(spriteBatch);
		}
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		
		drawPropNum(batch);
		
		super.draw(batch, parentAlpha);
	}

}
