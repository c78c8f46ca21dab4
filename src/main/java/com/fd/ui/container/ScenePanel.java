/*
 * Hosts the scrolling strip of scene cards inside a drawn frame and moves the selection between
 * scenes 0 and 5. The static sceneId is shared with SceneGroup, which turns it into a strip x.
 * setPreScene and setNextScene change it by one, ask TestDScrollPanel to scroll there over 0.2
 * seconds, and show or hide the select panel's arrow buttons at the ends. Both do nothing while
 * the select panel reports that it can't respond.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.SceneScreen;

public class ScenePanel extends Group {
	/**
	 * These bounds on sceneId match SceneGroup's six cards.
	 */
	static final int maxSceneId = 5;
	static final int minSceneId = 0;
	public static int sceneId = 1;
	public static boolean isCancelSponse = false;
	public static int  sceneWidth = 284;
	public static float sceneScrollTime=0.2f;
	SceneGroup sceneGroup;
	TestDScrollPanel testFdScrollPanel;

	public SceneScreen screen;

	public ScenePanel(int x, int y, int width, int height, SceneScreen screen) {
		this.screen = screen;
		this.setX(x);
		this.setY(y);
		this.setWidth(width);
		this.setHeight(height);
		initRes();
		initUIs();
	}



	TextureRegion bgColor, fr_left, fr_right, fr_top, fr_bottom;

	private void initUIs() {
		// The strip and the scroll panel share the 710x408 window size. sceneId is reset to 1, and
		// the strip is placed with card 1 selected before any input arrives.
		sceneGroup = new SceneGroup(0, 0, 710, 408, this);
		testFdScrollPanel = new TestDScrollPanel(sceneGroup, this);
		testFdScrollPanel.setX(44);
		testFdScrollPanel.setY(32);
		testFdScrollPanel.setWidth(710);
		testFdScrollPanel.setHeight(408);
		this.addActor(testFdScrollPanel);
		sceneId = 1;
		sceneGroup.setX_BY_ScenenId();
		isCancelSponse=false;
	}

	private void initRes() {
		bgColor = Resource.getTexRegionByName("np_sm_backcolor");
		fr_left = Resource.getTexRegionByName("sm_frleft");
		fr_right = Resource.getTexRegionByName("sm_frright");
		fr_top = Resource.getTexRegionByName("sm_frtop");
		fr_bottom = Resource.getTexRegionByName("sm_frdown");
	}

	private void drawFrame(SpriteBatch batch) {
		// The frame pieces are laid out for an 800x480 area. Left and right sit at the edges, and
		// top and bottom are stretched between them across 800 minus twice the left piece's width.
		batch.draw(fr_left, 0, 0, fr_left.getRegionWidth(),
				fr_left.getRegionHeight());
		batch.draw(fr_bottom, fr_left.getRegionWidth(), 0, 800 - fr_left.getRegionWidth()* 2, fr_bottom.getRegionHeight());
		batch.draw(fr_right, 800 - fr_right.getRegionWidth(),0,fr_right.getRegionWidth(),fr_right.getRegionHeight());
		batch.draw(fr_top, fr_left.getRegionWidth(), 480- fr_top.getRegionHeight(),800 - fr_left.getRegionWidth() * 2,fr_top.getRegionHeight());
	}

	@Override
	public void draw(final SpriteBatch batch, final float parentAlpha) {
		// The backing colour is drawn under the children and the frame over them, so the frame
		// covers strip content at the window's edges.
		batch.draw(bgColor, 48, 36, 710, 408);
		super.draw(batch, parentAlpha);
		drawFrame(batch);
	}

	public void addTouchHandle() {
		this.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	public void unLock_nextScene(){
		// Moves to the next higher scene id and marks that id as unlocked. If the move is refused,
		// or the id is already 5, the current id is marked instead.
		setPreScene();
		Setting.scene_lockState[sceneId]=1;
	}

	public void setPreScene() {
		if (this.screen.sceneSelectPanel.isCanResponse()) {
			// Here "pre" raises the id, and at 5 the pre button hides. Example: from 4 the id
			// becomes 5 and the strip scrolls to 223 - 335 * 5 = -1452.
			if (sceneId < ScenePanel.maxSceneId) {
				sceneId = ++sceneId;
				if (sceneId == ScenePanel.maxSceneId) {
					this.screen.sceneSelectPanel.preSelectBtn.setVisible(false);
				} else {
					this.screen.sceneSelectPanel.preSelectBtn.setVisible(true);
					this.screen.sceneSelectPanel.nextSelectBtn.setVisible(true);
				}
			}
			// The scroll runs even when the id is already at a bound, which re-aligns the strip on
			// the current card.
			this.testFdScrollPanel.scrollToX(
					sceneGroup.getX_BY_SceneId(), sceneScrollTime);
		}
	}
	public void setNextScene() {
		if (this.screen.sceneSelectPanel.isCanResponse()) {
			// This mirrors setPreScene: it lowers the id and hides the next button at 0.
			if (sceneId > ScenePanel.minSceneId) {
				sceneId = --sceneId;
				if (sceneId == ScenePanel.minSceneId) {
					this.screen.sceneSelectPanel.nextSelectBtn.setVisible(false);
				} else {
					this.screen.sceneSelectPanel.nextSelectBtn.setVisible(true);
					this.screen.sceneSelectPanel.preSelectBtn.setVisible(true);
				}
			}
			this.testFdScrollPanel.scrollToX(
					sceneGroup.getX_BY_SceneId(), sceneScrollTime);
		}
	}

	public boolean isCanResponse() {
		// The panel responds only while the scroll panel isn't moving.
		return !this.testFdScrollPanel.isMoving();
	}
}
