/*
 * Lays out one shop type's items as 195-pixel-wide, 383-high columns that a scroll panel can pan
 * across. The type chooses the goods list from Goods.getGoods and the element class for each
 * column. The divider texture is static and shared by every instance.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.fd.resource.Resource;
import com.fd.ui.widget.CoinGoodsElement;
import com.fd.ui.widget.GoodsElement;
import com.fd.ui.widget.PropGoodsElement;
import com.fd.world.Goods;

import java.util.ArrayList;

public class ShopElementGroup extends Group{
	int type;
	static TextureRegion spanLine; 
	/**
	 * Item counts, indexed by type. Each goods list needs at least this many entries, or get(i)
	 * throws.
	 */
	static int[] preGoodsNum={8,5,6,1};
	ArrayList<GoodsElement> goodsElements=new ArrayList<GoodsElement>();
	
	Screen screen;
	
	public ShopElementGroup(float x,float y,float width,float height,int type,Screen screen) {
		this.screen=screen;
		setX(x);
		setY(y);
		this.type=type;
		initElements(type);		
		if(spanLine==null){
			spanLine=Resource.getTexRegionByName("sp_span");
		}
	}
	
	
	public void initElements(int type){		
		ArrayList<Goods> goods=Goods.getGoods(type);
		
		// A Java switch matches by label, not by position, so type 2 still reaches its own case
		// below default. Types 1 and 3 fall to default.
		switch (type) {
		case 0:
			for(int i=0;i<preGoodsNum[type];i++){
				GoodsElement ele=new GoodsElement(i*195, 0, 195, 383, goods.get(i),screen);
				goodsElements.add(ele);
				addActor(ele);
			}
			setWidth(preGoodsNum[type]*195);
			setHeight(383);
			break;
		default:
			for(int i=0;i<preGoodsNum[type];i++){
				PropGoodsElement ele=new PropGoodsElement(i, i*195, 0, 195, 383, goods.get(i),screen);
				goodsElements.add(ele);
				addActor(ele);
			}
			
			setWidth(preGoodsNum[type]*195);
			setHeight(383);
			break;

		case 2:
			// Builds a single coin element one column in, at (195, 120), from the second goods
			// entry. The group's width is 6 × 195 / 2 = 585.
			CoinGoodsElement ele=new CoinGoodsElement(195, 120, 195, 191, goods.get(1),screen);
			goodsElements.add(ele);
			addActor(ele);
			setWidth(preGoodsNum[type]*195/2.0f);
			setHeight(383);
			break;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	public void drawCoinSpanLine(SpriteBatch batch, float parentAlpha){
		if(type==2){
			// Draws in raw batch coordinates, not offset by the group's position. It draws a
			// horizontal divider at y = 191, then two copies rotated 90 degrees at the 195 and 390
			// column borders.
			batch.draw(spanLine, 5, 191, 610,spanLine.getRegionWidth()*2/3);
			batch.draw(spanLine,195-spanLine.getRegionHeight()/2, 191, spanLine.getRegionHeight()/2, spanLine.getRegionWidth()/2, spanLine.getRegionHeight(), spanLine.getRegionWidth()*2/3, 1, 1,90);
			batch.draw(spanLine,390-spanLine.getRegionHeight()/2, 191, spanLine.getRegionHeight()/2, spanLine.getRegionWidth()/2, spanLine.getRegionHeight(), spanLine.getRegionWidth()*2/3, 1, 1,90);
		}
	}
	
	/**
	 * Drops the shared texture reference so the next constructor loads it again.
	 */
	public static void destory_static(){
		spanLine=null;
	}

}
