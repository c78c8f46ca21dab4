/*
 * Animated card for one newly unlocked achievement, with a checkmark. showAch slides it in from
 * the left, and when the slide ends it shows the checkmark, asks the panel for particles and
 * grants the coins for that achievement. A click slides it out to the right, and the panel then
 * shows the next queued achievement, so the cards run one after another until the queue is empty.
 */
package com.fd.ui.container;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.ui.manager.AchievementManager;
import com.fd.ui.widget.AchievementChecked;
import com.fd.ui.widget.AchievementElement;

public class AchievementShowGroup extends Group{
	
	AchievementElement ach;
	AchievementChecked checked;
	
	public boolean isAnimation=false;
	public boolean isHiding=false;
	
	AchievementShowPanel achShowPanel;
	
	public AchievementShowGroup(AchievementShowPanel achShowPanel)
	{
		setX(0);
		setY(0);
		setWidth(800);
		setHeight(480);
		
		this.achShowPanel=achShowPanel;
		
		ach=new AchievementElement(100, 185, 600, 110,0);
		ach.isAnimationShow=true;
		addActor(ach);
		
		checked=new AchievementChecked();
		addActor(checked);	
		
		touchHanlder();
	}
	
	public void showChecked()
	{
		checked.show(this);	
		
		achShowPanel.applayPariticle();
	}
	
	/**
	 * Sets isAnimation, which blocks the click handler. This class never clears it itself; it only
	 * passes this group to checked.show.
	 */
	public void showAch(final int id)
	{
		this.isAnimation=true;
		
		checked.setVisible(false);
		
		ach.id=id;
		
		setX(-800);
		setY(0);
		addAction(
				Actions.sequence(
						Actions.moveTo(0, 0,0.5f,Interpolation.exp10),
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								showChecked();
								
								AchievementManager.boundCoins(id);
							}
						})
						));
		
		AudioProcess.playSound("audio/achievement.ogg", 1.0f);
	}
	
	/**
	 * The panel is asked for the next achievement before isHiding is cleared, so showAch resets
	 * the card to x=-800 for its next entry.
	 */
	public void hide()
	{
		this.isHiding=true;
		addAction(Actions.sequence(
				Actions.moveTo(800, 0,0.5f,Interpolation.exp10),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						achShowPanel.showAchievement();
						AchievementShowGroup.this.isHiding=false;
					}
				})
				));
	}
	

	public void touchHanlder()
	{
		addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				
				// Clicks during the entry animation or the exit slide are ignored, so each card is
				// hidden once.
				if(!isAnimation&&!isHiding)
					hide();
				super.clicked(event, x, y);
			}
		});
	}
}
