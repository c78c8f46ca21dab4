/*
 * Pairs a libGDX Sound with its asset path; the fields are package-private so AudioProcess reads
 * them directly.
 */
package com.fd.resource;

import com.badlogic.gdx.audio.Sound;

public class FdSound {
	Sound sound;
	String name;
	public FdSound(Sound sound, String name) {
		super();
		this.sound = sound;
		this.name = name;
	}
	
	public void play(){
		this.sound.play();
	}
	
	public void play(float vol){
		this.sound.play(vol);
	}
	
	
	
}
