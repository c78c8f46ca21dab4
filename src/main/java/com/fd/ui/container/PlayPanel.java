/*
 * Runs one round of a find-the-object game as an 800x480 scene2d group. It holds the picture
 * panel, the prop buttons, the timer, the target cards, the boss and the fly-in effects. A screen
 * starts a round through one of the startGame variants, or through load_game. These reset state
 * with initState and let Level fill up to three target slots in findAnswers. Each tap on a picture
 * element passes through checkPictureClick: matches go to checkWin and right, misses go to wrong.
 * Later, getNextFindAnswer either shows the next target or calls gameOver. Prop counts are shared
 * through the static Setting fields, or through the VS screen's propNums in VS play, and the
 * managed effects are stepped and drawn by hand in act and draw.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.animation.FindRightAnimation;
import com.fd.kingsky.frame.flash.FlashPlayer;
import com.fd.main.FindSomethingGame;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.PlayScreen;
import com.fd.screen.VSPlayScreen;
import com.fd.screen.VSScreen;
import com.fd.ui.manager.BoundCoinTextManager;
import com.fd.ui.manager.BoundCoinsManager;
import com.fd.ui.manager.BoundTimeManager;
import com.fd.ui.widget.Boss;
import com.fd.ui.widget.CoinShine;
import com.fd.ui.widget.PictureElementButton;
import com.fd.ui.widget.PropButton;
import com.fd.ui.widget.PropElementButton;
import com.fd.ui.widget.SemicircleButton;
import com.fd.ui.widget.TargetShowEx;
import com.fd.ui.widget.TestBtn;
import com.fd.ui.widget.Timer;
import com.fd.utils.DrawStringUtil;
import com.fd.utils.Level;
import com.fd.utils.RenderBackLayer;
import com.fd.world.FindAnswer;
import com.fd.world.GameStateData;
import com.fd.world.Skill;

import java.util.ArrayList;

/**
 * Only picturePanel, the pause button, the prop buttons and the timer are added as children. The
 * animations, managers, boss and target cards are not children, so act and draw must advance and
 * render them explicitly.
 */
public class PlayPanel extends Group{

	/**
	 * Owning screen; the panel reads the game mode, game state, dialogs and the game object
	 * through it.
	 */
	public PlayScreen screen;
	public GameStateData gameStateData;
	public PicturePanel picturePanel;
	
	/**
	 * Spawns the floating "+/- seconds" labels used by wrong taps and time props.
	 */
	BoundTimeManager boundTimeManager;		//飞时间
	public  Boss boss;						//对手
	public TargetShowEx targetShowEx;		//寻找目标卡牌展示
	TextureRegion mt_tex;   //“没有任何道具”贴图
	/**
	 * Drawn next to a prop button in place of its count whenever that count is zero or less.
	 */
	TextureRegion add_tex;   //"加"直接贴图
	
	public CoinShine coinShine;

	/**
	 * Both are set by startGame variants or setLevelType; level_type is derived from levelId,
	 * never set directly by callers here.
	 */
	public int levelId = 0;
	public int level_type = 0;
		
	public int sceneId = 0;
	
	int old_levelId = -1;
	int old_sceneId = -1;
	
    /**
     * Values of level_type; coin levels disable the eye, time and wipe props, and boss levels
     * enable the timed boss attack in boss_act.
     */
    public static final int common_level = 0;
    public static final int coin_level = 1;
    public static final int boss_level = 2;
	
	//智能提示
	public  ArrayList<FindAnswer> addFindClassify = new ArrayList<FindAnswer>();
	//智能提示
	public  ArrayList<ArrayList<FindAnswer>> addFindClassify_s = new ArrayList<ArrayList<FindAnswer>>();
	//本轮连续找到的目标数
	int onceMatchTime = 0;
	
	/**
	 * Seconds accumulated by boss_act since the last boss attack; reset to 0 on each attack and by
	 * initState and init_loadState.
	 */
	float bossAttackTime = 0;
	
	/**
	 * Panel coordinates where the coin shine effect is placed, beside the coin counter drawn from
	 * coinNum_x.
	 */
	public static final float coinShine_X = 480;
	public static final float coinShine_Y = 27;
	
	//随机产生金币道具的数目
	public  int  generate_CoinNum = 0;		
		
	/**
	 * The panel size is fixed to 800x480, the same area the pause overlay covers in draw.
	 */
	public PlayPanel(PlayScreen screen){
				
		this.screen = screen;
		
		setX(0);
		setY(0);
		setWidth(800);
		setHeight(480);
		
		// initUIs can read fields such as propBtn_x, time_x and timer_secd even though they are
		// declared further down, because Java runs all field initializers before the constructor
		// body.
		initUIs();
		
		gameStateData = new GameStateData();
		
		// gameStateData and level are created only after initUIs, so nothing in initUIs may touch
		// them.
		level = new Level();
	}
	
	/**
	 * Builds every widget once per panel; rounds reuse them and only reset their state through
	 * initState or init_loadState.
	 */
	private void initUIs() {
		
		mt_tex = Resource.getTexRegionByName("play_propMt");
		add_tex  =Resource.getTexRegionByName("play_propAd");
		
		// 图像面板
		picturePanel = new PicturePanel(this);
		addActor(picturePanel);
		
		//道具按钮
		initBtns();
		
		timer = new Timer(time_x, time_y,timer_min, timer_secd, this);
		addActor(timer);
		
		findRightAnimation = new FindRightAnimation();
	
		// The star animation is loaded from an XML description plus its texture atlas and stopped
		// straight away, so it stays idle until rePlay is called on a right answer.
		starFlash = new FlashPlayer("data/flash/xingxing-test.xml", 
				   new TextureAtlas(Gdx.files.internal("data/flash/xingxing-test")), 
				   new Vector2(200,100));
		
		starFlash.stop();
		
		coinShine = new CoinShine(coinShine_X,coinShine_Y);
		
		boundCoinsManager = new BoundCoinsManager();
		boundTimeManager = new BoundTimeManager();
		boundCoinTextManager = new BoundCoinTextManager();
		
		// The target card display spans a 390x348 area from the panel origin.
		targetShowEx = new TargetShowEx(0, 0, 390, 348,this);
		
		boss = new Boss(this);		
		
		targetShowEx.addListener(new ClickListener(){});
	}
	
	SemicircleButton pauseBtn;
	public   PropButton propBtn_eye;
	public   PropButton propBtn_time;	
	public   PropButton propBtn_wipe;
	public   PropButton propBtn_bomb;

