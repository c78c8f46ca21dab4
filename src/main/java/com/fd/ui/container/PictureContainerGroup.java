/*
 * Holds the picture element buttons and the find-right and wrong animation actors, and drives four
 * effect managers that are not actors. act() advances the managers before the children, while
 * draw() renders the children first so the effects lie on top. checkPropBtn routes each prop
 * button by type to a handler that updates game state, plays a sound and starts an effect, with
 * effect radii chosen by role id. handle_magicBox rolls a random number to pick one magic box
 * outcome. The group's width follows Resource.generateMap_new.currMaxWidth, and layout and
 * scrolling go through findPicturePanel, reached via playScreen.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.fd.animation.FindRightAnimation;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.PlayScreen;
import com.fd.ui.manager.BoundCoinsManager;
import com.fd.ui.manager.FlashManager;
import com.fd.ui.manager.SomkeanimationManager;
import com.fd.ui.manager.SwayAnimationManager;
import com.fd.ui.widget.PictureElementButton;
import com.fd.ui.widget.PropElementButton;
import com.fd.ui.widget.Wrong;
import com.fd.world.Skill;

/**
 * 真正放置图片元素按钮的容器Group
 *
 */
public class PictureContainerGroup extends Group {
	
	public PlayScreen playScreen;
	public PicturePanel picturePanel;
	public PictureElementGroup pEGroup;	//图片元素容器
	
	public BoundCoinsManager boundCoinsManager;	// 金币动画
	FindRightAnimation findRightAnimation;		// 找对时的动画
	Wrong wrong;	// 找错时的动画
	public FlashManager flashManager;	//闪光
	public SomkeanimationManager smokeAnimationManager; 	//烟雾效果
	public SwayAnimationManager swayAnimationManager;	//次声波效果
	float x, y, h;
	boolean isFlash;
	private Matrix4 newFlashMatrix = new Matrix4();
	private Matrix4 oldFlashMatrix = new Matrix4();
	public PictureContainerGroup(PlayScreen playScreen, PicturePanel picturePanel) {
		this.playScreen = playScreen;
		this.picturePanel = picturePanel;
		setX(0);
		setY(0);
		initUIs();
	}

	private void initUIs() {
		// Added first so the animation actors added after it draw above the picture elements.
		pEGroup = new PictureElementGroup(playScreen);
		this.addActor(pEGroup);

		findRightAnimation = new FindRightAnimation();
		this.addActor(findRightAnimation);

		wrong = new Wrong();
		this.addActor(wrong);
		
		// These managers are not added as actors; act and draw call them explicitly.
		boundCoinsManager = new BoundCoinsManager();
		flashManager = new FlashManager(this);
		smokeAnimationManager = new SomkeanimationManager();
		swayAnimationManager = new SwayAnimationManager();
	}

	/** 找对时的特效 */
	public void startAnimation(float x, float y) {
		findRightAnimation.startAnimation(x, y);
	}

	/** 找错时的特效 */
	public void wrongAnimation(float x, float y) {
		wrong.startAnimation(x, y);
	}

	/** 初始化图片元素按钮 */
	public void initPEGroup() {
		// Rebuilds the buttons first so that the width computed in initSize matches the new map.
		pEGroup.reInitPitrueElementBtns();
		initSize();
	}

	public void initSize() {
		initSize_asOldLoc();
		// Resets scrolling to 0, while initSize_asOldLoc alone keeps the current scroll position.
		playScreen.playPanel.picturePanel.findPicturePanel.scrollX(0);
	}

	public void initSize_asOldLoc() {
		// 10 px wider than the widest map row, with a fixed height of 380; layout() lets the
		// scrolling panel pick up the new size.
		setWidth(Resource.generateMap_new.currMaxWidth + 10);
		setHeight(380);
		playScreen.playPanel.picturePanel.findPicturePanel.layout();
	}
	
	public void act(float delta) {
		boundCoinsManager.act(delta);
		flashManager.act(delta);
		smokeAnimationManager.act(delta);
		swayAnimationManager.act(delta);
		super.act(delta);
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		boundCoinsManager.draw(batch, parentAlpha);
		flashManager.draw(batch);
		smokeAnimationManager.draw(batch, parentAlpha);
		swayAnimationManager.draw(batch, parentAlpha);
	}
	
