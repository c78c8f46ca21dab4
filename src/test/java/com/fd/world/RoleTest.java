package com.fd.world;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fd.main.FindSomethingGame;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.resource.StaticState;
import com.fd.screen.MenuScreen;
import com.fd.ui.container.BarePlayPanel;
import com.fd.ui.container.MenuPanel;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

/**
 * Title progress runs from exactly 0 to exactly 100: the panels compare it with 100. A role
 * chosen on the menu is the one that Setting saves.
 */
public class RoleTest {

	@Test
	public void titleProgressIsExactlyZeroAtATitleAndExactlyHundredAtTheNext() {
		float[] exp = {0, 3, 8, 15, 25, 40, 60, 85, 120};
		for (int title = -1; title <= 6; title++) {
			float from = exp[title + 1];
			float to = exp[title + 2];
			assertEquals("title " + title, 0f, Role.getTitleProgress_new(title, from), 0);
			assertEquals("title " + title, 50f, Role.getTitleProgress_new(title, (from + to) / 2), 1e-4f);
			assertEquals("title " + title, 100f, Role.getTitleProgress_new(title, to), 0);
			assertEquals("title " + title, 100f, Role.getTitleProgress_new(title, to + 5), 0);
		}
		assertEquals(100f, Role.getTitleProgress_new(7, 200), 0);

		// Experience as VictoryPanel adds it: a first win 1, a replay 0.3. One win, ten replays
		// and four more wins make 8, the second title.
		float e = 0;
		e += 1f;
		for (int i = 0; i < 10; i++) e += 0.3f;
		for (int i = 0; i < 4; i++) e += 1f;
		assertEquals(100f, Role.getTitleProgress_new(0, e), 0);
	}

	@Test
	public void theRoleChosenOnTheMenuIsTheSelectedRole() throws Exception {
		StaticState statics = StaticState.of(Setting.class, Resource.class, Role.class);
		try {
			Resource.ui = new TextureAtlas();
			Arrays.fill(Role.icons_big, new TextureRegion());
			MenuScreen menu = BarePlayPanel.allocate(MenuScreen.class);
			menu.game = BarePlayPanel.allocate(FindSomethingGame.class);
			menu.game.role = BarePlayPanel.allocate(Role.class);
			Field menuPanel = MenuScreen.class.getDeclaredField("menuPanel");
			menuPanel.setAccessible(true);
			menuPanel.set(menu, BarePlayPanel.allocate(MenuPanel.class));

			menu.selectedRole(1);
			assertEquals(1, menu.game.role.id);
			assertEquals(1, Setting.selectedRoleId);
		} finally {
			statics.restore();
		}
	}
}
