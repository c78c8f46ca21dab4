/*
 * Scene 3 is given a save of which picture groups were loaded, and scene 4 has none.
 * Resource.preLoad_pics then runs for each, and the test checks the group flags, the level-over
 * flag and the assets it queued. The statics of the four classes are snapshotted before setup and
 * restored afterwards, because the test overwrites them.
 */
package com.fd.resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.badlogic.gdx.assets.AssetManager;
import com.fd.main.FindSomethingGame;
import com.fd.ui.container.ScenePanel;
import com.fd.utils.GenerateMap_new;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A level left midway reloads the picture groups it was played with; a scene without a save
 * falls back to a new random choice.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {

	StaticState statics;
	FindSomethingGame game;

	@Before
	public void setUp() {
		// The snapshot is taken before any field below is set, so tearDown brings back the values
		// these classes held before this test.
		statics = StaticState.of(Setting.class, Resource.class, FindSomethingGame.class, ScenePanel.class);
		game = new FindSomethingGame(null);
		// Save is given a Robolectric activity, so its preferences are Robolectric's and are
		// recreated for each test.
		game.save = new Save(Robolectric.buildActivity(Activity.class).get());
		game.gameMode = 1;
		// A fresh manager makes the queued-asset counts below start from zero.
		Resource.mAssetManager = new AssetManager();
		Resource.generateMap_new = new GenerateMap_new();
		FindSomethingGame.isPad = false;
		FindSomethingGame.screen_size = 1;
	}

	@After
	public void tearDown() {
		statics.restore();
	}

	@Test
	public void aResumedLevelLoadsTheSavedGroupsAndAMissingSaveStartsNew() {
		// Three of the six groups are flagged, so a correct reload must bring back exactly this
		// pattern.
		Resource.load_states = new int[] {0, 1, 0, 1, 1, 0};
		game.save.getPreference(3);
		// The editor is taken after getPreference(3), so the write goes to the store that call
		// selected.
		game.save.edit = game.save.mPreferences.edit();
		game.save.save_loadedPics();
		game.save.edit.commit();

		// The flags are cleared, so the next assertion can pass only if preLoad_pics reads them
		// back from the save.
		Resource.load_states = new int[6];
		ScenePanel.sceneId = 3;
		// The level is marked unfinished, so there is a saved level to resume; it must stay that
		// way after loading.
		Setting.scene_levels_isOver[3] = false;
		Resource.preLoad_pics(game, 3, 0);
		assertArrayEquals(new int[] {0, 1, 0, 1, 1, 0}, Resource.load_states);
		assertFalse(Setting.scene_levels_isOver[3]);
		// Three groups and the scene's own atlas.
		assertEquals(4, Resource.mAssetManager.getQueuedAssets());

		// A new manager keeps scene 3's four queued assets out of this count.
		Resource.mAssetManager = new AssetManager();
		ScenePanel.sceneId = 4;
		Setting.scene_levels_isOver[4] = false;
		Resource.preLoad_pics(game, 4, 0);
		// Scene 4 has no save, so its level is marked over and a fresh choice is made.
		assertTrue(Setting.scene_levels_isOver[4]);
		int groups = 0;
		// Summing the 0/1 flags counts the chosen groups: a new random choice still picks three.
		for (int s : Resource.load_states) groups += s;
		assertEquals(3, groups);
		// Three groups plus the scene's atlas give 4.
		assertEquals(4, Resource.mAssetManager.getQueuedAssets());
		// Mid screen: 8 screens plus one per scene after the first.
		assertEquals(11, Resource.generateMap_new.screen_num);
	}
}
