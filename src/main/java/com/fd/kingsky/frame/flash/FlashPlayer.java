package com.fd.kingsky.frame.flash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

/**
 * Plays a frame animation once. The XML names the player's size and its frames in order:
 * 
 * <pre>
 * &lt;flash width="120" height="120"&gt;
 *     &lt;frame region="bucket1" duration="0.15"/&gt;
 *     &lt;frame region="bucket2" duration="0.15" x="0" y="0"/&gt;
 * &lt;/flash&gt;
 * </pre>
 * 
 * region is looked up in the atlas and drawn at its own size, duration is in seconds, and x/y
 * (default 0) offset the frame from the player's position. A new player starts playing at once.
 */
public class FlashPlayer {
	public FlashListener listener;

	TextureRegion[] frames;
	float[] durations;
	float[] offsetX, offsetY;
	float width, height;
	float totalTime = 0;

	Vector2 pos;
	float runTime = 0;
	float responseTime = -1;
	boolean isResponsed = false;
	boolean isStop = false;
	boolean isEnd = false;
	boolean isInScreen = true;

	public FlashPlayer(String xmlPath, TextureAtlas atlas, Vector2 pos) {
		this.pos = new Vector2(pos);
		Element root = new XmlReader().parse(Gdx.files.internal(xmlPath).readString());
		width = root.getFloatAttribute("width");
		height = root.getFloatAttribute("height");
		Array<Element> frameElements = root.getChildrenByName("frame");
		int num = frameElements.size;
		frames = new TextureRegion[num];
		durations = new float[num];
		offsetX = new float[num];
		offsetY = new float[num];
		for (int i = 0; i < num; i++) {
			Element frame = frameElements.get(i);
			String region = frame.getAttribute("region");
			frames[i] = atlas.findRegion(region);
			if (frames[i] == null) {
				throw new GdxRuntimeException("Region " + region + " of " + xmlPath + " is not in the atlas");
			}
			durations[i] = frame.getFloatAttribute("duration");
			offsetX[i] = frame.getFloatAttribute("x", 0);
			offsetY[i] = frame.getFloatAttribute("y", 0);
			totalTime += durations[i];
		}
	}

	/**
	 * Starts again from the first frame; both events can fire again.
	 */
	public void rePlay() {
		runTime = 0;
		isResponsed = false;
		isStop = false;
		isEnd = false;
	}

	/**
	 * Hides the player and stops it without firing playerEnd, until rePlay.
	 */
	public void stop() {
		isStop = true;
	}

	public void setResponseTime(float responseTime) {
		this.responseTime = responseTime;
	}

	/**
	 * Advances the run time. The response event fires when the run time first reaches the
	 * response time, and playerEnd when it reaches the end of the last frame, after which the
	 * player stays ended (nothing is drawn).
	 */
	public void updateRunTime(float delta) {
		if (isStop || isEnd) {
			return;
		}
		runTime += delta;
		if (!isResponsed && responseTime >= 0 && runTime >= responseTime) {
			isResponsed = true;
			if (listener != null) {
				listener.responeTimeEvent();
			}
		}
		if (runTime >= totalTime) {
			isEnd = true;
			if (listener != null) {
				listener.playerEnd();
			}
		}
	}

	/**
	 * Draws the current frame with the batch's colour.
	 */
	public void drawFlash(SpriteBatch batch) {
		if (isStop || isEnd || !isInScreen) {
			return;
		}
		float time = runTime;
		for (int i = 0; i < frames.length; i++) {
			if (time < durations[i] || i == frames.length - 1) {
				batch.draw(frames[i], pos.x + offsetX[i], pos.y + offsetY[i]);
				return;
			}
			time -= durations[i];
		}
	}

	public void setPosition(float x, float y) {
		pos.set(x, y);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/**
	 * Only a player in the screen is drawn.
	 */
	public void setInScreen(boolean isInScreen) {
		this.isInScreen = isInScreen;
	}
}
