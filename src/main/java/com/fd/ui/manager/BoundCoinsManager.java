/*
 * Pools coin-burst animations. A hidden burst is reused only when it already holds exactly the
 * requested number of coins; otherwise a new burst is generated with that count and appended. act
 * and draw pass every entry through, hidden or not.
 */
package com.fd.ui.manager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fd.ui.container.PlayPanel;
import com.fd.ui.widget.BoundCoins;

import java.util.ArrayList;

public class BoundCoinsManager {
    ArrayList<BoundCoins> boundCoinsManager = new ArrayList<BoundCoins>();
    
    
    public  void applayAboundCoins(PlayPanel pp ,float x, float y, int number, int type)
	{
		for(BoundCoins boundCoins : boundCoinsManager)
		{
			// The coin count is fixed by generate, so a hidden burst of a different size cannot
			// serve this request.
			if(boundCoins.isShow == false && boundCoins.coins.size() == number)
			{
				boundCoins.startAnimaiton(pp, x, y, type);
				return;
			}
		}
		
		//如果没有找超列表和里面的没有空闲，就新建
		BoundCoins boundCoins = new BoundCoins();
		boundCoins.generate(number);
		boundCoins.startAnimaiton(pp, x, y, type);
		boundCoinsManager.add(boundCoins);
	}
	
	public  void act(float delta)
	{
		for(BoundCoins boundCoins:boundCoinsManager)
		{
			boundCoins.act(delta);
		}
	}
	
    public void draw(SpriteBatch batch, float parent)
	{
    	
		for(BoundCoins boundCoins:boundCoinsManager)
		{
			boundCoins.draw(batch, parent);
		}
	}
}
