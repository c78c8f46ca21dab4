/*
 * Full-screen 800x480 menu panel where the player picks one of eight role portraits laid out in
 * two rows of four. The back button returns to the menu, and the next button passes the checked
 * index to MenuScreen.rSPanel2NIPanel. The background is made of stretched top, middle and bottom
 * strips plus a three-piece banner with a centred caption. It extends Group directly and sets its
 * own bounds.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.screen.MenuScreen;
import com.fd.ui.widget.CheckImage;
import com.fd.ui.widget.ExtendHitButton;

public class RoleSelectPanel extends Group {

	public MenuScreen screen;

	TextureRegion[] textBgs = new TextureRegion[3];
	TextureRegion bg_up;
	TextureRegion bg_mid;
	TextureRegion text;
	TextureRegion bg_down;

	ExtendHitButton backBtn;
	ExtendHitButton nextBtn;
	TextureRegion curRoleTex;

	public RoleSelectPanel(MenuScreen screen) {

		this.screen = screen;

		this.setX(0);
		this.setY(0);
		this.setWidth(800);
		this.setHeight(480);

		this.initUIs();
	}

	private void initUIs() {

		// Column i%4 steps 166 px right and row i/4 steps 173 px down; i = 5 lands at (231, 38).
		// The first portrait starts checked, and indices 2 to 7 start locked.
		for (int i = 0; i < 8; i++) {
			CheckImage cImage = new CheckImage(65 + (166) * (i % 4), 211
					- (173) * (i / 4), "sp_p" + (i + 1), "sp_pg" + (i + 1));
			addActor(cImage);
			if (i == 0) {
				cImage.isChecked = true;
			}
			if (i > 1) {
				cImage.setLockState(true);
			}
		}

		bg_up = Resource.getTexRegionByName("ps_bg_up");
		bg_mid = Resource.getTexRegionByName("ps_bg_mid");
		bg_down = Resource.getTexRegionByName("ps_bg_down");
		text = Resource.getTexRegionByName("ps_bg_text");

		for (int i = 0; i < textBgs.length; i++) {
			textBgs[i] = Resource.getTexRegionByName("ps_bgText" + (i + 1));
		}

		backBtn = ExtendHitButton.generateBtn(-5, 360, "back",
				ExtendHitButton.HitStyle.zoomSmall);
		backBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				screen.roleSelectPanel2MenuPanel();
				AudioProcess.playSound("audio/btnout.ogg", 1f);
				super.clicked(event, x, y);
			}
		});
		addActor(backBtn);

		nextBtn = ExtendHitButton.generateBtn(688, 360, "next",
				ExtendHitButton.HitStyle.zoomSmall);
		nextBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onNext();
				AudioProcess.playSound("audio/btnout.ogg", 1f);
				super.clicked(event, x, y);
			}
		});
		addActor(nextBtn);
	}

	public void onNext() {
		screen.rSPanel2NIPanel(getCurRoleTex());
	}

	/**
	 * Returns the position of the first checked image in the static CheckImage.checkImages list
	 * and caches its texture. If none is checked, the result equals the list's size.
	 */
	public int getCurRoleTex() {
		int index = 0;
		for (CheckImage cImage : CheckImage.checkImages) {
			if (cImage.isChecked) {
				curRoleTex = cImage.checkTex;
				break;
			}
			index++;
		}
		return index;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		// The actor colour, multiplied by parentAlpha, tints the batch, so fades applied to this
		// group reach the background textures drawn next.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		drawBgs(batch);
		super.draw(batch, parentAlpha);
	}

	private void drawBgs(SpriteBatch batch) {
		drawBg(batch);
		drawTextBg(batch, 130, 402, 524, 49);
		// The caption is centred across the 800 px width and within the 49-px banner at y 402.
		batch.draw(text, getX() + (800 - text.getRegionWidth()) / 2, getY()
				+ 402 + (49 - text.getRegionHeight()) / 2);
	}

	private void drawBg(SpriteBatch batch) {
		batch.draw(bg_mid, getX(), getY(), 800, 480);
		batch.draw(bg_up, getX(), getY() + 480 - bg_up.getRegionHeight(), 800,
				bg_up.getRegionHeight());
		batch.draw(bg_down, getX(), getY(), 800, bg_down.getRegionHeight());
	}

	/**
	 * End caps are drawn at natural size and the middle is stretched between them; with width 524
	 * and caps 20 px wide, the middle spans 484 px.
	 */
	private void drawTextBg(SpriteBatch batch, float x, float y, float width,
			float height) {
		batch.draw(textBgs[0], getX() + x, getY() + y);
		batch.draw(textBgs[1], getX() + x + textBgs[0].getRegionWidth(), getY()
				+ y, width - textBgs[0].getRegionWidth()
				- textBgs[2].getRegionWidth(), textBgs[1].getRegionHeight());
		batch.draw(textBgs[2], getX() + x + width - textBgs[2].getRegionWidth(),
				getY() + y);
	}
}
