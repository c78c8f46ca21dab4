/*
 * Runs the main menu as one 800x480 stage on the game's shared sprite batch. Every panel and three
 * confirm dialogs are created once, then shown or hidden instead of switching screens. The onX and
 * onXBack methods pair up to open and close a panel, and where a dialog or the settings opens over
 * the menu panel they also pause and resume that panel. on_backKey maps the Escape and back keys
 * onto the same close methods, and render only clears the screen and draws the stage.
 */
package com.fd.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.main.FindSomethingGame;
import com.fd.resource.AudioProcess;
import com.fd.ui.container.AchievementPanel;
import com.fd.ui.container.AchievementShowPanel;
import com.fd.ui.container.HelpPanel;
import com.fd.ui.container.MenuPanel;
import com.fd.ui.container.NameInputPanel;
import com.fd.ui.container.RolePanel;
import com.fd.ui.container.RoleSelectPanel;
import com.fd.ui.container.SettingPanel;
import com.fd.ui.container.ShopPanel;
import com.fd.ui.container.TurntablePanel;
import com.fd.ui.manager.ParticleManager;
import com.fd.ui.widget.ExtendHitButton;
import com.fd.ui.widget.FDDialog;

public class MenuScreen implements Screen {
	Stage stage;
	SpriteBatch spriteBatch;
	Camera camera;
	public FindSomethingGame game;
	MenuPanel menuPanel;
	NameInputPanel nameInputPanel;
	RoleSelectPanel roleSelectPanel;
	SettingPanel settingPanel;
	public RolePanel rolePanel;
	ParticleManager particleManager;
	AchievementPanel achievementPanel;
	TurntablePanel turntablePanel;
	HelpPanel helpPanel;
	public ShopPanel shopPanel;
	public AchievementShowPanel achShowPanel;
	FDDialog warningDialog;
	FDDialog warningDialog_Shop;
	FDDialog loginBonusDialog;

	boolean isTriggerByShop = false;
	boolean isTriggerBySkill=false;

	/**
	 * Actors draw in the order added, so later panels lie over earlier ones, the dialogs draw
	 * above all panels, and the particle layer added in the constructor is above everything.
	 */
	public void initUIs() {
		menuPanel = new MenuPanel(this);
		stage.addActor(menuPanel);
		roleSelectPanel = new RoleSelectPanel(this);
		roleSelectPanel.setVisible(false);
		stage.addActor(roleSelectPanel);
		nameInputPanel = new NameInputPanel(this);
		nameInputPanel.setVisible(false);
		stage.addActor(nameInputPanel);
		settingPanel = new SettingPanel(168, 111, 434, 297, this);
		settingPanel.setVisible(false);
		stage.addActor(settingPanel);
		rolePanel = new RolePanel(0, 0, 800, 480, this);
		rolePanel.setVisible(false);
		stage.addActor(rolePanel);
		achievementPanel = new AchievementPanel(0, 0, 800, 480, this);
		achievementPanel.setVisible(false);
		stage.addActor(achievementPanel);
		turntablePanel = new TurntablePanel(0, 0, 800, 480, this);
		turntablePanel.setVisible(false);
		stage.addActor(turntablePanel);

		shopPanel = new ShopPanel(10, 0, 800, 480, this);
		shopPanel.setVisible(false);
		stage.addActor(shopPanel);

		achShowPanel = new AchievementShowPanel(0, 0, 800, 480, this);
		achShowPanel.setVisible(false);
		stage.addActor(achShowPanel);
		helpPanel = new HelpPanel(0, 0, 800, 480, this);
		// Unlike the other panels the help panel is not hidden here, so its starting visibility is
		// whatever HelpPanel sets.
		stage.addActor(helpPanel);
		init_Dialog();
	}

