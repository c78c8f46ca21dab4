/*
 * Callback that fires when a progress bar finishes.
 */
package com.fd.ui.container;

public interface ProgressListenser {
	public void end();
}
