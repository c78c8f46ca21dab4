/*
 * Static audio registry for the game: it loads a fixed list of sound and music files into the
 * sounds and musics lists, then plays, pauses or stops entries found by matching their path.
 * Loading runs either at once through loadAudio, or in two steps through the libGDX AssetManager,
 * where preLoad_audio queues the files and get_loadAudio, called after the manager finishes, wraps
 * whatever loaded. Sound playback is gated by Setting flags, the lock-screen flag and a 30 ms
 * minimum gap between sounds, shared through soundStartTime.
 */
package com.fd.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.fd.main.FindSomethingGame;

import java.util.ArrayList;

public class AudioProcess {
	/**
	 * Time in ms of the last sound started by playSound or playTurnSound; both read it to enforce
	 * the gap.
	 */
	private static long soundStartTime = 0;
	/**
	 * Minimum gap in milliseconds between two sounds.
	 */
	private static final long soundTimeSpan = 30;
	public static ArrayList<FdMusic> musics = new ArrayList<FdMusic>();
	public static ArrayList<FdSound> sounds = new ArrayList<FdSound>();
	/**
	 * Kept separately so playTurnSound skips the name search; set by whichever loading path adds
	 * the tbTurn entry.
	 */
	public static FdSound turnSound;
	/**
	 * Filled by preLoad_music and preLoad_sound; get_loadMusic and get_loadSound iterate these
	 * lists, so they must run after the matching preload step.
	 */
	public static ArrayList<String> music_names;
	public static ArrayList<String> sound_names;
	public static class MusicName {
		public static final String menu = "audio/menu.ogg";
		public static final String playbg1 = "audio/playbg1.ogg";
		public static final String playbg2 = "audio/playbg2.ogg";
		
		/**
		 * Returns a new list on each call; its order is the order in which musics is filled.
		 */
		public static ArrayList<String> getAllMusciName(){
			ArrayList<String> allMusic = new ArrayList<String>();
			allMusic.add(menu);
			allMusic.add(playbg1);
			allMusic.add(playbg2);
			return allMusic;
		}
	}
	
	public static class SoundName {
		public static final String btn = "audio/btnout.ogg";
		public static final String btnout = "audio/btnout.ogg";
		public static final String gameover = "audio/gameover.ogg";
		public static final String pause = "audio/pause.ogg";
		public static final String scene = "audio/scene.ogg";
		public static final String shopbuy = "audio/shopbuy.ogg";
		public static final String shopshow = "audio/shopshow.ogg";
		public static final String star1 = "audio/star1.ogg";
		public static final String star2 ="audio/star2.ogg";
		public static final String star3 = "audio/star3.ogg";
		public static final String task = "audio/task.ogg";
		public static final String victory = "audio/victory.ogg";	
		public static final String boss = "audio/boss.ogg";
		public static final String prop1 = "audio/prop1.ogg";
		public static final String prop2 = "audio/prop2.ogg";
		public static final String prop3 = "audio/prop3.ogg";
		public static final String prop4 = "audio/prop4.ogg";
		public static final String prop5 = "audio/prop5.ogg";
		public static final String magicbox = "audio/magicbox.ogg";
		public static final String bomb = "audio/bomb.ogg";
		public static final String paintbucket = "audio/paintbucket.ogg";
		public static final String count = "audio/count.ogg";
		public static final String coin = "audio/coin.ogg";
		public static final String wrong = "audio/wrong.ogg";
		public static final String right = "audio/right.ogg";
		public static final String timeWraning = "audio/timeWraning.ogg";
		public static final String achievement = "audio/achievement.ogg";
		
		public static final String tbBuy = "audio/tbBuy.ogg";
		public static final String tbWon = "audio/tbWon.ogg";
		public static final String tbTurn = "audio/tbTurn.ogg";
		public static final String step="audio/step.ogg";
		
		/**
		 * Order matters for lookup, because playSound stops at the first entry whose name matches.
		 */
		public static ArrayList<String> getAllSoundName() {
			ArrayList<String> allSound = new ArrayList<String>();
			allSound.add(btn);
			allSound.add(gameover);
			allSound.add(pause);
			allSound.add(scene);
			allSound.add(shopbuy);
			allSound.add(shopshow);
			allSound.add(star1);
			allSound.add(star2);
			allSound.add(star3);
			allSound.add(task);
			allSound.add(victory);
			allSound.add(boss);
			allSound.add(prop1);
			allSound.add(prop2);
			allSound.add(prop3);
			allSound.add(prop4);
			allSound.add(prop5);
			allSound.add(magicbox);
			allSound.add(bomb);
			allSound.add(coin);
			allSound.add(paintbucket);
			allSound.add(count);
			allSound.add(wrong);
			allSound.add(right);
			allSound.add(timeWraning);
			allSound.add(achievement);
			allSound.add(tbBuy);
			allSound.add(tbWon);
			allSound.add(tbTurn);
			allSound.add(btn);
			allSound.add(step);
			return allSound;
		}
	}
	public static void loadAudio(){
		loadSound();
		loadMusic();
	}

	public static void preLoad_audio(){
		preLoad_sound();
		preLoad_music();
	}

	public static void preLoad_sound(){
		sound_names = SoundName.getAllSoundName();
		for(String sound_name : sound_names){
			// The isLoaded check keeps a file the manager already holds from being queued again.
			if(!Resource.mAssetManager.isLoaded(sound_name,Sound.class)){
				Resource.mAssetManager.load(sound_name,Sound.class);
			}
		}
	}

