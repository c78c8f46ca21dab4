package com.fd.main;

import android.os.Message;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.resource.Save;
import com.fd.resource.Setting;
import com.fd.screen.LoadingScreen;
import com.fd.screen.MenuScreen;
import com.fd.screen.PlayScreen;
import com.fd.screen.SceneScreen;
import com.fd.screen.VSScreen;
import com.fd.ui.container.ScenePanel;
import com.fd.world.Role;

/**
 * The game: owns the screens and switches between them, and hands ads, sounds, toasts and exit to
 * the activity. gameMode is 1 story, 2 VS, 3 endless.
 */
public class FindSomethingGame extends Game {

	/** 0 small, 1 mid, 2 big. */
	public static int screen_size = 1;
	public static boolean isLockScreening = false;
	public static boolean isPad = false;
	public static float gScaleX = 1, gScaleY = 1;
	public static boolean orientation_landscape = true;
	public static boolean loginBonus = false;
	public static boolean isPreReadingOver = false;

	static FindSomethingActivity activity;

	public AssetManager mAssetManager;
	public SpriteBatch spriteBatch;
	public int gameMode = 1;
	public Role role;
	public Save save;
	public MenuScreen menuScreen;
	public SceneScreen sceneScreen;
	PlayScreen playScreen;
	VSScreen vsScreen;
	LoadingScreen loadingScreen;
	/** The screen that the common loading returns to. */
	Screen lastScreen;
	int sceneId;

	public FindSomethingGame(FindSomethingActivity activity) {
		FindSomethingGame.activity = activity;
		save = new Save(activity);
	}

	public static void startInit() {
		isLockScreening = false;
		isPreReadingOver = false;
		loginBonus = false;
	}

	/**
	 * Sizes by the longer side in pixels: under 800 is small, under 1280 mid, else big.
	 */
	public static void screen_parasInit(int w, int h, float density, boolean isPad) {
		FindSomethingGame.isPad = isPad;
		screen_size = w < 800 ? 0 : (w < 1280 ? 1 : 2);
	}

	@Override
	public void create() {
		mAssetManager = new AssetManager();
		Resource.pre_load(mAssetManager);
		loadingScreen = new LoadingScreen(this);
		loadingScreen.initState(3);
		setScreen(loadingScreen);
	}

	public void first_over_loading() {
		Resource.asyn_loading(mAssetManager);
		role = new Role(0, 0);
		menuScreen = new MenuScreen(this);
		setScreen(menuScreen);
		AudioProcess.playMusicLoop(AudioProcess.MusicName.menu);
		isPreReadingOver = true;
		if (loginBonus) {
			menuScreen.onLoginBonusDlg();
		}
	}

	public void over_loading() {
		setScreen(lastScreen);
	}

	public void preLevel_overLoading() {
		Resource.getLoad_pics(gameMode, sceneId);
		if (gameMode == 2) {
			setScreen(vsScreen);
			vsScreen.start();
		} else {
			setScreen(playScreen);
			playScreen.playPanel.setMusic_2PlayScreen();
			playScreen.playPanel.startGame();
		}
	}

	/**
	 * Queues the level's pictures and shows the level loading.
	 */
	public void preLoad_levelResource(int sceneId, int levelId) {
		this.sceneId = sceneId;
		Resource.preLoad_pics(this, sceneId, gameMode == 2 ? 0 : playScreen.playPanel.level_type);
		loadingScreen.initState(2);
		setScreen(loadingScreen);
	}

	/** A saved story level of the current scene is resumed. */
	public boolean isResumeData() {
		return gameMode != 2 && !Setting.scene_levels_isOver[ScenePanel.sceneId];
	}

	public void setNotResumeData() {
		Setting.scene_levels_isOver[ScenePanel.sceneId] = true;
	}

	public void setGameMode(int gameMode) {
		this.gameMode = gameMode;
	}

	public void start_VSGame() {
		if (vsScreen == null) {
			vsScreen = new VSScreen(this);
		}
		vsScreen.loading();
	}

	public void setMenuScreen() {
		setScreen(menuScreen);
	}

	public void setSceneScreen() {
		if (sceneScreen == null) {
			sceneScreen = new SceneScreen(this);
		}
		setScreen(sceneScreen);
	}

	public void setPlayScreen(int sceneId, int levelId) {
		if (playScreen == null) {
			playScreen = new PlayScreen(this);
		}
		playScreen.loading(sceneId, levelId);
	}

	/**
	 * After the activity resumes, textures are reloaded through the common loading, which then
	 * returns to the screen that was showing.
	 */
	public void setLoadingScreen() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (getScreen() != loadingScreen) {
					lastScreen = getScreen();
					loadingScreen.initState(1);
					setScreen(loadingScreen);
				}
			}
		});
	}

	public void hideFV_InPlayScreen() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.hideBanner();
			}
		});
	}

	public void showFeatureView() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.showBanner();
			}
		});
	}

	/** The interstitial itself is shown by the caller, before this. */
	public void check_show_fullscreen_small_on_game_finish() {
	}

	public static boolean isVideoReady() {
		return activity != null && activity.isVideoReady();
	}

	public static void showRewarded(int type) {
		if (activity != null) {
			activity.showRewardedVideo(type);
		}
	}

	public static void showVideoToast(String message) {
		if (activity != null) {
			activity.showVideoToast(message);
		}
	}

	public static void showInterstitial() {
		if (activity != null) {
			activity.showInterstitial();
		}
	}

	public void rate() {
		activity.rate();
	}

	public void buyCoins(int payValue) {
		activity.purchase(payValue);
	}

	public void tutrialOver() {
		Setting.tutiralOver();
	}

	private void sendMessage(int what) {
		activity.activityHandler.sendMessage(Message.obtain(activity.activityHandler, what));
	}

	public void exit() {
		sendMessage(ActivityHandler.exit);
	}

	public void handleGetCoinSound() {
		sendMessage(ActivityHandler.coinSound);
	}

	public void handleTurnSound() {
		sendMessage(ActivityHandler.turnSound);
	}

	public void showNameOver() {
		sendMessage(ActivityHandler.namelengthOver);
	}

	public void showInputName() {
		sendMessage(ActivityHandler.inputName);
	}

	public void pauseMusic() {
		AudioProcess.pauseAllMusic();
	}

	/**
	 * Focus is back: the music of the screen that shows plays again.
	 */
	public void lockScreenOver() {
		Screen screen = getScreen();
		if (screen == menuScreen || screen == sceneScreen) {
			AudioProcess.playMusicLoop(AudioProcess.MusicName.menu);
		} else if (screen == vsScreen) {
			AudioProcess.playMusicLoop(AudioProcess.MusicName.playbg2);
		} else if (screen == playScreen && playScreen.gameState.state == 1) {
			playScreen.resumeMusic();
		}
	}

	/**
	 * Runs twice per pause (the activity and the backend both call it): a running level is paused
	 * once, and the music stops.
	 */
	@Override
	public void pause() {
		if (playScreen != null && getScreen() == playScreen && playScreen.gameState.state == 1) {
			playScreen.onPause_location();
		}
		AudioProcess.pauseAllMusic();
		super.pause();
	}

	public void destory() {
		if (mAssetManager != null) {
			AudioProcess.stopAllMusic();
			Resource.disposeAllResource();
		}
		save.dispose();
		isPreReadingOver = false;
		activity = null;
	}
}
