/*
 * Builds the horizontal strip of six scene cards that a scroll panel slides, and marks which card
 * looks selected. Card positions come from the static layout constants, and the strip's x is
 * derived from ScenePanel.sceneId so that the chosen card sits centred in the 710-wide window.
 * setSlected then animates the scale of every card in the static list, which all instances share.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fd.resource.Resource;
import com.fd.ui.widget.SceneElement;

import java.util.ArrayList;

public class SceneGroup extends Group {

	public ScenePanel scenePanel;
	static int span = 70;
	static int sceneElment_width = 265;
	static int sceneElment_height = 350;
	static int sceneWidow_width = 710;
	/**
	 * 265 + 70 = 335, the step between the left edges of neighbouring cards.
	 */
	static int averageWidth = sceneElment_width + span;
	static int max_bdX, min_bdX;
	static int sceneNum=6;
	static ArrayList<SceneElement> sElements = new ArrayList<SceneElement>();

	public SceneGroup(final int x, final int y, final int width,
			final int height, final ScenePanel scenePanel) {
		this.scenePanel = scenePanel;
		this.setX(x);
		this.setY(y);
		this.setWidth(width);
		this.setHeight(height);
		initUIs();
	}

	private void initUIs() {
		TextureRegion regions[]=new TextureRegion[2];
		for (int i = 0; i <sceneNum; i++){
			regions[0] = Resource.getTexRegionByName("sm_num" + i);
			if (i == 1)
				regions[1] = regions[0];
			else
				regions[1] = Resource.getTexRegionByName("sm_num" + i + "_bg");
			// Cards are spaced 335 apart and centred vertically in the 408-high strip: (408 - 350)
			// / 2 = 29.
			SceneElement sElement = new SceneElement(averageWidth
					* i, (408 - sceneElment_height) / 2, sceneElment_width,
					sceneElment_height, i,new SceneElement.SceneElementSytle(regions[0], regions[1]));
			sElements.add(sElement);
			addActor(sElement);
		}
		// With integer division, 710 / 2 - 265 / 2 = 355 - 132 = 223, the strip x that centres
		// card 0. min_bdX is 223 - 335 * 5 = -1452, which centres card 5.
		max_bdX = sceneWidow_width / 2 - sceneElment_width / 2;
		min_bdX = max_bdX - averageWidth * (sceneNum-1);
		// This replaces the x, y and size given to the constructor. For sceneId 1 the strip sits
		// at 223 - 335 = -112, which puts card 1 at 223 in the window; the width comes to 6 * 335
		// + 10 = 2020.
		this.setX(max_bdX - averageWidth * ScenePanel.sceneId);
		this.setY(0);
		this.setWidth(sceneNum * averageWidth+10);
		this.setHeight(408);
	}

	public void setX_BY_ScenenId() {
		this.setX(max_bdX - averageWidth * ScenePanel.sceneId);
		setSlected(ScenePanel.sceneId);
	}

	public int getX_BY_SceneId() {
		return max_bdX - averageWidth * ScenePanel.sceneId;
	}

	/**
	 * The selected card plays a squash-and-stretch that ends at scale 1.1, and the others ease
	 * back to 1. A sequence still running is replaced, so a card passed over quickly still ends
	 * at its size.
	 */
	public static void setSlected(int id) {
		for (final SceneElement se : sElements) {
			se.clearActions();
			// The flag is reset here because clearActions removes the pending run action that
			// would otherwise reset it, so the checks below always pass.
			se.isScaleAction = false;
			if (se.id == id) {
				if (!se.isScaleAction) {
					se.isScaleAction = true;
					se.addAction(Actions.sequence(Actions.scaleTo(0.94f, 1.06f,
							0.1f), Actions.scaleTo(1.12f, 0.91f, 0.1f), Actions
							.scaleTo(0.94f, 1.06f, 0.1f), Actions.scaleTo(1.1f,
							1.1f, 0.15f), Actions.run(new Runnable() {
						@Override
						public void run() {
							se.isScaleAction = false;
						}
					})));
				}
			} else {
				if (!se.isScaleAction) {
					se.isScaleAction = true;
					se.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f),
							Actions.run(new Runnable() {
								@Override
								public void run() {
                                    se.isScaleAction = false;
								}
							})));
				}
			}
		}
	}
}
