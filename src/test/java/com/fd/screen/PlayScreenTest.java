/*
 * A PlayPanel is built with just the parts a save writes and reads, given level progress, and
 * saved through PlayScreen.saveGame under different game states and scene ids. The test checks
 * that a state-2 save for scene 3 is read back into a fresh panel by Save.readPlayPanelInf. It
 * also checks that scene 0 stores no playInf, and that states 4 and 3 mark the scene's level over.
 */
package com.fd.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fd.main.FindSomethingGame;
import com.fd.resource.Resource;
import com.fd.resource.Save;
import com.fd.resource.Setting;
import com.fd.resource.StaticState;
import com.fd.ui.container.BarePlayPanel;
import com.fd.ui.container.PictureContainerGroup;
import com.fd.ui.container.PictureElementGroup;
import com.fd.ui.container.PicturePanel;
import com.fd.ui.container.PlayPanel;
import com.fd.ui.container.ScenePanel;
import com.fd.ui.widget.PropButton;
import com.fd.utils.GenerateMap_new;
import com.fd.world.FindAnswer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Leaving a level from the pause panel keeps it for its scene; an ended level is marked over.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {

	StaticState statics;
	/**
	 * A single activity backs both Setting's preferences and the Save, so both write to the same
	 * Robolectric context.
	 */
	Activity activity;

	@Before
	public void setUp() {
		statics = StaticState.of(Setting.class, Resource.class, FindSomethingGame.class, ScenePanel.class);
		activity = Robolectric.buildActivity(Activity.class).get();
		// This binds Setting's store; the last check reads "base" from it.
		Setting.getSharedPreferences(activity);
		Resource.generateMap_new = new GenerateMap_new();
	}

	@After
	public void tearDown() {
		statics.restore();
	}

	/** A story panel with what a save writes and reads: prop buttons and an empty strip. */
	static PlayPanel panel() {
		PlayPanel panel = BarePlayPanel.create(1);
		// The back link lets the screen's saveGame reach this panel.
		panel.screen.playPanel = panel;
		// One button serves all three prop slots.
		panel.propBtn_eye = panel.propBtn_time = panel.propBtn_wipe = BarePlayPanel.allocate(PropButton.class);
		panel.picturePanel = BarePlayPanel.allocate(PicturePanel.class);
		panel.picturePanel.pContainerGroup = BarePlayPanel.allocate(PictureContainerGroup.class);
		// A real element group on the screen gives the save an empty strip to write and read.
		panel.picturePanel.pContainerGroup.pEGroup = new PictureElementGroup(panel.screen);
		return panel;
	}

	@Test
	public void aPausedLevelIsKeptPerSceneAndAnEndedOneIsMarkedOver() {
		PlayPanel playing = panel();
		PlayScreen screen = playing.screen;
		screen.game.save = new Save(activity);
		// Distinct values make the read-back string traceable: 6 groups, 2 found and 20.5 seconds
		// open it as "6,2,20.5".
		playing.findClassify_allNum = 6;
		playing.foundClassify_num = 2;
		playing.timer.load_Time(20.5f);
		// Only slot 1 is filled, so slot 0 must come back null.
		playing.findAnswers[1] = new FindAnswer(1, 7, 3);
		playing.gameStateData.errorNum = 4;

		// In state 2 the level is kept: the save leaves scene 3 not over.
		screen.gameState.setState(2);
		ScenePanel.sceneId = 3;
		screen.saveGame();
		assertFalse(Setting.scene_levels_isOver[3]);
		// Resuming scene 3 reads the same level back.
		PlayPanel resumed = panel();
		// Scene 3's store is selected before reading, matching where saveGame wrote.
		screen.game.save.getPreference(3);
		screen.game.save.readPlayPanelInf(resumed);
		assertEquals("6,2,20.5,1.0,0.0", resumed.get_gameSateInfStr());
		assertNull(resumed.findAnswers[0]);
		assertEquals("1,7,3", resumed.findAnswers[1].toString());
		assertEquals(4, resumed.gameStateData.errorNum);

		// Endless (scene 0) keeps nothing.
		ScenePanel.sceneId = 0;
		// Still in state 2, but scene 0 is marked over instead of keeping a level.
		screen.saveGame();
		assertTrue(Setting.scene_levels_isOver[0]);
		// The scene 0 store is opened by name to check that it holds no playInf key.
		assertFalse(activity.getSharedPreferences("scene0", 0).contains("playInf"));

		// A lost level is over, so the scene starts anew; a won one is also written at once.
		ScenePanel.sceneId = 3;
		screen.gameState.setState(4);
		screen.saveGame();
		assertTrue(Setting.scene_levels_isOver[3]);
		// The flag is reset so the state-3 save has to set it again by itself.
		Setting.scene_levels_isOver[3] = false;
		screen.gameState.setState(3);
		screen.saveGame();
		assertTrue(Setting.scene_levels_isOver[3]);
		// A "base" entry in Setting's bound store shows that Setting's own data was written.
		assertTrue(Setting.mPreferences.contains("base"));
	}
}
