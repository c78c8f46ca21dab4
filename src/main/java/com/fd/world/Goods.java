/*
 * Defines shop items (characters, props and coin packs), builds the list for a shop tab from a
 * static price table, and carries out a purchase. onBuy takes the versus-mode path for a
 * VSPlayScreen and the solo path otherwise. Characters and props are paid from the coin balance
 * and recorded in Setting, while coin packs go through the screen's game.buyCoins with a pay value
 * chosen by id.
 */
package com.fd.world;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.MenuScreen;
import com.fd.screen.PlayScreen;
import com.fd.screen.VSPlayScreen;
import com.fd.ui.manager.AchievementManager;

import java.util.ArrayList;

public class Goods {
	/**
	 * Type codes also index preGoodsNum, so characters are 0, props 1 and coins 2.
	 */
	public static final int type_charcaters = 0;
	public static final int type_coins = 2;
	public static final int type_props = 1;
	/**
	 * goodsTex is the item image, coinTex the currency icon and desTex the name image; desTex
	 * stays null for coin packs.
	 */
	public TextureRegion goodsTex, coinTex, desTex;
	/**
	 * num is the table's second column (coin amount for packs, 1 otherwise) and cost its third.
	 */
	public int num, cost;
	public int type;
	public String goodsName;
	public int id;
	String descrpitons;

	/**
	 * Rows 0–7 are characters, 8–12 props, 13–18 coin packs and 19 a reward; each row is name,
	 * quantity, price.
	 */
	public static String[][] infs = null;
	/**
	 * Items per type code; index 3 matches no case in getGoods, so that loop adds nothing and the
	 * list comes back empty.
	 */
	static int[] preGoodsNum = { 8, 5, 6, 1 };
	/**
	 * Five entries, matching the five prop rows.
	 */
	public static String[] prop_describles = new String[] { "锁定目标.",
			"增加30s.", "清除所有干扰物.", "遮盖对手屏幕.", "继续挑战本关." };

	public Goods(String[] texNames, int num, int cost, int type, int id) {
		goodsTex = Resource.getTexRegionByName(texNames[0]);
		coinTex = Resource.getTexRegionByName(texNames[1]);
		if (type == type_charcaters || type == type_props) {
			desTex = Resource.getTexRegionByName(texNames[2]);
		}
		this.cost = cost;
		this.type = type;
		this.num = num;
		// goodsName is the image name, which the buy methods compare with sp_prop1 to sp_prop5 to
		// pick the prop counter.
		goodsName = texNames[0];
		this.id = id;

	}

	static {
		infs = new String[][] {
				{ "charater1", "1", "4999" }, { "charater2", "1", "4999" },
				{ "charater3", "1", "9999" }, { "charater4", "1", "19999" },
				{ "charater5", "1", "29999" }, { "charater6", "1", "39999" },
				{ "charater7", "1", "59999" }, { "charater8", "1", "69999" },

				{ "prop1", "1", "800" }, { "prop2", "1", "1000" },
				{ "prop3", "1", "700" }, { "prop4", "1", "600" },
				{ "prop5", "1", "1500" },
				{ "cion1", "10000", "199" }, { "cion2", "30000", "499" },
				{ "cion3", "70000", "999" }, { "cion4", "150000", "1999" },
				{ "cion5", "400000", "4999" }, { "cion6", "1000000", "9999" },
				{ "reward", "1", "100" }

		};
	}

	public static ArrayList<Goods> getGoods(int type) {
		ArrayList<Goods> goods = new ArrayList<Goods>();
		// The table row is i plus the type's offset: 0 for characters, 8 for props, 13 for coin
		// packs; e.g. prop i=2 reads row 10, quantity 1, cost 700.
		for (int i = 0; i < preGoodsNum[type]; i++) {
			switch (type) {
			case type_charcaters:
				goods.add(new Goods(new String[] { "sp_p" + (i + 1),
						"sp_coin", "sp_pName" + (i + 1) }, Integer
						.parseInt(infs[i + 0][1]), Integer
						.parseInt(infs[i + 0][2]), type, i));

				break;
			case type_props:
				goods.add(new Goods(new String[] { "sp_prop" + (i + 1),
						"sp_coin", "sp_propName" + (i + 1) }, Integer
						.parseInt(infs[i + 8][1]), Integer
						.parseInt(infs[i + 8][2]), type, i));

				break;
			case type_coins:
				goods.add(new Goods(new String[] { "sp_coins" + (i + 1),
						"sp_coin", "sp_show" }, Integer
						.parseInt(infs[i + 13][1]), Integer
						.parseInt(infs[i + 13][2]), type, i));

				break;
			}
		}
		return goods;

	}

