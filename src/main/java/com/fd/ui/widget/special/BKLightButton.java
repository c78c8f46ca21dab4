/*
 * A button with a light region that turns behind it and an extra region drawn past its right edge.
 * act lowers the rotation on every call and, on a timer, steps an index through a seven-value
 * alpha table. draw paints the light first, then the parent button, then the extra region, so the
 * button covers the middle of the light.
 */
package com.fd.ui.widget.special;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.fd.resource.Resource;
import com.fd.ui.widget.ExtendHitButton;

public class BKLightButton extends ExtendHitButton{
	
	float alpha=0;
	int apha_id=0;
	/**
	 * drawF reads this alpha ramp through apha_id, which act cycles over indices 0 to 6.
	 */
	float aphas[] = new float[]{0,0.3f,0.6f,1,0.6f,0.3f,0};
	TextureRegion light; //光亮区域
	TextureRegion upgradeTex;
	boolean isDrawText = true;
	public int mode = 1;
	float rotation = 0;
	float time = 0;
	
	public BKLightButton(ButtonStyle style, float left, float right,
			float bottom, float top, HitStyle hitStyle,String light) {
		super(style, left, right, bottom, top, hitStyle);
		this.light = Resource.getTexRegionByName(light);
		upgradeTex = Resource.getTexRegionByName("sp_upSkill");
	}
	
	public static BKLightButton generateBtn(float x, float y, String texName,String light){
		TextureRegionDrawable texDrawable = new TextureRegionDrawable(Resource.getTexRegionByName(texName));
		ButtonStyle style = new Button.ButtonStyle(texDrawable, new TextureRegionDrawable(Resource.getTexRegionByName(texName)), texDrawable);
		BKLightButton btn = new BKLightButton(style, 10, 10, 10, 10, HitStyle.zoomSmall,light);
		btn.setX(x);
		btn.setY(y);
		return btn;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The light is centered on the button and rotates about its own center. A 200x200 light
		// over a 100x60 button starts 50 left of and 70 below the button's corner.
		batch.draw(light, getX()-(light.getRegionWidth()-getWidth())/2, getY()-(light.getRegionHeight()-getHeight())/2, light.getRegionWidth()/2, light.getRegionHeight()/2, light.getRegionWidth(), light.getRegionHeight(), 1, 1, rotation);
		super.draw(batch, parentAlpha);
		drawText(batch);
	}
	
	@Override
	public void act(float delta) {
		// Rotation changes per act call, not per second; the modulo keeps it between -360 and 0.
		rotation-=0.5f;
		rotation %=360;
		// The call that passes 0.14 s resets time without adding delta and moves to the next
		// alpha; index 7 wraps to 0.
		if(time<=0.14f){
			time+=delta;
		} else {
			time=0;
			apha_id++;
			if(apha_id>6){
				apha_id=0;
			}
		}
		super.act(delta);
	}
	/**
	 * Only up is stored; down is not kept by this method.
	 */
	public void setBackGround(TextureRegion up, TextureRegion down) {
		background = up;
	}

	@Override
	public void setBackGround(TextureRegion newBackground) {
		background = newBackground;
	}
	
	/**
	 * Stretches the light over the button with the current table alpha, then puts the batch's
	 * previous alpha back so later draws keep their own alpha.
	 */
	private void drawF(SpriteBatch batch){
		Color color = batch.getColor();
		float tem = color.a;
		color.a = aphas[apha_id];
		batch.setColor(color);
		batch.draw(light, getX(), getY(), getWidth(), getHeight());
		color.a = tem;
		batch.setColor(color);
	}
	
	public void setDrawText(boolean isDraw){
		this.isDrawText = isDraw;
	}
	
	public void drawText(SpriteBatch batch){
		if(isDrawText){
			// Drawn at natural size with its lower-left corner at the button's lower-right corner,
			// while setDrawText has left it enabled.
			batch.draw(upgradeTex, getX()+getWidth(), getY());
		}
	}
}
