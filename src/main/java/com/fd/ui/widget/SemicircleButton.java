/*
 * A textured button actor that gives press feedback by shrinking while held. The constructor loads
 * the region, sizes the actor and registers a ClickListener. touchDown shrinks the bounds and
 * touchUp undoes exactly the same change, so the two must stay symmetric or the bounds drift with
 * each press.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.Resource;

public class SemicircleButton extends Actor {
	public static final int type_leftUp = 0;
	public static final int type_rightUp = 1;
	TextureRegion tex;
	float r;
	int type;

	public SemicircleButton(int x, int y, int w, int h, int type, String key) {
		this.type = type;
		setX(x);
		setY(y);

		tex = Resource.getTexRegionByName(key);

		// A width or height of zero means the texture region's own size is used.
		setWidth(w == 0 ? tex.getRegionWidth() : w);
		setHeight(h == 0 ? tex.getRegionHeight() : h);
		addTouchHandle();
	}

	float offsetByTouchdown_Y = -5f;
	float offsetByTouchdown_X = -5f;

	public void addTouchHandle() {
		addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Only a press that the listener takes is followed by touchUp.
				if (!super.touchDown(event, x, y, pointer, button)) return false;
				// The offsets are -5, so subtracting them moves the actor up by 5, and adding them
				// drops width and height by 5. For leftUp the left and top edges stay fixed. The
				// other type also moves right by 5, so the right and top edges stay fixed.
				if (type == type_leftUp) {
					setY(getY() - offsetByTouchdown_Y);
				} else {
					setX(getX() - offsetByTouchdown_X);
					setY(getY() - offsetByTouchdown_Y);
				}

				setWidth(getWidth() + offsetByTouchdown_X);
				setHeight(getHeight() + offsetByTouchdown_Y);
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (type == type_leftUp) {
					setY(getY() + offsetByTouchdown_Y);
				} else {
					setX(getX() + offsetByTouchdown_X);
					setY(getY() + offsetByTouchdown_Y);
				}
				setWidth(getWidth() - offsetByTouchdown_X);
				setHeight(getHeight() - offsetByTouchdown_Y);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(tex, getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
	}

}
