/*
 * Draws the tutorial's pointing hand as one texture region, rotated about its centre and
 * optionally flipped horizontally. setLoc places it, makes it visible and clears its running
 * actions. One of the four direction methods then starts an endless diagonal bob: a 30,30 move
 * over 0.5 s, then the partner method moves back and calls the first again. Each step queues a
 * fresh sequence when the previous one finishes. Call setLoc before switching direction; otherwise
 * two loops add their moves together.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fd.resource.Resource;
import com.fd.ui.container.Tutorial;

public class Hand extends Group {

	TextureRegion bg;
	boolean isFlip = false;

	public Hand(Tutorial parent) {
		super();
		bg = Resource.getTexRegionByName("Hand-01");
		setWidth(bg.getRegionWidth());
		setHeight(bg.getRegionHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		// Only sets the parent reference; this call by itself does not add the hand to the
		// Tutorial's children.
		setParent(parent);
		setVisible(false);
	}

	public void setLoc(float x, float y, boolean isFlip, float rotation) {
		setX(x);
		setY(y);
		this.isFlip = isFlip;
		this.setRotation(rotation);
		setVisible(true);

		// Stops any running bob loop so the new direction starts from the given location.
		clearActions();

	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = batch.getColor();
		batch.setColor(getColor());

		// Drawing at 0,0 under the computed transform applies position, rotation about the centre
		// origin, and scale. The last two draw arguments flip only along x.
		applyTransform(batch, computeTransform());
		batch.draw(bg.getTexture(), 0, 0, getWidth(), getHeight(), bg.getRegionX(), bg.getRegionY(), bg.getRegionWidth(),
				bg.getRegionHeight(), isFlip, false);
		resetTransform(batch);
		
		batch.setColor(color);
	}

	/**
	 * The loop has no end condition; only clearActions, as in setLoc, stops it.
	 */
	public void leftUp() {
		addAction(Actions.sequence(
				Actions.moveBy(-30, 30, 0.5f, Interpolation.linear),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						leftUp_down();
					}
				})));
	}

	private void leftUp_down() {
		addAction(Actions.sequence(
				Actions.moveBy(30, -30, 0.5f, Interpolation.linear),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						leftUp();
					}
				})));
	}

	public void rightUp() {
		addAction(Actions.sequence(
				Actions.moveBy(30, 30, 0.5f, Interpolation.linear),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						rightUp_down();
					}
				})));
	}

	private void rightUp_down() {
		addAction(Actions.sequence(
				Actions.moveBy(-30, -30, 0.5f, Interpolation.linear),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						rightUp();
					}
				})));
	}

	public void leftDown() {
		addAction(Actions.sequence(
				Actions.moveBy(-30, -30, 0.5f, Interpolation.linear),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						leftDown_up();
					}
				})));
	}

	private void leftDown_up() {
		addAction(Actions.sequence(
				Actions.moveBy(30, 30, 0.5f, Interpolation.linear),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						leftDown();
					}
				})));
	}

	public void rightDown() {
		addAction(Actions.sequence(
				Actions.moveBy(30, -30, 0.5f, Interpolation.linear),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						rightDown_up();
					}
				})));
	}

	private void rightDown_up() {
		addAction(Actions.sequence(
				Actions.moveBy(-30, 30, 0.5f, Interpolation.linear),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						rightDown();
					}
				})));
	}
}
