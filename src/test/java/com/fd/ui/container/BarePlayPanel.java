package com.fd.ui.container;

import com.fd.main.FindSomethingGame;
import com.fd.screen.PlayScreen;
import com.fd.ui.widget.Timer;
import com.fd.utils.Level;
import com.fd.world.FindAnswer;
import com.fd.world.GameState;
import com.fd.world.GameStateData;

import java.util.ArrayList;

/**
 * A PlayPanel holding only the data the level and achievement rules read. Its constructor loads
 * textures, so the panel, and its screen are allocated without constructors and their
 * data fields are filled in here.
 */
public class BarePlayPanel {

	public static PlayPanel create(int gameMode) {
		PlayPanel panel = allocate(PlayPanel.class);
		panel.findAnswers = new FindAnswer[3];
		panel.findNum = new int[3];
		panel.alreadyFindClassify = new ArrayList<Integer>();
		panel.addFindClassify = new ArrayList<FindAnswer>();
		panel.addFindClassify_s = new ArrayList<ArrayList<FindAnswer>>();
		panel.gameStateData = new GameStateData();
		panel.level = new Level();
		panel.timer = new Timer(0, 0, 1, 0, panel);
		panel.screen = allocate(PlayScreen.class);
		panel.screen.gameState = new GameState();
		panel.screen.game = new FindSomethingGame(null);
		panel.screen.game.gameMode = gameMode;
		return panel;
	}

	public static <T> T allocate(Class<T> type) {
		try {
			Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
			java.lang.reflect.Field f = unsafeClass.getDeclaredField("theUnsafe");
			f.setAccessible(true);
			Object unsafe = f.get(null);
			return type.cast(unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, type));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
