/*
 * A selectable scene tile that picks one of two textures by whether Setting marks its scene
 * unlocked, and reacts to touch. Clicking a locked scene, or any scene while
 * ScenePanel.isCancelSponse is set, only shows an unlock hint for ids 2 to 5. Clicking the current
 * scene (ScenePanel.sceneId) on an unlocked tile moves the selection panel on, and every accepted
 * click plays a sound. Pressing and releasing the current scene briefly grows and shrinks it.
 * setSelected and setUnSelected grow it from, or restore it to, the bounds captured at
 * construction.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.main.FindSomethingGame;
import com.fd.resource.AudioProcess;
import com.fd.resource.Setting;
import com.fd.ui.container.SceneGroup;
import com.fd.ui.container.ScenePanel;

public class SceneElement extends Actor{

	/**
	 * Pairs the texture drawn when the scene's lock state is 1 with the one drawn otherwise.
	 */
	public static class SceneElementSytle{
		TextureRegion texSelected;
		TextureRegion texUnSelected;
		
		public SceneElementSytle(TextureRegion texSelected, TextureRegion texUnSelected){
			this.texSelected = texSelected;
			this.texUnSelected = texUnSelected;
		}
	}

	public boolean isScaleAction = false;
	public int id;


	SceneElementSytle style;
	
	public SceneElement(int x, int y, int width, int height, int id, SceneElementSytle style){
		this.setX(x);
		this.setY(y);
		this.setWidth(width);
		this.setHeight(height);
		this.style = style;
		this.id = id;
		addTouchHandle();
		oX = this.getX();
		oY = this.getY();
		oWidth = this.getWidth();
		oHeight = this.getHeight();
	}
	
 	public boolean isSelected = false;
 	/**
 	 * Keeps repeated touchDown calls before a touchUp from growing the tile more than once.
 	 */
 	boolean isTouchDown = false;
 	float offsetX = 20;
 	float offsetY = 10;
 	/**
 	 * Bounds at construction, used as the base by lagerSize and recoverSize.
 	 */
 	float oX, oY, oWidth, oHeight;
	
	public void addTouchHandle(){
		this.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Any lock state other than exactly 1 takes this branch and shows a hint instead
				// of acting.
				if(ScenePanel.isCancelSponse || Setting.scene_lockState[id] != 1){
					switch (id) {
					case 2:
						FindSomethingGame.showVideoToast("完成维京战神关卡后解锁");
						break;
					case 3:
						FindSomethingGame.showVideoToast("完成魔法少女关卡后解锁");
						break;
					case 4:
						FindSomethingGame.showVideoToast("完成僵尸关卡后解锁");
						break;
					case 5:
						FindSomethingGame.showVideoToast("完成梦幻世界关卡后解锁");
						break;

					default:
						break;
					}
				}else{
					// Only a click on the scene that is already current advances; the parent must
					// be a SceneGroup.
					if(ScenePanel.sceneId == id){
						((SceneGroup) SceneElement.this.getParent()).scenePanel.screen.sceneSelectPanel.onNext();
					}
					AudioProcess.playSound("audio/scene.ogg", 1);
				}
				super.clicked(event, x, y);
			}
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if(ScenePanel.sceneId == id){
					if(!isTouchDown){
						setXYByTouched(false);
						isTouchDown = true;
					}
				}
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(ScenePanel.sceneId == id){
					setXYByTouched(true);
					isTouchDown = false;
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	
	private void setXYByTouched(boolean isTouchUp){
		// Locked tiles never resize on touch.
		if(Setting.scene_lockState[id] != 1){
			return;
		}
		// From the current bounds, a press grows the tile by 20 by 10 around its center and a
		// release shrinks it by the same amount, so 200 by 100 at (0, 0) becomes 220 by 110 at
		// (-10, -5). The base bounds stay as they are.
		float oX = this.getX();
		float oY = this.getY();
		float oWidth = this.getWidth();
		float oHeight = this.getHeight();
		if(isTouchUp){
			this.setX(oX + offsetX / 2);
			this.setY(oY + offsetY / 2);
			this.setWidth(oWidth - offsetX);
			this.setHeight(oHeight - offsetY);
		}else{
			this.setX(oX - offsetX / 2);
			this.setY(oY - offsetY / 2);
			this.setWidth(oWidth + offsetX);
			this.setHeight(oHeight + offsetY);
		}
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if(Setting.scene_lockState[id] == 1){
			// Scaling is about the centre: at scale 0.5 a tile 200 wide is drawn 100 wide starting
			// at x + 50.
			batch.draw(style.texSelected, 
					this.getX() + (1 - this.getScaleX()) * this.getWidth() / 2, 
					this.getY() + (1 - this.getScaleY()) * this.getHeight() / 2 , 
					this.getScaleX() * this.getWidth(), 
					this.getScaleY() * this.getHeight());
		}else{
			batch.draw(style.texUnSelected, 
					this.getX() + (1 - this.getScaleX()) * this.getWidth() / 2, 
					this.getY() + (1 - this.getScaleY()) * this.getHeight() / 2 , 
					this.getScaleX() * this.getWidth(), 
					this.getScaleY() * this.getHeight());
		}
		super.draw(batch, parentAlpha);
	}

	public void setSelected(){
		isSelected = true;
		lagerSize();
	}

	public void setUnSelected(){
		isSelected = false;
		recoverSize();
	}
	
	public void lagerSize(){
		// Grows from the base bounds rather than the current ones, so repeated calls do not
		// compound: a base of 160 by 80 at (100, 50) gives 180 by 90 at (90, 45).
		this.setX(oX - offsetX / 2);
		this.setY(oY - offsetY / 2);
		this.setWidth(oWidth + offsetX);
		this.setHeight(oHeight + offsetY);
	}
	
	public void recoverSize(){
		this.setX(oX);
		this.setY(oY);
		this.setWidth(oWidth);
		this.setHeight(oHeight);
	}
	
}
