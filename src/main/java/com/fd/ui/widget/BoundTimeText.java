package com.fd.ui.widget;

/**
 * Flying seconds text.
 */
public class BoundTimeText extends BoundText {

	public BoundTimeText() {
		super(type_time);
	}
}
