/*
 * Draws a pulsing glow from the sm_light region, centred horizontally on x and placed 9 below y.
 * Alpha falls linearly from 1 to 0.3 over one second, then rises back, and repeats. For example,
 * elapsed 0.5 gives 0.65. Time comes from Gdx's frame delta inside draw, so the pulse only
 * advances while the light is drawn.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fd.resource.Resource;

public class Light extends Actor {

	TextureRegion light;

	float alpha = 0;
	boolean dec = true;
	float elapsed = 0;

	public Light(float x, float y) {
		setX(x);
		setY(y);
		light = Resource.getTexRegionByName("sm_light");
	}

	public void setLoc(float x, float y) {
		setX(x);
		setY(y);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();

		elapsed += Gdx.graphics.getDeltaTime();
		if (dec) {
			if (elapsed < 1) {
				alpha = 1 - elapsed * 0.7f;
			} else {
				dec = false;
				elapsed = 0;
			}
		} else {
			if (elapsed < 1) {
				alpha = 0.3f + elapsed * 0.7f;
			} else {
				dec = true;
				elapsed = 0;
			}
		}

		// Multiplies the pulse by the actor alpha and the parent alpha.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha
				* alpha);
		batch.draw(light, getX() - light.getRegionWidth() / 2, getY() - 9,
				light.getRegionWidth(), light.getRegionHeight());
		
		
		super.draw(batch, parentAlpha);
	}
}
