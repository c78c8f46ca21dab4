package com.fd.ui.container;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Window onto the scene cards. The SceneGroup keeps the X its owner gives it; this panel only
 * clips it to its own bounds and moves it when scrollToX is called.
 */
public class TestDScrollPanel extends Group {

	SceneGroup sceneGroup;
	ScenePanel scenePanel;
	boolean isMoving = false;

	public TestDScrollPanel(SceneGroup sceneGroup, ScenePanel scenePanel) {
		this.sceneGroup = sceneGroup;
		this.scenePanel = scenePanel;
		addActor(sceneGroup);
	}

	/**
	 * Moves the scene group to targetX over the given seconds. A call during a move replaces it
	 * and starts from the current X. When the group arrives, the card of ScenePanel.sceneId is
	 * selected.
	 */
	public void scrollToX(int targetX, float seconds) {
		isMoving = true;
		sceneGroup.clearActions();
		sceneGroup.addAction(Actions.sequence(
				Actions.moveTo(targetX, sceneGroup.getY(), seconds, Interpolation.sineOut),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						isMoving = false;
						SceneGroup.setSlected(ScenePanel.sceneId);
					}
				})));
	}

	public boolean isMoving() {
		return isMoving;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Cards outside the window are clipped. The batch is flushed so only this panel's
		// drawing is cut.
		batch.flush();
		if (clipBegin()) {
			super.draw(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
	}
}
