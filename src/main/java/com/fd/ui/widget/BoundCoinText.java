package com.fd.ui.widget;

/**
 * Flying coins text.
 */
public class BoundCoinText extends BoundText {

	public BoundCoinText() {
		super(type_coin);
	}
}
