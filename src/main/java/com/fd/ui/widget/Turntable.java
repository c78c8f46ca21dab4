/*
 * A prize wheel actor. Dragging turns it directly, and a release or onPlay starts a spin that
 * accelerates, holds speed, then decelerates to rest. It then creeps one degree per frame to the
 * nearest multiple of 45 degrees, and bound awards that sector's prize. act drives the spin and
 * the creep from startRotate and isStartModify, and playSound ticks each time the angle moves a
 * full sector. Dragging needs addTouchHandle, and bound needs a TurntableGroup parent.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.screen.MenuScreen;
import com.fd.ui.container.TurntableGroup;
import com.fd.utils.GeometryUtil;

public class Turntable extends Actor {
	Screen screen;
	TextureRegion turntable;

	//手绘转盘的整体参数
	final static int id_Num = 8;
	/**
	 * Eight sectors of 45 degrees each; bounds gives the prize per sector index, where values
	 * above 5 are coins and the rest select a prop.
	 */
	final static float rotate_cell = 360 / id_Num;
	final static int[] bounds = new int[]{
		3,100,5,1000,1,500,2,1500
		};
	
	//加速阶段的加速度
	float a0;
	//匀速阶段的速度
	float v0;
	//加速阶段的时间
	float t0;
	//匀速阶段的时间
	float t1;
	//减速阶段的加速度
	float a1;
	
	//转盘停止时当前所终止在的速度的角度
	float endRotate = 0;
	//转盘停止时当前终止的奖项ID   0- 7
	int id = 0;
	//当前角度除以单格角度的余数
	float id_r = 0;
	//增量、减量
	boolean isAdd = false;
	
	//时钟、逆时钟标志
	boolean isClockwise = true;
	//转盘正在旋转标志
	public boolean isRotating = false;

	//修正转盘
	boolean isStartModify = false;
	
	boolean isTouched = false;
	
	float margins = 20;
	
	float moveDistance = 0;
	
	float oldRotate = 0;
	//当前角度
	public float rotate = 0;
	
	//旋转的增量，当前的增量，避免重复计算
	float rotate_delta = 0;
	
	//启动时的初始角度
	float rotate_start = 0;
	
	boolean startRotate = false;

	float time = 0;

	Vector2 touchPositon =  new Vector2();
	
	public Turntable(float x,float y,Screen screen){
		this.screen = screen;
		
		//设置转盘左下角坐标
		setX(x);
		setY(y);
		
		turntable = Resource.getTexRegionByName("turntable");
		
		
		setWidth(turntable.getRegionWidth());
		setHeight(turntable.getRegionHeight());
	}

	public void setRoate(float r ){
		rotate = r;
	}
	
	public void initState(){
		isRotating = false;
		startRotate = false;
		isStartModify = false;
		isClockwise = true;
		isTouched = false;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		//使用最原始的接口绘制具有旋转角度的转盘
		batch.draw(turntable, getX() , getY() ,
				turntable.getRegionWidth()/2 , turntable.getRegionHeight()/2,
				turntable.getRegionWidth(), turntable.getRegionHeight(), 1, 1,
				rotate);
		super.draw(batch, parentAlpha);
	}
	
	public void addTouchHandle(){
		
		//转盘的触摸监听器
		addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				//只有转盘不在旋转状态下，触摸才有效
				if(!isRotating){
					isTouched = true;
					touchPositon.set(x, y);
					moveDistance = rotate;
					oldRotate = rotate;
				}
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchDragged(InputEvent event, float x, float y,int pointer) {
				if(isTouched){
					//计算与上一次触摸点的距离
					float span_y = touchPositon.y - y;
					float span_x = touchPositon.x - x;
					
					int pl = GeometryUtil.point_line_poistion(getWidth()/2, getHeight()/2,
							touchPositon.x, touchPositon.y,
							x, y);
					if(pl != 0){
						// Turns by half the finger's travel, lowering the angle for clockwise and
						// raising it otherwise. A zero side result leaves the angle as it is, and
						// the last drag direction becomes the spin direction.
						double r = 0.5f * Math.sqrt(Math.pow(span_x, 2) + Math.pow(span_y, 2));
						isClockwise = clockwise(pl, x, y);
						if(isClockwise){
							moveDistance -= r;
						}else{
							moveDistance += r;
						}
					}
					rotate = moveDistance;
					touchPositon.set(x, y);
				}
				
				super.touchDragged(event, x, y, pointer);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(isTouched){
					isTouched = false;
					// Any release after an accepted touch starts a spin, even without dragging.
					startRotate();
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	
	public void bound(){
		isRotating = false;
		if (bounds[id] > 5) {
			Setting.coinNum += bounds[id];
		}else{
			bound_propNum(bounds[id]);
		}
		((TurntableGroup)getParent()).bound(bounds[id]);
	}
	
	private  void bound_propNum(int i){
		if (i == 1) {
			Setting.propEye_Num ++;
		}else if(i == 2){
			Setting.propTime_Num ++;
		}else if(i == 3){
			Setting.propWipe_Num++;
		}else if(i == 5){
			Setting.propLive_Num++;
		}
	}

	public void calculateId(){
		//计算出8个区域中的第几个id
		id  = (int) (rotate / rotate_cell);
		// Rounds to the nearest multiple of 45: rotate 100 gives id 2 and endRotate 90. Rotate 350
		// gives id 8, which wraps to prize 0 with endRotate 360, so the wheel creeps forward
		// instead of jumping back.
		id_r = rotate % rotate_cell;
		//对id_r 进行四舍五入
		if(id_r >= (0.5f*rotate_cell)){
			id += 1;
		}
		
		//越界时奖项ID回绕，终止角度保持在原方向
		int endId = id;
		if(id < 0){
			id = 7;
			endId = 0;
		}
		if(id > 7){
			id = 0;
			endId = 8;
		}
		endRotate = endId*(rotate_cell);
	}
	
	/**
	 * 增量方向
	 * @param delta
	 */
	public void actModifyLoc_add(float delta){
		if (!isStartModify) {
			return;
		}
		// Steps one degree per frame whatever the delta. Past endRotate it snaps to it, and
		// clearing isStartModify makes the prize award happen once.
		if (endRotate >= rotate) {
			rotate +=1;
		}else{
			rotate = endRotate;
			oldRotate = rotate;
			isStartModify = false;
			bound();
		}
	}
	
	
	/**
	 * 减量方向
	 * @param delta
	 */
	public void actModifyLoc_dec(float delta){
		if (!isStartModify) {
			return;
		}
		if (endRotate < rotate) {
			rotate -=1;
		}else{
			rotate = endRotate;
			oldRotate = rotate;
			isStartModify = false;
			bound();
		}
	}
	
	/**
	 * 开始修正
	 * @param delta
	 */
	public void startModify(float delta){
		isStartModify = true;
		if (endRotate >= rotate) {
			isAdd = true;
		}else{
			isAdd = false;
		}
	}
	
	/**
	 * 占时没有考虑 this.act() 其中delta == 0 的情况
	 * 
	 * @param delta
	 */
	private void actRoate(float delta){
		// Caps the step at 0.2 seconds. Each branch computes the angle from time at the start of
		// the frame before advancing it.
		if(delta >0.2f){
			delta = 0.2f;
		}
		//正方向的匀加速直线运动
		if(time < t0){
			rotate_delta = a0 * time * time / 2f ;
			time += delta;
			setRoate_byDirction();
		}
		//正方向的匀速直线运动
		else if(time < (t0 + t1)){
			rotate_delta = a0 * t0 * t0 / 2f + v0 *(time - t0);
			time += delta;
			setRoate_byDirction();
		}
		//正方向的匀减速直线运动
		else if(((time-t0-t1)*(a1)) < v0 ){
			// With a0 500 and t0 1, the wheel turns 250 degrees while accelerating and then 500
			// per second for the random 3 to 5 seconds. It turns 250 more while slowing at a1 500
			// until its speed reaches zero, for 2000 to 3000 degrees in all.
			rotate_delta = a0 * t0 * t0 / 2f + v0 * t1  +  v0*(time - t0-t1) - (a1)*(time-t0-t1)*(time-t0-t1)/2f;
			time += delta;
			setRoate_byDirction();
		}
		//结束整个过程
		else{
			startRotate = false;
			
			//角度归一化到 0~360
			rotate = rotate %360;
			if(rotate < 0){
				rotate = 360+rotate;
			}
			// The jump by whole turns is no movement, so it plays no tick.
			oldRotate = rotate;
			calculateId();
			
			startModify(delta);
		}
	}
	
	/**
	 * 转盘的各个参数的初始化，真正的开始启动过程
	 */
	public void startRotate(){
		if(!isRotating){
			isRotating = true;
			startRotate = true;
			a0 = 500;
			t0 = 1;
			v0 = a0 * t0;
			t1 = MathUtils.random(3f, 5f);
			a1 = v0 / t0 ;
			
			time = 0;
			rotate_delta = 0;
			rotate_start = rotate;
			Setting.canPlay = false;
		}
	}
	public void onPlay(){
		if(!isRotating){
			// Resetting the tick reference makes the first tick come a full sector away from the
			// current angle.
			oldRotate = rotate;
			startRotate();
		}
		
	}
	
	private void setRoate_byDirction(){
		if(isClockwise){
			rotate = rotate_start - rotate_delta  ;
		}else{
			rotate = rotate_start +rotate_delta;
		}
	}
	@Override
	public void act(float delta) {
		if(startRotate){
			actRoate(delta);
		}
		if(isStartModify){
			if(isAdd){
				actModifyLoc_add(delta);
			}else{
				actModifyLoc_dec(delta);
			}

		}
		playSound();
		super.act(delta);
	}
	
	public void playSound(){
		// Only a MenuScreen plays the tick, but oldRotate advances on any screen, so ticks stay
		// one sector apart.
		if (Math.abs(rotate - oldRotate) >= rotate_cell) {
			if(screen instanceof MenuScreen){
				((MenuScreen)screen).game.handleTurnSound();
			}
			oldRotate = rotate;
		}
	}
	
	
	public boolean clockwise(int pl ,float x ,float y){
		// A side result of -1 means counter-clockwise; any other value means clockwise.
		if(pl != -1){
			return true;
		}
		else{
			return false;
		}
	}

}
