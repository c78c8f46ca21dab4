/*
 * Draws the play screen's backdrop in an 800×480 space: a background colour and image, then the
 * child scroll panel of pictures, then the frame, task boxes, progress box and the coin and time
 * frames on top. bg_id picks one of five colour/top/bottom variants and is set from sceneId, or at
 * random, in initState and load_oldState. It also owns an end-time warning animation, which it
 * steps and draws by hand beneath the children and which onPause and onResume freeze or release.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.fd.animation.EndTimeWarnAnimation;
import com.fd.resource.Resource;

public class PicturePanel extends Group {
	
	public PictureContainerGroup pContainerGroup;
	public PictureScrollPanel findPicturePanel;
		
	TextureRegion[] bg_colors= new TextureRegion[5];//背景色图片
	TextureRegion[] bg_frBottoms= new TextureRegion[5];//底部框
	TextureRegion[] bg_frTasks= new TextureRegion[3];//任务框
	TextureRegion bg_frTaskLine;//进度框
	TextureRegion[] bg_frTops= new TextureRegion[5]; //顶部框
	TextureRegion  bg_frTime, bg_frCoin;
	TextureRegion fr_left, fr_right, background;
	TextureRegion icon_tree1, icon_tree2;
	TextureRegion answerTex;	//答案框
	
	public EndTimeWarnAnimation endTimeWarnAniamtion; 
	PlayPanel playPanel;
	

	/**
	 * 1-based; drawing reads index bg_id - 1 of five-element arrays, so it must stay within 1 to
	 * 5, and a non-zero sceneId is used directly.
	 */
	private int bg_id= 1;//背景框
	
	
	public PicturePanel(PlayPanel playPanel)
	{
		this.playPanel= playPanel;
		
		//初始化位置
		this.setX(0);
		this.setY(0);
		
		//初始化大小
		this.setWidth(800);
		this.setHeight(480);
		
		initUIs();
		

	}
	
	private void initUIs()
	{
		initRes();
		initScrollPanel();
	}
	
	/**
	 * Variants are numbered from 1 in the resource names; the three task pieces are the left cap,
	 * the stretched middle and the right cap.
	 */
	private void initRes()
	{
		background= Resource.getTexRegionByName("play_background");
		
		fr_left= Resource.getTexRegionByName("play_frLeft");
		fr_right= Resource.getTexRegionByName("play_frRight");
	
		icon_tree1= Resource.getTexRegionByName("play_iconTr1");
		icon_tree2= Resource.getTexRegionByName("play_iconTr2");
		
		for(int i= 0; i < 5; i++)
		{
			bg_colors[i]= Resource.getTexRegionByName("play_bg"+ (i+1));
			bg_frBottoms[i]= Resource.getTexRegionByName("play_frBottom"+ (i+1));
			bg_frTops[i]= Resource.getTexRegionByName("play_frTop"+ (i+1));
		}
		
		for(int i= 0; i < 3; i++)
		{
			bg_frTasks[i]= Resource.getTexRegionByName("play_frTask"+ (i+1));
		}
		
		bg_frTaskLine= Resource.getTexRegionByName("play_frTaskLine");
		
		bg_frTime= Resource.getTexRegionByName("play_frTime");
		bg_frCoin= Resource.getTexRegionByName("play_frCoin");
	}

	
	/**
	 * The warning animation is not added as an actor, so draw and act call it directly.
	 */
	private void initScrollPanel()
	{
		
		pContainerGroup= new PictureContainerGroup(playPanel.screen,this);

		findPicturePanel= new PictureScrollPanel(pContainerGroup);
		findPicturePanel.setX(11);
		findPicturePanel.setY(49);
		findPicturePanel.setWidth(780);
		findPicturePanel.setHeight(380);
		this.addActor(findPicturePanel);
		
		endTimeWarnAniamtion= new EndTimeWarnAnimation(5, 40, 800, 400);
	
	}
	


	/**
	 * The side frames stretch to the full 480 height, the top frame is pinned to the top edge and
	 * the bottom frame to y 0, then the task, progress, coin and time pieces go at fixed
	 * positions.
	 */
	private void drawFrameBySceneId(SpriteBatch batch)
	{
		batch.draw(fr_left, 0, 0,fr_left.getRegionWidth(), 480);

		batch.draw(fr_right, 800- fr_right.getRegionWidth(), 0, 
				fr_right.getRegionWidth(), 480);
		
		if(playPanel.sceneId == 1){
			MathUtils.random(2, 6);
		}	

		batch.draw(bg_frTops[bg_id- 1], 0, 480- bg_frTops[bg_id- 1].getRegionHeight(), 
				800, bg_frTops[bg_id- 1].getRegionHeight());
	 
		batch.draw(bg_frBottoms[bg_id- 1], 0, 0, 800, bg_frBottoms[bg_id- 1].getRegionHeight());
		
		drawFrameTasks(batch);

		drawCompleteProgress(batch);
		
		batch.draw(bg_frCoin, 454, 1);
		batch.draw(bg_frTime, 664, 4);
	}	
	
	private void drawBg(SpriteBatch batch){
		if(playPanel.sceneId == 1){
			MathUtils.random(2, 6);
		}
		batch.draw(bg_colors[bg_id- 1], 0, 0, 800, 480);
		batch.draw(background, 0, 0, background.getRegionWidth(), background.getRegionHeight());
	}
	

	
	/**
	 * Boxes are 180 wide at x 36, 256 and 476 (220i + 36); a slot whose findAnswers entry is
	 * non-null gets icon_tree2, otherwise icon_tree1.
	 */
	private void drawFrameTasks(SpriteBatch batch)
	{
		for(int i= 0; i< 3; i++)
		{ 
			drawFrameTask(batch, 220* i+ 37- 1, 446, 180);
			if(playPanel.findAnswers[i] != null)
			{
				batch.draw(icon_tree2, PlayPanel.findWords_x[i]- 33, 449, 
						icon_tree2.getRegionWidth(), icon_tree2.getRegionHeight());
			}else{
				batch.draw(icon_tree1, PlayPanel.findWords_x[i]- 33, 449, 
						icon_tree1.getRegionWidth(), icon_tree1.getRegionHeight());
			}
		}
	}

	
	/**
	 * Three-slice box: the caps keep their natural size and the middle fills the rest, for example
	 * width 180 with 10-px caps leaves 160.
	 */
	private void drawFrameTask(SpriteBatch batch, float x, float y, float width)
	{
		batch.draw(bg_frTasks[0], x, y);
		batch.draw(bg_frTasks[1], x+ bg_frTasks[0].getRegionWidth(), y, 
				 width- bg_frTasks[0].getRegionWidth()- bg_frTasks[2].getRegionWidth(),
				 bg_frTasks[1].getRegionHeight());
		batch.draw(bg_frTasks[2], x+ width- bg_frTasks[2].getRegionWidth(), y);
	}
	
	
	/**
	 * Only mode 1 (on non-coin levels) and mode 2 get the progress box.
	 */
	private void drawCompleteProgress(SpriteBatch batch)
	{
		if(playPanel.screen.game.gameMode == 1)
		{
			if(playPanel.level_type != PlayPanel.coin_level){
				drawFrameTask(batch,  666, 446, 70);
				batch.draw(bg_frTaskLine, 692, 458);
			}
			
		}else if(playPanel.screen.game.gameMode == 2)
		{
			drawFrameTask(batch,  666, 446, 70);
			batch.draw(bg_frTaskLine, 692, 458);
		}
	}	
	
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		drawBg(batch);
		
		endTimeWarnAniamtion.draw(batch, parentAlpha);
		super.draw(batch, parentAlpha);
		
		drawFrameBySceneId(batch);
	}
	
	@Override
	public void act(float delta) {
		endTimeWarnAniamtion.act(delta);
		super.act(delta);
	}
	
	
	public void init()
	{
		endTimeWarnAniamtion.isShow= false;
		endTimeWarnAniamtion.isPause= false;
	}
	
	public void onPause()
	{
		endTimeWarnAniamtion.isPause= true;
	}
	
	public void onResume()
	{
		endTimeWarnAniamtion.isPause= false;
	}
	

	
	/**
	 * A scene id of 0, or game mode 3, picks a random variant from 1 to 5 inclusive; the
	 * container's prop effects are cleared as well.
	 */
	public void initState()
	{
		
		if(playPanel.sceneId == 0 || playPanel.screen.game.gameMode == 3){
			bg_id= MathUtils.random(1, 5);
		}else{
			bg_id= playPanel.sceneId;
		}
		
		pContainerGroup.cleanUp_propEffect();
		
	}
	
	
	
	/**
	 * Same choice as initState without the mode-3 case or the prop cleanup, and the warning
	 * animation is resumed.
	 */
	public void load_oldState()
	{
		if(playPanel.sceneId == 0){
			bg_id= MathUtils.random(1, 5);
		}else{
			bg_id= playPanel.sceneId;
		}
		
		onResume();
		
	}
	
}
