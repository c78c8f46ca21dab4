/*
 * Shows the game-over panel, which slides down over the play screen with the player's coins, the
 * title progress, a zeroed star row and the number of revival props. show resets the stars, feeds
 * the title progress bar and then moves the panel from y 480 to y 80. When a prop remains, the
 * revival button spends one and restarts the level; otherwise it opens the shop. The menu button
 * hides the panel and asks the screen for its warning dialog. Drawing puts the background and
 * coins under the child widgets and the prop count over them.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.PlayScreen;
import com.fd.ui.widget.ExtendHitButton;
import com.fd.ui.widget.FDProgress;
import com.fd.ui.widget.special.AnimationButton;
import com.fd.ui.widget.special.BKLightButton;
import com.fd.utils.DrawStringUtil;
import com.fd.world.Role;

public class FailPanel extends FDGroup {
	PlayScreen screen;
	//bg textures
	TextureRegion bg, bgBoard_left, bgBoard_mid, bgBoard_right, bg_failedTxt, bg_magic,coin,add_tex,multiple ;
	// btns
	ExtendHitButton menuBtn, restartBtn ;
	AnimationButton revivalBtn;
	BKLightButton roleSelectBtn;
	StarPanel starPanel;
	FDProgress fdProgress;
	float bg_y=136;
	float magic_x=246,magic_y=180;
	/**
	 * Digit images num0 to num9, indexed by digit value, used to draw the revival prop count.
	 */
	TextureRegion[] tex_num=new TextureRegion[10];
	public FailPanel(float x, float y, float width, float height, PlayScreen screen) {
		super(x, y, width, height);
		this.screen=screen;
		
		initUIs();
		initStates();
	}

	@Override
	public void initUIs() {
		// bg
		bg = Resource.getTexRegionByName("go_bg");
		// board
		bgBoard_left = Resource.getTexRegionByName("go_bgLeft");
		bgBoard_mid = Resource.getTexRegionByName("go_bgMid");
		bgBoard_right = Resource.getTexRegionByName("go_bgRight");
		
		bg_failedTxt=Resource.getTexRegionByName("go_txt");
		bg_magic=Resource.getTexRegionByName("go_bgMagic");
		coin=Resource.getTexRegionByName("vt_coin");
		multiple=Resource.getTexRegionByName("go_mutiple");
		//数字
		for(int i=0;i<10;i++){
			// Filled only where a slot is empty, so a repeat call of initUIs keeps the regions
			// already loaded.
			if(tex_num[i]==null)
				tex_num[i]=Resource.getTexRegionByName("num"+i);
		}
		
		add_tex=Resource.getTexRegionByName("play_propAd");		
		
		initBtns();
	}

	//init buttons
	private void initBtns() {
		
		// menu button
		menuBtn = ExtendHitButton.generateBtn(324, 0, "play_mbtn1",
				"play_mbtn2");
		menuBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The panel hides at once with no slide, then the screen's menu warning dialog
				// takes over.
				setVisible(false);
				screen.onDailog_warning2Menu();
				screen.game.hideFV_InPlayScreen();
				AudioProcess.playSound("audio/btnout.ogg",1);
				super.clicked(event, x, y);
			}
		});
		addActor(menuBtn);
		// revival
		revivalBtn=AnimationButton.generateBtn(480, 0, "sp_prop5", "sp_prop5");
		revivalBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// With a prop left, the panel slides out, the level restarts and one prop is used
				// up; with none, the shop opens with 5 as its argument.
				if(Setting.propLive_Num>0){
					hide();
					screen.restartGame();
					AudioProcess.playSound("audio/prop5.ogg",1);
					Setting.propLive_Num--;
				}
				else{
					screen.onShowShop(5);
				}
				// Runs on both branches.
				screen.game.hideFV_InPlayScreen();
				super.clicked(event, x, y);
				
			}
		});
		addActor(revivalBtn);
		//roles
		roleSelectBtn=BKLightButton.generateBtn(578, 140, "User-01",
				"sp_rlight");
		roleSelectBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The role screen opens only when a role exists.
				if(Setting.isCreatedRole)
					screen.onRole();
				screen.game.hideFV_InPlayScreen();
				AudioProcess.playSound("audio/btnout.ogg",1);
				super.clicked(event, x, y);
			}
		});
		addActor(roleSelectBtn);
		//star
		starPanel=new StarPanel(320, 220, 260, 100);
		addActor(starPanel);
		//fdProgress
		fdProgress=new FDProgress(342, 164, 1);
		fdProgress.setProgressLength(180);
		addActor(fdProgress);
		
	}

	public void updateRoleIcon(){
		roleSelectBtn.setBackGround(screen.game.role.getIcon(),screen.game.role.icon_light);
	}
	@Override
	public void initStates() {
		
	}

	/**
	 * Hides the panel and drops any pending actions, so an unfinished slide in or out stops where
	 * it is.
	 */
	public void initState(){
		setVisible(false);
		clearActions();
	}

	/*==========================function method==================================*/
	public void show(PlayPanel panel) {
		
		roleSelectBtn.setBackGround(screen.game.role.getIcon(),screen.game.role.icon_light);
		starPanel.setstarNum(0);
		float p=Role.getTitleProgress_new(Setting.hasTitleId, Setting.exp);
		// A full bar of 100 is shown as 0, so a completed title starts with an empty bar.
		if(p==100)
			p=0;
		fdProgress.startAnimation(p);
		fdProgress.setTargetProgress(p);

		setVisible(true);
		setY(480);
		// Unlike the endless panel, no action follows the slide; the panel just settles at y 80.
		addAction(Actions.moveTo(0, 80, 0.5f, Interpolation.exp10));	
		
		AudioProcess.playSound("audio/gameover.ogg",1);
	}
	public void hide(){
		// This only hides the panel after it slides up; the restart comes from the revival button
		// itself.
		addAction(Actions.sequence(Actions.moveTo(0, 480, 0.5f, Interpolation.swing), Actions.run(new Runnable() {
			
			@Override
			public void run() {
				setVisible(false);
			}
		})));
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		drawBg( batch,  parentAlpha);
		drawCoins(batch, parentAlpha);
		super.draw(batch, parentAlpha);
		// Runs after super.draw, so the prop count lies over the revival button and the other
		// children.
		drawRevivalPropNum(batch);
	}

	private void drawBg(SpriteBatch batch, float parentAlpha) {
		// bg
		batch.draw(bg, 0+getX(), 34+getY(), 800, bg.getRegionHeight());
		// board
		batch.draw(bgBoard_left, getX()+300, getY()+72, bgBoard_left.getRegionWidth(),
				bgBoard_left.getRegionHeight());
		batch.draw(bgBoard_mid, getX()+300+bgBoard_left.getRegionWidth(), getY()+72,
				 300-bgBoard_left.getRegionWidth()*2, bgBoard_mid.getRegionHeight());
		batch.draw(bgBoard_right, getX()+600-bgBoard_left.getRegionWidth(), getY()+72,
				bgBoard_left.getRegionWidth(), bgBoard_right.getRegionHeight());
		// failed text
		batch.draw(bg_failedTxt, getX()+330, getY()+326);
		 
		batch.draw(bg_magic, getX()+124, getY()+70);

	}

	/*draw coins*/
	private void drawCoins(SpriteBatch batch, float parentAlpha) {
		batch.draw(coin, getX()+400, getY()+110);
		Resource.numFont.setColor(0.95686275f,0.36470588f,0.12941177f,1);
		// The coin count text starts 10 px to the right of the coin icon.
		DrawStringUtil.drawString_alginLeft(Resource.numFont, batch, getX()+400+coin.getRegionWidth()+10,getY()+142, 2, (""+Setting.coinNum).split(" "));
		
	}
	
	private void drawRevivalPropNum( SpriteBatch batch){
		batch.draw(multiple, getX()+600, getY()+25);
		String numStr=""+Setting.propLive_Num;
		// Digits start right after the multiply sign at x 600, and each one advances by its own
		// width plus 2 px. For a count of 12, the "2" sits at 600 + sign width + width of "1" + 2.
		float tx=multiple.getRegionWidth()+600;
		for(int i=0;i<numStr.length();i++){
			int num=Integer.parseInt(numStr.substring(i, i+1));
			TextureRegion tr=tex_num[num];
			batch.draw(tr, getX()+tx, getY()+25);
			tx+=tr.getRegionWidth()+2;
		}
	}

}
