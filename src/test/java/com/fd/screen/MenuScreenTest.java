/*
 * A MenuScreen is built through BarePlayPanel.allocate, and only the panels and dialogs that
 * on_backKey reaches are filled in, each starting hidden. The test then shows one overlay at a
 * time, presses Back and checks what closed and what takes touches again. Calls to game.exit are
 * counted instead of run, so the last Back, on the bare menu, can be seen to exit.
 */
package com.fd.screen;

import static com.fd.ui.container.BarePlayPanel.actor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.fd.animation.MenuTopicAnimation;
import com.fd.main.FindSomethingGame;
import com.fd.resource.Setting;
import com.fd.resource.StaticState;
import com.fd.ui.container.AchievementPanel;
import com.fd.ui.container.AchievementShowPanel;
import com.fd.ui.container.BarePlayPanel;
import com.fd.ui.container.HelpPanel;
import com.fd.ui.container.MenuPanel;
import com.fd.ui.container.NameInputPanel;
import com.fd.ui.container.RolePanel;
import com.fd.ui.container.RoleSelectPanel;
import com.fd.ui.container.SettingPanel;
import com.fd.ui.container.ShopPanel;
import com.fd.ui.container.TurntablePanel;
import com.fd.ui.widget.FDDialog;
import com.fd.ui.widget.special.AnimationButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

/**
 * The menu's Back key: it closes what is open on top, and exits only from the bare menu.
 */
public class MenuScreenTest {

	StaticState statics;
	MenuScreen menu;
	/**
	 * This counts calls to the overridden exit; Back must reach it once, and only at the end.
	 */
	int exits;

	@Before
	public void setUp() throws Exception {
		// Setting and FindSomethingGame statics are snapshotted, so anything on_backKey changes
		// there is undone in tearDown.
		statics = StaticState.of(Setting.class, FindSomethingGame.class);
		menu = BarePlayPanel.allocate(MenuScreen.class);
		// This subclass replaces exit with a counter.
		menu.game = new FindSomethingGame(null) {
			@Override
			public void exit() {
				exits++;
			}
		};
		menu.menuPanel = actor(MenuPanel.class);
		// The topic animation is put into the menu panel by reflection, which reaches the field
		// whatever its access.
		Field animation = MenuPanel.class.getDeclaredField("menuTpAnimation");
		animation.setAccessible(true);
		animation.set(menu.menuPanel, actor(MenuTopicAnimation.class));
		menu.menuPanel.turntableBtn = actor(AnimationButton.class);
		// Every overlay starts hidden, so on_backKey sees the bare menu apart from whatever each
		// step shows.
		menu.nameInputPanel = hidden(NameInputPanel.class);
		menu.roleSelectPanel = hidden(RoleSelectPanel.class);
		menu.settingPanel = hidden(SettingPanel.class);
		menu.rolePanel = hidden(RolePanel.class);
		menu.achievementPanel = hidden(AchievementPanel.class);
		menu.turntablePanel = hidden(TurntablePanel.class);
		menu.helpPanel = hidden(HelpPanel.class);
		menu.shopPanel = hidden(ShopPanel.class);
		menu.achShowPanel = hidden(AchievementShowPanel.class);
		menu.warningDialog = hidden(FDDialog.class);
		menu.warningDialog_Shop = hidden(FDDialog.class);
		menu.loginBonusDialog = hidden(FDDialog.class);
	}

	@After
	public void tearDown() {
		statics.restore();
	}

	/**
	 * This builds an actor through BarePlayPanel.actor and hides it, the starting state for every
	 * overlay.
	 */
	static <T extends Actor> T hidden(Class<T> type) {
		T panel = actor(type);
		panel.setVisible(false);
		return panel;
	}

	@Test
	public void backClosesTheOverlayOnTopAndExitsOnlyFromTheBareMenu() {
		// Help slides out.
		menu.helpPanel.setVisible(true);
		// Back starts the help panel's exit; the two act(1) steps advance its actions by a second
		// each, after which the panel must be hidden.
		menu.on_backKey();
		menu.helpPanel.act(1);
		menu.helpPanel.act(1);
		assertFalse(menu.helpPanel.isVisible());

		// The daily bonus dialog closes and the menu takes touches again.
		menu.loginBonusDialog.setVisible(true);
		// The menu panel is paused first, so the Touchable check after Back shows that Back undid
		// it.
		menu.menuPanel.onPause();
		menu.on_backKey();
		assertFalse(menu.loginBonusDialog.isVisible());
		assertEquals(Touchable.enabled, menu.menuPanel.getTouchable());

		// The coin dialog over the role panel closes alone.
		menu.rolePanel.setVisible(true);
		menu.warningDialog_Shop.setVisible(true);
		menu.on_backKey();
		assertFalse(menu.warningDialog_Shop.isVisible());
		assertTrue(menu.rolePanel.isVisible());
		// The role panel is hidden again so the next step starts from the bare menu.
		menu.rolePanel.setVisible(false);

		// A new achievement shown over the shop closes and the shop takes touches again.
		menu.shopPanel.setVisible(true);
		// The shop is paused so the later Touchable check proves Back gave it touches back.
		menu.shopPanel.onPause();
		// With this flag set, the shop is expected to take touches again once the achievement
		// closes.
		menu.isTriggerByShop = true;
		menu.achShowPanel.setVisible(true);
		menu.on_backKey();
		assertFalse(menu.achShowPanel.isVisible());
		assertTrue(menu.shopPanel.isVisible());
		assertEquals(Touchable.enabled, menu.shopPanel.getTouchable());
		// Four Backs have each closed an overlay without exiting.
		assertEquals(0, exits);

		menu.shopPanel.setVisible(false);
		// With every overlay hidden, this Back comes from the bare menu and must exit once.
		menu.on_backKey();
		assertEquals(1, exits);
	}
}
