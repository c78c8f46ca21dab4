/*
 * This popup announces a newly earned title. onShow reads a row of Role.title_describe, adds its
 * prop and coin reward to global Setting counters at once, and makes the panel visible. The done
 * button hides it again and, on a PlayScreen, hands control back through newTitleBack. The nine
 * frame regions live in a static array shared by all instances: the first instance loads them and
 * destory_static releases them. The panel starts hidden.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.PlayScreen;
import com.fd.ui.widget.ExtendHitButton;
import com.fd.utils.DrawNinePath;
import com.fd.utils.DrawStringUtil;
import com.fd.world.Role;

public class NewTitle extends FDGroup {
	// widgets
	ExtendHitButton doneBtn;
	/**
	 * Because the array is static, every instance draws the same nine frame regions. initUIs loads
	 * them only while bgs[0] is null, and destory_static nulls them so the next instance loads
	 * them again.
	 */
	static TextureRegion[] bgs = new TextureRegion[9];
	TextureRegion titleTex;
	TextureRegion prop;
	TextureRegion coin;
	TextureRegion add;

	TextureRegion[] props = new TextureRegion[5];
	String title = "";
	int coin_num = 0;
	int prop_num = 0;
	Screen screen;

	public NewTitle(float x, float y, float w, float h, Screen screen) {
		super(x, y, w, h);
		this.screen = screen;
		initUIs();
		setVisible(false);
	}

	@Override
	public void initUIs() {
		titleTex = Resource.getTexRegionByName("newTitle");

		coin = Resource.getTexRegionByName("vt_coin");
		add = Resource.getTexRegionByName("vt_add");
		if (bgs[0] == null) {
			for (int i = 0; i < bgs.length; i++) {
				bgs[i] = Resource.getTexRegionByName("d_bgleft" + (i + 1));
			}
		}
		for (int i = 0; i < props.length; i++) {
			props[i] = Resource.getTexRegionByName("play_prop"
					+ (i + 1));
		}
		doneBtn = ExtendHitButton.generateBtn(136,
				45, "d_done1", "d_done2");
		doneBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onHide();
				super.clicked(event, x, y);
			}
		});
		addActor(doneBtn);
	}

	public void onShow(int id) {
		// Each row holds, as strings, the title text, a 1-based prop type that picks props[type -
		// 1], a prop count and a coin count. Example: a row of a title, 2, 3 and 50 shows
		// props[1], adds 3 to propTime_Num and adds 50 coins. A type outside 1 to 5 fails on the
		// array index. Only types 1, 2, 3 and 5 add to a prop counter.
		int prop_type = Integer.parseInt(Role.title_describe[id][1]);
		prop = props[prop_type - 1];
		title = Role.title_describe[id][0];
		prop_num = Integer.parseInt(Role.title_describe[id][2]);
		coin_num = Integer.parseInt(Role.title_describe[id][3]);
		// The reward is credited when the popup is shown, not when done is pressed; calling onShow
		// twice for one id credits it twice.
		Setting.coinNum += coin_num;
		if (prop_type == 1) {
			// eye
			Setting.propEye_Num += prop_num;
		} else if (prop_type == 2) {
			// time
			Setting.propTime_Num += prop_num;
		} else if (prop_type == 3) {
			// wipe
			Setting.propWipe_Num += prop_num;
		} else if (prop_type == 5) {
			// heart
			Setting.propLive_Num += prop_num;
		}
		setVisible(true);
		AudioProcess.playSound("audio/achievement.ogg", 1f);
	}

	/**
	 * The panel hides first and then notifies the screen only when it is a PlayScreen; on other
	 * screens, hiding is the only effect.
	 */
	public void onHide() {
		setVisible(false);
		if (screen instanceof PlayScreen) {
			((PlayScreen) screen).newTitleBack();
		}
	}

	@Override
	public void initStates() {

	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The frame and text are drawn only while visible; super.draw still runs for the children
		// either way.
		if (isVisible()) {
			drawBg(batch);
			drawTitleAndBounds(batch);
		}
		super.draw(batch, parentAlpha);

	}

	public void drawBg(SpriteBatch batch) {

		// bg
		DrawNinePath.drawFrame(batch, getX(), getY(), getWidth(), getHeight(),
				bgs);

		// tips titleTex
		batch.draw(titleTex, getX() + 78, getY() + 310);

	}

	public void drawTitleAndBounds(SpriteBatch batch) {

		// title
		Resource.promptFont.setScale(1.0f);
		Resource.promptFont.setColor(1.0f, 0.941176471f, 0.0f, 1.0f);
		// An empty title, as before the first onShow, draws no text.
		if (!title.equals(""))
			DrawStringUtil.drawString_mid(Resource.promptFont, batch, getX() + 37,
					getY() + 220, 310, 33, title);
		Resource.promptFont.setScale(1.0f);
		/*
		 * bounds
		 */
		batch.draw(prop, getX() + 67, getY() + 160, 62, 56);
		// Reward row: the prop icon is forced to 62 by 56, followed by a plus sign and its count,
		// then the coin icon with its own plus sign and count.
		batch.draw(coin, getX() + 200, getY() + 160);
		batch.draw(add, getX() + 132, getY() + 170);
		batch.draw(add, getX() + 240, getY() + 170);
		// numFont is shared, so after the two counts are drawn its colour and scale are set back
		// to white and 1.
		Resource.numFont.setColor(1.0f, 0.741176471f, 0, 1.0f);
		Resource.numFont.setScale(0.9f);
		Resource.numFont.draw(batch, prop_num + "", getX() + 152, getY() + 190);
		Resource.numFont.draw(batch, coin_num + "", getX() + 260, getY() + 190);

		Resource.numFont.setColor(Color.WHITE);
		Resource.numFont.setScale(1f);
	}

	/**
	 * Draws only the children, leaving out the frame and text that draw adds.
	 */
	public void superDraw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	public static void destory_static() {
		for (int i = 0; i < bgs.length; i++) {
			bgs[i] = null;
		}

	}

}
