/*
 * A rating star that draws an empty outline and, once lit, a tinted filled star on top of it. Both
 * regions are static, loaded by the first constructor and shared by every instance. After
 * destory_static clears them, the next constructor loads them again. show lights a star, fades it
 * in and then asks the StarPanel for the next one, so the stars light one after another.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.ui.container.StarPanel;

public class StarActor extends Actor {
	static TextureRegion star;
	static TextureRegion unstar;
	public boolean isStar;
	StarPanel starPanel;

	public StarActor(float x, float y, StarPanel star_panel) {
		starPanel = star_panel;

		setX(x);
		setY(y);

		if (star == null) {
			star = Resource.getTexRegionByName("vt_star");
		}
		if (unstar == null) {
			unstar = Resource.getTexRegionByName("vt_unstar");
		}

		setWidth(star.getRegionWidth());
		setHeight(star.getRegionHeight());

	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(unstar, getX(), getY(), unstar.getRegionWidth(), unstar.getRegionHeight());
		Color color = batch.getColor();
		batch.setColor(getColor());
		if (isStar) {
			batch.draw(star, getX(), getY(), star.getRegionWidth(), star.getRegionHeight());
		}
		super.draw(batch, parentAlpha);
		batch.setColor(color);
	}

	public void show(final int id) {
		isStar = true;
		// Starting at half alpha gives fadeIn something to fade from. Only the filled star is
		// drawn with this tint, so only it fades.
		getColor().a = 0.5f;
		starPanel.applayStarParticle(getX() + getWidth() / 2, getY() + getHeight() / 2);
		addAction(Actions.sequence(Actions.fadeIn(0.7f, Interpolation.exp10), Actions.run(new Runnable() {
			public void run() {
				starPanel.showNextStar(id);
			}
		})));

		if (id == 0) {
			AudioProcess.playSound("audio/star1.ogg", 1f);
		}
		if (id == 1) {
			AudioProcess.playSound("audio/star2.ogg", 1f);
		}
		if (id == 2) {
			AudioProcess.playSound("audio/star3.ogg", 1f);
		}
	}

	public void iniState() {
		// Dropping pending actions stops a running fade from later calling showNextStar.
		clearActions();
		isStar = false;
	}

	public static void destory_static() {
		star = null;
		unstar = null;
	}
}
