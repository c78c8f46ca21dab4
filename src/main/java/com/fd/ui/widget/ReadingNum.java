/*
 * Plays a three-step countdown. Each step shows one digit image at 2.5 times size, shrinks it to
 * 0.1 over spanTime seconds, then chains the next step. After the third step it hides itself and
 * calls onHide on its parent, which must be a TargetShowEx.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fd.resource.AudioProcess;
import com.fd.resource.Resource;

public class ReadingNum extends Actor{

	TextureRegion [] nums = new TextureRegion[3];
	int id = 0;
	boolean isAnimation = false;

	public ReadingNum(float x, float y){
		setX(x);
		setY(y);
		for(int i=0; i<nums.length; i++){
			nums[i] = Resource.getTexRegionByName("rd_num" + (i + 1));
		}
		setVisible(false);
	}
	
	public void startAnimation(final float spanTime){
		setVisible(true);
		isAnimation = true;
		id = 0;
		numAction(spanTime);
	}
	
	private void numAction(final float spanTime){
		AudioProcess.playSound("audio/count.ogg", 1);
		// Each step moves the actor to (180, 0), so the position given to the constructor does not
		// survive startAnimation.
		setX(180);
		setY(0);
		setScale(2.5f);
		
		// When the shrink ends, id advances from 0 to 1 to 2; the step drawn with id 2 is the
		// last.
		this.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f, spanTime, Interpolation.linear), Actions.run(new Runnable() {
			
			@Override
			public void run() {
				if(id < 2){
					id++;
					numAction(spanTime);
				}else{
					isAnimation = false;
					ReadingNum.this.setVisible(false);
					((TargetShowEx)ReadingNum.this.getParent()).onHide();
				}
			}
		})));
	}
	
	@Override
	public void draw(SpriteBatch spriteBatch, float parenAlpha) {
		if(isAnimation){
			// nums[2 - id] shows rd_num3 first and rd_num1 last. The offset keeps the digit
			// centred: a 100 wide region at scale 2.5 is drawn 250 wide from x - 75.
			spriteBatch.draw(nums[2 - id], getX() + nums[2 - id].getRegionWidth() / 2 * (
					1 - getScaleX()), getY() + nums[2 - id].getRegionHeight() / 2 * (1 - getScaleY()),
					getScaleX() * nums[2 - id].getRegionWidth(), getScaleY() * nums[2 - id].getRegionHeight());
		}
		super.draw(spriteBatch, parenAlpha);
	}
}
