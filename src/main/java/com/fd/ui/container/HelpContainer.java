/*
 * Shows the help page as a dimmed full-screen layer with a scrolling content group and a framed
 * border. The content group is 1700 tall inside a 710 by 408 pane, so it scrolls vertically.
 * Drawing paints the dark backdrop, then the pane, then the frame on top, all at fixed 800 by 480
 * screen coordinates.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.fd.resource.Resource;

public class HelpContainer extends FDGroup {
	public  ScrollPane scrollPanel;
	
	HelpGroup helpGroup;
	TextureRegion bg,fr_left,fr_right,fr_top,fr_bottom;
	public HelpContainer(float x, float y, float width, float height) {
		super(x, y, width, height);
		initUIs();
	}

	@Override
	public void initUIs() {
		bg=Resource.getTexRegionByName("ps_bg_mid");
		fr_left=Resource.getTexRegionByName("sm_frleft");
		fr_right=Resource.getTexRegionByName("sm_frright");
		fr_top=Resource.getTexRegionByName("sm_frtop");
		fr_bottom=Resource.getTexRegionByName("sm_frdown");
		
		
		helpGroup=new HelpGroup(0, 0, 710,408);
		
		// The height is set to 1700 after construction, taller than the 408 viewport, which gives
		// the pane its scroll range.
		helpGroup.setHeight(1700);
		scrollPanel=new ScrollPane(helpGroup);
		scrollPanel.setX(44);
		scrollPanel.setY(32);
		scrollPanel.setWidth(710);
		scrollPanel.setHeight(408);
		// Keeps the batch opaque for the frame drawn after the pane (its fade alpha starts at 0).
		scrollPanel.setFadeScrollBars(false);
		addActor(scrollPanel);

	}

	@Override
	public void initStates() {
		
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The batch colour is saved and restored so the black tint at alpha 0.97 darkens only the
		// backdrop.
		Color color=batch.getColor();
		batch.setColor(0, 0, 0, 0.97f);
		batch.draw(bg, 0, 0, 800, 480);
		batch.setColor(color);
		super.draw(batch, parentAlpha);
		
		drawFrame(batch);
	}
	private void drawFrame(SpriteBatch batch){
		batch.draw(fr_left, 0,0,fr_left.getRegionWidth(),fr_left.getRegionHeight());
		// The bottom and top edges both stretch between the side pieces, using the left piece's
		// width on both sides: 800 - 2 * left width.
		batch.draw(fr_bottom, fr_left.getRegionWidth(),0,800-fr_left.getRegionWidth()*2,fr_bottom.getRegionHeight());
		
		batch.draw(fr_right, 800-fr_right.getRegionWidth(),0,fr_right.getRegionWidth(),fr_right.getRegionHeight());
		batch.draw(fr_top, fr_left.getRegionWidth(),480-fr_top.getRegionHeight(),800-fr_left.getRegionWidth()*2,fr_top.getRegionHeight());
	}
}
