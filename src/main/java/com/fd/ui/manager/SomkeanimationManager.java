/*
 * Pools smoke animations created for a picture container. A request reuses the first entry whose
 * isShow is false, or else builds a new one and appends it. Every entry is acted and drawn each
 * frame, and cleanUp_Somke resets them all.
 */
package com.fd.ui.manager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fd.animation.SmokeAniamtion;
import com.fd.ui.container.PictureContainerGroup;

import java.util.ArrayList;

public class SomkeanimationManager {
    ArrayList<SmokeAniamtion> saManager = new ArrayList<SmokeAniamtion>();
	
    
    public void applayAnimation(PictureContainerGroup pcg, float x, float y, float delay)
	{
		
		for(SmokeAniamtion tem:saManager)
		{
			if(tem.isShow==false)
			{
				tem.startAnimation(x, y, delay);
				return;
			}
		}
		
		//如果没有找超列表和里面的没有空闲，就新建
		SmokeAniamtion tr = new SmokeAniamtion(pcg);
		tr.startAnimation(x, y, delay);
		saManager.add(tr);
	}
	
	public void act(float delta)
	{
		for(SmokeAniamtion tem:saManager)
		{
			tem.act(delta);
		}
	}
	
    public void draw(SpriteBatch batch, float parent)
	{
    	
		for(SmokeAniamtion tem:saManager)
		{
			tem.draw(batch, parent);
		}
	}
	
    public void cleanUp_Somke()
	{
    	for(SmokeAniamtion tem:saManager)
		{
			// Clears the start flag and removes queued actions. isHashDirty reports true only
			// while some entry still has isStartAnimation set.
			tem.isStartAnimation=false;
			tem.clearActions();
		}
	}
	
    public boolean isHashDirty()
	{
    	for(SmokeAniamtion tem:saManager)
		{
			if(tem.isStartAnimation == true)
			{
				return true;
			}
		}
		
		return false;
	}
	
}
