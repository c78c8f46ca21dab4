/*
 * Shows a coin icon with a number beside it that counts up over a set time, then adds the counted
 * amount to the shared coin total in Setting. startAnimation sets the amount, duration and
 * starting value. act moves the shown number toward the target from elapsed time. draw renders the
 * icon and the number, and isOver reports when counting has finished. The shared total changes
 * only once, when counting ends.
 */
package com.fd.animation;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fd.resource.Resource;
import com.fd.resource.Setting;
import com.fd.utils.DrawStringUtil;

public class CoinNumAnimation extends Actor{
	TextureRegion coin;
	int addCoin = 0;
	float time;
	float costTime = 0f;
	int curNum = 0;
	int firstNum = 0;
	boolean isAnimation = false;
	boolean isContaintCoins = false;
	public CoinNumAnimation(float x,float y){
		setX(x);
		setY(y);
		coin = Resource.getTexRegionByName("vt_coin");
	}
	public void startAnimation(int add,float time,boolean isContaint){
		this.addCoin = add;
		this.time = time;
		this.isAnimation = true;
		costTime = 0f;
		isContaintCoins = isContaint;
		if(isContaintCoins){
			firstNum = Setting.coinNum;
		}else{
			firstNum = 0;
		}
		curNum = 0;
	}
	
	public void act(float delta){
		if(isAnimation){
			if(isContaintCoins){
				// The number is interpolated linearly: firstNum 100, addCoin 50, time 2s and
				// costTime 1s give 100 + 50*0.5 = 125.
				curNum = (int) ((float)firstNum + (float)addCoin * (costTime/time));
				if(curNum < firstNum + addCoin){
					costTime += delta;
				}else{
					// The total grows by addCoin, and the shown number becomes the updated total.
					Setting.coinNum += addCoin;
					curNum = Setting.coinNum;
					isAnimation = false;
				}
			}else{
				curNum = (int) ((float)firstNum + (float)addCoin * (costTime/time));
				if(curNum < firstNum + addCoin){
					costTime += delta;
				}else{
					// firstNum is 0 here, so curNum equals addCoin and the total again grows by
					// exactly addCoin.
					curNum = firstNum + addCoin;
					isAnimation = false;
					Setting.coinNum += curNum;
				}
			}
		}
		super.act(delta);
	}
	public void draw(SpriteBatch batch, float parentAlpha){
		drawCoins(batch);
		super.draw(batch, parentAlpha);
	}
	private void drawCoins(SpriteBatch batch){
		batch.draw(coin, getX(), getY());
		Resource.numFont.setColor(244f/255f, 93f/255f, 33f/255f,1f);
		String lbl = ""+curNum;
		// Counting from zero always shows curNum; when the total is included, the live Setting
		// total is shown once counting has ended.
		if(!isContaintCoins){
			DrawStringUtil.drawString_alginLeft(Resource.numFont, batch, getX()+coin.getRegionWidth()+5, getY()+32, 2, lbl.split(" "));
		}else{
			if(isAnimation)
				DrawStringUtil.drawString_alginLeft(Resource.numFont, batch, getX()+coin.getRegionWidth()+5, getY()+32, 2, lbl.split(" "));
			else
				DrawStringUtil.drawString_alginLeft(Resource.numFont, batch, getX()+coin.getRegionWidth()+5, getY()+32, 2, (""+Setting.coinNum).split(" "));
		}
	}
	public boolean isOver(){
		return !isAnimation;
	}
}
