/*
 * Shows an 800x480 pause overlay above a PlayScreen: a background strip and an overlay image drawn
 * beneath menu, restart and resume buttons. show() and hide() read the game's gameMode. Mode 2
 * slides the panel in and out horizontally from x = -800, and any other mode slides it vertically
 * from y = 480. isMoving is set when each slide starts and cleared by a run action queued after
 * the 0.5 s move, so canRespond() reports false while the panel is animating. initState cancels
 * any pending slide and hides the panel.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.screen.PlayScreen;
import com.fd.ui.widget.ExtendHitButton;

// 点击暂停后显示的Stage
public class PausePanel extends Group {

	/**
	 * Held as Screen but cast to PlayScreen in every click handler and in show, hide and
	 * layout_btns, so any other Screen type throws ClassCastException.
	 */
	Screen screen;
	// 按钮
	ExtendHitButton menuBtn, restartBtn, playBtn;
	// 暂停界面背景,动态背景
	TextureRegion bg_magic, bg;
	/**
	 * Vertical offset of the background strip above the panel's bottom edge; draw adds it to
	 * getY().
	 */
	float bg_y = 136;
	
	/**
	 * Set true by show() and hide() before their actions are queued, and cleared only by the run
	 * step after the move ends.
	 */
	boolean isMoving = false;
	
	/**
	 * Position of the overlay image relative to the panel origin, so it slides along with the
	 * panel.
	 */
	float magic_x = 246, magic_y = 180;
	
	/**
	 * Buttons are created right away through initUIs, so Resource must already hold the named
	 * texture regions.
	 */
	public PausePanel(Screen screen) {
		this.screen = screen;
		setX(0f);
		setY(0f);
		setWidth(800);
		setHeight(480);
		initUIs();
	}

	public void initUIs() {
		bg = Resource.getTexRegionByName("play_pbg");
		bg_magic = Resource.getTexRegionByName("play_pmagic");

		// Builds the menu, restart and play buttons; layout_btns later repositions them and hides
		// restartBtn in mode 1.
		init_Btns_vs();
	}

	// vs
	private void init_Btns_vs() {
		menuBtn = ExtendHitButton.generateBtn(232, 108, "play_mbtn1", "play_mbtn2");
		menuBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// The menu button hides the panel instantly with setVisible rather than sliding it
				// out, and it leaves isMoving unchanged.
				setVisible(false);
				((PlayScreen) screen).back2SceneScreen();
				((PlayScreen) screen).game.hideFV_InPlayScreen();
				super.clicked(event, x, y);
			};
		});
		this.addActor(menuBtn);

		playBtn = ExtendHitButton.generateBtn(484, 108, "play_pbtn1", "play_pbtn2");
		playBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// The slide-out runs as actions on this group while resumeGame is called at once,
				// so the panel becomes invisible only when the move finishes.
				hide();
				// 切换到游戏屏幕(去掉暂停界面)
				((PlayScreen) screen).resumeGame();
				((PlayScreen) screen).game.hideFV_InPlayScreen();
				
				super.clicked(event, x, y);
			};
		});
		this.addActor(playBtn);

		restartBtn = ExtendHitButton.generateBtn(358, 108, "play_rbtn1", "play_rbtn2");
		restartBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				hide();
				// 切换到游戏屏幕(去掉暂停界面)
				((PlayScreen) screen).restartGame();
				((PlayScreen) screen).game.hideFV_InPlayScreen();
				
				super.clicked(event, x, y);
			};
		});
		this.addActor(restartBtn);
	}

	// 单机
	private void init_Btns_alone() {
		// Two-button variant; its play button hands control to onPausBack instead of hiding the
		// panel itself.
		menuBtn = ExtendHitButton.generateBtn(244, 108, "play_mbtn1", "play_mbtn2");
		menuBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				setVisible(false);
				((PlayScreen) screen).back2MenuScreen();
				((PlayScreen) screen).game.hideFV_InPlayScreen();
				super.clicked(event, x, y);
			};
		});
		this.addActor(menuBtn);

		playBtn = ExtendHitButton.generateBtn(430, 108, "play_pbtn1", "play_pbtn2");
		playBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				((PlayScreen) screen).onPausBack();
				super.clicked(event, x, y);
			};
		});
		this.addActor(playBtn);
	}

	/**
	 * Switches the game to the menu screen first and only then resets that screen's state.
	 */
	public void back2MenuPanel() {
		// 切换到主屏幕(去掉暂停界面)
		((PlayScreen) screen).game.setMenuScreen();
		((PlayScreen) screen).game.menuScreen.firstInitState();
	}

	// 显示暂停stage
	public void show() {
		// Set before the slide is queued so that canRespond blocks input for the whole 0.5 s
		// animation.
		isMoving = true;
		layout_btns();
		// Only mode 2 slides horizontally; every other mode slides vertically.
		if (((PlayScreen) screen).game.gameMode == 2) {
			show_vs();
		} else {
			show_alone();
		}
	}
	
	// 显示暂停stage, 双机平移
	private void show_vs() {
		setVisible(true);
		// Starts one full panel width off to the left; moveTo(0, 0) with exp10 easing brings it
		// in.
		setX(-800);
		this.addAction(Actions.sequence(
				Actions.moveTo(0, 0, 0.5f, Interpolation.exp10),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						isMoving = false;
					}
				})));
		AudioProcess.playSound("audio/pause.ogg", 1);
	}

	// 显示暂停stage, 单机平移
	private void show_alone() {
		setVisible(true);
		// Starts one panel height above the screen; moveTo(0, 0) also pins x to 0.
		setY(480);
		this.addAction(Actions.sequence(
				Actions.moveTo(0, 0, 0.5f, Interpolation.exp10),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						isMoving = false;
					}
				})));
		AudioProcess.playSound("audio/pause.ogg", 1);
	}
	
	/**
	 * Shows the panel in place with no animation and no sound, and leaves isMoving untouched.
	 */
	public void show_location() {
		layout_btns();
		setVisible(true);
		setPosition(0, 0);
	}

	// 隐藏暂停stage, 双机平移
	private void hide_vs() {
		// The panel keeps drawing during the exit, because visibility is cleared only in the run
		// step after the move.
		this.addAction(Actions.sequence(
				Actions.moveTo(-800, 0, 0.5f, Interpolation.exp10),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						setVisible(false);
						isMoving = false;
					}
				})));
	}

	// 隐藏暂停stage, 单机平移
	private void hide_alone() {
		// Slides up to y = 480 with swing easing.
		this.addAction(Actions.sequence(
				Actions.moveTo(0, 480, 0.5f, Interpolation.swing),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						setVisible(false);
						isMoving = false;
					}
				})));
	}

	public void hide() {
		isMoving = true;
		if (((PlayScreen) screen).game.gameMode == 2) {
			hide_vs();
		} else {
			hide_alone();
		}
	}

	public boolean canRespond() {
		return !isMoving;
	}
	
	/**
	 * Both images are drawn before the children so the buttons sit on top, and they are offset by
	 * getX/getY so they travel with the slide; bg is stretched to 800 wide at its own region
	 * height.
	 */
	public void draw(SpriteBatch batch, float parentAlpha) {
		// 暂停动态背景
		batch.draw(bg, getX(), getY() + bg_y, 800, bg.getRegionHeight());
		batch.draw(bg_magic, magic_x + getX(), magic_y + getY(), bg_magic.getRegionWidth(), bg_magic.getRegionHeight());
		super.draw(batch, parentAlpha);
	}

	// 初始化按钮的位置
	private void layout_btns() {
		// Mode 1 places menu and play at x 244 and 430 and hides restart; other modes place three
		// buttons 126 px apart at 232, 358 and 484.
		if (((PlayScreen) screen).game.gameMode == 1) {
			menuBtn.setPosition(244, 108);
			playBtn.setPosition(430, 108);
			restartBtn.setVisible(false);
		} else {
			menuBtn.setPosition(232, 108);
			restartBtn.setPosition(358, 108);
			playBtn.setPosition(484, 108);
			restartBtn.setVisible(true);
		}
	}

	/**
	 * clearActions drops any slide in progress, including its run step, which is why isMoving is
	 * reset directly here.
	 */
	public void initState() {
		isMoving = false;
		clearActions();
		setVisible(false);
	}
}
