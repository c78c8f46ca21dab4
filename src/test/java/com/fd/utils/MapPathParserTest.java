/*
 * Checks that each shipped scene map parses into enough level points inside the screen. It then
 * parses written maps to pin down line endings, spacing, and the order of level and path points.
 */
package com.fd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.fd.resource.StaticState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

/**
 * The scene map paths: a point per level, with the path points between them.
 */
public class MapPathParserTest {

	StaticState statics;

	@Before
	public void setUp() {
		statics = StaticState.of(Gdx.class);
	}

	@After
	public void tearDown() {
		statics.restore();
	}

	@Test
	public void everySceneMapHasTheStartThirtyLevelsAndTheEnd() {
		DataFiles.shipped();
		for (int scene = 1; scene <= 5; scene++) {
			String path = "data/map/map" + scene + ".txt";
			assertTrue(path + " is shipped", Gdx.files.internal(path).exists());
			ArrayList<MPoint> points = MapPathParser.getMPoints(scene);
			// SceneMapPanel reads points 0..31.
			assertTrue(path, points.size() >= 32);
			// The map is one 800x480 screen, path points included.
			for (MPoint p : points) {
				// A level point and its path points are checked together.
				ArrayList<MPoint> all = new ArrayList<MPoint>(p.interPts);
				all.add(p);
				for (MPoint q : all) {
					assertTrue(path + " " + q, q.x <= 800 && q.y <= 480);
				}
			}
		}
	}

	@Test
	public void windowsLinesAndSpacingParseAlikeAndAPathPointFirstFails() throws Exception {
		// Map 1 mixes CRLF endings, a tab and a double space; map 2 starts with a path point.
		DataFiles.written("data/map/map1.txt", "0 0 10 20\r\n1 2 15 25\r\n2 0\t30  40\r\n",
				"data/map/map2.txt", "0 1 15 25\n1 0 30 40\n");
		ArrayList<MPoint> points = MapPathParser.getMPoints(1);
		assertEquals(2, points.size());
		assertEquals(10, points.get(0).x, 0);
		assertEquals(20, points.get(0).y, 0);
		// Lines with 0 in the second column become level points, while the line with 2 joins the
		// point before it as a path point and keeps its type.
		assertEquals(1, points.get(0).interPts.size());
		assertEquals(2, points.get(0).interPts.get(0).type);
		assertEquals(30, points.get(1).x, 0);
		assertEquals(40, points.get(1).y, 0);
		try {
			// With no level point yet, the path point has nowhere to go, and the parser throws
			// IndexOutOfBoundsException.
			MapPathParser.getMPoints(2);
			fail("a path point needs a level point before it");
		} catch (IndexOutOfBoundsException expected) {
		}
	}
}
