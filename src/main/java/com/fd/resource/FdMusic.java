package com.fd.resource;

import com.badlogic.gdx.audio.Music;

/**
 * Pairs a Music with the asset path used to look it up.
 */
public class FdMusic {
	Music music;
	String name;
	public FdMusic(Music music, String name) {
		super();
		this.music = music;
		this.name = name;
	}
	
	public void playMusicLoop(){
		this.music.setLooping(true);
		this.music.play();
	}
	
	public void pauseMusic(){
		this.music.pause();
	}
	
	public void stopMusic(){
		this.music.stop();
	}
	
}
