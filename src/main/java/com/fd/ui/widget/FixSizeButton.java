/*
 * A touchable actor that draws a ButtonStyle image stretched to its current bounds and takes
 * touches inside those bounds widened by four extend margins. Its listener gives press feedback:
 * the zoom styles grow or shrink the actor around its centre on touch down and undo the same
 * amount on touch up, while zoomOriginal swaps the image to the down region and back. The static
 * generateBtn helpers build one from named regions with 10-unit margins on every side.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.fd.resource.Resource;

/**
 * 增加了动作事件的按钮
 * 1-点击时可以自动调整按钮的大小 
 * 2-多边命中范围的可设置 x- 左右－下上
 */
public class FixSizeButton extends Actor {

	public static enum HitStyle {
		zoomBig,//touchdown后按钮会变大，touchup后还原
		zoomSmall,//touchdown后按钮会变小，touchup后还原,
		zoomOriginal,//点击后，按钮使用按下状态的图片作为背景，不进行拉伸
	};
	
	Button.ButtonStyle style;

	boolean isTouchdown;//是否被触摸住

	TextureRegion background;//背景大图

	float extend_left, extend_right, extend_bottom, extend_top;// 外加的用来判断命中的四边延长的矩形

	float oX, oY;
	float oWidth,oHeight;
	float offsetByTouchdown_X=10, offsetByTouchdown_Y=10;//当按住鼠标时  增加的宽高

	HitStyle hitStyle;//按住鼠标后　按钮的大小形变方式
	
	public FixSizeButton(Button.ButtonStyle style) {
		this.style = style;

		this.background = ((TextureRegionDrawable) style.up).getRegion();

		// Size starts at the up region's pixel size; the up drawable must be a
		// TextureRegionDrawable or the cast throws.
		this.setWidth(background.getRegionWidth());
		this.setHeight(background.getRegionHeight());

		// This constructor leaves hitStyle null, which the listener treats as a zoom style, so a
		// press grows the button by the default 10.
		addTouchEventListener();
	}

	public FixSizeButton(Button.ButtonStyle style, float extend_left,
			float extend_right, float extend_bottom, float extend_top,HitStyle hitStyle) {
		this.style = style;
  		this.extend_left = extend_left;
		this.extend_right = extend_right;
		this.extend_bottom = extend_bottom;
		this.extend_top = extend_top;

		this.background = ((TextureRegionDrawable) style.up).getRegion();

		this.setWidth(background.getRegionWidth());
		this.setHeight(background.getRegionHeight());

		addTouchEventListener();
		
		this.hitStyle=hitStyle;
		if(hitStyle==HitStyle.zoomBig){
			offsetByTouchdown_X=10;
			offsetByTouchdown_Y=10;
		}else if(hitStyle==HitStyle.zoomSmall){
			offsetByTouchdown_X=-10;
			offsetByTouchdown_Y=-10;
		}else{
			offsetByTouchdown_X=0;
			offsetByTouchdown_X=0;
		}
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Points exactly on an extended edge miss: with extend_left 10, x = -10 misses and x =
		// -9.9 hits. The touchable flag is not consulted.
		if (x <= -extend_left)
			return null;
		if (x >= this.getWidth() + extend_right)
			return null;

		if (y <= -extend_bottom)
			return null;
		if (y >= this.getHeight() + extend_top)
			return null;
		return this;
	}

	private void addTouchEventListener() {
		this.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				isTouchdown=true;
				if(hitStyle!=HitStyle.zoomOriginal){
					// A press resizes around the centre: at (100, 50) with size 80x40 and offset
					// 10 the button becomes (95, 45) at 90x50.
					oX = getX();
					oY = getY();
					oWidth=getWidth();
					oHeight=getHeight();
					setX(oX-offsetByTouchdown_X/2);
					setY(oY-offsetByTouchdown_Y/2);
					setWidth(oWidth+offsetByTouchdown_X);
					setHeight(oHeight+offsetByTouchdown_Y);
					
					System.out.println("down"+event.getTarget()+" ox="+oX+" oy="+oY+" ow="+oWidth+" oh="+oHeight+" curX="+getX()+" curWidth="+getWidth());
				}else{
					background = ((TextureRegionDrawable) style.down).getRegion();
				}
				// Returning true makes scene2d deliver the matching touchUp to this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				isTouchdown=false;
				if(hitStyle!=HitStyle.zoomOriginal){
					// Release undoes the press from the current bounds, turning (95, 45) 90x50
					// back into (100, 50) 80x40; the original returns only if the offsets don't
					// change between press and release.
					oX = getX();
					oY = getY();
					oWidth=getWidth();
					oHeight=getHeight();
					setX(oX+offsetByTouchdown_X/2);
					setY(oY+offsetByTouchdown_Y/2);
					setWidth(oWidth-offsetByTouchdown_X);
					setHeight(oHeight-offsetByTouchdown_Y);
					System.out.println("up "+event.getTarget()+" ox="+oX+" oy="+oY+" ow="+oWidth+" oh="+oHeight);
					
				}else{
					background = ((TextureRegionDrawable) style.up)
							.getRegion();
				}
				
			}
		});
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
  		if (background != null) {
			Color color = getColor();
			// Alpha is multiplied by parentAlpha so fading parents fade the image, and stretching
			// to the current size is what shows the press zoom.
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
 			batch.draw(background, getX(), getY(), getWidth(),getHeight());
		}
		super.draw(batch, parentAlpha);
	}

	public void setExtend(float extend_left, float extend_right,
			float extend_bottom, float extend_top) {
		this.extend_left = extend_left;
		this.extend_right = extend_right;
		this.extend_bottom = extend_bottom;
		this.extend_top = extend_top;
	}
	
	public void setOffsetByTouch(int offsetX,int offsetY){
		this.offsetByTouchdown_X=offsetX;
		this.offsetByTouchdown_Y=offsetY;
	}
	
	
	/*****************************
	 * 以下快捷生成方式
	 ********************************************************/
	public static FixSizeButton generateBtn(float x,float y,String regionName,HitStyle style){
		// Up and down share one region, so only the zoom feedback marks a press.
		TextureRegionDrawable upDrawable = new TextureRegionDrawable(
				Resource.getTexRegionByName(regionName));

		TextureRegionDrawable downDrawable = new TextureRegionDrawable(
				Resource.getTexRegionByName(regionName));
		FixSizeButton btn = new FixSizeButton(new Button.ButtonStyle(upDrawable, downDrawable,
				upDrawable), 10, 10, 10, 10,style);

		btn.setX(x);
		btn.setY(y);
		return btn;
	}
	
	public static FixSizeButton generateBtn(float x,float y,String regionName_up,String regionName_down){
		TextureRegionDrawable upDrawable = new TextureRegionDrawable(
				Resource.getTexRegionByName(regionName_up));

		TextureRegionDrawable downDrawable = new TextureRegionDrawable(
				Resource.getTexRegionByName(regionName_down));
		// With separate up and down regions this variant uses zoomOriginal, swapping images
		// instead of resizing.
		FixSizeButton btn = new FixSizeButton(new Button.ButtonStyle(upDrawable, downDrawable,
				upDrawable), 10, 10, 10, 10,HitStyle.zoomOriginal);

		btn.setX(x);
		btn.setY(y);
		return btn;
	}
}
