/*
 * Shop entry for a coin item. It replaces the inherited buy button with a free-style button and
 * draws the item's image centred above it. A click, when isCanResopnse allows it, calls
 * FindSomethingGame.showRewarded(1) and plays the shop sound.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.main.FindSomethingGame;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.utils.DrawStringUtil;
import com.fd.world.Goods;

//金币商品的goodsElement

public class CoinGoodsElement extends GoodsElement{
	Screen screen;
	static Vector2 buyBtnPosition = new Vector2(97,9);
	static Vector2 coinPosition = new Vector2(7,9);
	/**
	 * Static layout shared by all instances: width and height boxes for the price and count text,
	 * and y offsets for the image (index 0) and the count line (index 1).
	 */
	static float costNumBounds[] = {50,25};  
	static float numBounds[] = {102,24};  
	static float position_y[] = {80,50};
	public CoinGoodsElement(float x,float y,float width,float height,Goods goods,Screen screen){
		super(x,y,width,height,goods, screen);
		this.screen = screen;
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
		this.goods = goods;
		initUIs();
	}
	
	protected void initUIs(){
		// Any buyBtn already added under the inherited field is removed before the field is
		// replaced, so only the new button stays a child.
		removeActor(buyBtn);
		buyBtn = ExtendHitButton.generateBtn(btn_x, btn_y, "sp_free1", "sp_free2");
		// The hit area grows 40 px left and right, 10 px below and 300 px above, so a tap well
		// above the button still counts.
		buyBtn.setExtend(40, 40, 10, 300);
		buyBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(isCanResopnse())
				{
					FindSomethingGame.showRewarded(1);
					AudioProcess.playSound("audio/shopbuy.ogg",1.0f);
				}
				super.clicked(event, x, y);
			}
			
		});
		addActor(buyBtn);
		ExtendHitButton.generateBtn(btn_x, btn_y, "sp_free1", "sp_free2");
	}
	
	protected void drawGoodsInf(SpriteBatch batch, float parentAlpha) {
		// Centres the texture horizontally at a fixed 80 px above the element's bottom. For
		// example, a 60-wide texture in a 120-wide element lands 30 px in.
		batch.draw(
				goods.goodsTex,
				getX() + (getWidth() - goods.goodsTex.getRegionWidth()) / 2,
				getY()+position_y[0], goods.goodsTex.getRegionWidth(),
				goods.goodsTex.getRegionHeight());
	}

	private void drawNum(SpriteBatch batch, float parentAlpha) {
		Resource.numFont.setColor(1.f, 189/255.f, 0.f, 1.0f);
		Resource.numFont.setScale(0.7f);
		// The price is cost divided by 100 as a float, so a cost of 150 prints as 1.5.
		DrawStringUtil.drawString_mid(Resource.numFont, batch, getX()
				+ coinPosition.x + 28, getY() + coinPosition.y+4, costNumBounds[0],
				costNumBounds[1], goods.cost/100.f+"");
		
		Resource.numFont.setColor(42/255f, 42/255f,42/255f, 1.0f);
		DrawStringUtil.drawString_mid(Resource.numFont, batch, getX()
				+ getWidth()/2, getY() + position_y[1]+3, numBounds[0],
				numBounds[1], goods.num+"");
		// numFont is shared, so its colour and scale are restored for later users.
		Resource.numFont.setColor(Color.WHITE);
		Resource.numFont.setScale(1.0f);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Goods info is drawn after drawSuper, so the item image sits on top.
		drawSuper(batch, parentAlpha);
		drawGoodsInf(batch, parentAlpha);
	}
	

	 
}
