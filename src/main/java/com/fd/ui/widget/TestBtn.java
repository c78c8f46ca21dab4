/*
 * A bare actor holding only the given position and size.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class TestBtn extends Actor {

	public TestBtn(int x, int y, int w, int h) {

		setX(x);
		setY(y);
		setWidth(w);
		setHeight(h);
	}

}
