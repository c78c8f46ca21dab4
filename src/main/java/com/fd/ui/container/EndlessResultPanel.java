/*
 * Shows the endless-mode result panel, which slides in with the number of items found, the best
 * record, a coin count animation and three buttons. The background, board and text are drawn
 * straight to the batch, and the buttons and coin animation are child actors. show moves the panel
 * from y 480 down to y 88, and only once that move ends does it start the coin animation at five
 * coins per item found. The menu button leaves for the scene screen at once, while restart slides
 * the panel back up and only then restarts the game.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.animation.CoinNumAnimation;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.PlayScreen;
import com.fd.ui.widget.ExtendHitButton;
import com.fd.ui.widget.special.BKLightButton;
import com.fd.utils.DrawStringUtil;

public class EndlessResultPanel extends FDGroup {
	/**
	 * Owning screen: every button and draw call reaches the game, the role and the play panel
	 * through it.
	 */
	PlayScreen playScreen;
	//bg textures
	TextureRegion bg, bgBoard_left, bgBoard_mid, bgBoard_right, bg_completeTxt, bg_magic,coin,add ;
	// btns
	ExtendHitButton menuBtn, restartBtn,roleSelectBtn,nextBtn ;

	//coin num animation
	int boundCoinNum=0;
	CoinNumAnimation coinNumAnimation;
	public EndlessResultPanel(float x, float y, float width, float height, PlayScreen playScreen) {
		super(x, y, width, height);
		this.playScreen=playScreen;
		
		initUIs();
		initStates();
		// Added after the buttons, so as a later child it draws on top of them; initUIs runs
		// before this line, so it must not touch this field.
		coinNumAnimation=new CoinNumAnimation(394, 140);
		addActor(coinNumAnimation);
	}

	@Override
	public void initUIs() {
		// bg
		bg = Resource.getTexRegionByName("endless_bg");
		// board
		bgBoard_left = Resource.getTexRegionByName("vt_bgbLeft");
		bgBoard_mid = Resource.getTexRegionByName("vt_bgbMid");
		bgBoard_right = Resource.getTexRegionByName("vt_bgbRight");
		
		bg_completeTxt=Resource.getTexRegionByName("vt_cpTxt");
		bg_magic=Resource.getTexRegionByName("vt_bgMagic");
		
		coin=Resource.getTexRegionByName("vt_coin");
		add=Resource.getTexRegionByName("vt_add");
		
		initBtns();
	}

	//init buttons
	private void initBtns() {
		
		// menu button
		menuBtn = ExtendHitButton.generateBtn(320, 0, "play_mbtn1",
				"play_mbtn2");
		menuBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The panel hides at once with no slide, unlike restart, before control goes back
				// to the scene screen.
				setVisible(false);
				playScreen.back2SceneScreen();
				playScreen.game.hideFV_InPlayScreen();
				AudioProcess.playSound("audio/btnout.ogg",1);
				super.clicked(event, x, y);
			}
		});
		addActor(menuBtn);
		// restart button
		restartBtn = ExtendHitButton.generateBtn(480, 0,
				"play_rbtn1", "play_rbtn2");
		restartBtn.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// hide restarts the game only after its 0.5 s slide-out ends, so the restart is
				// not immediate.
				hide();
				AudioProcess.playSound("audio/btnout.ogg",1);
				playScreen.game.hideFV_InPlayScreen();
				super.clicked(event, x, y);
			}
		});
		addActor(restartBtn);
		// choose role button
		 roleSelectBtn=BKLightButton.generateBtn(500, 115, "User-01",
					"sp_rlight");
			roleSelectBtn.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The role screen opens only once a role exists; the remaining steps run
					// either way.
					if(Setting.isCreatedRole)
						playScreen.onRole();
					
					playScreen.game.hideFV_InPlayScreen();
					AudioProcess.playSound("audio/btnout.ogg",1);
					super.clicked(event, x, y);
				}
			});
			addActor(roleSelectBtn);
		 
	}

	@Override
	public void initStates() {
		
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Background and text go to the batch first, then super.draw paints the child buttons and
		// coin animation over them.
		drawBg( batch,  parentAlpha);
		drawCoins(batch, parentAlpha);
		drawRecord( batch);
		super.draw(batch, parentAlpha);
	}

	private void drawBg(SpriteBatch batch, float parentAlpha) {
		// bg
		batch.draw(bg, 0+getX(), 34+getY(), 800, bg.getRegionHeight());
		// board
		batch.draw(bgBoard_left, getX()+300, getY()+72, bgBoard_left.getRegionWidth(),
				bgBoard_left.getRegionHeight());
		// The three board pieces span x 300 to 600. With a left piece 20 wide, the middle starts
		// at 320 and stretches 300-2*20=260, and the right piece sits at 580, sized by the left
		// piece's width.
		batch.draw(bgBoard_mid, getX()+300+bgBoard_left.getRegionWidth(), getY()+72,
				 300-bgBoard_left.getRegionWidth()*2, bgBoard_mid.getRegionHeight());
		batch.draw(bgBoard_right, getX()+600-bgBoard_left.getRegionWidth(), getY()+72,
				bgBoard_left.getRegionWidth(), bgBoard_right.getRegionHeight());
		batch.draw(bg_magic, getX()+124, getY()+70);
		batch.draw(add, getX()+370, getY()+150);
	}
	private void drawRecord(SpriteBatch batch) {
		// The shared fonts are tinted brown for these labels and set back to white at the end, so
		// later users of the same font objects draw in white.
		Resource.font_chinese.setScale(1);
		Resource.font_chinese.setColor(0.44313726f,0.34117648f,0.32156864f,1);
		Resource.font_chinese.draw(batch,"寻找" ,getX()+342,getY()+274);
		Resource.font_chinese.draw(batch,"物品" ,getX()+471,getY()+274);
		Resource.font_chinese.draw(batch,"( 记录:" ,getX()+352,getY()+234);
		Resource.font_chinese.draw(batch," )" ,getX()+520,getY()+234);
		Resource.font_chinese.setScale(1);
		Resource.font_chinese.setColor(1,1,1,1);
		
		Resource.numFont.setScale(1);
		Resource.numFont.setColor(0.44313726f,0.34117648f,0.32156864f,1);
		// Each number is centred in a 70 by 30 box: the current find count on the upper line, the
		// stored best record on the lower one.
		DrawStringUtil.drawString_mid(Resource.numFont, batch, 400+getX(), 250+getY(), 70, 30,
				""+playScreen.playPanel.endlessFindCount);
		DrawStringUtil.drawString_mid(Resource.numFont, batch, 470+getX(), 208+getY(), 70, 30,
				""+Setting.maxRecord);
		
		Resource.numFont.setColor(1,1,1,1);
	}
	public void updateRoleIcon(){
		roleSelectBtn.setBackGround(playScreen.game.role.getIcon());
	}
	/*=============================private methods======================================*/
	
	private void drawCoins(SpriteBatch batch, float parentAlpha) {
		
	}
	/*================================================*/
	/*==========================function method==================================*/
	public void show(PlayPanel panel) {
		roleSelectBtn.setBackGround(playScreen.game.role.getIcon());
		// The reward is five coins per item found, so 12 finds give 60; it is kept in a field so
		// the runnable below can read it.
		boundCoinNum=playScreen.playPanel.endlessFindCount*5;
		setVisible(true);
		// Starting at y 480 places the panel above the view before it slides down to y 88.
		setY(480);
		addAction(Actions.sequence(Actions.moveTo(0, 88, 0.5f, Interpolation.exp10),Actions.run(new Runnable() {
			
			@Override
			public void run() {
				// Runs only after the move completes, so the count starts once the panel has
				// settled.
				coinNumAnimation.startAnimation(boundCoinNum, 1, false);
			}
		})));
		AudioProcess.playSound("audio/victory.ogg",1);
	}
	public void hide(){
		// Slides back up to y 480, then hides the panel and restarts the game.
		addAction(Actions.sequence(Actions.moveTo(0, 480, 0.5f, Interpolation.swing), Actions.run(new Runnable() {
			
			@Override
			public void run() {
				setVisible(false);
				playScreen.restartGame();
			}
		})));
	}
}
