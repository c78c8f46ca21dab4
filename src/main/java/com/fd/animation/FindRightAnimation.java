/*
 * Plays a seven-frame effect centred on a given point while shifting it up and then down.
 * startAnimation places it and resets the frame and timers. act advances one frame every 1/12s,
 * stops after the last frame and moves Y along a parabola. draw shows the current frame only while
 * running, at double size through the batch transform whenever the actor's scale is not 1.
 * overAnimation stops and resets it early.
 */
package com.fd.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fd.resource.Resource;

public class FindRightAnimation extends Actor {
	TextureRegion [] tex;
	float time;
	static float frameDuration = 0.2f;
	/**
	 * With frameDuration 0.2, acceleration is -50 and velocity is 10.
	 */
	float acceleration = -2f/(frameDuration*frameDuration);
	float atime = 0;
	float velocity = 2f/frameDuration;
	public boolean isStart = false;
	public boolean isPause;
	/**缩放矩阵*/
	private Matrix4 newMatrix = new Matrix4();
	/**旧矩阵*/
	private Matrix4 oldMatrix = new Matrix4();
	int frameId;
	TextureRegion curTex;
	public FindRightAnimation(){
		tex = new TextureRegion[7];
		init();
	}
	private void init(){
		for(int i = 0;i < tex.length;i++){
			tex[i] = Resource.getTexRegionByName("play_ecr"+(i+1));
		}
	}
	public void setXY(float x,float y){
		setX(x);
		setY(y);
	}
	public void startAnimation(float x,float y){
		setXY(x, y);
		frameId = 0;
		curTex = tex[frameId];
		isStart = true;
		time = 0;
		atime = 0;
	}
	
	public void overAnimation(){
		frameId = 0;
		curTex = tex[frameId];
		isStart = false;
		time = 0;
		atime = 0;
	}
	public void act(float delta){
		if(!isStart){
			
		}else{
			// Clamping delta to 0.02s keeps one slow frame from skipping animation frames or
			// throwing the position far.
			if(delta > 0.02f)
				delta = 0.02f;
			time += delta;
			atime += delta;
			if(time > 1f/12f){
				time = 0;
				// Past the last frame the effect stops; draw checks isStart first, so the
				// past-the-end frameId is never used to index tex.
				frameId++;
				if(frameId > tex.length-1){
					isStart = false;
					time = 0;
				}
			}
			// The offset is added each frame rather than set: 10t - 25t² stays positive while
			// atime is below 0.4s, so the effect rises and then sinks.
			setY(getY()+velocity*atime +atime*atime*acceleration/2f);
		}
		super.act(delta);
	}
	
	public void draw(SpriteBatch batch, float parentAlpha){
		if(!isStart){
			
		}else{
			Color c = batch.getColor();
			batch.setColor(1, 1, 1, 1);
			// Each frame is drawn with its centre on the actor's position.
			if(getScaleX() == 1f && getScaleY() == 1f)
				batch.draw(tex[frameId], getX()-tex[frameId].getRegionWidth()/2, getY()-tex[frameId].getRegionHeight()/2, 
						tex[frameId].getRegionWidth(), tex[frameId].getRegionHeight());
			else{
				oldMatrix.set(batch.getTransformMatrix());
				// 给新矩阵赋值
				newMatrix.set(oldMatrix);
				// 根据Actor的位置来设置新矩阵参数
				newMatrix.translate(getX(), getY(), 0);
				// The scale is a fixed 2 about (x, y), whatever the actual scale values are; the
				// old matrix is restored right after the draw.
				newMatrix.scale(2, 2, 1);
				newMatrix.translate(-getX(), -getY(), 0);
				batch.setTransformMatrix(newMatrix);
				
				batch.draw(tex[frameId], getX()-tex[frameId].getRegionWidth()/2, getY()-tex[frameId].getRegionHeight()/2, 
						tex[frameId].getRegionWidth(), tex[frameId].getRegionHeight());
				
				batch.setTransformMatrix(oldMatrix);
			}
			
			batch.setColor(c);
			
		}
		super.draw(batch, parentAlpha);
	}
}