	public void onBuy(Screen screen) {
		if (screen instanceof VSPlayScreen) {
			onBuy_vsMode((VSPlayScreen) screen);
		} else {
			onBuy_aloneMode(screen);
		}
	}

	public void onBuy_vsMode(VSPlayScreen vSPlayScreen) {
		if (type == type_coins) {
			buyCoins(vSPlayScreen);
		} else {
			// The balance must exceed the cost, so an equal balance shows the warning dialog; the
			// cost is then taken from both the screen's hasCoins and Setting.coinNum.
			if (vSPlayScreen.hasCoins - cost > 0) {
				switch (type) {
				case type_charcaters:
					// Marks the role at index id as owned; the achievement call passes false here
					// and true in solo mode.
					Setting.possessRoleStates[id] = 1;
					AchievementManager.getA_roleAhievement(id,false);
					break;

				case type_props:
					// Each prop raises both this match's count in propNums and the saved total in
					// Setting.
					if (goodsName.equals("sp_prop1")) {
						vSPlayScreen.propNums[0]++;
						Setting.propEye_Num++;
					} else if (goodsName.equals("sp_prop2")) {
						vSPlayScreen.propNums[1]++;
						Setting.propTime_Num++;
					} else if (goodsName.equals("sp_prop3")) {
						vSPlayScreen.propNums[2]++;
						Setting.propWipe_Num++;
					} else if (goodsName.equals("sp_prop4")) {
						vSPlayScreen.propNums[3]++;
						Setting.propBomb_Num++;
					} else if (goodsName.equals("sp_prop5")) {
						vSPlayScreen.propNums[4]++;
						Setting.propLive_Num++;
					}
					break;
				case type_coins:
					break;
				}
				vSPlayScreen.hasCoins -= cost;
				Setting.coinNum -= cost;

			} else {
				vSPlayScreen.shopPanel.showWarningDialog();
			}

		}

	}

	public void onBuy_aloneMode(Screen screen) {
		if (type == type_coins) {
			buyCoins(screen);
		} else {
			// Same rule as in versus mode, checked against Setting.coinNum alone.
			if (Setting.coinNum - cost > 0) {
				switch (type) {
				case type_charcaters:
					Setting.possessRoleStates[id] = 1;
					AchievementManager.getA_roleAhievement(id, true);
					// The unlocked achievement is then shown by the current screen if it is a
					// PlayScreen or MenuScreen.
					if (screen instanceof PlayScreen) {
						((PlayScreen) screen).onAchShow_byShop();
					} else if (screen instanceof MenuScreen) {
						((MenuScreen) screen).onAchShow_byShop();
					}
					break;

				case type_props:
					if (goodsName.equals("sp_prop1")) {
						Setting.propEye_Num++;
					} else if (goodsName.equals("sp_prop2")) {
						Setting.propTime_Num++;
					} else if (goodsName.equals("sp_prop3")) {
						Setting.propWipe_Num++;
					} else if (goodsName.equals("sp_prop4")) {
						Setting.propBomb_Num++;
					} else if (goodsName.equals("sp_prop5")) {
						Setting.propLive_Num++;
					}
					break;
				case type_coins:
					break;
				}
				Setting.coinNum -= cost;

			} else {
				if (screen instanceof PlayScreen) {
					((PlayScreen) screen).shopPanel.showWarningDialog();
				} else if (screen instanceof MenuScreen) {
					((MenuScreen) screen).shopPanel.showWarningDialog();
				}
			}

		}

	}

	public void buyCoins(Screen screen) {
		// Pay values equal the price column of coin rows 13–18, with id as the pack index 0–5;
		// other ids do nothing.
		switch (id) {
		case 0:
			buy(screen, 199);
			break;
		case 1:
			buy(screen, 499);
			break;
		case 2:
			buy(screen, 999);
			break;
		case 3:
			buy(screen, 1999);
			break;
		case 4:
			buy(screen, 4999);
			break;
		case 5:
			buy(screen, 9999);
			break;

		default:
			break;
		}
	}

	/**
	 * Screens other than these three make the purchase do nothing.
	 */
	private void buy(Screen screen, int payValue) {
		if (screen instanceof PlayScreen) {
			((PlayScreen) screen).game.buyCoins(payValue);
		} else if (screen instanceof MenuScreen) {
			((MenuScreen) screen).game.buyCoins(payValue);
		} else if (screen instanceof VSPlayScreen) {
			((VSPlayScreen) screen).game.buyCoins(payValue);
		}
	}

}
