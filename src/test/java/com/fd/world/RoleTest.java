package com.fd.world;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Title progress runs from exactly 0 to exactly 100: the panels compare it with 100.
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
}
