package com.fd.world;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fd.resource.Resource;
import com.fd.resource.Setting;

/**
 * The player's role, ids 0–7. Drawn as its big portrait. Each id has its own gift, read where it
 * takes effect: 0 more props from magic boxes, 1 shorter bomb smoke, 2 shorter paint, 3 longer
 * coin levels, 4 longer common levels, 5 buckets turn into coins, 6 longer endless levels, 7
 * buckets give time.
 */
public class Role extends Actor {

	/**
	 * Big portraits sp_p1 to sp_p8, reloaded by every new Role.
	 */
	public static TextureRegion[] icons_big = new TextureRegion[8];

	/**
	 * Split at newlines into words that are wrapped to the panel width.
	 */
	public static String[] role_describe = new String[] {
			"Loves\ntreasure.\nMagic\nboxes\ngive\nprops\nmore\noften.",
			"Keeps\ncalm\nwhen\nbombs\ngo\noff.\nTheir\nsmoke\nclears\nsooner.",
			"Tidy\nand\nquick.\nPaint\nsplashes\nfade\nsooner.",
			"A\ncoin\nhunter.\nCoin\nlevels\nlast\nhalf\nas\nlong\nagain.",
			"An\nearly\nriser.\nEvery\nlevel\nstarts\nwith\n10\nmore\nseconds.",
			"A\ndreamer.\nBuckets\nturn\ninto\ncoins.",
			"Never\ntires.\nEndless\nmode\nstarts\nwith\n40\nmore\nseconds.",
			"Keeper\nof\ntime.\nBuckets\ngive\nextra\ntime." };

	/**
	 * The gift in two lines for the shop card; the role panel splits it at spaces and draws one
	 * row.
	 */
	public static String[] skill_describe = new String[] {
			"More props \nfrom magic boxes", "Bomb smoke \nclears sooner",
			"Paint fades \nsooner", "Coin levels \nlast longer",
			"Levels start \n10s longer", "Buckets turn \ninto coins",
			"Endless starts \n40s longer", "Buckets give \nextra time" };

	/**
	 * Per title id: name, reward prop type (1 eye, 2 time, 3 wipe, 5 life), prop count, coins.
	 */
	public static String[][] title_describe = new String[][] {
			{ "Novice Seeker", "1", "1", "200" },
			{ "Keen Eye", "2", "1", "300" },
			{ "Sharp Finder", "3", "1", "500" },
			{ "Clue Hunter", "5", "1", "800" },
			{ "Master Sleuth", "1", "2", "1000" },
			{ "Eagle Eye", "2", "2", "1500" },
			{ "Grand Detective", "3", "3", "2000" },
			{ "Legend Seeker", "5", "3", "3000" } };

	/**
	 * Total experience each title needs. A first win of a level gives 1, a replay 0.3.
	 */
	static float[] title_exp = new float[] { 3, 8, 15, 25, 40, 60, 85, 120 };

	public int id;
	public TextureRegion icon, icon_light;

	public Role(float x, float y) {
		for (int i = 0; i < icons_big.length; i++) {
			icons_big[i] = Resource.getTexRegionByName("sp_p" + (i + 1));
		}
		setX(x);
		setY(y);
		setId(Setting.selectedRoleId);
	}

	public void setId(int id) {
		this.id = id;
		Setting.selectedRoleId = id;
		icon = Resource.getTexRegionByName("sp_pl" + (id + 1));
		icon_light = Resource.getTexRegionByName("sp_rlight");
		setWidth(icons_big[id].getRegionWidth());
		setHeight(icons_big[id].getRegionHeight());
	}

	/**
	 * The role's icon once a role is created, the blank user icon before.
	 */
	public TextureRegion getIcon() {
		if (Setting.isCreatedRole) {
			return icon;
		}
		return Resource.getTexRegionByName("User-01");
	}

	/**
	 * Bobs 10 px up and down, 0.8 s each way, until the actions are cleared.
	 */
	public void moveUpAndDown() {
		addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 10, 0.8f),
				Actions.moveBy(0, -10, 0.8f))));
	}

	/**
	 * Percent of the way from the title held (-1 for none) to the next one, 0 to exactly 100. With
	 * the last title (7) held it is 100.
	 */
	public static float getTitleProgress_new(int titleId, float exp) {
		if (titleId >= title_exp.length - 1) {
			return 100;
		}
		// Experience is summed in steps of 1 and 0.3; rounding to tenths drops the float drift.
		exp = Math.round(exp * 10) / 10f;
		float from = titleId < 0 ? 0 : title_exp[titleId];
		float to = title_exp[titleId + 1];
		float progress = (exp - from) * 100 / (to - from);
		if (progress >= 100) {
			return 100;
		}
		if (progress < 0) {
			return 0;
		}
		return progress;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = batch.getColor();
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(icons_big[id], getX(), getY());
		batch.setColor(color);
	}
}
