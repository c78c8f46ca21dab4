/*
 * Builds and draws the main menu as an 800 by 480 scene2d group: a painted backdrop with two
 * character images, a set of buttons whose click listeners forward to the owning MenuScreen and
 * play a click sound, and a topic animation actor. Some buttons depend on global Setting flags:
 * the role button stays hidden until a role exists, and the turntable button needs Setting.canPlay
 * or a ready video. The screen drives pausing through onPause and onResume. While paused, the
 * whole panel is dimmed by a translucent overlay and touch input is blocked until resume.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fd.utils.FDShapeRender;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.fd.animation.MenuTopicAnimation;
import com.fd.main.FindSomethingGame;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.MenuScreen;
import com.fd.ui.widget.ExtendHitButton;
import com.fd.ui.widget.special.AnimationButton;
import com.fd.ui.widget.special.BKLightButton;
import com.fd.world.Role;

public class MenuPanel extends Group {
	MenuScreen screen;

	boolean isHide = false;
	boolean isPause = false;
	/**
	 * Shape renderer for the pause overlay; renderFilledRect switches between it and the stage's
	 * sprite batch.
	 */
	FDShapeRender shapeRender = new FDShapeRender(6);
	float time = 0;
	MenuTopicAnimation menuTpAnimation;

	/**
	 * buttonStyle, up and down are scratch fields that every generateBtn call overwrites; each
	 * button keeps the style object it was built with, so reassigning these fields later does not
	 * restyle existing buttons.
	 */
	Button.ButtonStyle buttonStyle;
	ExtendHitButton storyGameBtn;
	ExtendHitButton vsBtn;
	ExtendHitButton achBtn;
	ExtendHitButton settingBtn;
	ExtendHitButton shopBtn;
	ExtendHitButton helpBtn;
	public AnimationButton turntableBtn;

	TextureRegion background;
	TextureRegion boy;
	TextureRegion girl;

	BKLightButton roleSelectBtn;

	TextureRegionDrawable up;
	TextureRegionDrawable down;

	/**
	 * The fixed 800 by 480 bounds at the origin match the pause overlay rectangle drawn in draw.
	 * initUIs runs last because it reads screen.game.role, so screen must not be null.
	 */
	public MenuPanel(MenuScreen screen) {
		super();
		this.screen = screen;
		setX(0);
		setY(0);
		setWidth(800);
		setHeight(480);
		this.initUIs();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	/**
	 * Order matters here. initBtns must create roleSelectBtn before updateRoleIcon uses it. The
	 * topic animation is added after the buttons, so scene2d draws it over them and tests it first
	 * for hits.
	 */
	public void initUIs() {

		background = Resource.getTexRegionByName("MenuBg");
		boy = Resource.getTexRegionByName("Boy");
		girl = Resource.getTexRegionByName("Girl");

		initBtns();
		menuTpAnimation = new MenuTopicAnimation();
		addActor(menuTpAnimation);
		this.updateRoleIcon(screen.game.role);

	}

	private void initBtns() {
		// offset moves the bottom row of three buttons together; at 0 they sit at x 220, 360 and
		// 480.
		int offset = 0;
		storyGameBtn = generateBtn(283, 250, "StoryGame1", "StoryGame2");
		storyGameBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Both branches set game mode 1. A player who already has a role goes on through
				// menu2Scene; otherwise the role selection panel is shown first.
				if (Setting.isCreatedRole) {
					// has created role,go in the main menu
					screen.game.setGameMode(1);
					screen.menu2Scene();
				} else {
					screen.game.setGameMode(1);
					screen.menuPanel2RoleSelectPanel();
				}
				AudioProcess.playSound("audio/btnout.ogg", 1f);

			}
		});
		addActor(storyGameBtn);

		vsBtn = generateBtn(283, 150, "VSGame1", "VSGame2");
		vsBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onVs();
				AudioProcess.playSound("audio/btnout.ogg", 1f);

			}
		});
		addActor(vsBtn);

		achBtn = generateBtn(220 + offset, 18, "Achievement1", "Achievement2");
		achBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				screen.onAchievement();
				AudioProcess.playSound("audio/btnout.ogg", 1f);
				super.clicked(event, x, y);
			}
		});
		addActor(achBtn);

		settingBtn = generateBtn(360 + offset, 21, "Setting1", "Setting2");
		settingBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				screen.onSetting();
				AudioProcess.playSound("audio/btnout.ogg", 1f);
				super.clicked(event, x, y);
			}
		});
		addActor(settingBtn);

		shopBtn = generateBtn(480 + offset, 18, "Shop1", "Shop2");
		shopBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				screen.onShop();
				AudioProcess.playSound("audio/btnout.ogg", 1f);
				super.clicked(event, x, y);
			}
		});
		addActor(shopBtn);

		// The role button stays hidden until a role exists, and updateRoleIcon shows it later. Its
		// click does nothing but play the sound while Setting.isCreatedRole is false.
		roleSelectBtn = BKLightButton.generateBtn(182, 285, "User-01",
				"sp_rlight");
		roleSelectBtn.setDrawText(false);
		roleSelectBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (Setting.isCreatedRole) {
					screen.onRole();
				}
				AudioProcess.playSound("audio/btnout.ogg", 1f);
				super.clicked(event, x, y);
			}
		});
		if (!Setting.isCreatedRole) {
			roleSelectBtn.setVisible(false);
		}
		addActor(roleSelectBtn);

		helpBtn = generateBtn(624, 348, "Help");
		helpBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				screen.onHelp();
				AudioProcess.playSound("audio/btnout.ogg", 1f);
				super.clicked(event, x, y);
			}
		});
		addActor(helpBtn);

		turntableBtn = AnimationButton.generateBtn(566, 290, "menuTurntable",
				"menuTurntable");
		turntableBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				screen.onTurntable();
				AudioProcess.playSound("audio/btnout.ogg", 1f);
				super.clicked(event, x, y);
			}
		});
		addActor(turntableBtn);
		// Visibility is set here and set again in every onResume, so the button appears after the
		// next resume once either condition holds.
		turntableBtn
				.setVisible(Setting.canPlay || FindSomethingGame.isVideoReady());
	}

	/**
	 * Single-image variant: the same region serves as the up, down and checked image, with the
	 * zoomSmall hit style. The two-image variant below uses zoomOriginal.
	 */
	private ExtendHitButton generateBtn(float x, float y, String name) {
		up = new TextureRegionDrawable(Resource.getTexRegionByName(name));
		down = new TextureRegionDrawable(Resource.getTexRegionByName(name));
		buttonStyle = new Button.ButtonStyle(up, down, up);
		ExtendHitButton btn = new ExtendHitButton(buttonStyle, 10, 10, 10, 10,
				ExtendHitButton.HitStyle.zoomSmall);
		btn.setX(x);
		btn.setY(y);
		return btn;
	}

	private ExtendHitButton generateBtn(float x, float y, String upName,
			String downName) {
		up = new TextureRegionDrawable(Resource.getTexRegionByName(upName));
		down = new TextureRegionDrawable(Resource.getTexRegionByName(downName));
		buttonStyle = new Button.ButtonStyle(up, down, up);
		ExtendHitButton btn = new ExtendHitButton(buttonStyle, 10, 10, 10, 10,
				ExtendHitButton.HitStyle.zoomOriginal);
		btn.setX(x);
		btn.setY(y);
		return btn;
	}

	public void test_position() {

		achBtn.setPosition(199, 20);
		settingBtn.setPosition(320, 23);
		shopBtn.setPosition(492, 20);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The batch is tinted with the group colour times parentAlpha, so a fading parent also
		// fades the backdrop. The boy image is anchored at the left edge and the girl at x 595,
		// both at their region size.
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);

		batch.draw(background, 0, 0, background.getRegionWidth(),
				background.getRegionHeight());
		batch.draw(boy, 0, 0, boy.getRegionWidth(), boy.getRegionHeight());
		batch.draw(girl, 595, 0, girl.getRegionWidth(),
				girl.getRegionHeight());
		// Children draw after the backdrop so the buttons sit on top. The overlay comes last, so
		// it darkens the children as well.
		super.draw(batch, parentAlpha);

		if (isPause)
			renderFilledRect(0.0f, 0.0f, 0.0f, 0.5f, 0,
					0, 800,
					480);
	}

	/**
	 * The stage's SpriteBatch is ended before the ShapeRenderer is used and begun again
	 * afterwards, because both cannot draw at once. Callers rely on the batch being begun again on
	 * return.
	 */
	private void renderFilledRect(float r, float g, float b, float a, int x,
			float y, float width, float height) {
		this.getStage().getSpriteBatch().end();
		GLCommon gl = Gdx.gl;
		// With GL_ONE and GL_ONE_MINUS_SRC_ALPHA and the black half-alpha colour passed from draw,
		// each pixel becomes 0 + dst × 0.5, so the menu shows at half brightness.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// The camera is updated before its combined matrix is read, so the shapes use the stage's
		// current projection.
		getStage().getCamera().update();
		shapeRender.setProjectionMatrix(getStage().getCamera().combined);
		shapeRender.begin(FDShapeRender.ShapeType.FilledRectangle);

		shapeRender.setColor(r, g, b, a);
		shapeRender.filledRect(x, y, width, height);
		shapeRender.end();

		this.getStage().getSpriteBatch().begin();
	}

	public void onPause() {
		isPause = true;
		// Disabling touch on the group also stops hits from reaching every child, so no button
		// reacts while the overlay is shown.
		setTouchable(Touchable.disabled);
		menuTpAnimation.isPause = true;
	}

	public void onResume() {
		isPause = false;
		setTouchable(Touchable.enabled);
		menuTpAnimation.isPause = false;
		turntableBtn
				.setVisible(Setting.canPlay || FindSomethingGame.isVideoReady());
	}

	/**
	 * When no role exists this does nothing and the button stays hidden. role.icon is only read
	 * inside the branch, so role is not dereferenced before a role is created.
	 */
	public void updateRoleIcon(Role role) {
		if (Setting.isCreatedRole) {
			roleSelectBtn.setVisible(true);
			roleSelectBtn.setBackGround(role.icon);
		}
	}

	/**
	 * A FindSomethingGame.screen_size of 0 shows a warning dialog instead of starting the game.
	 * Any other value sets game mode 2 and starts the versus game.
	 */
	public void onVs() {
		if (FindSomethingGame.screen_size==0) {
			screen.onWarningDailog();
		}else {
			screen.game.setGameMode(2);
			screen.game.start_VSGame();
		}
	}
}
