/*
 * Runs FindSomethingActivity under Robolectric without a GL context and checks what it does to the
 * static settings, its dialogs, the banner and the app's "findsomething" shared preferences. Each
 * test starts its own activity, and the static fields of Setting, FindSomethingGame,
 * FindSomethingActivity and Gdx are captured before each test and restored after it, so values one
 * start leaves behind do not reach the next test. Work posted from the game to the activity is
 * queued on the main looper, so each test calls idle before checking its effect.
 */
package com.fd.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.fd.main.ad.RewardedHandler;
import com.fd.resource.Setting;
import com.fd.resource.StaticState;
import com.fd.utils.ParserString;
import com.xs.findobject.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The activity side of the game, run without a GL context: start, exit dialog, rewarded videos,
 * the daily bonus, saving on pause, window focus and the banner.
 */
@RunWith(RobolectricTestRunner.class)
public class FindSomethingActivityTest {

	static final long DAY = 24L * 60 * 60 * 1000;

	StaticState statics;

	@BeforeClass
	public static void noNatives() {
		// There are no Arm builds of the 0.9.9 natives; AndroidApplication loads them statically.
		GdxNativesLoader.disableNativesLoading = true;
	}

	@Before
	public void keepStatics() {
		// Taken before any activity starts, so the restore in resetStatics brings back the values
		// from before the test.
		statics = StaticState.of(Setting.class, FindSomethingGame.class, FindSomethingActivity.class, Gdx.class);
	}

	@After
	public void resetStatics() {
		statics.restore();
	}

	static SharedPreferences prefs() {
		// The same file each start reads and each pause writes. The tests write seeds into it
		// before starting.
		return RuntimeEnvironment.getApplication().getSharedPreferences("findsomething",
				Context.MODE_PRIVATE);
	}

	static FindSomethingActivity start() {
		// setup takes the activity through create, start and resume before the test sees it.
		return Robolectric.buildActivity(FindSomethingActivity.class).setup().get();
	}

	static void idle() {
		// Runs all queued main-thread work: the handler messages the game sends and the Runnables
		// passed to runOnUiThread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startBuildsDialogsLoadsSettingsAndCountsTheStart() {
		// The stored gameNum of 4 must come back as startGameNum 5, so each start adds one to the
		// count.
		prefs().edit().putString("base", "19%0,1,1234,3,0,0,0,0,0,0,0,0,0,-1,1,0,0,0,0")
				.putInt("gameNum", 4).commit();

		FindSomethingActivity activity = start();

		assertNotNull(activity.exitDialog);
		assertNotNull(activity.ad_exitDialog);
		assertSame(activity, FindSomethingGame.activity);
		assertFalse(Setting.soundOn);
		assertEquals(1234, Setting.coinNum);
		assertEquals(3, Setting.propEye_Num);
		assertEquals(5, Setting.startGameNum);
	}

	@Test
	public void exitDialogShowsOnBackAndFromTheGameNoStaysYesEnds() {
		FindSomethingActivity activity = start();

		// The game thread asks through the handler (Back during loading).
		activity.game.exit();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertSame(activity.exitDialog, dialog);
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.exit), shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(R.string.button_yes),
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(activity.getString(R.string.button_no),
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		// No only closes the dialog. The activity keeps running, and Back opens the same dialog
		// again.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		idle();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		// onDestroy would end the process now; the activity is left undestroyed.
	}

	@Test
	public void rewardedVideosGrantCoinsAndProps() {
		start();
		Setting.coinNum = 100;
		Setting.propEye_Num = Setting.propTime_Num = Setting.propWipe_Num = 0;
		Setting.propBomb_Num = Setting.propLive_Num = 0;
		assertTrue(FindSomethingGame.isVideoReady());

		FindSomethingGame.showRewarded(RewardedHandler.Reward_Coin);
		idle();
		// The balance goes from 100 to 900, so the coin video grants 800.
		assertEquals(900, Setting.coinNum);
		// Coins from a video are written at once.
		int[] base = ParserString.getInts(prefs().getString("base", ""));
		// Field 2 of the stored "base" list holds the coins. It already reads 900 without any
		// pause.
		assertEquals(900, base[2]);

		// Each of the types 10 to 14 is asked for once, and all of them are handled in the single
		// idle below.
		for (int type = 10; type <= 14; type++) {
			FindSomethingGame.showRewarded(type);
		}
		idle();
		// 13 grants a bomb and a life.
		assertArrayEquals(new int[] {1, 1, 1, 1, 2}, new int[] {Setting.propEye_Num, Setting.propTime_Num,
				Setting.propWipe_Num, Setting.propBomb_Num, Setting.propLive_Num});
		// The balance is still 900, so the prop videos cost no coins.
		assertEquals(900, Setting.coinNum);
	}

	@Test
	public void loginBonusOnALaterDayOnly() {
		long now = System.currentTimeMillis();
		// The last spin is set two days back and three games are counted, so this is a start on a
		// later day.
		prefs().edit().putLong("turntable", now - 2 * DAY).putInt("gameNum", 3).commit();
		start();
		assertTrue(FindSomethingGame.loginBonus);
		assertTrue(Setting.canPlay);
		// The stored time is moved forward to this start, so a second start on the same day gets
		// no bonus.
		assertTrue(Setting.lastUsedTime >= now);

		// Only the day changes here. gameNum stays at 3 from the seed above.
		prefs().edit().putLong("turntable", now).putBoolean("canPlay", false).commit();
		start();
		assertFalse(FindSomethingGame.loginBonus);
		assertFalse(Setting.canPlay);

		// The very first start gives nothing, whatever the stored day.
		prefs().edit().putLong("turntable", now - 2 * DAY).putInt("gameNum", 0).commit();
		start();
		assertFalse(FindSomethingGame.loginBonus);
		assertFalse(Setting.canPlay);
	}

	@Test
	public void pauseSavesTheSettings() {
		ActivityController<FindSomethingActivity> c = Robolectric.buildActivity(FindSomethingActivity.class).setup();
		Setting.soundOn = false;
		Setting.coinNum = 4321;

		// A fresh start writes nothing. Only the pause writes "base".
		assertFalse(prefs().contains("base"));
		c.pause();
		idle();

		assertTrue(prefs().contains("base"));
		int[] base = ParserString.getInts(prefs().getString("base", ""));
		// Field 0 is 0 because sound was switched off above.
		assertEquals(0, base[0]);
		assertEquals(4321, base[2]);
		// No gameNum was stored before, so this single start counts as 1.
		assertEquals(1, prefs().getInt("gameNum", 0));
		assertTrue(c.get().isPause);
	}

	@Test
	public void windowFocusSetsTheLockFlag() {
		FindSomethingActivity activity = start();

		activity.onWindowFocusChanged(false);
		// The game reads this flag to tell that a lock screen or other window has taken the focus.
		assertTrue(FindSomethingGame.isLockScreening);
		activity.onWindowFocusChanged(true);
		assertFalse(FindSomethingGame.isLockScreening);
	}

	@Test
	public void bannerContainerStaysAttachedAndFollowsTheGame() {
		FindSomethingActivity activity = start();

		ViewGroup point = activity.findViewById(R.id.point_show_banner);
		assertNotNull(point);
		assertTrue(point.isAttachedToWindow());
		// The banner is the first child of the container and stays attached while it is shown and
		// hidden. Only its visibility changes.
		View banner = point.getChildAt(0);

		activity.game.showFeatureView();
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		activity.game.hideFV_InPlayScreen();
		idle();
		assertEquals(View.GONE, banner.getVisibility());
	}
}
