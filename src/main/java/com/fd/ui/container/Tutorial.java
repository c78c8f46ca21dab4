/*
 * Shows a step-by-step tutorial overlay over the play screen. Each click advances a shared step
 * counter, and every frame drawStep darkens the 800x480 area except one highlighted rectangle,
 * pulses a glowing frame around it and draws a speech dialog. onclick reads the same counter to
 * move the role actor and the pointing hand to match the step. act animates the frame alpha that
 * draw_animationLight reads. onShow restarts at step 0, clicks past step 7 call the play screen's
 * tutorialBack, and onHide records in Setting that the tutorial is finished.
 */
package com.fd.ui.container;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.PlayScreen;
import com.fd.ui.widget.Hand;
import com.fd.utils.DrawNinePath;
import com.fd.utils.DrawStringUtil;
import com.fd.world.Role;

public class Tutorial extends FDGroup {

	/**
	 * Dialog texts shown by drawStep, one per step; step 7 shows two lines.
	 */
	private static final String text0 = "欢迎挑战关卡,让我来解释下怎么开始吧.";
	private static final String text1 = "按照要求,找到一定数目的物品.";
	private static final String text2 = "这是已经找到的物品和目标.";
	private static final String text3 = "使用道具,来帮助你进行游戏.";
	private static final String text4 = "在时间结束前找到所有物品.";
	private static final String text5 = "滑动屏幕,更容易发现目标.";
	private static final String text6 = "有些特殊物品会帮到你,另一些则会阻碍你.";
	private static final String text7_1 = "在时间结束之前找到所有的物品.";
	private static final String text7_2 = "开始游戏吧!";

	/**
	 * Typed as Screen, but the constructor always assigns a PlayScreen, so the later instanceof
	 * checks pass unless it was null.
	 */
	Screen screen;
	TextureRegion bg;
	TextureRegion[] dialogs = new TextureRegion[9];
	TextureRegion dg_down, dg_right;
	
	Hand hand;

	Role role;

	public Tutorial(float x, float y, float width, float height, PlayScreen screen) {
		super(x, y, width, height);
		this.screen = screen;
		// Field initializers such as lights_fr and light_a run before this body, so the arrays
		// already exist when initUIs fills them.
		initUIs();
		setVisible(false);
		addTouchHandle();
	}

	float light_a = 1f;
	@Override
	public void initUIs() {
		bg = Resource.getTexRegionByName("tutorial_bg");

		// Index 4, the middle cell of the nine-region light frame, stays null; only tu_light1 to 4
		// and 6 to 9 are loaded.
		for (int i = 0; i < lights_fr.length; i++) {
			if (i == 4)
				continue;
			lights_fr[i] = Resource.getTexRegionByName("tu_light" + (i + 1));
		}

		for (int i = 0; i < dialogs.length; i++) {
			dialogs[i] = Resource.getTexRegionByName("dg_bg" + (i + 1));
		}
		dg_down = Resource.getTexRegionByName("dg_down");
		dg_right = Resource.getTexRegionByName("dg_right");

		// role
		role = new Role(600, 150);
		// The role is added before the hand, so the hand draws above it.
		addActor(role);
		role.moveUpAndDown();
		
		hand = new Hand(this);
		addActor(hand);
	}

	/**
	 * Direction of the alpha pulse: true while light_a is falling.
	 */
	boolean down = true;

	@Override
	public void act(float delta) {
		// Alpha moves by one unit per second of delta, bouncing between 0.2 and 1, so a full fade
		// down and back takes about 1.6 seconds.
		if (down) {
			light_a -= delta;
			if (light_a < 0.2f) {
				light_a = 0.2f;
				down = false;
			}
		} else {
			light_a += delta;
			if (light_a > 1f) {
				light_a = 1f;
				down = true;
			}
		}
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The overlay is drawn before super.draw, so the role and hand children appear on top of
		// the darkened background.
		drawStep(batch);
		super.draw(batch, parentAlpha);
	}

