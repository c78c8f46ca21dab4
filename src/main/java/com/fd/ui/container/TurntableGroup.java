package com.fd.ui.container;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.fd.resource.Setting;
import com.fd.ui.widget.Turntable;

/**
 * Holds the prize wheel, centred in the group. The wheel takes a touch only while a spin is
 * granted (Setting.canPlay) and the group is not paused; the spin itself clears canPlay. A spin
 * that has started runs to its end.
 */
public class TurntableGroup extends FDGroup {

	Screen screen;
	public Turntable turntable;
	/**
	 * Set while the video offer is shown. AdsActivity only starts a rewarded spin when this is
	 * false.
	 */
	public boolean isPause = false;

	public TurntableGroup(float x, float y, float width, float height, Screen screen) {
		super(x, y, width, height);
		this.screen = screen;
		initUIs();
		initStates();
	}

	@Override
	public void initUIs() {
		turntable = new Turntable(0, 0, screen);
		turntable.setPosition((getWidth() - turntable.getWidth()) / 2,
				(getHeight() - turntable.getHeight()) / 2);
		turntable.addTouchHandle();
		addActor(turntable);
	}

	/**
	 * Stops the wheel's state and unpauses, so a pause left from the last showing does not carry
	 * over. The angle is kept.
	 */
	@Override
	public void initStates() {
		turntable.initState();
		isPause = false;
	}

	@Override
	public void act(float delta) {
		turntable.setTouchable(Setting.canPlay && !isPause ? Touchable.enabled : Touchable.disabled);
		super.act(delta);
	}

	public void onPause() {
		isPause = true;
	}

	public void onResume() {
		isPause = false;
	}

	/**
	 * True from the start of a spin until its prize is given.
	 */
	public boolean isRotationg() {
		return turntable.isRotating;
	}

	/**
	 * Called by the wheel once it has settled and granted the prize; the panel shows it.
	 */
	public void bound(int prize) {
		if (getParent() instanceof TurntablePanel) {
			((TurntablePanel) getParent()).showBounds(prize);
		}
	}
}
