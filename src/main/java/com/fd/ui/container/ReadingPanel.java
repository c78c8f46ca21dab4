/*
 * While visible, act advances time and sets id to the whole seconds elapsed; draw shows the digit
 * nums[2 - id] over a rotating background centred on the actor's x and y. Once id passes 2, onHide
 * hides the panel and tells vsPlayScreen that the countdown is over.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fd.resource.Resource;
import com.fd.screen.VSPlayScreen;

/**
 * 双人比赛准备计时面板，主要是在比赛中开始前给玩家准备时间
 *
 */
public class ReadingPanel extends FDGroup {
	
	//多张数字资源 每张显示一秒中
	TextureRegion[] nums= new TextureRegion[3];
	//背景
	TextureRegion bg;
	
	float time;
 	
	/**
	 * Whole seconds elapsed, 0 to 2 while drawn.
	 */
	int id;
	
	VSPlayScreen vsPlayScreen;
	
	public ReadingPanel(float x, float y, float width, float height, VSPlayScreen vsPlayScreen) {
		super(x, y, width, height);
		
		this.id= 0;
		this.time= 0;
		this.vsPlayScreen= vsPlayScreen;
		initUIs();
		initStates();
	}

	
	public void initUIs()
	{
		this.bg= Resource.getTexRegionByName("rd_bg");

		for(int i= 0; i < nums.length; i++)
		{
			nums[i]= Resource.getTexRegionByName("rd_num"+(i+ 1));
		}
	}
	
	@Override
	public void initStates() {
		
	}
	
	/**
	 * 显示这个UI
	 */
	public void onShow()
	{
		this.setVisible(true);
		this.time= 0;
		this.id= 0;
	}
	
	/**
	 * 隐藏这个UI
	 */
	public void onHide()
	{
		this.time= 0;
		this.setVisible(false);
		this.vsPlayScreen.readingOver();
		this.id= 0;
		
	}
	
	
	
	@Override
	public void act(float delta) {
		if(isVisible())
		{
			// Turns 3 degrees per frame, not per second.
			this.setRotation((this.getRotation()+ 3)% 360);
			this.id= (int) (time/1);
			// onHide sets id back to 0 before any draw, keeping nums[2 - id] in range.
			if(id>2)
			{
				this.onHide();// 回调
			}
			// Caps each step at 0.5 s so a stalled frame cannot skip a digit: a 2 s stall advances
			// only 0.5 s.
			this.time+= delta <= 0.5f? delta:0.5f;
			super.act(delta);
		}
	}
	
	
	
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) 
	{
		batch.draw(bg, 
				this.getX()- bg.getRegionWidth()/2, 
				this.getY()- bg.getRegionHeight()/2, 
				bg.getRegionWidth()/2,
				bg.getRegionHeight()/2, 
				bg.getRegionWidth(), 
				bg.getRegionHeight(), 
				1, 
				1,
				this.getRotation());
		// id 0 shows nums[2] (rd_num3) and id 2 shows nums[0] (rd_num1).
		batch.draw(this.nums[2- this.id], 
				this.getX()- this.nums[2- this.id].getRegionWidth()/2, 
				this.getY()- this.nums[2- this.id].getRegionHeight()/2);
		super.draw(batch, parentAlpha);
	}
}
