/*
 * Shows the reward panel after a scene is finished and applies its reward. onShow fills the
 * inherited fields before the panel appears: the prop icon, the title, a prop_num of 5 and coins
 * of 1000 per scene id. draw and bouns then read those values, and onHide hands control back to a
 * SceneScreen owner.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fd.resource.Setting;
import com.fd.screen.SceneScreen;
import com.fd.utils.DrawNinePath;

public class SceneComplete extends NewTitle {

	public SceneComplete(final float x, final float y, final float width,final float height, final Screen screen) {
		super(x, y, width, height, screen);
	}

	/**
	 * Coins are always added, and dex picks which prop counter gets prop_num; any value other than
	 * 1, 2, 3 or 5 adds coins only. Example: after onShow(2), bouns(3) adds 2000 coins and 5 wipe
	 * props.
	 */
	public void bouns(int dex) {
		Setting.coinNum += coin_num;
		if (dex == 1)
			Setting.propEye_Num += prop_num;
		else if (dex == 2)
			Setting.propTime_Num += prop_num;
		else if (dex == 3)
			Setting.propWipe_Num += prop_num;
		else if (dex == 5)
			Setting.propLive_Num += prop_num;
	}

	@Override
	public void onShow(final int sceneId) {
		prop = props[4];
		title = "Complete this Scene";
		prop_num = 5;
		coin_num = 1000 * sceneId;
		setVisible(true);
	}

	@Override
	public void onHide() {
		setVisible(false);
		if (screen instanceof SceneScreen)
			((SceneScreen) screen).sceneCompleteBack();
	}

	@Override
	public void draw(final SpriteBatch batch, final float parentAlpha) {
		if (isVisible()) {
			DrawNinePath.drawFrame(batch, getX(), getY(), getWidth(),
					getHeight(), bgs);
			drawTitleAndBounds(batch);
		}
		superDraw(batch, parentAlpha);
	}
}
