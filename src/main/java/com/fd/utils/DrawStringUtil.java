/*
 * Lays out and draws text with a libGDX BitmapFont into a SpriteBatch, measuring each string
 * through getBounds. Single strings can be centred in a box or anchored at a bottom or top edge.
 * String arrays are treated as words, either laid out in one row or wrapped to a maximum width.
 * The wrapping methods share one scheme: a word fits while the line's word widths plus 6 per
 * preceding gap stay within max_width, a word that overflows ends the line and is retried on the
 * next one, and each line moves down by the first word's height plus 10. getHeight_autoSpan
 * repeats that scheme without drawing, so callers can reserve the space before drawing.
 */
package com.fd.utils;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class DrawStringUtil {
	// 限制宽度 居中对齐文字
	public static void drawString_mid(BitmapFont fontraw, SpriteBatch batch, float x, float y, float width, float height,
			String str) {
		TextBounds bounds = fontraw.getBounds(str);
		// Centres the text horizontally. libGDX places the top of the glyphs at the y passed to
		// draw, so a top at y + (height + bounds.height) / 2 centres it vertically. Example:
		// height 40 and text height 10 put the text between y+15 and y+25.
		fontraw.draw(batch, str, x + (width - bounds.width) / 2, (bounds.height + height) / 2 + y);
	}

	// 左对齐 文字
	public static void drawString_alginLeft(BitmapFont fontraw, SpriteBatch batch, float x, float y, float span,
			String[] content) {
		float advance = 0;
		for (int i = 0; i < content.length; i++) {
			fontraw.draw(batch, content[i], x + advance, y);
			// Each following string starts after the previous one's measured width plus span.
			advance += fontraw.getBounds(content[i]).width + span;
		}

	}

	// 限制宽度 居中对齐文字
	public static void drawString_mid(BitmapFont fontraw, SpriteBatch batch, float x, float y, float width,
			String[] content) {

		float advance = 0;
		float total_width = 0;
		for (String s : content) {
			total_width += fontraw.getBounds(s).width;
		}
		// Centring offset for the whole row, using a fixed 5-unit gap between strings. Example:
		// width 100 and strings 20 and 30 give (100 - 55) / 2 = 22.5, so they start at x+22.5 and
		// x+47.5.
		float extra = (width - (total_width + (content.length - 1) * 5)) / 2;
		for (int i = 0; i < content.length; i++) {
			fontraw.draw(batch, content[i], x + advance + extra, y);
			advance += fontraw.getBounds(content[i]).width + 5;
		}
	}

	// y 是下面的坐标 返回高
	public static float drawWrapped_autoSpan(BitmapFont fontRaw, SpriteBatch batch, float x, float y, float max_width,
			String[] content) {
		// h_total is set only when the last word is placed, so an empty array returns 0. offset is
		// the downward distance of the current line from y.
		float h_total = 0;
		// advance sums only the word widths of the current line, while width_line also includes
		// the 6-unit gaps and decides where the line breaks.
		float advance = 0;
		float width_line = 0;
		int num_s_advance = 0;
		float offset = 0;

		for (int i = 0; i < content.length; i++) {
			advance += fontRaw.getBounds(content[i]).width;
			width_line += fontRaw.getBounds(content[i]).width;
			if (width_line <= max_width) {
				num_s_advance++;
				// When the last word fits, the text ends here: the words of this final line are
				// drawn left-aligned with 6-unit gaps, not justified.
				if (i == content.length - 1) {
					float _advance = 0;
					for (int c = (i - num_s_advance + 1); c < i + 1; c++) {
						fontRaw.draw(batch, content[c], x + _advance, y - offset);
						_advance += fontRaw.getBounds(content[c]).width + 6;
					}
					offset += fontRaw.getBounds(content[0]).height + 10;
					h_total = offset;
				}
			} else {
				// Here width_line already exceeds max_width, so the second test always holds and
				// this branch runs whenever the line already holds a word.
				if (num_s_advance > 0 && width_line - max_width >= num_s_advance * 0) {

					// Justifies the full line by spreading the leftover width over its gaps.
					// Example: max_width 100 and words 30, 30, 30: the third word brings
					// width_line to 102, so the first two are drawn with gap (100 - 60) / 1 = 40,
					// at x and x+70.
					float gap = (max_width - (advance - fontRaw.getBounds(content[i]).width))
							/ (num_s_advance - 1);
					float _advance = 0;
					for (int c = (i - num_s_advance); c < (i); c++) {
						fontRaw.draw(batch, content[c], x + _advance, y - offset);
						_advance += fontRaw.getBounds(content[c]).width + gap;
					}
					// Steps back so the word that overflowed is measured again as the first word
					// of the next line.
					i--;
					offset += fontRaw.getBounds(content[0]).height + 10;
					advance = 0;
					width_line = 0;
					num_s_advance = 0;
				} else {

					// Reached only when a single word is wider than max_width; that word is drawn
					// alone at x on its own line.
					float gap = (max_width - (advance)) / num_s_advance;
					float _advance = 0;
					for (int c = (i - num_s_advance); c < (i + 1); c++) {
						fontRaw.draw(batch, content[c], x + _advance, y - offset);
						_advance += fontRaw.getBounds(content[c]).width + gap;
					}
					offset += fontRaw.getBounds(content[0]).height + 10;
					// A too-wide last word ends the text, so the height is recorded here.
					if (i == content.length - 1) {
						h_total = offset;
						advance = 0;
						width_line = 0;
						num_s_advance = 0;
					} else {
						advance = 0;
						width_line = 0;
						num_s_advance = 0;
					}
				}
			}
			// Adds the 6-unit word gap after a word on the line, so the next fit test counts spacing
			// between words but none after the last one, and a new line starts from 0.
			if (num_s_advance > 0) width_line += 6;
		}

		return h_total;
	}

	// y 是下面的坐标 返回高
	public static float drawWrapped_autoSpan_ex(BitmapFont fontRaw, SpriteBatch batch, float x, float y,
			float max_width, String[] content) {
		float h_total = 0;
		float advance = 0;
		float width_line = 0;
		int num_s_advance = 0;
		float offset = 0;

		for (int i = 0; i < content.length; i++) {
			advance += fontRaw.getBounds(content[i]).width;
			width_line += fontRaw.getBounds(content[i]).width;
			if (width_line <= max_width) {
				num_s_advance++;
				if (i == content.length - 1) {
					float _advance = 0;
					for (int c = (i - num_s_advance + 1); c < i + 1; c++) {
						fontRaw.draw(batch, content[c], x + _advance, y - offset);
						_advance += fontRaw.getBounds(content[c]).width + 6;
					}
					offset += fontRaw.getBounds(content[0]).height + 10;
					h_total = offset;
				}
			} else {
				if (num_s_advance > 0 && width_line - max_width >= num_s_advance * 0) {

					// Unlike drawWrapped_autoSpan, full lines keep a fixed 6-unit gap, so every
					// line is left-aligned and ragged on the right.
					float gap = 6;
					float _advance = 0;

					for (int c = (i - num_s_advance); c < (i); c++) {
						fontRaw.draw(batch, content[c], x + _advance, y - offset);
						_advance += fontRaw.getBounds(content[c]).width + gap;
					}
					i--;
					offset += fontRaw.getBounds(content[0]).height + 10;
					advance = 0;
					width_line = 0;
					num_s_advance = 0;
				} else {

					float gap = (max_width - (advance)) / num_s_advance;
					float _advance = 0;

					for (int c = (i - num_s_advance); c < (i + 1); c++) {
						fontRaw.draw(batch, content[c], x + _advance, y - offset);
						_advance += fontRaw.getBounds(content[c]).width + gap;
					}
					offset += fontRaw.getBounds(content[0]).height + 10;
					if (i == content.length - 1) {
						h_total = offset;
						advance = 0;
						width_line = 0;
						num_s_advance = 0;
					} else {
						advance = 0;
						width_line = 0;
						num_s_advance = 0;
					}
				}
			}
			if (num_s_advance > 0) width_line += 6;
		}

		return h_total;
	}

	// 返回高
	public static float getHeight_autoSpan(BitmapFont fontRaw, float max_width, String[] content) {
		// Uses the same counters as drawWrapped_autoSpan except advance, which only affects
		// drawing positions.
		float h_total = 0;
		float width_line = 0;
		int num_s_advance = 0;
		float offset = 0;

		for (int i = 0; i < content.length; i++) {
			width_line += fontRaw.getBounds(content[i]).width;
			if (width_line <= max_width) {
				num_s_advance++;
				if (i == content.length - 1) {
					offset += fontRaw.getBounds(content[0]).height + 10;
					h_total = offset;
				}
			} else {
				if (num_s_advance > 0 && width_line - max_width >= num_s_advance * 0) {
					i--;
					offset += fontRaw.getBounds(content[0]).height + 10;
					width_line = 0;
					num_s_advance = 0;
				} else {
					offset += fontRaw.getBounds(content[0]).height + 10;
					if (i == content.length - 1) {
						h_total = offset;
						width_line = 0;
						num_s_advance = 0;
					} else {
						width_line = 0;
						num_s_advance = 0;
					}
				}
			}
			// The same 6 per word gap as the draw methods, so its line breaks follow theirs.
			if (num_s_advance > 0) width_line += 6;
		}
		return h_total;
	}

	/**
	 * Treats y as the bottom of the text by raising the draw point by the text height, and returns
	 * that height so callers can stack lines.
	 */
	public static float drawLeft(BitmapFont fontraw, SpriteBatch batch, float x, float y, String str) {
		TextBounds bounds = fontraw.getBounds(str);
		fontraw.draw(batch, str, x, y + bounds.height);
		return bounds.height;
	}

	public static float getWidth(BitmapFont fontraw, String[] content) {
		float x = 0;
		for (String str : content) {
			x += fontraw.getBounds(str).width + 6;
		}
		// Adds 6 after every string, then takes off the last one. Example: strings 30 and 40 return
		// 76, and an empty array returns 0.
		return content.length > 0 ? x - 6 : 0;
	}

	// 限制宽度 每行居中 换行绘制 返回高
	public static float drawWrap_mid(BitmapFont fontRaw, SpriteBatch batch, float x, float y, float max_width,
			String[] content) {
		float h_total = 0;
		float advance = 0;
		float width_line = 0;
		int num_s_advance = 0;
		float offset = 0;

		for (int i = 0; i < content.length; i++) {
			advance += fontRaw.getBounds(content[i]).width;
			width_line += fontRaw.getBounds(content[i]).width;
			if (width_line <= max_width) {
				num_s_advance++;
				if (i == content.length - 1) {
					// The last line is centred using width_line, which here holds the word widths
					// plus the 6-unit gaps between them, with no gap after the last word.
					float x_advance = (max_width - width_line) / 2;
					for (int c = (i - num_s_advance + 1); c < (i + 1); c++) {
						fontRaw.draw(batch, content[c], x + x_advance, y - offset);
						x_advance += fontRaw.getBounds(content[c]).width + 6;
					}
					offset += fontRaw.getBounds(content[0]).height + 10;
					h_total = offset;
				}
			} else {
				if (num_s_advance > 0 && width_line - max_width >= num_s_advance * 0) {

					float gap = 6;
					// Centres a full line from its word widths and (n-1) gaps of 6. The
					// overflowing word's width is taken off because it belongs to the next line.
					// Example: max_width 100 with words 30 and 30 gives 20 - 3 = 17, so they are
					// drawn at x+17 and x+53.
					float x_advance = (max_width - (advance - fontRaw.getBounds(content[i]).width)) / 2
							- (num_s_advance - 1) * gap / 2;
					for (int c = (i - num_s_advance); c < (i); c++) {
						fontRaw.draw(batch, content[c], x + x_advance, y - offset);
						x_advance += fontRaw.getBounds(content[c]).width + 6;
					}
					i--;
					offset += fontRaw.getBounds(content[0]).height + 10;
					advance = 0;
					width_line = 0;
					num_s_advance = 0;
				} else {
					float advance_range = max_width - advance;
					float gap = (advance_range) / (num_s_advance);
					float x_advance = 0;
					// Reached only for a single word wider than max_width. With num_s_advance at
					// 0, both arms give the same start, (max_width - width) / 2 + 3, which lies
					// left of x when the word is more than 6 wider than the box.
					if (advance > max_width) {
						x_advance = ((max_width - (advance)) / 2) - ((num_s_advance - 1) * 6) / 2;
					} else {
						x_advance = ((max_width - (advance)) / 2) - (num_s_advance - 1) * 6 / 2;
					}

					for (int c = (i - num_s_advance); c < (i + 1); c++) {
						fontRaw.draw(batch, content[c], x + x_advance, y - offset);
						x_advance += fontRaw.getBounds(content[c]).width + gap;
					}
					offset += fontRaw.getBounds(content[0]).height + 10;
					if (i == content.length - 1) {
						h_total = offset;
						advance = 0;
						width_line = 0;
						num_s_advance = 0;
					} else {
						advance = 0;
						width_line = 0;
						num_s_advance = 0;
					}
				}
			}
			if (num_s_advance > 0) width_line += 6;
		}

		return h_total;
	}

	public static float getWidth_avg() {

		return 0;
	}

	// y 是向下生长的坐标 返回高
	public static float drawLeft_down(BitmapFont fontraw, SpriteBatch batch, float x, float y, String str) {
		TextBounds bounds = fontraw.getBounds(str);
		// Unlike drawLeft, y is the top of the text and goes to draw unchanged. The returned
		// height lets callers move y down for the next line.
		fontraw.draw(batch, str, x, y);
		return bounds.height;
	}
}
