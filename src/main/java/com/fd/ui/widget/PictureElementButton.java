/*
 * Draws one PictureElement's texture with three per-frame effects layered on top: a decaying
 * shake, a pulsing scale and a rocking rotation. act advances each effect by the frame delta, and
 * draw combines their outputs (shockX/shockY offsets, the scaleX factor, the rotate angle) with
 * the actor's own scale and rotation, centring the image inside the element's box. A click
 * listener enlarges the image while it is pressed and reports clicks to the play panel.
 * checkedAction and actionShow run scene2d action sequences that remove and reveal the button.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.screen.PlayScreen;
import com.fd.ui.container.PictureElementGroup;
import com.fd.world.PictureElement;

public class PictureElementButton extends Actor{
	float alpha = 1f;
	float cur;
	float costScaleTime = 0;
	int num;
	int stepCount;
	float curScale = 1.0f;
	boolean isActRotat = false;
	boolean isActScale = false;
	boolean isShock = false;

	public int oldWidth;
	public int oldHeight;
	public int offsetByTouchdown_X  = 5;
	public int offsetByTouchdown_Y = 5;
	public PictureElement element;
	long startShockTime;
	float startMoment;
	float distance = 1f;
	float shock_x;
	float shock_y;
	float rotate = 0f;
	float scaleTime = 0f;
	float scaleX = 1f;
	float shockTime = 0.5f;
	float shockX = 0f;
	float shockY = 0f;
	float time = 0f;
	boolean touchShock = false;
	PlayScreen playScreen;
	/**
	 * Sets only the position, so element and playScreen stay null, and initParam and draw both
	 * read element.
	 */
	public PictureElementButton(float x, float y) {
		setX(x);
		setY(y);
	}
	public PictureElementButton(PictureElement element,PlayScreen playScreen) {
		this.playScreen = playScreen;
		this.element = element;
		initParam();
	}
	/**
	 * Copies the box (x, y, width, height) and the drawn texture size (oldWidth, oldHeight) from
	 * the element; each call adds another click listener.
	 */
	public void initParam(){
		setX(element.x);
		setY(element.y);
		setWidth(element.width);
		setHeight(element.height);
		oldWidth = element.oldWidth;
		oldHeight = element.oldHeight;

		addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Shifting by half the offset while oldWidth/oldHeight grow by the full offset
				// makes the pressed image larger around the same spot. With the default 5 this is
				// 2.5 px per side. touchUp, which follows only a press the listener takes, must
				// undo exactly these steps.
				if(!super.touchDown(event, x, y, pointer, button)) return false;
				setX(getX()-offsetByTouchdown_X/2f);
				setY(getY()-offsetByTouchdown_Y/2f);
				oldWidth +=offsetByTouchdown_X;
				oldHeight +=offsetByTouchdown_Y;
				playScreen.playPanel.setTouchedElement(PictureElementButton.this);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Reverses touchDown's shift and growth, returning the image to its resting size
				// and place.
				setX(getX()+ offsetByTouchdown_X/2f);
				setY(getY() + offsetByTouchdown_Y/2f);
				oldWidth -=offsetByTouchdown_X;
				oldHeight -=offsetByTouchdown_Y;

				super.touchUp(event, x, y, pointer, button);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A press that ended a drag of the find panel is not counted as a pick.
				if(!playScreen.playPanel.picturePanel.findPicturePanel.isDraged)
					playScreen.playPanel.checkPictureClick(PictureElementButton.this);
				super.clicked(event, x, y);
			}
		});
	}
	/**
	 *
	 * @param force_x 冲量大小
	 * @param force_y 冲量大小
	 * @param x2 产生冲量的x
	 * @param y2 产生冲量的y
	 */
	public void setTouchShock(float force_x,float force_y,float x2,float y2)
	{
		// While a touch shake is pending or running, new touch shakes are ignored; actShock clears
		// the flag when the shake ends.
		if(touchShock)
			return;
		float x = getX()+element.width/2;
		float y = getY()+element.height/2;
		distance =(float)Math.sqrt(Math.pow(x-x2, 2)+Math.pow(y-y2, 2));

		isShock = true;
		float x1,y1;
		// The sign of the impulse points away from the touch point, so the element is pushed
		// outward.
		x1 = x-x2>0?force_x:-force_x;
		y1 = y-y2>0?force_y:-force_y;
		// Strength falls with distance and only the positive side is capped at 5: force 2 at
		// distance 80 gives 2/80*100 = 2.5, and at distance 20 it gives 10, which is cut to 5.
		shock_x = x1/distance;
		shock_y = y1/distance;
		shock_x = shock_x*100;
		shock_y = shock_y*100;
		shock_x = shock_x>5?5:shock_x;
		shock_y = shock_y>5?5:shock_y;
		// The distance doubles as a start delay in milliseconds, so an element 300 px away begins
		// shaking 300 ms after the touch, and the shake spreads outward like a ripple.
		startMoment = distance;
		startShockTime = System.currentTimeMillis();
		touchShock = true;
	}
	public void actShock(float delay){
		if(isShock){

			// Nothing moves until that delay has passed since setTouchShock.
			if(System.currentTimeMillis()-startShockTime>startMoment){
				if(time<shockTime){

					time +=delay;
					// Over shockTime (0.5 s) the amplitude falls linearly from 1 to 0, and the
					// sine argument 4*3.14*time/shockTime completes about two full swings.
					alpha = 1-(time/shockTime);
					shockY = shock_y*alpha*MathUtils.sin((time*4f*3.14f)/shockTime);
					shockX = shock_x*alpha*MathUtils.sin((4f*3.14f*time)/shockTime);
				}else{
					// Ending resets the offsets and clears touchShock so the next touch can start
					// a new shake.
					shockY = 0f;
					shockX = 0f;
					time = 0f;
					alpha = 1f;
					isShock = false;
					touchShock = false;
				}
			}
		}
	}

	/**
	 *
	 * @param touchX 产生冲量的x
	 * @param touchY 产生冲量的y
	 * @param force_x 冲量大小
	 * @param force_y 冲量大小
	 */
	public void setMoveShock(float touchX,float touchY,float force_x,float force_y){
		// Shakes along one axis only, with a random whole-number amplitude (1 to 3 on x, or 3 to 5
		// on y); start time and delay keep their previous values.
		isShock = true;
		if(MathUtils.random(10)%2==0){
			shock_x = MathUtils.random(1,3);
			shock_y = 0;
		}
		else{
			shock_y =MathUtils.random(3,5);
			shock_x = 0;
		}
	}

	/**
	 *
	 *  缩放动作
	 */
	public void setActScale(float scaleTime,int num_half)
	{
		// Switches off rotation, because both effects share the counters num, stepCount,
		// costScaleTime and scaleTime.
		isActRotat = false;
		isActScale = true;
		this.scaleTime = scaleTime;
		costScaleTime = 0;
		scaleX = 1;
		stepCount = num_half;
		num = 0;
		cur = 1;
		curScale = 1;

	}
	public void actScale(float detla){
		if(!isActScale)
			return;
		// Runs num_half + 1 phases, each lasting scaleTime seconds.
		if(num<=stepCount){

			if(num%2==0){
				// Even phases shrink by up to 0.4 from cur and odd phases grow by up to 0.5 from
				// curScale, so each pair gains 0.1: 1 to 0.6, 0.6 to 1.1, 1.1 to 0.7, and so on.
				scaleX = cur-(costScaleTime/scaleTime)*0.4f;
				curScale = scaleX;
			}
			else{
				scaleX = curScale+(costScaleTime/scaleTime)*0.5f;
				cur = scaleX;
			}
		}
		else{
			// After the last phase the scale snaps back to 1.
			isActScale = false;
			scaleX = 1.0f;
			return;
		}
		// Time is added after the value is computed, and leftover time is dropped when a phase
		// ends instead of being carried into the next.
		costScaleTime +=detla;
		if(costScaleTime>scaleTime)
		{
			num++;
			costScaleTime = 0;
		}

	}
	/**
	 * Uses the same counters as setActScale, so it cancels any running scale effect.
	 */
	public void setActRoate(float scaleTime,int num_half)
	{
		isActScale = false;
		isActRotat = true;
		this.scaleTime = scaleTime;
		costScaleTime = 0;
		scaleX = 1;
		stepCount = num_half;
		num = 0;
		cur = 1;
		curScale = 1;
		rotate = 0;
	}
	public void actRotate(float detla){
		if(!isActRotat)
			return;
		if(num<=stepCount){

			if(num%2==0){
				// Even phases swing from 30 to -30 degrees and odd phases swing back, so the first
				// frame jumps from 0 to 30.
				rotate = 30-(costScaleTime/scaleTime)*60;
			}
			else{
				rotate = -30+(costScaleTime/scaleTime)*60;
			}
		}
		else{
			isActRotat = false;
			rotate = 0;
			return;
		}
		costScaleTime +=detla;
		if(costScaleTime>scaleTime)
		{
			num++;
			costScaleTime=0;
		}
	}
	/**
	 * The final run fires after the longest parallel action (the 0.6 s fade), then swaps the
	 * button out of the group and asks the panel for the next answer.
	 */
	public void checkedAction(final PictureElementGroup PEGroup,final PictureElementButton pEB){
        addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.6F),Actions.rotateTo(360F,0.5F),
                Actions.scaleTo(0.0F,0.0F,0.5F)), Actions.run(new Runnable() {
            @Override
            public void run() {
				PEGroup.replacePEB(pEB);
				playScreen.playPanel.getNextFindAnswer(PictureElementButton.this);
            }
        })));
	}
	@Override
	public void act(float detla) {
		actScale(detla);
		actRotate(detla);
		actShock(detla);
		super.act(detla);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		final Color color = getColor();
		// This local alpha hides the shake's alpha field, so the shake never changes the tint.
		float alpha=1f;
		batch.setColor(color.r, color.g, color.b, alpha * color.a);
		TextureRegion tex = element.tex;
		float posX,posY;
		// The offset uses element.oldWidth, not the enlarged field, which keeps a pressed image
		// centred: a 100-wide box holding an 80-wide texture at scale 1 draws 10 px in; when
		// pressed, x moves 2.5 left and the image grows 5.
		posX = getX() + shockX+((element.width-element.oldWidth*scaleX*getScaleX())/2);
		posY = getY() + shockY+((element.height-element.oldHeight*scaleX*getScaleY())/2);
		// The origin is half the drawn size, so rotation turns about the image centre and sums the
		// element angle, the rock angle and the actor rotation.
		batch.draw(tex, posX, posY, oldWidth/2*scaleX*getScaleX(), oldHeight/2*scaleX*getScaleY(), oldWidth*scaleX*getScaleX(), oldHeight*scaleX*getScaleY(), 1, 1,element.ra+rotate+getRotation());
		// Restores the batch colour so later draws are not tinted.
		batch.setColor(color);
		super.draw(batch, parentAlpha);
	}
	/**
	 * Starts at scale 0 and fades, spins and grows to full size.
	 */
	public void actionShow(){
		setScale(0);
        addAction(Actions.sequence(Actions.parallel(Actions.fadeIn(0.6F),Actions.rotateTo(360F,0.5F),
                Actions.scaleTo(1F,1F,0.5F)), Actions.run(new Runnable() {
            @Override
            public void run() {

            }
        })));
	}

}
