package com.fd.ui.container;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * Horizontal scroll panel for the picture strip, the shop and the role groups. It has no
 * background or scroll bars. Children keep their touch while the panel is dragged, so they read
 * isDraged to ignore the click that ends a drag.
 */
public class PictureScrollPanel extends ScrollPane {

	/**
	 * Set once the first finger has moved out of the 20 px tap square (the square in which the
	 * panel does not pan yet) and kept until the next touchDown. A child's clicked runs on the
	 * same touchUp, so it still sees true.
	 */
	public boolean isDraged = false;

	static final float tapSquare = 20;
	float touchDown_x, touchDown_y;

	boolean isSlowDown = false;
	/**
	 * Share of a drag or fling that moves the panel while slowed down.
	 */
	float slowDownRate = 0.3f;
	/**
	 * Scroll amount last set through scrollX. A pan or fling changes the amount before calling
	 * scrollX, so the slowed step is measured from here.
	 */
	float lastScrollX = 0;

	public PictureScrollPanel(Actor widget) {
		super(widget);
		// Every widget shown here is as high as the panel and scrolls sideways only.
		setScrollingDisabled(false, true);
		// Children are not cancelled when a drag starts: the picture group keeps measuring the
		// drag speed, and the buttons check isDraged instead.
		setCancelTouchFocus(false);
		// ScrollPane leaves the batch colour at its scroll bars' fade alpha, which starts at 0;
		// without fading it stays opaque for the frames the parents draw after the pane.
		setFadeScrollBars(false);

		// A capture listener sees the touch before any child does.
		addCaptureListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer != 0) {
					return false;
				}
				isDraged = false;
				touchDown_x = x;
				touchDown_y = y;
				lastScrollX = getScrollX();
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				if (Math.abs(x - touchDown_x) > tapSquare || Math.abs(y - touchDown_y) > tapSquare) {
					isDraged = true;
				}
			}
		});
	}

	/**
	 * While slowed down, a drag or fling moves the panel only slowDownRate of the way. Set
	 * positions (setScrollX, scrollX from the containers, layout) are not slowed.
	 */
	public void setSlowDown(boolean isSlowDown) {
		this.isSlowDown = isSlowDown;
	}

	/**
	 * Public so containers can set the amount before the new widget is laid out; layout clamps it
	 * to the new width afterwards.
	 */
	@Override
	public void scrollX(float pixelsX) {
		if (isSlowDown && (isPanning() || isFlinging())) {
			pixelsX = lastScrollX + (pixelsX - lastScrollX) * slowDownRate;
		}
		lastScrollX = pixelsX;
		super.scrollX(pixelsX);
	}
}
