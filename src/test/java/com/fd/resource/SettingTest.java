/*
 * Every persisted Setting static is set to a known value and written with save_inf. The statics
 * are then put back to their defaults, as in a new process, and load reads each value back. After
 * that, a shortened "base" entry shows which fields an older store leaves alone, and a save()
 * alone is checked to round-trip coins and props.
 */
package com.fd.resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings written by save_inf come back unchanged through load, and older stores still load.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	/**
	 * These are public int fields set and read by reflection; getField finds only public ones.
	 */
	static final String[] COUNTS = {"coinNum", "propEye_Num", "propTime_Num", "propWipe_Num",
			"propBomb_Num", "propLive_Num", "open_magicNum", "find_ClockNum", "usedEyePropNum",
			"usedTimePropNum", "usedWipePropNum", "hasTitleId", "maxLevel", "winNum", "noErrorNum",
			"threeStarNum", "fifityNum", "selectedRoleId", "maxRecord", "startGameNum"};

	StaticState statics;

	@Before
	public void setUp() {
		// The snapshot is taken before the preferences are bound, so each restore also resets
		// Setting.mPreferences and the store has to be bound again afterwards.
		statics = StaticState.of(Setting.class);
		Setting.getSharedPreferences(Robolectric.buildActivity(Activity.class).get());
	}

	@After
	public void tearDown() {
		statics.restore();
	}

	@Test
	public void everythingSaveInfWritesLoadReadsBack() throws Exception {
		for (int i = 0; i < COUNTS.length; i++) {
			// Each counter gets index + 2: coinNum 2, winNum 15, fifityNum 18. Because every value
			// differs, a field read from another field's slot fails with its own name.
			Setting.class.getField(COUNTS[i]).setInt(null, i + 2);
		}
		Setting.soundOn = Setting.musicOn = Setting.isRate = false;
		Setting.isCreatedRole = Setting.canPlay = true;
		Setting.roleName = "Ann";
		Setting.possessRoleStates = new int[] {1, 0, 1, 0, 0, 1, 0, 1};
		Setting.scene_levels_cur = new int[] {0, 3, 30, 1, 0, 7};
		Setting.scene_levels_isOver = new boolean[] {true, false, true, true, false, true};
		// The 150 star entries cycle through 0 to 3.
		for (int i = 0; i < 150; i++) Setting.scene_levels_stars[i] = i % 4;
		Setting.skill_levels = new int[] {5, 0, 1, 2, 3, 4, 5};
		// The achievement states alternate between 0 and 1 across all achievment_Num entries.
		for (int i = 0; i < Setting.achievment_Num; i++) Setting.achievement_state[i] = i % 2;
		Setting.scene_lockState = new int[] {1, 1, 1, 0, 1, 0};
		Setting.lastUsedTime = 1234567890123L;
		Setting.exp = 8.3f;
		// The load check expects isTutorial to be false, and this call sets that state before the
		// save.
		Setting.tutiralOver();
		Setting.save_inf();

		// Back to the defaults of a fresh process, then read.
		statics.restore();
		// restore cleared the binding, so the store written above is bound again before load.
		Setting.getSharedPreferences(Robolectric.buildActivity(Activity.class).get());
		Setting.load();

		for (int i = 0; i < COUNTS.length; i++) {
			// The field name is passed as the message, so a failure shows which counter came back
			// wrong.
			assertEquals(COUNTS[i], i + 2, Setting.class.getField(COUNTS[i]).getInt(null));
		}
		// Every flag here was set to false before the save or by tutiralOver, so one OR covers
		// them all.
		assertFalse(Setting.soundOn || Setting.musicOn || Setting.isRate || Setting.isTutorial);
		assertTrue(Setting.isCreatedRole && Setting.canPlay);
		assertEquals("Ann", Setting.roleName);
		assertArrayEquals(new int[] {1, 0, 1, 0, 0, 1, 0, 1}, Setting.possessRoleStates);
		assertArrayEquals(new int[] {0, 3, 30, 1, 0, 7}, Setting.scene_levels_cur);
		assertArrayEquals(new boolean[] {true, false, true, true, false, true}, Setting.scene_levels_isOver);
		for (int i = 0; i < 150; i++) assertEquals(i % 4, Setting.scene_levels_stars[i]);
		assertArrayEquals(new int[] {5, 0, 1, 2, 3, 4, 5}, Setting.skill_levels);
		for (int i = 0; i < Setting.achievment_Num; i++) assertEquals(i % 2, Setting.achievement_state[i]);
		assertArrayEquals(new int[] {1, 1, 1, 0, 1, 0}, Setting.scene_lockState);
		assertEquals(1234567890123L, Setting.lastUsedTime);
		// A zero delta demands an exact float round trip.
		assertEquals(8.3f, Setting.exp, 0);

		// A store from before the last four counters leaves them as they are.
		Setting.mPreferences.edit().putString("base", "15%1,1,50,0,0,0,0,0,0,0,0,0,0,-1,1").commit();
		// load runs over the values already loaded, so any counter the short entry lacks keeps its
		// earlier value.
		Setting.load();
		assertEquals(50, Setting.coinNum);
		assertEquals(-1, Setting.hasTitleId);
		// These are the values from the first load: 13 + 2 and 16 + 2.
		assertEquals(15, Setting.winNum);
		assertEquals(18, Setting.fifityNum);

		// Coins and props written by save alone come back too.
		Setting.coinNum = 77;
		Setting.propBomb_Num = 6;
		// Here only save runs, not save_inf.
		Setting.save();
		// This is a second fresh-process reset; it needs the same rebinding before load.
		statics.restore();
		Setting.getSharedPreferences(Robolectric.buildActivity(Activity.class).get());
		Setting.load();
		// 77 differs from both the 2 written by save_inf and the 50 in the short entry, so only
		// save could have stored it.
		assertEquals(77, Setting.coinNum);
		assertEquals(6, Setting.propBomb_Num);
	}
}
