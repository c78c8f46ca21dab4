/*
 * Runs one play session: an 800x480 stage holds the play panel with every overlay (pause, fail,
 * victory, revival, endless result, role, shop, achievement, title, dialogs, particles, tutorial)
 * as hidden actors. Each is shown and hidden in response to callbacks from those panels. The
 * shared gameState.state decides what the back key, the shop and the result flow do. It is set to
 * 1 when play starts or resumes, 2 on pause, 3 on victory and 4 on the failure path. A level end
 * goes through prepareGameResult, then the optional achievement panel, then showGameResult. That
 * call picks the fail, victory or endless panel, and the menu or scene exits save progress into
 * Setting according to the same state.
 */
package com.fd.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.main.FindSomethingGame;
import com.fd.resource.AudioProcess;
import com.fd.resource.Setting;
import com.fd.ui.container.AchievementShowPanel;
import com.fd.ui.container.EndlessResultPanel;
import com.fd.ui.container.FailPanel;
import com.fd.ui.container.NewTitle;
import com.fd.ui.container.PausePanel;
import com.fd.ui.container.PlayPanel;
import com.fd.ui.container.RevivalPanel;
import com.fd.ui.container.RolePanel;
import com.fd.ui.container.ScenePanel;
import com.fd.ui.container.ShopPanel;
import com.fd.ui.container.Tutorial;
import com.fd.ui.container.VictoryPanel;
import com.fd.ui.manager.ParticleManager;
import com.fd.ui.widget.ExtendHitButton;
import com.fd.ui.widget.FDDialog;
import com.fd.world.GameState;
import com.fd.world.Role;

public class PlayScreen implements Screen{
	
	public FindSomethingGame game;
	
	SpriteBatch spriteBatch;
	Stage stage;
	
	Camera camera;

	public PlayPanel playPanel;
	public FailPanel failPanel;
	public PausePanel pausePanel;
	public VictoryPanel victoryPanel;
	public RevivalPanel revivalPanel;
	public EndlessResultPanel endlessResultPanel;
	public NewTitle newTitle;
	public RolePanel rolePanel;
	public ShopPanel shopPanel;
	public AchievementShowPanel achShowPanel;
	ParticleManager particleManager;
	public FDDialog rateDialog;
	
	public GameState gameState = new GameState();
	FDDialog promptDialog;
	FDDialog warningDialog;
	public FDDialog warningDialog_Shop;
	
	/**
	 * Set when the achievement panel is opened from the shop, so onAchShowBack resumes the shop
	 * instead of showing the game result.
	 */
	boolean isTriggerByShop = false;  //是否由商店触发的成就
	/**
	 * Same as isTriggerByShop but for the role panel; the two flags are checked in that order and
	 * each is cleared when used.
	 */
	boolean isTriggerBySkill= false;  //是否由技能触发的
	
	Tutorial tutorial;

	Matrix4 newMatrix = new Matrix4();
	Matrix4 oldMatrix = new Matrix4();
	
	public PlayScreen(FindSomethingGame game){
		this.game = game;
		
		spriteBatch = game.spriteBatch;
		// Every panel is laid out in this fixed 800x480 virtual space, which is why the
		// coordinates below are absolute pixel values.
		stage = new Stage(800, 480, false,spriteBatch);
		camera = stage.getCamera();
		
		initUIs();
		particleManager = new ParticleManager();
		stage.addActor(particleManager);
		
		tutorial = new Tutorial(0,0,800,480,this);
		stage.addActor(tutorial);
	}
	
	/**
	 * Builds the same panels on an 800x960 stage whose orthographic camera is rotated by the given
	 * angle before any actor is added.
	 */
	public PlayScreen(FindSomethingGame game, float rotation){
		this.game = game;
		spriteBatch = game.spriteBatch;
		stage = new Stage(800, 960, false,spriteBatch);
		camera = stage.getCamera();
		((OrthographicCamera)camera).rotate(rotation);
		initUIs();
	}
	
