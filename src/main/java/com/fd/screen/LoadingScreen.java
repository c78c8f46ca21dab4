/*
 * Shows a loading bar that advances while the game's asset manager loads, then hands control back
 * to the game. initState picks a mode (1, 2 or 3) and resets the counters. Each render draws the
 * background and stage, then setProgress dispatches to that mode's pacing method, which also calls
 * the asset manager's update once per frame. When update reports done and the mode's frame
 * condition holds, loadingOver calls the game callback for that mode.
 */
package com.fd.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.fd.main.FindSomethingGame;
import com.fd.resource.Resource;
import com.fd.ui.widget.FDProgress;

public class LoadingScreen implements Screen {
	Stage stage;
	SpriteBatch spriteBatch;
	Camera camera;
	/**
	 * Rate in percent per second, read only by the first-start pacing; initState sets it to 20.
	 */
	float add_p = 0;
	/**
	 * Counts frames spent with the bar at or past 100; the level and common modes wait on it
	 * before finishing.
	 */
	int next = 0;

	float progress = 0;
	public FindSomethingGame game;
	TextureRegion bg;

	FDProgress fdProgress;
	public int type = 0;
	TextureRegion wz;

	public LoadingScreen(FindSomethingGame game) {
		this.game = game;
		stage = new Stage(800, 480, false);

		spriteBatch = stage.getSpriteBatch();
		camera = stage.getCamera();

		// The game keeps this stage's batch, and the menu screen builds its stage on
		// game.spriteBatch, so both screens share one batch.
		game.spriteBatch = spriteBatch;
		initUIs();
	}

	public void initUIs() {
		bg = Resource.loading.findRegion("loading_bg");
		wz = Resource.loading.findRegion("loading_wz");
		fdProgress =  new FDProgress(0, 50, 350f);
		stage.addActor(fdProgress);
	}

	public void draw_loading(float delta) {
		drawBackground();
		camera.update();
		spriteBatch.setProjectionMatrix(camera.combined);

		stage.act();
		stage.draw();
	}

	private void drawBackground() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		camera.update();
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();

		// With blending off the background's alpha is ignored and it fully covers the cleared
		// frame; blending is back on before the text overlay, which only type 3 draws.
		spriteBatch.disableBlending();
		spriteBatch.draw(bg, 0, 0, 800, 480);
		spriteBatch.enableBlending();

		if (type == 3) {
			spriteBatch.draw(wz, 200, 10, 411, 34);
		}

		spriteBatch.end();

	}

	/**
	 * Must run before each loading pass, because loadingOver resets progress but not next, and a
	 * stale next would let the level or common mode finish on its first completed update.
	 */
	public void initState(int type) {
		progress = 0;
		fdProgress.setProgress(progress);
		next = 0;
		this.type = type;
		add_p = 20;
	}

	/**
	 * Advances the bar freely up to 20%, then no further than the asset
	 * manager's progress.
	 * 
	 * @param delta
	 */
	public void setProgress_firstStart(float delta) {
		float per = game.mAssetManager.getProgress() * 100;
		if (progress <= 20) {
			// Time based: with add_p 20 at 60 frames per second each frame adds about 0.33, so the
			// free stretch to 20 takes about one second.
			progress += add_p * delta;

		} else if (progress <= 50 && progress <= per) {
			progress += add_p * delta;
		} else if (progress <= 70 && progress<= per) {
			progress += add_p * delta;
		} else if (progress <= 100&& progress <= per) {
			progress += add_p * delta;
		}

		fdProgress.setProgress(progress);
		// next is capped at 100 here but never read by this mode's finish check, which fires as
		// soon as update() reports done, wherever the bar stands.
		if (progress >= 100 && next < 100) {
			next++;
		}
		if (game.mAssetManager.update()) {
			loadingOver();
		}
	}

	/**
	 * Advances the bar by one step per frame freely up to 30%, then no
	 * further than the asset manager's progress.
	 * 
	 * @param delta
	 */
	public void setProgress_levelStart(float delta) {
		float per = game.mAssetManager.getProgress() * 100;
		if (progress <= 30) {
			// Frame based: 31 frames take the bar from 0 past 30 whatever delta is.
			progress++;

		} else if (progress <= 50 && progress <= per) {
			progress++;
		} else if (progress <= 70&& progress <= per) {
			progress++;
		} else if (progress <= 100&& progress <= per) {
			progress++;
		} else if (per == 100) {
			progress++;
		}
		
		fdProgress.setProgress(progress);
		if (progress >= 100) {
			next++;
		}
		// Needs at least six frames at 100 or more (next > 5); the common mode needs three.
		if (game.mAssetManager.update() && next > 5) {
			loadingOver();
		}
	}

	/**
	 * Advances the bar by one step per frame freely up to 10%, then no
	 * further than the asset manager's progress.
	 * 
	 * @param delta
	 */
	public void setProgress_commonStart(float delta) {
		float per = game.mAssetManager.getProgress() * 100;

		if (progress <= 10) {
			progress++;

		} else if (progress <= 50 && progress <= per) {
			progress++;
		} else if (progress <= 70&& progress <= per) {
			progress++;
		} else if (progress <= 100&& progress <= per) {
			progress++;
		} else if (per == 100) {
			progress++;
		}

		fdProgress.setProgress(progress);

		if (progress >= 100) {
			next++;
		}
		if (game.mAssetManager.update() && next > 2) {
			loadingOver();
		}
	}

	public void setProgress(float delta) {
		switch (type) {
		case 1:
			setProgress_commonStart(delta);
			break;
		case 2:
			setProgress_levelStart(delta);
			break;
		case 3:
			setProgress_firstStart(delta);
			break;
		}
	}

	public void loadingOver() {
		System.out.println("Loading Over " + type);
		progress = 0;
		switch (type) {
		case 1:
			game.over_loading();
			System.out.println("start loading...");
			break;
		case 2:
			game.preLevel_overLoading();
			// After a level load the mode drops to common, so a pass started without initState
			// uses the common pacing.
			type = 1;
			System.out.println("prelevel..");
			break;
		case 3:
			game.first_over_loading();
			System.out.println("first start loading..");
			break;
		}
	}

	@Override
	public void render(float delta) {
		draw_loading(delta);
		setProgress(delta);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Leaves the back key to the system while loading; the menu screen's show turns catching
		// back on.
		Gdx.input.setCatchBackKey(false);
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
