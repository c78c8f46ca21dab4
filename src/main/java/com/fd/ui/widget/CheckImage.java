/*
 * An image picker in which every constructed instance joins one static list. Clicking an unchecked
 * image unchecks every registered image and checks itself, giving one selection across all of
 * them. Clicking the checked one again asks a RoleSelectPanel parent to move on. Pressing grows
 * the image by 10 units around its centre, and releasing shrinks it back. A locked image ignores
 * all of this and is drawn unchecked with a lock icon. destory_static empties the list and drops
 * the lock texture so a new set can be built.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;
import com.fd.ui.container.RoleSelectPanel;

import java.util.ArrayList;

/**
 * 图片单选
 * 
 */
public class CheckImage extends Actor{ 
	public boolean isChecked;
	public TextureRegion checkTex;
	public TextureRegion noCheckTex;
	boolean isTouched;
	float oX,oY,oWidth,oHeight;
	public static ArrayList<CheckImage> checkImages ;

	private static TextureRegion lockTex  ;
	private boolean lockState = false ;
	int offsetX = 10 ;
	int offsetY = 10 ;
	public void setLockState(boolean lockstate){
		this.lockState = lockstate ;
	}
	/**
	 * Size comes from the checked texture; the lock texture is loaded once and shared.
	 */
	public CheckImage(int x, int y, String checkImageName, String noCheckImageName){
		checkTex = Resource.getTexRegionByName(checkImageName);
		noCheckTex = Resource.getTexRegionByName(noCheckImageName);
		this.setX(x); this.setY(y);
		this.setWidth(checkTex.getRegionWidth()); this.setHeight(checkTex.getRegionHeight());
		this.isChecked = false;
		this.isTouched = false;
		addEventHandle();
		if(checkImages == null) checkImages = new ArrayList<CheckImage>();
		checkImages.add(this);
		if(lockTex == null) lockTex = Resource.getTexRegionByName("sp_lock");
	}
	
	private void addEventHandle(){
		this.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Locked images neither change the selection nor play the sound.
				if(lockState) return;
				if(!isChecked){
					for(CheckImage ci : checkImages){
						ci.isChecked = false; 
					}
					isChecked = true;
				}else{
					if(getParent() instanceof RoleSelectPanel){
						((RoleSelectPanel)getParent()).onNext();
					}
				}
				AudioProcess.playSound("audio/btnout.ogg", 1);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if(lockState) return super.touchDown(event, x, y, pointer, button);
				isTouched = true;
				setXYByTouched(false);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if(lockState) {super.touchUp(event, x, y, pointer, button);return;}
				isTouched = false;
				setXYByTouched(true);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	
	/**
	 * The touched argument means released: false grows the image and true shrinks it. An image 100
	 * by 80 at (0, 0) becomes 110 by 90 at (-5, -5) on press and returns on release.
	 */
	private void setXYByTouched(boolean touched){
		oX = getX(); oY = getY(); oWidth = getWidth(); oHeight = getHeight();
		if(touched){
			setX(oX + offsetX/2); setY(oY + offsetY/2);
			setWidth(oWidth - offsetX); setHeight(oHeight - offsetY);
		}else{
			setX(oX - offsetX/2); setY(oY - offsetY/2);
			setWidth(oWidth + offsetX); setHeight(oHeight + offsetY);
		}
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(lockState) {
			batch.draw(noCheckTex,getX(), getY(),getWidth(),getHeight());
			// The lock is drawn at its natural size, starting 60 percent of the way across the
			// image.
			batch.draw(CheckImage.lockTex, getX() + getWidth()*0.6f, getY());
			super.draw(batch, parentAlpha);
			return;
		}
		if(isChecked){
			batch.draw(checkTex,getX(), getY(),getWidth(),getHeight());
		}else{
			batch.draw(noCheckTex,getX(), getY(),getWidth(),getHeight());
		}
		super.draw(batch, parentAlpha);
	}
	public static void destory_static(){
		if(checkImages != null){
			checkImages.clear();checkImages = null;
		}
		lockTex = null;
	}
}
