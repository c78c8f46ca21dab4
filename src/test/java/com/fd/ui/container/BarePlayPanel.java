package com.fd.ui.container;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.fd.main.FindSomethingGame;
import com.fd.screen.PlayScreen;
import com.fd.ui.widget.Timer;
import com.fd.utils.Level;
import com.fd.world.FindAnswer;
import com.fd.world.GameState;
import com.fd.world.GameStateData;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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

	/**
	 * An actor allocated without its constructor, which loads textures, and with the fields of a
	 * new Actor, or Group, so that visibility, touchability and actions work.
	 */
	public static <T extends Actor> T actor(Class<T> type) {
		T actor = allocate(type);
		Actor fresh = Group.class.isAssignableFrom(type) ? new Group() : new Actor();
		try {
			for (Class<?> c = fresh.getClass(); c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers())) continue;
					f.setAccessible(true);
					f.set(actor, f.get(fresh));
				}
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
		return actor;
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
