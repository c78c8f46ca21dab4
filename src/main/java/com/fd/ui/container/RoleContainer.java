/*
 * Draws the role screen's frame, coin count and title around a scroll panel whose content switches
 * among three role sub-views: properties, skills and icon choice. initUIs loads the textures and
 * builds all three groups up front, and the panel starts on the property group. showSelect later
 * swaps which group the panel holds. draw layers the middle background first, then the children,
 * then the frame pieces, coin count and title, so the frame covers the edges of the scrolled
 * content. onShow refreshes the icon group and re-lays out the panel.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fd.resource.Resource;
import com.fd.resource.Setting;

public class RoleContainer extends FDGroup {
	Screen screen;

	public PictureScrollPanel scrollPanel;

	/**
	 * The screen is stored before initUIs runs because the sub-groups built there receive it.
	 */
	public RoleContainer(float x, float y, float width, float height, Screen screen) {
		super(x, y, width, height);
		this.screen = screen;
		this.initUIs();
		this.initStates();
	}

	TextureRegion title;
	TextureRegion bg_left;
	TextureRegion bg_up;
	TextureRegion bg_bottom;
	TextureRegion bg_right;
	TextureRegion bg_mid;
	TextureRegion coin_possess;

	RoleIconChooseGroup roleIconChooseGroup;
	RolePropertyGroup rolePropertyGroup;
	RoleSkillGroup roleSkillGroup;

	public void initUIs() {
		title = Resource.getTexRegionByName("r_title");
		bg_mid = Resource.getTexRegionByName("sp_bgmid");
		bg_left = Resource.getTexRegionByName("sp_bgLeft");
		bg_up = Resource.getTexRegionByName("sp_bgUp");
		bg_bottom = Resource.getTexRegionByName("sp_bgBottom");
		bg_right = Resource.getTexRegionByName("sp_bgRight");
		coin_possess = Resource.getTexRegionByName("sp_bgCoin");

		// All three groups share the 590x383 size given to the scroll panel below, so swapping the
		// widget needs no resizing.
		roleIconChooseGroup = new RoleIconChooseGroup(0, 0, 590, 383, screen);
		rolePropertyGroup = new RolePropertyGroup(0, 0, 590, 383);
		roleSkillGroup = new RoleSkillGroup(0, 0, 590, 383,screen);

		scrollPanel = new PictureScrollPanel(rolePropertyGroup);
		scrollPanel.setX(54);
		scrollPanel.setY(30);
		scrollPanel.setWidth(590);
		scrollPanel.setHeight(383);
		addActor(scrollPanel);
	}

	/**
	 * Pieces are placed against a fixed 800x480 area rather than the actor's own size: the right
	 * piece ends at x 800 and the top piece ends at y 480.
	 */
	private void drawFrame(SpriteBatch batch, float parentAlpha) {
		batch.draw(
				bg_left,
				this.getX() + 0,
				this.getY() + 0,
				bg_left.getRegionWidth(),
				bg_left.getRegionHeight());
		batch.draw(
				bg_bottom,
				this.getX() + bg_left.getRegionWidth(),
				this.getY() + 0,
				bg_bottom.getRegionWidth(),
				bg_bottom.getRegionHeight());
		batch.draw(
				bg_right,
				this.getX() + 800 - bg_right.getRegionWidth(),
				this.getY() + 0,
				bg_right.getRegionWidth(),
				bg_right.getRegionHeight());
		batch.draw(
				bg_up,
				this.getX() + bg_left.getRegionWidth(),
				this.getY() + 480 - bg_up.getRegionHeight(),
				bg_up.getRegionWidth(),
				bg_up.getRegionHeight());

		batch.draw(
				coin_possess,
				this.getX() + 30,
				this.getY() + 0,
				coin_possess.getRegionWidth(),
				coin_possess.getRegionHeight());
	}

	/**
	 * The number is centred in a 125-wide slot starting 85 px in; for text 45 px wide, x = 85 + 40
	 * = 125. Colour and scale are restored afterwards because numFont is a shared static font.
	 */
	private void drawNums(SpriteBatch batch, int coin_possessed) {
		Resource.numFont.setColor(1f, 0.7411765f, 0, 1);
		Resource.numFont.setScale(0.9f);
		BitmapFont.TextBounds tb = Resource.numFont.getBounds(coin_possessed + "");
		Resource.numFont.draw(batch, coin_possessed + "", this.getX() + 85
				+ (125 - tb.width) / 2, this.getY() + tb.height + 7);
		Resource.numFont.setColor(Color.WHITE);
		Resource.numFont.setScale(1f);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Drawn before the children so scrolled content sits on top; it starts 3 px below the top
		// of the bottom frame piece.
		batch.draw(bg_mid, 53 + this.getX(), this.getY() + bg_bottom.getRegionHeight() - 3, bg_mid.getRegionWidth(),
				bg_mid.getRegionHeight());
		super.draw(batch, parentAlpha);

		drawFrame(batch, parentAlpha);
		drawNums(batch, Setting.coinNum);

		batch.draw(title, 270, 438);

	}

	public void onShow() {
		roleIconChooseGroup.onShow();
		scrollPanel.layout();
	}

	public static final int show_property = 0;
	public static final int show_skill = 1;
	public static final int show_iconChoose = 2;

	/**
	 * A value other than the three constants leaves the current widget unchanged.
	 */
	public void showSelect(int which) {
		switch (which) {
			case show_property:
				scrollPanel.setWidget(rolePropertyGroup);
				break;
			case show_skill:
				scrollPanel.setWidget(roleSkillGroup);
				break;
			case show_iconChoose:
				scrollPanel.setWidget(roleIconChooseGroup);
				break;
		}
	}
	@Override
	public void initStates() {
	}
}
