package com.fd.world;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.MenuScreen;
import com.fd.screen.PlayScreen;
import com.fd.ui.manager.AchievementManager;

/**
 * One of the seven skills. Setting.skill_levels[type] holds its level, 0 to 5.
 */
public class Skill {
	public int type;
	public TextureRegion tex;

	/**
	 * Effect of each skill at levels 0–5:
	 * 0 seconds added to common levels,
	 * 1 coins added to the 4 of each find,
	 * 2 seconds taken off the 7 lost per wrong tap,
	 * 3 seconds taken off the 15 of a prop's cool-down,
	 * 4 seconds added to the 10 of a bomb's effect in VS mode,
	 * 5 coins added to the 5 won per star,
	 * 6 seconds added to endless levels.
	 */
	public static int[][] skill_level_effect = new int[][] {
			{ 0, 5, 10, 15, 20, 30 },
			{ 0, 1, 2, 3, 4, 5 },
			{ 0, 1, 2, 3, 4, 5 },
			{ 5, 6, 7, 8, 9, 10 },
			{ 0, 1, 2, 3, 4, 5 },
			{ 0, 2, 4, 6, 8, 10 },
			{ 0, 5, 10, 15, 20, 30 } };

	/**
	 * Coins to reach each level; index 0 is the starting level and costs nothing.
	 */
	public static int[][] skill_level_cost = new int[][] {
			{ 0, 1000, 2000, 4000, 8000, 15000 },
			{ 0, 1000, 2000, 4000, 8000, 15000 },
			{ 0, 1000, 2000, 4000, 8000, 15000 },
			{ 0, 1000, 2000, 4000, 8000, 15000 },
			{ 0, 1000, 2000, 4000, 8000, 15000 },
			{ 0, 1000, 2000, 4000, 8000, 15000 },
			{ 0, 1000, 2000, 4000, 8000, 15000 } };

	/**
	 * Short names, drawn on one row split at spaces.
	 */
	public static String[] skill_discribe = new String[] { "More time",
			"More coins", "Less penalty", "Quick props", "Big bombs",
			"Star coins", "Endless time" };

	public Skill(int type) {
		this.type = type;
		tex = Resource.getTexRegionByName("r_skill" + (type + 1));
	}

	/**
	 * Buys the next level. As in the shop, the balance must exceed the cost; otherwise the coin
	 * shop prompt opens. A skill at level 5 stays as it is.
	 */
	public void update(Screen screen) {
		int level = Setting.skill_levels[type];
		if (level >= 5) {
			return;
		}
		int cost = skill_level_cost[type][level + 1];
		if (Setting.coinNum - cost > 0) {
			Setting.coinNum -= cost;
			Setting.skill_levels[type]++;
			if (AchievementManager.getA_skillAhievement(Setting.skill_levels[type])) {
				if (screen instanceof PlayScreen) {
					((PlayScreen) screen).onAchShow_bySkill();
				} else if (screen instanceof MenuScreen) {
					((MenuScreen) screen).onAchShow_bySkill();
				}
			}
		} else {
			if (screen instanceof PlayScreen) {
				((PlayScreen) screen).go2CoinShop();
			} else if (screen instanceof MenuScreen) {
				((MenuScreen) screen).go2CoinShop();
			}
		}
	}

	/**
	 * The effect at the given level, e.g. "+10s" for skill 0 at level 2. Skill 3 shows the
	 * resulting cool-down.
	 */
	public String getEffectString(int level) {
		int effect = skill_level_effect[type][level];
		switch (type) {
		case 1:
		case 5:
			return "+" + effect + " coins";
		case 2:
			return "-" + effect + "s";
		case 3:
			return (15 - effect) + "s";
		default:
			return "+" + effect + "s";
		}
	}
}
