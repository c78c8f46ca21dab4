/*
 * Pools floating time-bonus texts. Each apply method reuses the first entry whose isUsed is false,
 * or else creates a new one and appends it, so the list never shrinks. act advances only entries
 * in use, and draw renders only those with isShow set.
 */
package com.fd.ui.manager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fd.ui.widget.BoundTimeText;

import java.util.ArrayList;

public class BoundTimeManager {
	ArrayList<BoundTimeText> boundTimeManager = new ArrayList<BoundTimeText>();
	
	
	public  void applyAboundTime(float x, float y, int number, boolean plus)
	{
		
		for(BoundTimeText timeText:boundTimeManager)
		{
			if(timeText.isUsed==false)
			{
				timeText.startBound(x, y, number, plus);
				// The scale goes back to 1 because a reused text may keep the scale set by
				// applyAboundTime_Scale.
				timeText.setScale(1f);
				return;
			}
		}
		
		//如果没有找超列表和里面的没有空闲，就新建
		BoundTimeText timeText= new BoundTimeText();
		timeText.startBound(x, y, number, plus);
		timeText.setScale(1f);
		boundTimeManager.add(timeText);
	}
	
public  void applyAboundTime(float x, float y, int number, boolean plus ,float dx)
	
	{
		
		for(BoundTimeText timeText:boundTimeManager)
		{
			if(timeText.isUsed==false)
			{
				timeText.startBound(x, y, number, plus ,dx);
				timeText.setScale(1f);
				return;
			}
		}
		
		//如果没有找超列表和里面的没有空闲，就新建
		BoundTimeText timeText= new BoundTimeText();
		timeText.startBound(x, y, number, plus, dx);
		timeText.setScale(1f);
		boundTimeManager.add(timeText);
	}

/**
 * Same as the dx overload, except that the scale comes from timeScale and is applied after
 * startBound.
 */
public void applyAboundTime_Scale(float x, float y, int number, boolean plus, float dx ,float timeScale)
{
    for(BoundTimeText timeText:boundTimeManager)
    {
    	if(timeText.isUsed==false)
    	{
    		timeText.startBound(x, y, number, plus ,dx);
    		timeText.setScale(timeScale);
    		return;
    	}
    }
    
    //如果没有找超列表和里面的没有空闲，就新建
    BoundTimeText timeText= new BoundTimeText();
    timeText.startBound(x, y, number, plus, dx);
    timeText.setScale(timeScale);
    boundTimeManager.add(timeText);
}

public void act(float delta) {

    	for(BoundTimeText timeText:boundTimeManager)
    		{
    			 if(timeText.isUsed == true)
    			   timeText.act(delta);
    		}
	
	
	
}

public void draw(SpriteBatch batch, float parentAlpha) {

    	for(BoundTimeText timeText:boundTimeManager)
    	{
    		// Visibility, not the in-use flag, decides whether a text is drawn.
    		if(timeText.isShow == true)
    		  timeText.draw(batch, parentAlpha);
    	}
     	
}
}
