/*
 * Briefly announces the level's target over the play panel. The background is a left cap, a
 * stretched middle and a right cap, plus one extra picture. The text is either a fixed coin-level
 * message or one line per entry in playPanel.addFindClassify. Each show method places the group,
 * queues actions that slide or scale it in and out, and hides it at the end. draw applies the
 * group transform first, so all background and text positions are relative to the group.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fd.resource.Resource;
import com.fd.ui.container.PlayPanel;
import com.fd.utils.DrawStringUtil;
import com.fd.utils.Level;
import com.fd.world.FindAnswer;

public class TargetShow extends Group {
	TextureRegion bg;
	float bg_width = 290;
	float bg_height = 0;

	TextureRegion bg_left;
	TextureRegion bg_mid;
	TextureRegion bg_right;
	float cellFindWord_w = 170;
	PlayPanel playPanel;
	float showX = 225, showY = 113;
	float textHeight = 40;
	float[] textPositionY = { 60, 100, 140 };

	public TargetShow(float x, float y, PlayPanel playPanel) {
		setX(x);
		setY(y);
		this.playPanel = playPanel;
		initUIs();
		setVisible(false);
		setParent(playPanel);
	}

	private void initUIs() {
		bg = Resource.getTexRegionByName("targetFind_bg");
		bg_left = Resource.getTexRegionByName("targetFind_bgLeft");
		bg_mid = Resource.getTexRegionByName("targetFind_bgMid");
		bg_right = Resource.getTexRegionByName("targetFind_bgRight");
		bg_height = bg_mid.getRegionHeight();

		// The width is the two caps plus the 290-wide middle. The origin is centered so the scale
		// animations grow and shrink about the middle.
		setWidth(bg_left.getRegionWidth() + bg_width + bg_right.getRegionWidth());
		setHeight(bg_height);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void showTargetFirst() {
		if (playPanel.addFindClassify.size() > 0) {
			setVisible(true);
			setX(showX);
			setY(showY);
			// The first moveTo targets the spot just set, so the panel stays put for 0.5 s, holds
			// 1 s more, then slides off to x = -400 and hides.
			addAction(Actions.sequence(Actions.moveTo(showX, showY, 0.5f, Interpolation.exp10),
					Actions.delay(1f, Actions.moveTo(-400, showY, 0.5f, Interpolation.swing)), Actions.run(new Runnable() {
						public void run() {
							setVisible(false);
						}
					})));
		}

	}

	public void showTargetNext() {
		if (playPanel.addFindClassify.size() > 0) {
			setVisible(true);
			setX(-400);
			setY(showY);
			// Starts off screen at x = -400 and slides in, then out along the same path as
			// showTargetFirst. Only this variant calls playPanel.boundTimes_noScale after hiding.
			addAction(Actions.sequence(Actions.moveTo(showX, showY, 0.5f, Interpolation.exp10),
					Actions.delay(1f, Actions.moveTo(-400, showY, 0.5f, Interpolation.swing)), Actions.run(new Runnable() {
						public void run() {
							setVisible(false);

							playPanel.boundTimes_noScale(400, 240, 5, 0.1f);

						}
					})));
		}
	}

	public void showTargetNext_test() {
		if (playPanel.addFindClassify.size() > 0) {
			setVisible(true);
			setX(showX);
			setY(showY);
			setScale(0f);
			getColor().a = 1f;
			// The scale pops from 0 to 1.2 in 0.5 s, settles to 0.9 and then 1, and holds for 1.3
			// s. It then fades and shrinks to 0 at the same time before hiding.
			addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f, Interpolation.pow5),
					Actions.scaleTo(0.9f, 0.9f, 0.2f, Interpolation.pow2), Actions.scaleTo(1, 1, 0.1f, Interpolation.pow2),

					Actions.delay(1.3f, Actions.parallel(Actions.fadeOut(0.5f, Interpolation.pow2), Actions.scaleTo(0f, 0f, 0.5f, Interpolation.pow2))),

					Actions.run(new Runnable() {
						public void run() {
							setVisible(false);
							playPanel.boundTimes_noScale(400, 240, 5, 0.1f);

						}
					})));
		}

	}

	public void showTargetFirst_test() {
		if (playPanel.addFindClassify.size() > 0) {
			setVisible(true);
			setX(showX);
			setY(showY);
			setScale(1f);
			getColor().a = 1f;
			// Starts at full size and, after 1.3 s, only shrinks to 0.
			addAction(Actions.sequence(

			Actions.delay(1.3f, Actions.scaleTo(0f, 0f, 0.5f, Interpolation.pow2)),

			Actions.run(new Runnable() {
				public void run() {
					setVisible(false);

				}
			})));
		}

	}

	public void draw(SpriteBatch batch, float parentAlpha) {

		// Between applyTransform and resetTransform the batch draws in the group's local space.
		// This is why drawBg and drawText use coordinates relative to the group and follow its
		// scale.
		applyTransform(batch, computeTransform());
		Color color = batch.getColor();
		batch.setColor(getColor());

		drawBg(batch, parentAlpha);

		drawText(batch, parentAlpha);

		resetTransform(batch);
		super.draw(batch, parentAlpha);
		batch.setColor(color);
	}

	private void drawBg(SpriteBatch batch, float parentAlpha) {
		batch.draw(bg_left, 0, 0, bg_left.getRegionWidth(), bg_left.getRegionHeight());
		batch.draw(bg_mid, bg_left.getRegionWidth() + 0, 0, bg_width, bg_mid.getRegionHeight());
		batch.draw(bg_right, bg_left.getRegionWidth() + 0 + bg_width, 0, bg_right.getRegionWidth(), bg_right.getRegionHeight());

		batch.draw(bg, 220, 154, 134, 125);
	}

	private void drawBg_old(SpriteBatch batch, float parentAlpha) {
		batch.draw(bg_left, getX(), getY(), bg_left.getRegionWidth(), bg_left.getRegionHeight());
		batch.draw(bg_mid, bg_left.getRegionWidth() + getX(), getY(), bg_width, bg_mid.getRegionHeight());
		batch.draw(bg_right, bg_width + (getX() + bg_left.getRegionWidth()), getY(), bg_right.getRegionWidth(), bg_right.getRegionHeight());

		batch.draw(bg, getX() + 220, getY() + 154, 134, 125);
	}

	private void drawText_commonLevel(SpriteBatch batch, float parentAlpha) {
		String s;
		// The font is shared, so its alpha follows the group's alpha to fade along with it. Its
		// scale is set back to 1 after each line.
		Resource.font_chinese.setColor(244 / 255f, 93 / 255f, 33 / 255f, getColor().a);

		int m = playPanel.addFindClassify.size();
		for (int i = 0; i < playPanel.addFindClassify.size(); i++) {
			FindAnswer findAnswer = playPanel.addFindClassify.get(i);
			if (findAnswer != null) {
				BitmapFont.TextBounds textBounds;
				if (findAnswer.num > 1) {
					s = findAnswer.num + " " + Level.eName2[findAnswer.answer];
				} else {
					s = findAnswer.num + " " + Level.eName1[findAnswer.answer];
				}
				Resource.font_chinese.setScale(1.5f);
				textBounds = Resource.font_chinese.getBounds(s);

				if (textBounds.width > bg_width) {
					Resource.font_chinese.setScale(1.5f / (textBounds.width / bg_width));
				}
				Resource.font_chinese.setScale(0.6f);
				// Rows come from textPositionY[2 - i], which only covers up to three entries.
				// Fewer entries are shifted down by (2 - m) rows. With m = 1 the line sits at 140
				// - 40 = 100; with m = 2 the lines sit at 140 and 100; with m = 3 at 140, 100 and
				// 60.
				DrawStringUtil.drawString_mid(Resource.font_chinese, batch, 30, textPositionY[2 - i] + 0 - ((m == 3) ? 0 : (2 - m) * textHeight), bg_width, textHeight, s);

				Resource.font_chinese.setScale(1f);

			}
		}

		Resource.font_chinese.setScale(1f);
	}

	private void drawText_coinLevel(SpriteBatch batch, float parentAlpha) {
		String s;
		Resource.font_chinese.setColor(244 / 255f, 93 / 255f, 33 / 255f, 1f);
		s = "在15秒内得到更多金币 !";
		// The coin message is centered over the whole background height, not over one row.
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, 30, 0, bg_width, bg_height, s);
		Resource.font_chinese.setScale(1f);
	}

	private void drawText(SpriteBatch batch, float parentAlpha) {
		if (playPanel.level_type == PlayPanel.coin_level) {
			drawText_coinLevel(batch, parentAlpha);
		} else {
			drawText_commonLevel(batch, parentAlpha);
		}
	}
}
