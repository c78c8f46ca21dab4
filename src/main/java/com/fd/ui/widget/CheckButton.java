/*
 * A two-state button that paints the style's down region when checked and the up region otherwise,
 * stretched to its bounds. setCheck swaps the inherited background and resizes the actor to that
 * region while keeping its centre. generateBtn builds one from two atlas names, passing 10 for
 * each of hl, hr, hb and ht with the zoomSmall hit style.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.fd.resource.Resource;

/**
 * 选中按钮
 * 
 */
public class CheckButton extends ExtendHitButton { 
	boolean isChecked = false;
	int type;
	TextureRegion checkTex;
	TextureRegion unCheckTex ;
	public void setCheck(boolean isChecked){
		this.isChecked = isChecked ;
		if(this.isChecked){
			background = ((TextureRegionDrawable)style.down).getRegion();
		}else{
			background = ((TextureRegionDrawable)style.up).getRegion();
		}
		// Keeps the centre: a width of 100 with a region 80 wide moves x right by 10 before the
		// width becomes 80.
		float w= background.getRegionWidth(), h = background.getRegionHeight();
		setX(getX() + (getWidth() - w)/2);
		setY(getY() + (getHeight() - h)/2);
		setWidth(w);
		setHeight(h);
	}
	
	public CheckButton(Button.ButtonStyle style, float hl, float hr, float hb, float ht, ExtendHitButton.HitStyle hs) {
		super(style, hl, hr, hb, ht, hs);
		checkTex = ((TextureRegionDrawable)style.down).getRegion();
		unCheckTex = ((TextureRegionDrawable)style.up).getRegion();
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		
		if(isChecked){
			batch.draw(checkTex,getX(), getY(), getWidth(), getHeight());
		}else{
			batch.draw(unCheckTex,getX(), getY(), getWidth(), getHeight());
		}
	}
	
	public static CheckButton generateBtn(float x, float y, String upTexPath, String downTexPath, int type){
		TextureRegionDrawable upDrawable = new TextureRegionDrawable(Resource.getTexRegionByName(upTexPath));
		// The up drawable doubles as the checked drawable. type is stored so listeners can read it
		// back.
		Button.ButtonStyle style= new Button.ButtonStyle(upDrawable, 
				new TextureRegionDrawable(Resource.getTexRegionByName(downTexPath)), 
				upDrawable);
		CheckButton button = new CheckButton(style, 10,10,10,10,ExtendHitButton.HitStyle.zoomSmall);
		button.setX(x);
		button.setY(y);
		button.type = type; 
		return button;
	}
}
