/*
 * A button whose scale pulses without end between 1.1 and 0.9. Two actions each queue the other
 * when they finish, and draw paints the background region scaled about the button's center. The
 * pulse starts in the constructor and only advances while act reaches super.act.
 */
package com.fd.ui.widget.special;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.fd.resource.Resource;
import com.fd.ui.widget.ExtendHitButton;

public class AnimationButton extends ExtendHitButton {

	public AnimationButton(ButtonStyle style, float left, float right,
			float bottom, float top, HitStyle hitStyle) {
		super(style, left, right, bottom, top, hitStyle);
		scaleZoomBig();
	}
	
	@Override
	public void act(float delta) {
		// A hidden button skips super.act, so its pulse actions freeze at their current scale
		// until it is shown again.
		if (isVisible()){
			super.act(delta);
		}
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (background != null) {
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			// The offsets keep the image centered. With width 100 and scaleX 1.1, the x offset is
			// 100/2*(1-1.1) = -5 and the drawn width is 110, so it grows by 5 on each side.
			batch.draw(background, getWidth()/2*(1-getScaleX()) + getX(), getHeight()/2*(1-getScaleY()) + getY(), getScaleX() * getWidth(), getScaleY() * getHeight());
		}
	}

	public void scaleZoomBig(){
		// Each half of the cycle takes 0.5 s, and its run action queues the opposite half.
		addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f, Interpolation.linear), Actions.run(new Runnable() {
			@Override
			public void run() {
				scaleZoomSmall();
			}
		})));
	}
	
	public void scaleZoomSmall(){
		addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.5f, Interpolation.linear), Actions.run(new Runnable() {
			@Override
			public void run() {
				scaleZoomBig();
			}
		})));
	}
	
	public static AnimationButton generateBtn(float x, float y, String upTex, String downTex){
		TextureRegionDrawable upDrawable = new TextureRegionDrawable(Resource.getTexRegionByName(upTex));
		TextureRegion downTexRegion = Resource.getTexRegionByName(downTex);
		
		// The up drawable doubles as the checked state; the four 10s go to the left, right, bottom
		// and top parameters.
		ButtonStyle style = new Button.ButtonStyle(upDrawable, new TextureRegionDrawable(downTexRegion), upDrawable);
		AnimationButton btn = new AnimationButton(style, 10, 10, 10, 10, HitStyle.zoomSmall);
		btn.setX(x);
		btn.setY(y);
		return btn;
	}
	
}
