/*
 * Drives Level against a bare story panel. It checks the level table and the type each level id
 * gets, the choice of a target class from classifyNum and alreadyFindClassify, and the first
 * targets of a level. It also covers taps that count towards targets, malformed table rows, and
 * endless mode with its best count. Level, Resource and Setting statics are snapshotted for each
 * test, and MathUtils.random is seeded so the random choices repeat.
 */
package com.fd.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.fd.main.FindSomethingGame;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.resource.StaticState;
import com.fd.ui.container.BarePlayPanel;
import com.fd.ui.container.PlayPanel;
import com.fd.ui.widget.PictureElementButton;
import com.fd.world.FindAnswer;
import com.fd.world.PictureElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The level table, the level types and the choice of targets to find.
 */
public class LevelTest {

	StaticState statics;
	PlayPanel panel;
	Level level;

	@Before
	public void setUp() {
		statics = StaticState.of(Level.class, Resource.class, FindSomethingGame.class, Setting.class);
		// A fresh generator is needed because setLevelType writes the level type's rate_occupy to
		// Resource.generateMap_new.
		Resource.generateMap_new = new GenerateMap_new();
		panel = BarePlayPanel.create(1);
		level = panel.level;
		MathUtils.random.setSeed(7);
	}

	@After
	public void tearDown() {
		statics.restore();
	}

	/** classifyId, count, classifyId, count, ... */
	void classes(int... idsAndCounts) {
		level.classifyNum.clear();
		for (int i = 0; i < idsAndCounts.length; i += 2) {
			level.classifyNum.put(idsAndCounts[i], idsAndCounts[i + 1]);
		}
	}

	@Test
	public void everyStoryLevelHasItsRowAndTypeCoinEveryFifthBossAtThirty() throws Exception {
		// setLevelType is private, so it is reached by reflection.
		Method setLevelType = PlayPanel.class.getDeclaredMethod("setLevelType");
		setLevelType.setAccessible(true);
		List<Integer> coinLevels = Arrays.asList(5, 10, 15, 20, 25);
		for (int scene = 1; scene <= 5; scene++) {
			for (int id = 1; id <= 30; id++) {
				String where = "scene " + scene + " level " + id;
				String[] row = Level.getLevel(scene, id);
				assertEquals(where, 7, row.length);
				assertEquals(where, scene, Integer.parseInt(row[0]));
				assertEquals(where, id, Integer.parseInt(row[1]));

				panel.levelId = id;
				setLevelType.invoke(panel);
				// Levels 5, 10, 15, 20 and 25 are coin levels, 30 is the boss level, and every
				// other id is common.
				int type = coinLevels.contains(id) ? PlayPanel.coin_level
						: id == 30 ? PlayPanel.boss_level : PlayPanel.common_level;
				assertEquals(where, type, panel.level_type);
				if (type == PlayPanel.coin_level) {
					assertEquals(0.81f, Resource.generateMap_new.rate_occupy, 0);
					continue;
				}
				// Levels with targets need a count of at least one and rates covering 0..100.
				int total = Integer.parseInt(row[2]);
				// The target count is the total times the rate, rounded: for the row 1 16 4 1.0
				// that is 4.
				assertTrue(where, MathUtils.round(total * Float.parseFloat(row[3])) >= 1);
				assertEquals(where, 100, Integer.parseInt(row[4]) + Integer.parseInt(row[5])
						+ Integer.parseInt(row[6]));
				assertEquals(0.85f, Resource.generateMap_new.rate_occupy, 0);
			}
		}
	}

	@Test
	public void aTargetNeedsAnUnfoundClassWithEnoughPictures() {
		classes(7, 3);
		assertEquals(7, level.getContentClassifyId(3, panel));
		// Asking for 4 when class 7 has only 3 pictures finds no class, which gives -1.
		assertEquals(-1, level.getContentClassifyId(4, panel));

		classes(7, 3, 8, 1, 9, 3);
		Set<Integer> chosen = new HashSet<Integer>();
		for (int i = 0; i < 40; i++) {
			chosen.add(level.getContentClassifyId(2, panel));
		}
		// Class 8 has a single picture, so at count 2 only classes 7 and 9 come up over 40 draws.
		assertEquals(new HashSet<Integer>(Arrays.asList(7, 9)), chosen);

		// A found class leaves 9 alone at count 2, and the largest count that some class has wins.
		panel.alreadyFindClassify.add(7);
		assertEquals(9, level.getContentClassifyId(2, panel));
		// No class has 4 pictures, so the target falls back to class 9 with its 3.
		assertArrayEquals(new int[] {9, 3}, level.getContentTarget(4, panel));

		// Nothing left: the found classes become eligible again.
		classes(7, 3, 9, 3);
		panel.alreadyFindClassify.add(9);
		// Both classes are already found, so the found list is cleared and either class can be
		// drawn.
		int[] target = level.getContentTarget(3, panel);
		assertEquals(3, target[1]);
		assertTrue(target[0] == 7 || target[0] == 9);
		assertTrue(panel.alreadyFindClassify.isEmpty());

		// Classes with no pictures give no target, and the search ends.
		classes(7, 0);
		panel.alreadyFindClassify.add(7);
		// Class 7 has no pictures, so the returned target asks for 0.
		assertEquals(0, level.getContentTarget(2, panel)[1]);
	}

