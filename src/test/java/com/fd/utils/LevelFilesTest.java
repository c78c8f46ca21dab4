/*
 * Loads the shipped name and class files through Level.getPicClassifyById, then checks three
 * things: the ids run in order, every class index points at a name, and every region of the
 * picture atlases has classes. A second test writes its own files through DataFiles and expects
 * each malformed pair to make the load throw, while a well-formed pair loads.
 */
package com.fd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.fd.resource.StaticState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The target names (enameId.txt), the classes of each picture (cinf.txt) and the picture atlases
 * agree with each other.
 */
public class LevelFilesTest {

	StaticState statics;

	@Before
	public void setUp() {
		statics = StaticState.of(Gdx.class, Level.class);
		// A fresh empty map, so the load fills it from nothing and the snapshot restores the one
		// from before.
		Level.picClassify = new HashMap<Integer, ArrayList<Integer>>();
	}

	@After
	public void tearDown() {
		statics.restore();
	}

	@Test
	public void everyPictureHasClassesAndEveryClassHasNames() {
		DataFiles.shipped();
		for (String path : new String[] {"data/inf/enameId.txt", "data/inf/cinf.txt"}) {
			assertTrue(path + " is shipped", Gdx.files.internal(path).exists());
		}
		Level.getPicClassifyById();

		// A target's class indexes the names by line, so line i must hold id i.
		String[] lines = Gdx.files.internal("data/inf/enameId.txt").readString().split("\n");
		assertEquals(lines.length - 1, Level.eName1.length);
		for (int i = 0; i < Level.eName1.length; i++) {
			// The first line comes before the entries, so entry i sits on line i + 1, and its id
			// is the number before the first space.
			assertEquals(lines[i + 1], i, Integer.parseInt(lines[i + 1].substring(0, lines[i + 1].indexOf(' '))));
			assertFalse(lines[i + 1], Level.eName1[i].trim().isEmpty() || Level.eName2[i].trim().isEmpty());
		}
		assertFalse(Level.picClassify.isEmpty());
		for (ArrayList<Integer> classes : Level.picClassify.values()) {
			assertFalse(classes.isEmpty());
			for (int c : classes) {
				assertTrue("class " + c, c >= 0 && c < Level.eName1.length);
			}
		}

		ArrayList<String> packs = new ArrayList<String>();
		for (int i = 1; i <= 6; i++) packs.add("data/pictures/" + i + ".pack");
		for (int i = 1; i <= 5; i++) packs.add("data/pictures/s" + i + ".pack");
		for (String path : packs) {
			FileHandle pack = Gdx.files.internal(path);
			assertTrue(path + " is shipped", pack.exists());
			// Parses the pack file into pages and regions without loading any texture; each page's
			// image must exist in the pack's folder.
			TextureAtlasData data = new TextureAtlasData(pack, pack.parent(), false);
			for (TextureAtlasData.Page page : data.getPages()) {
				assertTrue(page.textureFile.path(), page.textureFile.exists());
			}
			for (TextureAtlasData.Region region : data.getRegions()) {
				assertNotNull(path + " " + region.name, Level.getTypes(region.name));
			}
		}
	}

	@Test
	public void malformedLinesFailTheLoad() throws Exception {
		String names = "2\n0 cup%cups\n1 key%keys\n";
		// Each pair breaks one rule: a class line with no classes, a class that is not a number, a
		// name without a % part, and a header of 1 above two entries.
		String[][] broken = {
				{names, "5 0%1\n6\n"},
				{names, "5 0%x\n"},
				{"2\n0 cup%cups\n1 key\n", "5 0%1\n"},
				{"1\n0 cup%cups\n1 key%keys\n", "5 0%1\n"}};
		for (String[] files : broken) {
			DataFiles.written("data/inf/enameId.txt", files[0], "data/inf/cinf.txt", files[1]);
			try {
				Level.getPicClassifyById();
				fail(files[0] + files[1]);
			} catch (RuntimeException expected) {
			}
		}
		DataFiles.written("data/inf/enameId.txt", names, "data/inf/cinf.txt", "5 0%1\n7 1\n");
		Level.getPicClassifyById();
		assertEquals("keys", Level.eName2[1]);
		// Picture 5 lists two classes separated by %, and picture 7 lists a single one.
		assertEquals(2, Level.getTypes("5").size());
		assertEquals(1, (int) Level.getTypes("7").get(0));
	}
}