	public static void preLoad_music(){
		music_names = MusicName.getAllMusciName();
		for(String music_name : music_names){
			if(!Resource.mAssetManager.isLoaded(music_name, com.badlogic.gdx.audio.Music.class)){
				Resource.mAssetManager.load(music_name, Music.class);
			}
		}
	}

	public static void get_loadAudio(){
		get_loadSound();
		get_loadMusic();
	}

	public static void get_loadSound(){
		// Clearing first makes a repeat call rebuild the list rather than add copies.
		sounds.clear();
		for(String sound_name : sound_names){
			// Files the manager has not finished loading are skipped, not waited for.
			if(Resource.mAssetManager.isLoaded(sound_name, Sound.class)){
				FdSound fdSound = new FdSound(Resource.mAssetManager.get(sound_name, Sound.class),sound_name);
				sounds.add(fdSound);
				if(sound_name.equals(SoundName.tbTurn)) {
					turnSound = fdSound;
				}
			}
		}
	}

	public static  void get_loadMusic(){
		musics.clear();
		for(String music_name : music_names){
			if(Resource.mAssetManager.isLoaded(music_name, com.badlogic.gdx.audio.Music.class)){
                musics.add(new FdMusic(Resource.mAssetManager.get(music_name, Music.class), music_name));
			}
		}
	}
	
    public static void loadSound() {
	 	 // Unlike get_loadSound, this creates each Sound directly from internal files and appends
	 	 // to sounds without clearing it first.
	 	 ArrayList<String> allSound = SoundName.getAllSoundName();
	    for (String sound : allSound) {
	    	FdSound fdSound = new FdSound(Gdx.audio.newSound(Gdx.files
					.internal(sound)), sound);
	    	sounds.add(fdSound);
	    	if(sound.equals(SoundName.tbTurn)) {
	    		turnSound = fdSound;
	    	}
	    }
	}
	public static void loadMusic() {
	    ArrayList<String> allMusic = MusicName.getAllMusciName();
	    for (String music : allMusic) {
		    musics.add(new FdMusic(Gdx.audio.newMusic(Gdx.files
                    .internal(music)), music));
	    }
	}

	public static void playSound(String name,float vol){
		// Returns silently when sound is off or the screen is locked, so callers need no checks of
		// their own.
		if(Setting.soundOn == false){
			return;
		}
		if(FindSomethingGame.isLockScreening == true){
			return;
		}
		// Names are compared by full path, e.g. SoundName.coin; a name with no entry plays
		// nothing.
		for(FdSound fdsound : sounds){
			if(fdsound.name.equals(name)){
				// wait until the minimum gap since the last sound has passed
				while ((System.currentTimeMillis()-soundStartTime) < soundTimeSpan) {
				}
				if((System.currentTimeMillis()- soundStartTime) >= soundTimeSpan){
					fdsound.play(vol);
					// Example: last sound at 1000 ms and a call at 1010 ms; the loop above spins
					// until 1030, the sound plays, and soundStartTime becomes 1030.
					soundStartTime = System.currentTimeMillis();
				}	
				break;
			}
		}
	
	}
	
	public static void playTurnSound(float vol) {
		if (Setting.soundOn == false) {
			return;
		}

		// Unlike playSound, this does not wait: a call at 1010 after a sound at 1000 is dropped.
		// It also ignores the lock-screen flag.
		if ((System.currentTimeMillis()-soundStartTime) >= soundTimeSpan) {
			turnSound.play(vol);
			soundStartTime = System.currentTimeMillis();
		}
	}
	
	/**
	 * Does nothing when music is off or no entry matches.
	 */
	public static void playMusicLoop(String name){
		if(Setting.musicOn == false){
			return;
		}
		for(FdMusic fdmusic : musics){
			if(fdmusic.name.equals(name)){
				fdmusic.playMusicLoop();
				break;
			}
		}
	}
	
	public static void pauseMusic(String name){
		if(Setting.musicOn == false){
			return;
		}
		for(FdMusic fdmusic : musics){
			if(fdmusic.name.equals(name)){
				fdmusic.pauseMusic();
				System.out.println("pasue the music name=" + name);
				break;
			}
		}
	}
	
	public static void stopMusic(String name){
		if(Setting.musicOn == false){
			return;
		}
		for(FdMusic fdmusic : musics){
			if(fdmusic.name.equals(name)){
				fdmusic.stopMusic();
				break;
			}
		}
	}

	/**
	 * There is no musicOn check here, unlike pauseMusic and stopMusic, so this pauses every entry
	 * even with music turned off.
	 */
	public static void pauseAllMusic(){
		for(FdMusic fdmusic : musics){
			fdmusic.pauseMusic();
		}
	}

	public static void stopAllMusic(){
		for(FdMusic fdmusic : musics){
			fdmusic.stopMusic();
		}
	}

	/**
	 * Disposes each wrapped Music and Sound but leaves the lists and turnSound holding the
	 * disposed objects.
	 */
	public static void destory() {
		for(int i=0;i<musics.size();i++){
			musics.get(i).music.dispose();
		}
		for(int i=0;i<sounds.size();i++){
			sounds.get(i).sound.dispose();
		}
	}
}