	private void initUIs(){
		playPanel = new PlayPanel(this);
		stage.addActor(playPanel);
		
		pausePanel = new PausePanel(this);
		pausePanel.setVisible(false);
		stage.addActor(pausePanel);
		
		// Fail, victory and endless result panels share this 366 height and sit at the bottom of
		// the stage.
		float panel_h = 366;
		
		failPanel = new FailPanel(0,0,800,panel_h,this);
		failPanel.setVisible(false);
		stage.addActor(failPanel);
		
		victoryPanel = new VictoryPanel(0,0,800,panel_h,this);
		victoryPanel.setVisible(false);
		stage.addActor(victoryPanel);
		
		float dilaog_w = 450;
		float dialog_h = 300;
		// Centred on the 800x480 stage: (800-450)/2 = 175 horizontally is close to 188, and
		// (480-300)/2 = 90 vertically is less than the 128 used.
		revivalPanel = new RevivalPanel(
				188,
				128,
				dilaog_w,dialog_h,
				this);
		revivalPanel.setVisible(false);
		stage.addActor(revivalPanel);
		
		dialog_h = 366;
		
		endlessResultPanel = new EndlessResultPanel(0,0,800,dialog_h,this);
		endlessResultPanel.setVisible(false);
		stage.addActor(endlessResultPanel);
		
		rolePanel = new RolePanel(0,0,800,480,this);
		rolePanel.setVisible(false);
		stage.addActor(rolePanel);
		
		shopPanel = new ShopPanel(10,0,800,480,this);
		shopPanel.setVisible(false);
		stage.addActor(shopPanel);
		
		achShowPanel = new AchievementShowPanel(0,0,800,480,this);
		achShowPanel.setVisible(false);
		stage.addActor(achShowPanel);
		
		newTitle = new NewTitle(200,80,378,300,this);
		stage.addActor(newTitle);
		
		init_Dialog();
	}
	
	/**
	 * Shows a title-less message dialog and pauses play; its done button hides it and calls
	 * onDailogBack, which resumes the play panel.
	 */
	public void onDailog_prompt(String text){
		promptDialog.setTitle("");
		promptDialog.setText(text);
		promptDialog.onShow();
		playPanel.onPause_noFView();
	}
	
	public void onDailogBack(){
		playPanel.onResume();
	}
	
	public void onDailog_warning2Menu(){
		warningDialog.onShow();
		playPanel.onPause_noFView();
	}
	
