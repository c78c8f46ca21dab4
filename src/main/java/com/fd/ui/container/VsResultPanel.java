/*
 * Shows the result panel of a versus match: the win or lose text and background, two role icons
 * and both scores in boxes. Its textures are static, loaded by the first initUIs while win is null
 * and shared by later instances. destory_static nulls them, so the next construction loads them
 * again. Each instance makes its own menu and restart buttons; menu returns to the menu screen and
 * restart calls vsScreen.goOn.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.screen.VSPlayScreen;
import com.fd.ui.widget.ExtendHitButton;
import com.fd.utils.DrawStringUtil;

public class VsResultPanel extends FDGroup {
	static TextureRegion win;
	static TextureRegion lose;
	/**
	 * Holds regions num0 to num9, filled in initUIs alongside the other static textures.
	 */
	static TextureRegion []nums = new TextureRegion[10];
	
	public static TextureRegion bg_win;
	public static TextureRegion bg_lose;
	public static TextureRegion roleIcon1,roleIcon2;
	
	TextureRegion bg;
	static TextureRegion score_bg;
	static TextureRegion score_bg_point;
	
	boolean isWin = false;
	ExtendHitButton menuBtn;
	ExtendHitButton restartBtn;
	
	
	TextureRegion resultTex;
	
	int score1;
	int score2;
	
	VSPlayScreen vsPlayScreen;
	/**
	 * Size of each score box, used to center the score text within it.
	 */
	float numHeight = 90;
	float numWidth  = 90;

	public VsResultPanel(float x, float y, float width, float height,VSPlayScreen vsPlayScreen) {
		super(x, y, width, height);
		this.vsPlayScreen = vsPlayScreen;
		
		initUIs();
	}
	
	@Override
	public void initUIs() {
		// win doubles as the loaded flag; destory_static resets it to null.
		if(win == null){
			win = Resource.getTexRegionByName("vs_wintxt");
			lose = Resource.getTexRegionByName("vs_failedtxt");
			
			bg_win = Resource.getTexRegionByName("vt_bg");
			bg_lose= Resource.getTexRegionByName("go_bg");
			
			int icons = MathUtils.random(1, 8);
			roleIcon1 = Resource.getTexRegionByName("sp_p"+icons);
			// The second icon is always 4 places after the first in 1 to 8, so the two always
			// differ: 1 gives 5, 5 gives 1, 8 gives 4.
			roleIcon2 = Resource.getTexRegionByName("sp_p"+((icons+3)%8+1));
			
			score_bg = Resource.getTexRegionByName("vs_scorebg");
			score_bg_point = Resource.getTexRegionByName("vs_point");
			
			for(int i = 0;i<10;i++)
				nums[i] = Resource.getTexRegionByName("num"+i);
		}
		// Buttons are created per instance, even when the static textures are already loaded.
		menuBtn = ExtendHitButton.generateBtn(225, 84, "play_mbtn1", "play_mbtn2");
		menuBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				setVisible(false);
				vsPlayScreen.back2MenuScreen();
				AudioProcess.playSound("audio/btnout.ogg", 1.0f);
				super.clicked(event, x, y);
			}
		});
		addActor(menuBtn);
		
		
		restartBtn = ExtendHitButton.generateBtn(440, 84, "play_rbtn1", "play_rbtn2");
		restartBtn.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				vsPlayScreen.vsScreen.goOn();
				AudioProcess.playSound("audio/btnout.ogg", 1.0f);
				
				super.clicked(event, x, y);
			}
		});
		addActor(restartBtn);
	}

	@Override
	public void initStates() {
		this.setVisible(false);

	}
	
	public void hide(){
		setVisible(false);
	}
	
	public void show(boolean isWin,int score1,int score2){

		setVisible(true);
		// Resets position to the origin and picks the text and background for the result.
		setX(0);
		setY(0);
		if(isWin) {
			resultTex = win;
			bg = bg_win;
		}else {
			resultTex = lose;
			bg = bg_lose;
		}
		this.score1 = score1;
		this.score2 = score2;
		this.isWin = isWin;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The background is stretched to 800x172 at y 116.
		batch.draw(bg, 0+getX(), 116+getY(),800,172);
		
		
		if(isWin)batch.draw(resultTex, 290+30+getX(), 370+getY());
		else batch.draw(resultTex, 290+50+getX(), 370+getY());
		

		// playId 0 puts icon1 on the left (72) and icon2 on the right (556); otherwise icon1 moves
		// to 536 and icon2 to 52.
		if(vsPlayScreen.playId == 0){
			batch.draw(roleIcon1, 72+getX(), 198+getY());
			
			batch.draw(roleIcon2, 556+getX(), 198+getY());
		}else{
			batch.draw(roleIcon1, 536+getX(), 198+getY());
			
			batch.draw(roleIcon2, 52+getX(), 198+getY());
		}
		
		batch.draw(score_bg, 278+getX(), 220+getY(),90,90);
		batch.draw(score_bg, 424+getX(), 220+getY(),90,90);
		batch.draw(score_bg_point, 390+getX(), 246+getY());
		// The batch color is saved and restored after the scores, so the children are drawn with
		// the original tint.
		Color c = batch.getColor();
		batch.setColor(0, 0, 0, 1);
		Resource.nameFont.setScale(1);
		Resource.nameFont.setColor(0x0/255f,0x0/255f,0x0/255f, 1);
		// Scores are centered in the 90x90 boxes at x 278 and 424, with the point marker between
		// them at 390.
		DrawStringUtil.drawString_mid(Resource.nameFont, batch,getX()+278, getY()+220, numWidth, numHeight,""+score1);
		DrawStringUtil.drawString_mid(Resource.nameFont, batch,getX()+424, getY()+220, numWidth, numHeight,""+score2);
		Resource.nameFont.setScale(1f);
		batch.setColor(c);
		super.draw(batch, parentAlpha);
	}
	/**
	 * Nulls every static texture reference, so the next initUIs loads them again.
	 */
	public static void destory_static(){
		win = null;
		lose = null;
		
		bg_win = null;
		bg_lose= null;
		
		roleIcon1 = null;
		roleIcon2 = null;
		
		score_bg = null;
		score_bg_point = null;
		
		for(int i = 0;i<nums.length;i++){
			nums[i] = null;
		}
	}
	

}
