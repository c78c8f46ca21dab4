/*
 * Tests Goods.onBuy against the static counters in Setting: a purchase takes the cost from
 * Setting.coinNum and raises a prop count or marks a role owned, but only when the coins exceed
 * the cost. Buying a role also queues achievement 27, and its coins arrive only when
 * AchievementManager.boundCoins is called. The tests write these static fields directly, so each
 * one runs inside a StaticState snapshot taken in setUp and restored in tearDown.
 */
package com.fd.world;

import static org.junit.Assert.assertArrayEquals;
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

import java.util.ArrayList;

/**
 * Buying roles and props with coins.
 */
public class GoodsTest {

	StaticState statics;
	// Neither the menu nor the play screen: no dialogs open.
	Screen screen = new ScreenAdapter();

	@Before
	public void setUp() {
		statics = StaticState.of(Setting.class, Resource.class, AchievementManager.class);
		// An empty atlas: the goods find no images, which buying does not need.
		Resource.ui = new TextureAtlas();
	}

	@After
	public void tearDown() {
		statics.restore();
	}

	@Test
	public void propsAreBoughtOnlyWhenTheCoinsExceedTheCost() {
		Setting.propEye_Num = Setting.propTime_Num = Setting.propWipe_Num = 0;
		Setting.propBomb_Num = Setting.propLive_Num = 0;
		ArrayList<Goods> props = Goods.getGoods(Goods.type_props);
		assertEquals(5, props.size());
		Goods wipe = props.get(2);
		assertEquals(700, wipe.cost);

		Setting.coinNum = 800;
		wipe.onBuy(screen);
		assertEquals(100, Setting.coinNum);
		assertEquals(1, Setting.propWipe_Num);

		// Coins equal to the cost of 700 are not enough, so coins and the wipe count stay as they
		// were.
		Setting.coinNum = 700;
		wipe.onBuy(screen);
		assertEquals(700, Setting.coinNum);
		assertEquals(1, Setting.propWipe_Num);

		Setting.coinNum = 100000;
		for (Goods g : props) g.onBuy(screen);
		// The five costs add up to 4600, which leaves 95400 coins; the wipe count reaches 2
		// because one wipe was bought above.
		assertEquals(100000 - 800 - 1000 - 700 - 600 - 1500, Setting.coinNum);
		assertArrayEquals(new int[] {1, 1, 2, 1, 1}, new int[] {Setting.propEye_Num, Setting.propTime_Num,
				Setting.propWipe_Num, Setting.propBomb_Num, Setting.propLive_Num});
	}

	@Test
	public void aBoughtRoleIsOwnedAndItsAchievementWaitsToBeClaimed() {
		Goods role = Goods.getGoods(Goods.type_charcaters).get(2);
		Setting.coinNum = 10000;
		Setting.achievement_state[27] = 0;

		role.onBuy(screen);
		assertEquals(1, Setting.possessRoleStates[2]);
		// The drop from 10000 to 1 coin shows that this role costs 9999.
		assertEquals(1, Setting.coinNum);
		assertEquals(1, Setting.achievement_state[27]);
		assertEquals(27, AchievementManager.getShowAchievementId());

		// The reward comes when it is claimed in the list.
		AchievementManager.boundCoins(27);
		// Claiming achievement 27 adds 400 coins: 1 becomes 401.
		assertEquals(401, Setting.coinNum);
	}
}
