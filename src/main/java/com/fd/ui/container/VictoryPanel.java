/*
 * Shows the victory panel after a level is won and runs its buttons. show picks a coin-level or
 * common layout, saves the star count through Setting and computes the bonus coins. It then slides
 * the panel from y 480 down to 88, and only when the slide ends does it reveal the stars and start
 * the coin count. Every button except role select responds only when canBtnRespons passes. That
 * check needs the coin animation finished, no title pending (preShowNewTitle, set by setProgress
 * and cleared by onResume) and no rate prompt. onPause dims the panel and blocks touch until
 * onResume.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.animation.CoinNumAnimation;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.PlayScreen;
import com.fd.ui.manager.ParticleManager;
import com.fd.ui.widget.ExtendHitButton;
import com.fd.ui.widget.FDProgress;
import com.fd.ui.widget.special.BKLightButton;
import com.fd.utils.DrawStringUtil;
import com.fd.utils.RenderBackLayer;
import com.fd.world.Role;
import com.fd.world.Skill;

public class VictoryPanel extends FDGroup{
	
	/**
	 * The board is drawn from three slices: left and right at their natural width, and mid
	 * stretched to fill the 300-pixel span between them.
	 */
	TextureRegion bgBoard_left,bgBoard_right,bgBoard_mid;
	TextureRegion bg_completeTxt;
	TextureRegion bg_magic;
	TextureRegion coin;
	TextureRegion add;
	
	ExtendHitButton restartBtn;
	ExtendHitButton nextBtn;
	ExtendHitButton menuBtn;
	ExtendHitButton roleSelectBtn;
	
	TextureRegion bg;
	StarPanel starPanel;
	FDProgress fdProgress;
	
	/**
	 * Coins awarded for this win, computed in show_coin or show_common and passed to
	 * coinNumAnimation once the slide-in ends.
	 */
	int boundCoinNum = 0;
	PlayScreen playScreen;
	ParticleManager particleManager;
	
	/**
	 * Set by onPause; while true, draw covers the whole panel with a dark overlay.
	 */
	boolean isPause = false;
	boolean isShowOver = false;
	
	CoinNumAnimation coinNumAnimation;
	

	/**
	 * coinNumAnimation is added after initUIs, so it draws above the buttons, star panel and
	 * progress bar.
	 */
	public VictoryPanel(float x, float y, float width, float height,PlayScreen playScreen) {
		super(x, y, width, height);
		this.playScreen = playScreen;
		initUIs();
		initStates();
		particleManager = new ParticleManager();
		
		coinNumAnimation = new CoinNumAnimation(400,110);
		addActor(coinNumAnimation);
	}

	@Override
	public void initUIs() {
		bg = Resource.getTexRegionByName("vt_bg");
		bgBoard_left = Resource.getTexRegionByName("vt_bgbLeft");
		bgBoard_mid = Resource.getTexRegionByName("vt_bgbMid");
		bgBoard_right = Resource.getTexRegionByName("vt_bgbRight");
		
		bg_completeTxt= Resource.getTexRegionByName("vt_cpTxt");
		
		bg_magic = Resource.getTexRegionByName("vt_bgMagic");
		coin= Resource.getTexRegionByName("vt_coin");
		add= Resource.getTexRegionByName("vt_add");
		
		initBtns();
	}

	@Override
	public void initStates() {
		
	}

	private void initBtns(){
		
		// These x positions (232 menu, 358 restart, 484 next) are the common-level layout; layout
		// moves or hides buttons for coin levels.
		menuBtn = ExtendHitButton.generateBtn(232, 0, "play_mbtn1", "play_mbtn2");
		menuBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(canBtnRespons()){
					// Progress is saved before the screen changes, so it is stored whichever way
					// the player leaves.
					playScreen.saveGameNewStateInf();
					setVisible(false);
					playScreen.back2SceneScreen();
					playScreen.game.hideFV_InPlayScreen();
					AudioProcess.playSound("audio/btnout.ogg", 1.0f);
				}
				super.clicked(event, x, y);
			}
		});
		addActor(menuBtn);
		
		nextBtn = ExtendHitButton.generateBtn(484, 0, "bt_nextBtn1", "bt_nextBtn2");
		nextBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(canBtnRespons()){
					playScreen.saveGameNewStateInf();
					setVisible(false);
					playScreen.startNextLevel();
					playScreen.game.hideFV_InPlayScreen();
					AudioProcess.playSound("audio/btnout.ogg", 1.0f);
				}
				super.clicked(event, x, y);
			}
		});
		addActor(nextBtn);
		
		restartBtn = ExtendHitButton.generateBtn(358, 0, "play_rbtn1", "play_rbtn2");
		restartBtn.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(canBtnRespons()){
					// Restart slides the panel away through hide instead of hiding it at once like
					// the other buttons.
					hide();
					playScreen.restartGame();
					playScreen.game.hideFV_InPlayScreen();
					AudioProcess.playSound("audio/btnout.ogg", 1.0f);
				}
				super.clicked(event, x, y);
			}
		});
		addActor(restartBtn);
		
		starPanel = new StarPanel(320,220,260,100);
		addActor(starPanel);
		
		// Shows title-experience progress; setProgress drives it on common levels and show_coin
		// hides it.
		fdProgress = new FDProgress(342,164,1);
		fdProgress.setProgressLength(180);
		fdProgress.setLintenser(new ProgressListenser() {
			
			@Override
			public void end() {
				
			}
		});
		
		addActor(fdProgress);
		
		
		// The background is replaced with the current role's icon on each show; the click also
		// needs a created role (canRoleBtnRespons).
		roleSelectBtn = BKLightButton.generateBtn(578, 140, "User-01", "sp_rlight");
		roleSelectBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(canRoleBtnRespons()){
					playScreen.onRole();
					playScreen.game.hideFV_InPlayScreen();
					AudioProcess.playSound("audio/btnout.ogg", 1.0f);
				}
				super.clicked(event, x, y);
			}
		});
		addActor(roleSelectBtn);
	}
	

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		
		drawBg(batch, parentAlpha);
		
		if(playScreen.playPanel.level_type == PlayPanel.coin_level){
			drawRecord(batch);
			drawCoins(batch,parentAlpha);
		}
		
		// Children are drawn after the background and coin record, so buttons sit on top of the
		// board.
		super.draw(batch, parentAlpha);
		
		if(isPause){
			// Drawn after the children, so the 0.6-alpha black rect over the full 800x480 area
			// also dims the buttons.
			RenderBackLayer.renderFilledRect(getStage(),0,0,0,0.6f,0,0,800,480);
		}
		// Particles are drawn last, so star effects appear even above the pause overlay.
		particleManager.draw(batch,parentAlpha);
	}

	private void drawBg(SpriteBatch batch,float parentAlpha){
		batch.draw(bg, 0 + getX(), 34+getY(),800,bg.getRegionHeight());
		batch.draw(bgBoard_left, getX()+300, getY() + 72,bgBoard_left.getRegionWidth(),bgBoard_left.getRegionHeight());
		// The mid width is 300 minus twice the left width; with a 20-pixel left slice, mid spans x
		// 320 to 580 and right starts at 580, so the board covers exactly 300 to 600.
		batch.draw(bgBoard_mid, getX()+300+bgBoard_left.getRegionWidth(), getY()+72,300-bgBoard_left.getRegionWidth()*2,bgBoard_mid.getRegionHeight());
		batch.draw(bgBoard_right, getX()+600-bgBoard_left.getRegionWidth(), getY() + 72,bgBoard_left.getRegionWidth(),bgBoard_right.getRegionHeight());
		
		batch.draw(bg_completeTxt, getX()+290, getY() + 326);
		batch.draw(bg_magic, getX()+124,getY() + 70);
	}
	
	public void back2MenuPanel(){
		playScreen.game.setMenuScreen();
		playScreen.game.menuScreen.firstInitState();
		
	}
	
	public void updateRoleIcon(){
		roleSelectBtn.setBackGround(playScreen.game.role.getIcon());
	}
	//=====================================================================
	//==================== 基本show function ================================
	//=====================================================================
	
	public void show(PlayPanel playPanel){
		// Particles from an earlier showing are cleared, and layout runs before the branch so
		// button positions match the level type.
		particleManager.clearParticle();
		roleSelectBtn.setBackGround(playScreen.game.role.getIcon());
		layout(playPanel);
		if(playPanel.level_type == PlayPanel.coin_level){
			show_coin(playPanel);
		}else{
			show_common(playPanel);
		}
	}
	
	public void show_coin(PlayPanel playPanel){
		int starNum  = playPanel.gameStateData.getStarNum_coinLevel();
		starPanel.setstarNum(starNum);
		Setting.setStar(playPanel.sceneId, playPanel.levelId, starNum);	
	
		fdProgress.setVisible(false);
		// For example, a skill effect of 2 at the current level and 3 stars gives (2+5)*3 = 21
		// coins.
		boundCoinNum = (Skill.skill_level_effect[5][Setting.skill_levels[5]]+5)*starNum;
		coinNumAnimation.setVisible(true);
		
		setVisible(true);
		// The panel starts above the visible area; the run action fires only after the 0.5 s exp10
		// move reaches y 88.
		setY(480f);
		addAction(Actions.sequence(
				Actions.moveTo(0, 88, 0.5f,Interpolation.exp10),Actions.run(new Runnable() {
					
					@Override
					public void run() {
						starPanel.showStar();
						coinNumAnimation.startAnimation(boundCoinNum,1,true);
					}
				}
				)));

		AudioProcess.playSound("audio/victory.ogg", 1.0f);
	}

	public void show_common(PlayPanel playPanel){
		
		// Unlike show_coin, this path also adds experience and animates the title progress bar.
		int starNum  = playPanel.gameStateData.getStarNum();
		starPanel.setstarNum(starNum);
		Setting.setStar(playPanel.sceneId, playPanel.levelId, starNum);
	
		setProgress(playPanel);
		boundCoinNum = (Skill.skill_level_effect[5][Setting.skill_levels[5]]+5)*starNum;
		coinNumAnimation.setVisible(true);
		
		setVisible(true);
		setY(480f);
		addAction(Actions.sequence(
				Actions.moveTo(0, 88, 0.5f,Interpolation.exp10),Actions.run(new Runnable() {
					
					@Override
					public void run() {
						starPanel.showStar();
						coinNumAnimation.startAnimation(boundCoinNum,1,true);
					}
				}
				)));

		AudioProcess.playSound("audio/victory.ogg", 1.0f);
	}
	
	
	public void hide(){
		// The panel stays visible during the 0.5 s swing back to y 480 and is hidden only when the
		// move completes.
		addAction(Actions.sequence(
				Actions.moveTo(0,480,0.5f,Interpolation.swing),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						setVisible(false);
					}
				})
				));
	}
	
	public void applyStarParticle(float x,float y){
		// Converts panel-local coordinates to the panel's parent space by adding the panel
		// position.
		particleManager.applayParticle(getX()+x, getY()+y);
	}
	
	public void showOver(){
		isShowOver = true;
		playScreen.showNewTitle();
	}
	//=====================================================================
	//====================  Pause And Resume 事件 ===============================
	//=====================================================================
	
	public void onPause(){
		isPause = true;
		setTouchable(Touchable.disabled);
		
	}
	
	public void onResume(){
		// Clearing this lifts the title block in canBtnRespons, so buttons work again after the
		// title popup.
		preShowNewTitle = false;
		isPause = false;
		
		setTouchable(Touchable.enabled);
	}
	
	//=====================================================================
	//======================== 成就设置 ================================= 
	//=====================================================================
	
	boolean preShowNewTitle = false;
	
	public void setProgress(PlayPanel playPanel){
		preShowNewTitle = false;
		// Scenes hold 30 levels, so scene 2 level 5 gives id 35; maxLevel is raised first, so the
		// check below is true only for levels below the best reached.
		int levl_id = (playPanel.sceneId-1)*30+playPanel.levelId;
		if(levl_id > Setting.maxLevel)Setting.maxLevel =levl_id;
		
		
		// Progress before the experience gain is kept as the start value of the bar animation.
		float old_ex = Role.getTitleProgress_new(Setting.hasTitleId, Setting.exp);
		// replaying an earlier level gives less experience
		if(levl_id<Setting.maxLevel)Setting.exp+=0.3f;
		else Setting.exp+=1f;

		float new_ex = Role.getTitleProgress_new(Setting.hasTitleId, Setting.exp);
		// A new title is pending only when progress reaches 100 and hasTitleId is below 7; buttons
		// stay blocked until onResume.
		if(new_ex>=100 && Setting.hasTitleId < 7)
			preShowNewTitle = true;
		
		fdProgress.startAnimation(old_ex);
		fdProgress.setTargetProgress(new_ex);
		fdProgress.setProgressTime(1);
		fdProgress.setVisible(true);
	}
	
	//=====================================================================
	//========================= 绘制金币事件 ==============================
	//=====================================================================
	private void drawRecord(SpriteBatch batch) {
		// The fonts are shared through Resource, so scale and color are set back to 1 and white
		// after drawing.
		Resource.font_chinese.setScale(1.1f);
		Resource.font_chinese.setColor(0x71 / 255f, 0x57 / 255f, 0x52 / 255f, 1);
		Resource.font_chinese.draw(batch, "寻找", getX() + 342, getY() + 194);
		Resource.font_chinese.draw(batch, "金币", getX() + 471, getY() + 194);
		
		Resource.font_chinese.setScale(1f);
		Resource.font_chinese.setColor(1, 1, 1, 1);
		
		
		Resource.numFont.setScale(1f);
		Resource.numFont.setColor(0x71 / 255f, 0x57 / 255f, 0x52 / 255f, 1);
		
		// The found-coin count is centered in a 70x30 box at local (400,170).
		DrawStringUtil.drawString_mid(Resource.numFont, batch, getX() + 400, getY() + 170, 70, 30,
				"" + playScreen.playPanel.findCoinNum);
		Resource.numFont.setColor(1, 1, 1, 1);
	}
	
	private void drawCoins(SpriteBatch batch,float parentAlpha){
		
	}
	//=====================================================================
	//======================== 显示按钮改变 ===============================
	//=====================================================================
	
	private void layout(PlayPanel playPanel){
		// Coin levels hide restart and center menu and next at 320 and 480; the early return skips
		// the common layout.
		if(playPanel.level_type == PlayPanel.coin_level){
			menuBtn.setPosition(320, 0);
			nextBtn.setPosition(480, 0);
			restartBtn.setVisible(false);
			return;
		}
		
		restartBtn.setVisible(true);
		menuBtn.setPosition(232, 0);
		nextBtn.setPosition(484, 0);
		
	}
	
	
	/**
	 * clearActions stops an in-progress slide, so a pending run action cannot reveal stars or
	 * re-show the panel after it is reset.
	 */
	public void initState(){
		this.setVisible(false);
		clearActions();

	    isPause = false;
	    particleManager.clearParticle();
	    starPanel.initStates();
	}
	
	
	private boolean canBtnRespons(){
		// All three must hold: no pending title, coin count finished and no rate prompt from the
		// play screen.
		return !preShowNewTitle && coinNumAnimation.isOver() && !playScreen.isNeedRate();
	}
	
	private boolean canRoleBtnRespons(){
		return canBtnRespons()&&Setting.isCreatedRole;
	}


}
