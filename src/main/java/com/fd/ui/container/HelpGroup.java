/*
 * Draws a fixed help page that explains items, upgrades, roles and game modes. On construction,
 * initUIs fills icon arrays with regions from Resource. Each draw call paints text cells, two
 * separator rows, a coin image and several icon grids, all at fixed offsets from getX()/getY(),
 * before the superclass draws any children. Every text helper shares the global
 * Resource.font_chinese. Each one sets the font's scale and colour for its own use and sets the
 * scale back to 1 when it finishes. propEle_Icons is static, so every new instance refills the
 * same array.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fd.resource.Resource;
import com.fd.utils.DrawStringUtil;

public class HelpGroup extends FDGroup {
	/**
	 * Indexes 0–3 hold Bucket01..Bucket04, and 4–7 hold the gold, hourglass, bomb and treasure box
	 * regions. It is shared by all instances and rewritten on each construction.
	 */
	public static TextureRegion[] propEle_Icons = new TextureRegion[8];
	TextureRegion spanLine; // 分隔线
	TextureRegion coinIcons;
	// （故事、无尽、PVp）,三个标题的颜色
	Color storyColor = new Color(162 / 255f, 239 / 255f, 23 / 255f, 1);
	Color endlessColor = new Color(104 / 255f, 1, 234 / 255f, 1);
	Color pvpColor = new Color(1, 37 / 255f, 78 / 255f, 1);
	String title1 = "这些特殊道具,可以帮到你并且可以迷惑对方.";
	String title2 = "如何让自己更强大.";
	public HelpGroup(float x, float y, float w, float h) {
		super(x, y, w, h);
		// Field initializers, such as the icon arrays declared further down, have already run by
		// this point, so initUIs can fill those arrays.
		initUIs();
	}

	@Override
	public void initUIs() {
		initPropEleIcons();
		initPropIcons();
		initSkillIcons();
		initRoleIcons();
		spanLine = Resource.getTexRegionByName("help_spanline");
		coinIcons = Resource.getTexRegionByName("help_coins");
	}

	private void initPropEleIcons() {
		for(int i = 0; i < 4; i++) {
			propEle_Icons[i] = Resource.props.findRegion("Bucket0" + (1 + i));
		}
		propEle_Icons[4] = Resource.props.findRegion("Gold02");
		propEle_Icons[5] = Resource.props.findRegion("Hourglass01");
		propEle_Icons[6] = Resource.props.findRegion("Bomb01");
		propEle_Icons[7] = Resource.props.findRegion("TreasureBox01");

	}

	/**
	 * The five regions are named play_prop1..play_prop5. drawIcons_part2 lays them out as a row of
	 * three over a row of two.
	 */
	TextureRegion[] prop_Icons = new TextureRegion[5];

	private void initPropIcons() {
		for(int i = 0; i < prop_Icons.length; i++) {
			prop_Icons[i] = Resource.getTexRegionByName("play_prop" + (1 + i));
		}
	}

	/**
	 * The regions are named sp_pl1..sp_pl8 and are drawn at 60x60 in rows of 3, 3 and 2.
	 */
	TextureRegion[] role_Icons = new TextureRegion[8];

	private void initRoleIcons() {

		for(int i = 0; i < role_Icons.length; i++) {
			role_Icons[i] = Resource.getTexRegionByName("sp_pl" + (1 + i));
		}
	}

	/**
	 * The regions are named r_skill1..r_skill7 and are drawn at half their size in columns of 2, 3
	 * and 2.
	 */
	TextureRegion[] skill_Icons = new TextureRegion[7];

	private void initSkillIcons() {
		for(int i = 0; i < skill_Icons.length; i++) {
			skill_Icons[i] = Resource.getTexRegionByName("r_skill" + (1 + i));
		}
	}

	@Override
	public void initStates() {
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The order sets the layering: text, then separators and coins, then icons, and children
		// last, so child actors paint over all of these.
		drawText(batch);
		drawSpanLineAndcoins(batch);
		drawIcons(batch);
		super.draw(batch, parentAlpha);
	}

	private void drawText(SpriteBatch batch) {
		drawText_part1(batch);
		drawText_part2(batch);
		drawText_part3(batch);
	}

	private void drawIcons(SpriteBatch batch) {
		drawIcons_part1(batch);
		drawIcons_part2(batch);
	}

	private void drawSpanLineAndcoins(SpriteBatch batch) {
		// Each call lays down one dashed separator. The first starts at (14, 1190) and the second
		// at (20, 580), relative to the group.
		drawSpanLine(batch, 14, 1190);
		drawSpanLine(batch, 20, 580);
		batch.draw(coinIcons, getX() + 220, getY() + 810);
	}

	private void drawTitle(SpriteBatch batch, float x, float y, float w, String str, String text) {
		// The text is centred in a box w wide and 40 high, placed 40 right of and 20 below the
		// given point. Afterwards the scale goes back to 1, but the colour is left white.
		Resource.font_chinese.setScale(0.75f);
		Resource.font_chinese.setColor(Color.WHITE);
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, getX() + x + 40, getY() + y - 20, w, 40, text);
		Resource.font_chinese.setScale(1f);
	}

	private void drawText_part1(SpriteBatch batch) {
		// Each cell draws its title left-aligned at (x, y). Its description is centred in a
		// w-by-30 box that starts 10 px further left and 8 px lower.
		drawTextCell(batch, 445, 1600, 260, "染料:", "覆盖屏幕不能点击.");
		drawTextCell(batch, 165, 1480, 240, "金币:", "获得额外金币.");
		drawTextCell(batch, 165, 1380, 240, "沙漏:", "获得额外时间.");
		drawTextCell(batch, 165, 1270, 240, "炸弹:", "点击后会爆炸.");
		drawTextCell(batch, 490, 1300, 240, "宝盒:", "随机任何道具.");
	}

	String part2_text1 = "这些特殊的道具,是你过关的神器.";
	String part2_text2 = "在角色的数据面板,查看和升级技能";
	String part2_text3 = "解锁有趣的角色和技能吧.";

	private void drawText_part2(SpriteBatch batch) {
		// Every drawTextCell2 call sets the scale to 0.6 itself and resets it to 1 when done.
		Resource.font_chinese.setScale(0.6f);
		drawTextCell2(batch, 300, 1100, 420, "购买能量:", part2_text1);
		drawTextCell2(batch, 20, 770, 440, "升级技能:", part2_text2);
		drawTextCell2(batch, 380, 700, 370, "解锁角色:", part2_text3);
		Resource.font_chinese.setScale(1f);
	}

	String part3_text1 = "升级技能可以挑战更难的关卡。复活药水你是最好的朋友";
	String part3_text2 = "在规定时间内找到最多的物品.";
	String part3_text3 = "使用同一个手机,挑战你的朋友,谁是王者!";

	private void drawText_part3(SpriteBatch batch) {
		Resource.font_chinese.setScale(0.6f);
		// dx indents the white description to the right of the coloured title, and the description
		// sits 35 px lower, so each mode takes two lines.
		drawTextCell_color(batch, 60, 505, 50, "故事模式:", part3_text1, storyColor);
		drawTextCell_color(batch, 60, 430, 50, "无尽模式:", part3_text2, endlessColor);
		drawTextCell_color(batch, 60, 360, 50, "PVP:", part3_text3, pvpColor);
		Resource.font_chinese.setScale(1f);
	}

	/**
	 * This value is recomputed from 1625 on every frame, and only drawIcons_part1 reads it.
	 */
	float iconY = 0;

	private void drawIcons_part1(SpriteBatch batch) {
		iconY = 1625;
		// The top edge of the bucket row sits at 1625. The four buckets are drawn 90 px apart, at
		// x 60, 150, 240 and 330.
		iconY -= propEle_Icons[0].getRegionHeight() + 0;
		// part1
		for(int i = 0; i < 4; i++) {
			batch.draw(propEle_Icons[i], getX() + 60 + i * 90, getY() + iconY);
		}
		// Each later icon moves down by its own height plus a 25 px gap, so the vertical layout
		// follows the atlas region sizes.
		iconY -= propEle_Icons[4].getRegionHeight() + 25;
		batch.draw(propEle_Icons[4], getX() + 60, getY() + iconY);
		iconY -= propEle_Icons[5].getRegionHeight() + 25;
		batch.draw(propEle_Icons[5], getX() + 60, getY() + iconY);
		iconY -= propEle_Icons[6].getRegionHeight() + 25;
		batch.draw(propEle_Icons[6], getX() + 60, getY() + iconY);
		// The treasure box shares the bomb's row, 300 px to its right.
		batch.draw(propEle_Icons[7], getX() + 60 + 300, getY() + iconY);
	}

	private void drawIcons_part2(SpriteBatch batch) {
		// part2
		for(int i = 0; i < prop_Icons.length; i++) {
			// Trace: i = 0..2 draws at x 90, 150, 210 and y 1070. i = 3..4 draws at x 130, 190 and
			// y 1010, offset 40 px to sit between the icons above.
			if(i < 3) {
				batch.draw(prop_Icons[i], getX() + 90 + i * 60, getY() + 1070);
			} else {
				batch.draw(prop_Icons[i], getX() + 90 + 40 + (i - 3) * 60, getY() + 1070 - 60);
			}
		}

		// part3
		for(int i = 0; i < skill_Icons.length; i++) {
			if(i < 2) {
				// Passing half the region size draws each icon at half scale. Trace: i = 0..1
				// gives x 60 at y 880, 820. i = 2..4 gives x 120 at y 917, 857, 797. i = 5..6
				// gives x 180 at y 880, 820.
				batch.draw(skill_Icons[i], getX() + 60, getY() + 880 - i * 60, skill_Icons[i].getRegionWidth() / 2,
						skill_Icons[i].getRegionHeight() / 2);
			} else if(i < 5) {
				batch.draw(skill_Icons[i], getX() + 60 + 60, getY() + 880 + 37 - (i - 2) * 60,
						skill_Icons[i].getRegionWidth() / 2, skill_Icons[i].getRegionHeight() / 2);
			} else if(i < 7) {
				batch.draw(skill_Icons[i], getX() + 60 + 120, getY() + 880 - (i - 5) * 60,
						skill_Icons[i].getRegionWidth() / 2, skill_Icons[i].getRegionHeight() / 2);
			}
		}

		// part4
		for(int i = 0; i < role_Icons.length; i++) {
			if(i < 3) {
				// Trace: the row starts are x 440, 410 and 380, at y 850, 795 and 740. Each row
				// shifts 30 px left, and icons in a row are 70 px apart.
				batch.draw(role_Icons[i], (getX() + 440) + i * 70, getY() + 850, 60, 60);
			} else if(i < 6) {
				batch.draw(role_Icons[i], (getX() + 440 - 30) + (i - 3) * 70, getY() + 850 - 55, 60, 60);
			} else if(i < 8) {
				batch.draw(role_Icons[i], (getX() + 440 - 60) + (i - 6) * 70, getY() + 850 - 110, 60, 60);
			}
		}
	}

	private void drawTextCell_color(SpriteBatch batch, float x, float y, float dx, String title, String text,
			Color color) {
		Resource.font_chinese.setScale(0.6f);
		Resource.font_chinese.setColor(color);
		DrawStringUtil.drawLeft(Resource.font_chinese, batch, getX() + x, getY() + y, title);
		Resource.font_chinese.setColor(Color.WHITE);
		DrawStringUtil.drawLeft(Resource.font_chinese, batch, getX() + x + dx, getY() + y - 35, text);
		Resource.font_chinese.setScale(1f);
	}

	private void drawTextCell(SpriteBatch batch, float x, float y, float w, String title, String text) {
		Resource.font_chinese.setScale(0.6f);
		// The title gets a fixed tint and the description is white. The scale is restored to 1 at
		// the end so other users of the shared font are not left at 0.6.
		Resource.font_chinese.setColor(0.972549f, 0.8666667f, 0.39215687f, 1);
		DrawStringUtil.drawLeft(Resource.font_chinese, batch, getX() + x, getY() + y, title);
		Resource.font_chinese.setColor(Color.WHITE);
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, getX() + x - 10, getY() + y - 8, w, 30, text);
		Resource.font_chinese.setScale(1f);
	}

	private void drawTextCell2(SpriteBatch batch, float x, float y, float w, String title, String text) {
		Resource.font_chinese.setScale(0.6f);
		Resource.font_chinese.setColor(0.972549f, 0.8666667f, 0.39215687f, 1);
		DrawStringUtil.drawLeft(Resource.font_chinese, batch, getX() + x, getY() + y, title);
		Resource.font_chinese.setColor(Color.WHITE);
		// This matches drawTextCell except that the description box is not shifted 10 px to the
		// left.
		DrawStringUtil.drawString_mid(Resource.font_chinese, batch, getX() + x, getY() + y - 8, w, 30, text);
		Resource.font_chinese.setScale(1f);
	}

	private void drawSpanLine(SpriteBatch batch, float x, float y) {
		// 23 copies placed 30 px apart cover x to x + 660, plus the width of one segment.
		for(int i = 0; i < 23; i++) {
			batch.draw(spanLine, getX() + x + i * 30, getY() + y);
		}
	}
}
