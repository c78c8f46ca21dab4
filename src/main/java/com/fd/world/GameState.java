package com.fd.world;

/**
 * State of the level being played: 1 running, 2 paused, 3 victory, 4 any other end.
 */
public class GameState {
	public int state;

	public void setState(int state) {
		this.state = state;
	}
}
