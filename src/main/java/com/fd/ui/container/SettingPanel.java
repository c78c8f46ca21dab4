/*
 * Menu settings overlay: a background picture, a close button that hands control back to the
 * MenuScreen, and two AudioButtons that flip the global Setting.soundOn and Setting.musicOn flags.
 * Each button starts in its on state when its flag is already true. Toggling music also starts the
 * looping menu track or pauses music immediately.
 */
package com.fd.ui.container;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.MenuScreen;
import com.fd.ui.widget.AudioButton;
import com.fd.ui.widget.SemicircleButton;

public class SettingPanel extends Group {
	
	MenuScreen menuScreen;
	SemicircleButton backBtn;
	AudioButton musicBtn;
	AudioButton soundBtn;
	
	TextureRegion background=Resource.getTexRegionByName("st_background");
	
	public SettingPanel(int x,int y,int width,int height,MenuScreen menuScreen) {
		this.menuScreen=menuScreen;
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
		initUIs();
	}
	
	public void initUIs(){
		backBtn=new SemicircleButton(2, 190, 102, 105, 0, "st_close");
		backBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				menuScreen.onSetting_back();
				AudioProcess.playSound("audio/btnout.ogg",1.0f);
				super.clicked(event, x, y);
			}
		});
		addActor(backBtn);
		
		soundBtn=new AudioButton(240, 111, Resource.getTexRegionByName("st_sound1"),Resource.getTexRegionByName("st_sound2"));
		soundBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioProcess.playSound("audio/btnout.ogg",1.0f);
				// The click sound is requested before the flag is inverted, not after.
				Setting.soundOn=!Setting.soundOn;
			
				super.clicked(event, x, y);
			}
		});
		// Only the on state is pushed into the button. When the flag is false, the button stays as
		// constructed.
		if(Setting.soundOn){soundBtn.setOn();}
		addActor(soundBtn);
		
		musicBtn=new AudioButton(89,111, Resource.getTexRegionByName("st_music1"),Resource.getTexRegionByName("st_music2"));
		musicBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioProcess.playSound("audio/btnout.ogg",1.0f);
				// The branch acts on the flag's new value. Turning music on restarts the menu
				// loop, and turning it off pauses all music rather than only the menu track.
				Setting.musicOn=!Setting.musicOn;
				if(Setting.musicOn){//开始播放音乐
					AudioProcess.playMusicLoop("audio/menu.ogg");
				}else{//暂停音乐
					AudioProcess.pauseAllMusic();
				}
				super.clicked(event, x, y);
			}
		});
		if(Setting.musicOn){musicBtn.setOn();}
		addActor(musicBtn);
	}
	

	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The background is drawn at the texture's own pixel size, not at the group's width and
		// height. It comes before super.draw so the buttons appear on top of it.
		batch.draw(background, getX(), getY(), background.getRegionWidth(), background.getRegionHeight());
		super.draw(batch, parentAlpha);
	}

}
