/*
 * Pools floating coin-amount texts. Each apply method reuses the first entry whose isUsed is
 * false, or else creates a new one and appends it, so the list only grows. act advances entries
 * still in use, while draw renders those flagged isShow; each text keeps the two flags separately.
 */
package com.fd.ui.manager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fd.ui.widget.BoundCoinText;

import java.util.ArrayList;

public class BoundCoinTextManager {
    ArrayList<BoundCoinText> boundCoinTextManager = new ArrayList<BoundCoinText>();
	
	
	public  void applyAboundCoin(float x, float y, int number, boolean plus)
	{
		
		for(BoundCoinText coinText:boundCoinTextManager)
		{
			if(coinText.isUsed==false)
			{
				coinText.startBound(x, y, number, plus);
				// The scale is reset because a reused text may still hold a custom scale from
				// applyAboundCoin_scale.
				coinText.setScale(1f);
				return;
			}
		}
		
		//如果没有找超列表和里面的没有空闲，就新建
		BoundCoinText coinText= new BoundCoinText();
		coinText.startBound(x, y, number, plus);
		coinText.setScale(1f);
		boundCoinTextManager.add(coinText);
	}
	
/**
 * Same reuse path, but the dx offset is passed on to startBound.
 */
public  void applyAboundCoin(float x, float y, int number, boolean plus ,float dx)
	
	{		
		
		for(BoundCoinText coinText:boundCoinTextManager)
		{
			if(coinText.isUsed==false)
			{
				coinText.startBound(x, y, number, plus, dx);
				coinText.setScale(1f);
				return;
			}
		}
		
		//如果没有找超列表和里面的没有空闲，就新建
		BoundCoinText coinText = new BoundCoinText();
		coinText.startBound(x, y, number, plus, dx);
		coinText.setScale(1f);
		boundCoinTextManager.add(coinText);
	}


/**
 * Calls the longer startBound form with the caller's speed and a fixed 20f, then applies the
 * caller's scale instead of 1.
 */
public void applyAboundCoin_scale(float x, float y, int number, boolean plus ,float setScale, float speed){
	for(BoundCoinText coinText:boundCoinTextManager)
	{
		if(coinText.isUsed==false)
		{
			coinText.startBound(x, y, number, plus, speed, 20f);
			coinText.setScale(setScale);
			return;
		}
	}
	
	//如果没有找超列表和里面的没有空闲，就新建
	BoundCoinText coinText= new BoundCoinText();
	coinText.startBound(x, y, number, plus, speed, 20f);

	coinText.setScale(setScale);
	boundCoinTextManager.add(coinText);
}

public void act(float delta) {

    	for(BoundCoinText coinText:boundCoinTextManager)
    		{
    			 if(coinText.isUsed == true)
    			   coinText.act(delta);
    		}
	
	
	
}

public void draw(SpriteBatch batch, float parentAlpha) {

    	for(BoundCoinText coinText:boundCoinTextManager)
    	{
    		// Drawing filters on isShow rather than isUsed, so a text can be drawn while act skips
    		// it.
    		if(coinText.isShow == true)
    		  coinText.draw(batch, parentAlpha);
    	}
     	
}
	
}
