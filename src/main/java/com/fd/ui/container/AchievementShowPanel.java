/*
 * Shows the queue of newly unlocked achievements one card at a time through an
 * AchievementShowGroup. showAchievement takes the next id from AchievementManager and animates it.
 * An id of -1 means the queue is empty, so the owning play or menu screen is told to close the
 * display. The group calls back here for the next card and for particles.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Screen;
import com.fd.screen.MenuScreen;
import com.fd.screen.PlayScreen;
import com.fd.ui.manager.AchievementManager;

public class AchievementShowPanel extends FDGroup{

	
	AchievementShowGroup achShowGroup=new AchievementShowGroup(this);
	
	Screen screen;
	
	public AchievementShowPanel(float x, float y, float width, float height,Screen screen) {
		super(x, y, width, height);
	
		this.screen=screen;
		
		addActor(achShowGroup);
	}

	@Override
	public void initUIs() {

	}

	@Override
	public void initStates() {
		
	}
	
	/**
	 * Returns false when no achievement was waiting. The screen has then already been notified,
	 * although this panel stays visible.
	 */
	public boolean show()
	{
		setVisible(true);
		return showAchievement();
	}

	public boolean hasUnlockNewAch(PlayPanel playPanel)
	{
		return AchievementManager.hasUnlock_newAchs(playPanel);
	}
	
	public void hide()
	{
		setVisible(false);
	}

	public boolean showAchievement()
	{
		int id=AchievementManager.getShowAchievementId();
		if(id==-1)
		{
			if(screen instanceof PlayScreen)
				((PlayScreen)screen).onAchShowBack();
			else if(screen instanceof MenuScreen)
				((MenuScreen)screen).onAchShowBack();
			
			return false;
		}
		
		achShowGroup.showAch(id);
		
		return true;
	}
	
	/**
	 * Particles are placed at the screen centre (400,240) of whichever screen type owns the panel.
	 */
	public void applayPariticle()
	{
		if(screen instanceof PlayScreen)
			((PlayScreen)screen).applayParitcle(400f,240f);
		else if(screen instanceof MenuScreen)
			((MenuScreen)screen).applayParitcle(400f,240f);
	}
}
