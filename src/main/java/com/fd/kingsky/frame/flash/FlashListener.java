package com.fd.kingsky.frame.flash;

/**
 * Events of a FlashPlayer. Each fires at most once per play.
 */
public interface FlashListener {
	/**
	 * The run time has passed the time given to setResponseTime.
	 */
	public void responeTimeEvent();

	/**
	 * The last frame has run out.
	 */
	public void playerEnd();
}