	/**
	 * Tiles bg in four strips around the hole (x, y, width, height): below, above, left and right.
	 * For x=3, y=435, w=220, h=44 the strips are 800x435 at the bottom, 800x1 on top, 3x44 on the
	 * left and 577x44 from x=223. A zero-size hole covers the whole area.
	 */
	private void draw_noCover(SpriteBatch batch, float x, float y, float width, float height) {
		batch.draw(bg, getX(), getY(), 800, y);
		batch.draw(bg, getX(), y + getY() + height, 800, 480 - y - height);
		batch.draw(bg, getX(), y + getY(), x, height);
		batch.draw(bg, x + getX() + width, y + getY(), 800 - x - width, height);
	}

	TextureRegion[] lights_fr = new TextureRegion[9];

	/**
	 * 会受全局透明度的影响
	 * 
	 * @param batch
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	private void draw_lightFrame(SpriteBatch batch, float x, float y, float width, float height) {
		// Grows the rectangle by one corner region's size, half on each side, so the frame
		// straddles the rectangle's edge; the int division truncates odd sizes.
		DrawNinePath.drawFrame_empty(batch, x - lights_fr[0].getRegionWidth() / 2, y - lights_fr[0].getRegionHeight() / 2,
				width + lights_fr[0].getRegionWidth(), height + lights_fr[0].getRegionHeight(), lights_fr);
	}

	/**
	 * 动态的高亮区域,跟随父容器的变化而变化
	 * 
	 * @param batch
	 * @param x
	 * The X coordinate of Bottom Left
	 * @param y
	 * The Y coordinate of Bottom Left
	 * @param width
	 * @param height
	 */
	private void draw_animationLight(SpriteBatch batch, float x, float y, float width, float height) {
		// Reads the batch color, draws with the pulsing light_a as alpha, then passes the saved
		// color back to the batch; coordinates are relative to the group.
		Color color = batch.getColor();
		batch.setColor(1, 1, 1, light_a);
		draw_lightFrame(batch, getX() + x, getY() + y, width, height);
		batch.setColor(color);
	}

