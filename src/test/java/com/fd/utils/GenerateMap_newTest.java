package com.fd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.fd.world.PictureElement;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Random;

/**
 * The picture strip: it works on PictureElement sizes only, so no texture is needed.
 */
public class GenerateMap_newTest {

	static PictureElement picture(int w, int h, boolean isProp) {
		PictureElement p = new PictureElement();
		p.width = w;
		p.height = h;
		p.isProp = isProp;
		return p;
	}

	/** Pictures of 40..260 px, the level's props, and a long and a tall one. */
	static ArrayList<PictureElement> storyPictures(Random r) {
		ArrayList<PictureElement> list = new ArrayList<PictureElement>();
		for (int i = 0; i < 130; i++) {
			list.add(picture(40 + r.nextInt(220), 40 + r.nextInt(220), false));
		}
		for (int i = 0; i < 8; i++) {
			list.add(picture(60, 60, true));
		}
		list.add(picture(300, 40, false));
		list.add(picture(40, 260, false));
		return list;
	}

	/** A coin level's strip: 30 boxes, 30 bombs, 60 coins and 28 buckets. */
	static ArrayList<PictureElement> coinLevelProps() {
		ArrayList<PictureElement> list = new ArrayList<PictureElement>();
		int[][] kinds = {{30, 90, 80}, {30, 70, 70}, {60, 60, 50}, {28, 80, 90}};
		for (int[] k : kinds) {
			for (int i = 0; i < k[0]; i++) {
				list.add(picture(k[1], k[2], true));
			}
		}
		return list;
	}

	/** No two pictures overlap, all lie in the 380 px strip, and they cover the asked share. */
	static void assertGoodStrip(String where, GenerateMap_new map, ArrayList<PictureElement> pes) {
		long area = 0;
		for (int i = 0; i < pes.size(); i++) {
			PictureElement a = pes.get(i);
			area += a.width * a.height;
			assertTrue(where, a.x >= 0 && a.y >= 0 && a.y + a.height <= 380
					&& a.x + a.width <= map.currMaxWidth);
			for (int j = i + 1; j < pes.size(); j++) {
				PictureElement b = pes.get(j);
				assertFalse(where + " overlap " + i + "/" + j, a.x < b.x + b.width
						&& a.x + a.width > b.x && a.y < b.y + b.height && a.y + a.height > b.y);
			}
		}
		assertTrue(where, area >= map.rate_occupy * map.currMaxWidth * 380);
		assertEquals(where, 0, map.reGenerageNum);
	}

	@Test
	public void stripsConvergeWithoutOverlapForStoryAndCoinLevels() {
		// One generator serves every level, as Resource.generateMap_new does.
		GenerateMap_new map = new GenerateMap_new();
		for (int seed = 0; seed < 12; seed++) {
			MathUtils.random.setSeed(seed);
			map.screen_num = 6;
			map.rate_occupy = 0.85f;
			ArrayList<PictureElement> pes = new ArrayList<PictureElement>(
					map.getPicElements(storyPictures(new Random(seed))));
			assertTrue(map.currMaxWidth >= 6 * 800);
			assertGoodStrip("story seed " + seed, map, pes);

			map.screen_num = 8;
			map.rate_occupy = 0.81f;
			pes = new ArrayList<PictureElement>(map.getPicElements(coinLevelProps()));
			// Too few props to reach the width: every one is placed.
			assertTrue(pes.size() >= 148);
			assertGoodStrip("coin seed " + seed, map, pes);
		}
	}

	@Test
	public void picturesThatCanNeverFillTheStripEndTheirTries() {
		GenerateMap_new map = new GenerateMap_new();
		map.rate_occupy = 0.85f;
		assertTrue(map.getPicElements(new ArrayList<PictureElement>()).isEmpty());
		ArrayList<PictureElement> few = new ArrayList<PictureElement>();
		for (int i = 0; i < 3; i++) {
			few.add(picture(150, 150, false));
		}
		assertEquals(3, map.getPicElements(few).size());
		// The next level counts its failures anew.
		assertEquals(0, map.reGenerageNum);
	}
}
