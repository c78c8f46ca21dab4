/*
 * Animates one reward coin: it is tossed upward on an arc, flies straight to a fixed point, and
 * then credits its share of the group's reward. A coin reads its BoundCoins group's playPanel,
 * coins, boundCoinNum and num. setRandom must arm the coin before act moves it. The last coin of
 * the group to land hides the group.
 */
package com.fd.ui.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fd.resource.Resource;
import com.fd.resource.Setting;

public class Coin extends Actor{
	TextureRegion tex;
 	float velX,velY;
 	float accelX,gravity=-10;
 	/**
 	 * Simulated flight seconds since launch; the arc is driven by this, not by frame count.
 	 */
 	float time = 0;
 	boolean isShow = false,isUp = false;
    float startTime = 0;  //开始飞行时间
    BoundCoins boundCoins;
    public Coin(BoundCoins boundCoins){
    	tex = Resource.getTexRegionByName("coin");
    	this.boundCoins = boundCoins;
    }
    /**
     * index is a lane 0, 1 or 2. With isStaggered it also delays launch by index*0.1 s, e.g.
     * lane 2 starts 0.2 s later.
     */
    public void setRandom(float x,float y,int index,boolean isStaggered){
    	setX(x);
    	setY(y);
    	if(index==0){
    		velX = MathUtils.random(-5,-3);
    		accelX = -10;
    	}else if(index==1){
    		velX = 0;
    		accelX = 0;
    	}else{
    		velX = MathUtils.random(3,5);
    		accelX = 10;
    	}
    	velX = MathUtils.random(-3,3);
    	velY = MathUtils.random(8,8);
    	isUp = true;
    	time = 0;
    	if(isStaggered){
        	startTime = index*0.1f;
    	}else{
    		startTime = 0;
    	}
    }
    public void move(){
        float toX = 480;
        float toY = 32;
        float moveTime = 0.7f;
        addAction(Actions.sequence(
                Actions.moveTo(toX, toY, moveTime, Interpolation.linear),
                Actions.run(new Runnable() {
                        public void run() {
                        	isShow = false;
                        	boundCoins.playPanel.screen.game.handleGetCoinSound();
                        	// Each landing coin adds boundCoinNum / num to Setting.coinNum and to
                        	// the panel's counter.
                        	Setting.coinNum+=boundCoins.boundCoinNum/boundCoins.num;
                        	boundCoins.playPanel.boundCoinNum_vs(boundCoins.boundCoinNum/boundCoins.num);
                        	if(!boundCoins.playPanel.coinShine.isShine){
                        		boundCoins.playPanel.coinShine.startShineAnimation();
                        	}
                        	// If any coin is still showing, others are in flight. Only the last
                        	// one to land hides the group and credits boundCoinNum % num, the
                        	// remainder the shares left over.
                        	for(Coin coin : boundCoins.coins){
                        		if(coin.isShow){
                        			return;
                        		}
                        	}
                        	boundCoins.isShow = false;
                        	Setting.coinNum+=boundCoins.boundCoinNum%boundCoins.num;
                        	boundCoins.playPanel.boundCoinNum_vs(boundCoins.boundCoinNum%boundCoins.num);
                        }
                })));
    }
    public void act(float dt){
    	if(isUp){
    	startTime-= (dt); 
    	if(startTime<=0){  
    	isShow = true;
    	// Frame time is capped at 0.02 s and then tripled, so the toss advances at most 0.06
    	// simulated seconds per frame.
    	if(dt>0.02f){
    		dt = 0.02f;
    	}
    	dt = dt*3;
    	// The toss ends once vertical speed velY + gravity*time falls to -5. With velY 8 and
    	// gravity -10, that happens at time 1.3.
    	if(velY+gravity*time>-5){
    	setX(getX()+velX*time);
    	setY(getY()+velY*time+gravity*time*time/2);
    	time+=dt;
    	}else{
    		isUp = false;
    		move();
    	}
    	}
    	}
    	// After the toss isUp is false, so dt reaches super.act unscaled and the 0.7 s move runs
    	// in real time.
    	super.act(dt);
    }	
    
    public void draw(SpriteBatch batch,float parentAlpha){
    	if(isShow)
    		batch.draw(tex,getX()-tex.getRegionWidth()/2,getY()-tex.getRegionHeight()/2,tex.getRegionWidth(),tex.getRegionHeight());
    	super.draw(batch, parentAlpha);
    }
}