	private void drawDialog(SpriteBatch batch, float x, float y, float width, float height, String text, boolean front) {
		// Frame coordinates are truncated to int before nine-patch drawing.
		DrawNinePath.drawFrame(batch, (int) (getX() + x), (int) (getY() + y), (int) (width), (int) (height), dialogs);
		// front puts the tail at 5% of the width, mirrored horizontally through the flipX
		// argument; otherwise it is drawn unmirrored at 75%. In both cases it hangs below the
		// bottom edge and overlaps it by 6 pixels.
		if (front) {
			batch.draw(dg_down.getTexture(), getX() + x + width * 0.05f, getY() + y - dg_down.getRegionHeight() + 6, dg_down.getRegionWidth(),
					dg_down.getRegionHeight(), dg_down.getRegionX(), dg_down.getRegionY(), dg_down.getRegionWidth(), dg_down.getRegionHeight(),
					true, false);
		} else {
			batch.draw(dg_down, getX() + x + width * 0.75f, getY() + y - dg_down.getRegionHeight() + 6);
		}
		float factor = 0.6f;
		// The font is a shared static, so every dialog method sets scale and color itself before
		// drawing text.
		Resource.font_chinese.setScale(factor);
		Resource.font_chinese.setColor(Color.WHITE);
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, x + 10, y + (height + 20) / 2, width - 20, 20, text);
	}

	private void drawDialog_start(SpriteBatch batch, float x, float y, float width, float height, String text, String text1,
			boolean front) {
		DrawNinePath.drawFrame(batch, (int) (getX() + x), (int) (getY() + y), (int) (width), (int) (height), dialogs);
		if (front) {
			batch.draw(dg_down.getTexture(), getX() + x + width * 0.05f, getY() + y - dg_down.getRegionHeight() + 6, dg_down.getRegionWidth(),
					dg_down.getRegionHeight(), dg_down.getRegionX(), dg_down.getRegionY(), dg_down.getRegionWidth(), dg_down.getRegionHeight(),
					true, false);
		} else {
			batch.draw(dg_down, getX() + x + width * 0.75f, getY() + y - dg_down.getRegionHeight() + 6);
		}
		float factor = 0.6f;
		Resource.font_chinese.setScale(factor);
		Resource.font_chinese.setColor(Color.WHITE);

		// First line goes at 75% of the height; the second, in another color, goes 30 pixels below
		// 65% of the height and spans the full width.
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, getX() + x + 20, getY() + y + height * 0.75f, width - 40, 20, text);
		Resource.font_chinese.setColor(0.972549f, 0.8666667f, 0.39215687f, 1);
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, getX() + x, getY() + y + height * 0.65f - 30, width, 20, text1);
	}

	private void drawDialog_big(SpriteBatch batch, float x, float y, float width, float height, String text, boolean front) {
		DrawNinePath.drawFrame(batch, (int) (getX() + x), (int) (getY() + y), (int) (width), (int) (height), dialogs);
		// drawStep passes front as false, which draws dg_right on the right edge at 55% of the
		// height.
		if (front) {
			batch.draw(bg.getTexture(), getX() + x + width * 0.05f, getY() + y - dg_down.getRegionHeight() + 4, dg_down.getRegionWidth(),
					dg_down.getRegionHeight(), bg.getRegionX(), bg.getRegionY(), bg.getRegionWidth(), bg.getRegionHeight(), true, false);
		} else {
			batch.draw(dg_right, getX() + x + width - 5, getY() + y + height * 0.55f);
		}

		float factor = 0.6f;
		Resource.font_chinese.setScale(factor);
		Resource.font_chinese.setColor(Color.WHITE);
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, x + 20, y + height * 0.85f, width - 40, 20, text);

	}

	private void drawDialog_over(SpriteBatch batch, float x, float y, float width, float height, String text, String text1) {
		DrawNinePath.drawFrame(batch, (int) (getX() + x), (int) (getY() + y), (int) (width), (int) (height), dialogs);
		// This dialog always has its dg_right tail at 35% of the height.
		batch.draw(dg_right, getX() + x + width - 5, getY() + y + height * 0.35f);
		float factor = 0.6f;
		Resource.font_chinese.setColor(Color.WHITE);
		Resource.font_chinese.setScale(factor);
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, getX() + x + 20, getY() + y + height * 0.75f, width - 40, 20, text);
		Resource.font_chinese.setColor(0.972549f, 0.8666667f, 0.39215687f, 1);
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, getX() + x, getY() + y + height * 0.65f - 30, width, 20, text1);

	}

	private void drawPropsIcon(SpriteBatch batch, float x, float y) {
		// 道具Icon
		for (int i = 0; i < HelpGroup.propEle_Icons.length; i++) {
			if (i == 0) {
				batch.draw(HelpGroup.propEle_Icons[i], getX() + x, getY() + y);
			} else if (i == 4) {
				batch.draw(HelpGroup.propEle_Icons[i], getX() + x + 86f, getY() + y);
			} else if (i == 5) {
				batch.draw(HelpGroup.propEle_Icons[i], getX() + x + 190f, getY() + y);
			} else if (i == 7) {
				batch.draw(HelpGroup.propEle_Icons[i], getX() + x + 285f, getY() + y);
			}
		}
	}

	int step = 0;

	/**
	 * Step 0 covers everything, steps 1 to 4 highlight the four screen corners, steps 5 and 6 the
	 * play area, and step 7 covers everything again; a step above 7 draws no overlay.
	 */
	private void drawStep(SpriteBatch batch) {
		// Runs every frame, so this prints once per rendered frame.
		System.out.println("drawStep " + step);
		switch (step) {
		case 0:
			draw_noCover(batch, 3, 445, 0, 0);
			drawDialog_start(batch, 210, 250, 380, 150, text0, "点击屏幕继续.", false);
			break;
		case 1:
			draw_noCover(batch, 3, 435, 220, 44);
			draw_animationLight(batch, 3, 435, 220, 44);
			drawDialog(batch, 260, 250, 300, 100, text1, false);
			break;
		case 2:
			draw_noCover(batch, 660, 435, 80, 45);
			draw_animationLight(batch, 660, 435, 80, 45);
			drawDialog(batch, 300, 250, 320, 120, text2, false);
			break;
		case 3:
			draw_noCover(batch, 3, 3, 320, 60);
			draw_animationLight(batch, 3, 3, 320, 60);
			drawDialog(batch, 280, 250, 320, 100, text3, false);
			break;
		case 4:
			draw_noCover(batch, 660, 3, 120, 60);
			draw_animationLight(batch, 660, 3, 120, 60);
			drawDialog(batch, 300, 250, 300, 100, text4, true);
			break;
		case 5: {
			draw_noCover(batch, 12, 46, 780, 390);
			// After the outer cover, a second full-cover pass at alpha 0.8 dims the highlighted
			// play area too; step 6 repeats this at alpha 1.
			Color color = batch.getColor();
			batch.setColor(1, 1, 1, 0.8f);
			draw_noCover(batch, 12, 46, 0, 0);
			batch.setColor(color);
			draw_animationLight(batch, 12, 46, 780, 390);
			drawDialog(batch, 300, 250, 300, 100, text5, true);
		}
			break;
		case 6: {
			draw_noCover(batch, 12, 46, 780, 390);
			Color color = batch.getColor();
			batch.setColor(1, 1, 1, 1f);
			draw_noCover(batch, 12, 46, 0, 0);
			batch.setColor(color);
			draw_animationLight(batch, 12, 46, 780, 390);
			drawDialog_big(batch, 70, 150, 490, 260, text6, false);
			drawPropsIcon(batch, 110, 170);
		}
			break;
		case 7:
			draw_noCover(batch, 3, 445, 0, 0);
			drawDialog_over(batch, 70, 150, 490, 180, text7_1, text7_2);
			break;
		}
	}

	private void addTouchHandle() {
		addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// step keeps growing past 7, so every later click calls tutorialBack again; the
				// reset to 0 only catches int overflow.
				step++;
				if (step < 0)
					step = 0;
				if (step > 7 && screen instanceof PlayScreen)
					((PlayScreen) screen).tutorialBack();
				// Runs after the increment, so onclick sees the new step.
				onclick();
				super.clicked(event, x, y);
			}
		});
	}

	public void onclick() {
		System.out.println("onClick " + step);
		// The role moves to the side away from the highlight: x=600 for left-side highlights and
		// 100 for right-side ones; the hand gets a position, a flip flag and an angle, and then
		// its pointing animation.
		switch (step) {
		// Clicks increment step before calling this, so case 0 runs only when onclick is called
		// from elsewhere or after the overflow reset.
		case 0:
			hand.setVisible(false);
			break;
		case 1:
			role.setPosition(600, 150);
			hand.setLoc(130, 250, false, 30);
			hand.leftUp();
			break;
		case 2:
			role.setPosition(100, 150);
			hand.setLoc(630, 250, true, -30);
			hand.rightUp();
			break;
		case 3:
			role.setPosition(600, 150);
			hand.setLoc(130, 110, false, 150);
			hand.leftDown();
			break;
		case 4:
			role.setPosition(100, 150);
			hand.setLoc(630, 110, true, -150);
			hand.rightDown();
			break;
		case 5:
			role.setPosition(100, 150);
			hand.setLoc(630, 210, true, 0);
			hand.setVisible(false);
			break;
		case 6:
			role.setPosition(600, 150);
			hand.setVisible(false);
			break;
		case 7:
			break;
		}
	}


	/**
	 * Only the step is reset; the role and hand keep the positions from the last onclick.
	 */
	public void onShow() {
		step = 0;
		setVisible(true);
	}

	public void onHide() {
		setVisible(false);
		// Clears the tutorial flag, sets the first entry of scene_lockState to 1 and notifies the
		// game through the play screen.
		Setting.isTutorial = false;
		Setting.scene_lockState[0] = 1;
		if (screen instanceof PlayScreen) {
			((PlayScreen) screen).game.tutrialOver();
		}
	}

	/**
	 * No per-state setup is needed; all state is set in initUIs, onShow and onclick.
	 */
	@Override
	public void initStates() {
		
	}
}