	@Test
	public void aStoryLevelStartsWithDistinctTargetsWithinItsRowAndEndsAtItsTotal() {
		for (int seed = 0; seed < 20; seed++) {
			MathUtils.random.setSeed(seed);
			classes(1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 2, 8, 3, 9, 4, 10, 1);
			panel.alreadyFindClassify.clear();
			panel.addFindClassify = new ArrayList<FindAnswer>();
			// "1 16 4 1.0 60 40 0": four targets in all, counts up to 4, one or two at first.
			level.getAloneData_first(1, 16, panel);
			assertEquals(4, panel.findClassify_allNum);
			assertNotNull(panel.findAnswers[0]);
			assertNull(panel.findAnswers[2]);
			Set<Integer> answers = new HashSet<Integer>();
			for (FindAnswer a : panel.findAnswers) {
				if (a == null) continue;
				assertTrue(answers.add(a.answer));
				assertTrue(a.num >= 1 && a.num <= 4 && a.num <= level.classifyNum.get(a.answer));
				// Each chosen class is marked as found and its answer is kept in addFindClassify,
				// so later draws skip it.
				assertTrue(panel.alreadyFindClassify.contains(a.answer));
				assertTrue(panel.addFindClassify.contains(a));
			}
		}
		// "3 26 8 1.0 0 0 100": always three at first.
		level.getAloneData_first(3, 26, panel);
		for (FindAnswer a : panel.findAnswers) {
			assertNotNull(a);
		}
		panel.sceneId = 3;
		panel.levelId = 26;
		panel.foundClassify_num = panel.findClassify_allNum;
		// With the found count at the level total, no next targets are drawn and the call returns
		// false.
		assertFalse(level.getAloneData_next(panel));
	}

	@Test
	public void aTapCountsOnceTowardsItsTargetAndTheLastOneWins() {
		panel.findClassify_allNum = 1;
		// Slot 1 wants 2 pictures of class 7. The first tap lowers that to 1 and returns false;
		// the second empties the slot and, since it is the level's only target, wins.
		panel.findAnswers[1] = new FindAnswer(1, 7, 2);
		PictureElementButton tap = new PictureElementButton(0, 0);
		tap.element = new PictureElement();
		tap.element.types.add(7);
		assertFalse(panel.checkWin(tap));
		assertEquals(1, panel.findAnswers[1].num);
		assertTrue(panel.checkWin(tap));
		assertNull(panel.findAnswers[1]);
	}

	@Test
	public void aMalformedLevelRowLeavesTheLevelWithoutNewTargets() {
		FindAnswer old = new FindAnswer(0, 4, 2);
		classes(1, 3, 2, 3, 3, 3);
		// A rate of 0.1 rounds 2 targets down to 0, x is not a number, and the last row has too
		// few fields.
		for (String row : new String[] {"1 1 2 0.1 100 0 0", "1 1 2 x 100 0 0", "1 1"}) {
			Level.levelString[0] = row;
			panel.findAnswers[0] = old;
			panel.addFindClassify_s.clear();
			level.getFirstFindData(1, 1, panel);
			// The old target stays in place, and one empty list is still appended for the level.
			assertSame(row, old, panel.findAnswers[0]);
			assertEquals(row, 1, panel.addFindClassify_s.size());
			assertTrue(row, panel.addFindClassify_s.get(0).isEmpty());
		}
	}

	@Test
	public void endlessPlayRefillsItsTargetsNeverWinsAndKeepsTheBestCount() {
		panel.screen.game.gameMode = 3;
		classes(1, 9, 2, 9, 3, 9, 4, 9, 5, 9, 6, 9);
		// Scene 0 has no rows in the level table: endless targets do not come from it.
		level.getFirstFindData(0, 1, panel);
		for (int round = 1; round <= 12; round++) {
			for (int slot = 0; slot < 3; slot++) {
				// Taps the target's class until its slot empties; checkWin never reports a win in
				// endless mode.
				while (panel.findAnswers[slot] != null) {
					PictureElementButton tap = new PictureElementButton(0, 0);
					tap.element = new PictureElement();
					tap.element.types.add(panel.findAnswers[slot].answer);
					assertFalse(panel.checkWin(tap));
				}
			}
			assertTrue(level.getNextFindData(panel));
			assertEquals(round, panel.endlessFindCount);
			for (FindAnswer a : panel.findAnswers) {
				// Each class has 9 pictures, so a count never exceeds the round number or 9: at
				// most 3 at round 3, and at most 9 at round 12.
				assertTrue(a.num >= 1 && a.num <= Math.min(round, 9));
			}
		}
		assertTrue(panel.foundClassify_num > panel.findClassify_allNum);

		// The best count only rises; a new round counts from zero.
		Setting.maxRecord = 5;
		panel.saveEndlessRecord();
		assertEquals(12, Setting.maxRecord);
		level.getFirstFindData(0, 1, panel);
		assertEquals(0, panel.endlessFindCount);
		// A fresh round has counted 0, so saving again leaves the record at 12.
		panel.saveEndlessRecord();
		assertEquals(12, Setting.maxRecord);
	}
}
