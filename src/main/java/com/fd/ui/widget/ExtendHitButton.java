/*
 * Image button whose touch area can reach beyond or inside its drawn bounds, with press feedback
 * in one of two forms. With zoomBig or zoomSmall it grows or shrinks around its centre while held.
 * With zoomOriginal it swaps to the style's down image and recentres to that image's size. hit
 * uses the four extend values, the listener changes geometry on touchDown and reverses it on
 * touchUp, and draw paints the current background at the current bounds.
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

public class ExtendHitButton extends Actor {
	float originX, originY, originWidth, originHeight;
	/**
	 * Total size change while pressed; half goes to each side so the centre holds.
	 */
	float offsetByTouchdown_X = 10.f, offsetByTouchdown_Y = 10.f;
	public TextureRegion background;
	boolean isTouchdown;
	public enum HitStyle {
		zoomBig, zoomSmall, zoomOriginal;
	}

	HitStyle hitStyle;
	Button.ButtonStyle style;
	/** button的四个方向的扩展, 负值即为缩小 */
	float extend_left, extend_right, extend_bottom, extend_top;

	/**
	 * hitStyle stays null here, which is not zoomOriginal, so presses take the zoom path with the
	 * default 10 px growth. All extends are 0.
	 */
	public ExtendHitButton(Button.ButtonStyle style) {
		this.style = style;
		this.background = ((TextureRegionDrawable) style.up).getRegion();
		this.setWidth(background.getRegionWidth());
		this.setHeight(background.getRegionHeight());
		addTouchEventListener();
	}

	public ExtendHitButton(Button.ButtonStyle style, float extend_left,
			float extend_right, float extend_bottom, float extend_top,
			HitStyle hitStyle) {
		this.style = style;
		this.extend_left = extend_left;
		this.extend_right = extend_right;
		this.extend_bottom = extend_bottom;
		this.extend_top = extend_top;
		this.background = ((TextureRegionDrawable) style.up).getRegion();
		this.setWidth(background.getRegionWidth());
		this.setHeight(background.getRegionHeight());
		// The listener reads hitStyle only when touched, so registering it before the field is set
		// still works.
		addTouchEventListener();
		this.hitStyle = hitStyle;
		if (hitStyle == HitStyle.zoomBig) {
			offsetByTouchdown_X = 10f;
			offsetByTouchdown_Y = 10f;
		} else if (hitStyle == HitStyle.zoomSmall) {
			offsetByTouchdown_X = -10f;
			offsetByTouchdown_Y = -10f;
		} else {
			offsetByTouchdown_X = 0;
			offsetByTouchdown_X = 0;
		}
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Bounds are in local coordinates and exclusive: for width 100 with extends of 10, x must
		// lie strictly between -10 and 110. The touchable flag is not checked.
		if (x <= -extend_left || x >= (this.getWidth()) + extend_right
				|| y <= -extend_bottom
				|| y >= (this.getHeight()) + extend_top)
			return null;
		return this;
	}

	private void addTouchEventListener() {
		addListener(new InputListener() {
			@Override
			public boolean touchDown(final InputEvent event, float x, float y,
					int pointer, int button) {
				isTouchdown = true;
				if (hitStyle != HitStyle.zoomOriginal) {
					originX = getX();
					originY = getY();
					originWidth = getWidth();
					originHeight = getHeight();
					// For example, a 100x50 button at (0,0) with zoomBig moves to (-5,-5) and
					// becomes 110x60. touchUp then applies the inverse to the current values.
					setX(originX - offsetByTouchdown_X / 2);
					setY(originY - offsetByTouchdown_Y / 2);
					setWidth(originWidth + offsetByTouchdown_X);
					setHeight(originHeight + offsetByTouchdown_Y);
					System.out.println("down" + event.getTarget() + " ox="
							+ originX + " oy=" + originY + " ow=" + originWidth
							+ " oh=" + originHeight + " curX=" + getX()
							+ " curWidth=" + getWidth());
				} else {
					background = ((TextureRegionDrawable) style.down)
							.getRegion();
					float wid = background.getRegionWidth();
					float hei = background.getRegionHeight();
					// Shifts by half the size difference so the swapped image keeps its centre. A
					// down image 10 px narrower moves right by 5.
					setX(getX() + (getWidth() - wid) / 2);
					setY(getY() + (getHeight() - hei) / 2);
					setWidth(wid);
					setHeight(hei);
				}
				// Returning true claims the touch, so this listener also receives touchUp.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				isTouchdown = false;
				if (hitStyle != HitStyle.zoomOriginal) {
					originX = getX();
					originY = getY();
					originWidth = getWidth();
					originHeight = getHeight();
					setX(originX + offsetByTouchdown_X / 2);
					setY(originY + offsetByTouchdown_Y / 2);
					setWidth(originWidth - offsetByTouchdown_X);
					setHeight(originHeight - offsetByTouchdown_Y);
					System.out.println("up " + event.getTarget() + " ox="
							+ originX + " oy=" + originY + " ow=" + originWidth
							+ " oh=" + originHeight);
				} else {
					background = ((TextureRegionDrawable) style.up).getRegion();
					float wid = background.getRegionWidth();
					float hei = background.getRegionHeight();
					setX(getX() + (getWidth() - wid) / 2);
					setY(getY() + (getHeight() - hei) / 2);
					setWidth(wid);
					setHeight(hei);
				}
			}
		});
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (background != null) {
			Color color = getColor();
			// Tints by the actor colour, with the parent alpha applied.
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			batch.draw(background, getX(), getY(), getWidth(), getHeight());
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

	public void setPropExtend() {  //道具按钮
		// Widens the hit area 10 px on each side, adds 20 px below and trims 20 px from the top.
		this.setExtend(10, 10, 20, -20);
	}

	public void setOffsetByTouch(int offsetX, int offsetY) {
		// Change this only while not pressed. touchUp undoes whatever offset is current, so a new
		// value mid-press leaves the size altered.
		this.offsetByTouchdown_X = offsetX;
		this.offsetByTouchdown_Y = offsetY;
	}

	public void setBackGround(TextureRegion background) {
		this.background = background;
	}

	/**
	 * 抬起和按下使用同一张图片的按钮
	 */
	public static ExtendHitButton generateBtn(float x, float y, String name,
			HitStyle hitStyle) {
		TextureRegionDrawable btnUp = new TextureRegionDrawable(
				Resource.getTexRegionByName(name));
		// ButtonStyle takes up, down and checked drawables. Up and checked share one, and down
		// wraps the same texture again, so pressing shows no image swap.
		Button.ButtonStyle btnStyle = new Button.ButtonStyle(btnUp,
				new TextureRegionDrawable(Resource.getTexRegionByName(name)),
				btnUp);

		ExtendHitButton btn = new ExtendHitButton(btnStyle, 10, 10, 10, 10,
				hitStyle);

		btn.setX(x);
		btn.setY(y);
		return btn;
	}

	/**
	 * 抬起和按下分别使用name_up和name_down图片的按钮
	 */
	
	public static ExtendHitButton generateBtn(float x, float y, String name_up,
			String name_down) {   
		TextureRegionDrawable btnUp = new TextureRegionDrawable(
				Resource.getTexRegionByName(name_up));
		Button.ButtonStyle btnStyle = new Button.ButtonStyle(btnUp,
				new TextureRegionDrawable(Resource.getTexRegionByName(name_down)),
				btnUp);

		// Always zoomOriginal, so pressing swaps to the name_down image. There is a 10 px hit
		// margin on every side.
		ExtendHitButton btn = new ExtendHitButton(btnStyle, 10, 10, 10, 10,
				HitStyle.zoomOriginal);

		btn.setX(x);
		btn.setY(y);
		return btn;
	}

}
