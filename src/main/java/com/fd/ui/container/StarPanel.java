package com.fd.ui.container;

import com.fd.ui.widget.StarActor;

/**
 * Row of three result stars. showStar lights the earned stars one after another; each StarActor
 * calls showNextStar when its fade-in ends, and after the last earned star a VictoryPanel parent
 * is told the showing is over. Unearned slots stay as empty stars.
 */
public class StarPanel extends FDGroup {

	StarActor[] stars = new StarActor[3];
	/**
	 * Number of stars to light, 0 to 3.
	 */
	int starNum = 0;

	public StarPanel(float x, float y, float width, float height) {
		super(x, y, width, height);
		initUIs();
		initStates();
	}

	@Override
	public void initUIs() {
		// The panel is split into three equal slots and each star is centred in its slot. With
		// a 260x100 panel the slots are 86.7 wide.
		float slotWidth = getWidth() / stars.length;
		for (int i = 0; i < stars.length; i++) {
			stars[i] = new StarActor(0, 0, this);
			stars[i].setPosition(slotWidth * i + (slotWidth - stars[i].getWidth()) / 2,
					(getHeight() - stars[i].getHeight()) / 2);
			addActor(stars[i]);
		}
	}

	/**
	 * Unlights every star and drops pending callbacks, so an unfinished showing cannot go on.
	 */
	@Override
	public void initStates() {
		starNum = 0;
		for (StarActor star : stars) {
			star.iniState();
		}
	}

	/**
	 * Values outside 0 to 3 are clamped. The stars are unlit again, so a smaller count than the
	 * last showing does not leave old stars lit.
	 */
	public void setstarNum(int num) {
		initStates();
		starNum = Math.max(0, Math.min(num, stars.length));
	}

	/**
	 * Starts with the first star. With no stars earned the showing is over at once.
	 */
	public void showStar() {
		if (starNum > 0) {
			stars[0].show(0);
		} else {
			showNextStar(-1);
		}
	}

	/**
	 * Called by star id when its fade-in ends. Lights star id + 1 if it was earned; otherwise the
	 * VictoryPanel parent gets showOver, which lets its buttons respond.
	 */
	public void showNextStar(int id) {
		int next = id + 1;
		if (next < starNum) {
			stars[next].show(next);
		} else if (getParent() instanceof VictoryPanel) {
			((VictoryPanel) getParent()).showOver();
		}
	}

	/**
	 * x and y are in this panel's coordinates; they are moved into the parent's before the
	 * VictoryPanel applies its own offset.
	 */
	public void applayStarParticle(float x, float y) {
		if (getParent() instanceof VictoryPanel) {
			((VictoryPanel) getParent()).applyStarParticle(getX() + x, getY() + y);
		}
	}
}
