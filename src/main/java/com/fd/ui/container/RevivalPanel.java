/*
 * Revival offer panel: show slides it down from y 480 to (188, 128) and starts a 10-unit progress
 * bar. Draw writes the caption, a multiplier sign and the player's revival prop count digit by
 * digit. The revival button restarts the game; if the bar ends first, its listener calls hide,
 * which slides the panel off and then reports the failure to playScreen.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.PlayScreen;
import com.fd.ui.widget.FDProgress;
import com.fd.ui.widget.special.AnimationButton;

//复活界面
public class RevivalPanel extends FDGroup {
	
	TextureRegion txt;
	TextureRegion bg_progress;
	TextureRegion multiple;
	AnimationButton revivalBtn;
	
	/**
	 * Resting position used by show; hide keeps this x.
	 */
	final float positionX= 188;
	final float positionY= 128;
	
	//用于显示玩家当前拥有的复活道具数量的数字图片
	TextureRegion[] tex_num= new TextureRegion[10];
	
	FDProgress fdProgress;

	PlayScreen playScreen;
	
	public RevivalPanel(float x, float y, float width, float height, 
			PlayScreen playScreen) {
		super(x, y, width, height);
		
		this.playScreen= playScreen;
		initUIs();
		initStates();
	}
	
	public void initUIs(){
		txt= Resource.getTexRegionByName("go_revialTxt");
		bg_progress= Resource.getTexRegionByName("go_prgBg");
		multiple= Resource.getTexRegionByName("go_mutiple");
		
		for(int i= 0; i < 10; i++){
			if(tex_num[i] == null){
				tex_num[i]= Resource.getTexRegionByName("num"+i);
			}
		}
		
		initBtns();
	}
	
	private void initBtns(){
		fdProgress= new FDProgress(102, 0, 2);
		fdProgress.setProgressLength(180);
		// Running out the bar leads to hide and then onFailed.
		fdProgress.setLintenser(new ProgressListenser(){
			public void end(){
				hide();
			}
		});
		
		this.addActor(fdProgress);
		
		revivalBtn= AnimationButton.generateBtn(148, 68, 
				"sp_prop5", "sp_prop5");
		
		revivalBtn.addListener(new ClickListener()
		{
			// Restarts without calling hide, so onFailed is not reported on this path.
			public void clicked (InputEvent event, float x, float y)
	        {
				playScreen.restartGame();
	            super.clicked(event, x, y);
	        }
		});
		
		this.addActor(revivalBtn);
	}
	
	//绘制函数
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) 
	{
		batch.draw(txt, this.getX(), this.getY()+ 224);
		batch.draw(multiple, this.getX()+ 280, this.getY()+ 102);
		
		// For example, a count of 12 draws num1 and then num2, starting at 285 plus the sign's
		// width and moving right by each digit's width. The count must be non-negative, since
		// parseInt fails on a minus sign.
		String reState= Setting.propLive_Num+"";
		float pianyi= 285+ multiple.getRegionWidth();
		for(int i= 0; i < reState.length(); i++)
		{
			TextureRegion num= tex_num[Integer.parseInt(reState.substring(i, i+1))];
			batch.draw(num, this.getX()+ pianyi, this.getY()+ 102);
			pianyi+= num.getRegionWidth();
		}
		super.draw(batch, parentAlpha);
	}
	
	
	/**
	 * 显示这个组件，采用缓动的动画
	 */
	public void show()
	{
		this.setVisible(true);
		// Starts at the top edge, then eases to the rest position over 0.5 s.
		this.setY(480);
		this.addAction
		(
			Actions.moveTo(positionX, positionY, 0.5f, Interpolation.exp10)
		);
		
		fdProgress.startAnimation(100);
		fdProgress.setProgressTime(10);
	}
	
	/**
	 * 隐藏这个组件，采用动画
	 */
	public void hide()
	{
		
		// The run step follows the move, so the panel hides and failure is reported only after it
		// has slid out.
		this.addAction
		(
			Actions.sequence
			(
				Actions.moveTo(positionX, 480, 0.5f, Interpolation.swing),
				Actions.run
				(
					new Runnable()
					{
						public void run() 
						{
							RevivalPanel.this.setVisible(false);
							playScreen.onFailed(playScreen.playPanel);
						}

					}
				)
			)
		);
		
	}
	
	@Override
	public void initStates() {
		
	}
}
