package com.fd.utils;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fd.ui.container.BarePlayPanel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Word wrapping of the role descriptions and the level's messages.
 */
public class DrawStringUtilTest {

	/** Every character is 10 wide and lines are 10 high; drawn words are recorded. */
	static class Font extends BitmapFont {
		List<String> drawn;

		@Override
		public TextBounds getBounds(CharSequence str) {
			TextBounds bounds = new TextBounds();
			bounds.width = 10 * str.length();
			bounds.height = 10;
			return bounds;
		}

		@Override
		public TextBounds draw(SpriteBatch batch, CharSequence str, float x, float y) {
			drawn.add(str + "@" + (int) y);
			return null;
		}
	}

	@Test(timeout = 10000)
	public void aWordWiderThanTheLineGetsALineOfItsOwn() {
		// The font's constructor loads a texture, so it is allocated without one.
		Font font = BarePlayPanel.allocate(Font.class);
		String[] words = {"bb", "aaaaaaaaaaaaa", "cc"};
		List<String> lines = new ArrayList<String>();
		lines.add("bb@100");
		lines.add("aaaaaaaaaaaaa@80");
		lines.add("cc@60");

		font.drawn = new ArrayList<String>();
		assertEquals(60, DrawStringUtil.drawWrapped_autoSpan(font, null, 0, 100, 100, words), 0);
		assertEquals(lines, font.drawn);
		font.drawn = new ArrayList<String>();
		assertEquals(60, DrawStringUtil.drawWrapped_autoSpan_ex(font, null, 0, 100, 100, words), 0);
		assertEquals(lines, font.drawn);
		font.drawn = new ArrayList<String>();
		assertEquals(60, DrawStringUtil.drawWrap_mid(font, null, 0, 100, 100, words), 0);
		assertEquals(lines, font.drawn);
		assertEquals(60, DrawStringUtil.getHeight_autoSpan(font, 100, words), 0);
	}
}
