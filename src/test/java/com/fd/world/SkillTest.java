/*
 * Tests Skill.update, which spends Setting.coinNum to raise one entry of Setting.skill_levels and
 * queues skill achievements in AchievementManager. setUp sets up seven zero skill levels and an
 * empty achievement array inside a StaticState snapshot that tearDown restores.
 */
package com.fd.world;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.resource.StaticState;
import com.fd.ui.manager.AchievementManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Upgrading a role's skills with coins, and the skill achievements.
 */
public class SkillTest {

	StaticState statics;
	// Neither the menu nor the play screen: no dialogs open.
	Screen screen = new ScreenAdapter();

	@Before
	public void setUp() {
		statics = StaticState.of(Setting.class, Resource.class, AchievementManager.class);
		Resource.ui = new TextureAtlas();
		Setting.skill_levels = new int[7];
		Setting.achievement_state = new int[Setting.achievment_Num];
	}

	@After
	public void tearDown() {
		statics.restore();
	}

	@Test
	public void levelsCostCoinsUpToFiveAndUnlockTheSkillAchievements() {
		Skill time = new Skill(0);
		Setting.coinNum = 1000;
		// The first level costs 1000, and coins must exceed the cost, so 1000 coins buy nothing.
		time.update(screen);
		assertEquals(0, Setting.skill_levels[0]);
		assertEquals(1000, Setting.coinNum);

		Setting.coinNum = 1001;
		time.update(screen);
		assertEquals(1, Setting.skill_levels[0]);
		assertEquals(1, Setting.coinNum);
		assertEquals(22, AchievementManager.getShowAchievementId());
		// Reading the queued id 22 a second time gives -1, so each read uses up what is queued.
		assertEquals(-1, AchievementManager.getShowAchievementId());

		Setting.coinNum = 100000;
		// Six calls go past the cap, and the level stops at 5. Levels 2 to 5 cost 2000, 4000, 8000
		// and 15000, 29000 in all, and the sixth call spends nothing.
		for (int i = 0; i < 6; i++) time.update(screen);
		assertEquals(5, Setting.skill_levels[0]);
		assertEquals(100000 - 2000 - 4000 - 8000 - 15000, Setting.coinNum);
		assertEquals(23, AchievementManager.getShowAchievementId());

		// The last of the seven skills to reach five.
		Setting.skill_levels = new int[] {5, 5, 5, 5, 5, 5, 4};
		Setting.coinNum = 100000;
		new Skill(6).update(screen);
		assertEquals(5, Setting.skill_levels[6]);
		// 100000 − 85000 = 15000, the same cost as skill 0 paid for its fifth level.
		assertEquals(85000, Setting.coinNum);
		assertEquals(24, AchievementManager.getShowAchievementId());
		assertEquals(1, Setting.achievement_state[24]);
	}
}
