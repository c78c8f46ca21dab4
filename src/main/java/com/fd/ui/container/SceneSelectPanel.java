/*
 * Scene-selection page: a full-screen ScenePanel with previous and next arrows that cycle its
 * current scene, a back button to the menu, and a next button that enters the chosen scene. The
 * chosen scene is the static ScenePanel.sceneId, which both onNext and onShow read. Once onNext
 * leaves the page, isLeftSceneSelectPanel stays set, so isCanResponse reports false until onShow
 * clears it.
 */
package com.fd.ui.container;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.resource.Setting;
import com.fd.screen.SceneScreen;
import com.fd.ui.widget.ExtendHitButton;
import com.fd.ui.widget.SemicircleButton;

public class SceneSelectPanel extends Group {
	
	public ScenePanel scenePanel;
	ExtendHitButton preSelectBtn;
	ExtendHitButton nextSelectBtn;
	SemicircleButton backBtn;
	SemicircleButton nextBtn;
	
	
	SceneScreen screen;
	/**
	 * Set by onNext when it starts play or opens the scene map. isCanResponse reports its inverse,
	 * and only onShow resets it.
	 */
	boolean  isLeftSceneSelectPanel=false;

	public SceneSelectPanel(int x,int y,int width,int height,SceneScreen screen) {
		this.screen=screen;
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
		initUIs();
	}
	
	private void initUIs() {
		scenePanel=new ScenePanel(0, 0, 800, 480, this.screen);
		addActor(scenePanel);
		// The arrows only move ScenePanel's selection. Entering a scene happens through the next
		// button's onNext.
		preSelectBtn=ExtendHitButton.generateBtn(4, 212, "sm_pre", ExtendHitButton.HitStyle.zoomSmall);
		preSelectBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				scenePanel.setPreScene();
				System.out.println("pre btn ...");
				AudioProcess.playSound("audio/btnout.ogg",1.0f);
				super.clicked(event, x, y);
			}
			});
		addActor(preSelectBtn);
		
		nextSelectBtn=ExtendHitButton.generateBtn(762, 212, "sm_next",ExtendHitButton.HitStyle.zoomSmall);
		nextSelectBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				scenePanel.setNextScene();
				System.out.println("next btn ...");
				AudioProcess.playSound("audio/btnout.ogg",1.0f);
				super.clicked(event, x, y);
			}
			});
		addActor(nextSelectBtn);
		
		backBtn=new SemicircleButton(0, 383, 92, 97, 0, "back");
		backBtn.addListener(new ClickListener(){
		@Override
		public void clicked(InputEvent event, float x, float y) {
			screen.game.setMenuScreen();
			AudioProcess.playSound("audio/btnout.ogg",1.0f);
			super.clicked(event, x, y);
		}
		});
		addActor(backBtn);

		nextBtn=new SemicircleButton(707, 383, 92, 97, 1, "next");
		nextBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onNext();
				AudioProcess.playSound("audio/btnout.ogg",1.0f);
				super.clicked(event, x, y);
			}	
			});
		addActor(nextBtn);
	}
	

	/**
	 * Does nothing while ScenePanel says it can't respond. Scene 0 with lock state 1 starts play
	 * directly in game mode 3. Any other scene with lock state 1 opens its level map in game mode
	 * 1. Any other lock state keeps the page open and tells SceneGroup to select the current
	 * scene.
	 */
	public void onNext(){
		if(!scenePanel.isCanResponse()){
			return;
		}
		
		if(ScenePanel.sceneId==0){
			// This is set before the lock check, so scene 0 is marked over even when the page
			// stays open.
			Setting.scene_levels_isOver[0]=true;
			Boolean lockState=(Setting.scene_lockState[0]==1);
			if(lockState){
				screen.game.gameMode=3;
				screen.game.setPlayScreen(1, 1);
				isLeftSceneSelectPanel=true;
			}else{
				SceneGroup.setSlected(ScenePanel.sceneId);
			}
			
		}else{
			Boolean lockState=(Setting.scene_lockState[ScenePanel.sceneId]==1);
			if(lockState){
				screen.game.gameMode=1;
				screen.scenePanel2SceneMapPanel(ScenePanel.sceneId); 
				isLeftSceneSelectPanel=true;
			}else{
				SceneGroup.setSlected(ScenePanel.sceneId);
			}
		}
		
	}
	
	
	private boolean selectScene_complete() {
		return (Setting.scene_levels_cur[ScenePanel.sceneId]==Setting.scene_levels_allNum[ScenePanel.sceneId]+1);
	}


	private boolean isLastGameOver() {
		return Setting.scene_levels_isOver[ScenePanel.sceneId];
	}

	public void onHide(){
		setVisible(false);
	}
	
	/**
	 * Must run whenever the page comes back. It re-selects the current scene in SceneGroup and
	 * re-enables responses that onNext turned off.
	 */
	public void onShow(){
		setVisible(true);
		SceneGroup.setSlected(ScenePanel.sceneId);
		isLeftSceneSelectPanel=false;
	}

	public boolean isCanResponse() {
		return !isLeftSceneSelectPanel;
	}

}