	/**
	 * Hides the button and starts a flash of radius 10 at it.
	 */
	public void testResponse(PictureElementButton pb) {
		pb.setVisible(false);
		flashManager.applyFlash(pb, 10);
	}

	public void checkPropBtn(PictureElementButton pb, PlayPanel playPanel) {
		// pb must be a PropElementButton or the cast throws. Types 0 to 4 map to bomb, coin,
		// bucket, magic box and magic time; any other value does nothing.
		switch (((PropElementButton)pb).type) {
		case 0:
			onBom(pb, playPanel);
			break;
		case 1:
			onCoin(pb, playPanel);
			break;
		case 2:
			onButcket(pb, playPanel);
			break;
		case 3:
			onMagicBox(pb, playPanel);
			// The magic box counter is bumped in every mode, and the clock counter only in story
			// mode.
			Setting.open_magicNum++;
			break;
		case 4:
			onMagicTime(pb, playPanel);		// 被点击后删除自己
			if (playPanel.isStoryMode()) {
				Setting.find_ClockNum++;
			}
			break;
		}
	}

	private void onMagicTime(PictureElementButton pb, PlayPanel playPanel) {
		((PropElementButton) pb).checkedAction(pEGroup, pb);
		playPanel.boundTimes(pb);
		AudioProcess.playSound("audio/right.ogg" , 1);
	}

	private void onCoin(PictureElementButton pb, PlayPanel playPanel) {
		playPanel.gameStateData.hitCoin();
		((PropElementButton) pb).checkedAction(pEGroup, pb);
		playPanel.boundCoins(pb);
		AudioProcess.playSound("audio/right.ogg" , 1);
	}

	private void onBom(PictureElementButton pb, PlayPanel playPanel) {
		playPanel.gameStateData.hitBomb();
		((PropElementButton) pb).checkedAction(pEGroup, pb);
		// Role 1 gets radius 8 instead of 10; the smoke is centred on the button in this group's
		// coordinates.
		float findRadius = playScreen.game.role.id == 1 ? 8f : 10f;
		smokeAnimationManager.applayAnimation(this, pb.getX() + pb.element.width / 2, pb.getY() + pb.element.height / 2, findRadius);
		AudioProcess.playSound("audio/bomb.ogg" , 1);
	}

	private void onButcket(PictureElementButton pb, PlayPanel playPanel) {
		// Hidden in every branch; role 5 turns the bucket into a coin, role 7 into a time bonus,
		// and other roles flash with radius 5 for role 2 or 10 otherwise.
		pb.setVisible(false);
		if (playScreen.game.role.id == 5) {	// 迷糊状态，花瓶变金币
			onCoin(pb, playPanel);
		} else if (playScreen.game.role.id == 7) {
			onMagicTime(pb, playPanel);
		} else {
			float findRadius = playScreen.game.role.id == 2 ? 5f : 10f;
			flashManager.applyFlash(pb, findRadius);
		}
		
	}

	private void onMagicBox(PictureElementButton pb, PlayPanel playPanel) {
		pb.setVisible(false);
		flashManager.applyFlash(pb, 10);
	}
	
	public void setSlowDown(boolean isSlowDown) {
		// Turning slow-down on always applies; turning it off is skipped while flashManager still
		// reports active effects.
		if (isSlowDown) {
			picturePanel.findPicturePanel.setSlowDown(isSlowDown);
		} else {
			if (!flashManager.isHashDirty()) {
				picturePanel.findPicturePanel.setSlowDown(isSlowDown);
			}
		}
	}
	
	public void cleanUp_propEffect() {
		// Forces slow-down off regardless of any flash still active.
		picturePanel.findPicturePanel.setSlowDown(false);
		flashManager.cleanUp_flash();
		smokeAnimationManager.cleanUp_Somke();
		swayAnimationManager.cleanUp_Somke();
	}

	public boolean isHashDirty() {
		// True while any one of the three managers still has an active effect.
		return flashManager.isHashDirty() 
				|| smokeAnimationManager.isHashDirty()
				|| swayAnimationManager.isHashDirty();
	}

