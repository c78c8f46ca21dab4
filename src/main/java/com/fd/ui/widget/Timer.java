/*
 * Counts down from m minutes and s seconds. time holds the elapsed seconds, and allCostTime holds
 * the unpaused play time, which added or removed seconds do not change. act advances both, tells
 * the PlayPanel to warn under 10 seconds, ends the game with code 4 at zero, and formats the
 * two-digit strings that draw prints.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fd.resource.Resource;
import com.fd.ui.container.PlayPanel;

public class Timer extends Actor{
    /**
     * float类型
     * 控制时间走动
     */
	float time;
	/**
	 * 总时间
	 */
	public float m,s;
	/**
	 * 是否暂停定时器
	 */
	boolean isPause;
	/**
	 * 走完总时间
	 */
	float allCostTime = 0;
	
	PlayPanel playPanel;
	//float分钟秒之间的偏移
	float offsetX = 40;
	String strM = "";
	String strS = "";
	float x,y;
	
	public Timer(float x,float y,int m ,int s,PlayPanel playPanel){
		this.x = x;
		this.y = y;
		
		this.m = m;
		this.s = s;
		
		this.time = 0;
		
		this.playPanel = playPanel;
	}
	
	/**
	 * 根据参数设置定时器值，并重新开始计时
	 * @param m
	 * @param s
	 */
	public void setTimer(int m , int s){
		this.m = m;
		this.s = s;
		this.time = 0;
		allCostTime = 0;
	}
	
	public void onPause(){
		isPause = true;
	}
	public void onResume(){
		isPause = false;
	}
	
	public void onRestart(int m ,int s){
		this.m = m;
		this.s = s;
		isPause = false;
		time = 0;
		allCostTime = 0;
	}
	
	public void reduceSeconds(int s){
		// Adding to elapsed time shortens the time left; addSeconds does the reverse.
		time += s;
	}
	public void addSeconds(int s){
		time -= s;
	}
	@Override
	public void act(float delta) {
		
		/**
		 * 当前暂停时间没有走
		 */
		if(!isPause){
			time += delta;
			allCostTime += delta;
		}
		
		
		// Example: m 1, s 30 and time 25.4 leave 64.6 seconds, shown as 01 and 04.
		float timeLeft = m*60 + s - time;
		if (timeLeft < 10) {
			//警报响起
			playPanel.startTimeWarn(true);
		}else{
			playPanel.startTimeWarn(false);
		}
		
	    if(m*60+s-time < 0){
	    	// Clamping keeps the display at 00:00. gameOver is skipped while paused, after a win,
	    	// or when the panel is not playing.
	    	time = m*60+s;
	    	//正常结束,走完总时间
	    	if(!isPause){
	    		//游戏结束,倒数为0
	        	if(!playPanel.isWin && playPanel.isPlaying()){//胜利的判断
	        		playPanel.gameOver(4);
	        	}
	        }
	    	timeLeft = 0;
	    }
		int mi = (int)(timeLeft/60);
		int si = (int)(timeLeft%60);
		
		strM = mi<10?"0"+String.valueOf(mi):String.valueOf(mi);
		strS = si<10?"0"+String.valueOf(si):String.valueOf(si);
		
		super.act(delta);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
	    Resource.numFont.setScale(0.8f);
		Resource.numFont.setColor(0.7764706f, 0.12941177f, 0.0f, 1.0f);
		Resource.numFont.draw(batch, strM, x, y+Resource.numFont.getBounds("tyjhpP").height);
		Resource.numFont.draw(batch, strS, x+offsetX, y+Resource.numFont.getBounds("tyjhpP").height);
		Resource.numFont.setScale(1f);
		super.draw(batch, parentAlpha);
	}
	
	public float getCostTime(){
		return time;
	}
	
	public void load_Time(float time){
		this.time = time;
	}

	public float getAllCostTime() {
		return allCostTime;
	}
	
	public float getCurrentLeftTime(){
		return m*60+s-time;
	}
}
