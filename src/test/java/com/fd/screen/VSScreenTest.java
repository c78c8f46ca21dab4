package com.fd.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.fd.animation.EndTimeWarnAnimation;
import com.fd.main.FindSomethingGame;
import com.fd.resource.Setting;
import com.fd.resource.StaticState;
import com.fd.ui.container.BarePlayPanel;
import com.fd.ui.container.PicturePanel;
import com.fd.ui.container.VsResultPanel;
import com.fd.ui.widget.PropButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

/**
 * Two players: who scores a round, what each half shows, and each one's share of props and coins.
 * The screens load textures, so they are allocated without constructors.
 */
public class VSScreenTest {

	StaticState statics;
	VSScreen vs;

	@Before
	public void setUp() {
		statics = StaticState.of(Setting.class, FindSomethingGame.class);
		vs = BarePlayPanel.allocate(VSScreen.class);
		vs.playScreen1 = half(0, 40);
		vs.playScreen2 = half(1, 30);
	}

	@After
	public void tearDown() {
		statics.restore();
	}

	/** One player's half, its one-minute clock at the given seconds left. */
	VSPlayScreen half(int playId, float secondsLeft) {
		VSPlayScreen half = BarePlayPanel.allocate(VSPlayScreen.class);
		half.vsScreen = vs;
		half.playId = playId;
		half.playPanel = BarePlayPanel.create(2);
		half.playPanel.timer.load_Time(60 - secondsLeft);
		half.playPanel.picturePanel = BarePlayPanel.allocate(PicturePanel.class);
		half.playPanel.picturePanel.endTimeWarnAniamtion = BarePlayPanel.allocate(EndTimeWarnAnimation.class);
		half.playPanel.propBtn_eye = half.playPanel.propBtn_time = half.playPanel.propBtn_wipe =
				BarePlayPanel.allocate(PropButton.class);
		half.vsResultPanel = BarePlayPanel.allocate(VsResultPanel.class);
		return half;
	}

	/** A paused half's result, own score first: "win 1:0". */
	static String shown(VSPlayScreen half) throws Exception {
		Object[] v = new Object[3];
		String[] names = {"isWin", "score1", "score2"};
		for (int i = 0; i < 3; i++) {
			Field f = VsResultPanel.class.getDeclaredField(names[i]);
			f.setAccessible(true);
			v[i] = f.get(half.vsResultPanel);
		}
		return (half.playPanel.isPause && half.vsResultPanel.isVisible() ? "" : "running ")
				+ ((Boolean) v[0] ? "win " : "lose ") + v[1] + ":" + v[2];
	}

	@Test
	public void theRoundGoesToTheWinnerOrToNobodyOnATimeTie() throws Exception {
		vs.playScreen2.onVictory(vs.playScreen2.playPanel);
		assertEquals("lose 0:1", shown(vs.playScreen1));
		assertEquals("win 1:0", shown(vs.playScreen2));
		vs.playScreen1.onFailed(vs.playScreen1.playPanel);
		assertEquals("win 2:0", shown(vs.playScreen2));

		// Clocks within half a second: nobody scores, neither side wins.
		vs.playScreen2.playPanel.timer.load_Time(60 - 40.4f);
		vs.playScreen1.onVictory(vs.playScreen1.playPanel);
		assertEquals("lose 0:2", shown(vs.playScreen1));
		assertEquals("lose 2:0", shown(vs.playScreen2));

		// Each player gets half of the stored props and coins, rounded down.
		Setting.propEye_Num = 3;
		Setting.propTime_Num = 0;
		Setting.propWipe_Num = 4;
		Setting.propBomb_Num = 5;
		Setting.propLive_Num = 1;
		Setting.coinNum = 801;
		vs.playScreen1.propNums = new int[5];
		vs.playScreen1.dividePropNums();
		assertArrayEquals(new int[] {1, 0, 2, 2, 0}, vs.playScreen1.propNums);
		assertEquals(400, vs.playScreen1.hasCoins);
	}
}