	// 百分比
	public void handle_magicBox(PictureElementButton pb) {
		// p = 0.2, or 0.4 for role 0. Up to p, the prop check runs. Otherwise thresholds are p +
		// j(1-p)/4: for example 0.4/0.6/0.8/1.0, or 0.55/0.7/0.85/1.0 for role 0. The first
		// threshold that the draw is under picks the one effect.
		float randPro = MathUtils.random(0f, 1f);
		float bonus = playScreen.game.role.id == 0 ? 0.2f : 0;
		if (randPro <= 0.2f + bonus) {
			picturePanel.playPanel.test_checkMagicBoxProp(pb);
		} else {
			// The loop breaks on the first match, so at most one effect fires. For example, with a
			// role other than 0 and a draw of 0.5, the draw is above 0.2, fails the j = 1
			// threshold of 0.4 and passes j = 2 at 0.6, so smoke is applied.
			for (int j = 1; j < 5; j++) {
				if (j == 1) {
					if (randPro <= 0.2f + bonus + j * (1 - (0.2f + bonus)) / 4) {
						float findRadius = playScreen.game.role.id == 1 ? 8f : 10f;
						swayAnimationManager.applayAnimation(this, pb.getX() + pb.element.width / 2, pb.getY() + pb.element.height / 2, findRadius);
						break;
					}
				} else if (j == 2) {
					if (randPro <= 0.2f + bonus + j * (1 - (0.2f + bonus)) / 4) {
						float findRadius = playScreen.game.role.id == 1 ? 8f : 10f;
						smokeAnimationManager.applayAnimation(this, pb.getX() + pb.element.width / 2, pb.getY() + pb.element.height / 2, findRadius);
						break;
					}
				} else if (j == 3) {
					if (randPro <= 0.2f + bonus + j * (1 - (0.2f + bonus)) / 4) {
						picturePanel.playPanel.boundTimes(pb);
						break;
					}
				} else if (j == 4) {
					if (randPro <= 0.2f + bonus + j * (1 - (0.2f + bonus)) / 4) {
						float findRadius = playScreen.game.role.id == 2 ? 5f : 10f;
						// Uses a random style from 0 to 3 and switches slow-down on; later calls
						// to setSlowDown(false) are ignored while the flash is active.
						flashManager.applyFlash_paint(pb.getX() + pb.element.width / 2 + getX(), pb.getY() + pb.element.height / 2, MathUtils.random(0, 3), findRadius);
						setSlowDown(true);
					}
				}
			}
		}
		AudioProcess.playSound("audio/magicbox.ogg" , 1);
	}
	
	// 百分比
	public void handle_magicBox_old(PictureElementButton pb) {
		// MathUtils.random(100) yields 0 to 100 inclusive. Without the role 0 bonus, 0 to 33 runs
		// the prop check and 34 to 82 applies sway; with it, the bounds become 53 and 92. Higher
		// draws only play the sound.
		int i = MathUtils.random(100);
		float bonus = playScreen.game.role.id == 0 ? 0.2f : 0;
		float gailv = 33 + 100 * bonus;
		if (i <= gailv) {
			picturePanel.playPanel.test_checkMagicBoxProp(pb);
		} else if (i < gailv + (100 - 100 * bonus) / 2) {
			float findRadius = playScreen.game.role.id == 1 ? 8f : 10f;
			swayAnimationManager.applayAnimation(this, pb.getX() + pb.element.width / 2, pb.getY() + pb.element.height / 2, findRadius);
		}
		AudioProcess.playSound("audio/magicbox.ogg" , 1);
	}
	
	public void showAttackedEffect() {
		// Radius is 10 plus the entry in row 4 of the skill effect table for the current skill
		// level.
		float findRadius = Skill.skill_level_effect[4][Setting.skill_levels[4]] + 10;
		// random(2) returns 0, 1 or 2, so smoke fires one time in three and the flash otherwise.
		// The smoke x subtracts getX() to turn the screen centre into group coordinates.
		if (MathUtils.random(2) == 0) {
			smokeAnimationManager.applayAnimation(this, 400 - getX(), 240, findRadius);
		} else {
			flashManager.applyFlash(400, 240, 2, findRadius);
		}
	}
	
	public void attackedByBoss() {
		// Same one-in-three split as showAttackedEffect, but with a fixed radius of 10.
		if (MathUtils.random(2) == 0) {
			smokeAnimationManager.applayAnimation(this, 400 - getX(), 240, 10);
		} else {
			flashManager.applyFlash(400, 240, 2, 10);
		}
	}

	public void initState() {
		cleanUp_propEffect();
	}
}
