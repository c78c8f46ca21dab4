/*
 * A framed pop-up that shows the level's target inside a nine-piece frame, with two eye pictures
 * and a ReadingNum child. In common levels playPanel.addFindClassify_s acts as a queue of target
 * groups, and the head group is drawn as centered lines. Each animated show removes the head group
 * when it ends and starts again while groups remain. isShowing is set while a show is running; the
 * end callbacks, onHide and initState clear it.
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
import com.fd.utils.DrawNinePath;
import com.fd.utils.DrawStringUtil;
import com.fd.utils.Level;
import com.fd.world.FindAnswer;

public class TargetShowEx extends Group {
	TextureRegion[] bgs;
	TextureRegion eye1, eye2;
	ReadingNum readingNum;
	float content_h = 250;
	float content_w = 324;
	float fr_h = 256;
	float fr_w = 382;

	boolean isShowing;

	PlayPanel playPanel;
	float showX = 225, showY = 80;

	public TargetShowEx(float x, float y, float w, float h, PlayPanel playPanel) {
		isShowing = false;
		bgs = new TextureRegion[9];
		setX(x);
		setY(y);
		setWidth(w);
		setHeight(h);
		setOrigin(getWidth() / 2, getHeight() / 2);
		this.playPanel = playPanel;
		initUIs();
		setVisible(false);
		setParent(playPanel);
	}

	private void initUIs() {
		for (int i = 0; i < bgs.length; i++) {
			// The nine frame pieces are loaded by suffix 1 to 9 and passed in that order to
			// DrawNinePath.drawFrameEx.
			bgs[i] = Resource.getTexRegionByName("d_bgleft" + (i + 1));
		}
		eye1 = Resource.getTexRegionByName("d_eye1");
		eye2 = Resource.getTexRegionByName("d_eye2");

		readingNum = new ReadingNum(160, 0);

		addActor(readingNum);

	}

	public void showTargetFirst() {
		if (playPanel.addFindClassify.size() > 0) {
			setVisible(true);
			setX(showX);
			setY(showY);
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
		if (playPanel.addFindClassify_s.size() > 0) {
			// A call made while a group is on screen does nothing. The queued group is still
			// shown, because the end of the running animation calls this method again.
			if (!isShowing) {
				isShowing = true;
				setVisible(true);
				setX(showX);
				setY(showY);
				setScale(0f);
				getColor().a = 1f;
				addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f, Interpolation.pow5),
						Actions.scaleTo(0.9f, 0.9f, 0.2f, Interpolation.pow2), Actions.scaleTo(1, 1, 0.1f, Interpolation.pow2),

						Actions.delay(1.3f, Actions.parallel(Actions.fadeOut(0.5f, Interpolation.pow2), Actions.scaleTo(0f, 0f, 0.5f, Interpolation.pow2))),

						Actions.run(new Runnable() {
							public void run() {
								setVisible(false);
								// playPanel.boundTimes_noScale is skipped when gameState.state is
								// 4. Otherwise its count comes from
								// playPanel.getBoundTime_onNext().
								if (playPanel.screen.gameState.state != 4) {
									playPanel.boundTimes_noScale(400, 240, playPanel.getBoundTime_onNext(), 0.1f);
								}
								isShowing = false;
								// The head group is removed only after its animation, so
								// drawText_commonLevel keeps reading it while it is visible.
								playPanel.addFindClassify_s.remove(0);

								if (playPanel.addFindClassify_s.size() > 0) {
									showTargetNext_test();
								}
							}
						})));
			}
		}

	}

	public void showTargetFirst_test() {
		// This show adds no action: it stays visible, starts the ReadingNum animation and pauses
		// the play panel. onHide ends it, resumes the panel and drops the head group.
		isShowing = true;
		setVisible(true);
		setX(showX);
		setY(70f);
		setScale(1f);
		getColor().a = 1f;

		readingNum.startAnimation(1.2f);
		playPanel.onPause_noFView();
	}

	public void onHide() {
		addAction(Actions.sequence(Actions.delay(0.2f, Actions.parallel(Actions.fadeOut(0.5f, Interpolation.pow2), Actions.scaleTo(0f, 0f, 0.5f, Interpolation.pow2))),
				Actions.run(new Runnable() {
					public void run() {
						setVisible(false);
						playPanel.onResume();
						// The null and size checks keep the removal from failing on an empty
						// queue.
						if (playPanel.addFindClassify_s != null && playPanel.addFindClassify_s.size() > 0) {
							playPanel.addFindClassify_s.remove(0);
						}
						isShowing = false;
					}
				})));
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		if (isVisible()) {
			applyTransform(batch, computeTransform());
			Color color = batch.getColor();
			batch.setColor(getColor());

			drawBg(batch, parentAlpha);

			drawText(batch, parentAlpha);

			resetTransform(batch);
			super.draw(batch, parentAlpha);
			batch.setColor(color);
		}
	}

	private void drawBg(SpriteBatch batch, float parentAlpha) {
		batch.draw(eye1, 44, 240);
		batch.draw(eye2, 260, 240);
		// The eyes are drawn first, so the frame, at 386 by 260 (fr_w + 4 by content_h + 10), is
		// laid over them.
		DrawNinePath.drawFrameEx(batch, 0, 0, fr_w + 4, content_h + 10, bgs);

	}

	private void drawText_commonLevel(SpriteBatch batch, float parentAlpha) {
		String s;
		Resource.font_chinese.setColor(1, 1, 1, getColor().a);

		if (playPanel.addFindClassify_s.size() > 0) {
			int m = playPanel.addFindClassify_s.get(0).size();
			FindAnswer findAnswer;
			BitmapFont.TextBounds textBounds;
			for (int i = 0; i < playPanel.addFindClassify_s.get(0).size(); i++) {
				findAnswer = playPanel.addFindClassify_s.get(0).get(i);
				if (findAnswer != null) {
					if (findAnswer.first_num > 1) {
						// The label shows first_num, with the noun that suits it.
						s = findAnswer.first_num + " " + Level.eName2[findAnswer.answer];
					} else {
						s = findAnswer.first_num + " " + Level.eName1[findAnswer.answer];
					}
					// The bounds are measured at the font's current scale, which each line resets
					// to 1. The row pitch sh is 15 plus that height.
					textBounds = Resource.font_chinese.getBounds(s);

					if (textBounds.width > content_w) {
						Resource.font_chinese.setScale(1.0f / (textBounds.width / content_w));
					}
					float sh_r = 15;
					float sh = sh_r + textBounds.height;

					Resource.font_chinese.setScale(0.6f);
					DrawStringUtil.drawString_mid(Resource.font_chinese, batch, 30, content_h / 2 - (m * sh) / 2 + sh / 2 + sh * ((m - 1) - i), content_w, sh, s);

					Resource.font_chinese.setScale(1f);
				}

			}

			Resource.font_chinese.setScale(1f);
		}
	}

	private void drawText_coinLevel(SpriteBatch batch, float parentAlpha) {
		String s;
		Resource.font_chinese.setScale(0.95f);
		Resource.font_chinese.setColor(1f, 240 / 255f, 0f, getColor().a);
		// The time from playPanel.setTimeAsRole_coinLevel() leads the message. The message is
		// split at its space into the pieces that drawWrap_mid lays out.
		s = playPanel.setTimeAsRole_coinLevel() + "秒内获得更多金币, 不要触碰炸弹!";
		DrawStringUtil.drawWrap_mid(Resource.font_chinese, batch, 34, 180, content_w - 10, s.split(" "));
		Resource.font_chinese.setScale(1f);
	}

	private void drawText(SpriteBatch batch, float parentAlpha) {
		if (playPanel.level_type == PlayPanel.coin_level) {
			drawText_coinLevel(batch, parentAlpha);
		} else {
			drawText_commonLevel(batch, parentAlpha);
		}
	}

	public void initState() {
		// Clearing actions also cancels any pending end callback, so no queued group is removed
		// after a reset.
		isShowing = false;
		setVisible(false);
		clearActions();
	}
}
