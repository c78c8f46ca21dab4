package com.fd.ui.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fd.main.FindSomethingGame;
import com.fd.resource.Setting;
import com.fd.resource.StaticState;
import com.fd.ui.container.BarePlayPanel;
import com.fd.ui.container.PlayPanel;
import com.fd.ui.widget.AchievementElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Achievements unlocked at the end of a level, shown one by one, and their rewards.
 */
public class AchievementManagerTest {

	StaticState statics;

	@Before
	public void setUp() {
		statics = StaticState.of(Setting.class, AchievementManager.class, FindSomethingGame.class);
		Setting.achievement_state = new int[Setting.achievment_Num];
		AchievementManager.new_unlockAchs.clear();
	}

	@After
	public void tearDown() {
		statics.restore();
	}

	static PlayPanel ended(int gameMode, int state, int errors, float seconds) {
		PlayPanel panel = BarePlayPanel.create(gameMode);
		panel.screen.gameState.setState(state);
		panel.gameStateData.errorNum = errors;
		panel.gameStateData.rightNum = 5;
		panel.timer.load_Time(seconds);
		return panel;
	}

	@Test
	public void aFinishedLevelUnlocksWhatItReachedOnceAndInOrder() {
		assertEquals(Setting.achievment_Num, AchievementElement.describe.length);
		Setting.noErrorNum = 9;
		Setting.open_magicNum = 10;

		// A lost story level: only the magic boxes count.
		assertTrue(AchievementManager.hasUnlock_newAchs(ended(1, 4, 0, 60)));
		assertEquals(2, AchievementManager.getShowAchievementId());
		assertEquals(3, AchievementManager.getShowAchievementId());
		assertEquals(-1, AchievementManager.getShowAchievementId());
		assertEquals(9, Setting.noErrorNum);

		// An error-free endless win is not a story win.
		AchievementManager.hasUnlock_newAchs(ended(3, 3, 0, 60));
		assertEquals(0, AchievementManager.getShowAchievementId());
		assertEquals(-1, AchievementManager.getShowAchievementId());
		assertEquals(9, Setting.noErrorNum);

		// The tenth error-free story win.
		assertTrue(AchievementManager.hasUnlock_newAchs(ended(1, 3, 0, 60)));
		assertEquals(1, AchievementManager.getShowAchievementId());
		assertEquals(-1, AchievementManager.getShowAchievementId());
		assertEquals(10, Setting.noErrorNum);

		// Nothing new, and counters of unlocked achievements stay.
		assertFalse(AchievementManager.hasUnlock_newAchs(ended(1, 3, 0, 60)));
		assertEquals(10, Setting.noErrorNum);
	}
}
