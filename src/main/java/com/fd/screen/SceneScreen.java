/*
 * Handles scene selection between menu and play: an 800x480 stage holds the scene select panel,
 * the map panel of one scene, a scene-complete popup, a replay warning dialog and particles. The
 * select and map panels take turns being visible. The complete popup and the warning dialog pause
 * the map panel while shown and resume it when closed. PlayScreen returns here through initState
 * or restartScene.
 */
package com.fd.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.main.FindSomethingGame;
import com.fd.resource.Setting;
import com.fd.ui.container.SceneComplete;
import com.fd.ui.container.SceneMapPanel;
import com.fd.ui.container.SceneSelectPanel;
import com.fd.ui.manager.ParticleManager;
import com.fd.ui.widget.ExtendHitButton;
import com.fd.ui.widget.FDDialog;

public class SceneScreen implements Screen{

	public FindSomethingGame game;
	
	SpriteBatch spriteBatch;
	Stage stage;
	
	Camera camera;

	public SceneSelectPanel sceneSelectPanel;
	public SceneMapPanel sceneMapPanel;
	public SceneComplete sceneComplete;
	FDDialog warningDialog;
	
	ParticleManager particleManager;
	
	public SceneScreen(FindSomethingGame game){
		this.game = game;
		spriteBatch = game.spriteBatch;
		stage = new Stage(800, 480, false,spriteBatch);
		camera = stage.getCamera();
		initUIs();
		init_Dialog();
		
		particleManager = new ParticleManager();
		stage.addActor(particleManager);
	}
	
	private void initUIs(){
		sceneSelectPanel = new SceneSelectPanel(0,0,800,480,this);
		stage.addActor(sceneSelectPanel);
		
		sceneMapPanel = new SceneMapPanel(0,0,800,480,this);
		sceneMapPanel.setVisible(false);
		stage.addActor(sceneMapPanel);
		
		// The scene-complete popup uses the same 200,80 placement and 378x300 size as PlayScreen's
		// new-title popup.
		sceneComplete = new SceneComplete(200,80,378,300,this);
		stage.addActor(sceneComplete);
	}
	
	private void init_Dialog(){
		ExtendHitButton btn_result = ExtendHitButton.generateBtn(0, 0,"d_done1","d_done2");
		btn_result.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Confirming replay resets the map panel's current scene, then closes the dialog
				// and resumes the map the same way as cancelling.
				sceneMapPanel.reset_CurScene();
				warningDialog_back();
				super.clicked(event, x, y);
			}
		});
		ExtendHitButton btn_back = ExtendHitButton.generateBtn(0, 0,"d_close1","d_close2");
		btn_back.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				warningDialog_back();
				super.clicked(event, x, y);
			}
		});
		warningDialog = new FDDialog(this).setDoneButton(btn_result).setCancleButton(btn_back).setText("This scene is completed, replay again!");
		stage.addActor(warningDialog);
	}
	
	public void scenePanel2SceneMapPanel(int sceneId){
		sceneSelectPanel.onHide();
		sceneMapPanel.onShow(sceneId);
	}
	
	public void sceneMapPanel2ScenePanel(){
		sceneSelectPanel.onShow();
		// The map panel is hidden with setVisible instead of onHide, so any hide effect it has is
		// skipped.
		sceneMapPanel.setVisible(false);
	}
	
	public void restartScene(int sceneId){
		sceneSelectPanel.onHide();
		// Used when a failed level is restarted from PlayScreen: the select panel is hidden and
		// the map panel resets its current scene.
		sceneMapPanel.reset_CurScene();
	}
	
	public void initState(){
		sceneSelectPanel.onShow();
		sceneMapPanel.setVisible(false);
	}
	
	public void showSceneComplete(){
		sceneMapPanel.onPause();
		sceneComplete.onShow(sceneMapPanel.sceneId);
		particleManager.applayParticle(400, 270);
	}
	
	/**
	 * Resumes the map before switching back to the select panel, then unlocks the next scene and
	 * grants the bonus of 5. Last, it advances the finished scene's current level in Setting.
	 */
	public void sceneCompleteBack(){
		sceneMapPanel.onResume();
		sceneMapPanel2ScenePanel();
		sceneSelectPanel.scenePanel.unLock_nextScene();
		sceneComplete.bouns(5);
		Setting.scene_levels_cur[sceneMapPanel.sceneId] ++;
	}
	
	public void showWarningDialog(){
		sceneMapPanel.onPause();
		warningDialog.onShow();
	}
	
	public void warningDialog_back(){
		sceneMapPanel.onResume();
		warningDialog.onHide();
	}
	
	@Override
	public void render(float delta) {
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
		Gdx.input.setCatchBackKey(true);
		// The stage sees input first; the key handler returns false so the key event still reaches
		// later processors.
		InputMultiplexer inputMutiplexer = new InputMultiplexer(stage);
		inputMutiplexer.addProcessor(new InputAdapter(){
			@Override
			public boolean keyUp(int keycode) {
				//back key or escape key
				if(keycode == 4||keycode == 111){
					on_backKey();
				}
				return false;
			}
		});
		Gdx.input.setInputProcessor(inputMutiplexer);
	}

	public void on_backKey(){
		// On the map, back is ignored while the complete popup shows; it closes the warning dialog
		// if open, otherwise returns to scene selection. From scene selection it goes to the menu.
		if(sceneMapPanel.isVisible()){
			if(!sceneComplete.isVisible()){
				if(warningDialog.isVisible()){
					warningDialog_back();
				}else {
					sceneMapPanel2ScenePanel();
				}
			}
		}else if(sceneSelectPanel.isVisible()){
			game.setMenuScreen();
		}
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

	public void applayParitcle(float x, float y){
		particleManager.applayParticle(x, y);
	}
	
}
