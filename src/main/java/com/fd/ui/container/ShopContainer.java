/*
 * Shop body: a framed 800x480 area around a scroll panel whose content switches between three
 * ShopElementGroups (type 0 characters, type 1 props, type 2 coins), plus the player's coin count.
 * All three groups are built up front, but only the character group is attached at start;
 * selectShopShow swaps the others in. The coin count comes from VSPlayScreen.hasCoins when the
 * owning screen is a VSPlayScreen, and from Setting.coinNum otherwise.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.VSPlayScreen;

public class ShopContainer extends Group{
	
	Screen screen;
	int oldType = 0;	
	float[] widgetLocX=new float[4];
	
	public PictureScrollPanel scrollPanel;
	ShopElementGroup shopElementGroup_ch;	
	ShopElementGroup shopElementGroup_prop;	
	ShopElementGroup shopElementGroup_coin;
	
	
	TextureRegion bg_mid;
	TextureRegion bg_left;
	TextureRegion bg_up;
	TextureRegion bg_bottom;
	TextureRegion bg_right;
	TextureRegion coin_possess;
	
	public ShopContainer(float x,float y,float width,float height,Screen screen) {
		this.screen=screen;
		setX(x);
		setY(y);	
		setWidth(width);
		setHeight(height);
		initUIs();
	}
	
	private void initUIs() {
		bg_mid=Resource.getTexRegionByName("sp_bgmid");
		bg_left=Resource.getTexRegionByName("sp_bgLeft");
		bg_up=Resource.getTexRegionByName("sp_bgUp");
		bg_bottom=Resource.getTexRegionByName("sp_bgBottom");
		bg_right=Resource.getTexRegionByName("sp_bgRight");
		coin_possess=Resource.getTexRegionByName("sp_bgCoin");
		//人物购买界面初始化
		shopElementGroup_ch=new ShopElementGroup(0, 0, 0, 0, 0,screen);
		// The viewport is 590 by 383 at (54, 30). The element groups use the same 383 height.
		scrollPanel=new PictureScrollPanel(shopElementGroup_ch);
		scrollPanel.setX(54);
		scrollPanel.setY(30);
		scrollPanel.setWidth(590);
		scrollPanel.setHeight(383);
		addActor(scrollPanel);
		
		
		//道具购买界面初始化
		shopElementGroup_prop=new ShopElementGroup(0, 0, 0, 0, 1,screen);

		//金币购买界面初始化
		shopElementGroup_coin=new ShopElementGroup(0, 0, 0, 0, 2,screen);
		
	}
	
	private void drawFrame(SpriteBatch batch, float parentAlpha){
		batch.draw(bg_left, getX()+0, getY()+0, bg_left.getRegionWidth(), bg_left.getRegionHeight());
		batch.draw(bg_bottom, getX()+bg_left.getRegionWidth(), getY()+0, bg_bottom.getRegionWidth(), bg_bottom.getRegionHeight());
		// The right and top pieces are placed against a fixed 800x480 box, not against getWidth
		// and getHeight.
		batch.draw(bg_right, getX()+800-bg_right.getRegionWidth(), getY()+0, bg_right.getRegionWidth(), bg_right.getRegionHeight());
		batch.draw(bg_up, getX()+bg_left.getRegionWidth(), getY()+480-bg_up.getRegionHeight(), bg_up.getRegionWidth(), bg_up.getRegionHeight());
		batch.draw(coin_possess, getX()+30, getY(), coin_possess.getRegionWidth(), coin_possess.getRegionHeight());
		
	
	}
	
	
	private void drawNums(SpriteBatch batch, float parentAlpha) {
		if(screen instanceof VSPlayScreen){
			drawNums(batch, ((VSPlayScreen)screen).hasCoins);
		}else{
			drawNums(batch, Setting.coinNum);
		}
	}
	
	/**
	 * numFont is shared, so its colour and scale are set only for this draw and then restored to
	 * white and 1. The text is centred in a 125-pixel slot that starts 85 pixels in. For example,
	 * a 45-pixel-wide number starts at 85 + (125 − 45)/2 = 125.
	 */
	private void drawNums(SpriteBatch batch,int num){
		Resource.numFont.setColor(1, 189/255f, 0, 1);
		Resource.numFont.setScale(0.9f);		
		BitmapFont.TextBounds bounds=Resource.numFont.getBounds(num+"");
		Resource.numFont.draw(batch,num+"" ,getX()+85+(125-bounds.width)/2, getY()+bounds.height+7);	
		Resource.numFont.setColor(Color.WHITE);
		Resource.numFont.setScale(1);
	}
	
	
	public void selectShopShow(int type,int table){
		switch (type) {
			case 0: //人物
				scrollPanel.setWidget(shopElementGroup_ch);						
				break;
			case 1: //道具
				scrollPanel.setWidget(shopElementGroup_prop);
				
				// table is a prop column index, and -1 leaves the scroll unchanged. Columns are
				// 195 wide and the offset stops two columns short, so table 4 scrolls to (4 − 2) ×
				// 195 = 390.
				if(table!=-1){
					scrollPanel.scrollX((table-2)*195);
				}
				break;
			case 2:
				scrollPanel.setWidget(shopElementGroup_coin);
				break;
	
			default:
				break;
		
		}
	}
	

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Draw order matters. The middle backdrop goes under the children, the frame goes over
		// them to cover the scroll panel's edges, and the coin count goes on top of everything.
		batch.draw(bg_mid, 53+getX(), getY()+bg_bottom.getRegionHeight()-3, bg_mid.getRegionWidth(), bg_mid.getRegionHeight());
		
		super.draw(batch, parentAlpha);
		
		drawFrame(batch, parentAlpha);
		
		drawNums(batch, parentAlpha);
	}

	
}