	TestBtn tBtn,prop1Btn,prop2Btn;
	/**
	 * Which prop set is built depends on the runtime class of the screen: a VSPlayScreen gets four
	 * buttons including the bomb, any other screen gets three and propBtn_bomb stays null.
	 */
	private void initBtns(){
		
		//暂停按钮
		pauseBtn = new SemicircleButton(740,421,60,59,1,"paly_pauseBtn");
		pauseBtn.addListener(new ClickListener(){
    		@Override
    		public void clicked(InputEvent event, float x, float y) {
    			// Pausing is delegated to the screen, which decides which overlay and pause path
    			// to use.
    			screen.onPause();
    			AudioProcess.playSound("audio/btnout.ogg",1);
    			super.clicked(event, x, y);
    		}
        });
		addActor(pauseBtn);
		//道具按钮		
		if(screen instanceof VSPlayScreen){
			init_propBtns_vsMode((VSPlayScreen)screen);
		}else{
			init_propBtns_aloneMode();
		}
	}
		
	
	/**
	 * Each button follows the same rule. With a stock of zero or less it opens the shop on that
	 * prop's tab (1 eye, 2 time, 3 wipe). Otherwise it acts only if the button can respond and is
	 * not already shadowed. The stock drops only when the prop handler returns true, but the
	 * shadow and sound happen either way.
	 */
	private void init_propBtns_aloneMode(){
		// 眼睛道具
		propBtn_eye = PropButton.generateBtn(propBtn_x[0], propBtn_y, "play_prop1", "play_prop1");
		propBtn_eye.setPropExtend();
		propBtn_eye.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// With Setting.propEye_Num at 0 the tap goes to the shop; at 2 a successful use
				// leaves 1.
				if (Setting.propEye_Num <= 0) {
					screen.onShowShop(1);
				} else {

					if (propBtn_eye.isCanRespon && !propBtn_eye.isShowShadow) {
						
						// onProp_eye returns false on coin levels, so a refused use costs nothing.
						if(onProp_eye()){
							Setting.propEye_Num --;
						}
						
						// The shadow flag makes the guard above reject any further tap on this
						// button.
						propBtn_eye.isShowShadow = true;
						AudioProcess.playSound("audio/prop1.ogg", 1);
					}
				}
				super.clicked(event, x, y);
			}
		});
		addActor(propBtn_eye);

		// 加时道具
		propBtn_time = PropButton.generateBtn(propBtn_x[1], propBtn_y, "play_prop2", "play_prop2");
		propBtn_time.setPropExtend();
		propBtn_time.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				if (Setting.propTime_Num <= 0) {
					screen.onShowShop(2);
				} else {

					if (propBtn_time.isCanRespon && !propBtn_time.isShowShadow) {
						
						if(onProp_time()){
							Setting.propTime_Num --;
						}
						
						propBtn_time.isShowShadow = true;
						AudioProcess.playSound("audio/prop2.ogg", 1);
					}
				}
				super.clicked(event, x, y);
			}
		});
		addActor(propBtn_time);

		// 擦除道具
		propBtn_wipe = PropButton.generateBtn(propBtn_x[2], propBtn_y,"play_prop3", "play_prop3");
		propBtn_wipe.setPropExtend();
		propBtn_wipe.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (Setting.propWipe_Num <= 0) {
					screen.onShowShop(3);
				} else {

					if (propBtn_wipe.isCanRespon && !propBtn_wipe.isShowShadow) {
						
						if(onProp_wipe()){
							Setting.propWipe_Num --;
						}
						
						propBtn_wipe.isShowShadow = true;
						AudioProcess.playSound("audio/prop3.ogg", 1);
					}
				}
				super.clicked(event, x, y);
			}
		});
		addActor(propBtn_wipe);
	}
	
	/**
	 * In VS play the availability check reads the per-match counts in vsPlayScreen.propNums (index
	 * 0 eye, 1 time, 2 wipe, 3 bomb). The match count drops on every accepted use, while the
	 * persistent Setting count drops only when the handler reports success.
	 */
	private void init_propBtns_vsMode(final VSPlayScreen vsPlayScreen){
		// 眼睛道具
		propBtn_eye = PropButton.generateBtn(propBtn_x[0], propBtn_y, "play_prop1", "play_prop1");
		propBtn_eye.setPropExtend();
		propBtn_eye.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				if (vsPlayScreen.propNums[0] <= 0) {
					screen.onShowShop(1);
				} else {

					if (propBtn_eye.isCanRespon && !propBtn_eye.isShowShadow) {
						
						if(onProp_eye()){
							Setting.propEye_Num --;
						}
                        // Decremented even when onProp_eye refused, so a match use is spent either
                        // way.
                        vsPlayScreen.propNums[0]--;
                        
						propBtn_eye.isShowShadow = true;
						AudioProcess.playSound("audio/prop1.ogg", 1);
					}
				}
				super.clicked(event, x, y);
			}
		});
		addActor(propBtn_eye);

		// 加时道具
		propBtn_time = PropButton.generateBtn(propBtn_x[1], propBtn_y, "play_prop2", "play_prop2");
		propBtn_time.setPropExtend();
		propBtn_time.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				if (vsPlayScreen.propNums[1] <= 0) {
					screen.onShowShop(2);
				} else {

					if (propBtn_time.isCanRespon && !propBtn_time.isShowShadow) {
						
						if(onProp_time()){
							Setting.propTime_Num --;
						}
						vsPlayScreen.propNums[1]--;
						
						propBtn_time.isShowShadow = true;
						AudioProcess.playSound("audio/prop2.ogg", 1);
					}
				}
				super.clicked(event, x, y);
			}
		});
		addActor(propBtn_time);

		// 擦除道具
		propBtn_wipe = PropButton.generateBtn(propBtn_x[2], propBtn_y,"play_prop3", "play_prop3");
		propBtn_wipe.setPropExtend();
		propBtn_wipe.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (vsPlayScreen.propNums[2] <= 0) {
					screen.onShowShop(3);
				} else {

					if (propBtn_wipe.isCanRespon && !propBtn_wipe.isShowShadow) {
						
						if(onProp_wipe()){
							Setting.propWipe_Num --;
						}
						vsPlayScreen.propNums[2]--;
						
						propBtn_wipe.isShowShadow = true;
						AudioProcess.playSound("audio/prop3.ogg", 1);
					}
				}
				super.clicked(event, x, y);
			}
		});
		addActor(propBtn_wipe);
		
		// 炸弹
		propBtn_bomb = PropButton.generateBtn(propBtn_x[3], propBtn_y,"play_prop4", "play_prop4");
		propBtn_bomb.setPropExtend();
		propBtn_bomb.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (vsPlayScreen.propNums[3] <= 0) {
					screen.onShowShop(4);
				} else {

					if (propBtn_bomb.isCanRespon && !propBtn_bomb.isShowShadow) {
						
						onProp_bomb();
						// The bomb has no refusal path, so both the persistent and the match
						// counts drop on every accepted tap.
						Setting.propBomb_Num--;
						vsPlayScreen.propNums[3]--;
						
						propBtn_bomb.isShowShadow = true;
						AudioProcess.playSound("audio/prop4.ogg", 1);
					}
				}
				super.clicked(event, x, y);
			}
		});
		addActor(propBtn_bomb);
	}
	/**
	 * 加载新关图形资源
	 */
	public void loading_level_Textures(int sceneId, int levelId){
		   // Only asks the game to preload the level's resources; starting the round itself is
		   // left to whatever the game does once loading completes.
		   screen.game.preLoad_levelResource(sceneId, levelId);
	}

	/**
	 * Fallback when reading a saved round throws: it resets the panel and screen, hides the
	 * feature view, and starts a fresh round instead.
	 */
	private void loadGameFailedResume() {
		initState();
		screen.initPanelState();		
		screen.game.hideFV_InPlayScreen();
		newGame();
	}

	/**
	 * Reads the static ScenePanel.sceneId, not this.sceneId. A finished scene, or game mode 2,
	 * always starts fresh; otherwise the saved round is loaded. Any exception from loading is
	 * caught and turned into a fresh round.
	 */
	public void startGame(){
		setLevelType();
		
		if(Setting.scene_levels_isOver[ScenePanel.sceneId] || 
				screen.game.gameMode == 2){
			newGame();
		}else{
			try{
				load_game();
			}catch (Exception e) {
				loadGameFailedResume();
			}
		}
	}

	private void  newGame(){
		new_game();
	}
	
	/**
	 * Sets the ids and unpauses, but does not build the round. It only computes the level type and
	 * starts resource preloading.
	 */
	public void startGame(int sceneId, int levelId){
		
		this.sceneId = sceneId;
		this.levelId = levelId;
		this.isPause = false;
		setTouchable(Touchable.enabled);	
		setLevelType();
		
		//纹理加载
		loading_level_Textures(sceneId, levelId);
	}
	
	/**
	 * VS rounds skip preloading and saved games and build the round immediately with the current
	 * ids.
	 */
	public void startGame_VS(){
		
		isPause = false;
		setTouchable(Touchable.enabled);
			
		setLevelType();
		
		new_game();
	}
	
	/**
	 * initState must run before getFirstFindData, because initState nulls all findAnswers slots
	 * that Level then fills. In mode 1 the tutorial replaces the first target card; mode 3 shows
	 * the card directly; other modes show nothing here.
	 */
	public void new_game(){
		
		//初始化状态，确保play界面中各元素能正确开始游戏
		initState();
		// initState does not clear this list, so each path that starts a round clears it
		// separately.
		alreadyFindClassify.clear();
		
		picturePanel.pContainerGroup.initPEGroup();
		
		level.getFirstFindData(sceneId,levelId,this);		
		if(screen.game.gameMode == 1){
			if(Setting.isTutorial){
				screen.showTutorial();
			}else{
				showFirstTarget();
			}
		}else if(screen.game.gameMode == 3){
			showFirstTarget();
		}
	}
	
	/**
	 * init_loadState resets only the transient parts. The saved data then restores the round, and
	 * the picture container is resized to its saved location. Exceptions are not caught here;
	 * startGame handles them.
	 */
	public void load_game(){
		
		init_loadState();
		screen.game.save.read_gameData(sceneId,this);		
		picturePanel.pContainerGroup.initSize_asOldLoc();
		
		System.out.println("Finish Load game");
	}
	
	/**
	 * Unlike initState, this leaves findAnswers and the timer's values alone for the save to
	 * overwrite. It resumes the timer, restores the picture panel's old state, clears the hint
	 * list and target cards, and resets the boss.
	 */
	public void init_loadState(){
		
		timer.onResume();
		picturePanel.load_oldState();
		picturePanel.pContainerGroup.pEGroup.initState();
		AudioProcess.pauseMusic("audio/menu.ogg");
		screen.onPause_location();
		
		addFindClassify_s.clear();
		targetShowEx.initState();
		onceMatchTime = 0;
		
		bossAttackTime = 0;
		boss.initState();
	}
	
	/**
	 * Combines the id setup of startGame(int, int) with the round building of new_game, and also
	 * picks background music: playbg2 in mode 2, playbg1 otherwise.
	 */
	public void startGame_old(int sceneId, int levelId){
		this.sceneId = sceneId;
		this.levelId = levelId;
		this.isPause = false;
		setTouchable(Touchable.enabled);
		
		setLevelType(); 
		
	    //初始化状态，确保play界面中各元素能正确开始游戏
		initState();
		alreadyFindClassify.clear();
		
		picturePanel.pContainerGroup.initPEGroup();
		level.getFirstFindData(sceneId,levelId,this);
		if(screen.game.gameMode != 2) showFirstTarget();
		AudioProcess.pauseMusic("audio/menu.ogg");
		if(screen.game.gameMode == 2){
			AudioProcess.playMusicLoop("audio/playbg2.ogg");
		}else{
		    AudioProcess.playMusicLoop("audio/playbg1.ogg");
		}
	}
	
	/**
	 * Multiples of 5 except 0 and 30 are coin levels: for example 5, 10, 25 and 35 qualify and
	 * reset the coin goal to 30. Level 30 is the boss level. Every other id, including 0, is
	 * common. The map's occupancy rate is 0.81 on coin levels and 0.85 otherwise.
	 */
	private void setLevelType(){
		if(levelId % 5  == 0 && levelId != 30 && levelId != 0){
			level_type = coin_level;
			findCoinNum = 0;	
			targetCoinNum = 30;
			
			Resource.generateMap_new.rate_occupy = 0.81f;
		}else if(levelId == 30){
			level_type = boss_level ;
			Resource.generateMap_new.rate_occupy = 0.85f;
		}else{
			level_type = common_level;
			Resource.generateMap_new.rate_occupy = 0.85f;
		}
	}

	/**
	 * Same reset as new_game, plus a picturePanel.init call and music. In mode 2 no first target
	 * card is shown.
	 */
	public void restartGame(){
		initState();
		picturePanel.pContainerGroup.initPEGroup();
		picturePanel.init();
		alreadyFindClassify.clear();
		level.getFirstFindData(sceneId,levelId,this);
		if(screen.game.gameMode != 2) showFirstTarget();
		setMusic_2PlayScreen();
	}
	
	/**
	 * The menu music is always paused. Play music starts only outside mode 2 and while the game is
	 * not in its lock-screen state.
	 */
	public void setMusic_2PlayScreen(){
		AudioProcess.pauseMusic("audio/menu.ogg");
		if(screen.game.gameMode != 2 && 
		   !FindSomethingGame.isLockScreening){
		    AudioProcess.playMusicLoop("audio/playbg1.ogg");
		}
	}

	//返回按钮的表现
	public void back2SceneMap(){   
		// The scene screen must be active before its panel is switched to the map for the current
		// static scene id.
		screen.game.setSceneScreen();             
		screen.game.sceneScreen.scenePanel2SceneMapPanel(ScenePanel.sceneId);  //加载MapPanel
	}	

	/**
	 * Same transition as back2SceneMap, but it also restarts the looping menu music.
	 */
	public void startNextLevel(){   
		screen.game.setSceneScreen(); 		
		screen.game.sceneScreen.scenePanel2SceneMapPanel(ScenePanel.sceneId);  //加载MapPanel
        AudioProcess.playMusicLoop("audio/menu.ogg");
	}	
	
	
	/**
	 * Acts only on prop elements. The reward is 3 flying coins worth getCoinNumByProp (5), plus a
	 * star burst and a coin label. All three are raised by 70 above the element centre.
	 */
	public void test_checkMagicBoxProp(PictureElementButton pictureElementButton){

		// Element positions are relative to the scrolled picture panel. Adding the container and
		// panel offsets converts them to this group's space. For example, a container at -200 and
		// a panel at 20 turn an element at 500 into 320.
		float x = picturePanel.pContainerGroup.getX() + picturePanel.findPicturePanel.getX();
		float y = picturePanel.findPicturePanel.getY();
		
		if(pictureElementButton instanceof PropElementButton){
						
				 boundCoinsManager.applayAboundCoins(
						   this,
						   pictureElementButton.getX() + pictureElementButton.element.width  / 2 + x,
						   pictureElementButton.getY() + pictureElementButton.element.height / 2 + y + 70,
						   3,
						   getCoinNumByProp());
				 
				 starFlash.rePlay();
				 starFlash.setPosition(pictureElementButton.getX() + pictureElementButton.element.width  / 2 + x - starFlash.getWidth()/2,
						               pictureElementButton.getY() + pictureElementButton.element.height / 2 + y - starFlash.getHeight()/2 + 70);
				 
			     boundCoinTextManager.applyAboundCoin(
						pictureElementButton.getX() + x,
						pictureElementButton.getY() + pictureElementButton.element.height / 2 + y + 70,
						getCoinNumByProp(),
						true,
						0.3f);
		}
	}
	
	/**
	 * Prop elements bypass matching entirely. For others, isFindGoodPicture only tests for a
	 * match; checkWin then consumes it, and its result is kept in isWin for getNextFindAnswer to
	 * act on later.
	 */
	public void checkPictureClick(PictureElementButton pictureElementButton){
		
		
		if(pictureElementButton instanceof PropElementButton){
			picturePanel.pContainerGroup.checkPropBtn(pictureElementButton,this);
			return;
		}		
		
		if (isFindGoodPicture(pictureElementButton)) {	
			
			//本轮找到同组图片的计数器
			onceMatchTime = 0;
			
			isWin = checkWin(pictureElementButton);
			
			right(pictureElementButton);	
			
		}else{
			  wrong(pictureElementButton);
		}
	}
	
	FindRightAnimation findRightAnimation;
	FlashPlayer starFlash;	
	int rightCount = 0;
	BoundCoinTextManager boundCoinTextManager;//显示绑定的金币数量
	
	private void right(PictureElementButton pictureElementButton){
		float x = picturePanel.pContainerGroup.getX() + picturePanel.findPicturePanel.getX();
		float y = picturePanel.findPicturePanel.getY();
		
		
		 
		pictureElementButton.checkedAction(picturePanel.pContainerGroup.pEGroup,pictureElementButton);
	
		//正确动画效果，与星星动画交替
		if(rightCount++ % 2 == 0){
			findRightAnimation.setScale(1);
			findRightAnimation.startAnimation(pictureElementButton.getX() + pictureElementButton.element.width  / 2 + x, pictureElementButton.getY() + pictureElementButton.element.height / 2 + y);
		}else{				
			starFlash.rePlay();
			starFlash.setPosition(pictureElementButton.getX() + pictureElementButton.element.width  / 2 + x - starFlash.getWidth()/2,
					              pictureElementButton.getY() + pictureElementButton.element.height / 2 + y - starFlash.getHeight()/2);
		}		 
		  //金币飞	   
		 boundCoinsManager.applayAboundCoins(
				 this, 
				 pictureElementButton.getX() + pictureElementButton.element.width  / 2 + x, 
				 pictureElementButton.getY() + pictureElementButton.element.height / 2 + y,
				 MathUtils.random(3,5),
				 getBoundCoinNum());
		
		//显示绑定的金币数量
		 boundCoinTextManager.applyAboundCoin(
				pictureElementButton.getX() + x,
				pictureElementButton.getY() + pictureElementButton.element.height / 2 + y + 10,
				getBoundCoinNum(),
				true,
				0.3f);
		 
		//游戏统计信息		
		gameStateData.findRight();
		AudioProcess.playSound("audio/right.ogg",1);
	}
	
	/**
	 * The penalty is 7 minus the time-penalty skill effect. An effect of 2 removes 5 seconds from
	 * the timer and shows a 5-second label 40 above the element.
	 */
	private void wrong(PictureElementButton pictureElementButton){
		   float x = picturePanel.pContainerGroup.getX() + picturePanel.findPicturePanel.getX();
		   float y = picturePanel.findPicturePanel.getY();
		   
		   int boundTime = getPunishTime();
		   
		   // The wrong animation is given the element centre in container coordinates, without the
		   // panel offset used for the flying label.
		   picturePanel.pContainerGroup.wrongAnimation(pictureElementButton.getX() + pictureElementButton.element.width / 2,pictureElementButton.getY() + pictureElementButton.element.height /2);
		     
		   //timer自身掉时间
		   timer.reduceSeconds(boundTime);
		   
		   //绑定时间
		   boundTimeManager.applyAboundTime(
				   pictureElementButton.getX() + pictureElementButton.element.width  / 2 + x, 
				   pictureElementButton.getY() + pictureElementButton.element.height / 2 + y + 40, 
				   boundTime,
				   false);
		   
		   //统计记录
		   gameStateData.findWrong();
		   AudioProcess.playSound("audio/wrong.ogg",1);
	}
	
	/**
	 * 绑定金币，飞金币效果
	 * @param pictureElementButton
	 */
	public void boundCoins(PictureElementButton pictureElementButton){
		
		float x = picturePanel.pContainerGroup.getX() + picturePanel.findPicturePanel.getX();
		float y = picturePanel.findPicturePanel.getY();
		
		 boundCoinsManager.applayAboundCoins(
				 this, 
				 pictureElementButton.getX() + pictureElementButton.element.width  / 2 + x, 
				 pictureElementButton.getY() + pictureElementButton.element.height / 2 + y,
				 MathUtils.random(3,5),
				 getCoinNumByProp());
		 
		 //显示绑定的金币数量
		 boundCoinTextManager.applyAboundCoin(
					pictureElementButton.getX() + x,
					pictureElementButton.getY() + pictureElementButton.element.height / 2 + y + 10,
					getCoinNumByProp(),
					true,
					0.3f);
		
		starFlash.rePlay();
		starFlash.setPosition(pictureElementButton.getX() + pictureElementButton.element.width  / 2 + x - starFlash.getWidth()/2,
		              pictureElementButton.getY() + pictureElementButton.element.height / 2 + y - starFlash.getHeight()/2);
		
	}
	
	/**
	 * 绑定时间，飞时间效果，并作用于timer自身
	 * @param pictureElementButton
	 */
	public void boundTimes(PictureElementButton pictureElementButton){
		
		float x = picturePanel.pContainerGroup.getX() + picturePanel.findPicturePanel.getX();
		float y = picturePanel.findPicturePanel.getY();
		
		 boundTimeManager.applyAboundTime(
				 pictureElementButton.getX() + 15 + x, 
				 pictureElementButton.getY() + pictureElementButton.element.height / 2 + y + 10, 
				 15,
				 true,0.3f);
		 
		//正确动画效果
		findRightAnimation.setScale(1);
		findRightAnimation.startAnimation(pictureElementButton.getX() + pictureElementButton.element.width  / 2 + x, pictureElementButton.getY() + pictureElementButton.element.height / 2 + y);
				 
		 timer.addSeconds(15); 		
	}
		
	/**
	 * For each element type it scans the slots. A slot that reaches zero is nulled and counted,
	 * and level.getNextFindData then decides between showing the next target and ending the round
	 * with gameOver(3).
	 */
	public void getNextFindAnswer_old(PictureElementButton pictureElementButton){
		
		for(Integer i : pictureElementButton.element.types){
			int n = 0;
			while(n < findAnswers.length){
				if(findAnswers[n] != null && i.equals(findAnswers[n].answer)){
					if(--findAnswers[n].num == 0){
						findAnswers[n] = null;
						foundClassify_num++;
						if(level.getNextFindData(this)){
							showNextTarget();
						}else{
							gameOver(3);
						}
					}
					continue;
				}
				n++;
			}
		}
	}
	/**
	 * Acts on flags left by checkWin. A win ends the round with result 3 only while the screen
	 * state is 1. Otherwise, if a slot emptied and the state is not 4, the flag is consumed, so a
	 * second call does nothing, and the next target is fetched and shown.
	 */
	public void getNextFindAnswer(PictureElementButton pictureElementButton){
		
		if(isWin && screen.gameState.state == 1){
			gameOver(3);
		}else if(isShowNext && screen.gameState.state != 4){
			isShowNext = false;
			level.getNextFindData(this);
			showNextTarget();
		}
	}
	
	public void initOnceMachTime(){
		onceMatchTime = 0;	
	}
	
	/**
	 * Time bonus scales with the number of targets completed by the last tap: 2 gives 20 seconds,
	 * and 0 or 1 gives 10.
	 */
	public int getBoundTime_onNext(){
		if(onceMatchTime != 0){
			return 10 * onceMatchTime;
		}else {
			return 10;
		}
	}
	
	/**
	 * Resets isShowNext, isWin and onceMatchTime, then consumes matches. For each type of the
	 * element, the first slot whose answer equals it loses one from num. A slot hitting zero is
	 * nulled, counted in foundClassify_num and onceMatchTime, and flags isShowNext. Returns true
	 * as soon as found equals the total outside mode 3, skipping the remaining types, so endless
	 * play never wins here. Example: types {4, 7}, with slot answers 4 (num 1) and 7 (num 2): slot
	 * 4 empties and 7 drops to 1.
	 */
	public boolean checkWin(PictureElementButton pictureElementButton){
		
		 isShowNext = false;
		 this.isWin = false;
		 onceMatchTime = 0;
		 for(Integer i : pictureElementButton.element.types){
				int n = 0;
				while(n < findAnswers.length){
					if(findAnswers[n] != null && i.equals(findAnswers[n].answer)){
						if(--findAnswers[n].num == 0){
							findAnswers[n] = null;
							foundClassify_num++;							
							
							//连续找到几个就绑定几倍时间
							onceMatchTime ++;
							
							isShowNext = true;
							//判断胜负
							if((foundClassify_num == findClassify_allNum) && 
							        screen.game.gameMode != 3){
								  return true;
							}
						}
						// One tap counts once for each of the element's types.
						break;
					}
					n++;
				}
		 }
		 
		 return false;
	}
	
	/**
	 * Read-only test: true when any element type equals the answer of any non-empty slot, so
	 * checkWin is reached only when at least one slot will be decremented.
	 */
	public boolean isFindGoodPicture(PictureElementButton pictureElementButton){
		for(Integer i : pictureElementButton.element.types){
			for(int n = 0; n < findAnswers.length; n++){
				if(findAnswers[n] == null){continue;}
				if(i.equals(findAnswers[n].answer)){					
					 return true;
				}
			}
		}
		return false;
	}
	
	public  void setTouchedElement(PictureElementButton p){
		picturePanel.pContainerGroup.pEGroup.setTouchedPEB(p);
	}
	
	//智能提示
	public void findNeastestPictureElement(int answer){		
		// Turns the container's scroll offset into a content x: a container at -1000 gives 1390,
		// the position findNeastPBtn searches from.
		float scrollX = -picturePanel.pContainerGroup.getX() + 390;
		PictureElementButton p = picturePanel.pContainerGroup.pEGroup.findNeastPBtn(scrollX, answer);	
		
		// No element carries this answer, so the hint does nothing.
		if(p == null)return;
		
		// MathUtils.random(10) returns 0 to 10 inclusive, so 6 of the 11 values are even and lead
		// to the scale pulse; the other 5 lead to the rotation wiggle.
		int value = MathUtils.random(10);
		if(value%2 == 0){
			p.setActScale(0.5f , 5);
		}else{
			p.setActRoate(0.4f , 5);
		}
	}
	
	public void setNeastPicLoc(float neastLoc){
		picturePanel.findPicturePanel.setScrollX(neastLoc);
	}
	
	public boolean isAlreadlyFound(int v){
        // A linear scan; get(k) is an Integer, compared by value with the boxed v.
        for (int k = 0; k < alreadyFindClassify.size(); k++) {
            if (alreadyFindClassify.get(k).equals(v)) return true;
        }
        return false;
	}

	/**
	 * The shared Chinese font is restyled for the target names and then set back to black at scale
	 * 1 before the counters are drawn, because every user of Resource fonts inherits their last
	 * scale and colour.
	 */
	private void drawOther(SpriteBatch batch){
	
		Resource.font_chinese.setScale(1.3f);
        Resource.font_chinese.setColor(0.95686275f,0.36470588f,0.12941177f,1f);
        drawFindWords(batch);
		
		Resource.font_chinese.setColor(0,0,0,1);		
		Resource.font_chinese.setScale(1);
        drawFont(batch);
	}
	
	/**
	 * The coin count comes from the VS screen in VS play and from Setting otherwise. The
	 * found/total counter is shown in mode 1 on non-coin levels and always in mode 2.
	 */
	public void drawFont(SpriteBatch batch){
		
		if(screen instanceof VSPlayScreen){
			drawCoinNum(batch,((VSPlayScreen)screen).hasCoins);
		}else{
			drawCoinNum(batch,Setting.coinNum);
		}
		
        if (screen.game.gameMode == 1) {
        	if(level_type != coin_level){
        		drawFindNum(batch);
        	}
        } else if (screen.game.gameMode == 2) {
        	drawFindNum(batch);
        }

        drawPropNum(batch);
	}


	//道具按钮位置
	public  float[] propBtn_x = {14, 120, 226, 332};
	/**
	 * The prop buttons sit 2 above the panel bottom, at the x positions in propBtn_x.
	 */
	public  float propBtn_y = 2;
	//道具数目坐标
	public  float propNum_spanAddX = 50;
	/**
	 * Offsets from a button's corner: the "add" icon is drawn at +50/+5 and the count text at
	 * +55/+30, so button 0's count sits at 69, 32.
	 */
	public  float propNum_spanAddY = 5;
	public  float propNum_spanX = 55;
	public  float propNum_spanY = 30;
	/**
	 * Mode 2 draws four counts from the VS screen; modes 1, 3 and any other draw the three
	 * persistent counts.
	 */
	public void drawPropNum(SpriteBatch batch){
		if(screen.game.gameMode == 1){
			drawPropNum_aloneMode(batch);
		}else if(screen.game.gameMode == 2){
			drawPropNum_vsMode(batch);
		}else{
			drawPropNum_aloneMode(batch);
		}
		
	}
	/**
	 * Colours go black, blue, pink by index. A count above zero is drawn as "x" plus the number,
	 * otherwise the add icon. The shared font is reset to white at scale 1 afterwards.
	 */
	public void drawPropNum_aloneMode(SpriteBatch batch){

		Resource.numFont.setColor(Color.BLACK);		
		Resource.numFont.setScale(0.8f);
		int propNum = 0;
		for(int i = 0 ; i < 3; i ++){
			
			if(i == 0){
				propNum = Setting.propEye_Num;
			}else if(i == 1){
				Resource.numFont.setColor(Color.BLUE);
				propNum = Setting.propTime_Num;
			}else if(i == 2){
				Resource.numFont.setColor(Color.PINK);
				propNum = Setting.propWipe_Num;
			}
			
			if(propNum > 0){
				Resource.numFont.draw(batch, 
    			                       "x"+propNum, 
    			                       getX()+propBtn_x[i] + propNum_spanX, 
    			                       getY()+propBtn_y + propNum_spanY);
			}else{
				batch.draw(add_tex, getX()+propBtn_x[i] + propNum_spanAddX, getY()+propBtn_y + propNum_spanAddY);			
			}									             
    }
				
		Resource.numFont.setColor(Color.WHITE);		
		Resource.numFont.setScale(1);
	}
	/**
	 * Casts screen to VSPlayScreen, so it is only called in mode 2; the bomb count reuses the wipe
	 * colour.
	 */
	public void drawPropNum_vsMode(SpriteBatch batch){
		Resource.numFont.setColor(Color.BLACK);
		
		Resource.numFont.setScale(0.8f);
		int propNum = 0;
		for(int i = 0 ; i < 4; i ++){
			
			if(i == 0){
				propNum = ((VSPlayScreen)screen).propNums[0];
			}else if(i == 1){
				Resource.numFont.setColor(Color.BLUE);
				propNum = ((VSPlayScreen)screen).propNums[1];
			}else if(i == 2){
				Resource.numFont.setColor(Color.PINK);
				propNum = ((VSPlayScreen)screen).propNums[2];
			}else if(i == 3){
				Resource.numFont.setColor(Color.PINK);
				propNum = ((VSPlayScreen)screen).propNums[3];
			}
			
			if(propNum > 0){
                Resource.numFont.draw(batch, 
	                                   "x"+propNum, 
	                                   getX()+propBtn_x[i] + propNum_spanX, 
	                                   getY()+propBtn_y + propNum_spanY);
			 }else{
		    	 batch.draw(add_tex, getX()+propBtn_x[i] + propNum_spanAddX, getY()+propBtn_y + propNum_spanAddY);			
		     }								             
		}
		
				
		Resource.numFont.setColor(Color.WHITE);		
		Resource.numFont.setScale(1);
	}
	
	float coinNum_x = 510;
	float coinNum_y = 12;

	/**
	 * Centres the count inside a 100-wide box starting at 510: a text width of 30 starts it at
	 * 545. Adding the text height lifts the baseline, because BitmapFont draws downward from the
	 * given y.
	 */
	private void drawCoinNum(SpriteBatch batch,int coinNum){
		Resource.numFont.setScale(0.8f);
        Resource.numFont.setColor(0.95686275f,0.36470588f,0.12941177f,1f);
        BitmapFont.TextBounds b = Resource.numFont.getBounds(""+coinNum);
        Resource.numFont.draw(batch, ""+coinNum, getX()+coinNum_x+(100 - b.width)/2, getY()+coinNum_y+b.height);
        Resource.numFont.setColor(0,0,0,1);
	}
	
	float findNum_x = 673;
	float findNum_y = 450;
	/**
	 * Left edges of the three 182-wide, 30-high target name cells, one per findAnswers slot.
	 */
	public  static float findWords_x[] = {36, 255, 476};
	public  static float findWords_y = 446;
	public  static float cellFindWord_h = 30;
	public  static float cellFindWord_w = 182;
	/**
	 * The height of a sample string with both tall and descending letters gives the baseline
	 * offset; the total is drawn 40 to the right of the found count.
	 */
	private void drawFindNum(SpriteBatch batch){
		Resource.numFont.setScale(0.9f);
        Resource.numFont.setColor(0.29803923f,0.49019608f,0.050980393f,1f); 
        Resource.numFont.draw(batch, "" + foundClassify_num, getX()+findNum_x, getY()+findNum_y + Resource.numFont.getBounds("THgyjk").height);
        Resource.numFont.draw(batch, "" + findClassify_allNum, getX()+findNum_x+40, getY() + findNum_y + Resource.numFont.getBounds("THgyjk").height);
        Resource.numFont.setScale(1);
	}	
	/**
	 * For each non-empty slot it draws the remaining count in a 29x29 box 33 left of the cell. It
	 * then draws the answer's name, taken from eName2 when more than one is left and from eName1
	 * otherwise, centred in the cell.
	 */
	private void drawFindWords(SpriteBatch batch){
		Resource.font_chinese.setColor(Color.RED);
		for (int i = 0; i < 3; i++) {
			if (findAnswers[i] != null) {
				Resource.font_chinese.setScale(0.6f);
				Resource.font_chinese.setColor(Color.RED);				
				DrawStringUtil.drawString_mid( Resource.font_chinese,
						                       batch,
						                       getX() + findWords_x[i] - 33, 
						                       getY() + findWords_y + 3,
						                       29,
						                       29,
						                       "" + findAnswers[i].num);
				if (findAnswers[i].num > 1) {

					BitmapFont.TextBounds b = Resource.font_chinese.getBounds(Level.eName2[findAnswers[i].answer]);

					// 细节缩放
					if (b.width > cellFindWord_w) {
						// Scales a too-wide name to fit the 182-wide cell with 5% to spare. b was
						// measured at 0.6, so a width of 260 gives 0.6 / (273 / 182), 0.4.
						Resource.font_chinese.setScale(0.6f / ((b.width * 1.05f) / cellFindWord_w));
						b = Resource.font_chinese.getBounds(Level.eName2[findAnswers[i].answer]);
					}
					
                    Resource.font_chinese.draw(batch,
                                               Level.eName2[findAnswers[i].answer], 
                                               getX() + findWords_x[i] + (cellFindWord_w - b.width) / 2,
                                               getY() + findWords_y + (cellFindWord_h + b.height) / 2);
				
				} else {
					BitmapFont.TextBounds b = Resource.font_chinese.getBounds(Level.eName1[findAnswers[i].answer]);

					// 细节缩放
					if (b.width > cellFindWord_w) {
						// eName1 names are fitted to the cell with the same 5% margin as the
						// eName2 branch, then re-measured for centring.
						Resource.font_chinese.setScale(0.6f / ((b.width * 1.05f) / cellFindWord_w));
						b = Resource.font_chinese.getBounds(Level.eName1[findAnswers[i].answer]);
					}
					
					Resource.font_chinese.draw(batch,Level.eName1[findAnswers[i].answer], getX() + findWords_x[i] + (cellFindWord_w - b.width) / 2,
							                   getY() + findWords_y + (cellFindWord_h + b.height) / 2);
				}
			}
		}
		// Restores the shared font so later text is not drawn at a fitted scale.
		Resource.font_chinese.setScale(1);
		Resource.font_chinese.setColor(Color.WHITE);
	}

	
	public  Timer timer;

	/**
	 * Three target slots filled by Level. A null slot has been completed or is unused, and num
	 * counts the items still to find.
	 */
	public  FindAnswer[] findAnswers = new FindAnswer[3];
	public  ArrayList<Integer> alreadyFindClassify = new ArrayList<Integer>();
	/**
	 * The round is won in checkWin when foundClassify_num reaches findClassify_allNum; both are
	 * also saved and loaded as text.
	 */
	public  int findClassify_allNum = 0;
	public  int foundClassify_num = 0;
	public  int[] findNum = new int[3];
	
	TextureRegion roleIcon1 = Resource.getTexRegionByName("p1");
	
	float time_x = 691, time_y = 20;
	/**
	 * Defaults only; initState overwrites them through the setTimeAsRole methods before restarting
	 * the timer in modes 1 and 3.
	 */
	int timer_min = 0, timer_secd = 60;
	
	public int endlessFindCount = 0;
	
	public int findCoinNum = 0;		//已经找到的金币数量
	public int targetCoinNum = 0;	//寻找目标的数量
	public  Level level;
	
	public boolean isPause = false;
	/**
	 * Set by checkWin and consumed by getNextFindAnswer.
	 */
	public boolean isShowNext = false;//isWin判断是否结束游戏，isShowNext判断本轮能否显示下一条目标
	public boolean isWin = false;
	
	/**
	 * Outside VS play the result goes to the screen's result handling unchanged. In VS play 4
	 * means failed and 3 means victory, and any other value is ignored.
	 */
	public void gameOver(int result) {
	
		if(!(screen instanceof VSPlayScreen)){
			screen.prepareGameResult(result);
		}else{
			
			if(result == 4){
				screen.onFailed(this);
			}else if(result == 3){
				screen.onVictory(this);
			}
		}
	}
	
	//道具
	 public boolean onProp_eye(){   //道具1

        // Coin levels refuse the prop with a prompt and return false, so the caller does not
        // charge the persistent stock.
        if(level_type != coin_level){
        	
	        // Hints only the first non-empty slot, then stops.
	        for (int i = 0; i < findAnswers.length; i++) {		
				   if (findAnswers[i] == null) continue;
				   findNeastestPictureElement(findAnswers[i].answer);
				   break;
			   }	
	        
	        //更新数据统计    
	    	gameStateData.useEyeProp();
	    	return true;
        }else{
        	
        	screen.onDailog_prompt(screen.tip_coinLevel);
        	return false;
        }
	 }
	 
	 public boolean onProp_time(){  //时间道具
		 
		   if(level_type != coin_level){ 		 
				// Grants 30 seconds with a 1.3-scaled label at the panel centre, 400, 240.
				boundTimes(400,240, 30, 0.3f);
				gameStateData.useTimeProp();
				return true;
		   }else{  	
			    screen.onDailog_prompt(screen.tip_coinLevel);
			    return false;
		   }
	 }

	 public boolean onProp_wipe(){  //擦除道具
			
		   if(level_type == coin_level){
			   screen.onDailog_prompt(screen.tip_coinLevel);
			   return false;
		   }
		   
		   // The wipe only works when the picture container reports dirt. Otherwise the player is
		   // told there is nothing to clean and the prop is not charged.
		   if(picturePanel.pContainerGroup.isHashDirty()){
				  picturePanel.pContainerGroup.cleanUp_propEffect(); 
				  
				  //统计记录
				  gameStateData.useWipeProp();			  
				  return true;
			  }else{
				  screen.onDailog_prompt(screen.tip_noDirty);
				  return false;
		   }
	 }
	 
	
	 
	 /**
	  * Casts screen to VSPlayScreen, so it is only valid in VS play.
	  */
	 public void onProp_bomb(){
		 ((VSPlayScreen)screen).onProp_bomb();
	 }
	 public void responProp_bomb(TextureRegion img){//炸弹道具
		 // Plays the boss attack using the given image.
		 boss.attackAction_in(img);
	 }
	 
	 public void attacked_ByBoss(){//受击效果，区分vs模式与其他模式
		 // Mode 2 shows only the attacked effect; other modes apply the container's boss attack
		 // handling.
		 if(screen.game.gameMode == 2){
			 picturePanel.pContainerGroup.showAttackedEffect();
 		 }else{
			 picturePanel.pContainerGroup.attackedByBoss();
		 }
	 }
	 	 
	/**
	 * The label is scaled 1.3 and the right-answer animation 2, and the seconds are added to the
	 * timer at once, not when the label arrives.
	 */
	public void boundTimes(float x, float y, int seconds, float duration){//道具
		// 绑定时间
		boundTimeManager.applyAboundTime_Scale(
				 x, 
				 y, 
				 seconds,
				 true,
				 duration,
				 1.3f);		
		
		//正确动画效果
		findRightAnimation.startAnimation(x, y);
		findRightAnimation.setScale(2f);
		timer.addSeconds(seconds);
	}
	
	/**
	 * Same as boundTimes but with both the label and the animation at normal scale.
	 */
	public void boundTimes_noScale(float x, float y, int seconds, float duration){//道具
		// 绑定时间
		boundTimeManager.applyAboundTime_Scale(
				 x, 
				 y, 
				 seconds,
				 true,
				 duration,
				 1f);		
		
		//正确动画效果
		findRightAnimation.startAnimation(x, y);
		findRightAnimation.setScale(1f);
		timer.addSeconds(seconds);
	}
	
	/**
	 * 时间警告动画
	 */
	public void startTimeWarn(boolean in){
		picturePanel.endTimeWarnAniamtion.startAniamtion(in);
	}
	
	//单机模式--显示下一个目标
	public void showNextTarget(){
		targetShowEx.showTargetNext_test();
	}
	//单机模式--显示第一个目标
	public void showFirstTarget(){
		targetShowEx.showTargetFirst_test();
	}
	
	
	/**
	 * Requires initBtns to have run, since the three common prop buttons are reset directly; the
	 * bomb button is not reset here. Mode 1 uses the coin or common time rules, mode 3 the endless
	 * rule, and other modes the VS screen's fixed time. It ends by emptying every target slot, so
	 * Level must refill them afterwards.
	 */
	public void initState() {
		gameStateData.init();
		// 初始化道具状态
		propBtn_eye.initState();
		propBtn_time.initState();
		propBtn_wipe.initState();

		// 初始化时间
		if (screen.game.gameMode == 1) {

			if (level_type == coin_level) {
				setTimeAsRole_coinLevel();
			} else {
				setTimeAsRole_commonLevel();
			}
			// timer_min and timer_secd were just set by the chosen setTimeAsRole method.
			timer.onRestart(timer_min, timer_secd);
		} else if(screen.game.gameMode == 3){//无尽模式
            setTimeAsRole_endlessLevel();
			timer.onRestart(timer_min, timer_secd);
		} else{
			timer.onRestart(VSScreen.time_min,VSScreen.time_sec);
		}

		// 初始化PicturePanel
		picturePanel.initState();

		// 初始化boss攻击频率
		bossAttackTime = 0;
		boss.initState();
		
		//通关设置为false
		isWin = false;
		//汇总本局找到同组物体的数量重置
		onceMatchTime = 0;
		//智能提示集合中物体
		addFindClassify_s.clear();
		
		// 初始化targetEx绘画
		 targetShowEx.initState();
		 //初始化访寻目标
		 initFindAnswers();
	}

	private void initFindAnswers(){
		 for(int i = 0; i < findAnswers.length; i ++){
		   findAnswers[i] = null;
		 }
	}

	/**
	 * Coin levels last 15 seconds; role 3 gets 1.5 times that, truncated to 22. Returns the
	 * seconds.
	 */
	public int setTimeAsRole_coinLevel() {
		timer_min = 0;
		timer_secd = 15;
		if(screen.game.role.id == 3){
		  timer_secd = (int) (timer_secd * 1.5f);
		}
		
		return timer_secd;
	}
	
	/**
	 * The base is 60 seconds, or 1:10 for role 4, plus the first skill's bonus. Seconds over 59
	 * are then carried into minutes: 60 plus 15 becomes 1:15.
	 */
	private void setTimeAsRole_commonLevel(){
		timer_min = 0;
		timer_secd = 60;
		if(screen.game.role.id == 4){
			timer_min = 1;
			timer_secd = 10;
		}
		
		timer_secd += Skill.skill_level_effect[0][Setting.skill_levels[0]];
		timer_min += timer_secd /60;
		timer_secd = timer_secd % 60;
	}
	
	/**
	 * The base is 60 seconds, or 1:40 for role 6, plus the endless skill's bonus. The seconds are
	 * normalised: 40 plus 30 becomes 70, so the result is 2:10.
	 */
	private void setTimeAsRole_endlessLevel(){
		timer_min = 0;
		timer_secd = 60;
		if(screen.game.role.id == 6){
			timer_min = 1;
			timer_secd = 40;
		}
		
		timer_secd += Skill.skill_level_effect[6][Setting.skill_levels[6]];
		timer_min += timer_secd /60;
		timer_secd = timer_secd % 60;
	}
	
	
	//提示层相关
	private void props_OnPause(){		
		// Only the three common prop buttons are paused here and resumed below; the bomb button is
		// left as is.
		propBtn_eye.onPause();
		propBtn_time.onPause();
		propBtn_wipe.onPause();
	}
	private void props_OnResume(){		
		propBtn_eye.onResume();
		propBtn_time.onResume();
		propBtn_wipe.onResume();
	}
	
	public int getBoundCoinNum(){
		// A skill effect of 2 makes each right tap worth 6 coins.
		return Skill.skill_level_effect[1][Setting.skill_levels[1]] + 4;
	}
    public int getPunishTime(){
    	return 7 - Skill.skill_level_effect[2][Setting.skill_levels[2]];
	}  
    public int getCoinNumByProp(){
    	// Fixed coin value for prop elements and boundCoins.
    	return 5;
	}
	/**
	 * The VS pause leaves the timer running and draws the dim overlay.
	 */
	public void onPause_vsMode(){//显示暂停按钮	
		isPause = true;
		setTouchable(Touchable.disabled);
		picturePanel.onPause();
		props_OnPause();
	}
	/**
	 * 乱入暂停
	 */
	public void onPause_noLayer(){
		// Freezes input, the timer, the picture and the props without setting isPause, so no
		// overlay is drawn.
		setTouchable(Touchable.disabled);
		timer.onPause();//timer为本地局部暂停
		picturePanel.onPause();
		props_OnPause();//取消道具按钮再次点击
	}
	public void onPause_noFView(){
		onPause_common();
	}
	
	/**
	 * Setting isPause makes draw dim the panel and blocks all touches until onResume.
	 */
	public void onPause_common(){
		isPause = true;
		setTouchable(Touchable.disabled);		
		timer.onPause();
		picturePanel.onPause();
		props_OnPause();
	}
	
	public void onPause(){
		onPause_common();		
		// Same as onPause_noFView, but also shows the game's feature view.
		screen.game.showFeatureView();
	}
	
	public void onResume(){
		// Reverses onPause_common and hides the feature view.
		isPause = false;
		setTouchable(Touchable.enabled);
		timer.onResume();
		picturePanel.onResume();
		props_OnResume();
		screen.game.hideFV_InPlayScreen();
	}
	
	public void onRestart(){//重新初始化
		// The screen's panels are reset first, then the round is rebuilt with the same ids.
		screen.initPanelState();
		isPause = false;
		setTouchable(Touchable.enabled);
		restartGame();
	}	
	
	public void saveEndlessRecord(){
		// Only raises the stored record; a lower or equal count leaves it unchanged.
		if(endlessFindCount > Setting.maxRecord){
			Setting.maxRecord = endlessFindCount;
		}
	}
	
	public void setMusic_2MenuScreen(){
	}

	//存档信息：总目标数,已找到数,耗时,分,秒
	public String get_gameSateInfStr(){
		// Five comma-separated fields: total, found, cost time, then the timer's minutes and
		// seconds. load_gameStateInf reads them back in the same order.
		return findClassify_allNum + "," + foundClassify_num + "," + timer.getCostTime() + "," + timer.m + "," + timer.s;
	}

	/**
	 * Splits on commas by hand. Each comma parses the pending text into the field for its index,
	 * and a fifth or later comma is ignored. An empty string sets nothing, and a trailing comma
	 * leaves an empty last value that Float.parseFloat rejects with an exception.
	 */
	public void load_gameStateInf(String inf){
		int length = inf.length();
		String value = "";
		int index = 0;
		for(int k = 0; k < length; k++){
			if(inf.charAt(k) != ','){
				value = value + inf.charAt(k);
			}else{
				switch(index){
				case 0:
					findClassify_allNum = Integer.parseInt(value);
					break;
				case 1:
					foundClassify_num = Integer.parseInt(value);
					break;
				case 2:
					timer.load_Time(Float.parseFloat(value));
					break;
				case 3:
					timer.m = Float.parseFloat(value);
					break;
				default:
					break;
				}
				value = "";
				index++;
			}
			// Runs after the final character is appended, so value holds the last field, which
			// becomes the seconds.
			if(k == length - 1){
				timer.s = Float.parseFloat(value);
			}
		}
	}
	
	public boolean isPlaying(){
		return screen.gameState.state == 1;
	}
	
	public boolean isStoryMode(){
		return screen.game.gameMode == 1;
	}
	
	//处理boss攻击事件
	public void boss_act(float delta){		
		// Ticks only on boss levels while the state is 1. At 60 frames per second an attack comes
		// roughly every 900 frames, once the total exceeds 15, and any remainder is dropped by
		// resetting to 0.
		if(level_type == boss_level && screen.gameState.state == 1){
			
			bossAttackTime += delta;
			
			if(bossAttackTime > 15){
				boss.attackAction_in();	
				bossAttackTime = 0;
			}
		}
	}
	
	//绑定金币飞入头像
	public BoundCoinsManager boundCoinsManager;
	/**
	 * Ignored outside mode 2; inside it the screen is cast to VSPlayScreen to award the coins.
	 */
	public void boundCoinNum_vs(int func){
		if(screen.game.gameMode != 2){
			return;
		}
		
		((VSPlayScreen)screen).BoundCoin(func);
	}	
		
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		
		// Children draw first. Text, the pause overlay, effects, the boss and the target cards
		// follow, so later items cover earlier ones.
		super.draw(batch, parentAlpha);
		
		drawOther(batch);
		
		if(isPause){
			// Dims the whole 800x480 area while paused; the effects, boss and target cards drawn
			// after it stay undimmed.
			RenderBackLayer.renderFilledRect(getStage(), 0, 0, 0,  0.5f, 0f, 0f, 800, 480);
		}
		
		findRightAnimation.draw(batch, parentAlpha);
		
		starFlash.drawFlash(batch);
		
		coinShine.draw(batch,parentAlpha);
		
		boundCoinsManager.draw(batch,parentAlpha);
		boundCoinTextManager.draw(batch,parentAlpha);
		boundTimeManager.draw(batch, parentAlpha); //飞的时间
		
		boss.draw(batch, parentAlpha);
		targetShowEx.draw(batch,parentAlpha);
	}

	
	@Override
	public void act(float delta) {
		findRightAnimation.act(delta);
		
		starFlash.updateRunTime(delta);
		
		coinShine.act(delta);
		
		boundCoinsManager.act(delta);
		boundCoinTextManager.act(delta);
		boundTimeManager.act(delta);
		
		boss.act(delta);
		targetShowEx.act(delta);
		
		// Checked every frame after the boss has updated; it only fires on boss levels.
		boss_act(delta);
		
		// Children such as the timer and the picture panel update last, after the hand-managed
		// effects.
		super.act(delta);
	}
}