	/**
	 * Builds three dialogs the same way: a done and a close button, each with its own click
	 * handler, handed to an FDDialog along with its text.
	 */
	private void init_Dialog() {
		ExtendHitButton doneButton = ExtendHitButton.generateBtn(0, 0,
				"d_done1", "d_done2");
		doneButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Done on the coin dialog opens the shop straight to the selection (2, 0) instead
				// of only closing.
				warningDialog_Shop.onHide();
				shopPanel.onShow();
				shopPanel.selectShopShow(2, 0);
				super.clicked(event, x, y);
			}
		});
		ExtendHitButton cancleButton = ExtendHitButton.generateBtn(0, 0,
				"d_close1", "d_close2");
		cancleButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				warningDialog_Shop.onHide();

				super.clicked(event, x, y);
			}
		});
		warningDialog_Shop = new FDDialog(this).setDoneButton(doneButton)
				.setCancleButton(cancleButton).setText("金币不足,需要免费获得一些金币吗?");

		stage.addActor(warningDialog_Shop);

		ExtendHitButton doneButton2 = ExtendHitButton.generateBtn(0, 0,
				"d_done1", "d_done2");
		doneButton2.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// The dialog is closed and the menu resumed before the game mode is set to 2 and
				// the VS game starts.
				warningDailogBack();
				game.setGameMode(2);
				game.start_VSGame();
				AudioProcess.playSound("audio/btnout.ogg", 1);
				super.clicked(event, x, y);
			}
		});

		ExtendHitButton cancleButton2 = ExtendHitButton.generateBtn(0, 0,
				"d_close1", "d_close2");
		cancleButton2.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				warningDailogBack();

				super.clicked(event, x, y);
			}
		});
		warningDialog = new FDDialog(this)
				.setDoneButton(doneButton2)
				.setCancleButton(cancleButton2)
				.setText(
						"The game experience will be compromised due to your screen size. Are you sure to continue the VS mode?");
		stage.addActor(warningDialog);
		ExtendHitButton doneButton3 = ExtendHitButton.generateBtn(0, 0,
				"d_done1", "d_done2");
		doneButton3.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Accepting the bonus closes the dialog and then opens the turntable panel.
				onLoginBonusDlgBack();
				onTurntable();
				AudioProcess.playSound("audio/btnout.ogg", 1);
				super.clicked(event, x, y);
			}
		});
		ExtendHitButton cancleButton3 = ExtendHitButton.generateBtn(0, 0,
				"d_close1", "d_close2");
		cancleButton3.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				onLoginBonusDlgBack();

				super.clicked(event, x, y);
			}
		});
		loginBonusDialog = new FDDialog(this).setDoneButton(doneButton3)
				.setCancleButton(cancleButton3).setText("你获得一次摇奖机会,赶快尝试吧!");
		stage.addActor(loginBonusDialog);
	}
	public MenuScreen(final FindSomethingGame game) {
		this.game = game;
		spriteBatch = this.game.spriteBatch;
		// Builds on the batch the loading screen stored in the game rather than a second one;
		// getSpriteBatch then returns that same batch.
		stage = new Stage(800, 480, false, spriteBatch);

		spriteBatch = stage.getSpriteBatch();
		camera = stage.getCamera();

		// initUIs must come first, since firstInitState sets the visibility of the panels it
		// creates.
		initUIs();
		firstInitState();

		particleManager = new ParticleManager();
		stage.addActor(particleManager);
	}

	public void onLoginBonusDlg() {
		loginBonusDialog.onShow();
		// The menu panel is paused while a dialog is up and resumed by the matching back method.
		menuPanel.onPause();
	}

	public void onLoginBonusDlgBack() {
		loginBonusDialog.onHide();
		menuPanel.onResume();
	}

	public void onAchievement() {
		achievementPanel.onShow();
	}

	public void onAchievementBack() {
		achievementPanel.onHide();
	}

	public void onShop() {
		shopPanel.onShow();
	}

	public void go2CoinShop() {
		warningDialog_Shop.onShow();

	}

	public void onWarningDailog() {
		warningDialog.onShow();
		menuPanel.onPause();
	}

	public void warningDailogBack() {
		warningDialog.onHide();
		menuPanel.onResume();
	}

	public void onRole() {
		rolePanel.onShow();
	}

	public void onRoleBack() {
		// The coin dialog can still be open above this panel, so it is closed along with it.
		if (warningDialog_Shop.isVisible()) {
			warningDialog_Shop.onHide();
		}
		rolePanel.onHide();
	}

	public void onShopBack() {
		shopPanel.onHide();
	}

	public void onSetting() {
		menuPanel.onPause();
		// Settings is toggled by plain visibility rather than onShow/onHide, paired with pausing
		// the menu.
		settingPanel.setVisible(true);
	}

	public void onSetting_back() {
		menuPanel.onResume();
		settingPanel.setVisible(false);
	}

	public void onTurntable() {
		turntablePanel.onShow();
	}

	public void onTurntable_back() {
		if (warningDialog_Shop.isVisible()) {
			warningDialog_Shop.onHide();
		}
		turntablePanel.onHide();
		// The menu's turntable button is shown only while FindSomethingGame.isVideoReady() is
		// true, rechecked each time the turntable closes.
		menuPanel.turntableBtn.setVisible(FindSomethingGame
				.isVideoReady());

	}

	public void onHelp() {
		helpPanel.onShow();
	}

	public void onHelpBack() {
		helpPanel.onHide();
	}

	public void menuPanel2RoleSelectPanel() {
		// The swap runs only after the 0.2 s fade-out ends, so the menu is hidden once
		// transparent, and the role select panel then fades up to full alpha.
		menuPanel.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.run(new Runnable() {
			@Override
			public void run() {
				menuPanel.setVisible(false);

				roleSelectPanel.addAction(Actions.fadeIn(0.2f));
				roleSelectPanel.setVisible(true);
			}
		})));
	}

	public void roleSelectPanel2MenuPanel() {
		// The same swap in reverse; the menu panel fades back up from the alpha 0 its own fade-out
		// left.
		roleSelectPanel.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.run(new Runnable() {
			@Override
			public void run() {
				roleSelectPanel.setVisible(false);

				menuPanel.addAction(Actions.fadeIn(0.2f));
				menuPanel.setVisible(true);
			}
		})));
	}

	public void rSPanel2NIPanel(int id) {
		roleSelectPanel.setVisible(false);
		nameInputPanel.setVisible(true);
		nameInputPanel.goIn(id);
	}

	public void nIPanel2RSPanel() {
		nameInputPanel.setVisible(false);
		roleSelectPanel.setVisible(true);
	}

	public void firstInitState() {
		// Resets alpha to opaque because a fade-out in menuPanel2RoleSelectPanel can leave the
		// menu panel transparent.
		menuPanel.setColor(1, 1, 1, 1);
		menuPanel.setVisible(true);
		roleSelectPanel.setVisible(false);
		nameInputPanel.setVisible(false);
	}

	/**
	 * First visible panel wins. The achievement show panel and the coin dialog come first because
	 * they open over other panels, and the name input before role select because it is entered
	 * from it. With none of them visible, back exits the game.
	 */
	public void on_backKey() {
		if (achShowPanel.isVisible()) {
			onAchShowBack();
		} else if (warningDialog_Shop.isVisible()) {
			warningDialog_Shop.onHide();
		} else if (loginBonusDialog.isVisible()) {
			onLoginBonusDlgBack();
		} else if (helpPanel.isVisible()) {
			onHelpBack();
		} else if (nameInputPanel.isVisible()) {
			nIPanel2RSPanel();
		} else if (roleSelectPanel.isVisible()) {
			roleSelectPanel2MenuPanel();
		} else if (shopPanel.isVisible()) {
			onShopBack();
		} else if (achievementPanel.isVisible()) {
			onAchievementBack();
		} else if (settingPanel.isVisible()) {
			onSetting_back();
		} else if (turntablePanel.isVisible()) {
			// The turntable closes through its own onBack rather than onTurntable_back.
			turntablePanel.onBack();
		} else if (rolePanel.isVisible()) {
			onRoleBack();
		} else if (warningDialog.isVisible()) {
			warningDailogBack();
		} else {

			game.exit();
		}
	}

	public void menu2Scene() {
		game.setSceneScreen();
		// The scene is reset only after the game has switched to it.
		game.sceneScreen.initState();
	}

	public void onlyShowMenuPanel() {
		menuPanel.setColor(1, 1, 1, 1);
		menuPanel.setVisible(true);
		roleSelectPanel.setVisible(false);
		nameInputPanel.setVisible(false);
	}

	public void selectedRole(int id) {
		game.role.setId(id);
		menuPanel.updateRoleIcon(game.role);

	}

	public void applayParitcle(float x, float y) {
		particleManager.applayParticle(x, y);
	}

	/**
	 * The flag records which panel was paused so that onAchShowBack resumes that one.
	 */
	public void onAchShow_byShop() {
		isTriggerByShop = true;
		shopPanel.onPause();
		achShowPanel.show();
	}

	public void onAchShow_bySkill() {
		isTriggerBySkill = true;
		rolePanel.onPause();
		achShowPanel.show();
	}

	public void onAchShowBack() {
		achShowPanel.hide();
		// Each close resumes one panel, the shop first; if both flags were set, the skill flag
		// stays set for the next close.
		if (isTriggerByShop) {
			isTriggerByShop = false;
			shopPanel.onResume();
		}else if(isTriggerBySkill){
			isTriggerBySkill=false;
			rolePanel.onResume();
		}
	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		camera.update();
		spriteBatch.setProjectionMatrix(camera.combined);

		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// The stage is first in the multiplexer, so widgets see each key before the back handler.
		InputMultiplexer im = new InputMultiplexer(stage);
		im.addProcessor(new InputAdapter() {
			public boolean keyUp(int keycode) {
				// Handled on key release; returning false leaves the event unconsumed.
				if (keycode == Keys.ESCAPE || keycode == Keys.BACK)
					on_backKey();
				return false;
			}
		});
		Gdx.input.setInputProcessor(im);
		// Catching the back key keeps the system from acting on it, so on_backKey decides, and
		// exits only when nothing is open.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