	private void init_Dialog(){
		
		ExtendHitButton btn_done1 = ExtendHitButton.generateBtn(0, 0,"d_done1","d_done2");
		btn_done1.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				promptDialog.onHide();
				onDailogBack();
				super.clicked(event, x, y);
			}
		});
		// The prompt dialog has only a done button, so closing it always resumes play.
		promptDialog = new FDDialog(this).setDoneButton(btn_done1);
		stage.addActor(promptDialog);
		
		ExtendHitButton btn_done2 = ExtendHitButton.generateBtn(0, 0,"d_done1","d_done2");
		btn_done2.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Resets stars for the scene's next level before leaving; back2SceneScreen then
				// saves according to the current gameState.
				backLastPoint();
				back2SceneScreen();
				super.clicked(event, x, y);
			}
		});
		ExtendHitButton btn_cancle2 = ExtendHitButton.generateBtn(0, 0,"d_close1","d_close2");
		btn_cancle2.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Cancelling returns to the fail panel, which onShowShop may have hidden earlier.
				warningDialogBack();
				super.clicked(event, x, y);
			}
		});
		// tip_reset is already set here because field initializers run before the constructor
		// body, even though the field is declared at the end of the class.
		warningDialog = new FDDialog(this).setDoneButton(btn_done2).setCancleButton(btn_cancle2).setText(tip_reset);
		stage.addActor(warningDialog);
		
		ExtendHitButton btn_done3 = ExtendHitButton.generateBtn(0, 0,"d_done1","d_done2");
		btn_done3.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onShowShop_byRole();
				super.clicked(event, x, y);
			}
		});
		ExtendHitButton btn_cancle3 = ExtendHitButton.generateBtn(0, 0,"d_close1","d_close2");
		btn_cancle3.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				warningDialog_Shop.onHide();
				super.clicked(event, x, y);
			}
		});
		// The done button opens the shop through onShowShop_byRole, so closing that shop later
		// does not resume the game.
		warningDialog_Shop = new FDDialog(this).setDoneButton(btn_done3).setCancleButton(btn_cancle3).setText("金币不足,需要免费获得一些金币吗?");
		stage.addActor(warningDialog_Shop);
		
		ExtendHitButton btn_done4 = ExtendHitButton.generateBtn(0, 0,"d_done1","d_done2");
		btn_done4.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Onrate();
				super.clicked(event, x, y);
			}
		});
		ExtendHitButton btn_cancle4 = ExtendHitButton.generateBtn(0, 0,"d_close1","d_close2");
		btn_cancle4.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showRateDialog_back();
				super.clicked(event, x, y);
			}
		});
	}
	
	
	private void Onrate(){
		game.rate();
		showRateDialog_back();
	}
	
	public void showRateDialog(){
		// The rate dialog only appears when isNeedRate holds, and while it shows the victory panel
		// is paused; showRateDialog_back resumes it.
		if(isNeedRate()){
			rateDialog.onShow();
			victoryPanel.onPause();
		}
	}
	
	public void showRateDialog_back(){
		rateOver = true;
		rateDialog.onHide();
		victoryPanel.onResume();
	}
	
	
	boolean rateOver = true;
	/**
	 * True only in game mode 1, when Setting.isRate is false, on level 2 of scene 1, and while
	 * rateOver is false.
	 */
	public boolean isNeedRate(){
		return (game.gameMode==1
				&&!Setting.isRate
				&&playPanel.levelId==2
				&&playPanel.sceneId==1
				&&!rateOver);
	}
	//====================================================================
	boolean onShowShop_byRole = false; 
	public void onShowShop_byRole(){
		warningDialog_Shop.onHide();
		shopPanel.onShow();
		shopPanel.selectShopShow(2, 0);
		onShowShop_byRole = true;
	}
	
	public void onShowShop(int shopId){
		playPanel.onPause_noFView();
		shopPanel.onShow();
		shopPanel.selectShopShow(1,shopId);
		// In state 4 the fail panel is hidden behind the shop, and onShopBack shows it again.
		if(gameState.state == 4) failPanel.setVisible(false);
	}
	
	public void onShopBack(){
		shopPanel.onHide();
		// Clearing the flag before returning lets the next shop visit follow the normal
		// state-based path.
		if(onShowShop_byRole){
			onShowShop_byRole = false;
			return;
		}
		// State 1 means play was running, so it is resumed. State 4 brings back the fail panel,
		// and any other state only closes the shop.
		if(gameState.state == 1) resumeGame();
		if(gameState.state == 4) {
			failPanel.setVisible(true);
			game.showFeatureView();
		}
	}
	//====================================================================
	public void warningDialogBack(){
		warningDialog.onHide();
		failPanel.setVisible(true);
		game.showFeatureView();
	}
	
	public void warningDialogShopBack(){
		warningDialog_Shop.onHide();
	}
	
	//====================================================================
	public void onAchShow(){
		achShowPanel.show();
	}
	
	public void applayParitcle(float x, float y){
		particleManager.applayParticle(x, y);
	}
	
	public void onAchShow_byShop(){
		isTriggerByShop = true;
		shopPanel.onPause();
		achShowPanel.show();
	}
	
	public void onAchShow_bySkill(){
		isTriggerBySkill = true;
		rolePanel.onPause();
		achShowPanel.show();
	}
	
	/**
	 * The origin flags are tested in order shop, then skill. If neither is set, the achievement
	 * panel came from prepareGameResult and the level result is shown next.
	 */
	public void onAchShowBack(){
		achShowPanel.hide();
		if(isTriggerByShop){
			isTriggerByShop = false;
			shopPanel.onResume();
		}else if(isTriggerBySkill){
			isTriggerBySkill = false;
			rolePanel.onResume();
		}else{
			//游戏的结果
			showGameResult();
		}
	}
	
	//询问是否去获得金币
	public void go2CoinShop(){
		warningDialog_Shop.onShow();
	}
	
	public void startGame(int sceneId,int levelId){
		// Result and pause panels are reset before the level loads, so no state from the previous
		// round carries over.
		initPanelState();
		playPanel.startGame(sceneId, levelId);
		gameState.setState(1);
	}
	
	public void startNextLevel(){
		playPanel.startNextLevel();
		gameState.setState(1);
		victoryPanel.hide();
	}
	
	public void restartGame(){
		playPanel.onRestart();
		gameState.setState(1);
	}
	
	public void initPanelState(){
		failPanel.initState();
		victoryPanel.initState();
		pausePanel.initState();
	}
	
	public void backLastPoint(){
		warningDialog.setVisible(false);
		// Reads the current level index of the selected scene and resets stars from the next one;
		// for example a current value of 3 calls resetStar(sceneId, 4).
		int curS = Setting.scene_levels_cur[ScenePanel.sceneId];
		Setting.resetStar(ScenePanel.sceneId,curS+1);
	}
	
	public void restartGame_SceneCur(){
		failPanel.setVisible(false);
		game.setSceneScreen();
		game.sceneScreen.restartScene(ScenePanel.sceneId);
	}
	
	
	public void pauseMusic(){
		if(game.gameMode != 2){ 
			AudioProcess.pauseMusic("audio/playbg1.ogg");
		}
		else {
			AudioProcess.pauseMusic("audio/playbg2.ogg");
			System.out.println("pause the vs music..");
		}
	}
	
	public void resumeMusic(){
		// Only the mode other than 2 restarts its loop, and not while the screen is locked; mode 2
		// music is not restarted here.
		if(game.gameMode != 2 && !FindSomethingGame.isLockScreening)AudioProcess.playMusicLoop("audio/playbg1.ogg");
	}
	
	public void onPause(){
		// canRespond guards against acting on the pause panel while it cannot take input;
		// onPausBack uses the same check.
		if(pausePanel.canRespond()){
			playPanel.onPause();
			pausePanel.show();
			gameState.setState(2);
			pauseMusic();
		}
	}
	
	/**
	 * Same as onPause but shows the pause panel by show_location and skips the canRespond check.
	 */
	public void onPause_location(){
		playPanel.onPause();
		pausePanel.show_location();
		gameState.setState(2);
		pauseMusic();
	}
	
	public void onPausBack(){
		if(pausePanel.canRespond()){
			pausePanel.hide();
			resumeGame();
		}
	}
	
	public void resumeGame(){
		playPanel.onResume();
		gameState.setState(1);
		resumeMusic();
	}
	
	public void onFailed(PlayPanel playPanel){
		// The interstitial is requested first, then play is paused and state 4 set before the fail
		// panel reads the play panel.
		FindSomethingGame.showInterstitial();
		playPanel.onPause();
		gameState.setState(4);
		failPanel.show(playPanel);
		game.check_show_fullscreen_small_on_game_finish();
	}
	
	public void onVictory(PlayPanel playPanel){
		FindSomethingGame.showInterstitial();
		playPanel.onPause();
		gameState.setState(3);
		victoryPanel.show(playPanel);
		pauseMusic();
		game.check_show_fullscreen_small_on_game_finish();
	}
	
	/**
	 * Endless mode leaves gameState.state unchanged here; it stays at the value given to
	 * prepareGameResult.
	 */
	public void onEndlessResult(PlayPanel playPanel){
		endlessResultPanel.show(playPanel);
		playPanel.onPause();
		pauseMusic();
	}
	
	public void onRole(){
		rolePanel.onShow();
		rolePanel.setShowId(1);
	}
	
	public void onRoleBack(){
		rolePanel.onHide();
		// Each result panel refreshes its role icon so a role change made in the role panel shows
		// when the player returns.
		victoryPanel.updateRoleIcon();
		failPanel.updateRoleIcon();
		endlessResultPanel.updateRoleIcon();
		warningDialogShopBack();
		// The feature view is shown again only behind a victory or fail result.
		if(gameState.state == 4 || gameState.state == 3)game.showFeatureView();
	}
	
	public void prepareGameResult(int state){
		// The state is stored before the achievement check because showGameResult reads it,
		// possibly later through onAchShowBack.
		gameState.setState(state);
		playPanel.onPause();
		if(achShowPanel.hasUnlockNewAch(playPanel)){
			onAchShow();
		}else{
			showGameResult();
		}
	}
	
	/**
	 * State 4 does not always end in failure: in mode 3 it leads to the endless result, and for a
	 * coin level to victory. Any state other than 3 or 4 shows nothing.
	 */
	public void showGameResult(){
		if(gameState.state == 4){
			if(game.gameMode == 3){
				playPanel.saveEndlessRecord();
				onEndlessResult(playPanel);
			}else if(playPanel.level_type == PlayPanel.coin_level)onVictory(playPanel);
			else{
				onFailed(playPanel);
				// Only a plain failure marks the scene over here; the endless and coin-level
				// branches leave the flag alone.
				Setting.scene_levels_isOver[ScenePanel.sceneId] = true;				
			}
		}else if(gameState.state == 3){
			onVictory(playPanel);
		}
	}
	
	public void saveGameNewStateInf(){
		Setting.scene_levels_isOver[ScenePanel.sceneId] = true;
		// Advances the scene's current level before writing all settings with save_inf.
		Setting.scene_levels_cur[ScenePanel.sceneId] ++; 
		Setting.save_inf();
	}
	
	public void showNewTitle(){
		// Title ids stop at 7, and a promotion needs progress of at least 100. Without one, the
		// flow goes straight on to the rate dialog.
		if(Setting.hasTitleId >= 7||
				Role.getTitleProgress_new(Setting.hasTitleId,Setting.exp)<100){
			showRateDialog();
			return;
		}
		// For example hasTitleId 2 with full progress becomes 3, the victory panel is paused, and
		// newTitleBack later resumes it and tries the rate dialog.
		Setting.hasTitleId ++;
		victoryPanel.onPause();
		newTitle.onShow(Setting.hasTitleId);
		particleManager.applayParticle(400, 270);
	}
	
	public void newTitleBack(){
		victoryPanel.onResume();
		showRateDialog();
	}
	
	public void showTutorial(){
		if(game.gameMode != 2){
			// Mode 2 never shows the tutorial. Otherwise play is paused by onPause_noLayer while
			// the tutorial is visible.
			tutorial.onShow();
			playPanel.onPause_noLayer();
		}
	}
	
	public void tutorialBack(){
		tutorial.onHide();
		resumeGame();
		// After the tutorial closes, play resumes and the first target is highlighted.
		playPanel.showFirstTarget();
	}
	
	//loading
	public void loading(int sceneId,int levelId){
		startGame(sceneId, levelId);
	}
	
	//to menu scene
	public void back2MenuScreen(){
		// All three modes go to the menu, and only mode 1 saves progress. Any other mode skips the
		// switch but still swaps the music.
		switch(game.gameMode){
		case 1:
			game.setMenuScreen();
			game.menuScreen.firstInitState();
			saveGame();
			break;
		case 2:  //对战模式
			game.setMenuScreen();
			game.menuScreen.firstInitState();
			break;
		case 3:
			game.setMenuScreen();
			game.menuScreen.firstInitState();
			break;
		}
		pauseMusic();
		AudioProcess.playMusicLoop("audio/menu.ogg");
	}
	
	//to scene screen
	public void back2SceneScreen(){
		// Like back2MenuScreen but returns to scene selection; only mode 1 saves.
		switch(game.gameMode){
		case 1:
			showScene();
			saveGame();
			break;
		case 2:  //对战模式
			showScene();
			break;
		case 3:
			showScene();
			break;
		}
		pauseMusic();
		AudioProcess.playMusicLoop("audio/menu.ogg");
	}
	
	public void showScene(){
		game.setSceneScreen();
		game.sceneScreen.initState();
	}
	
	public void saveGame(){
		// State 4 only marks the scene over in memory, while state 3 also writes settings. State 2
		// (paused) stores the running level through game.save unless sceneId is 0. State 1 stores
		// nothing.
		switch(gameState.state){
			case 4:
				Setting.scene_levels_isOver[ScenePanel.sceneId] = true;
				break;
			case 3:
				Setting.scene_levels_isOver[ScenePanel.sceneId] = true;
				Setting.save_inf();
				break;
			case 2:
				if(ScenePanel.sceneId != 0){
					Setting.scene_levels_isOver[ScenePanel.sceneId] = false;
					game.save.save_gameData(ScenePanel.sceneId,playPanel);
				}
				break;
		}
	}
	
	@Override
	public void render(float delta) {
		// The camera is updated and its matrix given to the shared sprite batch before drawing,
		// because the batch is shared with the game and may hold another screen's projection.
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
		// The stage is the first processor, so UI actors see each event before the back-key
		// handler; returning false leaves the key unconsumed.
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
		// While the tutorial is visible the back key does nothing. Otherwise the first visible
		// overlay in the order pause, shop, role, warning is closed. With no overlay open, back
		// pauses a running, unpaused level.
		if(tutorial.isVisible())return;
		if(pausePanel.isVisible()){
			onPausBack();
		}else if(shopPanel.isVisible()){
			onShopBack();
		}else if(rolePanel.isVisible()){
			onRoleBack();
		}else if(warningDialog.isVisible()){
			warningDialogBack();
		}else {
			if(gameState.state == 1 && !playPanel.isPause) onPause();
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

	public String tip_coinLevel = "特殊道具在金币关卡无效!";
	public String tip_noDirty = "没有污染物!";
	public String tip_reset = "退出本关,回到主界面";
	
	public void onRevival(){
	}
	
}
