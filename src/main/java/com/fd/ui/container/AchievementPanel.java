/*
 * Full-screen achievements panel holding the framed list, a close button and a button for a
 * rewarded video. onShow slides it in from the left with a squash-and-stretch settle, and onHide
 * slides it back out before hiding it. Closing tells the owning screen only when that screen is a
 * MenuScreen.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.main.FindSomethingGame;
import com.fd.resource.AudioProcess;
import com.fd.screen.MenuScreen;
import com.fd.ui.widget.ExtendHitButton;
import com.fd.ui.widget.SemicircleButton;

public class AchievementPanel extends FDGroup{

	AchievementContainer achContainer;
	SemicircleButton closeBtn;
	
	ExtendHitButton freeBtn;
	
	Screen screen;
	
	public AchievementPanel(float x, float y, float width, float height,Screen screen) {
		super(x, y, width, height);
		
		// Runs before screen is assigned. The listeners read screen only when clicked, so they see
		// the value assigned here.
		initUIs();
		initStates();
		
		this.screen=screen;
	}

	@Override
	public void initUIs() {
		achContainer=new AchievementContainer(0, 0, 800, 480);
		
		addActor(achContainer);
		
		closeBtn=new SemicircleButton(0, 400, 80,82,0, "sp_close");	
		closeBtn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				if(screen instanceof MenuScreen)
					((MenuScreen)screen).onAchievementBack();	

				AudioProcess.playSound("audio/btnout.ogg", 1.0f);
				
				super.clicked(event, x, y);
			}
		});
		addActor(closeBtn);
		
		freeBtn=ExtendHitButton.generateBtn(690, 410, "sp_freecoin", "sp_freecoin2");
		freeBtn.setExtend(40, 40, 10, 300);
		freeBtn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) {

				FindSomethingGame.showRewarded(1);
				
				AudioProcess.playSound("audio/shopbuy.ogg", 1.0f);
				
				super.clicked(event, x, y);
			}
		});
		addActor(freeBtn);
	}

	@Override
	public void initStates() {
		
	}
	
	/**
	 * Starts at x=-800 and eases to 0 over 0.5s, then wobbles in scale about its centre (400,240)
	 * for four 0.1s steps. The free-coin button is shown only when a video is ready at the moment
	 * of showing.
	 */
	public void onShow()
	{
		setVisible(true);
		
		setX(-800);
		
		setOrigin(400, 240);
		addAction(Actions.sequence(
				Actions.moveTo(0, 0,0.5f,Interpolation.exp10),
				Actions.scaleTo(0.97F, 1.03F,0.1F),
				Actions.scaleTo(1.06f, 0.94f,0.1f),
				Actions.scaleTo(0.97f, 1.03f,0.1f),
				Actions.scaleTo(1f, 1f,0.1f)
				));
		
		freeBtn.setVisible(FindSomethingGame.isVideoReady());
	}
	
	/**
	 * The scale is reset after the slide-out, so the next onShow starts from 1.
	 */
	public void onHide()
	{
		addAction(Actions.sequence(
				Actions.moveTo(-800, 0,0.5f,Interpolation.swing),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						AchievementPanel.this.setVisible(false);
						
						AchievementPanel.this.setScale(1f);
					}
				})
				));
	}

}
