/*
 * Draws the achievement list inside a decorative frame. The list is an AchievementElementGroup
 * shown through a 624x384 scroll pane at (87,30). draw paints the stretched middle background,
 * then the pane as a child, then the four frame pieces, so the frame overlaps the pane's edges.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.fd.resource.Resource;

public class AchievementContainer extends FDGroup{

	TextureRegion bg_left;
	TextureRegion bg_up;
	TextureRegion bg_bottom;
	TextureRegion bg_right;
	TextureRegion bg_mid;
	
	AchievementElementGroup achGroup;
	
	public ScrollPane scrollPanel;
	
	public AchievementContainer(float x, float y, float width, float height) {
		super(x, y, width, height);
		initUIs();
		initStates();
	}

	@Override
	public void initUIs() {
		bg_left=Resource.getTexRegionByName("ach_frLeft");
		bg_up=Resource.getTexRegionByName("ach_frUp");
		bg_bottom=Resource.getTexRegionByName("ach_frBottom");
		bg_right=Resource.getTexRegionByName("ach_frRight");
		bg_mid=Resource.getTexRegionByName("np_ach_bg");
		
		achGroup=new AchievementElementGroup(0, 0, 624,384);
		
		scrollPanel=new ScrollPane(achGroup);
		scrollPanel.setX(87);
		scrollPanel.setY(30);
		scrollPanel.setWidth(624);
		scrollPanel.setHeight(384);
		// Keeps the batch opaque for the frame drawn after the pane (its fade alpha starts at 0).
		scrollPanel.setFadeScrollBars(false);
		addActor(scrollPanel);
	}
	
	@Override
	public void draw(SpriteBatch fd_batch, float parentAlpha) {
		
		fd_batch.draw(bg_mid, getX(), getY(), getWidth(), getHeight());
		
		super.draw(fd_batch, parentAlpha);
		
		drawFrame(fd_batch);
	}
	
	/**
	 * Positions use a fixed 800x480 area rather than the actor's size, which matches the 800x480
	 * that AchievementPanel creates this container with. The top and bottom pieces start just
	 * right of the left piece.
	 */
	private void drawFrame(SpriteBatch fd_batch)
	{
		fd_batch.draw(bg_left, getX(), getY());
		fd_batch.draw(bg_up, getX()+bg_left.getRegionWidth(), getY()+480-bg_up.getRegionHeight());
		fd_batch.draw(bg_bottom, getX()+bg_left.getRegionWidth(), getY());
		fd_batch.draw(bg_right, getX()+800-bg_right.getRegionWidth(), getY());	
	}
	
	@Override
	public void initStates() {
		
	}
	
	

}
